/*
 * Serves two unrelated lookups keyed by one person identifier. As a Realm reader, `mode` picks
 * whether `withRealm_2` returns the Person or only its alarm code. As an RxJava Function, it turns
 * relay DTOs into PerformerRelay records stamped with this identifier's person id.
 */
package app.callbacks;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.tesrest.model.generaldata.PerformerRelayDto;
import io.reactivex.functions.Function;

// Reads a person (or its alarm code) from Realm, and maps relay DTOs to PerformerRelay records.
public final class PersonRelayMapper implements DataManager.ReadValueFromRealm, Function {
    public final int mode; // withRealm: 0 = the person, otherwise its alarm code
    public final PersonIdentifier identifier;

    public PersonRelayMapper(PersonIdentifier identifier, int mode) {
        this.mode = mode;
        this.identifier = identifier;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        switch (mode) {
            case 0: {
                RealmQuery<Person> query = realm.where(Person.class);
                // Matches the ID exactly with case-sensitive comparison; findFirst returns null
                // when no person matches.
                query.equalTo("ID", identifier.getIdentifier(), Case.SENSITIVE);
                return query.findFirst();
            }
            // Every mode other than 0 comes here.
            default: {
                RealmQuery<Person> query = realm.where(Person.class);
                query.equalTo("ID", identifier.getIdentifier(), Case.SENSITIVE);
                Person person = query.findFirst();
                // Null when no person matches, so callers get null rather than an exception.
                return person == null ? null : person.getAlarmCode();
            }
        }
    }

    @Override
    public Object apply(Object dto) {
        PerformerRelayDto d = (PerformerRelayDto) dto;
        String personId = identifier.getIdentifier();
        // A new PerformerRelay gets the DTO's fields; the person id comes from this mapper's
        // identifier, not from the DTO.
        PerformerRelay relay = new PerformerRelay();
        relay.setPersonId(personId);
        relay.setCreated(d.created);
        relay.setText(d.text);
        relay.setFrom(d.from);
        relay.setId(d.id);
        relay.setAttachmentId(d.attachmentId);
        relay.setAttachmentType(d.attachmentType);
        return relay;
    }
}
