// Stands in for Realm's database (in-memory, for the JVM build): the Realm-level listeners of an instance.
package io.realm.internal;

import io.realm.BaseRealm;

public final class RealmNotifier {
    public void removeChangeListeners(Object realm) {
        ((BaseRealm) realm).removeAllChangeListeners();
    }
}
