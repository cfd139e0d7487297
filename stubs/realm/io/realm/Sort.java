// Stands in for Realm's database (in-memory, for the JVM build): a sort order.
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
