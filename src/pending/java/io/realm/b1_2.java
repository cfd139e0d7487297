/*
 * Binds PersonnelRecord to the StoredMessage table: a static block builds the expected
 * eight-column schema, r reads that table's column keys into an a_2, and each accessor pair reads
 * or writes one column of the row held in the proxy state j using those keys. a() fills i and j
 * from the context held by BaseRealm.t, so that context has to be set before a proxy is
 * initialized; q sets it around each proxy it builds. s copies a managed object into a plain
 * PersonnelRecord, q copies a plain object in and returns a proxy, and t and u write an object
 * directly into native rows and return its row index.
 */
package io.realm;

import app.events.DispatchAdapter;
import app.sync.PersonnelRecord;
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

/**
 * Mirrors {@link PersonnelRecord}.
 */
public final class b1_2 extends PersonnelRecord
    implements RealmObjectProxy {

    /**
     * Column keys of the StoredMessage table.
     */
    public static final class a_2 extends ColumnInfo {
        public long e; // personnelId
        public long f; // createdTimestamp
        public long g; // priority
        public long h; // msgId
        public long i; // xml
        public long j; // tag
        public long k; // timeout
        public long l; // maxRetryCount

        /**
         * r passes 8 as columnCount, one per key field declared above.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException unless source and destination are a_2; a new
            // column key field has to be copied here and filled in r, or copies will carry a stale
            // key.
            final b1_2.a_2 src = (b1_2.a_2) rawSrc;
            final b1_2.a_2 dst = (b1_2.a_2) rawDst;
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

    // expected schema of the StoredMessage table
    public static final OsObjectSchemaInfo k;

    static {
        // The 8 matches the eight properties added below; adding or removing a property means
        // changing this count and the a_2 size used in r.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("StoredMessage", 8, 0);
        builder.c("personnelId", RealmFieldType.STRING, false, false);
        // createdTimestamp is the only property passed true as third argument, and q, t and u all
        // find rows by this column (key i.f); personnelId is the only one passed false as last
        // argument, and its setter is the only one that writes null instead of throwing.
        builder.c("createdTimestamp", RealmFieldType.INTEGER, true, true);
        builder.c("priority", RealmFieldType.STRING, false, true);
        builder.c("msgId", RealmFieldType.INTEGER, false, true);
        builder.c("xml", RealmFieldType.STRING, false, true);
        builder.c("tag", RealmFieldType.STRING, false, true);
        builder.c("timeout", RealmFieldType.INTEGER, false, true);
        builder.c("maxRetryCount", RealmFieldType.INTEGER, false, true);

        k = builder.d();
    }

    // column keys
    public b1_2.a_2 i;
    // proxy state
    public ProxyState<PersonnelRecord> j;

    public b1_2() {
        j.b();
    }

    @Override
    public final void a() {
        // Early return makes repeated calls harmless once j exists; the first call copies four
        // values from the current context into a new ProxyState and takes the column keys from it.
        if (j != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        i = (b1_2.a_2) context.c;
        j = new ProxyState<>(this);
        j.e = context.a;
        j.c = context.b;
        j.f = context.d;
        j.g = context.e;
    }

    @Override
    public final ProxyState<?> b() {
        return j;
    }

    @Override
    public final String realmGet$personnelId() {
        j.e.g();
        return j.c.I(i.e);
    }

    @Override
    public final void realmSet$personnelId(String value) {
        // Setter pattern shared below: when j.b is set, nothing is written unless j.f is also set,
        // and the write goes through the row's table using row.P() as the row index; otherwise the
        // write goes through the row itself after j.e.g().
        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            // A null personnelId is stored as a column null, in both branches.
            if (value == null) {
                row.f().A(i.e, row.P());
                return;
            }
            row.f().B(i.e, row.P(), value);
            return;
        }

        j.e.g();
        if (value == null) {
            j.c.C(i.e);
            return;
        }

        j.c.e(i.e, value);
    }

    @Override
    @SuppressWarnings("cast")
    public final long getTimestamp() {
        // Reads the createdTimestamp column; accessor names differ from column names throughout,
        // so check the key field each one uses.
        j.e.g();
        return (long) j.c.n(i.f);
    }

    @Override
    @SuppressWarnings("cast")
    public final void setTimestamp(long value) {
        // Throws through DispatchAdapter.realmError when j.b is false, since createdTimestamp is
        // the primary key.
        if (!j.b) {
            // Primary Key
            throw DispatchAdapter.realmError(j.e, "Primary key field 'createdTimestamp' cannot be changed after object was created.");
        }
    }

    @Override
    public final String getName() {
        j.e.g();
        // Reads the priority column (key i.g).
        return j.c.I(i.g);
    }

    @Override
    public final void setName(String value) {
        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            if (value == null) {
                // Null is rejected in both branches before any write, so the priority column keeps
                // its old value.
                throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
            } else {
                row.f().B(i.g, row.P(), value);
            }
            return;
        }

        j.e.g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'priority' to null.");
        } else {
            j.c.e(i.g, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final long getEndTime() {
        j.e.g();
        // Reads the msgId column (key i.h).
        return (long) j.c.n(i.h);
    }

    @Override
    @SuppressWarnings("cast")
    public final void setEndTime(long value) {

        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            // Numeric columns are written with z on the table or q on the row, where string
            // columns use B or e.
            row.f().z(i.h, row.P(), value);
        } else {
            j.e.g();
            j.c.q(i.h, value);
        }
    }

    @Override
    public final String getDescription() {
        j.e.g();
        // Reads the xml column (key i.i).
        return j.c.I(i.i);
    }

    @Override
    public final void setDescription(String value) {
        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'xml' to null.");
            } else {
                row.f().B(i.i, row.P(), value);
            }
            return;
        }

        j.e.g();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'xml' to null.");
        } else {
            j.c.e(i.i, value);
        }
    }

    @Override
    public final String getCode() {
        j.e.g();
        // Reads the tag column (key i.j).
        return j.c.I(i.j);
    }

    @Override
    public final void setCode(String value) {

        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tag' to null.");
            } else {
                row.f().B(i.j, row.P(), value);
            }
        } else {
            j.e.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'tag' to null.");
            } else {
                j.c.e(i.j, value);
            }
        }
    }

    @Override
    public final int getCount() {
        j.e.g();
        // Reads the timeout column as a long and narrows it to int, so stored values beyond int
        // range wrap: 2147483648 comes back as -2147483648.
        return (int) j.c.n(i.k);
    }

    @Override
    public final void setCount(int value) {

        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            row.f().z(i.k, row.P(), value);
        } else {
            j.e.g();
            // The int argument widens to long, so every int value stores exactly.
            j.c.q(i.k, value);
        }
    }

    @Override
    public final int getFlags() {
        j.e.g();
        // Reads the maxRetryCount column, narrowed to int in the same way as getCount.
        return (int) j.c.n(i.l);
    }

    @Override
    public final void setFlags(int value) {

        if (j.b) {
            if (!j.f) {
                return;
            }
            final Row row = j.c;
            row.f().z(i.l, row.P(), value);
        } else {
            j.e.g();
            j.c.q(i.l, value);
        }
    }

    // Reads the column keys of the StoredMessage table from the schema.
    public static b1_2.a_2 r(OsSchemaInfo schemaInfo) {
        // Fills a new a_2 with the live keys of the StoredMessage table; each b call passes the
        // column name twice, and which key field receives which column decides what every accessor
        // above reads and writes.
        final b1_2.a_2 columnInfo = new b1_2.a_2(8, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("StoredMessage");
        columnInfo.e = columnInfo.b("personnelId", "personnelId", objectSchemaInfo);
        columnInfo.f = columnInfo.b("createdTimestamp", "createdTimestamp", objectSchemaInfo);
        columnInfo.g = columnInfo.b("priority", "priority", objectSchemaInfo);
        columnInfo.h = columnInfo.b("msgId", "msgId", objectSchemaInfo);
        columnInfo.i = columnInfo.b("xml", "xml", objectSchemaInfo);
        columnInfo.j = columnInfo.b("tag", "tag", objectSchemaInfo);
        columnInfo.k = columnInfo.b("timeout", "timeout", objectSchemaInfo);
        columnInfo.l = columnInfo.b("maxRetryCount", "maxRetryCount", objectSchemaInfo);
        return columnInfo;
    }

    @Override
    public final String toString() {
        // Objects failing V_2.isValid print as "Invalid object" without any column being read.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        // Produces text such as "StoredMessage =
        // proxy[{personnelId:null},{createdTimestamp:5},...]", with the fields in schema order;
        // only personnelId is checked for null first.
        StringBuilder stringBuilder = new StringBuilder("StoredMessage = proxy[");
        stringBuilder.append("{personnelId:");
        stringBuilder.append(realmGet$personnelId() != null ? realmGet$personnelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdTimestamp:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{priority:");
        stringBuilder.append(getName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{msgId:");
        stringBuilder.append(getEndTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{xml:");
        stringBuilder.append(getDescription());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tag:");
        stringBuilder.append(getCode());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeout:");
        stringBuilder.append(getCount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{maxRetryCount:");
        stringBuilder.append(getFlags());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // The hash combines realm path, table name and row index, all of which equals also
        // compares, so equal proxies always hash alike.
        final String realmName = j.e.m.c;
        final String tableName = j.c.f().n();
        final long rowIndex = j.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits: index 5 gives 5, while index 4294967297 gives
        // (4294967297 ^ 1) cast to int, which is 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Exact class comparison, so a plain PersonnelRecord is never equal to a proxy even with
        // the same field values.
        if (b1_2.class != o.getClass()) return false;

        final b1_2 aStoredMessage = (b1_2) o;

        final BaseRealm realm = j.e;
        final BaseRealm otherRealm = aStoredMessage.j.e;
        final String path = realm.m.c;
        final String otherPath = otherRealm.m.c;
        if (path == null ? otherPath != null : !path.equals(otherPath)) return false;
        // Beyond the path, both realms must match on N() and on version ID before table and row
        // are compared.
        if (realm.N() != otherRealm.N()) return false;
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) {
            return false;
        }

        final String tableName = j.c.f().n();
        final String otherTableName = aStoredMessage.j.c.f().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        //noinspection RedundantIfStatement
        if (j.c.P() != aStoredMessage.j.c.P()) return false;

        return true;
    }

    // Creates an unmanaged copy of the object.
    public static PersonnelRecord s(PersonnelRecord realmObject, HashMap cache) {
        if (realmObject == null) {
            return null;
        }
        // The cache maps each managed object to CacheData holding a level and the copy already
        // made, so repeated or cyclic references share one plain copy.
        final RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(realmObject);
        final PersonnelRecord unmanagedObject;

        if (cacheData == null) {
            unmanagedObject = new PersonnelRecord();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
        } else {
            // An entry with level 0 or below is returned unchanged: a second call with the same
            // object and cache returns the first copy without copying fields again.
            if (cacheData.a <= 0) {
                //noinspection unchecked
                return (PersonnelRecord) cacheData.b;
            }
            unmanagedObject = (PersonnelRecord) cacheData.b;
            // A deeper cached entry is reused and reset to level 0, then its fields are
            // overwritten below.
            cacheData.a = 0;
        }

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        // Fields are copied through the public getters and setters, so each value passes through
        // the PersonnelRecord setter logic.
        unmanagedObject.realmSet$personnelId(realmObject.realmGet$personnelId());
        unmanagedObject.setTimestamp(realmObject.getTimestamp());
        unmanagedObject.setName(realmObject.getName());
        unmanagedObject.setEndTime(realmObject.getEndTime());
        unmanagedObject.setDescription(realmObject.getDescription());
        unmanagedObject.setCode(realmObject.getCode());
        unmanagedObject.setCount(realmObject.getCount());
        unmanagedObject.setFlags(realmObject.getFlags());

        return unmanagedObject;
    }

    // Copies the object into the Realm, or updates the row with the same primary key when update is set.
    public static PersonnelRecord q(Realm realm, b1_2.a_2 columnInfo, PersonnelRecord object, boolean update, HashMap cache, Set flags) {
        // A non-frozen proxy from a realm with a different l is refused; one from a realm with the
        // same path is already in this Realm and is returned as is.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)) {
            final RealmObjectProxy proxyObject = (RealmObjectProxy) object;
            if (proxyObject.b().e != null) {
                final BaseRealm otherRealm = proxyObject.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The cache maps source objects to proxies already made, so the same object is copied at
        // most once per cache.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonnelRecord) cachedRealmObject;
        }

        PersonnelRecord realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            final Table table = realm.u.d(PersonnelRecord.class);
            final long pkColumnKey = columnInfo.f;
            // Looks up the row whose createdTimestamp equals the object's; -1 means none exists,
            // and the method falls back to inserting a new row.
            final long rowIndex = Table.nativeFindFirstInt(table.f, pkColumnKey, object.getTimestamp());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is set only for the proxy's construction, and objectContext.a()
                    // runs in finally even when construction throws.
                    objectContext.b(
                            realm,
                            table.p(rowIndex),
                            columnInfo,
                            false,
                            Collections.<String>emptyList());
                    realmObject = new b1_2();
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Update path: all eight values, including the unchanged key, are written onto the table
        // through the builder, and the proxy built above for the found row is the result.
        if (canUpdate) {
            final Table table = realm.u.d(PersonnelRecord.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.F(columnInfo.e, object.realmGet$personnelId());
            builder.o(object.getTimestamp(), columnInfo.f);
            builder.F(columnInfo.g, object.getName());
            builder.o(object.getEndTime(), columnInfo.h);
            builder.F(columnInfo.i, object.getDescription());
            builder.F(columnInfo.j, object.getCode());
            builder.g(columnInfo.k, object.getCount());
            builder.g(columnInfo.l, object.getFlags());

            builder.N();
        } else {
            final RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (PersonnelRecord) cachedCopy;
            } else {
                final Table table = realm.u.d(PersonnelRecord.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.F(columnInfo.e, object.realmGet$personnelId());
                builder.o(object.getTimestamp(), columnInfo.f);
                builder.F(columnInfo.g, object.getName());
                builder.o(object.getEndTime(), columnInfo.h);
                builder.F(columnInfo.i, object.getDescription());
                builder.F(columnInfo.j, object.getCode());
                builder.g(columnInfo.k, object.getCount());
                builder.g(columnInfo.l, object.getFlags());

                // Insert path: I() creates the row from the builder values and returns it, so the
                // proxy can be bound to it.
                final UncheckedRow row = builder.I();

                final BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                // Column keys here come from the realm's schema for PersonnelRecord rather than
                // from the columnInfo argument.
                rowContext.b(
                        realm,
                        row,
                        realm.u.a(PersonnelRecord.class),
                        false, Collections.<String>emptyList());
                b1_2 proxy = new b1_2();
                rowContext.a();

                // Cached under the source object so later copies of the same object within this
                // call tree reuse this proxy.
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }

        return realmObject;
    }

    // Inserts the object; an existing row with the same primary key is an error.
    public static long t(Realm realm, PersonnelRecord object, HashMap cache) {
        // A non-frozen proxy already in a realm with this path is not copied; its own row index is
        // returned.
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null
                && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        final Table table = realm.u.d(PersonnelRecord.class);
        final long tableNativePtr = table.f;
        final b1_2.a_2 columnInfo = (b1_2.a_2) realm.u.a(PersonnelRecord.class);
        final long pkColumnIndex = columnInfo.f;
        final long pkColumnKey = pkColumnIndex;
        final Long primaryKeyValue = object.getTimestamp();
        long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getTimestamp());
        // A missing key creates a row with that key; when a row already exists, Table.C receives
        // the key instead.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getTimestamp());
        } else {
            Table.C(primaryKeyValue);
        }
        // Records the row index under the source object for the caller's use.
        cache.put(object, rowIndex);
        final String realmGet$personnelId = object.realmGet$personnelId();
        // Null strings are skipped, so the new row keeps whatever value that column already has;
        // integer columns are written unconditionally.
        if (realmGet$personnelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$personnelId, false);
        }
        final String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.getEndTime(), false);
        final String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, description, false);
        }
        final String code = object.getCode();
        if (code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, code, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.getCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.getFlags(), false);
        return rowIndex;
    }

    // Inserts the object or overwrites the row with the same primary key.
    public static long u(Realm realm, PersonnelRecord object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !V_2.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null
                && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        final Table table = realm.u.d(PersonnelRecord.class);
        final long tableNativePtr = table.f;
        final b1_2.a_2 columnInfo = (b1_2.a_2) realm.u.a(PersonnelRecord.class);
        final long pkColumnKey = columnInfo.f;
        // -1 is the "no row" marker; the boxed key comes from a primitive long, so the lookup
        // always runs.
        long rowIndex = -1L;
        final Long primaryKeyValue = object.getTimestamp();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.getTimestamp());
        }
        // A found row is reused and overwritten; otherwise a row is created with the object's key.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.getTimestamp());
        }
        cache.put(object, rowIndex);
        final String realmGet$personnelId = object.realmGet$personnelId();
        if (realmGet$personnelId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$personnelId, false);
        } else {
            // Unlike t, null strings are written as column nulls here, so overwriting an existing
            // row clears strings the object leaves null.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        final String name = object.getName();
        if (name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.h, rowIndex, object.getEndTime(), false);
        final String description = object.getDescription();
        if (description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        final String code = object.getCode();
        if (code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.k, rowIndex, object.getCount(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.l, rowIndex, object.getFlags(), false);
        return rowIndex;
    }
}
