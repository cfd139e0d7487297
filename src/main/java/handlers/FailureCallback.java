package handlers;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The server did not save the alarm sound settings; they stay saved on the phone and the failure
 * is logged with what was sent.
 */
public final class FailureCallback implements Consumer<Throwable> {
    public final int kind;
    public final Object sent;

    public FailureCallback(int kind, Object sent) {
        this.kind = kind;
        this.sent = sent;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error, "ALARMSOUND - could not save remotely: %s", sent);
    }
}
