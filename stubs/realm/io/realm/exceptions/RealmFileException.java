// Stands in for Realm's database (in-memory, for the JVM build): a Realm file that cannot be opened.
package io.realm.exceptions;

public class RealmFileException extends RuntimeException {
    public RealmFileException(String message) {
        super(message);
    }
}
