/*
 * Receives MediaRecorder info events for a VoiceRecordFragment recording; when the file-size cap
 * set in writeDocument is reached it calls hideSaving on the fragment's presenter and ignores
 * every other event.
 */
package visit;

import android.media.MediaRecorder;

import app.view.ProgressView;
import ui.BaseViewFragment;

public final class RecorderInfoListener implements MediaRecorder.OnInfoListener {

    public final VoiceRecordFragment owner;

    public RecorderInfoListener(VoiceRecordFragment voiceRecordFragment) {

        this.owner = voiceRecordFragment;

    }

    @Override

    public final void onInfo(MediaRecorder mr, int what, int extra) {

        BaseViewFragment fragment = this.owner;

        // 801: maximum file size reached
        if (what == 801) {

            ((ProgressView) fragment.viewPresenter).hideSaving();

        }

    }

}
