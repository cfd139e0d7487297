/*
 * Reactive callback that, for each response body it receives, writes a debug log line carrying the
 * alarm flag fixed at construction.
 */
package app.sync;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

import timber.log.Timber;

public final class AlarmSignalLogger implements Consumer {
    public final boolean alarmOn;

    public AlarmSignalLogger(boolean alarmOn) {
        this.alarmOn = alarmOn;
    }

    @Override
    public final void accept(final Object responseBody) {
        ResponseBody body = (ResponseBody) responseBody;
        Timber.d("Saved alarm signal: " + alarmOn);
    }
}
