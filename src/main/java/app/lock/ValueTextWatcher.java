/*
 * Text watcher used by two fragments, chosen by kind. Kind 0 sets the lock settings start hour,
 * and any other kind shows or hides the login screen's error icon. The target is cast to
 * LockSettingsFragment or LoginFragment to match the kind, so a mismatched pair throws on the
 * first edit.
 */
package app.lock;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.login.LoginFragment;

import se.dravavia.tesapp.R;

import ui.BaseViewFragment;

public final class ValueTextWatcher implements TextWatcher {
    public final int kind;
    public final BaseViewFragment target;

    public ValueTextWatcher(BaseViewFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Kind 0 does nothing while typing; its work is done in afterTextChanged.
        switch (kind) {
            case 0: {
                break;
            }

            default: {
                LoginFragment caller = (LoginFragment) target;
                // Both login fields are read directly instead of s. The icon shows as soon as
                // either field has a character and hides only when both are empty.
                boolean isNonEmpty = caller.usernameField.getText().length() > 0 || caller.passwordField.getText().length() > 0;
                if (isNonEmpty) {
                    caller.errorIcon.setVisibility(View.VISIBLE);
                } else {
                    caller.errorIcon.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only kind 0 acts here. Empty text returns without a message, so a cleared field keeps
        // the last start position.
        switch (kind) {
            case 0: {
                LockSettingsFragment caller = (LockSettingsFragment) target;
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                try {
                    // Parses deviceIdInput rather than s and accepts 0 to 24 inclusive. For
                    // example, 8 sets start position 8 and redraws, while 30 or non-numeric text
                    // shows the hour error and changes nothing.
                    int parsed = Integer.parseInt(caller.deviceIdInput.getText().toString());
                    if (parsed >= 0 && parsed <= 24) {
                        caller.lockSettings.setStartPosition(Integer.parseInt(caller.deviceIdInput.getText().toString()));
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
