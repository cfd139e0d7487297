// Stands in for Realm's database (in-memory, for the JVM build): a receiver of Realm's log lines.
package io.realm.log;

public interface RealmLogger {
    void log(int level, String tag, Throwable throwable, String message);
}
