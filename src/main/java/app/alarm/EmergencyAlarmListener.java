package app.alarm;

import android.text.TextUtils;

import alarms2.AlarmData;
import app.emergency.EmergencyDialogController;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;

/**
 * Watches the unseen emergency alarms. Each one becomes a pending alarm of the controller, and the
 * emergency dialog opens at once while an activity is in front and no dialog shows; otherwise the
 * controller opens it when the app is visible again.
 */
public final class EmergencyAlarmListener implements RealmChangeListener<RealmResults<UnseenEmergencyAlarm>> {
    public final int kind;
    public final EmergencyDialogController controller;

    public EmergencyAlarmListener(int kind, EmergencyDialogController controller) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public void onChange(RealmResults<UnseenEmergencyAlarm> unseenAlarms) {
        for (UnseenEmergencyAlarm unseen : unseenAlarms) {
            Alarm alarm = unseen.getAlarm();
            if (alarm == null) {
                continue;
            }
            String indoorPosition = alarm.getIndoorPositionName();
            String geoCoordinates = alarm.getGeoCoordinates();
            controller.pendingAlarms.add(new AlarmData(alarm.getID(), unseen.getId(), alarm.getTypeDescription(),
                    indoorPosition, alarm.getPersonNameOrCode(), alarm.getSSN(), geoCoordinates,
                    !TextUtils.isEmpty(indoorPosition), !TextUtils.isEmpty(geoCoordinates)));
        }
        if (!controller.pendingAlarms.isEmpty() && !controller.dialogShowing && controller.host.activity != null) {
            controller.showEmergencyDialog();
        }
    }
}
