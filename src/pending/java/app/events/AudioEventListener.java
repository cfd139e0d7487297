package app.events;

import android.os.Looper;

import androidx.media3.common.p_2;

import decoder.DecoderCounters;
import decoder.DecoderReuseEvaluation;

import upstream.TransferMonitor;

/**
 * One object receives every callback kind, since this extends the listener types from the media
 * packages and TransferMonitor together.
 */
public interface AudioEventListener
    extends p_2.c_2, androidx.media3.exoplayer.source.i_2, TransferMonitor.InstrumentedDiffUtilCallback,
        androidx.media3.exoplayer.drm.a_2 {
    void updateMediaPeriodQueue(com.google.common.collect.j_2 queue,
            androidx.media3.exoplayer.source.h_2.b_2 mediaPeriodId);

    void onAudioSinkError(Exception error);

    void onAudioPositionAdvancing(long timeMs);

    void onAudioCodecError(Exception error);

    void onVideoCodecError(Exception error);

    void addListener(EventSubscriber listener);

    void setPlayer(p_2 player, Looper looper);

    void onRenderedFirstFrame(long renderTimeMs, Object output);

    void onAudioEnabled(DecoderCounters counters);

    void onAudioDisabled(DecoderCounters counters);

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

    void onAudioInputFormatChanged(androidx.media3.common.i_2 format, DecoderReuseEvaluation evaluation);

    void onVideoInputFormatChanged(androidx.media3.common.i_2 format, DecoderReuseEvaluation evaluation);

    void onVideoDisabled(DecoderCounters counters);
}
