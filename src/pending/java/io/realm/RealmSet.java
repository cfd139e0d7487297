/*
 * RealmSet offers the full Set and RealmCollection API by forwarding every call to its field f, an
 * instance of the nested b_2, which in turn forwards to a java.util.HashSet. Element storage,
 * membership tests, ordering, duplicate handling and equality all come from that HashSet, and
 * RealmSet keeps no state of its own besides f. The abstract a_2 adds no members and only serves
 * as the type b_2 extends.
 */
package io.realm;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RealmSet<E> implements Set<E>, RealmCollection<E> {

    public abstract static class a_2<E> implements Set<E>, RealmCollection<E> {
    }

    // Set backed by a HashSet.
    public static final class b_2<E> extends a_2<E> {
        /**
         * Raw HashSet holding every element; each b_2 method delegates here, so at most one null
         * is kept and adding a duplicate returns false without changing the set.
         */
        public final HashSet f;
        public b_2() {
            f = new HashSet<>();
        }

        @Override
        public final boolean add(E object) {
            return f.add(object);
        }

        @Override
        public final boolean addAll(Collection<? extends E> collection) {
            return f.addAll(collection);
        }

        @Override
        public final void clear() {
            f.clear();
        }

        @Override
        public final boolean contains(Object object) {
            return f.contains(object);
        }

        @Override
        public final boolean containsAll(Collection<?> collection) {
            return f.containsAll(collection);
        }

        @Override
        public final boolean isEmpty() {
            return f.isEmpty();
        }

        @Override
        public final Iterator<E> iterator() {
            // Returns the HashSet's own iterator, so order is unspecified and removing through it
            // changes the set; changing the set any other way during iteration makes the iterator
            // throw ConcurrentModificationException on a best-effort basis.
            return f.iterator();
        }

        @Override
        public final boolean remove(Object object) {
            return f.remove(object);
        }

        @Override
        public final boolean removeAll(Collection<?> collection) {
            return f.removeAll(collection);
        }

        @Override
        public final boolean retainAll(Collection<?> collection) {
            return f.retainAll(collection);
        }

        @Override
        public final int size() {
            return f.size();
        }

        @Override
        public final Object[] toArray() {
            return f.toArray();
        }

        @Override
        public final <T> T[] toArray(T[] array) {
            // Unchecked cast; HashSet fills the given array when it is large enough and otherwise
            // allocates a new array of the same runtime type.
            return (T[]) f.toArray(array);
        }

        @Override
        public final boolean equals(Object object) {
            // Identity first, then HashSet equality, which accepts any Set with the same size
            // whose elements it all contains, so a b_2 and a plain HashSet holding the same items
            // compare equal.
            return object == this || f.equals(object);
        }

        @Override
        public final int hashCode() {
            return f.hashCode();
        }
    }

    /**
     * Sole state of RealmSet; created eagerly so every forwarding method can assume it is
     * non-null.
     */
    public final b_2 f = new b_2<E>();

    @Override
    public final boolean add(E object) {
        return f.add(object);
    }

    @Override
    public final boolean addAll(Collection<? extends E> collection) {
        return f.addAll(collection);
    }

    @Override
    public final void clear() {
        f.clear();
    }

    @Override
    public final boolean contains(Object object) {
        return f.contains(object);
    }

    @Override
    public final boolean containsAll(Collection<?> collection) {
        return f.containsAll(collection);
    }

    @Override
    public final boolean isEmpty() {
        return f.isEmpty();
    }

    @Override
    public final Iterator<E> iterator() {
        return f.iterator();
    }

    @Override
    public final boolean remove(Object object) {
        return f.remove(object);
    }

    @Override
    public final boolean removeAll(Collection<?> collection) {
        return f.removeAll(collection);
    }

    @Override
    public final boolean retainAll(Collection<?> collection) {
        return f.retainAll(collection);
    }

    @Override
    public final int size() {
        return f.size();
    }

    @Override
    public final Object[] toArray() {
        return f.toArray();
    }

    @Override
    public final <T> T[] toArray(T[] array) {
        return (T[]) f.toArray(array);
    }

    @Override
    public final boolean equals(Object object) {
        // f.equals compares f's HashSet with the argument, so two RealmSets with the same elements
        // are equal and hashCode below stays consistent with that.
        return object == this || f.equals(object);
    }

    @Override
    public final int hashCode() {
        return f.hashCode();
    }

}
