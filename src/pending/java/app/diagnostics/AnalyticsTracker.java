package app.diagnostics;

import U2.B_2;
import U2.b_2;
import U2.c_2;
import U2.d_2;
import U2.f_2;
import U2.g_2;
import U2.i_2;
import U2.j_2;
import U2.l_2;
import U2.m_2;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.internal.gtm.zzbu;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Tracks department changes
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class AnalyticsTracker {

    /** Interface to send information to Google Analytics */
    public final i_2 tracker;

    // Each construction builds a new tracker and adds another listener to the analytics instance's
    // list, so creating two trackers registers two listeners.
    public AnalyticsTracker(Context context) {
        // reading the static list initializes the analytics class
        ArrayList list = c_2.j;
        j_2 analytics = zzbu.zzg(context).zzc();

        // create tracker
        i_2 newTracker;
        synchronized (analytics) {
            newTracker = new i_2(analytics.d);
            newTracker.zzW();
        }
        tracker = newTracker;

        // report uncaught exceptions
        synchronized (tracker) {
            // The reporter is installed only once per tracker, and it is given the previous
            // default handler.
            if (tracker.p == null) {
                Context trackerContext = tracker.zzo();
                Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                b_2 reporter = new b_2(tracker, defaultHandler, trackerContext);
                tracker.p = reporter;
                Thread.setDefaultUncaughtExceptionHandler(reporter);
                tracker.zzN("Uncaught exceptions will be reported to Google Analytics");
            }
        }
        tracker.f = true;
        B_2 activityTracker = tracker.o;
        activityTracker.f = true;
        i_2 owner = activityTracker.p;
        c_2 analyticsInstance = activityTracker.zzp();
        B_2 listener = owner.o;
        analyticsInstance.g.add(listener);

        // register for activity lifecycle callbacks once
        Context appContext = analyticsInstance.d.zza();
        // Lifecycle callbacks can only be registered on an Application; with any other context the
        // registration is skipped.
        if (appContext instanceof Application) {
            Application application = (Application) appContext;
            if (!analyticsInstance.h) {
                application.registerActivityLifecycleCallbacks(new m_2(analyticsInstance));
                analyticsInstance.h = true;
            }
        }

        // set up tracking
        f_2<g_2> builder = new g_2();
        builder.b(l_2.a(1, "&cd"), null);
        tracker.a(builder.a());
    }

    /** Tracks a department change */
    public void trackDepartmentChange(String name) {
        f_2<d_2> builder = new d_2();
        // &ec, &ea and &el are the analytics event category, action and label. The label is the
        // department name.
        builder.b("&ec", "General");
        builder.b("&ea", "Change Department");
        builder.b("&el", name);
        HashMap params = builder.a();
        tracker.a(params);
    }
}
