/*
 * Copies device settings, session preferences and remote-config flags into Crashlytics custom keys
 * so crash reports carry that context. It also supplies a Timber tree that forwards log output to
 * Crashlytics. Both static setters write into the same shared Crashlytics instance. The session
 * setter also tags the analytics tracker with the stored personnel id.
 */
package se.dravavia.tesapp;

import app.diagnostics.AnalyticsTracker;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import timber.log.Timber;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;

import app.wiring.AppPreferences;

public final class CrashReporting {
    public static void setCrashKeysFromSettings(ApplicationSettings appSettings, RemoteConfig remoteConfig) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("Address", appSettings.getFullPrimaryAddress());
        crashlytics.setCustomKey("Secondary Address", appSettings.getFullSecondaryAddress());
        crashlytics.setCustomKey("Phone Name", appSettings.getPhoneName());
        crashlytics.setCustomKey("Phone Number", appSettings.getPhoneNumber());
        // "Feature flags" is also written by setCrashKeysFromSession; whichever call runs last sets the
        // value that gets reported.
        crashlytics.setCustomKey("Feature flags", remoteConfig.getEnabledFlags());
    }

    /**
     * remoteConfig may be null here, and then the feature-flags key keeps whatever an earlier call
     * stored. The role and module sets are stored in their toString form.
     */
    public static void setCrashKeysFromSession(AppPreferences preferences, RemoteConfig remoteConfig) {
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        crashlytics.setCustomKey("Department", preferences.getStringOrEmpty("DEPARTMENT_NAME"));
        crashlytics.setCustomKey("Roles", preferences.getStringSet("ROLES").toString());
        crashlytics.setCustomKey("Modules", preferences.getStringSet("MODULES").toString());

        if (remoteConfig != null) {
            crashlytics.setCustomKey("Feature flags", remoteConfig.getEnabledFlags());
        }

        Timber.d("Session has roles: %s", preferences.getStringSet("ROLES"));
        Timber.d("Session has modules: %s", preferences.getStringSet("MODULES"));

        // Sets the tracker's "&uid" parameter to whatever getStringOrEmpty returns for the
        // personnel id.
        AnalyticsTracker analytics = TESApp.appComponent.notifier.get();
        String userId = preferences.getStringOrEmpty("PERSONNEL_ID");
        analytics.tracker.set("&uid", userId);
    }

    /**
     * Plant this tree to mirror every Timber call into the Crashlytics log; priority and tag are
     * ignored, so all levels pass through.
     */
    public static final class CrashlyticsTree extends Timber.Tree {
        @Override
        protected final void log(int priority, String tag, String message, Throwable t) {
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.log(message);
            // A throwable is also recorded as a non-fatal exception, in addition to the message.
            if (t != null) {
                crashlytics.recordException(t);
            }
        }
    }
}
