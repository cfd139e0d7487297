/*
 * Turns reactive callbacks into a CompletableFuture: the nested futures take onSubscribe,
 * onSuccess or onComplete, and onError, and map them to complete or completeExceptionally.
 */
package future;

import operations.w_2;

import java.util.concurrent.CompletableFuture;

public final class FutureBridge {

    public static final class SuccessFuture<T> extends CancelableFuture<T> implements w_2<T> {
        @Override
        public final void onSuccess(T value) {
            if (this.cancelled) {
                return;
            }
            complete(value);
        }
    }

    public static final class CompletionFuture extends CancelableFuture<Void> implements c7.c_2 {
        @Override
        public final void onComplete() {
            if (this.cancelled) {
                return;
            }
            complete(null);
        }
    }

    public abstract static class CancelableFuture<T> extends CompletableFuture<T> {
        public volatile boolean cancelled;
        public volatile e7.b_2 disposable;

        /**
         * Sets the flag before it reads the handle, so an onSubscribe that races with cancel
         * either finds the handle stored here or sees cancelled and calls c() itself.
         */
        @Override
        public final boolean cancel(boolean mayInterruptIfRunning) {
            this.cancelled = true;
            e7.b_2 disposable = this.disposable;
            if (disposable != null) {
                disposable.c();
            }
            return super.cancel(mayInterruptIfRunning);
        }

        public final void onError(Throwable th) {
            // After cancel, late signals are dropped instead of completing a future that is
            // already cancelled.
            if (this.cancelled) {
                return;
            }
            completeExceptionally(th);
        }

        public final void onSubscribe(e7.b_2 disposable) {
            this.disposable = disposable;
            if (this.cancelled) {
                disposable.c();
            }
        }
    }
}
