/*
 * Sits between an upstream A8.c_2 and a downstream k_2 and keeps the downstream's signals from
 * overlapping. The AtomicInteger value counts work in progress: a() delivers only when it can move
 * that value from 0 to 1, and a value that arrives while it is nonzero is not delivered. Whichever
 * of onComplete or onError raises the count from 0 emits the terminal signal. Requests made before
 * the upstream arrives are kept in requested and handed over by p, and once rejects a second p.
 */
package subscriber;

import app.bundle.SwitchDispatcher;

import operations.k_2;

import app.queue.f_2;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SerializedSubscriber<T> extends AtomicInteger implements k_2<T>, A8.c_2 {
    public final k_2 downstream;
    public final v7.b_2 errors;
    public final AtomicBoolean once;
    public final AtomicLong requested;
    public final AtomicReference<A8.c_2> upstream;
    public volatile boolean done;

    public SerializedSubscriber(k_2 subscriber) {
        this.downstream = subscriber;
        this.errors = new v7.b_2();
        this.requested = new AtomicLong();
        this.upstream = new AtomicReference<>();
        this.once = new AtomicBoolean();
    }

    @Override
    public final void a(T value) {
        if (get() == 0 && compareAndSet(0, 1)) {
            A8.b_2 subscriber = this.downstream;
            subscriber.a(value);
            // Nonzero means onComplete or onError ran during delivery and left the terminal signal
            // to this thread. For example, a() sets the count to 1; onComplete on another thread
            // gets 1 back from getAndIncrement, making 2, and skips emitting; here decrementAndGet
            // gives 1, so this thread emits onComplete.
            if (decrementAndGet() != 0) {
                v7.b_2 errors = this.errors;
                Throwable th = v7.d_2.b(errors);
                if (th != null) {
                    subscriber.onError(th);
                } else {
                    subscriber.onComplete();
                }
            }
        }
    }

    @Override
    public final void cancel() {
        if (this.done) {
            return;
        }
        f_2.c(this.upstream);
    }

    @Override
    public final void f(long n) {
        // A request of zero or less cancels and then signals onError with an
        // IllegalArgumentException.
        if (n <= 0) {
            cancel();
            onError(new IllegalArgumentException(SwitchDispatcher.appendLong(n, "§3.9 violated: positive request amount required but it was ")));
            return;
        }
        AtomicReference<A8.c_2> atomicReference = this.upstream;
        AtomicLong atomicLong = this.requested;
        A8.c_2 subscription = atomicReference.get();
        if (subscription != null) {
            subscription.f(n);
            return;
        }
        // With no upstream yet, the amount is recorded in requested through m5.b_2.a. upstream is
        // then read again, so a subscription set in between still receives what was recorded.
        if (f_2.g(n)) {
            m5.b_2.a(atomicLong, n);
            A8.c_2 subscription2 = atomicReference.get();
            if (subscription2 != null) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    subscription2.f(andSet);
                }
            }
        }
    }

    @Override
    public final void onComplete() {
        this.done = true;
        A8.b_2 subscriber = this.downstream;
        v7.b_2 errors = this.errors;
        if (getAndIncrement() == 0) {
            Throwable th = v7.d_2.b(errors);
            if (th != null) {
                subscriber.onError(th);
            } else {
                subscriber.onComplete();
            }
        }
    }

    @Override
    public final void onError(Throwable th) {
        this.done = true;
        A8.b_2 subscriber = this.downstream;
        v7.b_2 errors = this.errors;
        boolean added = v7.d_2.a(errors, th);
        if (!added) {
            x7.a_2.b(th);
        } else if (getAndIncrement() == 0) {
            subscriber.onError(v7.d_2.b(errors));
        }
    }

    @Override
    public final void p(A8.c_2 subscription) {
        if (this.once.compareAndSet(false, true)) {
            // The downstream's p runs before the upstream is stored, so requests made inside it
            // take the recorded path in f and are handed over by the getAndSet below.
            this.downstream.p(this);
            AtomicReference<A8.c_2> atomicReference = this.upstream;
            AtomicLong atomicLong = this.requested;
            if (f_2.e(atomicReference, subscription)) {
                long andSet = atomicLong.getAndSet(0L);
                if (andSet != 0) {
                    subscription.f(andSet);
                    return;
                }
                return;
            }
            return;
        }
        subscription.cancel();
        cancel();
        onError(new IllegalStateException("§2.12 violated: onSubscribe must be called at most once"));
    }
}
