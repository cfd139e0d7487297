package tasks;

import io.realm.Case;
import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;

/**
 * Reads a person by id; kind 3 gives its identifier, or null when the person is not stored.
 */
public final class PersonIdRealmTask implements DataManager.ReadValueFromRealm<Object> {
    public final String personId;
    public final int kind;

    public PersonIdRealmTask(String personId, int kind) {
        this.personId = personId;
        this.kind = kind;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Person person = realm.where(Person.class).equalTo("ID", personId, Case.SENSITIVE).findFirst();
        return person != null ? new PersonIdentifier(person) : null;
    }
}
