/*
 * Read callback that answers one question about a single lock through DataManager. The question is
 * chosen once by kind: the persons on the lock, its serial number, or its upgrade address. Because
 * kind is final, one instance always takes the same branch, and the caller's Realm is handed on
 * unchanged.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

import io.realm.Realm;

public final class LockIdentifierRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final LockIdentifier lockIdentifier;
    public final int kind;

    public LockIdentifierRealmQuery(DataManager manager, LockIdentifier lockIdentifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.lockIdentifier = lockIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Only 0 and 1 are matched exactly; every other kind, such as 2 or 9, reaches
        // upgradeLockAddress.
        switch (kind) {
            case 0:
                data = manager.personsOnLock(lockIdentifier, realm);
                break;
            case 1:
                data = manager.serialNumber(lockIdentifier, realm);
                break;
            default:
                data = manager.upgradeLockAddress(lockIdentifier, realm);
                break;
        }
        return data;
    }
}
