package messages;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import io.realm.Realm;

import se.dravavia.tesapp.data.actionpersistence.RealmActionPersister;
import se.dravavia.tesapp.data.realm.RealmFactory;

import timber.log.Timber;

/**
 * Counts the actions stored for a personnel id that have not reached the server yet and hands the
 * count to the callback, which offers to send them before the user logs out.
 */
public final class StoredMessagesTask {
    public final Activity activity;
    public final RealmFactory realmFactory;
    public final String personnelId;

    public StoredMessagesTask(Activity activity, RealmFactory realmFactory, String personnelId, Consumer<Integer> callback) {
        this.activity = activity;
        this.realmFactory = realmFactory;
        this.personnelId = personnelId;
        Realm realm = realmFactory.getFailedRequestDataRealm();
        int count = (int) RealmActionPersister.getActionDataQuery(realm, personnelId).count();
        realm.close();
        try {
            callback.accept(count);
        } catch (Exception e) {
            Timber.e(e, "Stored messages callback failed");
        }
    }
}
