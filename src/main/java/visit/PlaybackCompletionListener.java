package visit;

import android.media.MediaPlayer;

/** The recording has played to its end: the presenter stops the playback as the stop button does. */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VoiceRecordFragment fragment;

    public PlaybackCompletionListener(VoiceRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        ((ActionSenderPresenter) fragment.viewPresenter).toggleRecording();
    }
}
