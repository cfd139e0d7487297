package alarms;

import io.realm.a0_2;

import java.util.ArrayList;

import se.dravavia.tesapp.data.models.Person;

/**
 * Lists RefreshableView beside BaseView because the former does not extend the latter.
 */
public interface PersonSearchView extends BaseView, RefreshableView {
    void showSearchResults(a0_2<Person> personSearchResult, boolean searchForAllPersons);

    void showSearchHistory(ArrayList historyItems);
}
