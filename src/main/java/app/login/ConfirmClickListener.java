/*
 * Handles the positive button of DepartmentDialog. It reports the departments collected in the
 * adapter's selected list to the dialog's SelectionListener, picks the next screen from the
 * password-expiry state, and then closes the dialog. The usesIndex and federatedAuth flags are
 * passed through from the dialog's constructor.
 */
package app.login;

import android.view.View;

import app.navigation.AlarmInteractor;
import app.wiring.AppPreferences;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public final class ConfirmClickListener implements View.OnClickListener {
    public final boolean usesIndex;
    public final DepartmentDialog dialog;
    public final boolean federatedAuth;
    public final AppPreferences preferences;
    public final DepartmentAdapter adapter;

    public ConfirmClickListener(DepartmentDialog departmentDialog, DepartmentIdentifier departmentIdentifier, DepartmentAdapter departmentAdapter, AppPreferences appPreferences, boolean z, boolean z2) {
        this.dialog = departmentDialog;
        this.adapter = departmentAdapter;
        this.preferences = appPreferences;
        this.usesIndex = z;
        this.federatedAuth = z2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.selectionListener.onSelectionConfirmed(this.adapter.selected);
        AppPreferences appPreferences = this.preferences;
        int remainingPasswordDays = appPreferences.getRemainingPasswordDays();
        boolean isPasswordChangeAllowed = appPreferences.isPasswordChangeAllowed();
        AlarmInteractor alarmInteractor = this.dialog.navigator;
        // A negative day count, or usesIndex false, goes straight to the main screen; otherwise
        // the expiry screen is shown. Example: 4 days left with usesIndex true calls
        // showPasswordExpiry(4, federatedAuth, isPasswordChangeAllowed), while -1 days calls
        // continueToMain.
        if (remainingPasswordDays < 0 || !this.usesIndex) {
            alarmInteractor.continueToMain();
        } else {
            alarmInteractor.showPasswordExpiry(remainingPasswordDays, this.federatedAuth, isPasswordChangeAllowed);
        }
        // Dismissal comes after both the selection callback and the navigation call.
        this.dialog.dismiss();
    }
}
