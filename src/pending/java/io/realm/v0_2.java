/*
 * Maps the FirmwareSignature model onto a table of three string columns, Signature, DeviceAddress
 * and FirmwareVersion, with DeviceAddress as the primary key. The static block declares the
 * expected schema, and d() resolves each property name to a column key held in an a_2. A proxy
 * instance reads and writes its bound row through those keys once a() has attached it to the
 * current object context. The static helpers move data across the managed boundary: c() copies or
 * updates an object into a realm, e() makes a detached copy, and f() and g() insert rows directly.
 * All four record each source object in a caller-supplied cache map.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.tesrest.StringBuilderUtils;

/**
 * Realm proxy for {@link FirmwareSignature}. DeviceAddress is the primary key.
 */
public final class v0_2 extends FirmwareSignature implements RealmObjectProxy {

    /**
     * Holds the column keys that d() resolves: e for Signature, f for DeviceAddress and g for
     * FirmwareVersion.
     */
    public static final class a_2 extends ColumnInfo {
        public long e;
        public long f;
        public long g;

        /**
         * Copies all three column keys from src to dst; both must be a_2 instances or the casts
         * throw ClassCastException.
         */
        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
        }

        /**
         * d() passes 3 here, one slot per persisted property.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }
    }

    /**
     * Built once in the static block below and shared by every instance of this class.
     */
    public static final OsObjectSchemaInfo c;

    // Expected schema: three string properties, DeviceAddress being the primary key.
    static {
        // There are no computed properties, so an empty array is passed.
        long[] computedProperties = new long[0];
        RealmFieldType type = RealmFieldType.STRING;
        // Arguments are name, linked class (empty for non-link types), type, primary-key flag and
        // index flag; only DeviceAddress sets the primary-key flag.
        long[] persistedProperties = {
                Property.nativeCreatePersistedProperty("Signature", "", Property.a(type, false), false, false),
                Property.nativeCreatePersistedProperty("DeviceAddress", "", Property.a(type, false), true, false),
                Property.nativeCreatePersistedProperty("FirmwareVersion", "", Property.a(type, false), false, false)};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("FirmwareSignature");
        OsObjectSchemaInfo.a(info.f, persistedProperties, computedProperties);
        c = info;
    }

    /**
     * Column keys for the bound table, taken from the object context in a().
     */
    public a_2 a;
    /**
     * Null until a() runs, and every accessor below reads through it, so a proxy must be bound
     * before use.
     */
    public ProxyState<FirmwareSignature> b;

    public v0_2() {
        b.b();
    }

