package transaction;

import android.app.AlarmManager;
import app.tasks.RealmTask;
import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * ForwardAlarmRevokeReceiver's Realm write: takes back an alarm forwarded to a colleague who did
 * not take it in time, as RevokeWorker does through RealmTask 11.
 */
public final class RevokeAlarmTransaction implements DataManager.DoWithRealm {
    public final DataManager dataManager;
    public final String alarmNumber;
    public final AlarmManager state;
    public final int value;

    public RevokeAlarmTransaction(DataManager dataManager, String alarmNumber, AlarmManager state, int value) {
        this.dataManager = dataManager;
        this.alarmNumber = alarmNumber;
        this.state = state;
        this.value = value;
    }

    @Override
    public void withRealm(Realm realm) {
        if (alarmNumber != null) {
            RealmTask.revokeForwarded(dataManager, alarmNumber, realm);
        }
    }
}
