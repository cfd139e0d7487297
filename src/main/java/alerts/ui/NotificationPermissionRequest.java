package alerts.ui;

import android.Manifest;

import java.util.EmptyStackException;
import java.util.Stack;

import app.permission.PermissionCallback;
import app.permission.PermissionHelper;
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException;
import timber.log.Timber;

/**
 * Runs after the phone permissions were answered and asks for the notification permission
 * (API 33+), handing on to the next request left on the stack.
 */
public final class NotificationPermissionRequest implements PermissionCallback {
    public final BaseActivity activity;
    public final Stack<PermissionCallback> next;

    public NotificationPermissionRequest(BaseActivity activity, Stack<PermissionCallback> next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void run() {
        PermissionCallback callback = null;
        try {
            callback = next.pop();
        } catch (EmptyStackException e) {
            // Nothing more to ask for.
        }
        try {
            PermissionHelper.requestPermissions(activity, 2131952460, callback,
                    Manifest.permission.POST_NOTIFICATIONS);
        } catch (AlreadyRequestingPermissionException e) {
            Timber.w("Already requesting notification permission");
            if (callback != null) {
                callback.run();
            }
        }
    }
}
