package app.shared.core.ui.weblogin;

import se.dravavia.tesapp.activities.externallogin.LoginExternallyActivity;

/**
 * Ends the external login screen when its page can't be loaded or the user is unknown.
 */
public final class LoginListener {
    public final LoginExternallyActivity activity;

    public LoginListener(LoginExternallyActivity activity) {
        this.activity = activity;
    }

    public void onConnectionError() {
        LoginExternallyActivity.Companion.finishWithConnectionError(activity);
    }

    public void onUserNotFound() {
        LoginExternallyActivity.Companion.finishWithUserNotFound(activity);
    }
}
