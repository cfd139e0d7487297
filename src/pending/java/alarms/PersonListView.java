package alarms;

import io.realm.Q_2;
import io.realm.a0_2;

import java.util.List;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;

/**
 * All three collections arrive in one call; there is no separate update for any one of them.
 */
public interface PersonListView extends BaseView {
    void showPersons(a0_2<Person> personRealmBacklinks, List<PersonIdentifier> personIdentifiers, Q_2<Person> linkedPersons);
}
