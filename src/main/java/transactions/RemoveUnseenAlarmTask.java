package transactions;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * Removes the unseen emergency alarm with the given device alarm id.
 */
public final class RemoveUnseenAlarmTask implements DataManager.DoWithRealm {
    public final String deviceAlarmId;

    public RemoveUnseenAlarmTask(String deviceAlarmId) {
        this.deviceAlarmId = deviceAlarmId;
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager.lambda$removeUnseenEmergencyAlarm$220(deviceAlarmId, realm);
    }
}
