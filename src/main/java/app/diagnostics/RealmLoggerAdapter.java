package app.diagnostics;

import io.realm.log.RealmLogger;

import timber.log.Timber;

/**
 * Adapter to pass internal Realm logs to our own logging system.
 */
public final class RealmLoggerAdapter implements RealmLogger {

    @Override
    public void log(int level, String tag, Throwable throwable, String message) {
        // Passes Realm's level, error and message on under Realm's own tag.
        Timber.tag(tag).log(level, throwable, message);
    }
}
