/*
 * Maps the RealmRole model onto a Realm table whose only persisted column, role, also serves as
 * the lookup key for finding existing rows. Managed instances are created only while a
 * thread-local object context holds the realm, row and column info, which a() copies into
 * proxyState on first use. copyOrUpdate, insert and insertOrUpdate all look up the row by role
 * value first, then either reuse it or create a new one. createDetachedCopy goes the other way,
 * building an unmanaged RealmRole. hashCode and equals identify an object by realm path, table
 * name and row key.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.tesrest.MultiFunction;

public final class RealmRoleRealmProxy extends RealmRole implements RealmObjectProxy {

    /**
     * Lazily fills proxyState from the thread-local context; the early return keeps a second call
     * from replacing state already set, and the context must be populated before the first call.
     */
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        this.columnInfo = (RealmRoleColumnInfo) realmObjectContext.c;
        proxyState = new ProxyState<RealmRole>(this);
        proxyState.e = realmObjectContext.a;
        proxyState.c = realmObjectContext.b;
        proxyState.f = realmObjectContext.d;
        proxyState.g = realmObjectContext.e;
    }

    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Schema this proxy expects: a RealmRole class with one persisted string property, role, and
     * no computed properties.
     */
    public static final OsObjectSchemaInfo expectedSchemaInfo;

    static {
        long[] computedProperties = new long[0];
        long[] persistedProperties = {Property.nativeCreatePersistedProperty("role", "",
                Property.a(RealmFieldType.STRING, false), true, false)};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmRole");
        OsObjectSchemaInfo.a(info.f, persistedProperties, computedProperties);
        expectedSchemaInfo = info;
    }

    public RealmRoleColumnInfo columnInfo;
    public ProxyState<RealmRole> proxyState;

    /**
     * Holds the column key of role, resolved from the live table, so that accessors never look
     * columns up by name.
     */
    public static final class RealmRoleColumnInfo extends ColumnInfo {
        public long roleKey;

        /**
         * Copies the single column key from one info object into another; both must be
         * RealmRoleColumnInfo or the casts throw ClassCastException.
         */
        @Override
        public final void c(ColumnInfo columnInfo, ColumnInfo dst) {
            final RealmRoleColumnInfo src = (RealmRoleColumnInfo) columnInfo;
            final RealmRoleColumnInfo dstInfo = (RealmRoleColumnInfo) dst;
            dstInfo.roleKey = src.roleKey;
        }

        public RealmRoleColumnInfo(int arrayIndex, boolean mutableColumnIndices) {
            super(arrayIndex, mutableColumnIndices);
        }
    }

    public RealmRoleRealmProxy() {
        proxyState.b();
    }

    /**
     * Reads the role string from the bound row using the cached column key, after calling g() on
     * the owning realm.
     */
    @Override
    public String realmGet$role() {
        proxyState.e.g();
        return proxyState.c.I(columnInfo.roleKey);
    }

    @Override
    public void realmSet$role(String value) {
        // The flag proxyState.b decides the outcome: when it is false the call throws, and when it
        // is true the value is dropped without being written.
        final ProxyState<RealmRole> proxyState = this.proxyState;
        // The primary key is ignored while the object is under construction and rejected afterwards.
        if (!proxyState.b) {
            throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'role' cannot be changed after object was created.");
        }
    }

    /**
     * Returns a managed RealmRole for the given object; the cache maps each source object to its
     * copy so that a repeated source yields the same copy.
     */
    public static RealmRole copyOrUpdate(Realm realm, RealmRoleColumnInfo columnInfo, RealmRole object, boolean update, HashMap cache, Set flags) {
        // A live proxy whose realm has the same path is already managed there and is returned
        // unchanged, while one from a different thread is refused.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.b().e != null) {
                final BaseRealm otherRealm = proxy.b().e;
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        final RealmObjectProxy cachedRealmObject = (RealmObjectProxy)cache.get(object);
        if (cachedRealmObject != null) {
            return (RealmRole) cachedRealmObject;
        }

        RealmRole realmObject = null;
        // Update mode first looks for an existing row with the same role value, using the null
        // search when the role is null.
        if (update) {
            final Table table = realm.u.d(RealmRole.class);
            long pkColumnKey = columnInfo.roleKey;
            final long rowIndex;
            String primaryKeyValue = object.realmGet$role();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnKey, primaryKeyValue);
            }
            // The context is filled only for the duration of the proxy constructor and cleared in
            // finally, so a failing constructor does not leave stale context for the next object.
            if (rowIndex != -1L) {
                try {
                    realmObjectContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new RealmRoleRealmProxy();
                    cache.put(object, realmObject);
                } finally {
                    realmObjectContext.a();
                }
            } else {
                // No matching row was found, so update mode falls back to the create path below.
                update = false;
            }
        }

        // Role is the only column, so the builder is handed just that value for the matched row.
        if (update) {
            Table table = realm.u.d(RealmRole.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.roleKey, object.realmGet$role());
            builder.N();
        } else {
            // The cache is checked again here before a new row is created.
            final RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                return (RealmRole) cachedCopy;
            } else {
                Table table = realm.u.d(RealmRole.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.F(columnInfo.roleKey, object.realmGet$role());
                // I() yields the newly created row, which is bound to a fresh proxy through the
                // same fill-construct-clear context sequence used above.
                UncheckedRow row = builder.I();
                final BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                objectContext.b(realm, row, realm.u.a(RealmRole.class), false, Collections.<String> emptyList());
                RealmRoleRealmProxy realmObjectCopy = new RealmRoleRealmProxy();
                objectContext.a();
                cache.put(object, realmObjectCopy);
                realmObject = realmObjectCopy;
            }
        }

        return realmObject;
    }


    /**
     * The cache holds, for each managed object, the depth at which it was first copied and its
     * unmanaged copy.
     */
    public static RealmRole createDetachedCopy(RealmRole realmObject, int currentDepth, HashMap cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }

        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        final RealmRole unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmRole();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a smaller depth is reused as is: for example, one cached
            // at depth 1 is returned when reached again at depth 3.
            if (currentDepth >= cachedObject.a) {
                return (RealmRole) cachedObject.b;
            } else {
                // Reuse the cached object, which was reached at a greater depth before.
                unmanagedObject = (RealmRole) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }

        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;

        // Only role is copied, since the model has no other fields.
        unmanagedObject.realmSet$role(realmObject.realmGet$role());

        return unmanagedObject;
    }


    /**
     * Writes the object as a new row and returns its row key, or returns the existing key if the
     * object is already managed in a realm with the same path.
     */
    public static long insert(Realm realm, RealmRole object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        final Table table = realm.u.d(RealmRole.class);
        final long nativePtr = table.f;
        final RealmRoleColumnInfo columnInfo = (RealmRoleColumnInfo) realm.u.a(RealmRole.class);
        long pkColumnKey = columnInfo.roleKey;
        String value = object.realmGet$role();
        // The lookup must come before row creation so that a role value already present is caught
        // rather than inserted twice.
        long rowIndex = value == null
                ? Table.nativeFindFirstNull(nativePtr, pkColumnKey)
                : Table.nativeFindFirstString(nativePtr, pkColumnKey, value);
        if (rowIndex != -1L) {
            // Throws for the duplicate primary key.
            Table.C(value);
            throw null;
        }
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        // The cache stores the row key, boxed as a Long, rather than a proxy object.
        cache.put(object, rowIndex);
        return rowIndex;
    }


    /**
     * Same as insert, except that an existing row with the same role is reused instead of
     * rejected; with no other columns there is nothing further to update.
     */
    public static long insertOrUpdate(Realm realm, RealmRole object, HashMap cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.b().e != null && proxy.b().e.m.c.equals(realm.m.c)) {
                return proxy.b().c.P();
            }
        }
        final Table table = realm.u.d(RealmRole.class);
        final long nativePtr = table.f;
        final RealmRoleColumnInfo columnInfo = (RealmRoleColumnInfo) realm.u.a(RealmRole.class);
        long pkColumnKey = columnInfo.roleKey;
        String value = object.realmGet$role();
        long rowIndex;
        if (value == null) {
            rowIndex = Table.nativeFindFirstNull(nativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(nativePtr, pkColumnKey, value);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, value);
        }
        cache.put(object, rowIndex);
        return rowIndex;
    }


    /**
     * For a valid object with role "admin" the text is built from the prefix, the role and the
     * closing brackets, giving "RealmRole = proxy[{role:admin}]"; a null role prints as null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        return MultiFunction.concat(new StringBuilder("RealmRole = proxy[{role:"),
                realmGet$role() != null ? realmGet$role() : "null", "}]");
    }

    @Override
    public int hashCode() {
        // The hash combines realm path, table name and row key, the same identity that equals
        // compares.
        String realmName = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        int result = 17;
        result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // The 64-bit row key is folded to 32 bits: for key 5 this adds 5, while for key 2^32+1 the
        // two halves cancel to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RealmRoleRealmProxy aRealmRole = (RealmRoleRealmProxy)o;

        BaseRealm otherRealm = aRealmRole.proxyState.e;
        String path = proxyState.e.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.e.N() != otherRealm.N()) return false;
        if (!proxyState.e.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = proxyState.c.f().n();
        String otherTableName = aRealmRole.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.c.P() != aRealmRole.proxyState.c.P()) return false;

        return true;
    }
}
