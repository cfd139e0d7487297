/*
 * Binds the Note model to rows of a Realm "Note" table through a static schema of five properties,
 * a holder of column keys, per-field accessors, and static routines that copy Note values into a
 * realm. Each instance gets its realm, row and column keys from the thread-local BaseRealm.t
 * context in a(), so a proxy must be constructed while that context is set, as c arranges. Getters
 * and setters then read and write the row b.c through those column keys. f and g write a Note
 * straight into the table with native calls and record row indexes in a cache, c returns managed
 * proxies, and e builds an unmanaged Note copy.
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

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.tesrest.MultiFunction;

public final class F0_2 extends Note implements RealmObjectProxy {

    /**
     * Schema for "Note", built once in the static block below.
     */
    public static final OsObjectSchemaInfo c;

    /**
     * Column keys used to index this proxy's row, taken from the context in a().
     */
    public F0_2.a_2 a;
    /**
     * Holds the realm (e) and row (c) copied from the context, plus flags; it stays null until a()
     * runs, and a() uses that to run only once.
     */
    public ProxyState<Note> b;

    static {
        // Declares the five properties in the order the accessors use; only PrimaryKey passes true
        // for the first boolean, and it is the column that f, g and c search.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Note", 5, 0);
        builder.c("personId", RealmFieldType.STRING, false, false);
        builder.c("Time", RealmFieldType.DATE, false, false);
        builder.c("Text", RealmFieldType.STRING, false, false);
        builder.c("Personnel", RealmFieldType.STRING, false, false);
        builder.c("PrimaryKey", RealmFieldType.STRING, true, false);
        c = builder.d();
    }

    /**
     * Column keys for the five properties, filled by d from the schema.
     */
    public static final class a_2 extends ColumnInfo {
        // Column of "personId"
        public long e;
        // Column of "Time"
        public long f;
        // Column of "Text"
        public long g;
        // Column of "Personnel"
        public long h;
        // Column of "PrimaryKey"
        public long i;

        /**
         * Copies all five keys from other to dest; both must be a_2 instances or the casts throw
         * ClassCastException.
         */
        @Override
        public final void c(ColumnInfo other, ColumnInfo dest) {
            final F0_2.a_2 src = (F0_2.a_2) other;
            final F0_2.a_2 dst = (F0_2.a_2) dest;

            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }

        /**
         * d passes 5 columns and mutable true.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }
    }

    public F0_2() {
        b.b();
    }

    /**
     * Reads the thread-local context BaseRealm.t and copies its column info, realm, row and two
     * flags into a new ProxyState. The context must already describe this object, which c arranges
     * by calling b(...) on it before new F0_2() and a() after.
     */
    @Override
    public final void a() {
        if (b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.t.get();
        a = (F0_2.a_2) realmObjectContext.c;
        ProxyState<Note> proxyState = new ProxyState<Note>(this);
        this.b = proxyState;
        proxyState.e = realmObjectContext.a;
        proxyState.c = realmObjectContext.b;
        proxyState.f = realmObjectContext.d;
        proxyState.g = realmObjectContext.e;
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    @Override
    public final String realmGet$personId() {
        // Every getter calls b.e.g() before reading; the value comes from row b.c at column a.e.
        b.e.g();
        return b.c.I(a.e);
    }

    @Override
    public final void realmSet$personId(String value) {
        // Setters take one of three paths: with b.b set and b.f clear, the value is dropped; with
        // both set, it is written through the row's table at index row.P(), with A(...) for null;
        // otherwise b.e.g() runs and the row itself is written, with C(...) for null.
        if (b.b) {
            if (!b.f) {
                return;
            }

            // Write directly through the row's table
            Row row = b.c;

            if (value == null) {
                row.f().A(a.e, row.P());
                return;
            }

            row.f().B(a.e, row.P(), value);
            return;
        }

        b.e.g();
        if (value == null) {
            b.c.C(a.e);
            return;
        }

        b.c.e(a.e, value);
    }

    @Override
    public final Date realmGet$Time() {
        b.e.g();
        // A null Time is detected with s(...) and returned as null without calling r(...).
        if (b.c.s(a.f)) {
            return null;
        }
        return b.c.r(a.f);
    }

    @Override
    public final void realmSet$Time(Date value) {
        if (b.b) {
            if (!b.f) {
                return;
            }

            // Write directly through the row's table
            Row row = b.c;

            if (value == null) {
                row.f().A(a.f, row.P());
                return;
            }

            // Dates go through x(...) on the table and M(...) on the row, where the String columns
            // use B(...) and e(...).
            row.f().x(a.f, row.P(), value);
            return;
        }

        b.e.g();
        if (value == null) {
            b.c.C(a.f);
            return;
        }

        b.c.M(a.f, value);
    }

    @Override
    public final String realmGet$Text() {
        b.e.g();
        return b.c.I(a.g);
    }

    @Override
    public final void realmSet$Text(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }

            // Write directly through the row's table
            Row row = b.c;

            if (value == null) {
                row.f().A(a.g, row.P());
                return;
            }

            row.f().B(a.g, row.P(), value);
            return;
        }

        b.e.g();
        if (value == null) {
            b.c.C(a.g);
            return;
        }

        b.c.e(a.g, value);
    }

    @Override
    public final String realmGet$Personnel() {
        b.e.g();
        return b.c.I(a.h);
    }

    @Override
    public final void realmSet$Personnel(String value) {
        if (b.b) {
            if (!b.f) {
                return;
            }

            // Write directly through the row's table
            Row row = b.c;

            if (value == null) {
                row.f().A(a.h, row.P());
                return;
            }

            row.f().B(a.h, row.P(), value);
            return;
        }

        b.e.g();
        if (value == null) {
            b.c.C(a.h);
            return;
        }

        b.c.e(a.h, value);
    }

    @Override
    public final String realmGet$PrimaryKey() {
        b.e.g();
        return b.c.I(a.i);
    }

    @Override
    public final void realmSet$PrimaryKey(String value) {
        // With b.b clear any call throws, whatever the value; with b.b set the call does nothing,
        // so the key is written only by the builders and table calls below.
        if (!b.b) {
            // Primary Key cannot be changed after object was created.
            throw DispatchAdapter.realmError(b.e, "Primary key field 'PrimaryKey' cannot be changed after object was created.");
        }
    }

    /**
     * Resolves the column keys for the realm's "Note" schema by property name, storing each key in
     * the field its accessors read.
     */
    public static F0_2.a_2 d(OsSchemaInfo osSchemaInfo) {
        final F0_2.a_2 variableColumnInfo = new F0_2.a_2(5, true);
        final OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("Note");
        variableColumnInfo.e = variableColumnInfo.b("personId", "personId", objectSchemaInfo);
        variableColumnInfo.f = variableColumnInfo.b("Time", "Time", objectSchemaInfo);
        variableColumnInfo.g = variableColumnInfo.b("Text", "Text", objectSchemaInfo);
        variableColumnInfo.h = variableColumnInfo.b("Personnel", "Personnel", objectSchemaInfo);
        variableColumnInfo.i = variableColumnInfo.b("PrimaryKey", "PrimaryKey", objectSchemaInfo);
        return variableColumnInfo;
    }

    /**
     * Inserts the object's values as a new row, returns its index and records object to index in
     * cache. A live proxy from a realm with the same m.c is not inserted again; its existing row
     * index is returned. If a row with the same PrimaryKey already exists, Table.C(...) is called
     * and the method does not return normally.
     */
    public static long f(Realm realm, Note object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(Note.class);
        long tableNativePtr = table.f;
        F0_2.a_2 columnInfo = (F0_2.a_2) realm.u.a(Note.class);
        long primaryKeyColumnIndex = columnInfo.i;
        String primaryKeyValue = object.realmGet$PrimaryKey();
        // A null key is searched with nativeFindFirstNull and any other key by string; -1 means no
        // match, so key "A" with no such row leads to a new row.
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex) : Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        } else {
            // A row with this primary key already exists
            Table.C(primaryKeyValue);
            throw null;
        }
        cache.put(object, rowIndex);
        // Only non-null fields are written here; null ones are left unwritten on the new row.
        String personIdValue = object.realmGet$personId();
        if (personIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, personIdValue, false);
        }
        Date timeDate = object.realmGet$Time();
        if (timeDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, timeDate.getTime(), false);
        }
        String textValue = object.realmGet$Text();
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, textValue, false);
        }
        String personnelValue = object.realmGet$Personnel();
        if (personnelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, personnelValue, false);
        }
        return rowIndex;
    }

    /**
     * Uses the same lookup as f, but an existing row with the key is reused and overwritten, so
     * two calls with key "A" update one row. Every column is written, null values through
     * nativeSetNull, so no old value survives.
     */
    public static long g(Realm realm, Note object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(Note.class);
        long tableNativePtr = table.f;
        F0_2.a_2 columnInfo = (F0_2.a_2) realm.u.a(Note.class);
        long primaryKeyColumnIndex = columnInfo.i;
        String primaryKeyValue = object.realmGet$PrimaryKey();
        long rowIndex = (primaryKeyValue == null) ? Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex) : Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, primaryKeyValue);
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String personIdValue = object.realmGet$personId();
        if (personIdValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, personIdValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        Date timeDate = object.realmGet$Time();
        if (timeDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.f, rowIndex, timeDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String textValue = object.realmGet$Text();
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, textValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String personnelValue = object.realmGet$Personnel();
        if (personnelValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, personnelValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged Note holding this object's field values. cache maps source objects to
     * CacheData entries (depth a, copy b): a new entry is stored at depth 0, an entry with a <= 0
     * is returned as it is, and a deeper entry has its copy refilled and a reset to 0.
     */
    public static Note e(Note realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }

        Note detachedCopy = null;

        RealmObjectProxy.CacheData cacheEntry = (RealmObjectProxy.CacheData) cache.get(realmObject);
        if (cacheEntry == null) {
            detachedCopy = new Note();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, detachedCopy));
        } else {
            // Already copied at this depth: reuse the cached copy
            if (cacheEntry.a <= 0) {
                return (Note) cacheEntry.b;
            }
            detachedCopy = (Note) cacheEntry.b;
            cacheEntry.a = 0;
        }
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        detachedCopy.realmSet$personId(realmObject.realmGet$personId());
        detachedCopy.realmSet$Time(realmObject.realmGet$Time());
        detachedCopy.realmSet$Text(realmObject.realmGet$Text());
        detachedCopy.realmSet$Personnel(realmObject.realmGet$Personnel());
        detachedCopy.realmSet$PrimaryKey(realmObject.realmGet$PrimaryKey());
        return detachedCopy;
    }

    /**
     * Returns a managed Note for object. With update true, a row with the same PrimaryKey is
     * looked up: if one is found, a proxy for it is made and all five fields are written through
     * OsObjectBuilder; if not, update becomes false and a new row is built and wrapped.
     */
    public static Note c(Realm realm, F0_2.a_2 columnInfo, Note object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final BaseRealm objectRealm = ((RealmObjectProxy) object).b().e;
            if (objectRealm != null) {
                // A proxy from a realm with a different l is refused; with the same l and the same
                // m.c, the object is already managed here and is returned as it is.
                if (objectRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (objectRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext realmObjectContext = BaseRealm.t.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        // cache maps source objects to the proxies already made, so an object reached twice yields
        // one managed copy.
        if (cachedRealmObject != null) {
            return (Note) cachedRealmObject;
        }
        Note realmObject = null;
        if (update) {
            Table table = realm.u.d(Note.class);
            long pkColumnIndex = columnInfo.i;
            String value = object.realmGet$PrimaryKey();
            long rowIndex = (value == null) ? Table.nativeFindFirstNull(table.f, pkColumnIndex) : Table.nativeFindFirstString(table.f, pkColumnIndex, value);
            if (rowIndex != -1L) {
                try {
                    // The context must be set before new F0_2(), whose a() reads it, and is
                    // cleared in finally even if construction fails.
                    realmObjectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new F0_2();
                    cache.put(object, realmObject);
                } finally {
                    realmObjectContext.a();
                }
            } else {
                update = false;
            }
        }
        if (update) {
            // Overwrite the existing row with the values of the given object
            Table table = realm.u.d(Note.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.F(columnInfo.e, object.realmGet$personId());
            builder.c(columnInfo.f, object.realmGet$Time());
            builder.F(columnInfo.g, object.realmGet$Text());
            builder.F(columnInfo.h, object.realmGet$Personnel());
            builder.F(columnInfo.i, object.realmGet$PrimaryKey());

            // The returned proxy was bound to the found row before the builder ran.
            builder.N();
            return realmObject;
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                return (Note) cachedCopy;
            } else {
                Table table = realm.u.d(Note.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                builder.F(columnInfo.e, object.realmGet$personId());
                builder.c(columnInfo.f, object.realmGet$Time());
                builder.F(columnInfo.g, object.realmGet$Text());
                builder.F(columnInfo.h, object.realmGet$Personnel());
                builder.F(columnInfo.i, object.realmGet$PrimaryKey());

                // I() yields the new row, which is bound through the context in the same order as
                // above: b(...), then construct, then a().
                UncheckedRow row = builder.I();

                BaseRealm.RealmObjectContext newObjectContext = BaseRealm.t.get();
                ColumnInfo noteColumnInfo = realm.u.a(Note.class);
                newObjectContext.b(realm, row, noteColumnInfo, false, Collections.<String> emptyList());
                realmObject = new F0_2();
                newObjectContext.a();
                cache.put(object, realmObject);
            }
            return realmObject;
        }
    }

    /**
     * Equal only to another F0_2 whose realm has the same m.c string, N() result and version ID,
     * and whose row lies in a table of the same name at the same row index; both proxies must have
     * b set.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || F0_2.class != o.getClass()) {
            return false;
        }
        F0_2 other = (F0_2) o;
        BaseRealm p1 = b.e;
        BaseRealm p2 = other.b.e;

        String p1Path = p1.m.c;
        String p2Path = p2.m.c;
        if (p1Path != null ? !p1Path.equals(p2Path) : p2Path != null) {
            return false;
        }

        if (p1.N() != p2.N()) {
            return false;
        }

        if (!p1.o.getVersionID().equals(p2.o.getVersionID())) {
            return false;
        }

        // Same table and same row
        String p1TableName = b.c.f().n();
        String p2TableName = other.b.c.f().n();
        if (p1TableName != null ? !p1TableName.equals(p2TableName) : p2TableName != null) {
            return false;
        }

        return b.c.P() == other.b.c.P();
    }

    /**
     * Combines realm m.c, table name and row index with the 17/31 scheme; the long index is folded
     * to an int by XOR of its halves, so index 2^32+3 gives 1 XOR 3 = 2.
     */
    @Override
    public final int hashCode() {
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * An object failing V_2.isValid prints "Invalid object"; otherwise each field prints as
     * {name:value}, with null shown as "null", and the PrimaryKey value and the closing "}]" are
     * passed to MultiFunction.concat with the builder.
     */
    @Override
    public final String toString() {
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Note = proxy[");
        stringBuilder.append("{personId:");
        stringBuilder.append(realmGet$personId() != null ? realmGet$personId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Time:");
        stringBuilder.append(realmGet$Time() != null ? realmGet$Time() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Text:");
        stringBuilder.append(realmGet$Text() != null ? realmGet$Text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Personnel:");
        stringBuilder.append(realmGet$Personnel() != null ? realmGet$Personnel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PrimaryKey:");
        return MultiFunction.concat(stringBuilder, realmGet$PrimaryKey() != null ? realmGet$PrimaryKey() : "null", "}]");
    }
}
