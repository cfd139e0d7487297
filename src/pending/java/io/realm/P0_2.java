/*
 * Maps Relative objects onto rows of the Relative table: a proxy subclass reads and writes four
 * string columns of a bound row and exposes the Person objects that link back to it, while static
 * helpers copy objects in, insert rows and build unmanaged copies. createColumnInfo resolves the
 * column keys once into a RelativeColumnInfo. The proxy's a() takes that info and its row from a
 * per-thread context, which copy fills just before it constructs a proxy. Getters and setters read
 * columnInfo and proxyState, so a() must have run first. equals and hashCode identify a proxy by
 * the realm string, the table string and the row's P() value.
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
import java.util.Map;
import java.util.Set;

import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Relative;

public final class P0_2 extends Relative
        implements RealmObjectProxy {

    // Relative 表的结构定义
    public static final OsObjectSchemaInfo schemaInfo =  new OsObjectSchemaInfo.Builder("Relative", 4,
      1).c("Name", RealmFieldType.STRING, false, false).c("Desc",
      RealmFieldType.STRING, false, false).c("Phone", RealmFieldType.STRING, false,
      false).c("Mobile", RealmFieldType.STRING, false, false).a("persons",
      "Person", "Relatives").d();

    /**
     * Column keys for the four string columns; a() sets this from the thread context, and every
     * getter and setter dereferences it.
     */
    public RelativeColumnInfo columnInfo;
    /**
     * Holds the BaseRealm in e, the Row in c, and the flags b and f that the setters branch on; it
     * stays null until a() runs, and a() uses that null as its not-yet-bound test.
     */
    public ProxyState<Relative> proxyState;
    /**
     * realmGet$persons creates this on its first call and returns it on every later call, so all
     * callers share one results object.
     */
    public RealmResults<Person> personsList;

    @Override
    public void a() {
        // Makes a() idempotent: a later call keeps the first binding instead of picking up
        // whatever context the thread holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // The context is a per-thread value, so a() must run while the thread's context still
        // describes this object; copy fills it right before constructing a proxy.
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.columnInfo = (RelativeColumnInfo) context.c;

        this.proxyState = new ProxyState<Relative>(this);
        this.proxyState.e = context.a;
        this.proxyState.c = context.b;
        this.proxyState.f = context.d;
        this.proxyState.g = context.e;
    }


    @SuppressWarnings("cast")
    public static RelativeColumnInfo createColumnInfo(OsSchemaInfo osSchemaInfo) {
        // Four slots, one for each string column; the backlink registered below is handled by a
        // separate call.
        final RelativeColumnInfo columnInfo = new RelativeColumnInfo(4, true);
        final OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("Relative");
        // Each b(...) call finds the named property in the Relative schema and returns its column
        // key, which is stored in the matching index field.
        columnInfo.nameIndex = columnInfo.b("Name", "Name", objectSchemaInfo);
        columnInfo.descIndex = columnInfo.b("Desc", "Desc", objectSchemaInfo);
        columnInfo.phoneIndex = columnInfo.b("Phone", "Phone", objectSchemaInfo);
        columnInfo.mobileIndex = columnInfo.b("Mobile", "Mobile", objectSchemaInfo);
        // 反向链接：Person.Relatives
        columnInfo.a(osSchemaInfo, "persons", "Person", "Relatives");
        return columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public ProxyState<?> b() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Exact class comparison means a plain unmanaged Relative never equals a proxy, even when
        // the field values match.
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }

        P0_2 aRelative = (P0_2) o;

        // Equality needs all five checks to agree (realm string, N(), version ID, table string,
        // row P()); the first mismatch returns false at once.
        String realmName = this.proxyState.e.m.c;
        String otherRealmName = aRelative.proxyState.e.m.c;
        // Null-safe comparison: two nulls count as equal, one null against a non-null does not.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }

        if (this.proxyState.e.N() != aRelative.proxyState.e.N()) {
            return false;
        }

        if (!this.proxyState.e.o.getVersionID().equals(aRelative.proxyState.e.o.getVersionID())) {
            return false;
        }

        String tableName = this.proxyState.c.f().n();
        String otherTableName = aRelative.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        if (this.proxyState.c.P() != aRelative.proxyState.c.P()) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        // Hashes only values that equals also compares, so equal proxies get equal hashes. Example
        // with both strings null and rowIndex 5: 17, then 527, then 16337, then 31*16337+5 =
        // 506452.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones before the int cast; for example, row index
        // 4294967297 (high word 1, low word 1) contributes 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String realmGet$Desc() {
        // Like the other string getters, this calls g() on the BaseRealm before reading the column
        // through the Row's I(...) with the stored column key.
        proxyState.e.g();
        return proxyState.c.I(columnInfo.descIndex);
    }

    @Override
    public String realmGet$Mobile() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.mobileIndex);
    }

    @Override
    public String realmGet$Name() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.nameIndex);
    }

    @Override
    public String realmGet$Phone() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.phoneIndex);
    }

    @SuppressWarnings("unchecked")
    @Override
    public RealmResults<Person> realmGet$persons() {
        proxyState.e.g();
        // Runs E() on the row before the results object is created, on first use as well as on
        // every later call.
        proxyState.c.E();
        if (personsList == null) {
            // Builds the results from the Person objects whose "Relatives" link points at this
            // row.
            personsList = RealmResults.i(proxyState.e, proxyState.c,Person.class,
              "Relatives");
        }
        return personsList;
    }

    @Override
    public void realmSet$Desc(String value) {
        // Two write paths: when b is set, the write goes through the row's table by column key and
        // row index and is dropped entirely while f is clear; otherwise g() runs first and the Row
        // is written directly.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            // A null value takes the separate A(...) path; a non-null value is written with
            // B(...).
            if (value == null) {
                row.f().A(columnInfo.descIndex, row.P());
            } else {
                row.f().B(columnInfo.descIndex,row.P(),value);
            }

            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.descIndex);
        } else {
            proxyState.c.e(columnInfo.descIndex, value);
        }
    }

    @Override
    public void realmSet$Mobile(String value) {
        // Same two-path write as realmSet$Desc, applied to the Mobile column.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.mobileIndex, row.P());
            } else {
                row.f().B(columnInfo.mobileIndex,row.P(),value);
            }

            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.mobileIndex);
        } else {
            proxyState.c.e(columnInfo.mobileIndex, value);
        }
    }

    @Override
    public void realmSet$Name(String value) {
        // Same two-path write as realmSet$Desc, applied to the Name column.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.nameIndex, row.P());
            } else {
                row.f().B(columnInfo.nameIndex,row.P(),value);
            }

            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.nameIndex);
        } else {
            proxyState.c.e(columnInfo.nameIndex, value);
        }
    }

    @Override
    public void realmSet$Phone(String value) {
        // Same two-path write as realmSet$Desc, applied to the Phone column.
        if (proxyState.b) {
            if (!proxyState.f) {
                return;
            }
            Row row = proxyState.c;
            if (value == null) {
                row.f().A(columnInfo.phoneIndex, row.P());
            } else {
                row.f().B(columnInfo.phoneIndex,row.P(),value);
            }

            return;
        }
        proxyState.e.g();
        if (value == null) {
            proxyState.c.C(columnInfo.phoneIndex);
        } else {
            proxyState.c.e(columnInfo.phoneIndex, value);
        }
    }

    public static Relative copy(Realm realm, RelativeColumnInfo columnInfo, Relative newObject, Map cache, Set flags) {
        // 已属于同一个 Realm 的托管对象直接返回
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) newObject;
            if (proxy.b().e != null) {
                BaseRealm otherRealm = proxy.b().e;
                // A source whose BaseRealm has a different l value is rejected with an exception
                // instead of being copied.
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A source whose realm string equals the target's is returned as it is, with no
                // new row.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return newObject;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The cache is keyed by source object, so an object met twice in one copy operation maps
        // to the same proxy.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Relative) cachedRealmObject;
        }

        RealmObjectProxy cachedRealmObject1= (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject1 != null) {
            return (Relative) cachedRealmObject1;
        } else {
            // Builds a new row in the Relative table from the source's four getter values, passing
            // the caller's flags to the builder.
            OsObjectBuilder builder = new OsObjectBuilder(realm.u.d(Relative.class), flags);
            builder.F(columnInfo.nameIndex,newObject.realmGet$Name());
            builder.F(columnInfo.descIndex,newObject.realmGet$Desc());
            builder.F(columnInfo.phoneIndex,newObject.realmGet$Phone());
            builder.F(columnInfo.mobileIndex,newObject.realmGet$Mobile());
            UncheckedRow row = builder.I();
            BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
            // Puts the new row and column info into the thread context before the proxy is
            // constructed; the proxy's a() later reads exactly these values.
            realmThreadContext.b(realm,row, realm.u.a(Relative.class),false, Collections.<String>emptyList());
            P0_2 newObjectProxy = new P0_2();
            // a() here is the context's own method, called only after the proxy exists.
            realmThreadContext.a();
            // The source is cached against the new proxy before returning, so later lookups for
            // the same source find it.
            cache.put(newObject, newObjectProxy);
            return newObjectProxy;
        }
    }

    public static Relative createDetachedCopy(Relative realmObject, int currentDepth, HashMap cache) {
        // A null source gives null.
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        Relative unmanagedObject;
        // Cache entries pair a copy with the depth at which it was made.
        if (cachedObject == null) {
            unmanagedObject = new Relative();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same depth or shallower is reused unchanged; a copy made deeper
            // is refilled and its recorded depth is lowered. For example, an entry at depth 3
            // revisited at depth 1 is refilled and then recorded as depth 1.
            if (currentDepth >= cachedObject.a) {
                return (Relative)cachedObject.b;
            } else {
                unmanagedObject = (Relative)cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        Realm realm = (Realm) ((RealmObjectProxy)realmObject).b().e;
        // Copies the four strings through the getters, so the source must be a bound proxy.
        unmanagedObject.realmSet$Name(realmObject.realmGet$Name());
        unmanagedObject.realmSet$Desc(realmObject.realmGet$Desc());
        unmanagedObject.realmSet$Phone(realmObject.realmGet$Phone());
        unmanagedObject.realmSet$Mobile(realmObject.realmGet$Mobile());
        return unmanagedObject;
    }

    public static long insert(Realm realm, Relative object, HashMap cache) {
        // A live object already in this realm is not written again; its existing row P() value is
        // returned.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null
                && ((RealmObjectProxy) object).b().e.m.c
                .equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(Relative.class);
        long tableNativePtr = table.f;
        RelativeColumnInfo columnInfo = (RelativeColumnInfo) realm.u.a(Relative.class);
        // The row is created and the object cached with its row index before any column is set.
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Name = object.realmGet$Name();
        // Null fields are skipped, so those columns keep whatever value the new row was created
        // with.
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$Name, false);
        }
        String realmGet$Desc = object.realmGet$Desc();
        if (realmGet$Desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$Desc, false);
        }
        String realmGet$Phone = object.realmGet$Phone();
        if (realmGet$Phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$Phone, false);
        }
        String realmGet$Mobile = object.realmGet$Mobile();
        if (realmGet$Mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$Mobile, false);
        }
        return rowIndex;
    }

    public static long insertOrUpdate(Realm realm, Relative object, HashMap cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null
                && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(Relative.class);
        long tableNativePtr = table.f;
        RelativeColumnInfo columnInfo = (RelativeColumnInfo) realm.u.a(Relative.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        String realmGet$Name = object.realmGet$Name();
        // Unlike insert, a null field is written explicitly as null.
        if (realmGet$Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$Desc = object.realmGet$Desc();
        if (realmGet$Desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$Desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
        }
        String realmGet$Phone = object.realmGet$Phone();
        if (realmGet$Phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneIndex, rowIndex, realmGet$Phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneIndex, rowIndex, false);
        }
        String realmGet$Mobile = object.realmGet$Mobile();
        if (realmGet$Mobile != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobileIndex, rowIndex, realmGet$Mobile, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobileIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Holds the column keys for one realm's Relative table; the four fields line up one-to-one
     * with the string properties.
     */
    public static final class RelativeColumnInfo extends ColumnInfo {
        public long nameIndex;
        public long descIndex;
        public long phoneIndex;
        public long mobileIndex;

        public RelativeColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RelativeColumnInfo src = (RelativeColumnInfo) rawSrc;
            final RelativeColumnInfo dst = (RelativeColumnInfo) rawDst;

            dst.nameIndex = src.nameIndex;
            dst.descIndex = src.descIndex;
            dst.phoneIndex = src.phoneIndex;
            dst.mobileIndex = src.mobileIndex;
        }
    }
    
    @Override
    public String toString() {
        // Fields are read only when isValid passes; otherwise the fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, Name "a", Mobile "b" and the other two null give: Relative =
        // proxy[{Name:a},{Desc:null},{Phone:null},{Mobile:b}]
        StringBuilder stringBuilder = new StringBuilder("Relative = proxy[");

        stringBuilder.append("{");
        stringBuilder.append("Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Desc:");
        stringBuilder.append(realmGet$Desc() != null ? realmGet$Desc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Phone:");
        stringBuilder.append(realmGet$Phone() != null ? realmGet$Phone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Mobile:");
        stringBuilder.append(realmGet$Mobile() != null ? realmGet$Mobile() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    public P0_2() {
        proxyState.b();
    }

}
