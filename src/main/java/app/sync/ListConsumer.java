/*
 * Stores a fetched list for RemoteDataSyncer under the key given at construction: kind 0 puts it
 * in the cache, and any other kind writes it through a LockInfoTask in the store.
 */
package app.sync;

import visit.LockInfoTask;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.observers.BlockingMultiObserver;

import java.util.List;

public final class ListConsumer implements Consumer {

    public final String key;
    public final RemoteDataSyncer coordinator;
    public final int kind;

    public ListConsumer(RemoteDataSyncer coordinator, String key, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.key = key;
    }

    @Override
    public void accept(Object value) throws Exception {
        int kind = this.kind;
        // The cast runs before the switch, so both kinds require a List or a null value.
        List payload = (List) value;
        switch (kind) {
            case 0: {
                coordinator.cache.put(key, payload)
                ;
                break;
            }
            default: {
                RealmTaskRunner store = coordinator.store;
                Completable task = store.transactAsync(new LockInfoTask(store, key, payload, 7));
                // Blocking on the observer makes accept return only after the async transaction
                // has finished.
                BlockingMultiObserver observer = new BlockingMultiObserver<>();
                task.subscribe(observer);
                observer.blockingGet();
                break;
            }
        }
    }
}
