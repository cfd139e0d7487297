/*
 * Receives the reason dialog's result for one presence. Dismissing notifies the interactor, and a
 * non-empty first value finishes the presence with that value as reason. The stored string is the
 * alarm source name, which is passed to finishPresence as its source.
 */
package app.obrevia;

import android.text.TextUtils;

import alarms2.AlarmMessageDialog;


import se.dravavia.tesapp.data.models.Presence;

public final class ReasonSelectionCallback implements AlarmMessageDialog.MessageListener {
    public final ObreViaPresenterImpl presenter;
    public final Presence presence;
    public final String reason;

    public ReasonSelectionCallback(ObreViaPresenterImpl obreViaPresenterImpl, Presence presence2, String str) {
        this.presenter = obreViaPresenterImpl;
        this.presence = presence2;
        this.reason = str;
    }

    @Override
    public final void onDismissed() {
        presenter.alarmInteractor.onReasonDialogClosed();
    }

    @Override
    public final void onValuesChanged(String str, String str2) {
        if (!TextUtils.isEmpty(str)) {
            // Posting through the main-looper handler runs finishPresence, which updates the view,
            // on the main thread.
            presenter.mainHandler.post(() -> presenter.finishPresence(presence, str, reason));
        }
    }
}
