// Stands in for Realm's database (in-memory, for the JVM build): an option of copyToRealmOrUpdate.
package io.realm;

public enum ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
