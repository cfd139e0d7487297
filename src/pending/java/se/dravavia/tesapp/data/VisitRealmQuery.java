package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;

import io.realm.Realm;

/**
 * Reads one value about a visit, chosen by kind. As a write callback it always saves the visit as
 * done, whatever the kind.
 */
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
        switch (kind) {
            // Default sits above case 0, so kinds outside 0 to 8, including negatives, run the
            // schedule check instead of failing.
            default:
            case 0:
                data = DataManager.visitHasScheduleVisit2(manager, visitIdentifier, realm);
                break;
            case 1:
                data = DataManager.queryDepartmentForVisit(manager, visitIdentifier, realm);
                break;
            case 2:
                data = DataManager.isGroupedVisitWithRealm(manager, visitIdentifier, realm);
                break;
            case 3:
                data = DataManager.getPersonListForVisit2(manager, visitIdentifier, realm);
                break;
            case 4:
                data = DataManager.getActionListForVisit2(manager, visitIdentifier, realm);
                break;
            case 5:
                data = DataManager.queryVisitValue(manager, visitIdentifier, realm);
                break;
            case 6:
                data = DataManager.isVisitChanged2(manager, visitIdentifier, realm);
                break;
            case 7:
                data = DataManager.queryVisitExceptionReason(manager, visitIdentifier, realm);
                break;
            case 8:
                data = DataManager.isVisitStarted2(manager, visitIdentifier, realm);
                break;
        }
        // The result type depends on the kind, so the caller must know which type the chosen
        // branch yields.
        return data;
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager.saveVisitDone2(manager, visitIdentifier, realm);
    }
}
