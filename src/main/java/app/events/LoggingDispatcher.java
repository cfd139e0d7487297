/*
 * Serves as an RxJava error consumer and predicate whose behaviour is picked by kind, logging the
 * received Throwable through Timber.
 */
package app.events;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import timber.log.Timber;

public final class LoggingDispatcher implements
    Predicate,
    Consumer {

    // Selects which behaviour each callback of this instance performs.
    public final int kind;

    public LoggingDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(
        Object throwable) {
        Throwable error = (Throwable) throwable;
        // Kind 7 adds a fixed chat-history message; every other kind logs the error alone.
        switch (kind) {
            case 7:
                Timber.e(error, "Failed to get the list of ChatHistory");
                break;
            default:
                Timber.e(error);
        }
    }

    @Override
    public boolean test(
        Object serviceState
    ) {
        // Every kind logs the value and returns true, so the predicate accepts any input; a
        // non-Throwable argument throws ClassCastException.
        switch (kind) {
            default:
                Timber.e((Throwable) serviceState, "Failed to get the list of DradaTix");
                return true;
        }
    }

}
