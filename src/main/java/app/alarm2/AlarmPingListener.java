package app.alarm2;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.workflow.PermissionChecker;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmDto;
import se.dravavia.tesapp.tesrest.tes.SchedulePingListener;
import timber.log.Timber;

/**
 * Takes in the alarm list a DM80 reports, from alarms/list or a scheduled ping: alarms not seen
 * before are stored, sounded with their priority's alarm sound and shown on the alarm screen. An
 * answered ping also re-arms the check that the server is still heard from.
 */
public final class AlarmPingListener implements SchedulePingListener {
    public final DataManager dataManager;
    public final Context context;
    public final AlarmController alarmController;
    public final ReminderManager reminderManager;
    public final PermissionChecker permissions;

    public AlarmPingListener(DataManager dataManager, Context context, AlarmController alarmController,
                             ReminderManager reminderManager, PermissionChecker permissions) {
        this.dataManager = dataManager;
        this.context = context;
        this.alarmController = alarmController;
        this.reminderManager = reminderManager;
        this.permissions = permissions;
    }

    @Override
    public final void gotResponse(List<AlarmDto> alarms, String dm80Uuid) {
        schedulePing();
        put(dm80Uuid, alarms);
    }

    public final void schedulePing() {
        reminderManager.scheduleConnectionCheck();
    }

    /**
     * A revoked alarm needs no reminder any more.
     */
    public final void remove(String alarmId) {
        reminderManager.cancelAlarmReminder(alarmId);
    }

    public final void put(String dm80Uuid, List<AlarmDto> alarms) {
        if (alarms == null || !permissions.hasModule(Module.Alarm)) {
            return;
        }
        ArrayList<Alarm> received = new ArrayList<>();
        Alarm mostUrgent = null;
        for (AlarmDto dto : alarms) {
            // Alarms already stored keep their local state (accepted, rejected, presence).
            if (dataManager.getAlarm(dto.alarmId) != null) {
                continue;
            }
            Person person = dto.personInfo == null ? null
                    : dataManager.readValueFromRealm(realm -> dataManager.getPerson(realm, dto.personInfo.id));
            Alarm alarm = new Alarm(dto, person, dm80Uuid, System.currentTimeMillis());
            received.add(alarm);
            if (mostUrgent == null || alarm.getPriority() < mostUrgent.getPriority()) {
                mostUrgent = alarm;
            }
        }
        if (mostUrgent == null) {
            return;
        }
        Timber.i("%d new alarms from %s", received.size(), dm80Uuid);
        for (Alarm stored : dataManager.copyToRealmOrUpdate(received)) {
            // a colleague's emergency alarm: EmergencyDialogController shows it in its dialog
            if (stored.isEmergency()) {
                dataManager.copyToRealmOrUpdate(new UnseenEmergencyAlarm(stored));
            }
        }

        AlarmSound sound = dataManager.getAlarmSound(mostUrgent.getPriority());
        if (sound != null && sound.isSound() && AlarmController.isPlayable(sound) && sound.getVolume() > 0) {
            alarmController.play(60000, sound.getVolume(), mostUrgent.getPriority(), sound.getUri(),
                    new AlarmIdentifier(mostUrgent.getID()), true);
        }
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        reminderManager.scheduleAlarmWork();
    }
}
