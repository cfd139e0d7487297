/*
 * Maps CoWorkerInfo objects onto rows of a Realm table with five columns: a string primary key ID,
 * the strings DateTime, Personnel and Phone, and the boolean MainVisit. The static block builds
 * the class schema once, d looks up each column key by name into an a_2, and an instance reads
 * those keys through field a. An instance gets its realm, row and column keys from the
 * thread-local BaseRealm context in a(). The static c copies an object into a Realm through an
 * OsObjectBuilder, e builds a detached copy, and g and f write row cells directly, keyed by ID.
 * The realmGet/realmSet accessors read and write the bound row by those column keys.
 */
package io.realm;

import app.events.DispatchAdapter;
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

import se.dravavia.tesapp.data.models.CoWorkerInfo;

/**
 * Realm proxy class for CoWorkerInfo.
 */
@SuppressWarnings("all")
public final class CoWorkerInfoRealmProxy extends CoWorkerInfo implements RealmObjectProxy {
    /**
     * Schema built once at class load; the 5 given to the builder equals the number of properties
     * added after it.
     */
    public static final OsObjectSchemaInfo c;
    /**
     * Column keys that every accessor uses to address the bound row. Assigned in a() from the
     * thread context, so they must be an a_2 built by d for the same schema.
     */
    public CoWorkerInfoRealmProxy.a_2 a;
    /**
     * Stays null until a() runs; a() tests it and returns early, so the context is copied in only
     * once per instance.
     */
    public ProxyState<CoWorkerInfo> b;

    static {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CoWorkerInfo", 5, 0);
        // ID is the only property whose first flag is true, which matches its use as the key that
        // c, g and f search on. MainVisit, added last, is the only property whose second flag is
        // true.
        builder.c("ID", RealmFieldType.STRING, true, false);
        builder.c("DateTime", RealmFieldType.STRING, false, false);
        builder.c("Personnel", RealmFieldType.STRING, false, false);
        builder.c("Phone", RealmFieldType.STRING, false, false);
        builder.c("MainVisit", RealmFieldType.BOOLEAN, false, true);
        c = builder.d();
    }

    /**
     * Holds one long column key per property. As d assigns them: e is ID, f is DateTime, g is
     * Personnel, h is Phone and i is MainVisit.
     */
    public static final class a_2 extends io.realm.internal.ColumnInfo {
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;

