// Stands in for Realm's database (in-memory, for the JVM build): the untyped Realm a migration receives.
package io.realm;

public class DynamicRealm extends BaseRealm {
    DynamicRealm(RealmConfiguration configuration, RealmStore store) {
        super(configuration, store);
    }
}
