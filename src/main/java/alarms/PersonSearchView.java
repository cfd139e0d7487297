/*
 * Search contract that also inherits the RefreshableView calls; results are a RealmResults of
 * Person and the history is a raw ArrayList.
 */
package alarms;

import io.realm.RealmResults;

import java.util.ArrayList;

import se.dravavia.tesapp.data.models.Person;

public interface PersonSearchView extends BaseView, RefreshableView {
    void showSearchResults(RealmResults<Person> personSearchResult, boolean searchForAllPersons);

    void showSearchHistory(ArrayList historyItems);
}
