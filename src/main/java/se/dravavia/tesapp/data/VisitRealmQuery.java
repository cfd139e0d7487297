/*
 * Binds a visit identifier to DataManager for nine read queries selected by kind. It also provides
 * one write that saves the visit as done regardless of kind. The caller supplies the Realm and
 * gets each read result back as an Object.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;

import io.realm.Realm;

public final class VisitRealmQuery implements DataManager.DoWithRealm, DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final VisitIdentifier visitIdentifier;
    public final int kind;

    public VisitRealmQuery(DataManager manager, VisitIdentifier visitIdentifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.visitIdentifier = visitIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // The default label shares case 0's body, so a kind outside 0 through 8, such as 12 or -1,
        // asks whether the visit has a schedule visit rather than failing.
        switch (kind) {
            default:
            case 0:
                data = DataManager.visitHasScheduleVisitLambda(manager, visitIdentifier, realm);
                break;
            case 1:
                data = manager.getDepartmentForVisit(visitIdentifier, realm);
                break;
            case 2:
                data = manager.isVisitGrouped(visitIdentifier, realm);
                break;
            case 3:
                data = manager.personListForVisit(visitIdentifier, realm);
                break;
            case 4:
                data = manager.getActionListForVisit(visitIdentifier, realm);
                break;
            case 5:
                data = manager.visitExceptionId(visitIdentifier, realm);
                break;
            case 6:
                data = manager.isVisitChangedWithRealm(visitIdentifier, realm);
                break;
            case 7:
                data = manager.visitExceptionReason(visitIdentifier, realm);
                break;
            case 8:
                data = manager.isVisitStarted(visitIdentifier, realm);
                break;
        }
        return data;
    }

    @Override
    public void withRealm(Realm realm) {
        // Calls a static helper with the manager passed in explicitly; kind plays no part in this
        // write.
        DataManager.saveVisitDoneLambda(manager, visitIdentifier, realm);
    }
}
