/*
 * Read callback that runs one of four filtered person queries on DataManager, feeding each the
 * same strings and Sort array. The kind code, fixed at construction, chooses the query. The caller
 * provides the Realm and receives the result as an Object.
 */
package se.dravavia.tesapp.data;

import io.realm.Sort;

import io.realm.Realm;

public final class StringArrayFilterRealmQuery implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final String[] strings;
    /**
     * Holds Sort values that are handed, together with strings, to whichever query kind selects;
     * neither array is copied or checked here.
     */
    public final Sort[] realmClasses;
    public final int kind;

    public StringArrayFilterRealmQuery(DataManager manager, String[] strings, Sort[] realmClasses, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.strings = strings;
        this.realmClasses = realmClasses;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Kind 3 and any unknown value go to the without-locks query.
        switch (kind) {
            case 0:
                data = manager.personsWithLocksFiltered(strings, realmClasses, realm);
                break;
            case 1:
                data = manager.personsWithBatteryWarningLocksFiltered(strings, realmClasses, realm);
                break;
            case 2:
                data = manager.realmPersonsWithGateFiltered(strings, realmClasses, realm);
                break;
            default:
                data = manager.realmPersonsWithoutLocksFiltered(strings, realmClasses, realm);
                break;
        }
        return data;
    }
}
