/*
 * Single callback that delivers persons three ways at once: a RealmResults of Person, a List of
 * PersonIdentifier and a RealmList of linked Person entries, which the implementer must merge or
 * choose between.
 */
package alarms;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.List;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Person;

public interface PersonListView extends BaseView {
    void showPersons(RealmResults<Person> personRealmBacklinks, List<PersonIdentifier> personIdentifiers, RealmList<Person> linkedPersons);
}
