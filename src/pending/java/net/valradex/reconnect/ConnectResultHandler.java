/*
 * Decides, once a connect attempt has finished, whether to schedule another reconnect or to give
 * up. If the ReconnectContext asks for a reconnect, the client moves from DISCONNECTED_RECONNECT
 * to CONNECTING_RECONNECT, adopts a changed target, and hands a next-attempt ReconnectState to
 * Reconnects.scheduleReconnect with the context's delay. Otherwise the client moves to
 * DISCONNECTED, is released, and the reconnect's subscriber gets an error.
 */
package net.valradex.reconnect;

import com.hivemq.client.mqtt.exceptions.ConnectionFailedException;

import config.ClientConfig;
import config.ConnectionTarget;

import io.netty.channel.EventLoop;

import java.util.function.BiConsumer;

import message.ConnectResult;

import operations.SingleObserver;

import retry.ReconnectContext;

import status.ClientState;

public final class ConnectResultHandler implements BiConsumer<Object, Throwable> {
    public final ReconnectContext state;
    public final ClientConfig client;
    public final ReconnectState reconnect;
    public final EventLoop eventLoop;

    public ConnectResultHandler(final ReconnectContext state, final ClientConfig client, final ReconnectState reconnect, final EventLoop eventLoop) {
        this.state = state;
        this.client = client;
        this.reconnect = reconnect;
        this.eventLoop = eventLoop;
    }

    @Override
    public void accept(final Object connect, final Throwable throwable) {
        state.checkState();
        //如果 state.reconnect 为 true, 重连
        boolean shouldCreateNewReconnect = state.reconnect;
        if (shouldCreateNewReconnect) {
            // The compare-and-set lets only one caller make this transition; if the state is not
            // DISCONNECTED_RECONNECT, nothing is done.
            if (client.connectionState.compareAndSet(ClientState.DISCONNECTED_RECONNECT, ClientState.CONNECTING_RECONNECT)) {
                state.checkState();
                // 0: 如果目标变化，更新 client 的目标并清空 resolvedTarget
                final ConnectionTarget connectedDomain =
                        client.target;
                ConnectionTarget connectDomain = state.target;
                if (!connectedDomain.equals(connectDomain)) {
                    client.target = connectDomain;
                    // resolvedTarget is cleared whenever the target changes, so it is never left
                    // paired with the old target.
                    client.resolvedTarget = null;
                }
                state.checkState();
                // 1: 由 Reconnects.scheduleReconnect 来安排具体的重连操作
                Reconnects.scheduleReconnect(new ReconnectState(reconnect), state.delay, eventLoop, client);
            }

        } else //原子操作 把状态改成 DISCONNECTED,设置成功后，才进行里面
            if (client.connectionState.compareAndSet(ClientState.DISCONNECTED_RECONNECT, ClientState.DISCONNECTED)) {
                // 0: 释放 client,
                client.release();
                final ConnectionFailedException cause;
                if (throwable != null) {
                    // A null throwable means the attempt ended without an error, so the failure is
                    // reported as a cancelled reconnect instead.
                    cause = new ConnectionFailedException(throwable);
                } else {
                    cause = new ConnectionFailedException("Reconnect was cancelled.", null);
                }
                // Both reconnect and its subscriber can be null (the copy constructor allows a
                // null subscriber), so the error is delivered only when there is a receiver.
                if (reconnect != null) {
                    final SingleObserver<? super ConnectResult> reconnectSubscriber = reconnect.subscriber;
                    if (reconnectSubscriber != null) {
                        reconnectSubscriber.onError(cause);
                    }
                }
            }
    }
}
