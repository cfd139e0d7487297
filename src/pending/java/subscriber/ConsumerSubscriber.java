/*
 * Lambda-style subscriber: values go to onNextConsumer and errors to onErrorConsumer, and the
 * AtomicReference itself holds the upstream subscription. A terminal signal sets the reference to
 * f_2.CANCELLED, which e() checks, so later values are skipped and a second terminal signal
 * doesn't reach the consumers. The constructor fixes the completion hook to i7.a_2.c and the
 * subscribe hook to n_2.INSTANCE.
 */
package subscriber;

import operations.k_2;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicReference;

import app.rx.operators.n_2;

import s3.y_2;

import app.queue.f_2;

public final class ConsumerSubscriber<T> extends AtomicReference<A8.c_2> implements k_2<T>, A8.c_2, e7.b_2 {
    public final g7.c_2<? super T> onNextConsumer;
    public final i7.a_2.f_2 onCompleteAction;
    public final g7.c_2<? super Throwable> onErrorConsumer;
    public final n_2 onSubscribeConsumer;

    public ConsumerSubscriber(g7.c_2 onNext, g7.c_2 onError) {
        super();
        i7.a_2.f_2 onComplete = i7.a_2.c;
        n_2 onSubscribe = n_2.INSTANCE;
        this.onNextConsumer = onNext;
        this.onErrorConsumer = onError;
        this.onCompleteAction = onComplete;
        this.onSubscribeConsumer = onSubscribe;
    }

    @Override
    public final void a(T value) {
        if (e()) {
            return;
        }
        try {
            this.onNextConsumer.accept(value);
        } catch (Throwable th) {
            y_2.y(th);
            ((A8.c_2) get()).cancel();
            onError(th);
        }
    }

    @Override
    public final void c() {
        f_2.c(this);
    }

    @Override
    public final void cancel() {
        f_2.c(this);
    }

    @Override
    public final boolean e() {
        return get() == f_2.CANCELLED;
    }

    @Override
    public final void f(long n) {
        ((A8.c_2) get()).f(n);
    }

    @Override
    public final void onComplete() {
        if (get() != f_2.CANCELLED) {
            lazySet(f_2.CANCELLED);
            try {
                this.onCompleteAction.getClass();
            } catch (Throwable th) {
                y_2.y(th);
                x7.a_2.b(th);
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        if (get() != f_2.CANCELLED) {
            // The reference is marked terminated before the consumer runs. If the consumer throws,
            // both errors go together in a CompositeException to x7.a_2.b.
            lazySet(f_2.CANCELLED);
            try {
                this.onErrorConsumer.accept(th);
                return;
            } catch (Throwable th2) {
                y_2.y(th2);
                x7.a_2.b(new CompositeException(th, th2));
                return;
            }
        }
        // An error that arrives after termination never reaches onErrorConsumer.
        x7.a_2.b(th);
    }

    @Override
    public final void p(A8.c_2 subscription) {
        if (f_2.e(this, subscription)) {
            try {
                this.onSubscribeConsumer.accept(this);
            } catch (Throwable th) {
                y_2.y(th);
                subscription.cancel();
                onError(th);
            }
        }
    }
}
