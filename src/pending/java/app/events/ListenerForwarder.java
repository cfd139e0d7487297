/*
 * Captures an event time, a count and a duration, then replays them as one onCountUpdated call on
 * the listener object passed to handle.
 */
package app.events;

import Y0.Consumer;


public final class ListenerForwarder implements Consumer.Action {
    public final PlayerEventListener.EventTime eventTime;
    public final int count;
    public final long durationMs;

    public ListenerForwarder(PlayerEventListener.EventTime eventTime, int count, long durationMs, long otherDurationMs) {
        this.eventTime = eventTime;
        this.count = count;
        this.durationMs = durationMs;
    }

    /**
     * The argument is cast to PlayerEventListener, so an object of any other type throws
     * ClassCastException.
     */
    @Override
    public final void handle(Object obj) {
        PlayerEventListener.EventTime eventTime = this.eventTime;
        ((PlayerEventListener) obj).onCountUpdated(this.count, this.durationMs, eventTime);
    }
}
