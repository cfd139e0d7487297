/*
 * Read callback that turns a string into one of three DataManager lookups chosen by kind:
 * colleague info, the person's locks with Tbdn, or a lock. The string is passed on as given, with
 * no null or empty check here.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

public final class StringRealmLookup implements DataManager.ReadValueFromRealm {
    public final DataManager manager;
    public final String text;
    public final int kind;

    public StringRealmLookup(DataManager manager, String text, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.text = text;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        Object data;
        // Any kind other than 0 or 1 does a plain lock lookup.
        switch (kind) {
            case 0:
                data = manager.getColleagueInfo(text, realm);
                break;
            case 1:
                data = manager.personLocksWithTbdn(text, realm);
                break;
            default:
                data = manager.lock(text, realm);
                break;
        }
        return data;
    }
}
