/*
 * Turns a failed Netty future into a connect-failure report. When the future finishes with a
 * cause, the cause is wrapped in a ConnectionFailedException and passed, with the stored config,
 * callback, reconnect state and event loop, to Reconnects.onConnectFailed on the stored event
 * loop.
 */
package net.valradex.reconnect;

import com.hivemq.client.mqtt.exceptions.ConnectionFailedException;

import config.ClientConfig;

import connection.ConnectCallback;

import io.netty.channel.EventLoop;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class ConnectFailureListener implements GenericFutureListener<Future<?>> {
    public final EventLoop eventLoop;
    public final ClientConfig client;
    public final ConnectCallback callback;
    public final ReconnectState reconnect;

    public ConnectFailureListener(
            final ReconnectState reconnect,
            final ConnectCallback callback,
            final EventLoop eventLoop,
            final ClientConfig client) {
        this.eventLoop = eventLoop;
        this.client = client;
        this.callback = callback;
        this.reconnect = reconnect;
    }

    @Override
    public void operationComplete(final Future<?> future) {
        final Throwable cause = future.cause();
        // A successful future, which has a null cause, is ignored, so only failures are reported.
        if (cause != null) {
            final ConnectionFailedException connectionFailedException = new ConnectionFailedException(cause);
            // The call runs at once when already on the loop's thread and is otherwise queued on
            // the loop, so onConnectFailed runs on that thread either way.
            if (eventLoop.inEventLoop()) {
                Reconnects.onConnectFailed(client, connectionFailedException, callback, reconnect, eventLoop);
            } else {
                eventLoop.execute(() -> Reconnects.onConnectFailed(client, connectionFailedException, callback, reconnect, eventLoop));
            }
        }
    }
}
