package app.diagnostics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

import alerts.ui.BaseActivity;

import se.dravavia.tesapp.activities.LoginActivity;

/**
 * A {@link Thread.UncaughtExceptionHandler} that restarts the program at the login
 * screen, then passes the exception on to the previous handler.
 */
public final class RestartingExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Handler that was installed before this one; may be null.
     */
    public final Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * Set on first entry and never cleared here, so only the first uncaught exception triggers a
     * restart.
     */
    public volatile boolean handling;
    public final Context context;

    @SuppressWarnings("WeakerAccess")
    public RestartingExceptionHandler(Thread.UncaughtExceptionHandler defaultHandler, Context context) {
        this.defaultHandler = defaultHandler;
        this.context = context;
    }

    @Override
    @SuppressLint("LogNotTimber")
    public synchronized void uncaughtException(Thread thread, Throwable e) {
        try {
            Log.e("ExceptionHandler", "Uncaught exception", e);

            // protect against exception handlers recursion
            if (handling) return;
            handling = true;

            // A restart is attempted only when the package has a launch intent.
            if (context != null && context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()) != null) {
                // loads BaseActivity
                ArrayList openActivities = BaseActivity.requiredPermissions;
                Intent intent = new Intent(context, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_restarted", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // The login screen is requested and the previous handler has the exception before
                // the process is killed; exit code 10 applies only if killing returns.
                if (defaultHandler != null) defaultHandler.uncaughtException(thread, e);
                Process.killProcess(Process.myPid());
                System.exit(10);
            }
        } catch (Throwable error) {
            // A failure during the restart is recorded and does not stop the previous handler from
            // being called.
            FirebaseCrashlytics.getInstance().recordException(error);
        } finally {
            // Also reached after the early return on re-entry, so the previous handler sees every
            // exception.
            if (defaultHandler != null) defaultHandler.uncaughtException(thread, e);
        }
    }
}
