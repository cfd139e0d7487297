/*
 * Reads one lock attribute from a Realm for a LockIdentifier, choosing the DataManager call by
 * kind and returning the result as an Object.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.identifier.LockIdentifier;

public final class LockReadTask implements DataManager.ReadValueFromRealm {
    public final int kind;
    public final LockIdentifier identifier;
    public final DataManager manager;

    public LockReadTask(final DataManager manager, final LockIdentifier identifier, final int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identifier = identifier;
    }

    @Override
    public final Object withRealm_2(final Realm realm) {
        // Kind 0 reads the TBDN, 1 the recommended firmware version, 2 the battery level, and any
        // other value, such as 3, the description; kinds 0 and 2 go through static methods that
        // take the manager.
        switch (this.kind) {
            default: {
                return this.manager.description(this.identifier, realm);
            }
            case 2: {
                return DataManager.getLockBattLevelLambda(this.manager, this.identifier, realm);
            }
            case 1: {
                return this.manager.recommendedFirmwareVersion(this.identifier, realm);
            }
            case 0: {
                return DataManager.getLockTBDNLambda(this.manager, this.identifier, realm);
            }
        }
    }
}
