/*
 * Binds the Service model to a stored table with nine columns. The static block declares the
 * schema, d() resolves each property's column key into an a_2, and a() attaches a proxy to its
 * realm, row and column keys taken from the shared context in BaseRealm.t. Each realmGet$ reads
 * one column of the bound row, and each realmSet$ writes one, taking a separate path while b.b is
 * set. The static e(), c(), f() and g() move data between plain Service objects and rows: e()
 * copies out to an unmanaged object, c() copies in and returns a proxy, f() inserts, and g()
 * inserts or updates by the id key, each with a caller-supplied cache. Equality and hashing rest
 * on realm path, table name and row key, not on field values.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.Service;

@SuppressWarnings("all")
public final class T0_2 extends Service
        implements RealmObjectProxy {

    // Helper struct for caching field data that are used multiple time.
    public static final class a_2 extends ColumnInfo {

        /**
         * Column keys, in schema order: e is id, f is text, g is defaultTime, h is autoJournal, i
         * is type, j is subType, k is description, l is fixedTime and m is itemCount. d() assigns
         * them, and the accessors and copy methods pass them as the column argument.
         */
        public long e;
        public long f;
        public long g;
        public long h;
        public long i;
        public long j;
        public long k;
        public long l;
        public long m;

        /**
         * d() passes 9, matching the nine properties declared in the static block.
         */
        public a_2(int initialCapacity, final boolean mutable){
            super(initialCapacity, mutable);
        }

        /**
         * Copies all nine column keys from src into dst. Both must be a_2 instances or the casts
         * throw ClassCastException, and a column added to this class must also be copied here or
         * dst keeps its old key.
         */
        @Override
        public final void c(final ColumnInfo src, final ColumnInfo dst){
            final a_2 srcInfo = (a_2) src;
            final a_2 dstInfo = (a_2) dst;

            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
            dstInfo.j = srcInfo.j;
            dstInfo.k = srcInfo.k;
            dstInfo.l = srcInfo.l;
            dstInfo.m = srcInfo.m;
        }
    }

    /**
     * Bound state. e is the owning realm (c() and e() cast it to BaseRealm and Realm), c is the
     * row whose P() gives the object key, and b and f steer the setters. It stays null until a()
     * runs.
     */
    public ProxyState<Service> b;
    /**
     * Column keys for this proxy, taken from the context by a().
     */
    public a_2 a;

    /**
     * Schema for the Service table, built once at class load and shared by every instance.
     */
    public static final OsObjectSchemaInfo c;

    static {
        // The 9 matches the nine properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Service", 9, 0);
        // Only id passes true as the first flag. The second flag is true exactly for the int and
        // boolean columns, whose Java types are primitives and so can never be null, and false for
        // the other strings.
        builder.c("id", RealmFieldType.STRING, true, false);
        builder.c("text", RealmFieldType.STRING, false, false);
        builder.c("defaultTime", RealmFieldType.INTEGER, false, true);
        builder.c("autoJournal", RealmFieldType.BOOLEAN, false, true);
        builder.c("type", RealmFieldType.STRING, false, false);
        builder.c("subType", RealmFieldType.STRING, false, false);
        builder.c("description", RealmFieldType.STRING, false, false);
        builder.c("fixedTime", RealmFieldType.BOOLEAN, false, true);
        builder.c("itemCount", RealmFieldType.INTEGER, false, true);
        c = builder.d();
    }

    public T0_2() {
        b.b();
    }

    /**
     * Looks up the Service schema in schemaInfo and records one key per property into a fresh a_2.
     * The assignments here fix which letter holds which column, so they must stay in step with the
     * accessors.
     */
    public static a_2 d(final OsSchemaInfo schemaInfo) {
        final a_2 columnInfo = new a_2(9, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Service");
        columnInfo.e = columnInfo.b("id", "id", objectSchemaInfo);
        columnInfo.f = columnInfo.b("text", "text", objectSchemaInfo);
        columnInfo.g = columnInfo.b("defaultTime", "defaultTime", objectSchemaInfo);
        columnInfo.h = columnInfo.b("autoJournal", "autoJournal", objectSchemaInfo);
        columnInfo.i = columnInfo.b("type", "type", objectSchemaInfo);
        columnInfo.j = columnInfo.b("subType", "subType", objectSchemaInfo);
        columnInfo.k = columnInfo.b("description", "description", objectSchemaInfo);
        columnInfo.l = columnInfo.b("fixedTime", "fixedTime", objectSchemaInfo);
        columnInfo.m = columnInfo.b("itemCount", "itemCount", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Attaches this proxy once; a second call returns at once because b is already set. Otherwise
     * it copies the context's c into a, and its a, b, d and e into b.e, b.c, b.f and b.g, so the
     * context must already hold this object's realm and row when it runs.
     */
    @Override
    public final void a() {
        if (this.b != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.a = (a_2) context.c;
        this.b = new ProxyState<Service>(this);
        b.e = context.a;
        b.c = context.b;
        b.f = context.d;
        b.g = context.e;
    }

    @Override
    public final ProxyState<?> b() {
        return b;
    }

    /**
     * b.e.g() is called on the realm before every read, here and in each getter below.
     */
    @Override
    public final String realmGet$id() {
        b.e.g();
        return b.c.I(a.e);
    }

    /**
     * id is the primary key: when b.b is false the call throws, and when b.b is true the body does
     * nothing, so this setter never writes the id.
     */
    @Override
    public final void realmSet$id(String value) {

        // Ignored while the object is being constructed
        if (!b.b) {
            throw DispatchAdapter.realmError(b.e, "Primary key field 'id' cannot be changed after object was created.");
        }

    }

    @Override
    public final String realmGet$text() {
        b.e.g();
        return b.c.I(a.f);
    }

    /**
     * There are two write paths. While b.b is true, the write goes through the row's table
     * (b.c.f()) at row key b.c.P() and is skipped entirely unless b.f is true. Otherwise b.e.g()
     * runs first and the row is written directly. On both paths a null value takes its own call (A
     * or C) instead of the string setter.
     */
    @Override
    public final void realmSet$text(String value) {
        if (b.b) {
            if (!b.f) return;
            if (value == null) {
                b.c.f()
                        .A(a.f, b.c.P());
            } else {
                b.c.f()
                        .B(a.f, b.c.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.f);
            } else {
                b.c.e(a.f, value);
            }
        }
    }

    /**
     * The row value is narrowed by the (int) cast, so only the low 32 bits survive; a stored
     * 4294967297 would come back as 1.
     */
    @Override
    public final int realmGet$defaultTime() {
        b.e.g();
        return (int) b.c.n(a.g);
    }

    /**
     * Same two paths as realmSet$text, with no null case since the value is a primitive int.
     */
    @Override
    public final void realmSet$defaultTime(int value) {
        if (b.b) {
            if (!b.f) return;
            b.c.f()
                    .z(a.g, b.c.P(), value);
        } else {
            b.e.g();
            b.c.q(a.g, value);
        }
    }

    /**
     * Boolean read of the autoJournal column through m() on the row.
     */
    @Override
    public final boolean realmGet$autoJournal() {
        b.e.g();
        return b.c.m(a.h);
    }

    /**
     * Same two paths as realmSet$text, with no null case for the primitive boolean.
     */
    @Override
    public final void realmSet$autoJournal(boolean value) {
        if (b.b) {
            if (!b.f) return;
            b.c.f()
                    .w(a.h, b.c.P(), value);
        } else {
            b.e.g();
            b.c.g(a.h, value);
        }
    }

    @Override
    public final String realmGet$type() {
        b.e.g();
        return b.c.I(a.i);
    }

    /**
     * Same null-aware two-path write as realmSet$text, for the type column.
     */
    @Override
    public final void realmSet$type(String value) {
        if (b.b) {
            if (!b.f) return;
            if (value == null) {
                b.c.f()
                        .A(a.i, b.c.P());
            } else {
                b.c.f()
                        .B(a.i, b.c.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.i);
            } else {
                b.c.e(a.i, value);
            }
        }
    }

    @Override
    public final String realmGet$subType() {
        b.e.g();
        return b.c.I(a.j);
    }

    /**
     * Same null-aware two-path write as realmSet$text, for the subType column.
     */
    @Override
    public final void realmSet$subType(String value) {
        if (b.b) {
            if (!b.f) return;
            if (value == null) {
                b.c.f()
                        .A(a.j, b.c.P());
            } else {
                b.c.f()
                        .B(a.j, b.c.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.j);
            } else {
                b.c.e(a.j, value);
            }
        }
    }

    @Override
    public final String realmGet$description() {
        b.e.g();
        return b.c.I(a.k);
    }

    /**
     * Same null-aware two-path write as realmSet$text, for the description column.
     */
    @Override
    public final void realmSet$description(String value) {
        if (b.b) {
            if (!b.f) return;
            if (value == null) {
                b.c.f()
                        .A(a.k, b.c.P());
            } else {
                b.c.f()
                        .B(a.k, b.c.P(), value);
            }
        } else {
            b.e.g();
            if (value == null) {
                b.c.C(a.k);
            } else {
                b.c.e(a.k, value);
            }
        }
    }

    @Override
    public final boolean realmGet$fixedTime() {
        b.e.g();
        return b.c.m(a.l);
    }

    /**
     * Same two paths as realmSet$autoJournal, for the fixedTime column.
     */
    @Override
    public final void realmSet$fixedTime(boolean value) {
        if (b.b) {
            if (!b.f) return;
            b.c.f()
                    .w(a.l, b.c.P(), value);
        } else {
            b.e.g();
            b.c.g(a.l, value);
        }
    }

    /**
     * Narrowed with (int) exactly like realmGet$defaultTime.
     */
    @Override
    public final int realmGet$itemCount() {
        b.e.g();
        return (int) b.c.n(a.m);
    }

    /**
     * Same two paths as realmSet$defaultTime, for the itemCount column.
     */
    @Override
    public final void realmSet$itemCount(int value) {
        if (b.b) {
            if (!b.f) return;
            b.c.f()
                    .z(a.m, b.c.P(), value);
        } else {
            b.e.g();
            b.c.q(a.m, value);
        }
    }

    // Returns an unmanaged copy of the object.
    @SuppressWarnings("cast")
    public static Service e(Service realmObject, HashMap cache) {
        // A null source gives null before the cache is touched.
        if (realmObject == null) {
            return null;
        }
        // The cache maps each source to a CacheData holding a depth (a) and the copy (b), so the
        // same source passed with the same cache yields one copy.
        final RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        final Service unmanagedObject;
        // Example: a second call with the same source finds depth 0 and returns the earlier copy
        // unchanged, even if the row changed since. Only an entry with depth above 0 is refilled,
        // reusing its instance and setting its depth to 0.
        if (cachedObject == null) {
            // Object not cached. Create a detached instance and add it to cache.
            unmanagedObject = new Service();
            // The copy is cached with depth 0 before its fields are filled.
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(0, unmanagedObject));
        } else {
            // Object cached. Return it as is, or refresh it if its depth is above 0.
            if (cachedObject.a <= 0) {
                return (Service) cachedObject.b;
            }
            unmanagedObject = (Service) cachedObject.b;
            cachedObject.a = 0;
        }

        Realm realmObjectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        {
            // The copy is a plain Service, not this proxy class, so setting id here does not run
            // the primary-key guard of realmSet$id above.
            unmanagedObject.realmSet$id(realmObject.realmGet$id());
        }

        unmanagedObject.realmSet$text(realmObject.realmGet$text());
        unmanagedObject.realmSet$defaultTime(realmObject.realmGet$defaultTime());
        unmanagedObject.realmSet$autoJournal(realmObject.realmGet$autoJournal());
        unmanagedObject.realmSet$type(realmObject.realmGet$type());
        unmanagedObject.realmSet$subType(realmObject.realmGet$subType());
        unmanagedObject.realmSet$description(realmObject.realmGet$description());
        unmanagedObject.realmSet$fixedTime(realmObject.realmGet$fixedTime());
        unmanagedObject.realmSet$itemCount(realmObject.realmGet$itemCount());

        return unmanagedObject;
    }

    // Returns a managed copy of the object; with update set, a row with the same primary key is updated.
    public static Service c(Realm realm, a_2 columnInfo, Service newObject, boolean update, HashMap cache, Set flags) {
        // A frozen object skips this shortcut and is always copied. For an unfrozen proxy bound to
        // a realm, a different l value throws, and an equal m.c value means it already belongs
        // here, so it is returned as is.
        if (newObject instanceof RealmObjectProxy && !RealmObject.isFrozen(newObject)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) newObject;
            if (proxy.b().e != null) {
                final BaseRealm otherRealm = proxy.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return newObject;
                }
            }
        }

        // Context that binds new proxies to rows below.
        final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A source already copied with this cache returns its earlier proxy, so one source gives
        // one managed object.
        final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Service) cachedRealmObject;
        }

        Service realmObject = null;
        // With update set, the id is looked up first; a null id searches for a null key. A result
        // of -1 means no such row, which turns the call into a plain insert.
        if (update) {
            final Table table = realm.u.d(Service.class);
            final long pkColumnKey = columnInfo.e;
            final String primaryKey = newObject.realmGet$id();
            long objKey;
            if (primaryKey == null) {
                objKey = Table.nativeFindFirstNull(table.f, pkColumnKey);
            } else {
                objKey = Table.nativeFindFirstString(table.f, pkColumnKey, primaryKey);
            }
            if (objKey == -1L) {
                update = false;
            } else {
                // The context holds the found row and column info only around new T0_2(); the
                // finally clears it even if construction throws, so the context does not keep this
                // row after the call.
                try {
                    objectContext.b(realm, table.p(objKey), columnInfo, false, Collections.emptyList());
                    realmObject = new T0_2();
                    cache.put(newObject, realmObject);
                } finally {
                    objectContext.a();
                }
            }
        }

        // Update path: every column, id included, is rewritten from newObject through one builder,
        // so a null string in newObject also replaces the stored value. builder.N() ends the path,
        // and the proxy bound to the found row is returned.
        if (update) {
            final Table table = realm.u.d(Service.class);
            final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            // Add all non-"object reference" fields
            builder.F(columnInfo.e, newObject.realmGet$id());
            builder.F(columnInfo.f, newObject.realmGet$text());
            builder.g(columnInfo.g, newObject.realmGet$defaultTime());
            builder.a(columnInfo.h, newObject.realmGet$autoJournal());
            builder.F(columnInfo.i, newObject.realmGet$type());
            builder.F(columnInfo.j, newObject.realmGet$subType());
            builder.F(columnInfo.k, newObject.realmGet$description());
            builder.a(columnInfo.l, newObject.realmGet$fixedTime());
            builder.g(columnInfo.m, newObject.realmGet$itemCount());

            builder.N();
        } else {
            final RealmObjectProxy cachedObject = (RealmObjectProxy) cache.get(newObject);
            if (cachedObject != null) {
                realmObject = (Service) cachedObject;
            } else {
                final Table table = realm.u.d(Service.class);
                final OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.F(columnInfo.e, newObject.realmGet$id());
                builder.F(columnInfo.f, newObject.realmGet$text());
                builder.g(columnInfo.g, newObject.realmGet$defaultTime());
                builder.a(columnInfo.h, newObject.realmGet$autoJournal());
                builder.F(columnInfo.i, newObject.realmGet$type());
                builder.F(columnInfo.j, newObject.realmGet$subType());
                builder.F(columnInfo.k, newObject.realmGet$description());
                builder.a(columnInfo.l, newObject.realmGet$fixedTime());
                builder.g(columnInfo.m, newObject.realmGet$itemCount());

                // I() creates the row from the builder's values. The new proxy is bound to it
                // through the context, which is cleared right after, and cached under the source.
                final UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                context.b(realm, row, realm.u.a(Service.class), false, Collections.emptyList());
                final T0_2 managedCopy = new T0_2();
                context.a();
                cache.put(newObject, managedCopy);
                realmObject = managedCopy;
            }
        }
        return realmObject;
    }

    // Inserts the object and returns its object key.
    public static long f(Realm realm, Service object, HashMap cache) {
        // A proxy already in this realm is not inserted again; its existing object key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        final Table table = realm.u.d(Service.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) realm.u.a(Service.class);
        final long pkColumnKey = columnInfo.e;
        final String primaryKeyValue = object.realmGet$id();
        // A found key other than -1 means the id is already taken. The method then ends with an
        // exception before any row is created.
        if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue)) != -1L) {
            // A row with this primary key already exists
            Table.C(primaryKeyValue);
            throw null;
        }
        // The row is created with its primary key set, and its key is cached under the source, so
        // here the cache maps objects to Long keys, not proxies.
        final long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        cache.put(object, objKey);
        // On this new row a null string is simply not written, while the int and boolean columns
        // are always written.
        final String textValue = object.realmGet$text();
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, textValue, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$defaultTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, object.realmGet$autoJournal(), false);
        final String typeValue = object.realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, typeValue, false);
        }
        final String subTypeValue = object.realmGet$subType();
        if (subTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, subTypeValue, false);
        }
        final String descriptionValue = object.realmGet$description();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, descriptionValue, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$fixedTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, object.realmGet$itemCount(), false);
        return objKey;
    }

    // Inserts the object or updates the row with the same primary key; returns its object key.
    public static long g(Realm realm, Service object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        final Table table = realm.u.d(Service.class);
        final long tableNativePtr = table.f;
        final a_2 columnInfo = (a_2) realm.u.a(Service.class);
        final long pkColumnKey = columnInfo.e;
        final String primaryKeyValue = object.realmGet$id();
        long foundKey;
        if (primaryKeyValue == null) {
            foundKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            foundKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // -1 means no row has this id, so one is created. Otherwise the found row is overwritten
        // in place and keeps its key.
        final long objKey = foundKey == -1L ? OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue) : foundKey;
        cache.put(object, objKey);
        final String textValue = object.realmGet$text();
        if (textValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, objKey, textValue, false);
        } else {
            // Unlike f(), null strings are written explicitly: the row may already exist, and
            // skipping the write would leave its old text.
            Table.nativeSetNull(tableNativePtr, columnInfo.f, objKey, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.g, objKey, object.realmGet$defaultTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.h, objKey, object.realmGet$autoJournal(), false);
        final String typeValue = object.realmGet$type();
        if (typeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, objKey, typeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, objKey, false);
        }
        final String subTypeValue = object.realmGet$subType();
        if (subTypeValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, objKey, subTypeValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, objKey, false);
        }
        final String descriptionValue = object.realmGet$description();
        if (descriptionValue != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, objKey, descriptionValue, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, objKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.l, objKey, object.realmGet$fixedTime(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.m, objKey, object.realmGet$itemCount(), false);
        return objKey;
    }

    @Override
    public final String toString() {
        // An object that fails RealmObject.isValid prints as "Invalid object" without reading any
        // column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: id a1, text null, defaultTime 30, autoJournal true, other strings null,
        // fixedTime false and itemCount 2 give Service =
        // proxy[{id:a1},{text:null},{defaultTime:30},{autoJournal:true},{type:null},{subType:null},{description:null},{fixedTime:false},{itemCount:2}].
        StringBuilder stringBuilder = new StringBuilder("Service = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("text:");
        stringBuilder.append(realmGet$text() != null ? realmGet$text() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("defaultTime:");
        stringBuilder.append(realmGet$defaultTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("autoJournal:");
        stringBuilder.append(realmGet$autoJournal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("subType:");
        stringBuilder.append(realmGet$subType() != null ? realmGet$subType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("description:");
        stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("fixedTime:");
        stringBuilder.append(realmGet$fixedTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("itemCount:");
        stringBuilder.append(realmGet$itemCount());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // Built from where the object is stored (realm path, table name, then row key), not from
        // its field values. It stays fixed while columns change, and it matches for two proxies of
        // the same row.
        String realmName = b.e.m.c;
        String tableName = b.c.f().n();
        long rowIndex = b.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by XOR of its halves. Key 5 adds 5, while key
        // 4294967297 has both halves equal to 1 and adds 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only another T0_2 can be equal; a plain Service never is.
        if (getClass() != o.getClass()) return false;

        T0_2 aService = (T0_2) o;

        String path = b.e.m.c;
        String otherPath = aService.b.e.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        // Besides the path, both realms must agree on N() and on the version ID, so the same row
        // read at different versions compares unequal. Table name and row key are checked last.
        if (b.e.N() != aService.b.e.N()) return false;
        if (!b.e.o.getVersionID().equals(aService.b.e.o.getVersionID())) {
            return false;
        }

        String tableName = b.c.f().n();
        String otherTableName = aService.b.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (b.c.P() != aService.b.c.P()) return false;

        return true;
    }

}
