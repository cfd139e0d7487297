// Stands in for Realm's database (in-memory, for the JVM build): the read side of query results.
package io.realm;

import io.realm.internal.OsResults;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

public abstract class OrderedRealmCollectionImpl<E> extends AbstractList<E> {

    /** The current contents. */
    abstract List<E> list();

    @Override
    public E get(int location) {
        return list().get(location);
    }

    @Override
    public int size() {
        return list().size();
    }

    @Override
    public java.util.Iterator<E> iterator() {
        return new RealmCollectionIterator();
    }

    /** Walks the contents as they were when it was made, so deletes while iterating are safe. */
    public class RealmCollectionIterator extends OsResults.Iterator<E> {
        private final List<E> snapshot = new ArrayList<>(list());
        private int next;

        @Override
        public boolean hasNext() {
            return next < snapshot.size();
        }

        @Override
        public E next() {
            if (next >= snapshot.size()) {
                throw new NoSuchElementException("Cannot access index " + next + " when size is " + snapshot.size());
            }
            return snapshot.get(next++);
        }
    }
}
