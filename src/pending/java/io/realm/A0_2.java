/*
 * Maps LssPlannedShift onto a table with From and To date columns, a Type string column and a
 * persons RealmResults of Person tied to the field name LssSchedule. The static block declares
 * that expected schema, createColumnInfo resolves the column keys into an a_2 instance, and the
 * accessors use those keys with the row held in proxyState. copyOrUpdate, insert and
 * insertOrUpdate turn a plain object into a new row, and createDetachedCopy copies a row's values
 * back into a plain LssPlannedShift. columnInfo and proxyState stay null until a() fills them, so
 * a() must run before any accessor, since they dereference both fields.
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
import java.util.Map;
import java.util.Set;

import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.Person;

public final class A0_2 extends LssPlannedShift implements RealmObjectProxy {
    /**
     * Set by a() from the context's c value, then read by the From, To and Type accessors and
     * setters.
     */
    public a_2 columnInfo;
    /**
     * Null until a() runs; a() returns early once it is set, so the first context it sees is the
     * one kept.
     */
    public ProxyState<LssPlannedShift> proxyState;
    /**
     * Filled on the first call to realmGet$persons and returned unchanged by every later call on
     * this proxy.
     */
    public RealmResults<Person> persons;

    /**
     * Holds one column key per stored field; createColumnInfo fills all three.
     */
    public static final class a_2 extends ColumnInfo {
        public long fromIndex;
        public long toIndex;
        public long typeIndex;

        public a_2(int maxColumnCount, boolean useReferences) {
            super(maxColumnCount, useReferences);
        }

        @Override
        public final void c(ColumnInfo sourceInfo, ColumnInfo destinationInfo) {
            final a_2 src = (a_2) sourceInfo;
            final a_2 dst = (a_2) destinationInfo;
            dst.fromIndex = src.fromIndex;
            dst.toIndex = src.toIndex;
            dst.typeIndex = src.typeIndex;
        }
    }

    static {
        // The counts 3 and 1 line up with the three c calls and the single a call below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LssPlannedShift", 3, 1);
        // From and To are declared as DATE and Type as STRING, matching the Date and String
        // accessors; all three pass the same two false flags.
        builder.c("From", RealmFieldType.DATE, false, false);
        builder.c("To", RealmFieldType.DATE, false, false);
        builder.c("Type", RealmFieldType.STRING, false, false);
        builder.a("persons", "Person", "LssSchedule");
        // Assigned once here and kept in expectedObjectSchemaInfo, declared at the end of the
        // class.
        expectedObjectSchemaInfo = builder.d();
    }

    public A0_2() {
        proxyState.b();
    }

    /**
     * Returns object itself when it is an unfrozen proxy whose BaseRealm has the same m.c string
     * as realm; otherwise writes the three field values into a new row and returns a new proxy,
     * recording it in map. set is handed to OsObjectBuilder unchanged.
     */
    public static LssPlannedShift copyOrUpdate(Realm realm, a_2 columnInfo, LssPlannedShift object, Map map, Set set) {
        if ((object instanceof RealmObjectProxy) && !V_2.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            if (realmObjectProxy.b().e != null) {
                final BaseRealm oldRealm = realmObjectProxy.b().e;
                // An object whose realm's l differs from realm.l is rejected with
                // IllegalArgumentException before the m.c comparison, so it is neither returned
                // nor copied.
                if (oldRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (oldRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A hit in map means this object was already copied, so the earlier proxy is reused
        // instead of adding a second row.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) map.get(object);
        if (cachedRealmObject != null) {
            return (LssPlannedShift) cachedRealmObject;
        }
        LssPlannedShift realmObject = null;
        RealmObjectProxy cachedData = (RealmObjectProxy) map.get(object);
        if (cachedData != null) realmObject = (LssPlannedShift) cachedData;
        if (realmObject == null) {
            Table table = realm.u.d(LssPlannedShift.class);
            OsObjectBuilder osObjectBuilder = new OsObjectBuilder(table, set);
            // From and To go through the builder's c and Type through F, each keyed by a
            // columnInfo index, and I() then yields the UncheckedRow.
            osObjectBuilder.c(columnInfo.fromIndex, object.realmGet$From());
            osObjectBuilder.c(columnInfo.toIndex, object.realmGet$To());
            osObjectBuilder.F(columnInfo.typeIndex, object.realmGet$Type());
            UncheckedRow row = osObjectBuilder.I();
            BaseRealm.RealmObjectContext contextTemp = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
            // contextTemp.b receives realm, the new row and the registered column info before new
            // A0_2() runs, and contextTemp.a() is called right after; keep the construction
            // between these two calls.
            contextTemp.b(realm, row, realm.u.a(LssPlannedShift.class), false, Collections.emptyList());
            realmObject = new A0_2();
            contextTemp.a();
            // Keying map by the source object lets a later call with the same object hit the
            // lookup above.
            map.put(object, realmObject);
        }
        return realmObject;
    }

    /**
     * Builds an a_2 sized for 3 columns by looking up each stored field in the LssPlannedShift
     * schema; each b call passes the same name twice.
     */
    public static a_2 createColumnInfo(OsSchemaInfo osSchemaInfo) {
        final a_2 columnInfo = new a_2(3, true);
        final OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("LssPlannedShift");
        columnInfo.fromIndex = columnInfo.b("From", "From", objectSchemaInfo);
        columnInfo.toIndex = columnInfo.b("To", "To", objectSchemaInfo);
        columnInfo.typeIndex = columnInfo.b("Type", "Type", objectSchemaInfo);
        // persons is registered with the same three strings used in the static block.
        columnInfo.a(osSchemaInfo, "persons", "Person", "LssSchedule");
        return columnInfo;
    }

    /**
     * Copies a managed object into a plain LssPlannedShift, using cache keyed by the source
     * object; a null realmObject gives null. Example: a copy cached at depth 1 is returned as is
     * for a call at depth 2, while a call at depth 0 refills that same copy and lowers its stored
     * depth to 0.
     */
    public static LssPlannedShift createDetachedCopy(LssPlannedShift realmObject, int currentDepth, HashMap cache) {
        if (currentDepth <= Integer.MAX_VALUE && realmObject != null) {
            RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
            LssPlannedShift unmanagedObject;
            if (cachedObject == null) {
                unmanagedObject = new LssPlannedShift();
                // The entry records the depth the copy was made at, which later calls compare
                // against.
                cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
            } else {
                int cachedDepth = cachedObject.a;
                V_2 cachedValue = cachedObject.b;
                // Reuse the cached copy if it was made at this depth or shallower
                if (currentDepth >= cachedDepth) {
                    return (LssPlannedShift) cachedValue;
                }
                unmanagedObject = (LssPlannedShift) cachedValue;
                cachedObject.a = currentDepth;
            }
            Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
            // Only the three stored fields are copied; persons is not carried over to the plain
            // object.
            unmanagedObject.realmSet$From(realmObject.realmGet$From());
            unmanagedObject.realmSet$To(realmObject.realmGet$To());
            unmanagedObject.realmSet$Type(realmObject.realmGet$Type());
            return unmanagedObject;
        }
        return null;
    }

    /**
     * Returns the existing row's P() value for an unfrozen proxy in a BaseRealm with the same m.c
     * string as realm; otherwise creates a row, records its index in cache under object, and sets
     * only the fields that are non-null.
     */
    public static long insert(Realm realm, LssPlannedShift object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.b().e != null) {
                if (objProxy.b().e.m.c.equals(realm.m.c)) {
                    return objProxy.b().c.P();
                }
            }
        }
        Table table = realm.u.d(LssPlannedShift.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(LssPlannedShift.class);
        // The row is created and cached before any field is set, so cache already holds the index
        // if a later native set throws.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        java.util.Date realmGetterTemp = object.realmGet$From();
        if (realmGetterTemp != null) {
            // Dates are written as their getTime() milliseconds, so a Date 1000 ms after the epoch
            // is stored as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGetterTemp.getTime(), false);
        }
        realmGetterTemp = object.realmGet$To();
        if (realmGetterTemp != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGetterTemp.getTime(), false);
        }
        String realmGetterTemp1 = object.realmGet$Type();
        if (realmGetterTemp1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGetterTemp1, false);
        }
        return rowIndex;
    }

    /**
     * Same early return and row creation as insert, but each null field is written as an explicit
     * null with nativeSetNull instead of being skipped.
     */
    public static long insertOrUpdate(Realm realm, LssPlannedShift object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.b().e != null) {
                if (objProxy.b().e.m.c.equals(realm.m.c)) {
                    return objProxy.b().c.P();
                }
            }
        }
        Table table = realm.u.d(LssPlannedShift.class);
        long tableNativePtr = table.f;
        a_2 columnInfo = (a_2) realm.u.a(LssPlannedShift.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        java.util.Date realmGetterTemp1 = object.realmGet$From();
        if (realmGetterTemp1 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.fromIndex, rowIndex, realmGetterTemp1.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromIndex, rowIndex, false);
        }
        realmGetterTemp1 = object.realmGet$To();
        if (realmGetterTemp1 != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.toIndex, rowIndex, realmGetterTemp1.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.toIndex, rowIndex, false);
        }
        String realmGetterTemp2 = object.realmGet$Type();
        if (realmGetterTemp2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeIndex, rowIndex, realmGetterTemp2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeIndex, rowIndex, false);
        }
        return rowIndex;
    }

    @Override
    @SuppressWarnings("cast")
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        columnInfo = (a_2) context.c;
        proxyState = new ProxyState<LssPlannedShift>(this);
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        A0_2 aLssPlannedShift = (A0_2) o;
        BaseRealm realm = proxyState.e;
        BaseRealm otherRealm = aLssPlannedShift.proxyState.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        // Null-safe comparison: two null paths count as equal, one null and one non-null do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.N() != otherRealm.N()) {
            return false;
        }
        // Proxies read at different version IDs are unequal even when every later check would
        // match.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }
        String tableName = proxyState.c.f().n();
        String otherTableName = aLssPlannedShift.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null)
            return false;
        if (proxyState.c.P() != aLssPlannedShift.proxyState.c.P()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row value into 32 bits by XOR of its high and low halves; for example
        // 0x100000001 gives 0x100000000, which truncates to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public java.util.Date realmGet$From() {
        // g() on the BaseRealm runs before every read; a column for which s() reports true gives
        // null without calling r().
        proxyState.e.g();
        if (proxyState.c.s(columnInfo.fromIndex)) {
            return null;
        }
        return proxyState.c.r(columnInfo.fromIndex);
    }

    @Override
    public java.util.Date realmGet$To() {
        proxyState.e.g();
        if (proxyState.c.s(columnInfo.toIndex)) {
            return null;
        }
        return proxyState.c.r(columnInfo.toIndex);
    }

    @Override
    public String realmGet$Type() {
        proxyState.e.g();
        // Type is read with I() directly, without the s() check used for the two dates.
        return proxyState.c.I(columnInfo.typeIndex);
    }

    @Override
    public RealmResults<Person> realmGet$persons() {
        final BaseRealm realm = proxyState.e;
        realm.g();
        proxyState.c.E();
        if (this.persons == null) {
            this.persons = RealmResults.i(realm, proxyState.c, Person.class, "LssSchedule");
        }
        return this.persons;
    }

    @Override
    public void realmSet$From(java.util.Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.fromIndex, row.P());
            } else {
                row.f().x(columnInfo.fromIndex, row.P(), value);
            }
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.fromIndex);
        } else {
            proxyState.c.M(columnInfo.fromIndex, value);
        }
    }

    @Override
    public void realmSet$To(java.util.Date value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.toIndex, row.P());
            } else {
                row.f().x(columnInfo.toIndex, row.P(), value);
            }
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.toIndex);
        } else {
            proxyState.c.M(columnInfo.toIndex, value);
        }
    }

    @Override
    public void realmSet$Type(String value) {
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            final Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.typeIndex, row.P());
            } else {
                row.f().B(columnInfo.typeIndex, row.P(), value);
            }
            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.typeIndex);
        } else {
            proxyState.c.e(columnInfo.typeIndex, value);
        }
    }

    @Override
    public String toString() {
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LssPlannedShift = proxy[");
        {
            stringBuilder.append("{From:");
            // Each getter runs twice, once for the null test and once for the appended value.
            stringBuilder.append(realmGet$From() != null ? realmGet$From() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{To:");
            stringBuilder.append(realmGet$To() != null ? realmGet$To() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append(",");
        {
            stringBuilder.append("{Type:");
            stringBuilder.append(realmGet$Type() != null ? realmGet$Type() : "null");
            stringBuilder.append("}");
        }
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

}
