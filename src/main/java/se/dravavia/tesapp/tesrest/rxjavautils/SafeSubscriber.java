/*
 * Turns one or two RxJava callbacks into a Subscriber: onNext values go to an Action1 and
 * completion goes to an Action0. A missing callback only logs a Timber warning when its event
 * arrives. The constructor used decides which field is null.
 */
package se.dravavia.tesapp.tesrest.rxjavautils;

import rx.Subscriber;
import rx.functions.Action0;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * A {@link Subscriber} that calls an {@link Action1} for onNext events and/or a {@link Action0} for onCompleted events
 *
 * Errors are ignored.
 *
 * @param <T> the type of the onNext values
 */
public class SafeSubscriber<T> extends Subscriber<T> {
    /**
     * Declared as a raw Action1, so onNext hands t over without checking it against T.
     */
    private final Action1 onNextAction;
    private final Action0 onCompletedAction;

    @Override
    public void onCompleted() {
        // Null when built with the Action1-only constructor.
        if (onCompletedAction != null) {
            onCompletedAction.call();
        } else {
            Timber.w("Received onCompleted but no onCompletedAction specified");
        }
    }

    /**
     * The body is empty, so a failing stream reaches neither callback.
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(T t) {
        if (onNextAction != null) {
            onNextAction.call(t);
        } else {
            Timber.w("Received onNext but no onNextAction specified");
        }
    }

    public static class SafeSubscriberException extends RuntimeException {
        public SafeSubscriberException(final Throwable cause) {
            super(cause);
        }
    }

    public SafeSubscriber(Action1 onNextAction) {
        this.onNextAction = onNextAction;
        this.onCompletedAction = null;
    }

    /**
     * A bare null argument would be ambiguous between this overload and the Action1 one.
     */
    public SafeSubscriber(Action0 onCompletedAction) {
        this.onNextAction = null;
        this.onCompletedAction = onCompletedAction;
    }

    /**
     * Either argument may be null; the matching event then only logs.
     */
    public SafeSubscriber(Action1 onNextAction, Action0 onCompletedAction) {
        this.onNextAction = onNextAction;
        this.onCompletedAction = onCompletedAction;
    }
}
