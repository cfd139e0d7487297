package visit;

import android.view.View;

/**
 * Kind 0 is the stop button shown while the recording plays; kind 1 is the dialog's send button.
 */
public final class RecordActionListener implements View.OnClickListener {
    public final VoiceRecordFragment fragment;
    public final int kind;

    public RecordActionListener(VoiceRecordFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        ActionSenderPresenter presenter = (ActionSenderPresenter) fragment.viewPresenter;
        if (kind == 0) {
            presenter.toggleRecording();
        } else {
            presenter.sendRecording();
        }
    }
}
