/*
 * Read callback that needs no key beyond the Realm; it runs one of five DataManager person or
 * alarm list queries chosen by kind. Two of these are static helpers that take the manager as an
 * argument, and the other three are instance methods.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

public final class ScheduledRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final int kind;

    public ScheduledRealmQuery(DataManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object query;
        // Kinds 0 through 3 are matched exactly; 4 and any other value, such as 10, yield the
        // sorted list of persons with battery-warning locks.
        switch (kind) {
            case 0:
                query = DataManager.getAlarmsWithoutPresenceCountLambda(manager, realm);
                break;
            case 1:
                query = manager.personsWithLocksSorted(realm);
                break;
            case 2:
                query = manager.getScheduledVisitsFilterStartedWithRealm(realm);
                break;
            case 3:
                query = DataManager.getPersonsWithGateLambda(manager, realm);
                break;
            default:
                query = manager.realmPersonsWithBatteryWarningLocksSorted(realm);
                break;
        }
        return query;
    }
}
