/*
 * Maps the Attachment model onto a Realm table with six columns, keyed by the AttachmentID string.
 * The static block declares the object schema, createColumnInfo resolves the column keys into an
 * a_2, and the instance accessors read and write the bound row through those keys once a() has
 * bound the proxy from the thread-local BaseRealm.t context. copyOrUpdate, insert and
 * insertOrUpdate move an Attachment into a realm, each first looking for an existing row by
 * primary key, while createDetachedCopy copies a managed object back out into a plain Attachment.
 * Each of these static methods takes a HashMap, keyed by the source object, that records what has
 * already been handled.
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
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.Attachment;

public final class n0_2 extends Attachment
        implements RealmObjectProxy {

    /**
     * Built once by the static initializer at the end of the class; the six property definitions
     * there must match the six keys held by a_2.
     */
    public static final OsObjectSchemaInfo schemaInfo;
    /**
     * Column keys for this proxy's table, set by a() from the object context; every accessor
     * indexes the row through it.
     */
    public a_2 columnInfo;
    /**
     * Set by a(); it stays null until a() runs, and a() returns early once it is set, so binding
     * happens at most once per proxy.
     */
    public ProxyState<Attachment> proxyState;

    public n0_2() {
        proxyState.b();
    }

    /**
     * Returns a managed Attachment for the given object. An object already in a realm at the same
     * path is returned as it is. Otherwise the cache is consulted. When update is true, a row with
     * the same AttachmentID is reused and overwritten. If no such row exists, a new row is built
     * from the object's six fields.
     */
    public static Attachment copyOrUpdate(Realm realm,
                                          a_2 columnInfo,
                                          Attachment object,
                                          boolean update,
                                          HashMap cache,
                                          Set flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                BaseRealm existingRealm = proxy.b().e;
                // An object whose realm has a different l value is rejected before anything is
                // written.
                if (existingRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                        " threads cannot be copied into this Realm instance.");
                }
                // A matching path means the object already lives in this realm, so no copy is
                // made.
                if (existingRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        ThreadLocal objectContext = BaseRealm.t;
        BaseRealm.RealmObjectContext realmContext = (BaseRealm.RealmObjectContext) objectContext.get();
        // The cache maps a source object to its managed copy, so the same object reached twice in
        // one call chain yields one proxy.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Attachment) cachedRealmObject;
        }

        Attachment realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(Attachment.class);
            long pkColumnKey = columnInfo.attachmentIDIndex;
            String value = object.realmGet$AttachmentID();
            long objKey;
            // A null key is searched for as a null cell rather than as a string; a result of -1
            // means no row holds the key.
            if (value == null) {
                objKey = Table.nativeFindFirstNull(table.f, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(table.f, pkColumnKey, value);
            }
            // With no matching row, control falls through to the creation branch even though
            // update was requested.
            if (objKey == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is loaded with the found row and the column info before the
                    // proxy is constructed, and the finally block calls a() on it even when
                    // construction throws.
                    realmContext.b(realm, table.p(objKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new n0_2();
                    // The proxy is cached before the overwrite below, so repeat lookups of this
                    // object return it.
                    cache.put(object, realmObject);
                } finally {
                    realmContext.a();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object.
            Table table = realm.u.d(Attachment.class);
            // Every field, the primary key included, is passed to the builder before N() is
            // called; the proxy created above is what the method returns.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.attachmentIDIndex, object.realmGet$AttachmentID());
            builder.F(columnInfo.contentTypeIndex, object.realmGet$ContentType());
            builder.g(columnInfo.lengthIndex, object.realmGet$Length());
            builder.F(columnInfo.md5Index, object.realmGet$MD5());
            builder.F(columnInfo.dataIndex, object.realmGet$Data());
            builder.c(columnInfo.downloadedDateIndex, object.realmGet$DownloadedDate());
            builder.N();
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (Attachment) cachedCopy;
            } else {
                // Create a new managed row holding a copy of the given object.
                Table table = realm.u.d(Attachment.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.attachmentIDIndex, object.realmGet$AttachmentID());
                builder.F(columnInfo.contentTypeIndex, object.realmGet$ContentType());
                builder.g(columnInfo.lengthIndex, object.realmGet$Length());
                builder.F(columnInfo.md5Index, object.realmGet$MD5());
                builder.F(columnInfo.dataIndex, object.realmGet$Data());
                builder.c(columnInfo.downloadedDateIndex, object.realmGet$DownloadedDate());

                // I() yields the row the builder made; the column info bound here comes from
                // realm.u.a rather than from the columnInfo argument.
                UncheckedRow row = builder.I();
                BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) objectContext.get();
                copyContext.b(realm, row, realm.u.a(Attachment.class), false, Collections.emptyList());
                n0_2 managedCopy = new n0_2();
                copyContext.a();
                // The new proxy is cached so that later references to the same source object reuse
                // it.
                cache.put(object, managedCopy);
                realmObject = managedCopy;
            }
        }
        return realmObject;
    }

    /**
     * Resolves the column key of each of the six fields in the object schema named Attachment; the
     * 6 passed to a_2 is the column count, matching the static schema.
     */
    public static a_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        a_2 columnInfo = new a_2(6, true);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("Attachment");
        columnInfo.attachmentIDIndex = columnInfo.b("AttachmentID", "AttachmentID", objectSchemaInfo);
        columnInfo.contentTypeIndex = columnInfo.b("ContentType", "ContentType", objectSchemaInfo);
        columnInfo.lengthIndex = columnInfo.b("Length", "Length", objectSchemaInfo);
        columnInfo.md5Index = columnInfo.b("MD5", "MD5", objectSchemaInfo);
        columnInfo.dataIndex = columnInfo.b("Data", "Data", objectSchemaInfo);
        columnInfo.downloadedDateIndex = columnInfo.b("DownloadedDate", "DownloadedDate", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Writes an Attachment into a new row and returns the row value. A proxy already in a realm
     * with the same path returns its row's P() without writing anything. Null ContentType, MD5,
     * Data and DownloadedDate values are not written at all, so those cells keep the new row's
     * defaults.
     */
    public static long insert(Realm realm, Attachment object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.b().e != null && objectProxy.b().e.m.c.equals(realm.m.c)) {
                return objectProxy.b().c.P();
            }
        }
        Table table = realm.u.d(Attachment.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(Attachment.class);
        long pkColumnKey = columnInfo.attachmentIDIndex;
        String primaryKeyValue = object.realmGet$AttachmentID();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a key that has no row may be inserted; an existing key ends the call with an
        // exception instead of being overwritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // The primary key is already present.
            Table.C(primaryKeyValue);
            throw null;
        }
        // Here the cache stores the row value as a Long, not as a proxy.
        cache.put(object, rowIndex);

        String realmGet$ContentType = object.realmGet$ContentType();
        if (realmGet$ContentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$ContentType, false);
        }
        // Length is a primitive int and is always written; the other columns are written only when
        // non-null.
        Table.nativeSetLong(tableNativePtr, columnInfo.lengthIndex, rowIndex, object.realmGet$Length(), false);
        String realmGet$MD5 = object.realmGet$MD5();
        if (realmGet$MD5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5Index, rowIndex, realmGet$MD5, false);
        }
        String realmGet$Data = object.realmGet$Data();
        if (realmGet$Data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$Data, false);
        }
        java.util.Date realmGet$DownloadedDate = object.realmGet$DownloadedDate();
        if (realmGet$DownloadedDate != null) {
            // Dates are stored as the milliseconds since the epoch returned by getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.downloadedDateIndex, rowIndex, realmGet$DownloadedDate.getTime(), false);
        }
        return rowIndex;
    }

    /**
     * Uses the same lookup as insert, but an existing row with the key is reused and overwritten.
     * Every column is written, so a null field clears the stored value; for example, a null MD5
     * turns a previously stored hash into a null cell.
     */
    public static long insertOrUpdate(Realm realm, Attachment object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.b().e != null && objectProxy.b().e.m.c.equals(realm.m.c)) {
                return objectProxy.b().c.P();
            }
        }
        Table table = realm.u.d(Attachment.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(Attachment.class);
        long pkColumnKey = columnInfo.attachmentIDIndex;
        String primaryKeyValue = object.realmGet$AttachmentID();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; otherwise rowIndex is the existing row.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$ContentType = object.realmGet$ContentType();
        if (realmGet$ContentType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, realmGet$ContentType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.contentTypeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.lengthIndex, rowIndex, object.realmGet$Length(), false);
        String realmGet$MD5 = object.realmGet$MD5();
        if (realmGet$MD5 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.md5Index, rowIndex, realmGet$MD5, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.md5Index, rowIndex, false);
        }
        String realmGet$Data = object.realmGet$Data();
        if (realmGet$Data != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dataIndex, rowIndex, realmGet$Data, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataIndex, rowIndex, false);
        }
        java.util.Date realmGet$DownloadedDate = object.realmGet$DownloadedDate();
        if (realmGet$DownloadedDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.downloadedDateIndex, rowIndex, realmGet$DownloadedDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.downloadedDateIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Copies a managed Attachment into a plain Attachment. The cache holds CacheEntry values, and
     * a new entry starts with a set to 0. An entry found with a at 0 or less is returned as it is.
     * A larger a makes the same object be refilled, with its a reset to 0.
     */
    public static Attachment createDetachedCopy(Attachment realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        Attachment unmanagedObject;

        RealmObjectProxy.CacheEntry cachedObjectEntry = (RealmObjectProxy.CacheEntry) cache.get(realmObject);
        if (cachedObjectEntry == null) {
            unmanagedObject = new Attachment();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(0, unmanagedObject));
        }
        else {
            if (cachedObjectEntry.a <= 0) {
                return (Attachment) cachedObjectEntry.b;
            }
            unmanagedObject = (Attachment) cachedObjectEntry.b;
            cachedObjectEntry.a = 0;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        // All six fields are read through the managed getters, so each read goes through the
        // proxy's bound row.
        unmanagedObject.realmSet$AttachmentID(realmObject.realmGet$AttachmentID());

        unmanagedObject.realmSet$ContentType(realmObject.realmGet$ContentType());

        unmanagedObject.realmSet$Length(realmObject.realmGet$Length());

        unmanagedObject.realmSet$MD5(realmObject.realmGet$MD5());

        unmanagedObject.realmSet$Data(realmObject.realmGet$Data());

        unmanagedObject.realmSet$DownloadedDate(realmObject.realmGet$DownloadedDate());

        return unmanagedObject;
    }

    /**
     * Calls g() on the bound BaseRealm before the read, as every getter here does, then reads the
     * string cell in the primary key column.
     */
    @Override
    public final String realmGet$AttachmentID() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.attachmentIDIndex);
    }

    /**
     * The primary key can't be reassigned. When proxyState.b is false, the call throws the error
     * built by DispatchAdapter.realmError. When it is true, the call returns without writing.
     */
    @Override
    public final void realmSet$AttachmentID(String value) {
        if (proxyState.b) return;
        throw DispatchAdapter.realmError(this.proxyState.e, "Primary key field 'AttachmentID' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$ContentType() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.contentTypeIndex);
    }

    /**
     * When proxyState.b is false, the value goes straight into the bound row, and null becomes a
     * C() call on the column. When it is true, the write happens only if proxyState.f is set, and
     * it goes through row.f() addressed by row.P().
     */
    @Override
    public final void realmSet$ContentType(String value) {
        ProxyState<Attachment> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.contentTypeIndex);
                return;
            }
            this.proxyState.c.e(columnInfo.contentTypeIndex, value);
            return;
        }
        if (!proxyState.f) return;
        Row row = proxyState.c;
        if (value == null) {
            row.f().A(columnInfo.contentTypeIndex, row.P());
            return;
        }
        row.f().B(columnInfo.contentTypeIndex, row.P(), value);
    }

    /**
     * The cell is read as a long and narrowed to int, so a stored value outside the int range
     * wraps.
     */
    @Override
    public final int realmGet$Length() {
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.lengthIndex);
    }

    /**
     * Follows the same two-path scheme as realmSet$ContentType, with no null case because the
     * value is a primitive int.
     */
    @Override
    public final void realmSet$Length(int value) {
        ProxyState<Attachment> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.lengthIndex, value);
            return;
        }
        if (!proxyState.f) return;
        Row row = proxyState.c;
        row.f().z(columnInfo.lengthIndex, row.P(), value);
    }

    @Override
    public final String realmGet$MD5() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.md5Index);
    }

    /**
     * Follows the same scheme as realmSet$ContentType, applied to the MD5 column.
     */
    @Override
    public final void realmSet$MD5(String value) {
        ProxyState<Attachment> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.md5Index);
                return;
            }
            this.proxyState.c.e(columnInfo.md5Index, value);
            return;
        }
        if (!proxyState.f) return;
        Row row = proxyState.c;
        if (value == null) {
            row.f().A(columnInfo.md5Index, row.P());
            return;
        }
        row.f().B(columnInfo.md5Index, row.P(), value);
    }

    @Override
    public final String realmGet$Data() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.dataIndex);
    }

    /**
     * Follows the same scheme as realmSet$ContentType, applied to the Data column.
     */
    @Override
    public final void realmSet$Data(String value) {
        ProxyState<Attachment> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.dataIndex);
                return;
            }
            this.proxyState.c.e(columnInfo.dataIndex, value);
            return;
        }
        if (!proxyState.f) return;
        Row row = proxyState.c;
        if (value == null) {
            row.f().A(columnInfo.dataIndex, row.P());
            return;
        }
        row.f().B(columnInfo.dataIndex, row.P(), value);
    }

    /**
     * s() is checked first so that a null cell yields null instead of reaching r().
     */
    @Override
    public final java.util.Date realmGet$DownloadedDate() {
        proxyState.e.g();
        if (proxyState.c.s(columnInfo.downloadedDateIndex)) {
            return null;
        }
        return proxyState.c.r(columnInfo.downloadedDateIndex);
    }

    /**
     * Follows the same scheme as realmSet$ContentType, except that non-null dates go through M()
     * on the row, or x() on row.f().
     */
    @Override
    public final void realmSet$DownloadedDate(java.util.Date value) {
        ProxyState<Attachment> proxyState = this.proxyState;
        if (!proxyState.b) {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.downloadedDateIndex);
                return;
            }
            this.proxyState.c.M(columnInfo.downloadedDateIndex, value);
            return;
        }
        if (!proxyState.f) return;
        Row row = proxyState.c;
        if (value == null) {
            row.f().A(columnInfo.downloadedDateIndex, row.P());
            return;
        }
        row.f().x(columnInfo.downloadedDateIndex, row.P(), value);
    }

    // Binds this proxy to the realm, row and column info of the current object context.
    @Override
    public final void a() {
        // Returns at once if the proxy is already bound, so a second call leaves the first binding
        // in place.
        if (proxyState != null) {
            return;
        }
        // Every value bound here comes from whatever the thread-local context holds at the moment
        // a() runs.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        columnInfo = (a_2) context.c;
        ProxyState<Attachment> state = new ProxyState<>(this);
        proxyState = state;
        state.e = context.a;
        state.c = context.b;
        state.f = context.d;
        state.g = context.e;
    }

    @Override
    public final ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Two proxies are equal only if their realms share the path, the N() result and the version
     * ID, and their rows share the table name and the P() value; the Attachment field values
     * themselves are never compared.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof n0_2)) return false;

        n0_2 that = (n0_2) o;

        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = that.proxyState.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.N() != otherRealm.N()) return false;
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = proxyState.c.f().n();
        String otherTableName = that.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        if (proxyState.c.P() != that.proxyState.c.P()) return false;

        return true;
    }

    @Override
    @SuppressWarnings("all")
    public final int hashCode() {
        // Combines the path, the table name and the row's P() in the 17/31 scheme, all of which
        // equals also checks. For example, with path and table name both null and P() equal to 5,
        // the result is 17*31*31 + (5 ^ 0) = 16342.
        BaseRealm realm = proxyState.e;
        String realmName = realm.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves folds the long row value into 32 bits.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("all")
    public final String toString() {
        // An invalid object returns a fixed string before any getter touches its row.
        if (!V_2.isValid(this)) return "Invalid object";

        return "Attachment = proxy[" +
                "{AttachmentID:" + ( realmGet$AttachmentID() != null ? realmGet$AttachmentID() : "null") + "}," +
                "{ContentType:" + ( realmGet$ContentType() != null ? realmGet$ContentType() : "null") + "}," +
                "{Length:" + realmGet$Length() + "}," +
                "{MD5:" + ( realmGet$MD5() != null ? realmGet$MD5() : "null") + "}," +
                "{Data:" + ( realmGet$Data() != null ? realmGet$Data() : "null") + "}," +
                "{DownloadedDate:" + ( realmGet$DownloadedDate() != null ? realmGet$DownloadedDate() : "null") + "}" +
            "]";
    }

    /**
     * Holds the column keys for the six Attachment fields. c copies all six from one instance to
     * another, so any new field needs a line there and in createColumnInfo.
     */
    public static final class a_2 extends ColumnInfo {

        public long attachmentIDIndex;
        public long contentTypeIndex;
        public long lengthIndex;
        public long md5Index;
        public long dataIndex;
        public long downloadedDateIndex;
        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            final a_2 src1 = (a_2) src;
            final a_2 dst1 = (a_2) dst;
            dst1.attachmentIDIndex = src1.attachmentIDIndex;
            dst1.contentTypeIndex = src1.contentTypeIndex;
            dst1.lengthIndex = src1.lengthIndex;
            dst1.md5Index = src1.md5Index;
            dst1.dataIndex = src1.dataIndex;
            dst1.downloadedDateIndex = src1.downloadedDateIndex;
        }

        public a_2(int maxColumnCount, boolean mutable) {
            super(maxColumnCount, mutable);
        }
    }

    static {
        // Declares an object schema named Attachment with 6 properties and 0 as the third
        // argument. The order and types must agree with the accessors, with Length as INTEGER and
        // DownloadedDate as DATE.
        OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("Attachment", 6, 0);
        builder.c("AttachmentID", RealmFieldType.STRING, true, false);
        builder.c("ContentType", RealmFieldType.STRING, false, false);
        builder.c("Length", RealmFieldType.INTEGER, false, true);
        builder.c("MD5", RealmFieldType.STRING, false, false);
        builder.c("Data", RealmFieldType.STRING, false, false);
        builder.c("DownloadedDate", RealmFieldType.DATE, false, false);
        schemaInfo = builder.d();
    }
}
