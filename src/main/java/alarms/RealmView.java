/*
 * Realm-backed contract with loaded, changed and error callbacks and an untyped RealmResults to
 * show.
 */
package alarms;

import io.realm.RealmResults;

public interface RealmView extends BaseView {
    void onRealmLoaded();
    void onRealmChanged();
    void onRealmError();
    void showRealmResults(RealmResults realmBacklinks);
}
