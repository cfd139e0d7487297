/*
 * Binds a visit identifier to DataManager for both reading and writing, with one kind code
 * steering each side separately. withRealm_2 and withRealm match different numbers, so the same
 * code selects unrelated branches in the two methods. The caller supplies the Realm.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;

import io.realm.Realm;

public final class VisitIdentifierRealmAction implements DataManager.DoWithRealm, DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final VisitIdentifier visitIdentifier;
    public final int kind;

    public VisitIdentifierRealmAction(DataManager manager, VisitIdentifier visitIdentifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.visitIdentifier = visitIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // The read side matches 1, 2 and 5; any other kind, including 0, 3 and 4, reads the visit
        // department.
        switch (kind) {
            case 1:
                data = manager.isVisitInactive(visitIdentifier, realm);
                break;
            case 2:
                data = manager.personForVisit(visitIdentifier, realm);
                break;
            case 5:
                data = manager.getActionsForVisit(visitIdentifier, realm);
                break;
            default:
                data = manager.visitDepartment(visitIdentifier, realm);
                break;
        }
        return data;
    }

    @Override
    public void withRealm(Realm realm) {
        // The write side matches 0 and 3; any other kind, including 1, 2 and 5, soft-removes the
        // visit. Kind 4 therefore means visitDepartment when read but softRemoveVisit when
        // written.
        switch (kind) {
            case 0:
                manager.deleteOrUndoVisit(visitIdentifier, realm);
                break;
            case 3:
                manager.backupVisit(visitIdentifier, realm);
                break;
            default:
                manager.softRemoveVisit(visitIdentifier, realm);
                break;
        }
    }
}
