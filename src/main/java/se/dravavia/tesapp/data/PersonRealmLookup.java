/*
 * Read callback over a single person identifier. Kind 0 asks DataManager for personTbdnLockCount,
 * and any other kind calls the static getPersonSSNLambda. Both results are returned as a plain
 * Object.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

import io.realm.Realm;

public final class PersonRealmLookup implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final PersonIdentifier personIdentifier;
    public final int kind;

    public PersonRealmLookup(DataManager manager, PersonIdentifier personIdentifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.personIdentifier = personIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        switch (kind) {
            case 0:
                data = manager.personTbdnLockCount(personIdentifier, realm);
                break;
            default:
                // Because the helper is static, the manager must be passed in as its first
                // argument, ahead of the identifier and the Realm.
                data = DataManager.getPersonSSNLambda(manager, personIdentifier, realm);
                break;
        }
        return data;
    }
}
