/*
 * Hides the given view while the soft keyboard is shown and makes it visible again when the
 * keyboard hides; the service picker uses it for its action bar.
 */
package app.alarm;

import android.view.View;

import se.dravavia.tesapp.views.layouts.KeyboardToggleLayout;

public final class ViewVisibilityToggle implements KeyboardToggleLayout.KeyboardToggleListener {
    public final View view;
    public ViewVisibilityToggle(View view) {
        this.view = view;
    }

    @Override
    public final void onKeyboardShown() {
        this.view.setVisibility(View.GONE);
    }

    @Override
    public final void onKeyboardHidden() {
        this.view.setVisibility(View.VISIBLE);
    }
}
