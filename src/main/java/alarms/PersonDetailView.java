/*
 * Person detail screen contract with show, hide and loading calls, and callbacks for save, delete,
 * load, change and error.
 */
package alarms;

import io.realm.RealmList;
import io.realm.RealmResults;

import se.dravavia.tesapp.data.models.Person;

public interface PersonDetailView extends BaseView {
    void showPersonDetails();
    void hidePersonDetails();
    void showPersonLoading();
    /**
     * Results arrive as a RealmResults of Person, with the support persons as a separate
     * RealmList.
     */
    void showPersonResults(RealmResults<Person> personRealmBacklinks, RealmList<Person> supportPersons);

    void onPersonSaved();
    void onPersonDeleted();
    void onPersonError();
    void onPersonLoaded();
    void onPersonChanged();

    void showPersonPhoto();

    void setPersonActive(boolean active);
}
