/*
 * Maps ActionDataImpl objects onto rows of the "ActionDataImpl" table. A column-info holder keeps
 * one long key per field. The proxy reads and writes row cells through those keys, while static
 * helpers copy plain objects into rows or rows back into plain objects. createColumnInfo and
 * createExpectedObjectSchemaInfo describe the same eight fields, with mId as the lookup column. A
 * proxy has no state until a() copies the realm, row and column info out of the context from
 * BaseRealm.t.get(), and copyOrUpdate fills that context around each proxy construction. insert,
 * insertOrUpdate and copyOrUpdate record the objects they write in the caller's cache map.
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
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;

/**
 * Extends ActionDataImpl so a proxy can stand wherever the plain object is used, with each
 * realmGet$/realmSet$ accessor overridden to read or write the row cell.
 */
public final class ActionDataImplRealmProxy
        extends ActionDataImpl
        implements RealmObjectProxy {

    /*ActionDataImpl.java 中各属性对应的列 key*/
    public static final class ActionDataImplColumnInfo extends ColumnInfo {

        /**
         * Column key for mId, set in createColumnInfo; f through l hold, in order, the keys for
         * mClassName, mData, mFailed, mDepartmentGuid, mDeleteAtLogout, mPersonnel and mTimeStamp.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;

        /**
         * createColumnInfo passes 8, one slot for each key field e to l, and true for mutable.
         */
        public ActionDataImplColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        /**
         * Copies all eight keys from src into dst; both must be ActionDataImplColumnInfo or a cast
         * throws ClassCastException before any key is copied.
         */
        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            ActionDataImplColumnInfo srcInfo = (ActionDataImplColumnInfo) src;
            ActionDataImplColumnInfo dstInfo = (ActionDataImplColumnInfo) dst;

            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }
    }

    /**
     * Built once at class load; it lists the same eight fields that createColumnInfo later reads
     * back by name.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both stay null until a() fills them; every getter and setter dereferences them, so a proxy
     * must have had a() run before any accessor is used.
     */
    public ActionDataImplColumnInfo columnInfo;
    public ProxyState<ActionDataImpl> proxyState;

    public ActionDataImplRealmProxy() {
        proxyState.b();
    }

    /*从当前线程的对象上下文中取得 realm、行以及列信息*/
    @Override
    public final void a() {
        // Runs only once per proxy: a second call keeps the state from the first and ignores the
        // current context.
        if (proxyState != null) {
            return;
        }
        // context.c must be an ActionDataImplColumnInfo or the cast throws; the other four context
        // fields move unchanged into proxyState's e, c, f and g.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        columnInfo = (ActionDataImplColumnInfo) context.c;

        proxyState = new ProxyState<ActionDataImpl>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public final ProxyState<?> b() {
        return proxyState;
    }

    /*对类简单实现，每个变量都有set以及get方法*/
    @Override
    public final String realmGet$mId() {
        // Every getter calls proxyState.e.g() before touching the row, then reads the cell at the
        // column key cached in columnInfo; mId comes from key e.
        proxyState.e.g();
        return proxyState.c.I(columnInfo.e);
    }

    @Override
    public final void realmSet$mId(String value) {
        // When b is set the call is a silent no-op; otherwise every call throws, whatever the
        // value, so mId cannot be changed through a proxy once b is false.
        if (proxyState.b) {
            // Primary Keys are not supposed to be changed.
            return;
        }
        throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'mId' cannot be changed after object was created.");
    }

    @Override
    public final String realmGet$mClassName() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.f);
    }

    @Override
    public final void realmSet$mClassName(String value) {
        // Setters share two paths: with b set they write only if f is also set, going straight to
        // the row's table f() at row index P(); otherwise they call e.g() first and write through
        // the row itself. A null here stores a null cell instead of throwing.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.f, row.P());
            } else {
                row.f().B(columnInfo.f, row.P(), value);
            }
            return;
        }

        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.f);
            return;
        }
        proxyState.c.e(columnInfo.f, value);
    }

    @Override
    public final String realmGet$mData() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.g);
    }

    @Override
    public final void realmSet$mData(String value) {
        // Same two paths as realmSet$mClassName, applied to column g.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.g, row.P());
            } else {
                row.f().B(columnInfo.g, row.P(), value);
            }
            return;
        }

        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.g);
            return;
        }
        proxyState.c.e(columnInfo.g, value);
    }

    @Override
    public final boolean realmGet$mFailed() {
        proxyState.e.g();
        return proxyState.c.m(columnInfo.h);
    }

    @Override
    public final void realmSet$mFailed(boolean value) {
        // Booleans have no null case, so both paths write the value directly.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.f().w(columnInfo.h, row.P(), value);
            return;
        }

        proxyState.e.g();
        proxyState.c.g(columnInfo.h, value);
    }

    @Override
    public final String realmGet$mDepartmentGuid() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.i);
    }

    @Override
    public final void realmSet$mDepartmentGuid(String value) {
        // Same two paths as the other nullable String setters, applied to column i.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.i, row.P());
            } else {
                row.f().B(columnInfo.i, row.P(), value);
            }
            return;
        }

        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.i);
            return;
        }
        proxyState.c.e(columnInfo.i, value);
    }

    @Override
    public final boolean realmGet$mDeleteAtLogout() {
        proxyState.e.g();
        return proxyState.c.m(columnInfo.j);
    }

    @Override
    public final void realmSet$mDeleteAtLogout(boolean value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.f().w(columnInfo.j, row.P(), value);
            return;
        }

        proxyState.e.g();
        proxyState.c.g(columnInfo.j, value);
    }

    @Override
    public final String realmGet$mPersonnel() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.k);
    }

    @Override
    public final void realmSet$mPersonnel(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            // mPersonnel is the one String setter that rejects null, on both paths, matching the
            // schema where it alone among the strings has the fourth flag true.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mPersonnel' to null.");
            }
            row.f().B(columnInfo.k, row.P(), value);
            return;
        }

        proxyState.e.g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'mPersonnel' to null.");
        }
        proxyState.c.e(columnInfo.k, value);
    }

    @Override
    public final long realmGet$mTimeStamp() {
        proxyState.e.g();
        return proxyState.c.n(columnInfo.l);
    }

    @Override
    public final void realmSet$mTimeStamp(long value) {
        // Same two-path pattern as the boolean setters, for the long mTimeStamp in column l.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            row.f().z(columnInfo.l, row.P(), value);
            return;
        }

        proxyState.e.g();
        proxyState.c.q(columnInfo.l, value);
    }

    public static ActionDataImplColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
    {
        ActionDataImplColumnInfo columnInfo = new ActionDataImplColumnInfo(8, true);
        // Keys are looked up by name in the "ActionDataImpl" schema, so renaming a field means
        // changing both this list and createExpectedObjectSchemaInfo.
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("ActionDataImpl");
        // Each b call gets the field name twice and its long result is kept in the matching field;
        // e to l follow the schema order.
        columnInfo.e = columnInfo.b("mId", "mId", objectSchemaInfo);
        columnInfo.f = columnInfo.b("mClassName", "mClassName", objectSchemaInfo);
        columnInfo.g = columnInfo.b("mData", "mData", objectSchemaInfo);
        columnInfo.h = columnInfo.b("mFailed", "mFailed", objectSchemaInfo);
        columnInfo.i = columnInfo.b("mDepartmentGuid", "mDepartmentGuid", objectSchemaInfo);
        columnInfo.j = columnInfo.b("mDeleteAtLogout", "mDeleteAtLogout", objectSchemaInfo);
        columnInfo.k = columnInfo.b("mPersonnel", "mPersonnel", objectSchemaInfo);
        columnInfo.l = columnInfo.b("mTimeStamp", "mTimeStamp", objectSchemaInfo);
        return columnInfo;
    }

    public static ActionDataImpl createDetachedCopy(ActionDataImpl realmObject, HashMap map) {
        if (realmObject == null) {
            return null;
        }
        ActionDataImpl unmanagedActionData;
        // The map links managed objects to CacheEntry pairs of a number and a copy, so one managed
        // object yields one copy across calls sharing the map.
        final RealmObjectProxy.CacheEntry cacheEntry = (RealmObjectProxy.CacheEntry) map.get(realmObject);
        if (cacheEntry == null) {
            unmanagedActionData = new ActionDataImpl();
            // New entries are stored with 0, so a later call with the same map returns this copy
            // at once.
            map.put(realmObject, new RealmObjectProxy.CacheEntry<>(0, unmanagedActionData));
        } else {
            // An entry at 0 or below is returned unchanged; a positive one is reused, reset to 0
            // and refilled. Example: a=0 returns the earlier copy as is, a=3 overwrites its eight
            // fields from the row.
            if (0 >= cacheEntry.a) {
                return (ActionDataImpl) cacheEntry.b;
            }
            unmanagedActionData = (ActionDataImpl) cacheEntry.b;
            cacheEntry.a = 0;
        }

        final Realm activeRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        unmanagedActionData.realmSet$mId(realmObject.realmGet$mId());
        unmanagedActionData.realmSet$mClassName(realmObject.realmGet$mClassName());
        unmanagedActionData.realmSet$mData(realmObject.realmGet$mData());
        unmanagedActionData.realmSet$mFailed(realmObject.realmGet$mFailed());
        unmanagedActionData.realmSet$mDepartmentGuid(realmObject.realmGet$mDepartmentGuid());
        unmanagedActionData.realmSet$mDeleteAtLogout(realmObject.realmGet$mDeleteAtLogout());
        unmanagedActionData.realmSet$mPersonnel(realmObject.realmGet$mPersonnel());
        unmanagedActionData.realmSet$mTimeStamp(realmObject.realmGet$mTimeStamp());

        return unmanagedActionData;
    }

    public static long insert(Realm realm, ActionDataImpl object, HashMap cache) {
        // An object already stored in a realm with the same m.c is not copied; its current row
        // index P() is returned and the cache is left untouched.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.b().e != null && objProxy.b().e.m.c.equals(realm.m.c)) {
                return objProxy.b().c.P();
            }
        }
        // Table and column keys come from realm.u for ActionDataImpl, not from the object, so
        // insert also works for plain unmanaged objects.
        Table table = realm.u.d(ActionDataImpl.class);
        long tableNativePtr = table.f;
        ActionDataImplColumnInfo columnInfo = (ActionDataImplColumnInfo) realm.u.a(ActionDataImpl.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$mId();
        long foundRowIndex;
        // Rows are found by mId: a null key looks for a null cell, any other key by string match;
        // -1 means no row holds it.
        if (primaryKeyValue == null) {
            foundRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            foundRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Any match takes the duplicate-key branch, so insert never writes over an existing row;
        // insertOrUpdate reuses the row instead.
        if (foundRowIndex != -1L) {
            // duplicate primary key
            Table.C(primaryKeyValue);
            throw null;
        }
        // The cache maps the source object to its boxed row index, so the caller can find rows
        // written in this pass.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        cache.put(object, Long.valueOf(rowIndex));
        // Null strings are skipped, leaving those cells as the new row was created; the two
        // booleans and the timestamp are always written.
        String realmGet$mClassName = object.realmGet$mClassName();
        if (realmGet$mClassName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$mClassName, false);
        }
        String realmGet$mData = object.realmGet$mData();
        if (realmGet$mData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$mData, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$mFailed(), false);
        String realmGet$mDepartmentGuid = object.realmGet$mDepartmentGuid();
        if (realmGet$mDepartmentGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$mDepartmentGuid, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$mDeleteAtLogout(), false);
        String realmGet$mPersonnel = object.realmGet$mPersonnel();
        if (realmGet$mPersonnel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$mPersonnel, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$mTimeStamp(), false);
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, ActionDataImpl object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.b().e != null && objProxy.b().e.m.c.equals(realm.m.c)) {
                return objProxy.b().c.P();
            }
        }
        Table table = realm.u.d(ActionDataImpl.class);
        long tableNativePtr = table.f;
        ActionDataImplColumnInfo columnInfo = (ActionDataImplColumnInfo) realm.u.a(ActionDataImpl.class);
        long pkColumnIndex = columnInfo.e;
        String primaryKeyValue = object.realmGet$mId();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, a found row is reused and overwritten; only a missing key creates a row.
        // Example: mId "a1" already present gives that row's index, and the eight columns below
        // replace its values.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$mClassName = object.realmGet$mClassName();
        if (realmGet$mClassName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$mClassName, false);
        } else {
            // Null strings are written as null so a value left in a reused row is cleared; insert
            // can skip this because its row is always new.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$mData = object.realmGet$mData();
        if (realmGet$mData != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$mData, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$mFailed(), false);
        String realmGet$mDepartmentGuid = object.realmGet$mDepartmentGuid();
        if (realmGet$mDepartmentGuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$mDepartmentGuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.j, rowIndex, object.realmGet$mDeleteAtLogout(), false);
        String realmGet$mPersonnel = object.realmGet$mPersonnel();
        if (realmGet$mPersonnel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$mPersonnel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$mTimeStamp(), false);
        return rowIndex;
    }

    public static ActionDataImpl copyOrUpdate(Realm realm, ActionDataImplColumnInfo columnInfo, ActionDataImpl object, boolean update, HashMap cache, Set flags) {
        // Only live proxies with a realm are checked: one whose realm differs in l is rejected,
        // and one whose realm shares m.c is returned as is.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.b().e != null) {
                final BaseRealm otherRealm = objProxy.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext localContext2 = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // An object already handled with this cache returns the proxy cached for it, so repeated
        // references map to one row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (ActionDataImpl) cachedRealmObject;
        }

        ActionDataImpl realmObject = null;
        boolean canUpdate = update;
        // With update set, a row holding the same mId is looked up; if none exists canUpdate drops
        // to false and the object is created below. Example: update true with an unknown mId still
        // reaches the creation branch.
        if (canUpdate) {
            Table table = realm.u.d(ActionDataImpl.class);
            long pkColumnIndex = columnInfo.e;
            long rowIndex;
            String primaryKeyValue = object.realmGet$mId();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, primaryKeyValue);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context holds the found row while the proxy is constructed, and a() in
                    // finally runs even if construction throws.
                    localContext2.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new ActionDataImplRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    localContext2.a();
                }
            }
        }

        if (canUpdate) {
            // 更新已有的行
            final OsObjectBuilder builder = new OsObjectBuilder(realm.u.d(ActionDataImpl.class), flags);
            // Writes all eight values from the source through a builder over the same table with
            // the caller's flags, ending with N(); the proxy made above already points at the
            // matched row.
            builder.F(columnInfo.e, object.realmGet$mId());
            builder.F(columnInfo.f, object.realmGet$mClassName());
            builder.F(columnInfo.g, object.realmGet$mData());
            builder.a(columnInfo.h, object.realmGet$mFailed());
            builder.F(columnInfo.i, object.realmGet$mDepartmentGuid());
            builder.a(columnInfo.j, object.realmGet$mDeleteAtLogout());
            builder.F(columnInfo.k, object.realmGet$mPersonnel());
            builder.o(object.realmGet$mTimeStamp(), columnInfo.l);
            builder.N();
        } else {
            // Checks the cache again before creating, so a source already mapped gets its proxy
            // instead of a second row.
            RealmObjectProxy cachedProxy = (RealmObjectProxy) cache.get(object);
            if (cachedProxy != null) {
                realmObject = (ActionDataImpl) cachedProxy;
            } else {
                // 新建一行并为其创建代理对象
                final OsObjectBuilder builder = new OsObjectBuilder(realm.u.d(ActionDataImpl.class), flags);
                builder.F(columnInfo.e, object.realmGet$mId());
                builder.F(columnInfo.f, object.realmGet$mClassName());
                builder.F(columnInfo.g, object.realmGet$mData());
                builder.a(columnInfo.h, object.realmGet$mFailed());
                builder.F(columnInfo.i, object.realmGet$mDepartmentGuid());
                builder.a(columnInfo.j, object.realmGet$mDeleteAtLogout());
                builder.F(columnInfo.k, object.realmGet$mPersonnel());
                builder.o(object.realmGet$mTimeStamp(), columnInfo.l);
                // I() returns the new row, which goes into the context so the proxy built next is
                // bound to it; a() runs right after construction.
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                objectContext.b(realm, row, realm.u.a(ActionDataImpl.class), false, Collections.<String> emptyList());
                ActionDataImplRealmProxy proxy = new ActionDataImplRealmProxy();
                objectContext.a();
                // Caching the proxy here lets later references to the same source object reuse
                // this row.
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }
        return realmObject;
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Declares 8 fields, matching the count in createColumnInfo; the strings share
        // realmFieldType and both booleans share realmFieldType2.
        final OsObjectSchemaInfo.a_2 builder = new OsObjectSchemaInfo.a_2("ActionDataImpl", 8, 0);
        RealmFieldType realmFieldType = RealmFieldType.STRING;
        // Only mId passes true as the third argument; the fourth is true for mFailed,
        // mDeleteAtLogout, mPersonnel and mTimeStamp, the fields whose setters never store null.
        builder.c("mId", realmFieldType, true, false);
        builder.c("mClassName", realmFieldType, false, false);
        builder.c("mData", realmFieldType,  false, false);
        RealmFieldType realmFieldType2 = RealmFieldType.BOOLEAN;
        builder.c("mFailed", realmFieldType2, false, true);
        builder.c("mDepartmentGuid", realmFieldType, false, false);
        builder.c("mDeleteAtLogout", realmFieldType2, false, true);
        builder.c("mPersonnel", realmFieldType, false, true);
        builder.c("mTimeStamp", RealmFieldType.INTEGER, false, true);
        return builder.d();
    }

    @Override
    public final int hashCode() {
        // Combines the realm's m.c, the table name and the row index with the usual 31 multiplier,
        // so it agrees with equals, which compares these same three among its checks.
        final String url = proxyState.e.m.c;
        final String name = proxyState.c.f().n();
        final long index = proxyState.c.P();
        int result = 17;
        result = 31 * result + ((url != null) ? url.hashCode() : 0);
        result = 31 * result + ((name != null) ? name.hashCode() : 0);
        // Folds the 64-bit index into an int: index 5 gives 5, while index 4294967297 gives
        // 4294967296, which casts to 0.
        result = 31 * result + (int)(index ^ (index >>> 32));
        return result;
    }

    @Override
    public final boolean equals(final Object obj) {
        // Equal only to another proxy of this exact class with the same m.c, N() result, version
        // ID, table name and row index; for the strings, two nulls count as equal.
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (this.getClass() != obj.getClass()) {
            return false;
        }
        final ActionDataImplRealmProxy realmObject = (ActionDataImplRealmProxy)obj;
        final String url = proxyState.e.m.c;
        final String url2 = realmObject.proxyState.e.m.c;
        if (url != null) {
            if (!url.equals(url2)) {
                return false;
            }
        }
        else if (url2 != null) {
            return false;
        }
        // Rows at the same index are unequal if their realms differ in N() or in the version from
        // o.getVersionID().
        if (proxyState.e.N() != realmObject.proxyState.e.N()) {
            return false;
        }
        if (!proxyState.e.o.getVersionID().equals(realmObject.proxyState.e.o.getVersionID())) {
            return false;
        }
        final String name = proxyState.c.f().n();
        final String name2 = realmObject.proxyState.c.f().n();
        if (name != null) {
            if (!name.equals(name2)) {
                return false;
            }
        }
        else if (name2 != null) {
            return false;
        }
        return proxyState.c.P() == realmObject.proxyState.c.P();
    }
}
