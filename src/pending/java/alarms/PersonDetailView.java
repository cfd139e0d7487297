package alarms;

import io.realm.Q_2;
import io.realm.a0_2;

import se.dravavia.tesapp.data.models.Person;

/**
 * onPersonLoaded and onPersonChanged are separate callbacks, and neither carries data.
 */
public interface PersonDetailView extends BaseView {
    void showPersonDetails();
    void hidePersonDetails();
    void showPersonLoading();
    /**
     * Persons arrive as two collection types in one call.
     */
    void showPersonResults(a0_2<Person> personRealmBacklinks, Q_2<Person> supportPersons);

    void onPersonSaved();
    void onPersonDeleted();
    void onPersonError();
    void onPersonLoaded();
    void onPersonChanged();

    void showPersonPhoto();

    void setPersonActive(boolean active);
}
