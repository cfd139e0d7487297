package se.dravavia.tesapp.tesrest.rxjavautils;

import rx.b.a_2;
import rx.b.b_2;
import rx.k;

/**
 * A {@link k} that calls an {@link b_2} for onNext events and/or a {@link a_2} for onCompleted events
 *
 * Errors are ignored.
 *
 * @param <T> the type of the onNext values
 */
public class SafeSubscriber<T> extends k<T> {
    private final b_2 onNextAction;
    private final a_2 onCompletedAction;

    @Override
    public void onCompleted() {
        // Each single-action constructor sets the other action to null, so a missing action only
        // produces this message and nothing is thrown.
        if (onCompletedAction != null) {
            onCompletedAction.call();
        } else {
            e.a.a_2.b("Received onCompleted but no onCompletedAction specified");
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
        // This is null when built with only the onCompleted action, so the value is dropped after
        // the message.
        if (onNextAction != null) {
            onNextAction.call(t);
        } else {
            e.a.a_2.b("Received onNext but no onNextAction specified");
        }
    }

    public static class SafeSubscriberException extends RuntimeException {
        public SafeSubscriberException(final Throwable cause) {
            super(cause);
        }
    }

    public SafeSubscriber(b_2 onNextAction) {
        this.onNextAction = onNextAction;
        this.onCompletedAction = null;
    }

    public SafeSubscriber(a_2 onCompletedAction) {
        this.onNextAction = null;
        this.onCompletedAction = onCompletedAction;
    }

    /**
     * Either argument may be null; the matching event then only produces the message.
     */
    public SafeSubscriber(b_2 onNextAction, a_2 onCompletedAction) {
        this.onNextAction = onNextAction;
        this.onCompletedAction = onCompletedAction;
    }
}
