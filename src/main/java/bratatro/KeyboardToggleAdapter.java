/*
 * Hides the fragment's contentView while the soft keyboard is up. When the keyboard hides, the
 * content comes back only if the search field is empty and messageShown is false, so typed text or
 * the loading state keep it hidden.
 */
package bratatro;

import se.dravavia.tesapp.views.layouts.KeyboardToggleLayout;

public final class KeyboardToggleAdapter implements KeyboardToggleLayout.KeyboardToggleListener {
    public final BrataTroFragment fragment;

    public KeyboardToggleAdapter(BrataTroFragment brataTroFragment) {
        this.fragment = brataTroFragment;
    }

    @Override
    public final void onKeyboardShown() {
        this.fragment.contentView.setVisibility(8);
    }

    @Override
    public final void onKeyboardHidden() {
        BrataTroFragment brataTroFragment = this.fragment;
        if (brataTroFragment.searchField.getText().length() == 0 && !brataTroFragment.messageShown) {
            brataTroFragment.contentView.setVisibility(0);
        }
    }
}
