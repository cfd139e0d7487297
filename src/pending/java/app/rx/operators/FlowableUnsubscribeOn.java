/*
 * Passes items, errors and completion through unchanged, but sends the cancellation of the
 * upstream subscription to the given scheduler as a Runnable. UnsubscribeSubscriber's own
 * AtomicBoolean value is its cancelled flag. cancel flips it from false to true once and submits a
 * CancelTask. From then on, items and completion are dropped, and errors go to x7.a_2.b instead of
 * downstream.
 */
package app.rx.operators;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlowableUnsubscribeOn<T> extends m7.a_2<T, T> {

    public final d7.b_2 scheduler;

    public FlowableUnsubscribeOn(c7.h_2<T> source, d7.b_2 scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public final void k(c7.k_2 s) {
        UnsubscribeSubscriber<T> us = new UnsubscribeSubscriber<T>(s, scheduler);
        l.j(us);
    }

    public static final class UnsubscribeSubscriber<T>
    extends AtomicBoolean
    implements c7.k_2<T>, A8.c_2 {

        public final c7.k_2<? super T> downstream;

        public final d7.b_2 worker;

        public A8.c_2 upstream;

        public UnsubscribeSubscriber(c7.k_2<? super T> downstream, d7.b_2 worker) {
            this.downstream = downstream;
            this.worker = worker;
        }

        @Override
        public final void p(A8.c_2 s) {
            // Only when u7.f_2.h accepts s is the upstream stored and this wrapper, not s itself,
            // given to downstream, so later cancels come back through here.
            if (u7.f_2.h(this.upstream, s)) {
                this.upstream = s;
                downstream.p(this);
            }
        }

        @Override
        public final void a(T t) {
            if (!get()) {
                downstream.a(t);
            }
        }

        @Override
        public final void onError(Throwable t) {
            if (get()) {
                x7.a_2.b(t);
            } else {
                downstream.onError(t);
            }
        }

        @Override
        public final void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        @Override
        public final void f(long n) {
            // Requests are forwarded as they are. Only cancellation is moved onto the scheduler.
            upstream.f(n);
        }

        @Override
        public final void cancel() {
            // compareAndSet lets only the first of several, possibly concurrent, cancel calls
            // schedule a CancelTask.
            if (compareAndSet(false, true)) {
                worker.b(new CancelTask());
            }
        }

        public final class CancelTask implements Runnable {
            @Override
            public final void run() {
                upstream.cancel();
            }
        }
    }
}
