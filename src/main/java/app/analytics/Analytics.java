package app.analytics;

import app.status.StatusType;
import status.StatusMessage;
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

    /** A status notice, such as the alarm connection failing: logged like every event here. */
    public void show(StatusMessage message) {
        Timber.i("Analytics status %s %s", message.getCategory(), message.getPriority());
    }

    /** The status of the given type is normal again. */
    public void set(StatusType type) {
        Timber.i("Analytics status %s normal", type);
    }

    public static final class Tracker {
        public void track(Event event) {
            Timber.i("Analytics event %s", event);
        }
    }
}
