// Stands in for Realm's database (in-memory, for the JVM build): the settings of a Realm file.
package io.realm;

import io.realm.annotations.RealmModule;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class RealmConfiguration {
    /** The file's path, which names its store. */
    public final String c;
    private final byte[] encryptionKey;
    /** The model classes of the modules; null when no module was given, which allows all. */
    final Set<Class<?>> classes;

    private RealmConfiguration(Builder builder) {
        c = builder.directory + "/" + builder.name;
        encryptionKey = builder.encryptionKey;
        classes = builder.classes;
    }

    public String getPath() {
        return c;
    }

    public byte[] getEncryptionKey() {
        return encryptionKey == null ? null : encryptionKey.clone();
    }

    public static class Builder {
        private final String directory = Realm.directory;
        private String name = "default.realm";

        public Builder() {
            if (directory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
        }
        private byte[] encryptionKey;
        private Set<Class<?>> classes;

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        /** The key is checked and kept; the in-memory store has nothing to encrypt. */
        public Builder encryptionKey(byte[] key) {
            if (key == null || key.length != 64) {
                throw new IllegalArgumentException("The provided key must be 64 bytes.");
            }
            encryptionKey = key.clone();
            return this;
        }

        public Builder schemaVersion(long version) {
            if (version < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + version);
            }
            return this;
        }

        // A store lives as long as the process and its schema is the model classes, so there is
        // never a migration; writes are allowed on every thread.

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        /** Each module is an object whose class carries @RealmModule(classes = ...). */
        public Builder modules(Object baseModule, Object... additionalModules) {
            classes = new HashSet<>();
            for (Object module : concat(baseModule, additionalModules)) {
                RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
                if (annotation == null) {
                    throw new IllegalArgumentException(module.getClass().getCanonicalName() + " is not a RealmModule. Add @RealmModule to the class definition.");
                }
                classes.addAll(Arrays.asList(annotation.classes()));
            }
            return this;
        }

        private static Object[] concat(Object first, Object[] rest) {
            Object[] all = new Object[rest.length + 1];
            all[0] = first;
            System.arraycopy(rest, 0, all, 1, rest.length);
            return all;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
