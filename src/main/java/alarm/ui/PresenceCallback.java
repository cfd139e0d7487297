/*
 * Carries one presence and its source name from PresenceHandler to the reason dialog. A non-empty
 * selected id finishes that presence on the main thread. Selection and dismissal both close the
 * dialog through the handler's AlarmInteractor.
 */
package alarm.ui;

import android.text.TextUtils;

import alarms2.AlarmMessageDialog;

import se.dravavia.tesapp.data.models.Presence;

public final class PresenceCallback
		implements AlarmMessageDialog.MessageListener {
	public final PresenceHandler owner;
	public final Presence presence;
	public final String reason;

	public PresenceCallback(PresenceHandler alarmSender, Presence presence, String reason) {
		this.owner = alarmSender;
		this.presence = presence;
		this.reason = reason;
	}

	@Override
	public final void onDismissed() {
		owner.reasonDialog.onReasonDialogClosed();
	}

	@Override
	public final void onValuesChanged(String selectedId, String selectedText) {
		if (!TextUtils.isEmpty(selectedId)) {
            owner.mainHandler.post(() -> owner.finishPresence(this.presence, selectedId, this.reason));
        }

		owner.reasonDialog.onReasonDialogClosed();
	}
}
