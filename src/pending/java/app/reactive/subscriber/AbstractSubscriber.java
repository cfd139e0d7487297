/*
 * Base subscriber that keeps its single upstream Subscription in an atomic slot, so a second
 * onSubscribe is refused and disposal is a cancel of that slot. On the first subscription it
 * requests Long.MAX_VALUE items, which leaves the source unbounded.
 */
package app.reactive.subscriber;

import disposables.Disposable;

import app.events.ActionDispatcher;

import io.reactivex.exceptions.ProtocolViolationException;

import java.util.concurrent.atomic.AtomicReference;

import operations.FlowableSubscriber;

import rx.plugins.RxJavaPlugins;

import app.queue.SubscriptionHelper;

import app.reactive.Subscription;

import util.SupportUtils;

public abstract class AbstractSubscriber<T> implements FlowableSubscriber<T>, Disposable {
    public final AtomicReference<Subscription> upstream = new AtomicReference<>();

    @Override
    public final boolean isDisposed() {
        // Disposed means the slot holds the CANCELLED marker, not merely that it is empty.
        if (((Subscription)this.upstream.get()) == SubscriptionHelper.CANCELLED) {
            return true;
        }
        return false;
    }

    @Override
    public final void onSubscribe(Subscription subscription) {
        AtomicReference reference = this.upstream;
        Class type = this.getClass();
        // A null subscription fails here before the slot is touched.
        SupportUtils.checkNotNull(subscription, "next is null");
        // Retry while the slot is still empty; any other value means a second subscription.
        while (!reference.compareAndSet((Object)null, subscription)) {
            if (reference.get() == null) {
                continue;
            }
            subscription.cancel();
            // A slot already holding CANCELLED means this subscriber was disposed before
            // subscribing, so the new subscription is cancelled without reporting an error.
            if (reference.get() != SubscriptionHelper.CANCELLED) {
                RxJavaPlugins.onError(new ProtocolViolationException(ActionDispatcher.concat5("It is not allowed to subscribe with a(n) ", type.getName(), " multiple times. Please create a fresh instance of ", type.getName(), " and subscribe that to the target source instead.")));
            }
            return;
        }
        long unbounded = Long.MAX_VALUE;
        ((Subscription)reference.get()).request(unbounded);
    }

    @Override
    public final void cancel() {
        // Cancelling goes through SubscriptionHelper on the same slot that isDisposed reads.
        SubscriptionHelper.cancel(this.upstream);
    }
}
