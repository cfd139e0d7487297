package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.tesrest.actionhandler.SessionExpired;

/**
 * Intents that end the session. LoginActivity does the logout itself from their extras:
 * "logout", or "throw_out" with "session_error_message".
 */
public final class SessionIntents {

    private SessionIntents() {
    }

    /** Opens the login screen (the given intent), which logs out, and closes this screen. */
    public static void logoutViaActivity(Activity activity, Intent intent) {
        intent.putExtra("logout", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /** The server ended the session: the login screen logs out and tells the user why. */
    public static Intent createSessionErrorIntent(Context context, Throwable e) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("throw_out", true);
        String message = e instanceof SessionExpired || TextUtils.isEmpty(e.getMessage())
                ? context.getString(R.string.session_error_message) : e.getMessage();
        intent.putExtra("session_error_message", message);
        return intent;
    }
}
