/*
 * Base for an operator between an upstream A8.c_2 and a downstream k_2. Requests and cancel go
 * upstream, and clear and isEmpty use the upstream as queue, which stays null unless the upstream
 * is a j7.f_2. The done flag lets only the first terminal signal reach the downstream, and later
 * errors go to x7.a_2.b. Fusion is never granted, and offer always throws.
 */
package subscriber;

import operations.k_2;

import j7.f_2;

public abstract class BaseSubscriber<T, R> implements k_2<T>, f_2<R> {
    public final k_2 downstream;
    public f_2<T> queue;
    public boolean done;
    public A8.c_2 upstream;

    public BaseSubscriber(k_2 subscriber) {
        this.downstream = subscriber;
    }

    public final int requestFusion(int mode) {
        return 0;
    }

    @Override
    public final void cancel() {
        this.upstream.cancel();
    }

    @Override
    public final void clear() {
        this.queue.clear();
    }

    @Override
    public final void f(long n) {
        this.upstream.f(n);
    }

    @Override
    public final boolean isEmpty() {
        return this.queue.isEmpty();
    }

    @Override
    public final boolean offer(R value) {
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        if (this.done) {
            return;
        }
        this.done = true;
        this.downstream.onComplete();
    }

    @Override
    public void onError(Throwable th) {
        if (this.done) {
            x7.a_2.b(th);
        } else {
            this.done = true;
            this.downstream.onError(th);
        }
    }

    @Override
    public final void p(A8.c_2 subscription) {
        // The upstream is stored, and captured as queue, before downstream.p(this), so requests
        // the downstream makes inside that call already reach it.
        if (u7.f_2.h(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof f_2) {
                this.queue = (f_2) subscription;
            }
            this.downstream.p(this);
        }
    }
}
