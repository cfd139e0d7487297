/*
 * Read callback over a single person identifier that returns, by kind, the performer relay, the
 * upcoming visits, or the result of getPersonalLocksWithoutMedLambda from DataManager. Kind is
 * final, so one instance always answers the same question, and the Realm comes from the caller.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

import io.realm.Realm;

public final class PersonRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final PersonIdentifier personIdentifier;
    public final int kind;

    public PersonRealmQuery(DataManager manager, PersonIdentifier personIdentifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.personIdentifier = personIdentifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Any kind beyond 0 and 1 falls to the static helper, which takes the manager as an
        // explicit argument.
        switch (kind) {
            case 0:
                data = manager.performerRelay(personIdentifier, realm);
                break;
            case 1:
                data = manager.upcomingVisitsForPerson(personIdentifier, realm);
                break;
            default:
                data = DataManager.getPersonalLocksWithoutMedLambda(manager, personIdentifier, realm);
                break;
        }
        return data;
    }
}
