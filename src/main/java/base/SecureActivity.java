package base;

import alerts.ui.NavigationActivity;

/**
 * A screen opened from a main screen for one person, e.g. the lock installer. It needs a valid
 * session like every NavigationActivity and hosts person fragments, which adjust its toolbar.
 */
public abstract class SecureActivity extends NavigationActivity {
}
