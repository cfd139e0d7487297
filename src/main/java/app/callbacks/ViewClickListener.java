package app.callbacks;

import android.view.View;

import visit.VoiceRecordFragment;

/**
 * While a recording runs, the record button stops it.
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
        fragment.viewPresenter.hideSaving();
    }
}
