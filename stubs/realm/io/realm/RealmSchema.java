// Stands in for Realm's database (in-memory, for the JVM build): the schema of a Realm, which the model classes define.
package io.realm;

import io.realm.internal.objectstore.OsKeyPathMapping;

public class RealmSchema {
    /** The key-path map that raw predicates take. */
    public final OsKeyPathMapping e = new OsKeyPathMapping();

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema(className, null);
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema(className, null);
    }
}
