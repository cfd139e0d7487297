package app.emergency;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with the application as activity lifecycle callbacks. Holds the activity in front,
 * so dialogs and session errors can be shown on it, and tells its listeners when the app is
 * back in front.
 */
public final class ActivityHolder extends LifecycleAdapter {
    public Application application;

    /**
     * The resumed activity, or null while none is in front.
     */
    public Activity activity;

    public final List<VisibilityListener> visibilityListeners = new ArrayList<>();

    public final List<Callback> callbacks = new ArrayList<>();

    public Context getContext() {
        return application;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
        // The user is in the app now: its pending notifications are no longer needed.
        new ArrayList<>(callbacks).forEach(new EventConsumer());
        for (VisibilityListener listener : new ArrayList<>(visibilityListeners)) {
            listener.onAppVisible();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        onActivityPaused(activity);
    }

    public interface VisibilityListener {
        void onAppVisible();
    }

    public interface Callback {
        void cancelNotifications();
    }
}
