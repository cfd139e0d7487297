// Stands in for Realm's database (in-memory, for the JVM build): the shared side of a Realm instance.
package io.realm.internal;

public final class OsSharedRealm {
    public final RealmNotifier realmNotifier = new RealmNotifier();
}
