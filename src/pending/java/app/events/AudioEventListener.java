/*
 * Declares one listener contract with no method bodies. It merges the Player, media-source,
 * TransferMonitor and a_2 callback types with extra audio, video, decoder, error and lifecycle
 * callbacks. None of the methods declared here has a default body, so adding one here forces a
 * change in every implementation.
 */
package app.events;

import android.os.Looper;



import upstream.TransferMonitor;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

/**
 * One object receives every callback kind, since this extends the listener types from the media
 * packages and TransferMonitor together.
 */
public interface AudioEventListener
    extends Player.Listener, MediaSourceEventListener, TransferMonitor.InstrumentedDiffUtilCallback,
        androidx.media3.exoplayer.drm.a_2 {
    void updateMediaPeriodQueue(com.google.common.collect.j_2 queue,
            MediaSource.MediaPeriodId mediaPeriodId);

    /**
     * Errors here are typed as the broad Exception, so callers can pass any checked or unchecked
     * exception.
     */
    void onAudioSinkError(Exception error);

    void onAudioPositionAdvancing(long timeMs);

    void onAudioCodecError(Exception error);

    void onVideoCodecError(Exception error);

    void addListener(EventSubscriber listener);

    void setPlayer(Player player, Looper looper);

    /**
     * output is typed Object, so the declaration puts no limit on the kind of render target
     * passed.
     */
    void onRenderedFirstFrame(long renderTimeMs, Object output);

    void onAudioEnabled(DecoderCounters counters);

    void onAudioDisabled(DecoderCounters counters);

    /**
     * Takes the same parameter list as onVideoDecoderInitialized, so keep the two in step when
     * changing either.
     */
    void onAudioDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onAudioDecoderReleased(String decoderName);

    /**
     * bufferSizeMs and elapsedSinceLastFeedMs are in milliseconds, while bufferSize carries no
     * time unit.
     */
    void onAudioUnderrun(int bufferSize, long bufferSizeMs, long elapsedSinceLastFeedMs);

    void onDroppedFrames(int count, long elapsedMs);

    void onVideoDecoderInitialized(long initializedTimestampMs, long initializationDurationMs, String decoderName);

    void onVideoEnabled(DecoderCounters counters);

    void notifySeekStarted();

    void onVideoDecoderReleased(String decoderName);

    void release();

    /**
     * totalOffsetUs is in microseconds, unlike the millisecond timing arguments elsewhere in this
     * interface.
     */
    void onVideoFrameProcessingOffset(int frameCount, long totalOffsetUs);

    /**
     * Same signature as onVideoInputFormatChanged; each Format arrives with a
     * DecoderReuseEvaluation.
     */
    void onAudioInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    void onVideoInputFormatChanged(Format format, DecoderReuseEvaluation evaluation);

    void onVideoDisabled(DecoderCounters counters);
}
