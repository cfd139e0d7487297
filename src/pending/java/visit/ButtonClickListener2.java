/*
 * Handles clicks on a settings screen, with the action code fixed at construction choosing what
 * happens. Code 0 hides navigation through the owner's presenter. Code 1 opens a warning dialog
 * whose proceed button is another instance with code 2, which reaches the default branch and calls
 * showRestart.
 */
package visit;

import android.view.View;

import se.dravavia.tesapp.R;

import dialog.BaseDialog;

public final class ButtonClickListener2 implements View.OnClickListener {

    public final int action;
    public final SettingsFragment owner;

    public ButtonClickListener2(SettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public void onClick(View arg0) {
        // Any code other than 0 or 1 falls to the default branch, including the 2 set on the
        // dialog's proceed button.
        switch(action) {
            case 0: {
                this.owner.viewPresenter.hideNavigation();
                break;
            }

            case 1: {
                // Ask for confirmation before deleting the logs
                SettingsFragment owner = this.owner;
                BaseDialog dialog = new BaseDialog(owner.requireBaseActivity());
                dialog.setTitle(R.string.warn_dialog_title);
                dialog.setMessage(R.string.delete_logs_warning);
                dialog.showButtons();
                dialog.setPositiveButton(R.string.proceed, new ButtonClickListener2(owner, 2));
                dialog.setNegativeButton(R.string.cancel, new CancelClickListener(owner, 2));
                dialog.show();
                break;
            }

            default: {
                this.owner.viewPresenter.showRestart();
                break;
            }
        }
    }
}
