/*
 * Defines a listener for media playback events whose callbacks all default to doing nothing, so
 * implementers override only the ones they need. EventTime is an immutable snapshot of timing,
 * timeline and period data with value equality. Events pairs a FlagSet of event constants with one
 * EventTime per flagged event, and onEvents hands such a set to the listener together with the
 * player.
 */
package app.events;

import android.util.SparseArray;

import androidx.media3.common.PlaybackException;

import compat.ObjectUtils;


import java.util.Arrays;
import java.util.Objects;

import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.MediaLoadData;

public interface PlayerEventListener {
    default void onPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    default void onDecoderCounters(DecoderCounters decoderCounters) {
    }

    default void onPlayerError(PlaybackException error) {
    }

    default void onPlaybackState(int state) {
    }

    default void onPositionDiscontinuity(int reason, long newPosition, EventTime eventTime) {
    }

    default void onMediaLoad(EventTime eventTime, MediaLoadData mediaLoadData) {
    }

    default void onTrackSelectionChanged(MediaLoadData trackSelections) {
    }

    default void onEvents(Player player, Events events) {
    }

    /**
     * Contains information about an event.
     */
    final class EventTime {
        /**
         * All fields are final and set only by the constructor, so an EventTime never changes
         * after creation and its equals and hashCode results stay stable, for example while it is
         * a map key.
         */
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final long eventPositionMs;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long currentPositionMs;
        public final long totalBufferedDurationMs;

        public EventTime(
                long realtimeMs,
                Timeline timeline,
                int windowIndex,
                MediaSource.MediaPeriodId mediaPeriodId,
                long eventPositionMs,
                Timeline currentTimeline,
                int currentWindowIndex,
                MediaSource.MediaPeriodId currentMediaPeriodId,
                long currentPositionMs,
                long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compares exact classes rather than using instanceof; because EventTime is final, the
            // two checks agree here.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            EventTime other = (EventTime) obj;
            // All ten fields must match: the six primitive fields use ==, while the four object
            // fields go through ObjectUtils.equal.
            return realtimeMs == other.realtimeMs
                    && windowIndex == other.windowIndex
                    && eventPositionMs == other.eventPositionMs
                    && currentWindowIndex == other.currentWindowIndex
                    && currentPositionMs == other.currentPositionMs
                    && totalBufferedDurationMs == other.totalBufferedDurationMs
                    && ObjectUtils.equal(timeline, other.timeline)
                    && ObjectUtils.equal(mediaPeriodId, other.mediaPeriodId)
                    && ObjectUtils.equal(currentTimeline, other.currentTimeline)
                    && ObjectUtils.equal(currentMediaPeriodId, other.currentMediaPeriodId);
        }

        @Override
        public int hashCode() {
            // Hashes the same ten fields that equals compares, so equal EventTimes get equal hash
            // codes; the primitives are boxed into the array, and Arrays.hashCode counts a null
            // element as 0.
            return Arrays.hashCode(
                    new Object[]{
                            realtimeMs,
                            timeline,
                            windowIndex,
                            mediaPeriodId,
                            eventPositionMs,
                            currentTimeline,
                            currentWindowIndex,
                            currentMediaPeriodId,
                            currentPositionMs,
                            totalBufferedDurationMs
                    });
        }
    }

    /**
     * A set of events with the {@link EventTime} of each.
     */
    final class Events {
        /**
         * Holds the event constants in this set; contains answers from it alone.
         */
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        /**
         * Creates the event set.
         *
         * @param flags      The {@link FlagSet} containing the included events.
         * @param eventTimes A map from event constants to their {@link EventTime}. Every event
         *                   contained in {@code flags} must have an entry.
         */
        public Events(FlagSet flags, SparseArray<EventTime> eventTimes) {
            this.flags = flags;
            // Builds a fresh SparseArray sized to the flag count, so the stored map holds only
            // events named in flags. Extra entries in the caller's array are dropped, and later
            // puts into that array do not reach this object.
            SparseArray<EventTime> eventTimesCopy = new SparseArray<>(flags.size());
            for (int i = 0; i < flags.size(); i++) {
                int event = flags.get(i);
                // Throws NullPointerException when a flagged event has no EventTime; for flags {2,
                // 5} and an array holding only key 2, construction fails on 5.
                eventTimesCopy.append(event, Objects.requireNonNull(eventTimes.get(event)));
            }
            this.eventTimes = eventTimesCopy;
        }

        /**
         * Returns whether the set contains the specified event.
         */
        public boolean contains(int event) {
            // Checks only the flags; since the constructor required an entry for every flagged
            // event, a true result means eventTimes.get(event) is non-null.
            return flags.contains(event);
        }
    }
}
