/*
 * Maps ColleagueInfo objects onto rows of an eight-column Realm table. The static block declares
 * the schema, d() resolves the column keys into an a_2, and a() binds a proxy to the column info,
 * realm and row held in the thread-local context; the getters and setters then read and write that
 * row. They dereference a and b, so a() must have run first. The static c() copies an object into
 * a realm, reusing the row with the same PersonnelCode when asked to update; f() inserts and g()
 * inserts or updates through native table calls; e() copies a managed object back into a plain
 * ColleagueInfo. Each of these static methods keeps a cache map, supplied by the caller and keyed
 * by the source object.
 */
package io.realm;

import helpers.RealmErrors;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.ColleagueInfo;

public final class s0_2 extends ColleagueInfo implements io.realm.internal.RealmObjectProxy {

    /**
     * Schema for the ColleagueInfo table, built once in the static block; its eight columns match
     * the eight keys that d() resolves into an a_2.
     */
    public static final io.realm.internal.OsObjectSchemaInfo c;

    /**
     * Column keys for this proxy's table, taken from the thread context in a(); every getter and
     * setter indexes the row with them.
     */
    public a_2 a;
    /**
     * Proxy state bound in a(); its e is used as the owning BaseRealm and its c as the row that
     * the getters and setters read and write.
     */
    public ProxyState<ColleagueInfo> b;

    static {
        final String className = "ColleagueInfo";
        // The count of eight matches the eight columns added below and the count that d() passes
        // to a_2.
        final io.realm.internal.OsObjectSchemaInfo.Builder builder = new io.realm.internal.OsObjectSchemaInfo.Builder(className, 8, 0);
        RealmFieldType type = RealmFieldType.STRING;
        // Only PersonnelCode passes true as the third flag. It is the column that c, f and g
        // search with nativeFindFirstString or nativeFindFirstNull, and its setter rejects
        // changes.
        builder.c("PersonnelCode", type, true, false);
        builder.c("Name", type, false, false);
        builder.c("Phone", type, false, false);
        builder.c("Presence", type, false, false);
        // PresenceTime is the only DATE column and State the only INTEGER column, and only State
        // passes true as the fourth flag; every other column uses the STRING type held in type.
        builder.c("PresenceTime", RealmFieldType.DATE, false, false);
        builder.c("State", RealmFieldType.INTEGER, false, true);
        builder.c("DepartmentUuid", type, false, false);
        builder.c("DepartmentName", type, false, false);
        c = builder.d();
    }

