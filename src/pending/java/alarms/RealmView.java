package alarms;

import io.realm.a0_2;

/**
 * The three callbacks carry no data; only showRealmResults passes results.
 */
public interface RealmView extends BaseView {
    void onRealmLoaded();
    void onRealmChanged();
    void onRealmError();
    void showRealmResults(a0_2 realmBacklinks);
}
