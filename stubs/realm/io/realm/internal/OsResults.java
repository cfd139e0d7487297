// Stands in for Realm's database (in-memory, for the JVM build): the listener side of a RealmResults.
package io.realm.internal;

import java.util.function.Consumer;

public final class OsResults {
    private final Consumer<Object> remover;

    /** The remover takes a listener off the results this belongs to. */
    public OsResults(Consumer<Object> remover) {
        this.remover = remover;
    }

    public <T> void removeListener(T observer, ObservableCollection.RealmChangeListenerWrapper<T> wrapper) {
        remover.accept(wrapper.listener);
    }

    public <T> void j(T observer, ObservableCollection.RealmChangeListenerWrapper<T> wrapper) {
        removeListener(observer, wrapper);
    }

    /** The base of the iterators of results. */
    public abstract static class Iterator<T> implements java.util.Iterator<T> {
    }
}
