// Stands in for Realm's database (in-memory, for the JVM build): a list field of a model, unmanaged or stored.
package io.realm;

import io.realm.internal.ModelInfo;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    /** The file of the object that owns the list; null while unmanaged. */
    final RealmStore store;
    private final Class<?> type;

    public RealmList() {
        store = null;
        type = null;
    }

    RealmList(RealmStore store, Class<?> type) {
        this.store = store;
        this.type = type;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Adding to a stored list stores the element too, updating by primary key where it has one. */
    @Override
    public void add(int location, E element) {
        items.add(location, manage(element));
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, manage(element));
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        return items.remove(location);
    }

    private E manage(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        if (element instanceof RealmModel) {
            boolean hasKey = ModelInfo.of(element.getClass()).pk != null;
            return store.copyIn(element, hasKey, new IdentityHashMap<>());
        }
        return element;
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean k() {
        return isManaged();
    }

    /** A query over the list's elements; only a stored list has one. */
    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        return new RealmQuery<>(store.anyRealm(), store, type, () -> new ArrayList<>(items));
    }

    public RealmQuery<E> l() {
        return where();
    }

    /** Deletes the list's elements from the Realm, which empties the list. */
    @SuppressWarnings("unchecked")
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        List<E> all = new ArrayList<>(items);
        store.remove((List<? extends RealmModel>) all);
        return !all.isEmpty();
    }

    public boolean j() {
        return deleteAllFromRealm();
    }
}
