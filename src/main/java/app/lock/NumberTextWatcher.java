/*
 * Text watcher shared by three screens, chosen by kind. Kind 0 sets the lock settings end hour,
 * kind 1 filters a BrataTroFragment list, and anything else searches a PersonListFragment. The
 * target is cast to the fragment type the kind implies, so kind and target must match or the first
 * edit throws ClassCastException.
 */
package app.lock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.peripherals.PersonListFragment;

import bratatro.BrataTroFragment;

import se.dravavia.tesapp.R;

import ui.BaseStatefulFragment;

public final class NumberTextWatcher implements TextWatcher {
    public final int kind;
    public final BaseStatefulFragment target;

    public NumberTextWatcher(int kind, BaseStatefulFragment target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filtering runs on every keystroke with the whole current text. Kind 0 does nothing here
        // and waits for afterTextChanged.
        switch (kind) {
            case 0:
                break;

            case 1:
                BrataTroFragment caller = (BrataTroFragment) target;
                caller.adapter.setFilter(s.toString());
                break;

            default:
                PersonListFragment caller2 = (PersonListFragment) target;
                caller2.adapter.applySearch(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only kind 0 acts here. Empty text returns early, so clearing the field keeps the
        // previous end position and shows no error.
        switch (kind) {
            case 0: {
                LockSettingsFragment caller = (LockSettingsFragment) target;
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                try {
                    // The value is read from secondaryInput rather than from s. Values 0 to 24
                    // inclusive are accepted: 24 is saved and redrawn, while 25 or non-numeric
                    // text shows the hour error and saves nothing.
                    int parsed = Integer.parseInt(caller.secondaryInput.getText().toString());
                    if (parsed >= 0 && parsed <= 24) {
                        caller.lockSettings.setEndPosition(Integer.parseInt(caller.secondaryInput.getText().toString()));
                        caller.viewPresenter.setProfileImage(caller.lockSettings);

                    } else {
                        caller.showMessageId(R.string.hour_errror);
                    }
                } catch (NumberFormatException e) {
                    caller.showMessageId(R.string.hour_errror);
                }
            }
        }
    }
}
