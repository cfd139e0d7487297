// Stands in for Realm's database (in-memory, for the JVM build): the marker of a model class.
package io.realm;

public interface RealmModel {
}
