/*
 * Text watcher whose reaction is chosen by kind, with target cast to the type that kind expects.
 * Kind 0 works on a TextInputLayout, 1 on a LockSettingsFragment, 2 on a SearchEditText and any
 * other value on a PersonListFragment. A mismatched target throws ClassCastException at the first
 * text change, and beforeTextChanged never acts.
 */
package app.ui2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

import app.lock.LockSettingsFragment;

import ui.persons.PersonListFragment;

import se.dravavia.tesapp.views.widgets.SearchEditText;

/**
 * TextWatcher whose reaction depends on [kind]: clears the error of a TextInputLayout (0),
 * stores the lock timeout (1), updates a SearchEditText (2) or filters the person list.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int kind;
    /**
     * Not final and left null by the no-argument constructor, so it must be assigned before any
     * text change for kind 0.
     */
    public Object target;

    public SearchTextWatcher() {
        this.kind = 0;
    }

    private final void handleEditable(Editable editable) {
    }

    private final void handleEditableEnd(Editable editable) {
    }

    private final void handleEditableChange(Editable editable) {
    }

    private final void handleSequenceStart(int start, int count, int after, CharSequence charSequence) {

    }

    private final void handleSequenceBefore(int start, int count, int after, CharSequence charSequence) {

    }

    private final void handleSequenceCount(int start, int count, int after, CharSequence charSequence) {

    }

    private final void handleSequenceAfter(int start, int count, int before, CharSequence charSequence) {

    }

    private final void handleSequenceChange(int start, int count, int before, CharSequence charSequence) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Only kind 1 reacts after a change; every other kind returns without doing anything.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                // Empty text is skipped, so clearing the field keeps the previous delay.
                if (!TextUtils.isEmpty(editable.toString())) {
                    LockSettingsFragment fragment = (LockSettingsFragment) this.target;
                    // The delay is read from the fragment's timeoutInput, not from editable, and
                    // Integer.parseInt throws NumberFormatException for text that is not an
                    // integer.
                    fragment.lockSettings.setDelay(Integer.parseInt(fragment.timeoutInput.getText().toString()));
                    fragment.viewPresenter.setProfileImage(fragment.lockSettings);
                }
                break;
            default:
                return;
        }

    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {

        switch (this.kind) {
            case 0:
                TextInputLayout layout = (TextInputLayout) this.target;
                // A keystroke first clears an error that is shown; only while no error is set does
                // it set the end icon.
                if (layout.getError() != null) {
                    layout.setError(null);
                } else {
                    layout.setEndIconDrawable(2131231054);
                }
                break;
            case 1:
                break;
            case 2:
                ((SearchEditText) this.target).updateDrawable();
                break;
            default:
                PersonListFragment fragment = (PersonListFragment) this.target;
                // Filters with the full current text and shows the footer only while that text is
                // non-empty: typing "a" filters by "a" and shows the footer, and deleting back to
                // "" hides it.
                fragment.adapter.setFilter(sequence.toString());
                fragment.setFooterVisible(sequence.length() > 0);
        }

    }

    public SearchTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

}
