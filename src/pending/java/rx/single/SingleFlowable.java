/*
 * Base for sources that deliver F values and at most one S result. Subclasses implement
 * subscribeActual. SingleFlowableSubscriber relays values, completion and errors to its downstream
 * and settles a pending CompletableFuture with the S result. Calling k stores the downstream and
 * starts the parent. When p receives a subscription, the subscriber installs it and hands itself
 * to the downstream, so the downstream never holds the raw upstream. The future is always taken
 * with getAndSet(null), so only the first of success, completion, error or cancellation settles
 * it.
 */
package rx.single;

import A8.c_2;

import operations.h_2;
import operations.k_2;

import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicReference;

public abstract class SingleFlowable<F, S> extends h_2<F> {

    public abstract void subscribeActual(SingleSubscriber subscriber);

    public static final class SingleFlowableSubscriber<F, S> extends h_2<F> implements SingleSubscriber<F, S>, c_2 {

        public final SingleFlowable<F, S> parent;
        public k_2<F> downstream;

        /**
         * Holds null before p, the real subscription after p, and the subscriber itself once
         * cancelled. That self value is the cancelled marker checked by cancel, f and p.
         */
        public final AtomicReference<c_2> upstream = new AtomicReference<>();

        public final AtomicReference<CompletableFuture<S>> pendingFuture = new AtomicReference<>(
                new CompletableFuture<S>() {
                    @Override
                    public final boolean cancel(boolean gracefully) {
                        // Clearing the reference first makes the subscriber's cancel find null, so
                        // it does not call back into this cancel.
                        SingleFlowableSubscriber.this.pendingFuture.set(null);
                        SingleFlowableSubscriber.this.cancel();
                        return super.cancel(gracefully);
                    }
                });

        public SingleFlowableSubscriber(final SingleFlowable<F, S> parent) {
            this.parent = parent;
        }


        @Override
        public void a(F event) {
            this.downstream.a(event);
        }

        @Override
        public void cancel() {
            // If cancel runs before p, it only sets the marker. p then finds the reference
            // non-null and cancels the late subscription.
            final c_2 subscription = this.upstream.getAndSet(this);
            if (subscription != null && subscription != this) {
                subscription.cancel();
                final CompletableFuture<S> pending = this.pendingFuture.getAndSet(null);
                if (pending != null) {
                    pending.cancel(false);
                }
            }
        }

        @Override
        public void f(long n) {
            // This reads null until p has stored a subscription, so f must not be called before p.
            final c_2 s = this.upstream.get();
            if (s != this) {
                s.f(n);
            }
        }

        @Override
        public void onSuccess(S event) {
            final CompletableFuture<S> pending = this.pendingFuture.getAndSet(null);
            if (pending != null) {
                pending.complete(event);
            }
        }

        @Override
        public void k(k_2<? super F> flowableSubscriber) {
            this.downstream = (k_2<F>) flowableSubscriber;
            this.parent.subscribeActual(this);
        }

        @Override
        public final void onComplete() {
            final CompletableFuture<S> pending = this.pendingFuture.getAndSet(null);
            if (pending != null) {
                // After onSuccess the reference is already null, so this does nothing. Completion
                // without a success fails the future with NoSuchElementException.
                pending.completeExceptionally(new NoSuchElementException());
            }

            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable throwable) {
            final CompletableFuture<S> pending = this.pendingFuture.getAndSet(null);
            if (pending != null) {
                pending.completeExceptionally(throwable);
            }

            this.downstream.onError(throwable);
        }

        @Override
        public final void p(c_2 subscription) {
            final AtomicReference<c_2> subscriptionRef = this.upstream;
            while (true) {
                // A failed swap followed by a null read retries the swap instead of dropping the
                // subscription.
                if (subscriptionRef.compareAndSet(null, subscription)) {
                    break;
                }
                if (subscriptionRef.get() == null) {
                    continue;
                }
                // already subscribed or cancelled: drop the new subscription
                subscription.cancel();
                final CompletableFuture<S> pending = this.pendingFuture.getAndSet(null);
                if (pending != null) {
                    pending.cancel(false);
                }
                break;
            }

            // This runs even when the new subscription was dropped, so the downstream receives
            // this subscriber in every case.
            this.downstream.p(this);
        }
    }

}
