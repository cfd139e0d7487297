/*
 * Handles DepartmentDialog's negative button. It reports the fixed list it was given, which
 * DepartmentDialog fills with the current department only, and then chooses between the
 * password-expiry screen and the main screen. Unlike ConfirmClickListener, it does not call
 * dismiss on the dialog.
 */
package app.login;

import android.view.View;

import java.util.ArrayList;

import app.navigation.AlarmInteractor;
import app.wiring.AppPreferences;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public final class ListConfirmClickListener implements View.OnClickListener {
    public final boolean usesIndex;
    public final DepartmentDialog dialog;
    public final ArrayList selectedList;
    public final boolean federatedAuth;
    public final AppPreferences preferences;

    public ListConfirmClickListener(DepartmentDialog departmentDialog, DepartmentIdentifier departmentIdentifier, ArrayList arrayList, AppPreferences appPreferences, boolean z, boolean z2) {
        this.dialog = departmentDialog;
        this.selectedList = arrayList;
        this.preferences = appPreferences;
        this.usesIndex = z;
        this.federatedAuth = z2;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.selectionListener.onSelectionConfirmed(this.selectedList);
        AppPreferences appPreferences = this.preferences;
        int remainingPasswordDays = appPreferences.getRemainingPasswordDays();
        boolean isPasswordChangeAllowed = appPreferences.isPasswordChangeAllowed();
        AlarmInteractor alarmInteractor = this.dialog.navigator;
        // Days below zero, or usesIndex false, lead to continueToMain. For example, 0 days with
        // usesIndex true still shows the expiry screen with 0.
        if (remainingPasswordDays < 0 || !this.usesIndex) {
            alarmInteractor.continueToMain();
        } else {
            alarmInteractor.showPasswordExpiry(remainingPasswordDays, this.federatedAuth, isPasswordChangeAllowed);
        }
    }
}
