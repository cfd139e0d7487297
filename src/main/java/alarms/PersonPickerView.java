/*
 * Person picker contract that also takes on every RefreshableView method. The picker gets search
 * results, a person list and a showQueue flag, while the queue itself arrives as a raw LinkedList
 * through showPersonQueue.
 */
package alarms;

import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

import se.dravavia.tesapp.data.models.Person;

public interface PersonPickerView extends BaseView, RefreshableView {
    void showPersonPicker(RealmResults<Person> personSearchResult, List<Person> persons, boolean showQueue);

    void showPersonQueue(LinkedList personQueue);

    void onPickerCancel();

    void clearPicker();

    void hidePicker();
}
