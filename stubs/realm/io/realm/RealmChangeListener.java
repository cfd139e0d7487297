// Stands in for Realm's database (in-memory, for the JVM build): a listener told after a commit changes what it watches.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
