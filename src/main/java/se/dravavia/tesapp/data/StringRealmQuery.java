/*
 * Binds a string to DataManager for two callbacks. withRealm_2 reads one of four values chosen by
 * kind, while withRealm removes the backup visit for that string whatever kind is. The caller
 * supplies the Realm to both.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

public final class StringRealmQuery implements DataManager.ReadValueFromRealm, DataManager.DoWithRealm {
    public final DataManager manager;
    public final String text;
    public final int kind;

    public StringRealmQuery(DataManager manager, String text, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Kind 0 gets the colleague for a forwarded alarm, 1 the alarm actions and 2 the person's
        // locks; 3 and any other value ask whether BT has recommended firmware.
        switch (kind) {
            case 0:
                data = manager.getColleagueForForwardedAlarm(text, realm);
                break;
            case 1:
                data = manager.getAlarmActions(text, realm);
                break;
            case 2:
                data = manager.personLocks(text, realm);
                break;
            default:
                data = manager.hasRecommendedFirmwareForBt(text, realm);
                break;
        }
        return data;
    }

    @Override
    public void withRealm(Realm realm) {
        manager.removeBackupVisit(text, realm);
    }
}