    @SuppressWarnings("all")
    public static final class a_2 extends ColumnInfo {
        /**
         * e through l hold the keys of PersonnelCode, Name, Phone, Presence, PresenceTime, State,
         * DepartmentUuid and DepartmentName in that order, as d() assigns them.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;

        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
        }
    }

    public s0_2() {
        b.b();
    }

    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }
        final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (a_2) threadContext.c;
        this.b = new ProxyState<ColleagueInfo>(this);
        b.e = threadContext.a;
        b.c = threadContext.b;
        b.f = threadContext.d;
        b.g = threadContext.e;
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$PersonnelCode() {
        b.e.g();
        return (java.lang.String) b.c.I(a.e);
    }

    @Override
    public final void realmSet$PersonnelCode(String value) {
        // Throws whenever b.b is false; when b.b is true the call returns without writing, so no
        // branch here stores the new key.
        if (!b.b) {
            // Primary Key
            throw RealmErrors.create(b.e, "Primary key field \'PersonnelCode\' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$Name() {
        b.e.g();
        return (java.lang.String) b.c.I(a.f);
    }

    @Override
    public final void realmSet$Name(String value) {
        // There are two write paths. With b.b set, a false b.f makes the call a no-op; otherwise
        // the value goes through the row's table (row.f()) at index row.P(), using A for null and
        // B for text. With b.b clear, the realm's g() runs first and the row is written directly,
        // using C for null and e for text. The other string setters follow the same pattern with
        // their own key.
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.f, row.P());
            } else {
                row.f().B(a.f, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                this.b.c.C(a.f);
            } else {
                this.b.c.e(a.f, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$Phone() {
        b.e.g();
        return (java.lang.String) b.c.I(a.g);
    }

    @Override
    public final void realmSet$Phone(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.g, row.P());
            } else {
                row.f().B(a.g, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                this.b.c.C(a.g);
            } else {
                this.b.c.e(a.g, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$Presence() {
        b.e.g();
        return (java.lang.String) b.c.I(a.h);
    }

    @Override
    public final void realmSet$Presence(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.h, row.P());
            } else {
                row.f().B(a.h, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                this.b.c.C(a.h);
            } else {
                this.b.c.e(a.h, value);
            }
        }
    }

    @Override
    public final Date realmGet$PresenceTime() {
        b.e.g();
        // When s() is true for column i the getter returns null without calling r(); otherwise r()
        // supplies the Date.
        if (b.c.s(a.i)) {
            return null;
        }
        return b.c.r(a.i);
    }

    @Override
    public final void realmSet$PresenceTime(Date value) {
        // Same two paths as the string setters, with x and M writing the Date where B and e write
        // text.
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.i, row.P());
            } else {
                row.f().x(a.i, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                this.b.c.C(a.i);
            } else {
                this.b.c.M(a.i, value);
            }
        }
    }

    @Override
    public final int realmGet$State() {
        b.e.g();
        // State has no null check, unlike the Date and string getters; the value read with n() is
        // cast to int before it is returned.
        return (int) b.c.n(a.j);
    }

    @Override
    public final void realmSet$State(int value) {
        // An int cannot be null, so neither path has a null branch; z writes through the table and
        // q writes directly on the row.
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            row.f().z(a.j, row.P(), value);
        } else {
            b.e.g();
            this.b.c.q(a.j, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$DepartmentUuid() {
        b.e.g();
        return (java.lang.String) b.c.I(a.k);
    }

    @Override
    public final void realmSet$DepartmentUuid(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.k, row.P());
            } else {
                row.f().B(a.k, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                this.b.c.C(a.k);
            } else {
                this.b.c.e(a.k, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final String realmGet$DepartmentName() {
        b.e.g();
        return (java.lang.String) b.c.I(a.l);
    }

    @Override
    public final void realmSet$DepartmentName(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }
            final io.realm.internal.Row row = b.c;
            if (value == null) {
                row.f().A(a.l, row.P());
            } else {
                row.f().B(a.l, row.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                this.b.c.C(a.l);
            } else {
                this.b.c.e(a.l, value);
            }
        }
    }

    /**
     * Builds a mutable a_2 for eight columns against the ColleagueInfo entry of osSchemaInfo,
     * resolving each key with columnInfo.b and passing the field name twice.
     */
    public static a_2 d(OsSchemaInfo osSchemaInfo) {
        final a_2 columnInfo = new a_2(8, true);
        final OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("ColleagueInfo");
        columnInfo.e = columnInfo.b("PersonnelCode", "PersonnelCode", objectSchemaInfo);
        columnInfo.f = columnInfo.b("Name", "Name", objectSchemaInfo);
        columnInfo.g = columnInfo.b("Phone", "Phone", objectSchemaInfo);
        columnInfo.h = columnInfo.b("Presence", "Presence", objectSchemaInfo);
        columnInfo.i = columnInfo.b("PresenceTime", "PresenceTime", objectSchemaInfo);
        columnInfo.j = columnInfo.b("State", "State", objectSchemaInfo);
        columnInfo.k = columnInfo.b("DepartmentUuid", "DepartmentUuid", objectSchemaInfo);
        columnInfo.l = columnInfo.b("DepartmentName", "DepartmentName", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Copies object into realm and returns the managed ColleagueInfo. An unfrozen proxy whose
     * realm has the same m.c as realm is returned as is, and one whose realm's l differs is
     * refused. Otherwise cache maps each source object to the proxy made for it. With update set,
     * the row that already has the same PersonnelCode is written over; with no such row, or
     * without update, a new row is built.
     */
    public static ColleagueInfo c(Realm realm, a_2 columnInfo, ColleagueInfo object, boolean update, HashMap cache, Set flags) {
        if ((object instanceof RealmObjectProxy) &&
            !V_2.isFrozen(object)) {

            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                final BaseRealm baseRealm = proxy.b().e;
                // This check runs before the m.c comparison, so an object from a realm with a
                // different l fails even when m.c matches.
                if (baseRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (baseRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A hit returns the proxy made earlier for the same source object, so repeated sources map
        // to one managed object.
        RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(object);
        if (cachedObject != null) {
            return (ColleagueInfo) cachedObject;
        }

        ColleagueInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.u.d(ColleagueInfo.class);
            final long pkColumnIndex = columnInfo.e;
            final String pkValue = object.realmGet$PersonnelCode();
            // A null key is searched with nativeFindFirstNull, because nativeFindFirstString is
            // only given non-null values here; -1 means that no row matched.
            final long rowIndex = pkValue == null ? Table.nativeFindFirstNull(table.f, pkColumnIndex) : Table.nativeFindFirstString(table.f, pkColumnIndex, pkValue);
            if (rowIndex == -1L) {
                // There is no row to update, so the insert branch below runs instead.
                canUpdate = false;
            } else {
                try {
                    // The context is set with b(...) before new s0_2() is created, and
                    // threadContext.a() sits in finally so it runs even when construction throws.
                    threadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new s0_2();
                    cache.put(object, realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }

        if (canUpdate) {
            final Table table = realm.u.d(ColleagueInfo.class);
            // Every column, nulls and the key included, is handed to the builder before N() is
            // called; the proxy made above is what the method returns.
            final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.e, object.realmGet$PersonnelCode());
            builder.F(columnInfo.f, object.realmGet$Name());
            builder.F(columnInfo.g, object.realmGet$Phone());
            builder.F(columnInfo.h, object.realmGet$Presence());
            builder.c(columnInfo.i, object.realmGet$PresenceTime());
            builder.g(columnInfo.j, object.realmGet$State());
            builder.F(columnInfo.k, object.realmGet$DepartmentUuid());
            builder.F(columnInfo.l, object.realmGet$DepartmentName());
            builder.N();
        } else {
            cachedObject = (RealmObjectProxy) cache.get(object);
            if (cachedObject != null) {
                realmObject = (ColleagueInfo) cachedObject;
            } else {
                final Table table = realm.u.d(ColleagueInfo.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.e, object.realmGet$PersonnelCode());
                builder.F(columnInfo.f, object.realmGet$Name());
                builder.F(columnInfo.g, object.realmGet$Phone());
                builder.F(columnInfo.h, object.realmGet$Presence());
                builder.c(columnInfo.i, object.realmGet$PresenceTime());
                builder.g(columnInfo.j, object.realmGet$State());
                builder.F(columnInfo.k, object.realmGet$DepartmentUuid());
                builder.F(columnInfo.l, object.realmGet$DepartmentName());

                // builder.I() yields the new row. It is wrapped in a proxy the same way as in the
                // update branch, but with column info from realm.u.a rather than the columnInfo
                // argument.
                final UncheckedRow uncheckedObject = builder.I();
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                final ColumnInfo columnInfo1 = realm.u.a(ColleagueInfo.class);
                objectContext.b(realm, uncheckedObject, columnInfo1, false, Collections.emptyList());
                realmObject = new s0_2();
                objectContext.a();
                // Cached so that later copies of the same source object resolve to this proxy.
                cache.put(object, realmObject);
            }
        }

        return realmObject;
    }

    /**
     * Inserts object as a new row with native setters and returns its row index, recording that
     * index in cache for the source object. A proxy already managed by a realm with the same m.c
     * simply returns its own row index and nothing is written. A key already present in the table
     * stops the insert: Table.C is given the key and the method throws.
     */
    public static long f(Realm realm, ColleagueInfo object, HashMap cache) {
        if ((object instanceof RealmObjectProxy) &&
            !V_2.isFrozen(object)) {

            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null &&
                proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }

        final Table table = realm.u.d(ColleagueInfo.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) realm.u.a(ColleagueInfo.class);
        final long pkColumnIndex = columnInfo.e;
        final String pkValue = object.realmGet$PersonnelCode();
        final long rowIndex = pkValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkValue);
        if (rowIndex != -1L) {
            Table.C(pkValue);
            throw null;
        }
        // The row is created together with its key in one step; the other columns are then set one
        // by one on rowIndex1.
        long rowIndex1 = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkValue);
        cache.put(object, rowIndex1);
        final String name = object.realmGet$Name();
        // Null values are skipped, so the column keeps whatever the new row started with; only
        // State, a primitive int, is written every time.
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex1, name, false);
        }
        final String phone = object.realmGet$Phone();
        if (phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex1, phone, false);
        }
        final String presence = object.realmGet$Presence();
        if (presence != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex1, presence, false);
        }
        final Date presenceTime = object.realmGet$PresenceTime();
        if (presenceTime != null) {
            // Dates are stored as getTime(), the milliseconds since the epoch; new Date(1000), for
            // example, is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex1, presenceTime.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex1, object.realmGet$State(), false);
        final String departmentUuid = object.realmGet$DepartmentUuid();
        if (departmentUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex1, departmentUuid, false);
        }
        final String departmentName = object.realmGet$DepartmentName();
        if (departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex1, departmentName, false);
        }
        return rowIndex1;
    }

