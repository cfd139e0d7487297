/*
 * Handles button clicks for LockSettingsFragment, choosing its behaviour by the action code given
 * at construction. Action 0 works from the lock's protocol. For ACE locks it saves the
 * installation type and refreshes the profile, then applies the pin field or the confirm box. For
 * BT locks it asks for confirmation through a dialog whose confirm button is a new listener with
 * action 1. Any other action refreshes the profile image and then saves the installation type.
 */
package app.lock;

import android.text.TextUtils;
import android.view.View;

import lock.bluetooth.LockCallback;

import dialog.BaseDialog;

import se.dravavia.tesapp.R;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final LockSettingsFragment target;

    public ActionClickListener(LockSettingsFragment target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Action 0 comes from the screen itself. Every other value, such as the 1 given to the
        // dialog's confirm button below, takes the default branch.
        switch (action) {
            case 0:
                LockSettingsFragment caller = target;
                if (caller.lockSettings.getProtocol() == LockCallback.LockType.ACE) {
                    caller.saveInstallationType();
                    caller.viewPresenter.showProfileImage(caller.lockSettings);
                    String description = caller.pinCodeInput.getText().toString();
                    // A checked confirm box wins over typed text. With the box unchecked and the
                    // pin field empty, the profile role is left as it was.
                    if (caller.confirmCheckBox.isChecked())
                        caller.viewPresenter.showProfileEmpty();
                    else if (!TextUtils.isEmpty(description)) {
                        caller.viewPresenter.setProfileRole(description);
                    }

                } else if (caller.lockSettings.getProtocol() == LockCallback.LockType.BT) {
                    // Confirming reruns this class with action 1; cancel has no listener. A
                    // protocol that is neither ACE nor BT does nothing on click.
                    BaseDialog mDialog = new BaseDialog(caller.requireActivity());
                    mDialog.setMessage(R.string.executed_action);
                    mDialog.setPositiveButton(R.string.action_confirm, new ActionClickListener(caller, 1));
                    mDialog.setNegativeButton(R.string.cancel, null);
                    mDialog.show();
                }
                break;

            default:
                caller = target;
                caller.viewPresenter.showProfileImage(caller.lockSettings);
                caller.saveInstallationType();
                break;
        }
    }

}
