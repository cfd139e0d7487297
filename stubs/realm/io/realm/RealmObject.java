// Stands in for Realm's database (in-memory, for the JVM build): the base of the model classes.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {
    /** The file that stores this object; null while it is unmanaged. */
    transient RealmStore mStore;
    transient boolean mDeleted;

    public final boolean isManaged() {
        return mStore != null;
    }

    /** An unmanaged object is always valid; a managed one until it is deleted. */
    public final boolean isValid() {
        return mStore == null || !mDeleted;
    }

    public final boolean isLoaded() {
        return true;
    }

    public final void deleteFromRealm() {
        if (mStore == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        if (mDeleted) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        mStore.remove(Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        checkManaged();
        mStore.watch(this, listener);
    }

    public final <E extends RealmModel> void removeChangeListener(RealmChangeListener<E> listener) {
        checkManaged();
        mStore.unwatch(this, listener);
    }

    public final void removeAllChangeListeners() {
        checkManaged();
        mStore.unwatch(this, null);
    }

    /** Emits this object now and after each commit that changes it. */
    @SuppressWarnings("unchecked")
    public final <E extends RealmObject> Flowable<E> asFlowable() {
        checkManaged();
        return Flowable.create(emitter -> {
            RealmChangeListener<E> listener = object -> {
                if (!emitter.isCancelled()) {
                    emitter.onNext(object);
                }
            };
            addChangeListener(listener);
            emitter.setCancellable(() -> removeChangeListener(listener));
            emitter.onNext((E) this);
        }, BackpressureStrategy.LATEST);
    }

    private void checkManaged() {
        if (mStore == null) {
            throw new IllegalArgumentException("Only managed objects can be observed; this one is not part of a Realm.");
        }
    }
}
