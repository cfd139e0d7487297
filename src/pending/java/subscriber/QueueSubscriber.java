/*
 * Same pass-through base as BaseSubscriber, but for a j7.a_2 downstream. Requests and cancel
 * forward upstream, and clear and isEmpty use the upstream as queue only when it is a j7.f_2. done
 * lets the first terminal signal through and sends a later error to x7.a_2.b.
 */
package subscriber;

import j7.f_2;

import s3.y_2;

public abstract class QueueSubscriber<T, R> implements j7.a_2<T>, f_2<R> {
    public final j7.a_2<? super R> downstream;
    public f_2<T> queue;
    public boolean done;
    public A8.c_2 upstream;

    public QueueSubscriber(j7.a_2<? super R> subscriber) {
        this.downstream = subscriber;
    }

    /**
     * Order matters: y_2.y runs first, then the upstream is cancelled, and only then is onError
     * signalled, so the downstream hears of the error after the source has been cancelled.
     */
    public final void fail(Throwable e) {
        y_2.y(e);
        this.upstream.cancel();
        onError(e);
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
        // Storing the upstream before downstream.p(this) lets requests made inside that call reach
        // it.
        if (u7.f_2.h(this.upstream, subscription)) {
            this.upstream = subscription;
            if (subscription instanceof f_2) {
                this.queue = (f_2) subscription;
            }
            this.downstream.p(this);
        }
    }
}
