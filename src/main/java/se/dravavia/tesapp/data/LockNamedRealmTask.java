/*
 * Runs one of two static DataManager lock setters in a Realm, giving it the manager, a
 * LockIdentifier and a string.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

public final class LockNamedRealmTask implements DataManager.DoWithRealm {
    public final int kind;
    public final DataManager manager;
    public final LockIdentifier identifier;
    public final String name;

    public LockNamedRealmTask(final DataManager manager, final LockIdentifier identifier, final String name, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identifier = identifier;
        this.name = name;
    }

    @Override
    public final void withRealm(final Realm realm) {
        // Kind 0 calls setLockDescriptionLambda and every other value calls
        // setLockSerialNumberLambda. These static methods take the manager as an explicit first
        // argument instead of being called on it.
        switch (this.kind) {
            default: {
                DataManager.setLockSerialNumberLambda(this.manager, this.identifier, this.name, realm);
                return;
            }
            case 0: {
                DataManager.setLockDescriptionLambda(this.manager, this.identifier, this.name, realm);
                return;
            }
        }
    }
}
