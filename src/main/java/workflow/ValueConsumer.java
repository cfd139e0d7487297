package workflow;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Takes the server's reply to a report sent in the background; kind 1 is the beacons' battery
 * levels sent by BatteryStatusRunnable. The reply carries nothing to keep, so it is only logged.
 */
public final class ValueConsumer implements Consumer<Object> {
    public final int kind;
    public final Object report;

    public ValueConsumer(int kind, Object report) {
        this.kind = kind;
        this.report = report;
    }

    @Override
    public void accept(Object response) {
        Timber.i("BEACON - battery status sent (%d): %s", kind, report);
    }
}
