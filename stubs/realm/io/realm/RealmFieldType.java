// Stands in for Realm's database (in-memory, for the JVM build): the type of a stored field.
package io.realm;

public enum RealmFieldType {
    INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, DECIMAL128, OBJECT, LIST, LINKING_OBJECTS
}
