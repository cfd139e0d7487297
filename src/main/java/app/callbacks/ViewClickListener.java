package app.callbacks;

import android.view.View;

import visit.VoiceRecordFragment;

/**
 * Once a recording is signed, the action button asks to save it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final VoiceRecordFragment fragment;

    public ViewClickListener(int kind, VoiceRecordFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.showSaveDialog();
    }
}
