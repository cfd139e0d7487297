// Stands in for Realm's database (in-memory, for the JVM build): how strings compare in a query.
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
