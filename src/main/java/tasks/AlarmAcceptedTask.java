package tasks;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.background.services.AppGcmListenerService;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.AlarmTakenBy;

/**
 * Runs on the data manager's thread when the server pushes "UpdateAlarmAccepted": the alarm is
 * stored as accepted by the colleague who took it, as the MQTT accepted topic does, and its
 * reminder is cancelled. Kind 4 is the push service's variant, the only one created.
 */
public final class AlarmAcceptedTask implements Runnable {
    public final int kind;
    public final AppGcmListenerService service;
    public final AlarmTakenBy taken;

    public AlarmAcceptedTask(int kind, AppGcmListenerService service, AlarmTakenBy taken) {
        this.kind = kind;
        this.service = service;
        this.taken = taken;
    }

    @Override
    public void run() {
        DataManager dataManager = service.getDataManager();
        AlarmIdentifier alarmId = new AlarmIdentifier(taken.getAlarmId());
        // An alarm this device never received is left alone.
        if (dataManager.getAlarmRecord(alarmId) == null) {
            return;
        }
        // The responder is stored before the status switches to Accepted.
        dataManager.saveAlarmResponsePerson(alarmId, taken.getTakenBy());
        dataManager.saveAlarmStatus(alarmId, AlarmStatus.Accepted);
        service.getPingController().cancelAlarmReminder(taken.getAlarmId());
    }
}
