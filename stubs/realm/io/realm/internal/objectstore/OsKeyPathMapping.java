// Stands in for Realm's database (in-memory, for the JVM build): the field-path map handed to raw query predicates.
package io.realm.internal.objectstore;

public final class OsKeyPathMapping {
}
