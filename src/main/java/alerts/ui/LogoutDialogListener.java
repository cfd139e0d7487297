/*
 * Logs the user out when the confirmation is accepted, starting LoginActivity through
 * SessionIntents.logoutViaActivity; declining does nothing, so the session continues.
 */
package alerts.ui;

import android.content.Intent;

import app.permission.SessionIntents;
import app.ui2.ConfirmDialog;

import se.dravavia.tesapp.activities.LoginActivity;

// ConfirmDialog.Listener for logout after stored messages check
public final class LogoutDialogListener implements ConfirmDialog.Listener {
    public final MainActivity2 activity;

    public LogoutDialogListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        SessionIntents.logoutViaActivity(activity, new Intent(activity, LoginActivity.class));
    }

    @Override
    public void onNegative() {
        // no‑op
    }
}
