/*
 * Wraps a DataManager so it can serve as three kinds of pipeline step. As a Function it stores one
 * PerformerRelay and returns the stored copy, as RelayLoader uses it. As a Consumer it saves a
 * whole ArrayList in the background, as NoteRepository uses it. As a CreateWithRealm it builds a
 * grouped-visit result in a given Realm.
 */
package app.workflow;

import io.realm.Realm;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.PerformerRelay;

public final class RealmSaver implements DataManager.CreateWithRealm, Function, Consumer {
    public final DataManager dataManager;

    public RealmSaver(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return DataManager.createGroupedVisitLambda(this.dataManager, realm);
    }

    @Override
    public Object apply(Object object) {
        return (PerformerRelay) this.dataManager.copyToRealmOrUpdate((PerformerRelay) object);
    }

    @Override
    public void accept(Object object) {
        this.dataManager.backgroundCopyToRealmOrUpdate((ArrayList) object);
    }
}
