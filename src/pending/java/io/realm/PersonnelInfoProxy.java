/*
 * Binds a PersonnelInfo model to a row of the PersonnelInfo table. The row holds two nullable
 * dates and an integer startTime that acts as primary key. A static block declares the expected
 * schema, and createColumnInfo resolves column keys from the live schema.
 * realm$injectObjectContext copies the realm, row and column info from a thread-local context into
 * proxyState, and every accessor then reads or writes that row. The static copyOrUpdate, insert
 * and insertOrUpdate write unmanaged objects into a Realm, keyed by startTime. createDetachedCopy
 * reads a managed object back into a plain PersonnelInfo, and each of these takes a cache map so
 * one source object gives one result per call.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

import se.dravavia.tesapp.data.models.PersonnelInfo;
import support.ProxyErrors;

/**
 * Equality and hashing depend on realm path, table name and object key, not on field values, so
 * two proxies of the same row match even after its dates change.
 */
public final class PersonnelInfoProxy extends PersonnelInfo
    implements RealmObjectProxy {

    /**
     * Holds the column keys of the three persisted fields; createColumnInfo fills them, and
     * accessors pass them to the row to pick a column.
     */
    public static final class PersonnelInfoColumnInfo extends ColumnInfo {
        public long workStartColumn;
        public long workStopColumn;
        public long startTimeColumn;

        public PersonnelInfoColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must be this subclass or the casts throw ClassCastException; every
            // key is then copied from src into dst.
            final PersonnelInfoColumnInfo src = (PersonnelInfoColumnInfo) rawSrc;
            final PersonnelInfoColumnInfo dst = (PersonnelInfoColumnInfo) rawDst;
            dst.workStartColumn = src.workStartColumn;
            dst.workStopColumn = src.workStopColumn;
            dst.startTimeColumn = src.startTimeColumn;
        }
    }

    /**
     * Built once when the class loads and never reassigned afterwards; it describes the table
     * shape this proxy expects.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

    static {
        long[] computedProperties = new long[0];
        RealmFieldType dateType = RealmFieldType.DATE;
        // Declares two date columns and an integer startTime column, with the fourth argument
        // flagging startTime as primary key; the empty computed array means no computed
        // properties.
        long[] persistedProperties = {
            Property.nativeCreatePersistedProperty("workStart", "", Property.convertFromRealmFieldType(dateType, false), false, false),
            Property.nativeCreatePersistedProperty("workStop", "", Property.convertFromRealmFieldType(dateType, false), false, false),
            Property.nativeCreatePersistedProperty("startTime", "", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), true, false)};
        // The class name given here must match the name createColumnInfo later looks up in the
        // schema.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("PersonnelInfo");
        OsObjectSchemaInfo.nativeAddProperties(info.getNativePtr(), persistedProperties, computedProperties);
        expectedObjectSchemaInfo = info;
    }

    /**
     * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
     * them.
     */
    public PersonnelInfoColumnInfo columnInfo;
    public ProxyState<PersonnelInfo> proxyState;

    /**
     * The body dereferences proxyState, so the context injection must already have set it by the
     * time this line runs.
     */
    public PersonnelInfoProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Returns early once injected, so a repeated call keeps the first realm and row binding.
        if (this.proxyState != null) {
            return;
        }

        // Reads whatever the caller placed in the thread-local context; copyOrUpdate fills it just
        // before constructing a proxy and clears it right after.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PersonnelInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PersonnelInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public final long realmGet$startTime() {
        proxyState.getRealm$realm().checkIfValid();
        // No null check is made here, unlike the date getters, because startTime is read as a
        // plain long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.startTimeColumn);
    }

    @Override
    public final Date realmGet$workStart() {
        proxyState.getRealm$realm().checkIfValid();
        // A null column gives null rather than a Date object.
        if (proxyState.getRow$realm().isNull(columnInfo.workStartColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.workStartColumn);
    }

    @Override
    public final void realmSet$workStart(Date value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // While under construction the value is written through the row's table and object
            // key, and null clears the column.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workStartColumn, row.getObjectKey());

                return;
            }
            row.getTable().setDate(columnInfo.workStartColumn, row.getObjectKey(), value);

            return;
        }
        // After construction the realm must be valid before the row changes; null clears the
        // column, any other value is stored as a date.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workStartColumn);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.workStartColumn, value);
    }

    @Override
    public final Date realmGet$workStop() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.workStopColumn)) {
            return null;
        }
        return proxyState.getRow$realm().getDate(columnInfo.workStopColumn);
    }

    @Override
    public final void realmSet$workStop(Date value) {
        // Same path as realmSet$workStart, applied to the workStop column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.workStopColumn, row.getObjectKey());

                return;
            }
            row.getTable().setDate(columnInfo.workStopColumn, row.getObjectKey(), value);

            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.workStopColumn);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.workStopColumn, value);
    }

    @Override
    public final void realmSet$startTime(long value) {
        // Outside construction any call throws because startTime is the primary key; during
        // construction the call returns without writing anything.
        if (!proxyState.isUnderConstruction()) {
            // We don't support changing primary keys
            throw ProxyErrors.create(proxyState.getRealm$realm(), "Primary key field 'startTime' cannot be changed after object was created.");
        }
    }

    @SuppressWarnings("cast")
    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public final String toString() {
        // Example: a valid row with no dates and startTime 5 prints PersonnelInfo =
        // proxy[{workStart:null},{workStop:null},{startTime:5}].
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PersonnelInfo = proxy[");
        stringBuilder.append("{workStart:");
        stringBuilder.append(realmGet$workStart() != null ? realmGet$workStart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{workStop:");
        stringBuilder.append(realmGet$workStop() != null ? realmGet$workStop() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(realmGet$startTime());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // Folds path, table name and object key with the 17/31 scheme, and the key's high and low
        // 32 bits are XORed into one int. Example: with null path and table name and key 5, 17
        // becomes 527, then 16337, then 506447 + 5 = 506452.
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

        PersonnelInfoProxy aPersonnelInfo = (PersonnelInfoProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPersonnelInfo.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Proxies of the same row read at different versions compare unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPersonnelInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aPersonnelInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns a managed PersonnelInfo for the given object. With update true, a row already
     * holding the same startTime is overwritten; otherwise a new row is created. The cache links
     * each source object to its managed proxy for the span of one call.
     */
    public static PersonnelInfo copyOrUpdate(Realm realm, PersonnelInfoColumnInfo columnInfo, PersonnelInfo object, boolean update, HashMap<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // An unfrozen object already managed on another thread is rejected; one managed by a Realm
        // with this path is returned unchanged, without copying.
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
        // A source already copied in this call returns the proxy made earlier.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PersonnelInfo) cachedRealmObject;
        }

        PersonnelInfo realmObject = null;
        boolean canUpdate = update;
        // The native lookup returns -1 when no row holds this startTime, and update then falls
        // through to creating a row.
        if (canUpdate) {
            // look up an existing row with the same primary key
            Table table = realm.getSchema().getTable(PersonnelInfo.class);
            long pkColumnKey = columnInfo.startTimeColumn;
            long rowIndex = Table.nativeFindFirstInt(table.getNativePtr(), pkColumnKey, object.realmGet$startTime());
            if (rowIndex == -1) {
                canUpdate = false;
            } else {
                try {
                    // The context is set before the proxy is constructed so the injection, which
                    // reads this thread-local, binds the proxy to the found row; the finally
                    // clears it even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new PersonnelInfoProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Writes all three fields over the found row; realmObject already points at that row from
        // the lookup above.
        if (canUpdate) {
            Table table = realm.getSchema().getTable(PersonnelInfo.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addDate(columnInfo.workStartColumn, object.realmGet$workStart());
            builder.addDate(columnInfo.workStopColumn, object.realmGet$workStop());
            long pkColumnKey = columnInfo.startTimeColumn;
            builder.addInteger(pkColumnKey, object.realmGet$startTime());
            builder.updateExistingTopLevelObject();
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (PersonnelInfo) cachedCopy;
            } else {
                // Builds a new row holding all three fields, then binds a fresh proxy to it
                // through the thread-local context and caches it under the source object.
                Table table = realm.getSchema().getTable(PersonnelInfo.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addDate(columnInfo.workStartColumn, object.realmGet$workStart());
                builder.addDate(columnInfo.workStopColumn, object.realmGet$workStop());
                long pkColumnKey = columnInfo.startTimeColumn;
                builder.addInteger(pkColumnKey, object.realmGet$startTime());
                UncheckedRow row = builder.createNewObject();
                final BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                copyContext.set(realm, row, realm.getSchema().getColumnInfo(PersonnelInfo.class), false, Collections.<String> emptyList());
                PersonnelInfoProxy proxy = new PersonnelInfoProxy();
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
     * The column count of 3 matches the three addColumnDetails calls; each call looks up a field
     * in the PersonnelInfo schema and returns its column key.
     */
    public static PersonnelInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        PersonnelInfoColumnInfo columnInfo = new PersonnelInfoColumnInfo(3, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PersonnelInfo");
        columnInfo.workStartColumn = columnInfo.addColumnDetails("workStart", "workStart", objectSchemaInfo);
        columnInfo.workStopColumn = columnInfo.addColumnDetails("workStop", "workStop", objectSchemaInfo);
        columnInfo.startTimeColumn = columnInfo.addColumnDetails("startTime", "startTime", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Copies a managed PersonnelInfo into a new unmanaged one; null gives null. The cache tracks
     * each copy with a minimum depth, and this method always records depth 0.
     */
    public static PersonnelInfo createDetachedCopy(PersonnelInfo realmObject, HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PersonnelInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PersonnelInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
        } else {
            // A copy already recorded at depth 0 is returned as is; otherwise the cached object is
            // reused, marked depth 0 and filled again below.
            if (cachedObject.minDepth <= 0) {
                return (PersonnelInfo)cachedObject.object;
            }
            unmanagedObject = (PersonnelInfo) cachedObject.object;
            cachedObject.minDepth = 0;
        }
        PersonnelInfo unmanagedCopy = unmanagedObject;
        PersonnelInfo realmSource = realmObject;
        final Realm objectRealm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$workStart(realmSource.realmGet$workStart());
        unmanagedCopy.realmSet$workStop(realmSource.realmGet$workStop());
        // The copy's startTime setter is the plain model's, not this proxy's, so the primary key
        // can be set here.
        unmanagedCopy.realmSet$startTime(realmSource.realmGet$startTime());
        return unmanagedObject;
    }

    /**
     * Writes an object as a new row and returns its object key. An object already managed by a
     * Realm with this path returns its existing key and nothing is written. The cache records the
     * key under the source object.
     */
    public static long insert(Realm realm, PersonnelInfo object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getSchema().getTable(PersonnelInfo.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelInfoColumnInfo columnInfo = (PersonnelInfoColumnInfo) realm.getSchema().getColumnInfo(PersonnelInfo.class);
        long pkColumnKey = columnInfo.startTimeColumn;
        Long primaryKeyValue = object.realmGet$startTime();
        // A row already holding this startTime makes the insert fail through the duplicate-key
        // exception.
        if (Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$startTime()) != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // The row is created with its primary key, and the dates are set afterwards on the
        // returned key.
        long objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object.realmGet$startTime());
        cache.put(object, objKey);
        Date workStart = object.realmGet$workStart();
        // Null dates are skipped, so no value is written to that column on the new row.
        if (workStart != null) {
            // Stored as milliseconds taken from Date.getTime().
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.workStartColumn, objKey, workStart.getTime(), false);
        }
        Date workStop = object.realmGet$workStop();
        if (workStop != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.workStopColumn, objKey, workStop.getTime(), false);
        }
        return objKey;
    }

    /**
     * Like insert, but reuses the row with the same startTime instead of failing, and returns that
     * row's key.
     */
    public static long insertOrUpdate(Realm realm, PersonnelInfo object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getSchema().getTable(PersonnelInfo.class);
        long tableNativePtr = table.getNativePtr();
        PersonnelInfoColumnInfo columnInfo = (PersonnelInfoColumnInfo) realm.getSchema().getColumnInfo(PersonnelInfo.class);
        long pkColumnKey = columnInfo.startTimeColumn;
        object.realmGet$startTime();
        // Finds the row by primary key; -1 means none exists, and one is created with this
        // startTime.
        long objKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object.realmGet$startTime());
        if (objKey == -1L) {
            objKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, Long.valueOf(object.realmGet$startTime()));
        }
        cache.put(object, objKey);
        Date workStart = object.realmGet$workStart();
        if (workStart != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.workStartColumn, objKey, workStart.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workStartColumn, objKey, false);
        }
        Date workStop = object.realmGet$workStop();
        if (workStop != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.workStopColumn, objKey, workStop.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.workStopColumn, objKey, false);
        }
        return objKey;
    }
}
