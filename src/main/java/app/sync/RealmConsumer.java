/*
 * Consumer whose fixed kind picks one Realm operation. For kind 0 it builds a LockInfo query on
 * "persons.ID" using a PersonDto's id. Any other kind passes the object, cast to String, to
 * DataManager.clearPersonsFromDepartmentsLambda.
 */
package app.sync;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.function.Consumer;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;

public final class RealmConsumer implements Consumer {
    public final int kind;
    public final Realm realm;

    public RealmConsumer(Realm realm, final int kind) {
        this.kind = kind;
        this.realm = realm;
    }

    @Override
    public final void accept(Object o) {
        // The accepted object must match the kind: a PersonDto for 0 and a String otherwise, or
        // the cast throws ClassCastException.
        switch (kind) {
            default:  //clearPersonsFromDepartments
                DataManager.clearPersonsFromDepartmentsLambda(realm, (String) o);
                break;
            case 0:  //delete locks, 0
                RealmQuery<LockInfo> query = realm.o0(LockInfo.class);
                query.j("persons.ID", ((PersonDto) o).id, Case.SENSITIVE);
                query.k().b();
                break;
        }
    }
}
