package alerts.ui;

import ui.ProgressCallback;

/**
 * A session screen with a toolbar that its fragments adjust: a person screen shows the person
 * menu, and a fragment that takes over progress reporting registers itself as
 * {@link #progressCallback} until its view is gone.
 */
public abstract class NavigationActivity extends SessionActivity implements ProgressCallback {
    public ProgressCallback progressCallback = this;
    public boolean progressCallbackActive;
    public boolean showPersonMenu;

    /** Rebuilds the toolbar after a fragment changed what it shows. */
    public void refreshToolbar() {
        setupToolbar();
        invalidateOptionsMenu();
    }

    @Override
    public void onProgressDone() {
    }
}
