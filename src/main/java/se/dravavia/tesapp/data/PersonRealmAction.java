/*
 * Binds a DataManager and a person identifier so that one object can serve two Realm callbacks.
 * withRealm_2 returns whatever createVisit gives back for the person, while withRealm removes the
 * relay. Neither method uses a kind code, and the caller owns the Realm.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

import io.realm.Realm;

public final class PersonRealmAction implements DataManager.CreateWithRealm, DataManager.DoWithRealm {
    public final DataManager manager;
    public final PersonIdentifier personIdentifier;

    public PersonRealmAction(DataManager manager, PersonIdentifier personIdentifier) {
        this.manager = manager;
        this.personIdentifier = personIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return manager.createVisit(personIdentifier, realm);
    }

    @Override
    public void withRealm(Realm realm) {
        manager.removeRelay(personIdentifier, realm);
    }
}
