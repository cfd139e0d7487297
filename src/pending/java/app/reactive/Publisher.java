package app.reactive;

import operations.FlowableSubscriber;

/**
 * Source of items that a FlowableSubscriber attaches to through subscribe.
 */
public interface Publisher<T> {
    void subscribe(FlowableSubscriber subscriber);
}
