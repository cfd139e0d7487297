package tasks;

import app.tasks.RealmTask;
import se.dravavia.tesapp.background.services.AlarmRevokeService;

/**
 * Runs on the data manager thread for AlarmRevokeService; kind 7 revokes the received alarm
 * nobody took in time, as RevokeWorker does through RealmTask 7.
 */
public final class AlarmRevokeTask implements Runnable {
    public final int kind;
    public final AlarmRevokeService service;
    public final String alarmNumber;

    public AlarmRevokeTask(int kind, AlarmRevokeService service, String alarmNumber) {
        this.kind = kind;
        this.service = service;
        this.alarmNumber = alarmNumber;
    }

    @Override
    public void run() {
        if (kind == 7 && alarmNumber != null) {
            service.mDataManager.doWithRealm(realm -> RealmTask.revokeReceived(service.mDataManager, alarmNumber, realm));
        }
    }
}
