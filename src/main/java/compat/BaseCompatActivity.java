package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the screens that are not session screens (the launcher): an AppCompatActivity whose
 * action bar is reached through {@link #getAppBar()}.
 */
public abstract class BaseCompatActivity extends AppCompatActivity {

    /**
     * The action bar wrapped as an AppBar, or null when the theme has none.
     */
    public AppBar getAppBar() {
        return getSupportActionBar() == null ? null : new AppBar(getSupportActionBar());
    }
}
