package workflow;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

/**
 * Error side of {@link ValueConsumer}: kind 2 is a failed battery-level report, which is logged
 * and not retried.
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final int kind;
    public final Object report;

    public ErrorConsumer(int kind, Object report) {
        this.kind = kind;
        this.report = report;
    }

    @Override
    public void accept(Throwable error) {
        Timber.e(error, "BEACON - battery status not sent (%d): %s", kind, report);
    }
}
