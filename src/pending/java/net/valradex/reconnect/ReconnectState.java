/*
 * Holds the data for one reconnect attempt: the subscriber to report to, a cancellation flag and a
 * zero-based attempt count. A fresh state starts at attempt 0 with a new flag. Copying a previous
 * state keeps its subscriber and shared flag and adds one to the count, so disposing the flag from
 * any attempt marks every copy sharing it as cancelled.
 */
package net.valradex.reconnect;

import disposable.Disposable;

import message.ConnectResult;

import operations.SingleObserver;

public final class ReconnectState {

    public final int attempt;
    public final SingleObserver<? super ConnectResult> subscriber;
    //用于取消重连。所有重连尝试共用同一个。
    public final Disposable cancellation;

    public boolean closed;

    //首次调用
    public ReconnectState(final SingleObserver<? super ConnectResult> subscriber) {
        this.subscriber = subscriber;
        this.cancellation = new CancellationFlag();
        this.attempt = 0;
    }


    //  重连新的：沿用旧状态，次数加一
    public ReconnectState(final ReconnectState oldReconnectState) {
        // A null predecessor gives a state with no subscriber, a new flag and attempt 0.
        if (oldReconnectState == null) {
            this.subscriber = null;
            this.cancellation = new CancellationFlag();
            this.attempt = 0;
        } else {
            this.subscriber = oldReconnectState.subscriber;
            this.cancellation = oldReconnectState.cancellation;
            this.attempt = oldReconnectState.attempt + 1;
        }
    }

    public static final class CancellationFlag implements Disposable {

        /**
         * The field is volatile so that a dispose() on one thread is seen by isDisposed() on
         * another.
         */
        public volatile boolean cancelled;

        @Override
        public void dispose() {
            cancelled = true;
        }

        @Override
        public boolean isDisposed() {
            return cancelled;
        }
    }
}
