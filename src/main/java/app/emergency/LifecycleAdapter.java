/*
 * Implements every Application.ActivityLifecycleCallbacks method with an empty body, so a subclass
 * overrides only the callbacks it needs.
 */
package app.emergency;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * No-op implementation of ActivityLifecycleCallbacks
 */
public class LifecycleAdapter implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    /**
     * Declared final, so subclasses cannot override onActivityStopped and it stays a no-op.
     */
    @Override
    public final void onActivityStopped(Activity activity) {

    }

    /**
     * Also final and always empty.
     */
    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
