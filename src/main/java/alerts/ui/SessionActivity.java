/*
 * Guards each subclass with a session. On resume it checks the session and the data manager,
 * forcing a logout through LoginActivity when either is unusable; otherwise it may cover the
 * screen with a PIN lock. onPause stamps LAST_ACTIVITY, and onResume compares the clock with that
 * stamp and the key lock timeout. sessionLocked ties together the lock fragment, new-intent
 * handling and password entry. A broadcast with action "finish_activity" closes the activity.
 */
package alerts.ui;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import app.permission.SessionIntents;
import app.wiring.SessionManager;

import lock.SessionLockFragment;

import timber.log.Timber;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.AlarmSoundSettingActivity;
import se.dravavia.tesapp.activities.LoginActivity;
import se.dravavia.tesapp.activities.base.InvalidSessionException;

public abstract class SessionActivity extends BaseActivity implements SessionLockFragment.Listener {
    /**
     * Set on each resume from isSessionValid and read on pause, so onSessionPaused runs only when
     * the matching resume found a valid session.
     */
    public boolean sessionActive;
    public SessionLockFragment sessionLockFragment;
    /**
     * True from the moment the lock fragment is shown until a correct password is entered; it
     * blocks new intents and freezes the LAST_ACTIVITY stamp.
     */
    public boolean sessionLocked = false;

    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int sdk = Build.VERSION.SDK_INT;
        // From API 33 the receiver is registered as not exported, so only broadcasts from within
        // the app reach it.
        if (sdk >= 33) {
            this.registerReceiver(finishReceiver, new IntentFilter("finish_activity"),
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(finishReceiver, new IntentFilter("finish_activity"));
        }

    }
    public final boolean isSessionValid() {
        return sessionManager.hasSession() && dataManager.isUsable();
    }
    public void onSessionPaused() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    public void onSessionResumed() {
    }

    /**
     * Ignores new intents without a valid session and shows a message while the session is locked.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        if (isSessionValid()) {
            if (!sessionLocked) {
                super.onNewIntent(intent);
            } else {
                navigator.show(R.string.no_information_when_locked);
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Skipped while locked, so the stamp keeps the time from before the lock instead of being
        // refreshed each time the lock screen is paused.
        if (!sessionLocked) {
            sessionManager.edit("LAST_ACTIVITY", System.currentTimeMillis());
        }
        if (sessionActive) {
            onSessionPaused();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        sessionActive = isSessionValid();
        if (sessionActive) {
            if (shouldShowSessionLock()) {
                boolean pinCodeEnabled = sessionManager.isPinCodeEnabled();
                boolean lastActivityExists = sessionManager.getLastActivity() > 0;
                // A current time earlier than the stamp means the clock was set back, and that
                // also locks.
                boolean systemTimeChanged = System.currentTimeMillis() < sessionManager.getLastActivity();
                // The timeout is multiplied by 1000 to compare with millisecond differences; for
                // example timeout 300, stamp 1,000,000 and now 1,400,000 give 400,000 > 300,000,
                // so the session locks.
                boolean sessionExpired = System.currentTimeMillis() - sessionManager.getLastActivity() > (sessionManager.getKeyLockTimeout() * 1000);
                // The !sessionLocked check keeps a second lock fragment from being shown over one
                // already up.
                if (pinCodeEnabled && lastActivityExists && (systemTimeChanged || sessionExpired) && !sessionLocked) {
                    sessionLocked = true;
                    String username = sessionManager.getStringOrEmpty("NAME");
                    SessionLockFragment lockFragment = new SessionLockFragment();
                    Bundle args = new Bundle();
                    args.putString("username", username);
                    lockFragment.setArguments(args);
                    sessionLockFragment = lockFragment;

                    showDialogFragment(lockFragment);
                }
            }
            onSessionResumed();
        } else {
            // Logs an InvalidSessionException with both flags, then logs out, passing a session
            // error message to the login screen.
            Timber.w(new InvalidSessionException(),
                    "Somethings wrong, forcing logout. Session: %b DataManager: %b ",
                    sessionManager.hasSession(), dataManager.isUsable());

            Intent loginIntent = new Intent(SessionActivity.this, LoginActivity.class);
            loginIntent.putExtra("session_error_message", getString(R.string.session_error_message));
            SessionIntents.logoutViaActivity(SessionActivity.this, loginIntent);
        }
    }

    public boolean shouldShowSessionLock() {
        // Subclasses may override this; by default only AlarmSoundSettingActivity skips the lock.
        return !(this instanceof AlarmSoundSettingActivity);
    }

    @Override
    public final void onLogoutRequested() {
        final Intent intent = new Intent(this, LoginActivity.class);
        SessionIntents.logoutViaActivity(this, intent);
    }

    @Override
    public final void onPasswordEntered(String password) {
        SessionManager controller = appComponent.createController();
        // The credential check takes the federated-auth setting into account, and the failure
        // message below also depends on it.
        Boolean federatedAuth = controller.getSettings().isFederatedAuth();
        boolean isValid = controller.getSessionPrefs().matchesCredentials(password, federatedAuth);

        if (isValid) {
            sessionLockFragment.dismissLock(false, false);
            sessionLocked = false;
        } else {
            if (TESApp.appComponent.getSettings().isFederatedAuth()) {
                navigateTo(R.string.locked_with_federated);
            } else {
                navigateTo(R.string.incorrect_password);
            }
        }
        // The keyboard is hidden whether or not the password matched.
        hideSoftInput();
    }
    public final class FinishActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            final String action = intent.getAction();
            if (action.equals("finish_activity")) {
                finish();
            }

        }


    }

    public final FinishActivityReceiver finishReceiver = new FinishActivityReceiver();
}
