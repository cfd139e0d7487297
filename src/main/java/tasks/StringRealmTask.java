package tasks;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * A read keyed by one string; kind picks it. 3: the parameters of a type, 4: the identifier of a
 * visit by its id.
 */
public final class StringRealmTask implements DataManager.ReadValueFromRealm<Object> {
    public final String value;
    public final int kind;

    public StringRealmTask(String value, int kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        switch (kind) {
            case 3:
                return DataManager.tesListByType(value, realm);
            default:
                return DataManager.visitIdentifierById(value, realm);
        }
    }
}