        /**
         * d calls this with 5 columns and mutable set to true.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        @SuppressWarnings("JavadocMethod")
        public final void c(io.realm.internal.ColumnInfo src, io.realm.internal.ColumnInfo dst) {
            // Both arguments must be a_2 instances, or the casts throw ClassCastException. All
            // five keys are copied, so dst ends up addressing the same columns as src.
            CoWorkerInfoRealmProxy.a_2 srcInfo = (CoWorkerInfoRealmProxy.a_2) src;
            CoWorkerInfoRealmProxy.a_2 dstInfo = (CoWorkerInfoRealmProxy.a_2) dst;

            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
        }
    }

    // this will become default constructor
    public CoWorkerInfoRealmProxy() {
        b.b();

    }

    /**
     * Method that will inject the object context and shape the proxy class
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public void a() {
        // Makes the call idempotent: a second call keeps the first realm, row and keys.
        if (b != null) {
            return;
        }
        // The thread context must already hold the row and column info before `new CoWorkerInfoRealmProxy()` runs,
        // because the proxy copies them from here. Callers fill it just before construction and
        // clear it right after.
        final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The context's column info must be an a_2, or the cast throws.
        a = (CoWorkerInfoRealmProxy.a_2) realmThreadContext.c;

        // The four context values are copied into the new ProxyState bound to this object. The
        // BaseRealm goes to e and the row to c, and the accessors below read both.
        b = new ProxyState<CoWorkerInfo>(this);
        b.e = realmThreadContext.a;
        b.c = realmThreadContext.b;
        b.f = realmThreadContext.d;
        b.g = realmThreadContext.e;
    }

    @Override
    @SuppressWarnings("JavadocMethod")
    public final ProxyState<?> b() {
        // Returns null if a() has not run yet.
        return b;
    }

    /**
     * Method that will run on copy
     */
    @SuppressWarnings("JavadocMethod")
    public static CoWorkerInfo c(Realm realm, CoWorkerInfoRealmProxy.a_2 columnInfo, CoWorkerInfo object, boolean update, HashMap cache,
                                 Set flags) {
        // A managed object of the same Realm is returned as it is.
        if (object instanceof RealmObjectProxy) {
            // Only a managed proxy whose state holds a realm, and which does not pass the isFrozen
            // check, can short-circuit here.
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!V_2.isFrozen(object) && proxy.b().e != null) {
                BaseRealm otherRealm = proxy.b().e;
                // Realms with different l values are rejected outright rather than copied between.
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // If the m.c strings match, the object is already in this Realm, so it is returned
                // as is and no row is written.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The cache maps each source object to the proxy already produced during this copy. An
        // object that is reached twice therefore yields one proxy and one row.
        final RealmObjectProxy cachedRealmObjectProxy = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObjectProxy != null) {
            return (CoWorkerInfo) cachedRealmObjectProxy;
        }

        CoWorkerInfo realmObject = null;

        RealmObjectProxy cachedObject;
        // Stays true only when update is set and a row with the same ID exists. For example, with
        // update true and ID "A" already stored, that row is reused and overwritten. With update
        // false, a new row is always inserted.
        boolean hasPrimaryKey = update;
        if (update) {
            Table table = realm.u.d(CoWorkerInfo.class);
            long pKColumnIndex = columnInfo.e;
            String pKValue = object.realmGet$ID();
            long objKey;
            if (pKValue == null) {
                // A null ID is looked up as a null primary key, so at most one row with a null ID
                // is matched.
                objKey = Table.nativeFindFirstNull(table.f, pKColumnIndex);
            } else {
                objKey = Table.nativeFindFirstString(table.f, pKColumnIndex, pKValue);
            }
            // -1 from the find means no row has that key, so the insert path is taken instead.
            if (objKey == -1) {
                hasPrimaryKey = false;
            } else {
                try {
                    // Binds the found row and column info in the context just long enough for the
                    // constructor. The finally block clears the context even if construction
                    // throws.
                    threadContext.b(realm, table.p(objKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new CoWorkerInfoRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }

        // Update the existing row that has the same primary key.
        if (hasPrimaryKey) {
            Table table = realm.u.d(CoWorkerInfo.class);
            // All five values are written, including nulls, and N() applies them to the existing
            // row. realmObject is already the proxy created for that row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.e, object.realmGet$ID());
            builder.F(columnInfo.f, object.realmGet$DateTime());
            builder.F(columnInfo.g, object.realmGet$Personnel());
            builder.F(columnInfo.h, object.realmGet$Phone());
            builder.a(columnInfo.i, object.realmGet$MainVisit());
            builder.N();
        } else {
            cachedObject = (RealmObjectProxy) cache.get(object);
            if (cachedObject != null) {
                realmObject = (CoWorkerInfo) cachedObject;
            } else {
                Table table = realm.u.d(CoWorkerInfo.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.e, object.realmGet$ID());
                builder.F(columnInfo.f, object.realmGet$DateTime());
                builder.F(columnInfo.g, object.realmGet$Personnel());
                builder.F(columnInfo.h, object.realmGet$Phone());
                builder.a(columnInfo.i, object.realmGet$MainVisit());

                // Insert a new row with the properties set above.
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext realmThreadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                // The column info here comes from realm.u.a rather than from the columnInfo
                // parameter.
                realmThreadContext.b(realm, row, realm.u.a(CoWorkerInfo.class), false, Collections.<String> emptyList());
                realmObject = new CoWorkerInfoRealmProxy();
                realmThreadContext.a();
                // Records the new proxy so that later references to the same source object reuse
                // it.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }

        return realmObject;
    }

    /**
     * Method that will return the column info
     */
    @SuppressWarnings("JavadocMethod")
    public static CoWorkerInfoRealmProxy.a_2 d(OsSchemaInfo osSchemaInfo) {
        // The 5 columns match the five properties in the static schema.
        final CoWorkerInfoRealmProxy.a_2 columnInfo = new CoWorkerInfoRealmProxy.a_2(5, true);
        OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.a("CoWorkerInfo");
        // Each key is resolved by property name in the "CoWorkerInfo" schema, so renaming a column
        // in the schema changes only these strings.
        columnInfo.e  = columnInfo.b("ID", "ID", objectSchemaInfo);
        columnInfo.f  = columnInfo.b("DateTime", "DateTime", objectSchemaInfo);
        columnInfo.g  = columnInfo.b("Personnel", "Personnel", objectSchemaInfo);
        columnInfo.h  = columnInfo.b("Phone", "Phone", objectSchemaInfo);
        columnInfo.i  = columnInfo.b("MainVisit", "MainVisit", objectSchemaInfo);

        return columnInfo;
    }


    /**
     * Method that will create a detached copy.
     */
    @SuppressWarnings("JavadocMethod")
    public static CoWorkerInfo e(CoWorkerInfo realmObject, int currentDepth, HashMap cache) {
        // A null source yields null.
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        // Check if object is already in the cache and update cache status
        RealmObjectProxy.CacheEntry cachedObjectInfo = (RealmObjectProxy.CacheEntry) cache.get(realmObject);
        CoWorkerInfo unmanagedObject = null;

        // First visit: a new plain CoWorkerInfo is registered at this depth before its fields are
        // filled.
        if (cachedObjectInfo == null) {
            unmanagedObject = new CoWorkerInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheEntry<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth is reused as is. For example, an entry
            // cached at depth 0 is returned for a request at depth 2. An entry cached at depth 3
            // is refilled for depth 1, and its depth becomes 1.
            if (currentDepth >= cachedObjectInfo.a) {
                return (CoWorkerInfo) cachedObjectInfo.b;
            }
            unmanagedObject = (CoWorkerInfo) cachedObjectInfo.b;
            // Store the lower depth since the cached copy is overwritten.
            cachedObjectInfo.a = currentDepth;
        }

        // Finally start setting values.
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        String realmGetResultIDD = realmObject.realmGet$ID();
        // unmanagedObject is a plain CoWorkerInfo, so this calls the model's own setter, not this
        // proxy's realmSet$ID, which throws.
        unmanagedObject.realmSet$ID(realmGetResultIDD);

        String realmGetResultDateTimeS = realmObject.realmGet$DateTime();
        unmanagedObject.realmSet$DateTime(realmGetResultDateTimeS);

        String realmGetResultPersonnelS = realmObject.realmGet$Personnel();
        unmanagedObject.realmSet$Personnel(realmGetResultPersonnelS);

        String realmGetResultPhoneS = realmObject.realmGet$Phone();
        unmanagedObject.realmSet$Phone(realmGetResultPhoneS);

        boolean realmGetResultMainVisitB = realmObject.realmGet$MainVisit();
        unmanagedObject.realmSet$MainVisit(realmGetResultMainVisitB);

        return unmanagedObject;
    }

    /**
     * Method that will insert or update coworker info
     */
    @SuppressWarnings("JavadocMethod")
    public static long g(Realm realm, CoWorkerInfo object, HashMap cache) {
        // The object is already managed and we can directly return the current row key.
        if (object instanceof RealmObjectProxy) {
            // An object already managed by a Realm whose m.c matches is not written; its existing
            // row key is returned.
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!V_2.isFrozen(object) && proxy.b().e != null){
                BaseRealm o = proxy.b().e;
                if (o.m.c.equals(realm.m.c)) {
                    return proxy.b().c.P();
                }
            }
        }
        Table table = realm.u.d(CoWorkerInfo.class);
        long tableNativePtr = table.f;
        CoWorkerInfoRealmProxy.a_2 columnInfo = (CoWorkerInfoRealmProxy.a_2) realm.u.a(CoWorkerInfo.class);
        long pKColumnIndex = columnInfo.e;
        long rowIndex = -1L;
        // Finds the row by ID, treating null as a key of its own, and creates one with that key
        // only when none exists. Calling this twice with ID "A" therefore updates one row.
        String primaryKeyValue = object.realmGet$ID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pKColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pKColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pKColumnIndex, primaryKeyValue);
        }
        // Unlike c, this cache stores the row key (a boxed long) for the object rather than a
        // proxy.
        cache.put(object, rowIndex);

        String realmGetResultDateTimeS = object.realmGet$DateTime();
        // Null strings are written as explicit nulls, so updating an existing row clears any old
        // value.
        if (realmGetResultDateTimeS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGetResultDateTimeS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }

        String realmGetResultPersonnelS = object.realmGet$Personnel();
        if (realmGetResultPersonnelS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGetResultPersonnelS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }

        String realmGetResultPhoneS = object.realmGet$Phone();
        if (realmGetResultPhoneS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetResultPhoneS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        boolean realmGetResultMainVisitB = object.realmGet$MainVisit();
        // The boolean has no null case and is always written.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGetResultMainVisitB, false);
        return rowIndex;
    }

    /**
     * Method that will insert coworker info into the realm
     */
    @SuppressWarnings("JavadocMethod")
    public static long f(Realm realm, CoWorkerInfo object, HashMap cache) {
        // Same same-Realm shortcut as in g: a managed object's current row key is returned without
        // writing.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (!V_2.isFrozen(object) && proxy.b().e != null){
                BaseRealm o = proxy.b().e;
                if (o.m.c.equals(realm.m.c)) {
                    return proxy.b().c.P();
                }
            }
        }
        Table table = realm.u.d(CoWorkerInfo.class);
        long tableNativePtr = table.f;
        CoWorkerInfoRealmProxy.a_2 columnInfo = (CoWorkerInfoRealmProxy.a_2) realm.u.a(CoWorkerInfo.class);
        long pKColumnIndex = columnInfo.e;
        long rowIndex;
        String primaryKeyValue = object.realmGet$ID();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pKColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pKColumnIndex, primaryKeyValue);
        }
        // A row with this primary key already exists.
        if (rowIndex != -1L) {
            Table.C(primaryKeyValue);
            throw null;
        }
        // Reached only when no row has this ID, so the row is always new.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pKColumnIndex, primaryKeyValue);
        cache.put(object, rowIndex);
        String realmGetResultDateTimeS = object.realmGet$DateTime();
        // Unlike g, null strings are skipped rather than written, so the new row keeps the value
        // it was created with in that column.
        if (realmGetResultDateTimeS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGetResultDateTimeS, false);
        }

