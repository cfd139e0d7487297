/*
 * Wraps one alarm identifier so DataManager can run either of two Realm operations on it.
 * withRealm_2 reads that alarm's status and withRealm deletes the forwarded alarm. Neither method
 * branches, and the caller supplies the Realm, which is passed on unchanged.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.AlarmIdentifier;

import io.realm.Realm;

public final class AlarmIdentifierRealmAction implements DataManager.DoWithRealm, DataManager.ReadValueFromRealm {
    public final AlarmIdentifier alarmIdentifier;

    public AlarmIdentifierRealmAction(AlarmIdentifier alarmIdentifier) {
        this.alarmIdentifier = alarmIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return DataManager.getAlarmStatus(alarmIdentifier, realm);
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager.deleteForwardedAlarm(alarmIdentifier, realm);
    }
}
