package alerts.ui;

import androidx.fragment.app.FragmentManager;

/**
 * Closes the soft keyboard whenever a screen is put on or taken off the back stack, so a field of
 * the screen left behind does not keep it open.
 */
public final class SpinnerSelectionListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity2 activity;

    public SpinnerSelectionListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        activity.hideSoftInput();
    }
}
