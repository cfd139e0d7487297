package app.analytics;

import timber.log.Timber;

/**
 * The app's usage events. This build connects no analytics service, so the tracker writes each
 * event to the log.
 */
public final class Analytics {
    public final Tracker tracker = new Tracker();

    public enum Event {
        LOGOUT,
        DEPARTMENT_SELECTION
    }

    public static final class Tracker {
        public void track(Event event) {
            Timber.i("Analytics event %s", event);
        }
    }
}
