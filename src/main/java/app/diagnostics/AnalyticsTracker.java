package app.diagnostics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

/**
 * Tracks department changes
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class AnalyticsTracker {

    /** Interface to send information to Google Analytics */
    public final Tracker tracker;

    // Each construction builds a new tracker and adds another listener to the analytics instance's
    // list, so creating two trackers registers two listeners.
    public AnalyticsTracker(Context context) {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        // create tracker; the code names no tracking id
        tracker = analytics.newTracker((String) null);

        // report uncaught exceptions
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.enableAutoActivityTracking(true);

        // set up tracking
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> builder = new HitBuilders.ScreenViewBuilder();
        builder.setCustomDimension(1, null);
        tracker.send(builder.build());
    }

    /** Tracks a department change */
    public void trackDepartmentChange(String name) {
        HitBuilders.HitBuilder<HitBuilders.EventBuilder> builder = new HitBuilders.EventBuilder();
        // &ec, &ea and &el are the analytics event category, action and label. The label is the
        // department name.
        builder.set("&ec", "General");
        builder.set("&ea", "Change Department");
        builder.set("&el", name);
        Map<String, String> params = builder.build();
        tracker.send(params);
    }
}
