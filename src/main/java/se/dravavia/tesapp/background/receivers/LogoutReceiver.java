/*
 * Reacts to a logout broadcast by logging it and opening the login screen in a new task, with an
 * extra marking the launch as a logout.
 */
package se.dravavia.tesapp.background.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;
import se.dravavia.tesapp.activities.LoginActivity;

public class LogoutReceiver extends BroadcastReceiver {
    private final String logoutAction = "se.dravavia.tesapp.logout";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only this exact action string starts the login screen; any other action is ignored.
        if (intent.getAction().equals(logoutAction)) {
            Timber.d("Received logout broadcast");

            // Started from a receiver, so the login screen needs its own task
            Intent loggedOutIntent = new Intent(context, LoginActivity.class);
            loggedOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The boolean extra keyed "logout" is set true so the login screen can tell this
            // launch apart.
            loggedOutIntent.putExtra("logout", true);

            context.startActivity(loggedOutIntent);
        }
    }
}
