/*
 * Read callback that chooses among three filtered person queries on DataManager by kind. It passes
 * the strings and the Sort array through untouched, along with the caller's Realm, and returns the
 * query result as an Object.
 */
package se.dravavia.tesapp.data;

import io.realm.Sort;

import io.realm.Realm;

public final class StringArrayRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final String[] strings;
    public final Sort[] realmClasses;
    public final int kind;

    public StringArrayRealmQuery(DataManager manager, String[] strings, Sort[] realmClasses, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.strings = strings;
        this.realmClasses = realmClasses;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Kind 0 runs the realm persons-with-locks query and 1 the persons-without-locks query; 2
        // or any other value runs the realm battery-warning query.
        switch (kind) {
            case 0:
                data = manager.realmPersonsWithLocksFiltered(strings, realmClasses, realm);
                break;
            case 1:
                data = manager.personsWithoutLocksFiltered(strings, realmClasses, realm);
                break;
            default:
                data = manager.realmPersonsWithBatteryWarningLocksFiltered(strings, realmClasses, realm);
                break;
        }
        return data;
    }
}
