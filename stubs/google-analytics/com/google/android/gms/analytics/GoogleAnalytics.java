// Stands in for Google Analytics v4 (play-services-analytics, not served): the analytics instance.
// No analytics service is reached; trackers keep their hits in memory and log them.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Context context;
    /** Trackers that asked for automatic activity tracking. */
    final List<Tracker> activityTrackers = new ArrayList<>();
    private boolean callbacksRegistered;

    private GoogleAnalytics(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context);
        }
        return instance;
    }

    public synchronized Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    Context getContext() {
        return context;
    }

    /** Activity starts become screen views of every tracker that enabled them; registered once. */
    synchronized void trackActivities(Tracker tracker) {
        activityTrackers.add(tracker);
        if (!callbacksRegistered && context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    List<Tracker> trackers;
                    synchronized (GoogleAnalytics.this) {
                        trackers = new ArrayList<>(activityTrackers);
                    }
                    for (Tracker t : trackers) {
                        t.set("&cd", activity.getClass().getCanonicalName());
                        t.send(new HitBuilders.ScreenViewBuilder().build());
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
            callbacksRegistered = true;
        }
    }
}