        String realmGetResultPersonnelS = object.realmGet$Personnel();
        if (realmGetResultPersonnelS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGetResultPersonnelS, false);
        }

        String realmGetResultPhoneS = object.realmGet$Phone();
        if (realmGetResultPhoneS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGetResultPhoneS, false);
        }

        boolean realmGetResultMainVisitB = object.realmGet$MainVisit();
        Table.nativeSetBoolean(tableNativePtr, columnInfo.i, rowIndex, realmGetResultMainVisitB, false);
        return rowIndex;
    }

    /**
     * Override the equals method for this proxy object
     * @param other
     * @return boolean
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) { return true; }
        if (other == null) { return false; }
        // Exact class match: a plain CoWorkerInfo never equals a proxy, even with the same field
        // values.
        if (CoWorkerInfoRealmProxy.class != other.getClass()) {
            return false;
        }
        CoWorkerInfoRealmProxy otherProxy = (CoWorkerInfoRealmProxy) other;
        BaseRealm realm = this.b.e;
        BaseRealm otherRealm = otherProxy.b.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        // Null-safe comparison of the m.c strings; two nulls count as equal.
        if (path == null ? otherPath != null : !path.equals(otherPath)) { return false; }
        if (realm.N() != otherRealm.N()) { return false; }
        // Proxies over the same file but at different version IDs compare unequal.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())){ return false; }
        String tableName = this.b.c.f().n();
        String otherTableName = otherProxy.b.c.f().n();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) {
            return false;
        }
        // Equality finally rests on the row key, so two proxies for row 7 of the same table, path
        // and version are equal.
        if (this.b.c.P() != otherProxy.b.c.P()) {
            return false;
        }
        return true;

    }

    /**
     * Override the hashCode method for this proxy object
     * @return hash code of the object
     */
    @Override
    public final int hashCode() {
        String realmName = this.b.e.m.c;
        String tableName = this.b.c.f().n();
        long rowIndex    = this.b.c.P();

        // Hashes only the path, the table name and the row key, all of which equals also compares,
        // so equal proxies always hash alike.
        int result = 17;

        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XORing its two halves. For key 5 the high half is 0,
        // so 5 is added.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));

        return result;
    }

    /**
     * @return a String representation of this object
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public String toString() {
        // Checked first, so an invalid object's row is never read.
        if (!V_2.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CoWorkerInfo = proxy[");

        stringBuilder.append("{");
        stringBuilder.append("ID").append(":");
        // Null strings are printed as "null", giving text such as CoWorkerInfo =
        // proxy[{ID:A},{DateTime:null},...].
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("DateTime").append(":");
        stringBuilder.append(realmGet$DateTime() != null ? realmGet$DateTime() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Personnel").append(":");
        stringBuilder.append(realmGet$Personnel() != null ? realmGet$Personnel() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Phone").append(":");
        stringBuilder.append(realmGet$Phone() != null ? realmGet$Phone() : "null");
        stringBuilder.append("}");

        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("MainVisit").append(":");
        stringBuilder.append(realmGet$MainVisit());
        stringBuilder.append("}");

        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * @return the date time
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public String realmGet$DateTime() {
        // Every getter calls g() on the realm before reading the row, then reads the column chosen
        // by the key in a (here a.f).
        this.b.e.g();
        return this.b.c.I(this.a.f);
    }

    /**
     * @return the ID
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public String realmGet$ID() {
        this.b.e.g();
        return this.b.c.I(this.a.e);
    }

    /**
     * @return the main visit
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public boolean realmGet$MainVisit() {
        this.b.e.g();
        // Reads with m, the boolean read, rather than I, which the string columns use.
        return this.b.c.m(this.a.i);
    }

    /**
     * @return the personnel
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public String realmGet$Personnel() {
        this.b.e.g();
        return this.b.c.I(this.a.g);
    }

    /**
     * @return the phone
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public String realmGet$Phone() {
        this.b.e.g();
        return this.b.c.I(this.a.h);
    }

    /**
     * Method that set the date time
     * @param value
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public void realmSet$DateTime(String value) {
        // When b.b is false, the value is written straight into the bound row: C(key) for null and
        // e(key, value) otherwise. When b.b is true, a write happens only if b.f is set, and it
        // goes through the row's table using the row key P(). In every other case the call changes
        // nothing.
        if (!this.b.b) {
            this.b.e.g();
            if (value == null) {
                this.b.c.C(this.a.f);
                return;
            }
            this.b.c.e(this.a.f, value);
            return;
        }
        if (this.b.f) {
            Row row = this.b.c;
            if (value == null) {
                row.f().A(this.a.f, row.P());
                return;
            }
            row.f().B(this.a.f, row.P(), value);
        }
    }

    /**
     * Method that set the ID
     * @param value
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public void realmSet$ID(String value) {
        if (!this.b.b) {
            // The primary key is never written by this setter. It throws when b.b is false and
            // otherwise ignores the value.
            throw DispatchAdapter.realmError(this.b.e, "Primary key field 'ID' cannot be changed after object was created.");
        }
    }

    /**
     * Method that set the main visit
     * @param value
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public void realmSet$MainVisit(boolean value) {
        if (!this.b.b) {
            this.b.e.g();
            // Same two-branch pattern as the string setters, but with no null branch, since a
            // boolean value cannot be null.
            this.b.c.g(this.a.i, value);
            return;
        }
        if (this.b.f) {
            Row row = this.b.c;
            row.f().w(this.a.i, row.P(), value);
        }
    }

    /**
     * Method that set the personnel
     * @param value
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public void realmSet$Personnel(String value) {
        // Same logic as realmSet$DateTime, applied to the Personnel key a.g.
        if (!this.b.b) {
            this.b.e.g();
            if (value == null) {
                this.b.c.C(this.a.g);
                return;
            }
            this.b.c.e(this.a.g, value);
            return;
        }
        if (this.b.f) {
            Row row = this.b.c;
            if (value == null) {
                row.f().A(this.a.g, row.P());
                return;
            }
            row.f().B(this.a.g, row.P(), value);
        }
    }

    /**
     * Method that set the phone
     * @param value
     */
    @Override
    @SuppressWarnings("JavadocMethod")
    public void realmSet$Phone(String value) {
        // Same logic as realmSet$DateTime, applied to the Phone key a.h.
        if (!this.b.b) {
            this.b.e.g();
            if (value == null) {
                this.b.c.C(this.a.h);
                return;
            }
            this.b.c.e(this.a.h, value);
            return;
        }
        if (this.b.f) {
            Row row = this.b.c;
            if (value == null) {
                row.f().A(this.a.h, row.P());
                return;
            }
            row.f().B(this.a.h, row.P(), value);
        }
    }

}
