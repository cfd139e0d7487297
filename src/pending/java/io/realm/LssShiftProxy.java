/*
 * Binds an LssShift to one row of the "LssShift" table. Its four columns are from and to as dates
 * and typeId and type as strings; they are declared in SCHEMA_INFO and located by
 * createColumnInfo. The instance accessors read and write that row through proxyState at the
 * column indexes held in columnInfo, and a() fills both fields from the thread-local BaseRealm
 * context, so a() must run before any accessor. The static methods move data between model and
 * table: copyOrUpdate, insert and insertOrUpdate write a model object's four values into new rows,
 * and createDetachedCopy reads a managed object back into a plain LssShift.
 */
package io.realm;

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
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.LssShift;

public final class LssShiftProxy extends LssShift implements RealmObjectProxy {

    /**
     * Column names here must match the names createColumnInfo looks up; DATE columns back the Date
     * accessors and STRING columns back the String accessors.
     */
    public static final OsObjectSchemaInfo SCHEMA_INFO;
    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LssShift", 4, 0);
        builder.c("from", RealmFieldType.DATE, false, false);
        builder.c("to", RealmFieldType.DATE, false, false);
        builder.c("typeId", RealmFieldType.STRING, false, false);
        builder.c("type", RealmFieldType.STRING, false, false);
        SCHEMA_INFO = builder.d();
    }

    /**
     * Both fields are public and stay null until a() runs, and every accessor dereferences them
     * without a check.
     */
    public LssShiftColumnInfo columnInfo;
    public ProxyState<LssShift> proxyState;

    public LssShiftProxy() {
        proxyState.b();
    }

    @Override
    public final void a() {
        // A second call returns early, so a proxy stays bound to the realm and row it first
        // received even if the thread-local context changes later.
        if (proxyState != null) {
            return;
        }
        // Reads the context that copyOrUpdate and the mediator's q fill just before constructing a
        // proxy. The realm goes to proxyState.e and the row to proxyState.c, the two fields every
        // accessor uses.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        columnInfo = (LssShiftColumnInfo) context.c;
        proxyState = new ProxyState<>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public final ProxyState<?> b() {
        return proxyState;
    }

    @Override
    public Date realmGet$from() {
        // The owning realm is called before every read, and before every write outside the
        // construction path. The getter returns null when s is true for the column; otherwise it
        // returns the Date from r.
        proxyState.e.g();
        if (proxyState.c.s(columnInfo.fromIndex)) {
            return null;
        }
        return proxyState.c.r(columnInfo.fromIndex);
    }

    @Override
    public void realmSet$from(Date value) {
        // There are two write paths. While proxyState.b is true, the value goes through the row's
        // table using the row index from P(). Otherwise it goes through the row object itself
        // after the realm call. Null uses a separate call in both paths, A on the table and C on
        // the row, instead of being passed on.
        if (proxyState.b) {
            // while under construction, only write when default values are accepted
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.fromIndex, row.P());
                return;
            }
            row.f().x(columnInfo.fromIndex, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.fromIndex);
            return;
        }
        proxyState.c.M(columnInfo.fromIndex, value);
    }

    @Override
    public Date realmGet$to() {
        proxyState.e.g();
        if (proxyState.c.s(columnInfo.toIndex)) {
            return null;
        }
        return proxyState.c.r(columnInfo.toIndex);
    }

    @Override
    public void realmSet$to(Date value) {
        if (proxyState.b) {
            // while under construction, only write when default values are accepted
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.toIndex, row.P());
                return;
            }
            row.f().x(columnInfo.toIndex, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.toIndex);
            return;
        }
        proxyState.c.M(columnInfo.toIndex, value);
    }

    @Override
    public String realmGet$typeId() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.typeIdIndex);
    }

    @Override
    public void realmSet$typeId(String value) {
        if (proxyState.b) {
            // while under construction, only write when default values are accepted
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.typeIdIndex, row.P());
                return;
            }
            // Strings use B on the table and e on the row, where the Date setters use x and M;
            // null handling is the same.
            row.f().B(columnInfo.typeIdIndex, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.typeIdIndex);
            return;
        }
        proxyState.c.e(columnInfo.typeIdIndex, value);
    }

    @Override
    public String realmGet$type() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.typeIndex);
    }

    @Override
    public void realmSet$type(String value) {
        if (proxyState.b) {
            // while under construction, only write when default values are accepted
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.typeIndex, row.P());
                return;
            }
            row.f().B(columnInfo.typeIndex, row.P(), value);
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.typeIndex);
            return;
        }
        proxyState.c.e(columnInfo.typeIndex, value);
    }

    public static LssShiftColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // maxColumnCount 4 equals the four columns looked up below, so a fifth field would exceed
        // it.
        LssShiftColumnInfo columnInfo = new LssShiftColumnInfo(4, true);
        // Looks up the schema by the same "LssShift" name used for SCHEMA_INFO. Each b call then
        // resolves one column name, and its result is stored in the matching index field.
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("LssShift");
        columnInfo.fromIndex = columnInfo.b("from", "from", objectSchemaInfo);
        columnInfo.toIndex = columnInfo.b("to", "to", objectSchemaInfo);
        columnInfo.typeIdIndex = columnInfo.b("typeId", "typeId", objectSchemaInfo);
        columnInfo.typeIndex = columnInfo.b("type", "type", objectSchemaInfo);
        return columnInfo;
    }

    public static LssShift createDetachedCopy(LssShift realmObject, int currentDepth, HashMap cache) {
        // A null source yields null. The cache maps each managed source to its copy and the
        // smallest depth at which it was reached, so a source reached twice still yields one copy.
        if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
            LssShift unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new LssShift();
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                // Example: an object cached at depth 2 and met again at depth 1 gives 1 >= 2
                // false, so the same copy is refilled and its depth is lowered to 1. Met later at
                // depth 3, the cached copy is returned untouched.
                int minDepth = cachedObject.a;
                RealmObject cached = cachedObject.b;
                if (currentDepth >= minDepth) {
                    return (LssShift) cached;
                }

                // Reuse cached object because it was encountered at a lower depth.
                unmanagedObject = (LssShift) cached;
                cachedObject.a = currentDepth;
            }
            final Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;
            // Values are read through the managed getters and written with the plain LssShift's
            // setters. This refill runs for a first visit and for a lower-depth reuse.
            unmanagedObject.realmSet$from(realmObject.realmGet$from());
            unmanagedObject.realmSet$to(realmObject.realmGet$to());
            unmanagedObject.realmSet$typeId(realmObject.realmGet$typeId());
            unmanagedObject.realmSet$type(realmObject.realmGet$type());
            return unmanagedObject;
        }
        return null;
    }

    public static LssShift copyOrUpdate(Realm realm, LssShiftColumnInfo columnInfo, LssShift object, HashMap cache, Set flags) {
        // A live proxy whose realm has the same path (m.c) as the target is returned as it is. One
        // whose realm differs in l throws the thread message first. Frozen proxies and plain
        // objects skip this check and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                BaseRealm otherRealm = proxy.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContextHolder = BaseRealm.t;
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
        // A source already copied in this operation returns the proxy made for it, so each source
        // object gets one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (LssShift) cachedRealmObject;
        }

        RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
        LssShift realmObject;
        if (cachedCopy != null) {
            realmObject = (LssShift) cachedCopy;
        } else {
            // No update flag is taken and no existing row is searched, so each uncached object
            // produces a new row. OsObjectBuilder builds it from the object's four values with the
            // caller's flags.
            Table table = realm.u.d(LssShift.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.c(columnInfo.fromIndex, object.realmGet$from());
            builder.c(columnInfo.toIndex, object.realmGet$to());
            builder.F(columnInfo.typeIdIndex, object.realmGet$typeId());
            builder.F(columnInfo.typeIndex, object.realmGet$type());
            UncheckedRow row = builder.I();
            // The new row is placed in the thread-local context before the proxy is constructed,
            // and a() is called on the context right after, the same order the mediator's q uses.
            // The false sits in the position q fills with acceptDefaultValue.
            BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) objectContextHolder.get();
            copyContext.b(realm, row, realm.u.a(LssShift.class), false, Collections.emptyList());
            realmObject = new LssShiftProxy();
            copyContext.a();
            // Cache values here are proxies, while insert and insertOrUpdate store Long row
            // indexes.
            cache.put(object, realmObject);
        }
        return realmObject;
    }

    public static long insert(Realm realm, LssShift object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A live proxy already in a realm with the same path is not written again; its row
            // index from P() is returned.
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(LssShift.class);
        long tableNativePtr = table.f;
        LssShiftColumnInfo columnInfo = (LssShiftColumnInfo) realm.u.a(LssShift.class);
        // The row is created and cached before any field is written.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Date realmGet$from = object.realmGet$from();
        // Null fields are skipped, so such a column keeps the value the new row was created with;
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$from != null) {
            // getTime() passes milliseconds since the epoch, so a Date one second after the epoch
            // is stored as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGet$from.getTime(), false);
        }
        Date realmGet$to = object.realmGet$to();
        if (realmGet$to != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGet$to.getTime(), false);
        }
        String realmGet$typeId = object.realmGet$typeId();
        if (realmGet$typeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIdIndex, rowIndex, realmGet$typeId, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        }

        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, LssShift object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = realm.u.d(LssShift.class);
        long tableNativePtr = table.f;
        LssShiftColumnInfo columnInfo = (LssShiftColumnInfo) realm.u.a(LssShift.class);
        // Like insert, this creates a new row for every object that is not already in this realm.
        // It differs only in writing nulls explicitly for null fields.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        Date realmGet$from = object.realmGet$from();
        if (realmGet$from != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGet$from.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromIndex, rowIndex, false);
        }
        Date realmGet$to = object.realmGet$to();
        if (realmGet$to != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGet$to.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toIndex, rowIndex, false);
        }
        String realmGet$typeId = object.realmGet$typeId();
        if (realmGet$typeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIdIndex, rowIndex, realmGet$typeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIdIndex, rowIndex, false);
        }
        String realmGet$type = object.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }

        return rowIndex;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they share the same class, realm path, N() result,
        // version ID, table name and row index. A plain LssShift is never equal to a proxy, since
        // both classes must be LssShiftProxy.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LssShiftProxy aLssShift = (LssShiftProxy)o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aLssShift.proxyState.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.N() != otherRealm.N()) return false;
        // Proxies read at different version IDs are unequal even when they point at the same row.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = proxyState.c.f().n();
        String otherTableName = aLssShift.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.c.P() != aLssShift.proxyState.c.P()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the path, table name and row index, all of which equals also compares, so equal
        // proxies get equal hashes.
        String realmName = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For 5 the high half is 0, so the result is 5. For
        // 4294967297 (2^32 + 1), the high and low halves are both 1 and cancel to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid proxy prints a fixed marker without touching the row. Otherwise the output
        // looks like LssShift = proxy[{from:...},{to:null},{typeId:...},{type:...}], and each
        // non-null getter is called twice.
        if (!RealmObject.isValid(this)) return "Invalid object";
        StringBuilder stringBuilder = new StringBuilder("LssShift = proxy[");
        stringBuilder.append("{from:");
        stringBuilder.append(realmGet$from() != null ? realmGet$from() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{to:");
        stringBuilder.append(realmGet$to() != null ? realmGet$to() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeId:");
        stringBuilder.append(realmGet$typeId() != null ? realmGet$typeId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Holds the column index of each of the four fields as resolved by createColumnInfo; the
     * accessors and the static writers all read these.
     */
    public static final class LssShiftColumnInfo extends ColumnInfo {
        public long fromIndex;
        public long toIndex;
        public long typeIdIndex;
        public long typeIndex;

        public LssShiftColumnInfo(int maxColumnCount, boolean mutable) {
            super(maxColumnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Copies every index from src to dst; both must be LssShiftColumnInfo or the casts
            // throw ClassCastException. A field added to the class but not here keeps its old
            // index in dst.
            final LssShiftColumnInfo src = (LssShiftColumnInfo) rawSrc;
            final LssShiftColumnInfo dst = (LssShiftColumnInfo) rawDst;
            dst.fromIndex = src.fromIndex;
            dst.toIndex = src.toIndex;
            dst.typeIdIndex = src.typeIdIndex;
            dst.typeIndex = src.typeIndex;
        }
    }
}
