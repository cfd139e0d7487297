package callbacks;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * The error side of saving the alarm signal setting on the server: the local setting stays, the
 * failure is logged with the value that was not saved.
 */
public final class AlarmSignalResultHandler implements Consumer<Throwable> {
    public final boolean alarmOn;
    public final int kind;

    public AlarmSignalResultHandler(boolean alarmOn, int kind) {
        this.alarmOn = alarmOn;
        this.kind = kind;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error, "Could not save alarm signal: " + alarmOn);
    }
}