    /**
     * Binds this proxy to the realm, row and column info of the current object context.
     */
    @Override
    public final void a() {
        // This guard makes binding idempotent: a second call keeps the first realm and row instead
        // of rebinding to whatever the context now holds.
        if (this.b != null) {
            return;
        }

        // The context is read through BaseRealm.t and must already be filled in, as c() does
        // before creating a proxy; its column info must be an a_2 or the cast throws.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (a_2) context.c;

        this.b = new ProxyState<FirmwareSignature>(this);
        b.e = context.a;
        b.c = context.b;
        b.f = context.d;
        b.g = context.e;
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    /**
     * Each getter calls g() on the bound BaseRealm, then reads the string at its own column key
     * from the bound Row; the three getters differ only in the key.
     */
    @Override
    public final String realmGet$DeviceAddress() {
        b.e.g();
        return b.c.I(a.f);
    }

    @Override
    public final String realmGet$FirmwareVersion() {
        b.e.g();
        return b.c.I(a.g);
    }

    @Override
    public final String realmGet$Signature() {
        b.e.g();
        return b.c.I(a.e);
    }

    @Override
    public final void realmSet$DeviceAddress(String value) {
        // While flag b is clear, the primary key cannot be reassigned and the call throws.
        if (!b.b) {
            // Primary Key
            throw DispatchAdapter.realmError(b.e,
                                "Primary key field 'DeviceAddress' cannot be changed after object was created.");
        }
    }

    @Override
    public final void realmSet$FirmwareVersion(String value) {
        // With flag b clear, the value goes straight into the bound row: null through C() on the
        // column, anything else through e().
        if (!b.b) {
            b.e.g();
            if (value == null) {
                b.c.C(a.g);
                return;
            }
            b.c.e(a.g, value);
            return;
        }

        // Otherwise the write happens only when flag f is set, and it goes through the row's table
        // at the row's index P() rather than through the row itself.
        if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(this.a.g, row.P());
            } else {
                row.f().B(this.a.g, row.P(), value);
            }
        }
    }

    @Override
    public final void realmSet$Signature(String value) {
        // Same two paths as realmSet$FirmwareVersion, applied to the Signature column key e.
        if (!b.b) {
            b.e.g();
            if (value == null) {
                b.c.C(a.e);
                return;
            }
            b.c.e(a.e, value);
            return;
        }

        if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(this.a.e, row.P());
            } else {
                row.f().B(this.a.e, row.P(), value);
            }
        }
    }

    @Override
    public final String toString() {
        // An invalid object cannot be read, so a fixed marker is returned instead of calling the
        // getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FirmwareSignature = proxy[");
        stringBuilder.append("{Signature:");
        // Each getter is called twice, once for the null test and once for the value, and null
        // fields print as the text null.
        stringBuilder.append(realmGet$Signature() != null ? realmGet$Signature() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DeviceAddress:");
        stringBuilder.append(realmGet$DeviceAddress() != null ? realmGet$DeviceAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{FirmwareVersion:");
        return StringBuilderUtils.build(stringBuilder,
                realmGet$FirmwareVersion() != null ? realmGet$FirmwareVersion() : "null", "}]");
    }

    @Override
    public final int hashCode() {
        // Mixes realm path, table name and row index, which equals also compares, so objects that
        // are equal always share a hash.
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves; for row 5 with
        // both names null, 17 becomes 527, then 16337, then 506447 + 5 = 506452.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Requires an exact class match, so a proxy never equals a plain FirmwareSignature even
        // when the field values are the same.
        if (o == null || getClass() != o.getClass()) return false;

        v0_2 aFirmwareSignature = (v0_2) o;

        String path1 = b.e.m.c;
        String path2 = aFirmwareSignature.b.e.m.c;
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        // Besides sharing a path, both realms must agree on N() and on the version ID, so the same
        // row seen at two versions compares unequal.
        if (b.e.N() != aFirmwareSignature.b.e.N()) return false;
        if (!b.e.o.getVersionID().equals(aFirmwareSignature.b.e.o.getVersionID())) return false;

        String tableName1 = b.c.f().n();
        String tableName2 = aFirmwareSignature.b.c.f().n();
        if (tableName1 != null ? !tableName1.equals(tableName2) : tableName2 != null) return false;

        if (b.c.P() != aFirmwareSignature.b.c.P()) return false;

        return true;
    }

    /**
     * Returns a managed FirmwareSignature for object, trying in order: the object itself if a
     * realm with the same path already manages it, a cached result, an existing row with the same
     * DeviceAddress when update is true, and finally a new row.
     */
    @SuppressWarnings("unchecked")
    public static FirmwareSignature c(Realm realm, a_2 columnInfo,
                                      FirmwareSignature object, boolean update,
                                      HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).b().e;
            // When the two realms' l fields differ, the copy is refused before the path is even
            // compared.
            if (otherRealm.l != realm.l) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.m.c.equals(realm.m.c)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The cache maps source objects to the managed objects already produced, so a source
        // reached twice yields one managed object.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (FirmwareSignature) cachedRealmObject;
        }

        FirmwareSignature realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(FirmwareSignature.class);
            long pkColumnIndex = columnInfo.f;
            String value = object.realmGet$DeviceAddress();
            long rowIndex;
            // A null key is looked up with the null search; -1 means no row matches, which turns
            // the call into a plain create.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Places the found row in the object context before the proxy is created; a()
                    // runs in finally so it is called even when binding or construction throws.
                    objectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new v0_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            Table table = realm.u.d(FirmwareSignature.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            // All three fields, the key included, are handed to the builder even though the row
            // was found by that key.
            builder.F(columnInfo.e, object.realmGet$Signature());
            builder.F(columnInfo.f, object.realmGet$DeviceAddress());
            builder.F(columnInfo.g, object.realmGet$FirmwareVersion());
            builder.N();
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (FirmwareSignature) cachedCopy;
            } else {
                Table table = realm.u.d(FirmwareSignature.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.e, object.realmGet$Signature());
                builder.F(columnInfo.f, object.realmGet$DeviceAddress());
                builder.F(columnInfo.g, object.realmGet$FirmwareVersion());

                // Create the underlying row and cache the new proxy.
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                // Unlike the update path, column info here comes from the realm's schema lookup
                // rather than from the columnInfo argument.
                copyContext.b(realm, row, realm.u.a(FirmwareSignature.class), false, Collections.emptyList());
                v0_2 realmObjectCopy = new v0_2();
                copyContext.a();
                cache.put(object, realmObjectCopy);
                realmObject = realmObjectCopy;
            }
        }
        return realmObject;
    }

    /**
     * Looks up the FirmwareSignature schema and resolves each property name to its column key,
     * giving the a_2 that the accessors and static helpers read from.
     */
    public static a_2 d(OsSchemaInfo schemaInfo) {
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("FirmwareSignature");
        final a_2 columnInfo = new a_2(3, true);
        columnInfo.e = columnInfo.b("Signature", "Signature", objectSchemaInfo);
        columnInfo.f = columnInfo.b("DeviceAddress", "DeviceAddress", objectSchemaInfo);
        columnInfo.g = columnInfo.b("FirmwareVersion", "FirmwareVersion", objectSchemaInfo);

        return columnInfo;
    }

    /**
     * Builds an unmanaged copy, or returns null for null input. For example, the first call stores
     * CacheData(0, copy) and fills the copy; a later call with the same object finds a equal to 0
     * and returns that copy unchanged, so shared references share one copy. An entry whose a is
     * above 0 is reused, but it is refilled and reset to 0.
     */
    @SuppressWarnings("unchecked")
    public static FirmwareSignature e(FirmwareSignature realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        FirmwareSignature unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new FirmwareSignature();
            cache.put(realmObject, new RealmObjectProxy.CacheData<FirmwareSignature>(0, unmanagedObject));
        } else {
            if (cachedObject.a <= 0) {
                return (FirmwareSignature) cachedObject.b;
            }
            unmanagedObject = (FirmwareSignature) cachedObject.b;
            cachedObject.a = 0;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        unmanagedObject.realmSet$Signature(realmObject.realmGet$Signature());
        unmanagedObject.realmSet$DeviceAddress(realmObject.realmGet$DeviceAddress());
        unmanagedObject.realmSet$FirmwareVersion(realmObject.realmGet$FirmwareVersion());

        return unmanagedObject;
    }

    /**
     * Inserts object as a new row and returns its index, or returns the current index if a realm
     * with the same path already manages it; null fields are skipped and keep the new row's
     * defaults.
     */
    @SuppressWarnings("unchecked")
    public static long f(Realm realm, FirmwareSignature object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e != null && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(FirmwareSignature.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(FirmwareSignature.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$DeviceAddress();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // A missing key creates the row with that key set, so only the non-key columns are
            // written below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // Reports the duplicate primary key.
            Table.C(primaryKeyValue);
        }
        // Records the row index for each source object so callers can look it up.
        cache.put(object, rowIndex);
        String realmGet$Signature = object.realmGet$Signature();
        if (realmGet$Signature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$Signature, false);
        }
        String realmGet$FirmwareVersion = object.realmGet$FirmwareVersion();
        if (realmGet$FirmwareVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$FirmwareVersion, false);
        }
        return rowIndex;
    }

    /**
     * Works like f(), but a row already holding the key is reused instead of reported, and null
     * fields are written as null so values from an earlier write are cleared.
     */
    @SuppressWarnings("unchecked")
    public static long g(Realm realm, FirmwareSignature object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).b().e != null && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(FirmwareSignature.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(FirmwareSignature.class);
        long pkColumnIndex = columnInfo.f;
        String primaryKeyValue = object.realmGet$DeviceAddress();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$Signature = object.realmGet$Signature();
        if (realmGet$Signature != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$Signature, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$FirmwareVersion = object.realmGet$FirmwareVersion();
        if (realmGet$FirmwareVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$FirmwareVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        return rowIndex;
    }
}
