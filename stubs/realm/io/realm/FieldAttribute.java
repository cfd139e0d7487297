// Stands in for Realm's database (in-memory, for the JVM build): an attribute of a schema field.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
