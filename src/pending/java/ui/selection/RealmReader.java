package ui.selection;

import io.realm.Realm;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Attachment;
import io.reactivex.functions.Function;

/**
 * One class serves two interfaces. kind picks the query in withRealm, and apply ignores kind.
 */
public final class RealmReader implements DataManager.ReadValueFromRealm, Function {
    public final int kind;
    public final DataManager manager;

    public RealmReader(DataManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object apply(Object t) {
        // Only Attachment arguments are valid; any other type fails the cast.
        return manager.copyToRealmOrUpdate((Attachment) t);
    }

    @Override
    public Object withRealm_2(Realm realm) {
        // There is no case 1, so kind 1 and any unlisted value fall through to the gate count.
        switch (kind){
            // Only this case calls an instance method; the others pass the manager to static
            // helpers.
            case 0:
                return manager.getInactives(realm);

            case 2:
                return manager.personsWithBatteryWarningLocksSorted( realm );
            case 3:
                return DataManager.callGetRecommendedAceFirmwareVersion( manager, realm );
            case 4:
                return manager.recommendedBtFirmwareVersion( realm );
            case 5:
                return manager.inactives( realm );
            case 6:
                return manager.locksForDepartment( realm );
            case 7:
                return manager.personsWithoutLocksCount( realm );
            default:
                return manager.personsWithGateCount( realm );
        }
    }
}
