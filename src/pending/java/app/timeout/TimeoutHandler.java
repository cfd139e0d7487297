/*
 * Runs a per-channel timeout on the Netty event loop. operationComplete, registered as a listener
 * on a channel future, arms the timer after each successful completion, and run fires when that
 * timer expires. On expiry, run sends the subclass's message to its destination if the channel is
 * still active; otherwise it closes the channel for that destination. Any user event cancels the
 * pending timer.
 */
package app.timeout;

import app.handler.ChannelHandlerBase;

import app.channel.ChannelEvent;
import app.channel.MessageSender;

import app.disconnect.Message2;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.util.concurrent.ScheduledFuture;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public abstract class TimeoutHandler extends ChannelHandlerBase implements Runnable, ChannelFutureListener {

    public ScheduledFuture<?> timeoutFuture;

    public final void cancelTimeout() {
        if (timeoutFuture != null) {
            timeoutFuture.cancel(false);
            timeoutFuture = null;
        }
    }

    public void scheduleTimeout(ChannelHandlerContext ctx) {
        Channel channel = ctx.channel();
        long timeout = getTimeoutMillis();
        if (timeout > 0) {
            // Cancelling first keeps at most one timer pending. A non-positive timeout leaves any
            // existing timer untouched.
            cancelTimeout();
            timeoutFuture = channel.eventLoop().schedule(this, timeout, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public final void operationComplete(ChannelFuture future) throws Exception {
        ChannelHandlerContext ctx = context;
        if (null != ctx) {
            Throwable cause = future.cause();
            if (cause == null) {
                scheduleTimeout(ctx);
            } else if (!(cause instanceof IOException)) {
                exceptionCaught(ctx, cause);
            }
        }
    }

    @Override
    public final void run() {
        // Does nothing when the inherited handler context is not set.
        if (context == null) {
            return;
        }
        Channel channel = context.channel();
        if (channel.isActive()) {
            MessageSender.send(channel, getMessage(), getDestination());
        } else {
            MessageSender.close(channel, getDestination());
        }
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, ChannelEvent evt) {
        cancelTimeout();
    }

    public abstract long getTimeoutMillis();

    public abstract Message2 getMessage();

    public abstract String getDestination();
}
