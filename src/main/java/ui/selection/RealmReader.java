/*
 * Serves as both a Realm read callback and an RxJava Function. apply stores an Attachment through
 * copyToRealmOrUpdate, and withRealm_2 returns the manager's inactives for the given Realm.
 */
package ui.selection;

import io.realm.Realm;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Attachment;
import io.reactivex.functions.Function;

public final class RealmReader implements DataManager.ReadValueFromRealm, Function {
    public final int kind;
    public final DataManager manager;

    public RealmReader(DataManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public Object apply(Object t) {
        // Any input that is not an Attachment fails here with a ClassCastException.
        return manager.copyToRealmOrUpdate((Attachment) t);
    }

    @Override
    public Object withRealm_2(Realm realm) {
        // Only kind 0 is created (VisitPersonsPresenter); the other kinds' queries are kept in
        // RealmReaderCopies.java.
        switch (kind){
            case 0:
            default:
                return manager.getInactives(realm);

        }
    }
}
