/*
 * Binds the ScheduledService model to a seven-column Realm table and moves its data into and out
 * of that table. The static block declares the table's schema, d() resolves each column name to a
 * key held in an a_2, and a() binds a proxy to the key set and row found in the per-thread
 * BaseRealm.t context. For that reason the copy code fills that context before constructing a
 * proxy and clears it afterwards. The accessors read and write the bound row column by column. The
 * static methods copy or insert plain objects into a Realm and build detached copies out of it,
 * sharing a caller-owned cache map so that the same source object is handled once per call chain.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.ScheduledService;

/**
 * Realm proxy for {@link ScheduledService}.
 */
public final class R0_2 extends ScheduledService
        implements RealmObjectProxy {

    /**
     * Schema descriptor for the table, built once in the static initializer from the seven column
     * declarations below.
     */
    public static final OsObjectSchemaInfo c;

    /**
     * Column keys for this proxy, assigned by a() from the thread context; every accessor looks up
     * its column through these.
     */
    public R0_2.a_2 a;
    /**
     * Per-proxy state, null until a() runs; a() returns early once it is set, so a proxy is bound
     * only once.
     */
    public ProxyState<ScheduledService> b;

    static {
        // The table name must match the lookup in d(), and the count of 7 matches the seven
        // columns declared below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ScheduledService", 7, 0);
        // ID is the only column whose third flag is true; the ID setter message and the ID lookups
        // in c(), f() and g() treat it as the primary key.
        builder.c("ID", RealmFieldType.STRING, true, false);
        builder.c("Type", RealmFieldType.STRING, false, false);
        builder.c("SubType", RealmFieldType.STRING, false, false);
        builder.c("ServiceID", RealmFieldType.STRING, false, false);
        builder.c("ServiceName", RealmFieldType.STRING, false, false);
        // The last flag is true only for the boolean and integer columns and false for all five
        // string columns.
        builder.c("AutoJournal", RealmFieldType.BOOLEAN, false, true);
        builder.c("ItemCount", RealmFieldType.INTEGER, false, true);
        c = builder.d();
    }

    /**
     * Column keys of the ScheduledService table.
     */
    public static final class a_2 extends ColumnInfo {
        public long e; // ID
        public long f; // Type
        public long g; // SubType
        public long h; // ServiceID
        public long i; // ServiceName
        public long j; // AutoJournal
        public long k; // ItemCount

        /**
         * d() passes 7, one slot per declared column.
         */
        public a_2(int maxColumnCount, boolean forKey) {
            super(maxColumnCount, forKey);
        }

        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            final R0_2.a_2 srcInfo = (R0_2.a_2) src;
            final R0_2.a_2 dstInfo = (R0_2.a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
        }
    }

    /**
     * In the code shown, proxies are constructed only by c(), while the thread context has been
     * filled by RealmObjectContext.b(...).
     */
    public R0_2() {
        b.b();
    }

    @Override
    public final void a() {
        if (b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        a = (R0_2.a_2) realmThreadContext.c;
        b = new ProxyState<>(this);
        b.e = realmThreadContext.a;
        b.c = realmThreadContext.b;
        b.f = realmThreadContext.d;
        b.g = realmThreadContext.e;
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ID() {
        b.e.g();
        return (java.lang.String) b.c.I(a.e);
    }

    @Override
    public final void realmSet$ID(String value) {
        if (b.b) {
            return;
        }
        throw DispatchAdapter.realmError(b.e, "Primary key field 'ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$Type() {
        b.e.g();
        return (java.lang.String) b.c.I(a.f);
    }

    @Override
    public final void realmSet$Type(String value) {
        if (b.b) {
            if (!b.f) { return; }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.f, row.P());
            } else {
                row.f().B(a.f, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.f);
            } else {
                b.c.e(a.f, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$SubType() {
        b.e.g();
        return (java.lang.String) b.c.I(a.g);
    }

    @Override
    public final void realmSet$SubType(String value) {
        if (b.b) {
            if (!b.f) { return; }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.g, row.P());
            } else {
                row.f().B(a.g, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.g);
            } else {
                b.c.e(a.g, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ServiceID() {
        b.e.g();
        return (java.lang.String) b.c.I(a.h);
    }

    @Override
    public final void realmSet$ServiceID(String value) {
        if (b.b) {
            if (!b.f) { return; }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.h, row.P());
            } else {
                row.f().B(a.h, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.h);
            } else {
                b.c.e(a.h, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$ServiceName() {
        b.e.g();
        return (java.lang.String) b.c.I(a.i);
    }

    @Override
    public final void realmSet$ServiceName(String value) {
        if (b.b) {
            if (!b.f) { return; }
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.i, row.P());
            } else {
                row.f().B(a.i, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.i);
            } else {
                b.c.e(a.i, value);
            }
        }
    }

    @Override
    public final boolean realmGet$AutoJournal() {
        b.e.g();
        return (boolean) b.c.m(a.j);
    }

    @Override
    public final void realmSet$AutoJournal(boolean value) {
        if (b.b) {
            if (!b.f) { return; }
            final Row row = b.c;
            row.f().w(a.j, row.P(), value);
        } else {
            b.e.g();
            b.c.g(a.j, value);
        }
    }

    @Override
    public final int realmGet$ItemCount() {
        b.e.g();
        return (int) b.c.n(a.k);
    }

    @Override
    public final void realmSet$ItemCount(int value) {
        if (b.b) {
            if (!b.f) { return; }
            final Row row = b.c;
            row.f().z(a.k, row.P(), value);
        } else {
            b.e.g();
            b.c.q(a.k, value);
        }
    }

    /**
     * Builds a fresh key set for 7 columns by looking up each property name in the
     * "ScheduledService" schema; for example, the key found for "Type" becomes field f, the one
     * every Type accessor uses.
     */
    public static R0_2.a_2 d(OsSchemaInfo schemaInfo) {
        final R0_2.a_2 columnInfo = new R0_2.a_2(7, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ScheduledService");
        columnInfo.e = columnInfo.b("ID", "ID", objectSchemaInfo);
        columnInfo.f = columnInfo.b("Type", "Type", objectSchemaInfo);
        columnInfo.g = columnInfo.b("SubType", "SubType", objectSchemaInfo);
        columnInfo.h = columnInfo.b("ServiceID", "ServiceID", objectSchemaInfo);
        columnInfo.i = columnInfo.b("ServiceName", "ServiceName", objectSchemaInfo);
        columnInfo.j = columnInfo.b("AutoJournal", "AutoJournal", objectSchemaInfo);
        columnInfo.k = columnInfo.b("ItemCount", "ItemCount", objectSchemaInfo);
        return columnInfo;
    }

    @SuppressWarnings("cast")
    public static ScheduledService c(Realm realm, R0_2.a_2 columnInfo, ScheduledService object, boolean update, HashMap cache, Set flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                final BaseRealm realm$realm = proxy.b().e;
                // A proxy whose realm has a different l than the target realm is rejected rather
                // than copied.
                if (realm$realm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A proxy already in a realm with the same path is returned unchanged, with no
                // copy and no cache entry.
                if (realm$realm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A source object already copied earlier in this call chain returns the same proxy, so
        // repeated or shared references map to one row.
        RealmObjectProxy realmObject = (RealmObjectProxy) cache.get(object);
        if (realmObject != null) {
            return (ScheduledService) realmObject;
        }

        ScheduledService realmObject1 = null;
        if (update) {
            final Table table = realm.u.d(ScheduledService.class);
            final long pkColumnIndex = columnInfo.e;
            final String value = object.realmGet$ID();
            final long rowIndex;
            // A null ID is searched with the find-first-null call, because a null cannot be passed
            // as a string key.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, value);
            }
            // -1 means no row has this ID, so the method falls back to the insert path below.
            if (rowIndex == -1) {
                update = false;
            } else {
                try {
                    // The context must be set before new R0_2() so that a() can bind the proxy to
                    // the found row; the finally block clears it even when construction throws.
                    realmThreadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject1 = new R0_2();
                    cache.put(object, realmObject1);
                } finally {
                    realmThreadContext.a();
                }
            }
        }

        // Overwrites all seven columns of the existing row through the builder with the caller's
        // flags; N() applies the values, and the proxy cached above is the result.
        if (update) {
            final Table table = realm.u.d(ScheduledService.class);
            final OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, flags);

            osObjectBuilder.F(columnInfo.e, object.realmGet$ID());
            osObjectBuilder.F(columnInfo.f, object.realmGet$Type());
            osObjectBuilder.F(columnInfo.g, object.realmGet$SubType());
            osObjectBuilder.F(columnInfo.h, object.realmGet$ServiceID());
            osObjectBuilder.F(columnInfo.i, object.realmGet$ServiceName());
            osObjectBuilder.a(columnInfo.j, object.realmGet$AutoJournal());
            osObjectBuilder.g(columnInfo.k, object.realmGet$ItemCount());

            osObjectBuilder.N();
        } else {
            // Checks the cache again before inserting, so an object cached during the steps above
            // is not inserted twice.
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
            if (cachedRealmObject != null) {
                realmObject1 = (ScheduledService) cachedRealmObject;
            } else {
                final Table table = realm.u.d(ScheduledService.class);
                final OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, flags);

                osObjectBuilder.F(columnInfo.e, object.realmGet$ID());
                osObjectBuilder.F(columnInfo.f, object.realmGet$Type());
                osObjectBuilder.F(columnInfo.g, object.realmGet$SubType());
                osObjectBuilder.F(columnInfo.h, object.realmGet$ServiceID());
                osObjectBuilder.F(columnInfo.i, object.realmGet$ServiceName());
                osObjectBuilder.a(columnInfo.j, object.realmGet$AutoJournal());
                osObjectBuilder.g(columnInfo.k, object.realmGet$ItemCount());

                // I() creates the row from the collected values; a proxy is then bound to that row
                // using the same set-construct-clear context sequence as the update path.
                final UncheckedRow row = osObjectBuilder.I();
                final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                copyContext.b(realm, row, realm.u.a(ScheduledService.class), false, Collections.<String> emptyList());
                final R0_2 realmObjectCopy = new R0_2();
                copyContext.a();
                cache.put(object, realmObjectCopy);
                realmObject1 = realmObjectCopy;
            }
        }
        return realmObject1;
    }

    /**
     * Inserts the object as a new row without creating a proxy and returns the row index. A proxy
     * already in a realm with the same path just returns its current row index.
     */
    public static long f(Realm realm, ScheduledService object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final BaseRealm realm1 = ((RealmObjectProxy)object).b().e;
            if ((realm1 != null) && realm1.m.c.equals(realm.m.c)) {
                return ((RealmObjectProxy)object).b().c.P();
            }
        }
        final Table table = realm.u.d(ScheduledService.class);
        final long tableNativePtr = table.f;
        final R0_2.a_2 columnInfo = (R0_2.a_2) realm.u.a(ScheduledService.class);
        final long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$ID();
        final long existingRowIndex;
        if (primaryKeyValue == null) {
            existingRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            existingRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row with the same ID blocks the insert: Table.C is called with the key, and the method
        // stops before reaching row creation.
        if (existingRowIndex != -1L) {
            // A row with this primary key already exists
            Table.C(primaryKeyValue);
            throw null;
        }
        // The row is created with its ID in place; the cache then maps the source object to the
        // new row index.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        cache.put(object, rowIndex);
        // Null strings are skipped because the row is brand new, so their columns keep the values
        // the row was created with.
        final String realmGet$Type = object.realmGet$Type();
        if (realmGet$Type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$Type, false);
        }
        final String realmGet$SubType = object.realmGet$SubType();
        if (realmGet$SubType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$SubType, false);
        }
        final String realmGet$ServiceID = object.realmGet$ServiceID();
        if (realmGet$ServiceID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$ServiceID, false);
        }
        final String realmGet$ServiceName = object.realmGet$ServiceName();
        if (realmGet$ServiceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$ServiceName, false);
        }
        // Primitive columns are always written, since they cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$AutoJournal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$ItemCount(), false);
        return rowIndex;
    }

    /**
     * Insert-or-update form of f(): it reuses the row that has the same ID and creates one only
     * when the lookup returns -1, then writes every column.
     */
    public static long g(Realm realm, ScheduledService object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final BaseRealm realm1 = ((RealmObjectProxy)object).b().e;
            if ((realm1 != null) && realm1.m.c.equals(realm.m.c)) {
                return ((RealmObjectProxy)object).b().c.P();
            }
        }
        final Table table = realm.u.d(ScheduledService.class);
        final long tableNativePtr = table.f;
        final R0_2.a_2 columnInfo = (R0_2.a_2) realm.u.a(ScheduledService.class);
        final long pkColumnIndex = columnInfo.e;
        long rowIndex;
        final String primaryKeyValue = object.realmGet$ID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached whether the row was found or newly created.
        cache.put(object, rowIndex);
        final String realmGet$Type = object.realmGet$Type();
        if (realmGet$Type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$Type, false);
        } else {
            // Unlike f(), a null value is written explicitly so that an existing row does not keep
            // a stale string.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        final String realmGet$SubType = object.realmGet$SubType();
        if (realmGet$SubType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$SubType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        final String realmGet$ServiceID = object.realmGet$ServiceID();
        if (realmGet$ServiceID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$ServiceID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        final String realmGet$ServiceName = object.realmGet$ServiceName();
        if (realmGet$ServiceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$ServiceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$AutoJournal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.realmGet$ItemCount(), false);
        return rowIndex;
    }

    /**
     * Builds an unmanaged copy of a proxy. The cache maps each source to a CacheEntry holding the
     * depth at which it was copied and the copy itself.
     */
    public static ScheduledService e(ScheduledService realmObject, int currentDepth, HashMap cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheEntry cacheEntry = (RealmObjectProxy.CacheEntry) cache.get(realmObject);
        final ScheduledService unmanagedObject;
        if (cacheEntry == null) {
            unmanagedObject = new ScheduledService();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
        } else {
            // Reuse depends on depth: an entry cached at depth 2 and reached again at depth 1
            // gives 1 >= 2 false, so its depth drops to 1 and the same copy is refilled; reaching
            // it again at depth 2 or deeper returns it as it is.
            if (currentDepth >= cacheEntry.a) {
                return (ScheduledService) cacheEntry.b;
            }
            unmanagedObject = (ScheduledService) cacheEntry.b;
            cacheEntry.a = currentDepth;
        }
        // The source object is expected to be a managed proxy
        final Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        // Every value is read through the source proxy's getters and written through the plain
        // object's setters, one column at a time.
        unmanagedObject.realmSet$ID(realmObject.realmGet$ID());
        unmanagedObject.realmSet$Type(realmObject.realmGet$Type());
        unmanagedObject.realmSet$SubType(realmObject.realmGet$SubType());
        unmanagedObject.realmSet$ServiceID(realmObject.realmGet$ServiceID());
        unmanagedObject.realmSet$ServiceName(realmObject.realmGet$ServiceName());
        unmanagedObject.realmSet$AutoJournal(realmObject.realmGet$AutoJournal());
        unmanagedObject.realmSet$ItemCount(realmObject.realmGet$ItemCount());
        return unmanagedObject;
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof R0_2)) return false;

        R0_2 aScheduledService = (R0_2)o;

        final BaseRealm realm = this.b.e;
        final BaseRealm otherRealm = aScheduledService.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        if (realm.N() != otherRealm.N()) return false;
        // Matching versions are required, so the same row seen at two different versions is not
        // equal.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = this.b.c.f().n();
        String otherTableName = aScheduledService.b.c.f().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        return this.b.c.P() == aScheduledService.b.c.P();
    }

    @Override
    public final int hashCode() {
        String realmName = this.b.e.m.c;
        String tableName = this.b.c.f().n();
        final long rowIndex = this.b.c.P();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final String toString() {
        if (!V_2.isValid(this)) { return "Invalid object"; }
        return "ScheduledService = proxy[" +
                 "{ID:" + (realmGet$ID() != null ? realmGet$ID() : "null") + "}," +
                 "{Type:" + (realmGet$Type() != null ? realmGet$Type() : "null") + "}," +
                 "{SubType:" + (realmGet$SubType() != null ? realmGet$SubType() : "null") + "}," +
                 "{ServiceID:" + (realmGet$ServiceID() != null ? realmGet$ServiceID() : "null") + "}," +
                 "{ServiceName:" + (realmGet$ServiceName() != null ? realmGet$ServiceName() : "null") + "}," +
                 "{AutoJournal:" + realmGet$AutoJournal() + "}," +
                 "{ItemCount:" + realmGet$ItemCount() +
                 "}]";
    }
}
