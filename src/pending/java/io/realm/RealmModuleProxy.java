/*
 * Binds a RealmModule model to a row of the RealmModule table, whose only column is a string
 * module that acts as primary key and may be null. A static block declares the expected schema,
 * and realm$injectObjectContext copies the realm, row and column info from a thread-local context
 * into proxyState. The getter reads that row, and the setter only guards the key. The static
 * copyOrUpdate, insert and insertOrUpdate write unmanaged objects into a Realm keyed by module.
 * createDetachedCopy reads a managed object back into a plain RealmModule, and each of these takes
 * a cache so one source maps to one result per call.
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

import se.dravavia.tesapp.data.models.RealmModule;
import se.dravavia.tesapp.tesrest.StringBuilderUtils;
import support.ProxyErrors;

/**
 * Equality and hashing depend on realm path, table name and object key, not on the module value.
 */
public final class RealmModuleProxy extends RealmModule
    implements RealmObjectProxy {

    /**
     * Holds the column key of the single persisted field; copy moves it between instances, and
     * both arguments must be this subclass or the casts throw.
     */
    public static final class RealmModuleColumnInfo extends ColumnInfo {
        public long moduleColumn;

        public RealmModuleColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final RealmModuleColumnInfo src = (RealmModuleColumnInfo) rawSrc;
            final RealmModuleColumnInfo dst = (RealmModuleColumnInfo) rawDst;
            dst.moduleColumn = src.moduleColumn;
        }
    }

    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        long[] computedProperties = new long[0];
        // Declares one string column flagged as primary key and not required; the lookups below
        // handle a null key with a null search.
        long[] persistedProperties = {
            Property.nativeCreatePersistedProperty("module", "", Property.convertFromRealmFieldType(RealmFieldType.STRING, false), true, false)};
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("RealmModule");
        OsObjectSchemaInfo.nativeAddProperties(info.getNativePtr(), persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    public RealmModuleColumnInfo columnInfo;
    public ProxyState<RealmModule> proxyState;

    /**
     * The body dereferences proxyState, so the context injection must already have set it by the
     * time this line runs.
     */
    public RealmModuleProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Returns early once injected, so a repeated call keeps the first binding.
        if (this.proxyState != null) {
            return;
        }

        // Reads the realm, row and column info placed in the thread-local by copyOrUpdate just
        // before it constructs a proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (RealmModuleColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<RealmModule>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public final String realmGet$module() {
        // The realm must be valid before the row is read; the string is returned as stored, null
        // included.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.moduleColumn);
    }

    @Override
    public final void realmSet$module(String value) {
        // Outside construction any call throws because module is the primary key; during
        // construction the call returns without writing anything.
        if (!proxyState.isUnderConstruction()) {
            // We don't support changing primary keys
            throw ProxyErrors.create(proxyState.getRealm$realm(), "Primary key field 'module' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Passes the prefix, the module value or the text null, and the closing suffix to the
        // helper, which builds the result.
        return StringBuilderUtils.appendAndBuild(new StringBuilder("RealmModule = proxy[{module:"),
            realmGet$module() != null ? realmGet$module() : "null", "}]");
    }

    @Override
    public final int hashCode() {
        // Same 17/31 folding of path, table name and object key as elsewhere. Example: with null
        // path and table name and key 2^32 + 1, the XOR of high and low halves gives 0, so the
        // result is 506447.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public final boolean equals(Object o) {
        // Equal only when both proxies share realm path, frozen state, version ID, table name and
        // object key.
        if (this == o) return true;
        if (o == null) return false;
        if (this.getClass() != o.getClass()) return false;

        RealmModuleProxy aRealmModule = (RealmModuleProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aRealmModule.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRealmModule.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aRealmModule.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Copies a managed RealmModule into an unmanaged one; null gives null. The cache records each
     * copy with the smallest depth it was reached at.
     */
    public static RealmModule createDetachedCopy(RealmModule realmObject, int currentDepth, HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RealmModule unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RealmModule();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: a copy cached at depth 2 and reached again at depth 3 is returned as is;
            // reached at depth 1, it is reused, its minDepth becomes 1 and it is filled again.
            if (currentDepth >= cachedObject.minDepth) {
                return (RealmModule)cachedObject.object;
            }
            unmanagedObject = (RealmModule) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        RealmModule unmanagedCopy = unmanagedObject;
        RealmModule realmSource = realmObject;
        final Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        // The copy's setter is the plain model's, not this proxy's, so the key can be set here.
        unmanagedCopy.realmSet$module(realmSource.realmGet$module());
        return unmanagedObject;
    }

    /**
     * Returns a managed RealmModule for the given object. With update true, a row already holding
     * the same module is reused; otherwise a new row is created. Objects on another thread are
     * rejected, and one managed by a Realm with this path is returned unchanged.
     */
    public static RealmModule copyOrUpdate(Realm realm, RealmModuleColumnInfo columnInfo, RealmModule object, boolean update, HashMap<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy)object;
            if (cachedProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        RealmObjectProxy cachedRealmObject = cache.get(object);
        // A source already copied in this call returns the proxy made earlier.
        if (cachedRealmObject != null) {
            return (RealmModule) cachedRealmObject;
        }

        RealmModule realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            // look up an existing row with the same primary key
            Table table = realm.getSchema().getTable(RealmModule.class);
            long pkColumnKey = columnInfo.moduleColumn;
            String value = object.realmGet$module();
            long rowIndex;
            // A null key is looked up with the null search, since the string search takes a value;
            // -1 from either means no row exists.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.getNativePtr(), pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(table.getNativePtr(), pkColumnKey, value);
            }
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context is set before construction so the injection binds the proxy to
                    // the found row; the finally clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new RealmModuleProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Writes the key back over the found row; realmObject already points at that row.
        if (canUpdate) {
            Table table = realm.getSchema().getTable(RealmModule.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addString(columnInfo.moduleColumn, object.realmGet$module());
            builder.updateExistingTopLevelObject();
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (RealmModule) cachedCopy;
            } else {
                // Creates a row holding only the key, then binds a new proxy to it through the
                // thread-local context and caches it under the source.
                Table table = realm.getSchema().getTable(RealmModule.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addString(columnInfo.moduleColumn, object.realmGet$module());
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                copyContext.set(realm, row, realm.getSchema().getColumnInfo(RealmModule.class), false, Collections.<String> emptyList());
                RealmModuleProxy proxy = new RealmModuleProxy();
                // Cleared right after construction so a later proxy made on this thread does not
                // pick up this row.
                copyContext.clear();
                cache.put(object, proxy);
                realmObject = proxy;
            }
        }
        return realmObject;
    }

    /**
     * Writes an object as a new row and returns its object key. An object already managed by a
     * Realm with this path returns its existing key and nothing is written.
     */
    public static long insert(Realm realm, RealmModule object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getSchema().getTable(RealmModule.class);
        long tableNativePtr = table.getNativePtr();
        long pkColumnKey = ((RealmModuleColumnInfo) realm.getSchema().getColumnInfo(RealmModule.class)).moduleColumn;
        String primaryKeyValue = object.realmGet$module();
        // Any row already holding this key, null included, makes the insert fail through the
        // duplicate-key exception.
        if ((primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnKey) : Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue)) != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // The key is the only column, so creating the row with it writes the whole object.
        long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        cache.put(object, objKey);
        return objKey;
    }

    /**
     * Like insert, but an existing row with the same key is reused instead of failing, and its key
     * is returned.
     */
    public static long insertOrUpdate(Realm realm, RealmModule object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getSchema().getTable(RealmModule.class);
        long tableNativePtr = table.getNativePtr();
        long pkColumnKey = ((RealmModuleColumnInfo) realm.getSchema().getColumnInfo(RealmModule.class)).moduleColumn;
        String primaryKeyValue = object.realmGet$module();
        long objKey;
        if (primaryKeyValue == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // An existing row is left as found, since it has no other column to update.
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, objKey);
        return objKey;
    }
}
