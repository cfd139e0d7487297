/*
 * Read callback over a visit identifier that answers, chosen by kind, whether the visit is
 * planned, whether it is stopped, or what its start date is.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;

import io.realm.Realm;

public final class VisitIdentifierRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final VisitIdentifier visitIdentifier;
    public final int kind;

    public VisitIdentifierRealmQuery(DataManager manager, VisitIdentifier visitIdentifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.visitIdentifier = visitIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Kind 1 goes through a static helper that takes the manager as an argument; 2 and any
        // other value return the start date.
        switch (kind) {
            case 0:
                data = manager.isVisitPlanned(visitIdentifier, realm);
                break;
            case 1:
                data = DataManager.isVisitStoppedLambda(manager, visitIdentifier, realm);
                break;
            default:
                data = manager.visitStartDateWithRealm(visitIdentifier, realm);
                break;
        }
        return data;
    }
}
