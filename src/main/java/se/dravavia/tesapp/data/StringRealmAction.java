/*
 * Implements three Realm callbacks over a single string. withRealm_3 asks for BT locks without
 * recommended firmware, and withRealm_2 looks up a person record by RFID or a lock by serial
 * number depending on kind. withRealm calls the seen-all-from helper. Only withRealm_2 reads kind.
 */
package se.dravavia.tesapp.data;

import io.realm.RealmResults;

import io.realm.Realm;

public final class StringRealmAction implements DataManager.ReadValueFromRealm, DataManager.DoWithRealm, DataManager.ReadFromRealm {
    public final DataManager manager;
    public final String text;
    public final int kind;

    /**
     * The macAddress argument is stored as text, and that same value reaches all three callbacks.
     */
    public StringRealmAction(DataManager manager, String macAddress, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.text = macAddress;
    }

    @Override
    public RealmResults withRealm_3(Realm realm) {
        return manager.getBtLocksWithoutRecommendedFirmware(text, realm);
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        switch (kind) {
            case 0:
                data = manager.personRecordByRfid(text, realm);
                break;
            default:
                data = manager.lockWithSerialNumber(text, realm);
                break;
        }
        return data;
    }

    @Override
    public void withRealm(Realm realm) {
        manager._lambda$seenAllFrom$207(text, realm);
    }
}
