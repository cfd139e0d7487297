// Stands in for Google Analytics v4 (play-services-analytics, not served): a tracker. It keeps the
// parameters set on it and the hits sent through it in memory and logs each hit.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final String TAG = "GAv4";

    private final GoogleAnalytics analytics;
    private final Map<String, String> params = new HashMap<>();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private Thread.UncaughtExceptionHandler exceptionReporter;
    private boolean advertisingIdCollection;

    Tracker(GoogleAnalytics analytics, String trackingId) {
        this.analytics = analytics;
        if (trackingId != null) {
            params.put("&tid", trackingId);
        }
    }

    /** Sets a parameter that every later hit carries; a null value removes it. */
    public synchronized void set(String key, String value) {
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    /** Records a hit: the tracker's parameters overlaid with the hit's own. */
    public void send(Map<String, String> hit) {
        Map<String, String> sent;
        synchronized (this) {
            sent = new HashMap<>(params);
            sent.put("&aip", advertisingIdCollection ? "0" : "1");
            sent.putAll(hit);
            hits.add(sent);
        }
        Log.d(TAG, "hit " + sent);
    }

    /** Reports uncaught exceptions as exception hits, then hands them to the previous handler. */
    public synchronized void enableExceptionReporting(boolean enable) {
        if ((exceptionReporter != null) == enable) {
            return;
        }
        if (enable) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            exceptionReporter = (thread, throwable) -> {
                Map<String, String> hit = new HashMap<>();
                hit.put("&t", "exception");
                hit.put("&exd", thread.getName() + ": " + throwable);
                hit.put("&exf", "1");
                send(hit);
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            };
            Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);
            Log.i(TAG, "Uncaught exceptions will be reported to Google Analytics");
        } else {
            exceptionReporter = null;
        }
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        advertisingIdCollection = enabled;
    }

    /** Sends a screen view, named after the activity, each time an activity starts. */
    public void enableAutoActivityTracking(boolean enabled) {
        if (enabled) {
            analytics.trackActivities(this);
        }
    }
}
