package compat;

import androidx.appcompat.app.ActionBar;

/**
 * The activity's action bar as the launcher uses it.
 */
public final class AppBar {
    public final ActionBar actionBar;

    public AppBar(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void hide() {
        actionBar.hide();
    }
}
