/*
 * Combines n sources row by row. Each ZipInner buffers its source's items in its queue.
 * ZipCoordinator.drain fills values with one item per source, passes a copy to zipper once every
 * slot is filled, emits the result and clears the slots. drain is serialized by the coordinator's
 * AtomicInteger counter, so one thread runs the loop while other calls only mark that more work
 * arrived. After emitting e rows, each inner is given e, which it batches into upstream requests.
 * Processing stops when any source is done and empty, or when an error has been collected in
 * errors.
 */
package app.rx.operators;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class FlowableZip<T, R> extends c7.h_2<R> {

    public final A8.a_2<? extends T>[] sources;

    public final i7.a_2.b_2 zipper;

    /**
     * Prefetch per source, used as each inner's queue capacity and its first request.
     */
    public final int bufferSize;

    public FlowableZip(A8.a_2<? extends T>[] sources,
                       i7.a_2.b_2 zipper, int bufferSize) {
        this.sources = sources;
        this.zipper = zipper;
        this.bufferSize = bufferSize;
    }

    @Override
    public final void k(c7.k_2 s) {
        A8.a_2<? extends T>[] sources = this.sources;
        int n = sources.length;

        // With no sources, s goes to u7.d_2.c and nothing is subscribed.
        if (n == 0) {
            u7.d_2.c(s);
            return;
        }

        ZipCoordinator<T, R> coordinator =
                new ZipCoordinator<>(s, zipper, n, bufferSize);

        // The coordinator reaches the subscriber before any source is subscribed, so a cancel or
        // request made in that call is seen by the loop below.
        s.p(coordinator);

        ZipInner<T, R>[] inners = coordinator.inners;

        for (int i = 0; i < n; i++) {
            // Stops subscribing further sources once cancelled or once an error is recorded. If
            // source 0 fails while being subscribed, sources 1 and on are never subscribed.
            if (coordinator.cancelled || coordinator.errors.get() != null) {
                return;
            }
            sources[i].b(inners[i]);
        }
    }

    public static final class ZipCoordinator<T, R> extends AtomicInteger implements A8.c_2 {

        public final c7.k_2 downstream;

        public final ZipInner<T, R>[] inners;

        /**
         * One slot per source. null marks a slot still waiting, so a null item cannot be held in a
         * slot.
         */
        public final Object[] values;

        public final i7.a_2.b_2 zipper;

        public final AtomicLong requested;

        public final v7.b_2 errors;

        /**
         * Volatile because drain and the subscribe loop read it while cancel may set it from
         * another thread.
         */
        public volatile boolean cancelled;

        @SuppressWarnings("unchecked")
        public ZipCoordinator(c7.k_2 actual,
                       i7.a_2.b_2 zipper, int n, int prefetch) {
            this.downstream = actual;
            this.zipper = zipper;

            ZipInner<T, R>[] inners = new ZipInner[n];
            for (int i = 0; i < n; i++) {
                inners[i] = new ZipInner<>(this, prefetch);
            }
            this.values = new Object[n];
            this.inners = inners;
            this.requested = new AtomicLong();
            this.errors = new v7.b_2();
        }

        @Override
        public final void f(long n) {
            // Accepted demand goes into requested before drain runs, so the loop sees it.
            if (u7.f_2.g(n)) {
                m5.b_2.a(requested, n);
                drain();
            }
        }

        @Override
        public final void cancel() {
            if (!cancelled) {
                // The flag is set before the inners are cancelled, so a running drain stops at its
                // next check.
                cancelled = true;
                cancelAll();
            }
        }

        public final void cancelAll() {
            for (ZipInner<?, ?> inner : inners) {
                inner.cancel();
            }
        }

        public final void drain() {
            // Only the call that moves the counter from 0 runs the loop. Others only increment it,
            // and the running loop repeats for them.
            if (getAndIncrement() != 0) {
                return;
            }

            A8.b_2 downstream = this.downstream;
            ZipInner<T, R>[] inners = this.inners;
            int n = inners.length;
            Object[] values = this.values;

            // Work units this pass handles, subtracted from the counter at the end.
            int missing = 1;
            for (;;) {
                long r = requested.get();
                long e = 0L;

                while (e != r) {
                    if (cancelled) {
                        return;
                    }

                    if (errors.get() != null) {
                        cancelAll();
                        downstream.onError(v7.d_2.b(errors));
                        return;
                    }

                    boolean empty = false;
                    for (int j = 0; j < n; j++) {
                        T t;
                        ZipInner<T, R> inner = inners[j];
                        // Only empty slots are polled. A slot filled on an earlier pass keeps its
                        // item while other sources catch up.
                        if (values[j] == null) {
                            try {
                                boolean d = inner.done;
                                j7.i_2<T> q = inner.queue;
                                t = q != null ? q.poll() : null;
                                boolean sourceEmpty = (t == null);

                                // A source that is done with an empty queue can fill no more rows,
                                // so all inners are cancelled and the stream ends. Sources of 3
                                // and 5 items give 3 rows and then completion.
                                if (d && sourceEmpty) {
                                    cancelAll();
                                    if (errors.get() != null) {
                                        downstream.onError(v7.d_2.b(errors));
                                    } else {
                                        downstream.onComplete();
                                    }
                                    return;
                                }
                                if (!sourceEmpty) {
                                    values[j] = t;
                                } else {
                                    empty = true;
                                }
                            } catch (Throwable ex) {
                                s3.y_2.y(ex);
                                v7.d_2.a(errors, ex);
                                cancelAll();
                                downstream.onError(v7.d_2.b(errors));
                                return;
                            }
                        }
                    }

                    // At least one source has nothing yet. The loop waits for more data, and the
                    // filled slots keep their items.
                    if (empty) {
                        break;
                    }

                    Object v;

                    try {
                        // The zipper gets a clone because values is reused and cleared right after
                        // each row.
                        v = zipper.apply_2(values.clone());
                        j3.a_2.u(v, "The zipper returned a null value");
                    } catch (Throwable ex) {
                        s3.y_2.y(ex);
                        cancelAll();
                        v7.d_2.a(errors, ex);
                        downstream.onError(v7.d_2.b(errors));
                        return;
                    }

                    downstream.a(v);

                    e++;

                    Arrays.fill(values, null);
                }

                // With demand used up, or never given (r is 0), empty slots are still polled once.
                // A source that is done and empty then ends the stream without waiting for a new
                // request.
                if (e == r) {
                    if (cancelled) {
                        return;
                    }

                    if (errors.get() != null) {
                        cancelAll();
                        downstream.onError(v7.d_2.b(errors));
                        return;
                    }

                    for (int i = 0; i < n; i++) {
                        ZipInner<T, R> inner = inners[i];
                        if (values[i] == null) {
                            try {
                                boolean d = inner.done;
                                j7.i_2<T> q = inner.queue;
                                T t = (q != null ? q.poll() : null);
                                boolean empty = (t == null);

                                if (d && empty) {
                                    cancelAll();
                                    if (errors.get() != null) {
                                        downstream.onError(v7.d_2.b(errors));
                                    } else {
                                        downstream.onComplete();
                                    }
                                    return;
                                } else if (!empty) {
                                    values[i] = t;
                                }

                            } catch (Throwable ex) {
                                s3.y_2.y(ex);
                                v7.d_2.a(errors, ex);
                                cancelAll();
                                downstream.onError(v7.d_2.b(errors));
                                return;
                            }
                        }
                    }
                }

                // Each inner is given the count just consumed. requested is reduced unless it is
                // Long.MAX_VALUE, which stands for unbounded demand.
                if (e != 0L) {
                    for (ZipInner<T, R> inner : inners) {
                        inner.f(e);
                    }
                    if (r != Long.MAX_VALUE) {
                        requested.addAndGet(-e);
                    }
                }

                // If more drain calls came in during this pass, the counter stays above zero and
                // the loop runs again.
                missing = addAndGet(-missing);
                if (missing == 0) {
                    break;
                }
            }
        }
    }

    public static final class ZipInner<T, R> extends AtomicReference<A8.c_2>
            implements c7.k_2<T>, A8.c_2 {

        public final ZipCoordinator<T, R> parent;

        public final int prefetch;

        /**
         * Size of the request batches: prefetch minus a quarter of it. A prefetch of 128 gives 96.
         */
        public final int limit;

        public long produced;

        public j7.i_2<T> queue;

        public volatile boolean done;

        // 1: synchronous fusion, 2: asynchronous fusion
        public int sourceMode;

        public ZipInner(ZipCoordinator<T, R> parent, int prefetch) {
            this.parent = parent;
            this.prefetch = prefetch;
            this.limit = prefetch - (prefetch >> 2);
        }

        @Override
        public final void p(A8.c_2 s) {
            if (u7.f_2.e(this, s)) {
                if (s instanceof j7.f_2) {

                    @SuppressWarnings("unchecked")
                    j7.f_2 qs = (j7.f_2) s;

                    // 7 asks for any fusion mode
                    int m = qs.h(7);
                    // Mode 1: the source's queue already holds every item, so it is marked done
                    // and drained at once with no requests. Mode 2: items arrive in the source's
                    // own queue and are still requested.
                    if (m == 1) {
                        sourceMode = m;
                        queue = qs;
                        done = true;
                        parent.drain();
                        return;
                    }
                    if (m == 2) {
                        sourceMode = m;
                        queue = qs;
                        s.f(prefetch);
                        return;
                    }
                }

                // Without fusion, items are copied into a queue sized to prefetch, and prefetch
                // items are requested.
                queue = new r7.a_2<>(prefetch);

                s.f(prefetch);
            }
        }

        @Override
        public final void a(T t) {
            // In mode 2 the item is already in the fused queue, so the call only triggers a drain.
            if (sourceMode != 2) {
                queue.offer(t);
            }
            parent.drain();
        }

        @Override
        public final void onError(Throwable t) {
            ZipCoordinator<T, R> p = parent;
            // When v7.d_2.a accepts the error into the parent's errors, this source is marked done
            // and drain reports it. Otherwise the error goes to x7.a_2.b.
            if (v7.d_2.a(p.errors, t)) {
                done = true;
                parent.drain();
            } else {
                x7.a_2.b(t);
            }
        }

        @Override
        public final void onComplete() {
            done = true;
            parent.drain();
        }

        @Override
        public final void f(long n) {
            // Consumed counts build up until they reach limit. With limit 96, calls of 40, 40 and
            // 40 keep 40 and 80 and then request 120. Mode 1 skips this because its source is
            // already complete.
            if (sourceMode != 1) {
                long p = produced + n;
                if (p >= limit) {
                    produced = 0L;
                    get().f(p);
                } else {
                    produced = p;
                }
            }
        }

        @Override
        public final void cancel() {
            // u7.f_2.c receives this inner's held subscription reference.
            u7.f_2.c(this);
        }
    }
}
