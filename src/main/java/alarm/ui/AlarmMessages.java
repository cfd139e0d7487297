/*
 * Turns PresenceHandler callbacks into on-screen messages through BluetoothSettings, formatting
 * string resources with the event's values. A presence tag vibrates the device for 300 ms and a
 * selected reason for 600 ms. The closed and acknowledged messages resolve their text through the
 * notifier's own context rather than the stored one.
 */
package alarm.ui;

import android.content.Context;

import bluetooth.BluetoothSettings;
import app.ui2.MessageUtils;

public final class AlarmMessages implements PresenceHandler.Callbacks {
    public final BluetoothSettings notifier;
    public final Context context;

    public AlarmMessages(BluetoothSettings notifier, Context context) {
        this.notifier = notifier;
        this.context = context;
    }

    @Override public final void onAlarmClosed() {
        notifier.showMessage(2131231264, 2131100543, notifier.context.getString(2131951877));
    }

    @Override public final void onAlarmAcknowledged() {
        notifier.showMessage(2131231264, 2131100543, notifier.context.getString(2131952439));
    }

    @Override public final void onPresenceTag(String n) {
        // The tag value fills the string's format argument.
        String qu = context.getString(2131952334, n);
        notifier.showMessage(2131231254, 2131099704, qu);
        MessageUtils.vibrate2(context, 300L);
    }

    @Override public final void onNoPerson() {
        // This overload takes only a string resource id.
        notifier.showMessage(2131952379);
    }

    @Override public final void onNoCode() {
        notifier.showMessage(2131951788);
    }

    @Override public final void onUnknownTag() {
        String tag = context.getString(2131951787);
        notifier.showMessage(2131231267, 2131100543, tag);
    }

    @Override
    public final void onReasonSelected(String reason) {
        String qu = context.getString(2131952337, reason);
        notifier.showMessage(2131231254, 2131099704, qu);
        MessageUtils.vibrate2(context, 600L);
    }

    @Override
    public final void onPresenceChanged(String oldS, String newS) {
        // The old and new values fill the format arguments in that order.
        String qu = context.getString(2131952332, oldS, newS);
        notifier.showMessage(2131231267, 2131100543, qu);
    }
}
