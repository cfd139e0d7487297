// Stands in for Realm's database (in-memory, for the JVM build): live query results that see later commits.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.realm.internal.OsResults;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends OrderedRealmCollectionImpl<E> {
    /** Takes listeners off these results. */
    @SuppressWarnings("unchecked")
    public final OsResults m = new OsResults(listener -> removeChangeListener((RealmChangeListener<RealmResults<E>>) listener));
    /** The instance the results were found through; null for backlinks, which live as long as the file. */
    final BaseRealm realm;
    final RealmStore store;
    final Class<?> type;
    private final Supplier<? extends List<?>> query;
    private List<E> cache;
    private long cacheVersion;

    RealmResults(BaseRealm realm, RealmStore store, Class<?> type, Supplier<? extends List<?>> query) {
        this.realm = realm;
        this.store = store;
        this.type = type;
        this.query = query;
    }

    /** Evaluated again after each commit, and on each read inside a write transaction. */
    @Override
    @SuppressWarnings("unchecked")
    synchronized List<E> list() {
        if (realm != null) {
            realm.checkIfValid();
        }
        long version = store.version;
        if (cache == null || version != cacheVersion || store.writeLock.isHeldByCurrentThread()) {
            cache = new ArrayList<>((List<E>) query.get());
            cacheVersion = version;
        }
        return cache;
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    /** Results are found at once, so they are always loaded. */
    public boolean isLoaded() {
        return true;
    }

    public boolean k() {
        return isLoaded();
    }

    public boolean load() {
        return true;
    }

    public boolean d() {
        return load();
    }

    /** Deletes every object in the results; false when there was none. */
    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(list());
        store.remove((List<? extends RealmModel>) all);
        return !all.isEmpty();
    }

    public boolean b() {
        return deleteAllFromRealm();
    }

    /** A query over these results. */
    public RealmQuery<E> where() {
        return new RealmQuery<>(realm != null ? realm : store.anyRealm(), store, type, this::list);
    }

    public RealmQuery<E> l() {
        return where();
    }

    /** The same objects, sorted by the fields in turn. */
    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        h(listener, true);
        store.watch(this, listener);
    }

    public void e(RealmChangeListener<RealmResults<E>> listener) {
        addChangeListener(listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        h(listener, true);
        store.unwatch(this, listener);
    }

    public void removeAllChangeListeners() {
        store.unwatch(this, null);
    }

    /** Checks a listener before it is added or removed. */
    public void h(Object listener, boolean checkListener) {
        if (checkListener && listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (realm != null) {
            realm.checkIfValid();
        }
    }

    /** Emits the results now and after each commit that changes them. */
    public Flowable<RealmResults<E>> asFlowable() {
        return Flowable.create(emitter -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(results);
                }
            };
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }

    public Flowable<RealmResults<E>> f() {
        return asFlowable();
    }
}