    /**
     * Inserts or updates by PersonnelCode: a matching row is reused, otherwise one is created with
     * the key, and every column is then rewritten. Unlike f, a null field is written with
     * nativeSetNull, so a reused row loses any old value in that column instead of keeping it.
     */
    public static long g(Realm realm, ColleagueInfo object, HashMap cache) {
        if ((object instanceof RealmObjectProxy) &&
            !V_2.isFrozen(object)) {

            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null &&
                proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }

        final Table table = realm.u.d(ColleagueInfo.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) realm.u.a(ColleagueInfo.class);
        final long pkColumnIndex = columnInfo.e;
        final String pkValue = object.realmGet$PersonnelCode();
        final long rowIndex = pkValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex) : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, pkValue);
        // A key already found at row 4, for example, yields 4 and that row is written over; a key
        // not found yields a new row from createRowWithPrimaryKey.
        long rowIndex1 = rowIndex == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnIndex, pkValue) : rowIndex;
        cache.put(object, rowIndex1);
        final String name = object.realmGet$Name();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex1, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex1, false);
        }
        final String phone = object.realmGet$Phone();
        if (phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex1, phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex1, false);
        }
        final String presence = object.realmGet$Presence();
        if (presence != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex1, presence, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex1, false);
        }
        final Date presenceTime = object.realmGet$PresenceTime();
        if (presenceTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.i, rowIndex1, presenceTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex1, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.j, rowIndex1, object.realmGet$State(), false);
        final String departmentUuid = object.realmGet$DepartmentUuid();
        if (departmentUuid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex1, departmentUuid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex1, false);
        }
        final String departmentName = object.realmGet$DepartmentName();
        if (departmentName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex1, departmentName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex1, false);
        }
        return rowIndex1;
    }

    /**
     * Makes a plain ColleagueInfo copy of a managed one and returns null for null. cache maps each
     * source to a CacheEntry whose a is compared with 0 and whose b is the copy. A new source gets
     * an entry with 0. An entry whose a is at or below 0 is returned as it is, without refilling.
     * One whose a is above 0 is reused, reset to 0 and refilled.
     */
    public static ColleagueInfo e(ColleagueInfo realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheEntry cachedObject = (RealmObjectProxy.CacheEntry) cache.get(realmObject);
        ColleagueInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ColleagueInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(0, unmanagedObject));
        } else {
            if (cachedObject.a <= 0) {
                return (ColleagueInfo) cachedObject.b;
            }
            unmanagedObject = (ColleagueInfo) cachedObject.b;
            cachedObject.a = 0;
        }

        Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        // Each value is read through the managed getters and stored on the copy with the
        // ColleagueInfo setters, PersonnelCode included.
        unmanagedObject.realmSet$PersonnelCode(realmObject.realmGet$PersonnelCode());
        unmanagedObject.realmSet$Name(realmObject.realmGet$Name());
        unmanagedObject.realmSet$Phone(realmObject.realmGet$Phone());
        unmanagedObject.realmSet$Presence(realmObject.realmGet$Presence());
        unmanagedObject.realmSet$PresenceTime(realmObject.realmGet$PresenceTime());
        unmanagedObject.realmSet$State(realmObject.realmGet$State());
        unmanagedObject.realmSet$DepartmentUuid(realmObject.realmGet$DepartmentUuid());
        unmanagedObject.realmSet$DepartmentName(realmObject.realmGet$DepartmentName());
        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("cast")
    public final ProxyState<?> b() {
        return b;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (s0_2.class != o.getClass()) {
            return false;
        }

        s0_2 other = (s0_2) o;

        BaseRealm realm = b.e;
        BaseRealm otherRealm = other.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        // Two null m.c strings count as equal here.
        if (!(path == null ? otherPath == null : path.equals(otherPath))) {
            return false;
        }
        if (realm.N() != otherRealm.N()) {
            return false;
        }
        // Proxies from realms at different versions stay unequal even when they point at the same
        // row.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }

        String tableName = b.c.f().n();
        String otherTableName = other.b.c.f().n();
        if (!(tableName == null ? otherTableName == null : tableName.equals(otherTableName))) {
            return false;
        }

        return b.c.P() == other.b.c.P();
    }

    @Override
    public final int hashCode() {
        ProxyState<ColleagueInfo> proxyState = this.b;
        String realmName = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // An invalid proxy prints as "Invalid object" without reading any column.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }

        // Produces ColleagueInfo = proxy[{PersonnelCode:...},{Name:...},...,{DepartmentName:...}]
        // in schema order. Null strings and a null date print as null, and each nullable getter is
        // called twice, once for the test and once for the value.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ColleagueInfo = proxy[");
        stringBuilder.append("{PersonnelCode:");
        stringBuilder.append(realmGet$PersonnelCode() != null ? realmGet$PersonnelCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Phone:");
        stringBuilder.append(realmGet$Phone() != null ? realmGet$Phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Presence:");
        stringBuilder.append(realmGet$Presence() != null ? realmGet$Presence() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PresenceTime:");
        stringBuilder.append(realmGet$PresenceTime() != null ? realmGet$PresenceTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{State:");
        stringBuilder.append(realmGet$State());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DepartmentUuid:");
        stringBuilder.append(realmGet$DepartmentUuid() != null ? realmGet$DepartmentUuid() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DepartmentName:");
        stringBuilder.append(realmGet$DepartmentName() != null ? realmGet$DepartmentName() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
