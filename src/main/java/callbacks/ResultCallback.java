package callbacks;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The server saved the alarm sound settings (API version 1 and later); the saved values are
 * logged.
 */
public final class ResultCallback implements Consumer<Object> {
    public final int kind;
    public final Object sent;

    public ResultCallback(int kind, Object sent) {
        this.kind = kind;
        this.sent = sent;
    }

    @Override
    public void accept(Object response) {
        Timber.d("ALARMSOUND - saved remotely: %s", sent);
    }
}
