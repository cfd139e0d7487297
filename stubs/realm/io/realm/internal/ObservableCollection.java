// Stands in for Realm's database (in-memory, for the JVM build): a collection that tells listeners of changes.
package io.realm.internal;

import io.realm.RealmChangeListener;

public interface ObservableCollection {
    /** Carries a listener to OsResults.removeListener. */
    class RealmChangeListenerWrapper<T> {
        public final RealmChangeListener<T> listener;

        public RealmChangeListenerWrapper(RealmChangeListener<T> listener) {
            this.listener = listener;
        }
    }
}
