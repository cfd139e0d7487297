/*
 * Opens instances through RealmCache and, on construction, stores a schema version in the file
 * when none is present and no other reference holds it open. Q returns the cached instance for a
 * configuration, and o() returns one pinned to the current version ID of the shared realm o. Field
 * u is built last and is what F() returns.
 */
package io.realm;

import io.realm.internal.OsObjectStore;
import io.realm.internal.OsSharedRealm;

import java.util.function.IntConsumer;

public final class o_2 extends BaseRealm {
    public final z_2 u;

    public o_2(RealmCache cache, OsSharedRealm.VersionID versionParameter) {
        super(cache, null, versionParameter);

        RealmConfiguration configuration = cache.c;

        // Sets a schema version if none is stored yet and the file has no open references
        IntConsumer initialSchemaInitializer = (refCount) -> {
            // A positive count means other holders have the file open, so the version is left
            // alone.
            if (refCount > 0) {
                return;
            }
            if (OsObjectStore.c(o) != -1L) {
                return;
            }
            o.beginTransaction();
            // Checked again inside the transaction so that a version written between the first
            // read and beginTransaction is not overwritten.
            if (OsObjectStore.c(o) == -1L) {
                OsObjectStore.e(o);
            }
            o.commitTransaction();
        };
        // When b returns null for this configuration, the initializer runs with a count of zero;
        // otherwise it reads the count while holding that entry's lock.
        synchronized (RealmCache.e) {
            RealmCache cacheInfo = RealmCache.b(configuration.c, false);
            boolean configurationExists = (null == cacheInfo);

            if (configurationExists) {
                initialSchemaInitializer.accept(0);
            } else {
                synchronized (cacheInfo) {
                    int refCount = cacheInfo.d();
                    initialSchemaInitializer.accept(refCount);
                }
            }
        }
        this.u = new z_2(this, null);
    }

    @Override
    public final b0_2 F() {
        return u;
    }

    public static o_2 Q(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        RealmCache cacheInfo = RealmCache.b(configuration.c, true);
        return (o_2) cacheInfo.a(configuration, o_2.class, OsSharedRealm.VersionID.m);
    }

    @Override
    public final BaseRealm o() {
        OsSharedRealm.VersionID version = null;
        try {
            version = o.getVersionID();
        } catch (IllegalStateException e) {
            // Reads the schema version, then retries reading the version
            OsObjectStore.c(o);
            version = o.getVersionID();
        }

        // Uses the same m.c and configuration m as this instance, so the new instance comes from
        // the same cache entry.
        RealmCache cacheInfo = RealmCache.b(m.c, true);
        return (o_2) cacheInfo.a(m, o_2.class, version);
    }

}
