package app.sync;

import visit.LockInfoTask;

import operations.CompletableTask;

import observers.BlockingObserver;

import function.ThrowingConsumer;

import java.util.List;

/**
 * Kind 0 caches the list under key. Any other kind stores it through LockInfoTask, and accept
 * waits on the observer until that task reports back.
 */
public final class ListConsumer implements ThrowingConsumer {

    public final String key;
    public final RemoteDataSyncer coordinator;
    public final int kind;

    public ListConsumer(RemoteDataSyncer coordinator, String key, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
        this.key = key;
    }

    @Override
    public void accept(Object p1)  {
        int kind = this.kind;
        List payload = (List) p1;
        switch (kind) {
            case 0: {
                coordinator.cache.put(key, payload)
                ;
                break;
            }
            default: {
                RealmTaskRunner store = coordinator.store;
                CompletableTask task = store.runAsync(new LockInfoTask(store, key, payload, 7));
                BlockingObserver observer = new BlockingObserver<>(1);
                task.subscribe(observer);
                observer.await();
                break;
            }
        }
    }
}
