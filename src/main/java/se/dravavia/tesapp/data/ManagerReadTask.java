/*
 * Reads one DataManager value from a Realm, using only the Realm and no identifier.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

public final class ManagerReadTask implements DataManager.ReadValueFromRealm {
    public final int kind;
    public final DataManager manager;

    public ManagerReadTask(final DataManager manager, final int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final Object withRealm_2(final Realm realm) {
        final int kind = this.kind;
        final DataManager manager = this.manager;
        // Kind 0 returns personsWithBatteryWarningLocksCount; any other value returns
        // locksForDepartment.
        switch (kind) {
            default: {
                return manager.locksForDepartment(realm);
            }
            case 0: {
                return manager.personsWithBatteryWarningLocksCount(realm);
            }
        }
    }
}
