/*
 * Binds a DataManager and an array of alarm statuses into a ReadFromRealm callback. Its single
 * method picks one of three alarm queries by the kind code fixed at construction. The caller
 * supplies the Realm, which is passed straight through and never closed here.
 */
package se.dravavia.tesapp.data;

import io.realm.RealmResults;

import se.dravavia.android.network.dtos.AlarmStatus;

import io.realm.Realm;

public final class AlarmStatusesRealmQuery implements DataManager.ReadFromRealm {
    public final DataManager manager;
    public final AlarmStatus[] alarmStatuses;
    public final int kind;

    public AlarmStatusesRealmQuery(DataManager manager, AlarmStatus[] alarmStatuses, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.alarmStatuses = alarmStatuses;
    }

    @Override
    public RealmResults withRealm_3(Realm realm) {
        RealmResults query;
        // Kind 0 gives the alarm list and 1 the history; any other value, for example 7 or -1,
        // falls to the non-emergency query.
        switch (kind) {
            case 0:
                query = manager.getAlarms(alarmStatuses, realm);
                break;
            case 1:
                query = manager.getAlarmHistory(alarmStatuses, realm);
                break;
            default:
                query = manager.nonEmergencyAlarms(alarmStatuses, realm);
                break;
        }
        return query;
    }
}
