/*
 * List screen contract with loaded, changed and error callbacks; showListResults takes a raw
 * ArrayList together with an untyped RealmResults.
 */
package alarms;

import io.realm.RealmResults;

import java.util.ArrayList;

public interface ListView2 extends BaseView {
    void onListLoaded();
    void onListChanged();
    void onListError();
    void showListItems(ArrayList realmResults);
    void showListResults(ArrayList realmResults, RealmResults realmResults2);
}
