/*
 * Maps the four string fields of Parameter (id, text, type and value) onto the columns of a Realm
 * table named "Parameter", with id used as the key for row lookups. The static schema and
 * createColumnInfo describe the columns, and the nested a_2 holds the resolved column indexes that
 * every getter and setter reads. copyOrUpdate, insert and insertOrUpdate write a plain Parameter
 * into a row, and each keeps a caller-supplied cache keyed by the source object so an object
 * reached twice is written once. A proxy is bound in a(), which reads the realm, row and column
 * info from the thread-local BaseRealm.t context, so copyOrUpdate fills that context before it
 * constructs each G0_2. createDetachedCopy goes the other way, copying a row's values into a new
 * plain Parameter.
 */
package io.realm;

import app.events.DispatchAdapter;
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

import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.tesrest.MultiFunction;

public final class G0_2 extends Parameter
    implements RealmObjectProxy {

    /**
     * Built once in the static block below: four STRING properties for the class name "Parameter".
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    /**
     * Filled by a() from the thread-local context; every realmGet$ and realmSet$ method takes its
     * column index from here.
     */
    public G0_2.a_2 columnInfo;
    /**
     * Stays null until a() runs; a() returns early once it is set, so the first binding is kept.
     */
    public ProxyState<Parameter> proxyState;

    static {
        // The 4 matches the four properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Parameter", 4, 0);
        RealmFieldType type = RealmFieldType.STRING;
        // Only id gets true as the first flag; id is also the column that copyOrUpdate, insert and
        // insertOrUpdate search to find an existing row.
        builder.c("id", type, true, false);
        builder.c("text", type, false, false);
        builder.c("type", type, false, false);
        builder.c("value", type, false, false);
        expectedObjectSchemaInfo = builder.d();
    }

    public G0_2() {
        proxyState.b();
    }

    /**
     * If the object is a non-frozen proxy whose realm has the same path, it is returned as is. If
     * its realm's l differs from this realm's, an exception is thrown. Otherwise the cache is
     * checked. With update set, the row whose id matches is looked up, bound to a new proxy and
     * overwritten with the object's four values. Without a match, or without update, a new row is
     * built and a new proxy is bound to it. Either way the proxy is cached under the source
     * object.
     */
    public static Parameter copyOrUpdate(Realm realm, G0_2.a_2 columnInfo, Parameter object, boolean update, HashMap cache, Set excludingFields) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.b().e != null) {
                BaseRealm baseRealm = proxy.b().e;
                // Checked before the path test, so an object from another thread's instance is
                // rejected even when both point at the same file.
                if (baseRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same realm path means the object already lives in this realm, so no copy is made
                // and no cache entry is added.
                if (baseRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        ThreadLocal threadLocal = BaseRealm.t;
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) threadLocal.get();
        // A hit here means the object was already copied earlier with the same cache, so that
        // proxy is returned and no second row is written.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (Parameter) cachedRealmObject;
        }
        Parameter parameter = null;
        boolean update2 = update;
        if (update2) {
            Table table = realm.u.d(Parameter.class);
            long primaryKeyColumnIndex = columnInfo.idColumnIndex;
            String primaryKeyValue = object.realmGet$id();
            // A null id is searched with nativeFindFirstNull, so null counts as a real key value.
            // A result of -1 means no row holds this id.
            long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(table.f, primaryKeyColumnIndex) : Table.nativeFindFirstString(table.f, primaryKeyColumnIndex, primaryKeyValue);
            if (rowIndex == -1) {
                // No matching row, so control falls through to the create path below as if update
                // had been false.
                update2 = false;
            } else {
                try {
                    // The context is filled before the proxy is constructed, because a() reads the
                    // thread-local context. threadContext.a() sits in finally so the pair stays
                    // matched even if construction throws.
                    threadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.emptyList());
                    parameter = new G0_2();
                    // The proxy is cached before its values are written below.
                    cache.put(object, parameter);
                } finally {
                    threadContext.a();
                }
            }
        }
        if (update2) {
            // Write the values of the given object over the existing row
            Table table = realm.u.d(Parameter.class);
            // Fields named in excludingFields are passed through to the builder along with the
            // table.
            OsObjectBuilder builder = new OsObjectBuilder(table, excludingFields);
            // The id is written again with the same value that located the row.
            builder.F(columnInfo.idColumnIndex, object.realmGet$id());
            builder.F(columnInfo.textColumnIndex, object.realmGet$text());
            builder.F(columnInfo.typeColumnIndex, object.realmGet$type());
            builder.F(columnInfo.valueColumnIndex, object.realmGet$value());
            builder.N();
            return parameter;
        }
        RealmObjectProxy cachedRealmObject2 = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject2 != null) {
            return (Parameter) cachedRealmObject2;
        }
        Table table2 = realm.u.d(Parameter.class);
        OsObjectBuilder builder = new OsObjectBuilder(table2, excludingFields);
        builder.F(columnInfo.idColumnIndex, object.realmGet$id());
        builder.F(columnInfo.textColumnIndex, object.realmGet$text());
        builder.F(columnInfo.typeColumnIndex, object.realmGet$type());
        builder.F(columnInfo.valueColumnIndex, object.realmGet$value());
        // The row returned by I() is bound to the new proxy. The column info comes from
        // realm.u.a(Parameter.class), not from the columnInfo argument.
        UncheckedRow buildNewObject = builder.I();
        BaseRealm.RealmObjectContext threadContext2 = (BaseRealm.RealmObjectContext) threadLocal.get();
        threadContext2.b(realm, buildNewObject, realm.u.a(Parameter.class), false, Collections.emptyList());
        G0_2 realmObject = new G0_2();
        // Unlike the update path, this call to threadContext2.a() is not in a finally block.
        threadContext2.a();
        cache.put(object, realmObject);
        return realmObject;
    }

    /**
     * Creates an a_2 for 4 columns with mutable true, then stores the value b returns for each
     * property name, looked up in the "Parameter" schema of schemaInfo, as that property's index.
     */
    public static G0_2.a_2 createColumnInfo(OsSchemaInfo schemaInfo) {
        G0_2.a_2 columnInfo = new G0_2.a_2(4, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Parameter");
        columnInfo.idColumnIndex = columnInfo.b("id", "id", objectSchemaInfo);
        columnInfo.textColumnIndex = columnInfo.b("text", "text", objectSchemaInfo);
        columnInfo.typeColumnIndex = columnInfo.b("type", "type", objectSchemaInfo);
        columnInfo.valueColumnIndex = columnInfo.b("value", "value", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Returns null for null input. On a cache miss, a new Parameter is cached with depth 0 and
     * then filled. On a hit with depth 0 or below, the cached copy is returned untouched. For
     * example, an entry with depth 2 has its object reused, its depth reset to 0 and its fields
     * copied again.
     */
    public static Parameter createDetachedCopy(Parameter parameter, HashMap cache) {
        Parameter realmObjectSource;
        if (parameter == null) {
            return null;
        }
        RealmObjectProxy.CacheData cacheData = (RealmObjectProxy.CacheData) cache.get(parameter);
        if (cacheData == null) {
            realmObjectSource = new Parameter();
            cache.put(parameter, new RealmObjectProxy.CacheData<>(0, realmObjectSource));
        } else {
            int depth = cacheData.a;
            RealmObject cachedObject = cacheData.b;
            if (depth <= 0) {
                return (Parameter) cachedObject;
            }
            realmObjectSource = (Parameter) cachedObject;
            cacheData.a = 0;
        }

        Realm realmSource = (Realm) ((RealmObjectProxy) parameter).b().e;
        realmObjectSource.realmSet$id(parameter.realmGet$id());
        realmObjectSource.realmSet$text(parameter.realmGet$text());
        realmObjectSource.realmSet$type(parameter.realmGet$type());
        realmObjectSource.realmSet$value(parameter.realmGet$value());
        return realmObjectSource;
    }

    /**
     * If the object is a non-frozen proxy already in this realm, its row key is returned and
     * nothing is written. Otherwise a new row is created with the object's id. Only the text, type
     * and value fields that are non-null are set, so null fields keep whatever the new row starts
     * with. The cache maps the object to its row key as a Long, not to a proxy.
     */
    public static long insert(Realm rlm, Parameter realmObject, HashMap cache) {
        if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(rlm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = rlm.u.d(Parameter.class);
        long tableNativePtr = table.f;
        G0_2.a_2 columnInfo = (G0_2.a_2) rlm.u.a(Parameter.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        String realmGet$id = realmObject.realmGet$id();
        // A row with this primary key must not exist yet
        if ((realmGet$id == null ? Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex) : Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, realmGet$id)) != -1) {
            Table.C(realmGet$id);
            throw null;
        }
        // The key column is filled when the row is created, so the loop of setters below never
        // writes id.
        long createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, realmGet$id);
        cache.put(realmObject, Long.valueOf(createRowWithPrimaryKey));
        String realmGet$text = realmObject.realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textColumnIndex, createRowWithPrimaryKey, realmGet$text, false);
        }
        String realmGet$type = realmObject.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, createRowWithPrimaryKey, realmGet$type, false);
        }
        String realmGet$value = realmObject.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueColumnIndex, createRowWithPrimaryKey, realmGet$value, false);
        }
        return createRowWithPrimaryKey;
    }

    /**
     * Like insert, but an existing row with the same id is reused instead of rejected, and null
     * fields are written with nativeSetNull. For example, if the stored row has text "a" and the
     * object's text is null, the text column becomes null, whereas insert would leave a new row's
     * text unset.
     */
    public static long insertOrUpdate(Realm rlm, Parameter realmObject, HashMap cache) {
        long createRowWithPrimaryKey;
        if (realmObject instanceof RealmObjectProxy && !RealmObject.isFrozen(realmObject)) {
            RealmObjectProxy proxy = (RealmObjectProxy) realmObject;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(rlm.m.c)) {
                return proxy.b().c.P();
            }
        }
        Table table = rlm.u.d(Parameter.class);
        long tableNativePtr = table.f;
        G0_2.a_2 columnInfo = (G0_2.a_2) rlm.u.a(Parameter.class);
        long primaryKeyColumnIndex = columnInfo.idColumnIndex;
        String realmGet$id = realmObject.realmGet$id();
        if (realmGet$id == null) {
            createRowWithPrimaryKey = Table.nativeFindFirstNull(tableNativePtr, primaryKeyColumnIndex);
        } else {
            createRowWithPrimaryKey = Table.nativeFindFirstString(tableNativePtr, primaryKeyColumnIndex, realmGet$id);
        }
        // -1 from either search means no row has this id, so one is created with it as key.
        if (createRowWithPrimaryKey == -1) {
            createRowWithPrimaryKey = OsObject.createRowWithPrimaryKey(table, primaryKeyColumnIndex, realmGet$id);
        }
        // Cached as the row key, whether the row was found or created.
        cache.put(realmObject, Long.valueOf(createRowWithPrimaryKey));
        String realmGet$text = realmObject.realmGet$text();
        if (realmGet$text != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textColumnIndex, createRowWithPrimaryKey, realmGet$text, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textColumnIndex, createRowWithPrimaryKey, false);
        }
        String realmGet$type = realmObject.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColumnIndex, createRowWithPrimaryKey, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColumnIndex, createRowWithPrimaryKey, false);
        }
        String realmGet$value = realmObject.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.valueColumnIndex, createRowWithPrimaryKey, realmGet$value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.valueColumnIndex, createRowWithPrimaryKey, false);
        }
        return createRowWithPrimaryKey;
    }

    // Binds this proxy to the realm, row and column info of the current object context
    @Override
    public final void a() {
        // Repeat calls do nothing, so a bound proxy keeps its realm and row.
        if (this.proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The context must have been filled for Parameter, since its c is cast to a_2.
        this.columnInfo = (G0_2.a_2) threadContext.c;
        this.proxyState = new ProxyState<Parameter>(this);
        this.proxyState.e = threadContext.a;
        this.proxyState.c = threadContext.b;
        this.proxyState.f = threadContext.d;
        this.proxyState.g = threadContext.e;
    }

    // Returns the proxy state backing this object
    @Override
    public final ProxyState<?> b() {
        return this.proxyState;
    }

    /**
     * Two G0_2 objects are equal only when their realms have the same path, the same N() result
     * and the same version ID, and their rows have the same table name and the same key P(). Any
     * other class, including a plain Parameter, is never equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            Class<?> cls = obj.getClass();
            if (G0_2.class == cls) {
                G0_2 other = (G0_2) obj;
                BaseRealm baseRealm = this.proxyState.e;
                BaseRealm baseRealm2 = other.proxyState.e;
                String path = baseRealm.m.c;
                String otherPath = baseRealm2.m.c;
                if (path == null) {
                    if (otherPath != null) {
                        return false;
                    }
                } else if (!path.equals(otherPath)) {
                    return false;
                }
                if (baseRealm.N() != baseRealm2.N()) {
                    return false;
                }
                // The same row seen at two different versions does not compare equal.
                if (!baseRealm.o.getVersionID().equals(baseRealm2.o.getVersionID())) {
                    return false;
                }
                String tableName = this.proxyState.c.f().n();
                String otherTableName = other.proxyState.c.f().n();
                if (tableName == null) {
                    if (otherTableName != null) {
                        return false;
                    }
                } else if (!tableName.equals(otherTableName)) {
                    return false;
                }
                if (this.proxyState.c.P() != other.proxyState.c.P()) {
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the realm path, table name and row key into 31-based sums seeded with 527. For
     * example, a null path and null table name with key 0 give (527*31 + 0)*31 + 0 = 506447. The
     * version is left out, so objects that are equal still hash alike.
     */
    @Override
    public final int hashCode() {
        ProxyState<Parameter> state = this.proxyState;
        String path = state.e.m.c;
        String tableName = state.c.f().n();
        long key = this.proxyState.c.P();
        int tableNameHash = 0;
        int hashCode = (527 + (path != null ? path.hashCode() : 0)) * 31;
        if (tableName != null) {
            tableNameHash = tableName.hashCode();
        }
        // The long key is folded to an int by XOR of its high and low 32 bits, so key 5
        // contributes 5.
        return ((hashCode + tableNameHash) * 31) + ((int) ((key >>> 32) ^ key));
    }

    /**
     * Like the other three getters, this calls g() on the realm first and then returns the string
     * at its column in the bound row.
     */
    @Override
    public final String realmGet$id() {
        this.proxyState.e.g();
        return this.proxyState.c.I(this.columnInfo.idColumnIndex);
    }

    @Override
    public final String realmGet$text() {
        this.proxyState.e.g();
        return this.proxyState.c.I(this.columnInfo.textColumnIndex);
    }

    @Override
    public final String realmGet$type() {
        this.proxyState.e.g();
        return this.proxyState.c.I(this.columnInfo.typeColumnIndex);
    }

    @Override
    public final String realmGet$value() {
        this.proxyState.e.g();
        return this.proxyState.c.I(this.columnInfo.valueColumnIndex);
    }

    /**
     * When state.b is false this always throws. When it is true the call returns without writing
     * anything.
     */
    @Override
    public final void realmSet$id(String value) {
        ProxyState<Parameter> state = this.proxyState;
        if (!state.b) {
            throw DispatchAdapter.realmError(state.e, "Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * When state.b is false, g() is called on the realm and the column is nulled with C or set
     * with e. When state.b and state.f are both true, the write goes through the row's table with
     * the row key P(). When state.b is true and state.f is false, nothing happens. realmSet$type
     * and realmSet$value follow the same branches.
     */
    @Override
    public final void realmSet$text(String value) {
        ProxyState<Parameter> state = this.proxyState;
        if (!state.b) {
            state.e.g();
            if (value == null) {
                this.proxyState.c.C(this.columnInfo.textColumnIndex);
            } else {
                this.proxyState.c.e(this.columnInfo.textColumnIndex, value);
            }
        } else if (state.f) {
            io.realm.internal.Row row = state.c;
            if (value == null) {
                row.f().A(this.columnInfo.textColumnIndex, row.P());
            } else {
                row.f().B(this.columnInfo.textColumnIndex, row.P(), value);
            }
        }
    }

    @Override
    public final void realmSet$type(String value) {
        ProxyState<Parameter> state = this.proxyState;
        if (!state.b) {
            state.e.g();
            if (value == null) {
                this.proxyState.c.C(this.columnInfo.typeColumnIndex);
            } else {
                this.proxyState.c.e(this.columnInfo.typeColumnIndex, value);
            }
        } else if (state.f) {
            io.realm.internal.Row row = state.c;
            if (value == null) {
                row.f().A(this.columnInfo.typeColumnIndex, row.P());
            } else {
                row.f().B(this.columnInfo.typeColumnIndex, row.P(), value);
            }
        }
    }

    @Override
    public final void realmSet$value(String value) {
        ProxyState<Parameter> state = this.proxyState;
        if (!state.b) {
            state.e.g();
            if (value == null) {
                this.proxyState.c.C(this.columnInfo.valueColumnIndex);
            } else {
                this.proxyState.c.e(this.columnInfo.valueColumnIndex, value);
            }
        } else if (state.f) {
            io.realm.internal.Row row = state.c;
            if (value == null) {
                row.f().A(this.columnInfo.valueColumnIndex, row.P());
            } else {
                row.f().B(this.columnInfo.valueColumnIndex, row.P(), value);
            }
        }
    }

    @Override
    public final String toString() {
        // An invalid object gives this fixed text, and no getter is called.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field appears as {name:value}, and a null value is shown as the text "null". Each
        // non-null getter is called twice, once for the test and once for the append.
        StringBuilder builder = new StringBuilder("Parameter = proxy[");
        builder.append("{id:");
        builder.append(realmGet$id() != null ? realmGet$id() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{text:");
        builder.append(realmGet$text() != null ? realmGet$text() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{type:");
        builder.append(realmGet$type() != null ? realmGet$type() : "null");
        builder.append("}");
        builder.append(",");
        builder.append("{value:");
        // The last field's text and the closing "}]" are passed to MultiFunction.joinStrings
        // together with the builder, and its result is the returned string.
        return MultiFunction.joinStrings(builder, realmGet$value() != null ? realmGet$value() : "null", "}]");
    }

    /**
     * Holds the column index of each of the four properties, as set by createColumnInfo.
     */
    public static final class a_2 extends io.realm.internal.ColumnInfo {
        public long idColumnIndex;

        public long textColumnIndex;

        public long typeColumnIndex;

        public long valueColumnIndex;

        /**
         * createColumnInfo passes 4 and true here.
         */
        public a_2(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void c(io.realm.internal.ColumnInfo columnInfo, io.realm.internal.ColumnInfo columnInfo2) {
            G0_2.a_2 src = (G0_2.a_2) columnInfo;
            G0_2.a_2 dst = (G0_2.a_2) columnInfo2;
            dst.idColumnIndex = src.idColumnIndex;
            dst.textColumnIndex = src.textColumnIndex;
            dst.typeColumnIndex = src.typeColumnIndex;
            dst.valueColumnIndex = src.valueColumnIndex;
        }
    }

}
