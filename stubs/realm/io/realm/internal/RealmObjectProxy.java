// Stands in for Realm's database (in-memory, for the JVM build): the interface of generated model proxies, which the stand-in does not use.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
