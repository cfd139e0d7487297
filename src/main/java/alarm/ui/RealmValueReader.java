package alarm.ui;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;

/**
 * Reads one value per kind inside a Realm. The result type depends on kind, so callers cast it to
 * what that kind returns.
 */
public final class RealmValueReader
		implements DataManager.ReadValueFromRealm {
	public final PersonIdentifier personIdentifier;
	public final int kind;

	public RealmValueReader(PersonIdentifier personIdentifier, int kind) {
		this.kind = kind;
		this.personIdentifier = personIdentifier;
	}

	@Override
    public final Object withRealm_2(Realm realm) {
        // Kind 0, the only one the app creates, looks a person up by exact-case ID and returns
        // their alarm code; the other kinds are in RealmValueReaderCopies.
        return switch (kind) {
            default -> {
                RealmQuery<Person> query = realm.o0(Person.class);
                query.j("ID", personIdentifier.getIdentifier(), Case.SENSITIVE);
                Person person = query.m();
                yield person != null ? person.getAlarmCode() : null;
            }
        };
	}
}
