/*
 * Read callback keyed by a single string that returns one of four results from DataManager by
 * kind: a visit to approve, an alarm, a person found by RFID in a department, or a person
 * identifier.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

public final class StringValueRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final String text;
    public final int kind;

    public StringValueRealmQuery(DataManager manager, String text, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Case 2 uses a static helper given the manager explicitly; kind 3 and any other unmatched
        // code fall to personIdentifier.
        switch (kind) {
            case 0:
                data = manager.getVisitToApprove(text, realm);
                break;
            case 1:
                data = manager.getAlarm(text, realm);
                break;
            case 2:
                data = DataManager.getPersonByRfidInDepartmentLambda(manager, text, realm);
                break;
            default:
                data = manager.personIdentifier(text, realm);
                break;
        }
        return data;
    }
}
