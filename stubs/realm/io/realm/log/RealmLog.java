// Stands in for Realm's database (in-memory, for the JVM build): Realm's log.
package io.realm.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class RealmLog {
    private static final Logger LOG = Logger.getLogger("REALM_JAVA");

    private RealmLog() {
    }

    /** Logs a warning, formatted with String.format. */
    public static void e(String format, Object... args) {
        LOG.log(Level.WARNING, String.format(format, args));
    }
}
