/*
 * Implements DataManager's read-from-Realm callback. Given an open Realm, it returns whatever the
 * manager finds for the identifier's device address.
 */
package app.lock;

import io.realm.Realm;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

public final class LockRealmTask implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final LockIdentifier identifier;
    public final int kind;

    public LockRealmTask(DataManager manager, LockIdentifier identifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identifier = identifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object response;
        // kind is stored, but every value takes the default branch, so the lookup is the same for
        // any kind.
        switch (kind) {
            default:
                final String address = identifier.getDeviceAddress();
                response = manager.getLockRecord(realm, address);
                break;
        }
        return response;
    }
}
