/*
 * Maps PersonnelActivity objects onto table rows: K0_2 overrides every realmGet$ and realmSet$
 * accessor to read and write a column of the Row in b.c, using the column keys held in a. The
 * static methods c(), f() and g() put plain PersonnelActivity values into a Realm, finding rows by
 * the InstanceID column, while e() builds detached copies; each takes a HashMap cache so that one
 * source object maps to one result across calls sharing that cache. c() calls b(...) on the
 * context from BaseRealm.t just before constructing each new proxy, and a() later reads its state
 * from that same context. The static schema c, d() and a_2 all describe the same eight fields.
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

import se.dravavia.tesapp.data.models.PersonnelActivity;

public final class K0_2 extends PersonnelActivity
    implements RealmObjectProxy {
    /**
     * Column keys for this object's table, taken from the context in a(); every accessor indexes
     * b.c with one of its fields.
     */
    public K0_2.a_2 a;
    public ProxyState< PersonnelActivity> b;

    public K0_2() {
        b.b();
    }

    @Override
    public final void a() {
        // Returns at once when b is already set, so repeated calls keep the values from the first
        // context.
        if (b != null) {
            return;
        }
        // The context comes from BaseRealm.t.get(); c() calls b(...) on that same object just
        // before each new K0_2 is constructed.
        final BaseRealm.RealmObjectContext context =
            (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (K0_2.a_2) context.c;
        b = new ProxyState< PersonnelActivity>(this);
        b.e = context.a;
        b.c = context.b;
        b.f = context.d;
        b.g = context.e;
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$ActivityName() {
        // Every getter first calls b.e.g() and then reads its own column key from the row in b.c;
        // the accessors below repeat this pattern per field.
        b.e.g();
        return b.c.I(a.e);
    }
    @Override
    public void realmSet$ActivityName(String value) {
        // When b.b is false the value is written directly into b.c after b.e.g(); when b.b is true
        // it is written only if b.f is also true, through the table from row.f() at row.P(), and
        // otherwise the call does nothing.
        if (!b.b) {
            b.e.g();
            // A null string goes to C, which takes no value argument, instead of e; the table
            // branch below likewise splits null into A and non-null into B.
            if (value == null) {
                b.c.C(a.e);
                return;
            }
            b.c.e(a.e, value);
        } else if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.e, row.P());
            } else {
                row.f().B(a.e, row.P(), value);
            }
        }
    }
    @SuppressWarnings("cast")
    @Override
    public String realmGet$Description() {
        b.e.g();
        return b.c.I(a.f);
    }
    @Override
    public void realmSet$Description(String value) {
        if (!b.b) {
            b.e.g();
            if (value == null) {
                b.c.C(a.f);
                return;
            }
            b.c.e(a.f, value);
        } else if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.f, row.P());
            } else {
                row.f().B(a.f, row.P(), value);
            }
        }
    }
    @SuppressWarnings("cast")
    @Override
    public Date realmGet$StartDateTime() {
        b.e.g();
        // When b.c.s(a.g) is true this getter returns null without calling r; it is the only
        // getter with such a check before reading.
        if (b.c.s(a.g)) {
            return null;
        }
        return b.c.r(a.g);
    }
    @Override
    public void realmSet$StartDateTime(Date value) {
        if (!b.b) {
            b.e.g();
            if (value == null) {
                b.c.C(a.g);
                return;
            }
            // Dates are written with M on the row, or with x on the table in the b.b branch, while
            // strings use e and B.
            b.c.M(a.g, value);
        } else if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.g, row.P());
            } else {
                row.f().x(a.g, row.P(), value);
            }
        }
    }
    @SuppressWarnings("cast")
    @Override
    public int realmGet$Duration() {
        b.e.g();
        return (int) b.c.n(a.h);
    }
    @Override
    public void realmSet$Duration(int value) {
        // Duration and Info are primitives, so their setters have no null branch: q and z write
        // the int, g and w the boolean.
        if (!b.b) {
            b.e.g();
            b.c.q(a.h, value);
        } else if (b.f) {
            final Row row = b.c;
            row.f().z(a.h, row.P(), value);
        }
    }
    @SuppressWarnings("cast")
    @Override
    public String realmGet$TravelMode() {
        b.e.g();
        return b.c.I(a.i);
    }
    @Override
    public void realmSet$TravelMode(String value) {
        if (!b.b) {
            b.e.g();
            if (value == null) {
                b.c.C(a.i);
                return;
            }
            b.c.e(a.i, value);
        } else if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.i, row.P());
            } else {
                row.f().B(a.i, row.P(), value);
            }
        }
    }
    @SuppressWarnings("cast")
    @Override
    public String realmGet$ActivityID() {
        b.e.g();
        return b.c.I(a.j);
    }
    @Override
    public void realmSet$ActivityID(String value) {
        if (!b.b) {
            b.e.g();
            if (value == null) {
                b.c.C(a.j);
                return;
            }
            b.c.e(a.j, value);
        } else if (b.f) {
            final Row row = b.c;
            if (value == null) {
                row.f().A(a.j, row.P());
            } else {
                row.f().B(a.j, row.P(), value);
            }
        }
    }
    @SuppressWarnings("cast")
    @Override
    public String realmGet$InstanceID() {
        b.e.g();
        return b.c.I(a.k);
    }
    @Override
    public void realmSet$InstanceID(String value) {
        // InstanceID is the column used as the lookup key (columnInfo.k) in c(), f() and g(); when
        // b.b is false any assignment throws the error built by DispatchAdapter.realmError, and
        // when b.b is true the call does nothing.
        if (!b.b) {
            throw DispatchAdapter.realmError(
                    b.e,"Primary key field 'InstanceID' cannot be changed after object was created.");
        }
    }
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$Info() {
        b.e.g();
        return b.c.m(a.l);
    }
    @Override
    public void realmSet$Info(boolean value) {
        if (!b.b) {
            b.e.g();
            b.c.g(a.l, value);
        } else if (b.f) {
            final Row row = b.c;
            row.f().w(a.l, row.P(), value);
        }
    }

    @Override
    public ProxyState<?> b() {
        return this.b;
    }

    @SuppressWarnings("unchecked")
    public static PersonnelActivity c(Realm realm, K0_2.a_2 columnInfo, PersonnelActivity object, boolean update, HashMap cache, Set flags) {
        // An object that is not frozen and has a non-null b().e is checked first: a different l
        // throws, and an equal m.c means it is returned unchanged with no copy made.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy)object).b().e != null) {
            if (((RealmObjectProxy)object).b().e.l != realm.l) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
            }
            if (((RealmObjectProxy)object).b().e.m.c.equals(realm.m.c)) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A cache hit returns the earlier proxy before any table lookup, so a source object shared
        // between calls using this cache is written only once.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonnelActivity) cachedRealmObject;
        }

        PersonnelActivity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(PersonnelActivity.class);
            long pkColumnIndex = columnInfo.k;
            String value = object.realmGet$InstanceID();
            long rowIndex;
            // A null InstanceID is searched with nativeFindFirstNull, so a null key can still
            // match a row; -1 means no match and turns the call into an insert by clearing
            // canUpdate.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // a() on the context runs in finally, so it is called even when b(...) or the
                // constructor throws.
                try {
                    objectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new K0_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        if (canUpdate) {
            // A row with this primary key exists: overwrite its fields
            Table table = realm.u.d(PersonnelActivity.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.e, object.realmGet$ActivityName());
            builder.F(columnInfo.f, object.realmGet$Description());
            builder.c(columnInfo.g, object.realmGet$StartDateTime());
            builder.g(columnInfo.h, object.realmGet$Duration());
            builder.F(columnInfo.i, object.realmGet$TravelMode());
            builder.F(columnInfo.j, object.realmGet$ActivityID());
            builder.F(columnInfo.k, object.realmGet$InstanceID());
            builder.a(columnInfo.l, object.realmGet$Info());
            // Finished with N(), whereas the insert branch calls I() and wraps the UncheckedRow it
            // returns; the proxy returned here is the one created above for the found row.
            builder.N();
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (PersonnelActivity) cachedCopy;
            } else {
                Table table = realm.u.d(PersonnelActivity.class);
                // The insert branch fills the same eight columns in the same order, then sets up
                // the proxy with the column info from realm.u.a rather than the columnInfo
                // argument.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.e, object.realmGet$ActivityName());
                builder.F(columnInfo.f, object.realmGet$Description());
                builder.c(columnInfo.g, object.realmGet$StartDateTime());
                builder.g(columnInfo.h, object.realmGet$Duration());
                builder.F(columnInfo.i, object.realmGet$TravelMode());
                builder.F(columnInfo.j, object.realmGet$ActivityID());
                builder.F(columnInfo.k, object.realmGet$InstanceID());
                builder.a(columnInfo.l, object.realmGet$Info());
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext newObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                newObjectContext.b(realm, row, realm.u.a(PersonnelActivity.class), false, Collections.<String> emptyList());
                K0_2 proxy = new K0_2();
                newObjectContext.a();
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }
        return realmObject;
    }

    @SuppressWarnings("cast")
    public static PersonnelActivity e(PersonnelActivity realmObject, int currentDepth, HashMap cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        PersonnelActivity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PersonnelActivity();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // An existing entry is returned without refilling when currentDepth is at least its a:
            // with a = 3, a call at depth 5 returns the stored copy, while a call at depth 1
            // refills that same copy and lowers a to 1.
            if (currentDepth >= cachedObject.a) {
                return (PersonnelActivity) cachedObject.b;
            }
            unmanagedObject = (PersonnelActivity) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        unmanagedObject.realmSet$ActivityName(realmObject.realmGet$ActivityName());
        unmanagedObject.realmSet$Description(realmObject.realmGet$Description());
        unmanagedObject.realmSet$StartDateTime(realmObject.realmGet$StartDateTime());
        unmanagedObject.realmSet$Duration(realmObject.realmGet$Duration());
        unmanagedObject.realmSet$TravelMode(realmObject.realmGet$TravelMode());
        unmanagedObject.realmSet$ActivityID(realmObject.realmGet$ActivityID());
        // unmanagedObject is created as a plain PersonnelActivity, not a K0_2, so this runs the
        // base class setter and not the override above that throws for InstanceID.
        unmanagedObject.realmSet$InstanceID(realmObject.realmGet$InstanceID());
        unmanagedObject.realmSet$Info(realmObject.realmGet$Info());
        return unmanagedObject;
    }

    /**
     * Writes object's fields into realm's table and returns the row index, finding the row by
     * InstanceID and creating it with that key when none exists. Null strings and dates are
     * skipped, so on a found row those columns keep their old values, while Duration and Info are
     * always written.
     */
    public static long f(Realm realm, PersonnelActivity object, HashMap cache) {
        // An object already attached to a Realm whose m.c equals realm.m.c is not written at all;
        // the P() of its own row is returned instead. Unlike c(), l is not compared here.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) 
                && ((RealmObjectProxy)object).b().e != null 
                && ((RealmObjectProxy)object).b().e.m.c.equals(realm.m.c)) {
                    return ((RealmObjectProxy)object).b().c.P();
        }
        Table table = realm.u.d(PersonnelActivity.class);
        long tableNativePtr = table.f;
        K0_2.a_2 columnInfo = (K0_2.a_2) realm.u.a(PersonnelActivity.class);
        long pkColumnIndex = columnInfo.k;
        String primaryKeyValue = object.realmGet$InstanceID();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // When a row with this key already exists, the key is passed to Table.C before any
            // column is written.
            Table.C(primaryKeyValue);
        }
        // Here cache maps the source object to its row index, boxed as a Long, rather than to a
        // proxy as in c().
        cache.put(object, rowIndex);
        String realmGet$ActivityName = object.realmGet$ActivityName();
        if (realmGet$ActivityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$ActivityName, false);
        }
        String realmGet$Description = object.realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$Description, false);
        }
        java.util.Date realmGet$StartDateTime = object.realmGet$StartDateTime();
        if (realmGet$StartDateTime != null) {
            // Dates are stored as Date.getTime() milliseconds, so a Date one second after the
            // epoch is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$StartDateTime.getTime(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$Duration(), false);
        String realmGet$TravelMode = object.realmGet$TravelMode();
        if (realmGet$TravelMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$TravelMode, false);
        }
        String realmGet$ActivityID = object.realmGet$ActivityID();
        if (realmGet$ActivityID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$ActivityID, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$Info(), false);
        return rowIndex;
    }

    /**
     * Same row lookup, creation and caching as f(), but every nullable column is written on every
     * call, with a null field becoming nativeSetNull, so an existing row ends up holding exactly
     * object's values; an existing row is not passed to Table.C here.
     */
    public static long g(Realm realm, PersonnelActivity object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) 
                && ((RealmObjectProxy)object).b().e != null 
                && ((RealmObjectProxy)object).b().e.m.c.equals(realm.m.c)) {
                    return ((RealmObjectProxy)object).b().c.P();
        }
        Table table = realm.u.d(PersonnelActivity.class);
        long tableNativePtr = table.f;
        K0_2.a_2 columnInfo = (K0_2.a_2) realm.u.a(PersonnelActivity.class);
        long pkColumnIndex = columnInfo.k;
        String primaryKeyValue = object.realmGet$InstanceID();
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
        String realmGet$ActivityName = object.realmGet$ActivityName();
        if (realmGet$ActivityName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$ActivityName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$Description = object.realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$Description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        java.util.Date realmGet$StartDateTime = object.realmGet$StartDateTime();
        if (realmGet$StartDateTime != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.g, rowIndex, realmGet$StartDateTime.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.realmGet$Duration(), false);
        String realmGet$TravelMode = object.realmGet$TravelMode();
        if (realmGet$TravelMode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$TravelMode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$ActivityID = object.realmGet$ActivityID();
        if (realmGet$ActivityID != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$ActivityID, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, rowIndex, object.realmGet$Info(), false);
        return rowIndex;
    }

    /**
     * Holds the column key of each PersonnelActivity field, filled by d() and read through a or
     * columnInfo by every accessor and static method.
     */
    public static final class a_2 extends ColumnInfo {
        // column keys, one per field of PersonnelActivity
        public long e; // ActivityName
        public long f; // Description
        public long g; // StartDateTime
        public long h; // Duration
        public long i; // TravelMode
        public long j; // ActivityID
        public long k; // InstanceID (primary key)
        public long l; // Info

        @Override
        public final void c(ColumnInfo src, ColumnInfo dst) {
            final K0_2.a_2 srcInfo = (K0_2.a_2) src;
            final K0_2.a_2 dstInfo = (K0_2.a_2) dst;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
        }

        public a_2(int initialSize, boolean mutable) {
            super(initialSize, mutable);
        }
    }

    /**
     * Schema description of the PersonnelActivity table, built once when the class loads.
     */
    public static final OsObjectSchemaInfo c;

    static {
        // The 8 passed here matches the eight builder.c calls below and the eight keys that a_2
        // and d() handle.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("PersonnelActivity", 8, 0);
        builder.c("ActivityName", RealmFieldType.STRING, false, false);
        builder.c("Description", RealmFieldType.STRING, false, false);
        builder.c("StartDateTime", RealmFieldType.DATE, false, false);
        // The fourth flag is true only for Duration and Info, the two fields whose accessors take
        // and return primitives.
        builder.c("Duration", RealmFieldType.INTEGER, false, true);
        builder.c("TravelMode", RealmFieldType.STRING, false, false);
        builder.c("ActivityID", RealmFieldType.STRING, false, false);
        // Only InstanceID gets true as the third flag, matching its use as the lookup column k in
        // c(), f() and g().
        builder.c("InstanceID", RealmFieldType.STRING, true, false);
        builder.c("Info", RealmFieldType.BOOLEAN, false, true);
        c = builder.d();
    }

    /**
     * Resolves each field's column key by name against the PersonnelActivity entry of schemaInfo,
     * passing the same name twice to b.
     */
    public static K0_2.a_2 d(OsSchemaInfo schemaInfo) {
        OsObjectSchemaInfo realmSchema = schemaInfo.a("PersonnelActivity");
        K0_2.a_2 columnInfo = new K0_2.a_2(8, true);
        columnInfo.e = columnInfo.b("ActivityName", "ActivityName", realmSchema);
        columnInfo.f = columnInfo.b("Description", "Description", realmSchema);
        columnInfo.g = columnInfo.b("StartDateTime", "StartDateTime", realmSchema);
        columnInfo.h = columnInfo.b("Duration", "Duration", realmSchema);
        columnInfo.i = columnInfo.b("TravelMode", "TravelMode", realmSchema);
        columnInfo.j = columnInfo.b("ActivityID", "ActivityID", realmSchema);
        columnInfo.k = columnInfo.b("InstanceID", "InstanceID", realmSchema);
        columnInfo.l = columnInfo.b("Info", "Info", realmSchema);
        return columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PersonnelActivity = proxy[");
        stringBuilder.append("{ActivityName:");
        stringBuilder.append(realmGet$ActivityName() != null ? realmGet$ActivityName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Description:");
        stringBuilder.append(realmGet$Description() != null ? realmGet$Description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartDateTime:");
        stringBuilder.append(realmGet$StartDateTime() != null ? realmGet$StartDateTime() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Duration:");
        stringBuilder.append(realmGet$Duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TravelMode:");
        stringBuilder.append(realmGet$TravelMode() != null ? realmGet$TravelMode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ActivityID:");
        stringBuilder.append(realmGet$ActivityID() != null ? realmGet$ActivityID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{InstanceID:");
        stringBuilder.append(realmGet$InstanceID() != null ? realmGet$InstanceID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Info:");
        stringBuilder.append(realmGet$Info());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Combines b.e.m.c, b.c.f().n() and P() using the 17/31 scheme; P() is folded to an int by
        // XOR of its halves, so 5 stays 5 while 4294967297 (high 1, low 1) gives 0.
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass() rather than instanceof, so a plain PersonnelActivity holding the same
        // values is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        K0_2 aPersonnelActivity = (K0_2)o;

        String path = b.e.m.c;
        String otherPath = aPersonnelActivity.b.e.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (b.e.N() != aPersonnelActivity.b.e.N()) {
            return false;
        }
        if (!b.e.o.getVersionID().equals(aPersonnelActivity.b.e.o.getVersionID())) {
            return false;
        }

        String tableName = b.c.f().n();
        String otherTableName = aPersonnelActivity.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.c.P() != aPersonnelActivity.b.c.P()) return false;

        return true;
    }

}
