/*
 * Binds the TBDN model to one row of its Realm table. Getters and setters read and write that row
 * through the column indices held in TBDNColumnInfo. The static helpers move data three ways:
 * copyOrUpdate, copy and update turn unmanaged objects into managed proxies; insert and
 * insertOrUpdate write rows straight through native table calls and return row keys;
 * createDetachedCopy builds unmanaged copies back out. A proxy is made by filling the thread's
 * BaseRealm.objectContext, calling the constructor and then clearing the context, and
 * realm$injectObjectContext reads that context, so this order must hold. Linked LockInfo and
 * Department objects are handed to their own proxies, sharing one cache per operation.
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

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.TBDN;

/**
 * Managed form of TBDN: every field access goes to the database row in proxyState instead of to
 * Java fields, and the Address column serves as the primary key that copyOrUpdate, insert and
 * insertOrUpdate search by.
 */
public final class TBDNProxy extends se.dravavia.tesapp.data.models.TBDN
    implements RealmObjectProxy {
    /**
     * Built once when the class loads; it lists the six persisted properties, with their types and
     * link targets, that this proxy expects the TBDN table to have.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Column indices taken from the object context at injection; each getter and setter uses them,
     * so they must be set before any field is read or written.
     */
    public TBDNColumnInfo columnInfo;
    /**
     * Holds the realm, the row and the construction flags for this proxy; it stays null until
     * realm$injectObjectContext runs, and that method treats null as "not yet injected".
     */
    public ProxyState<TBDN> proxyState;

    /**
     * Ends construction, so from here on the setters take their live-row path and realmSet$Address
     * throws instead of being ignored.
     */
    public TBDNProxy() {
        this.proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // Injection happens only once; a second call returns at once, so state set earlier is
        // kept.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread and is filled by callers such as copyOrUpdate and copy just
        // before they construct a proxy, so this must run while that context is still set.
        io.realm.BaseRealm.RealmObjectContext localContext = io.realm.BaseRealm.objectContext.get();
        this.columnInfo = (TBDNColumnInfo) localContext.columnInfo;
        this.proxyState = new ProxyState<TBDN>(this);
        this.proxyState.realm = localContext.realm;
        this.proxyState.row = localContext.row;
        // acceptDefaultValue and excludeFields decide whether setters called during construction
        // write anything at all; copy and copyOrUpdate pass false and an empty list, so those
        // writes are skipped.
        this.proxyState.acceptDefaultValue = localContext.acceptDefaultValue;
        this.proxyState.excludeFields = localContext.excludeFields;
    }

    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Returns a managed TBDN for object. An unfrozen object already managed by a Realm on this
     * thread with the same canonical path is returned as it is, and one from another thread raises
     * IllegalArgumentException. If update is true and a row with the same Address exists, that row
     * is wrapped in a proxy and overwritten by update. If no row matches, or update is false, copy
     * creates a new row.
     */
    public static se.dravavia.tesapp.data.models.TBDN copyOrUpdate(Realm realm,
                                                                   TBDNColumnInfo columnInfo,
                                                                   TBDN object,
                                                                   boolean update,
                                                                   java.util.HashMap<RealmModel,
                                                                       RealmObjectProxy>
                                                                       cache,
                                                                   java.util.Set<ImportFlag> flags) {
        // Frozen objects and unmanaged ones, whose realm is null, skip these checks and are
        // treated as new data to copy.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().realm != null) {
            final io.realm.BaseRealm otherRealm =
                ((RealmObjectProxy) object).realmGet$proxyState().realm;
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException(
                    "Objects which belong to Realm instances in other"
                        + " "
                        + "threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file means the object already lives in this Realm; a different
            // path means it is copied below.
            if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                return object;
            }
        }
        final io.realm.BaseRealm.RealmObjectContext
            realmObjectContext =
            io.realm.BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy made for it during this operation, so an
        // object reached twice, or through a loop of links, yields one row.
        RealmObjectProxy cachedRealmObject =
            cache.get(object);
        if (cachedRealmObject != null) {
            return (se.dravavia.tesapp.data.models.TBDN) cachedRealmObject;
        }
        se.dravavia.tesapp.data.models.TBDN realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(se.dravavia.tesapp.data.models.TBDN.class);
            long pkColumnIndex = columnInfo.addressIndex;
            String value = object.realmGet$Address();
            long rowIndex = Table.NO_MATCH;
            // A null Address is still a key value, so it is found with the null search rather than
            // the string search.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.nativeTableRefPtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.nativeTableRefPtr, pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                // The finally block clears the thread's context even if building the proxy throws,
                // so no later constructor on this thread can pick up this row.
                try {
                    realmObjectContext.set(realm, table.getUncheckedRow(rowIndex),
                        columnInfo,
                        false,
                        Collections.emptyList());
                    realmObject = new TBDNProxy();
                    // Cached before update runs, so links that lead back to this object resolve to
                    // this proxy instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                }
                finally {
                    realmObjectContext.clear();
                }
            } else {
                // No row has this key, so there is nothing to update. copy still receives the
                // original update flag, so with update true and Address "A1" missing, a new TBDN
                // row is made while its linked LockInfo may still be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Looks up each column by name in the live "TBDN" schema and stores the resulting indices; the
     * 6 matches the six fields, and each call passes the same Java name and column name.
     */
    public static TBDNColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        final TBDNColumnInfo info = new TBDNColumnInfo(6, true);
        final OsObjectSchemaInfo objectSchemaInfo =
            schemaInfo.getObjectSchemaInfo("TBDN");
        info.keyIndex = info.addColumnDetails("Key", "Key", objectSchemaInfo);
        info.addressIndex =
            info.addColumnDetails("Address", "Address", objectSchemaInfo);
        info.lockIndex = info.addColumnDetails("lock", "lock", objectSchemaInfo);
        info.validFromSecondsIndex =
            info.addColumnDetails("ValidFromSeconds", "ValidFromSeconds", objectSchemaInfo);
        info.validUntilSecondsIndex =
            info.addColumnDetails(
                "ValidUntilSeconds", "ValidUntilSeconds", objectSchemaInfo);
        info.departmentIndex =
            info.addColumnDetails("department", "department", objectSchemaInfo);
        return info;
    }

    /**
     * Builds an unmanaged TBDN from a managed one and recurses into lock and department at
     * currentDepth + 1. The cache keeps one unmanaged copy per managed object, and minDepth
     * records the shallowest depth at which that object has been reached.
     */
    public static se.dravavia.tesapp.data.models.TBDN createDetachedCopy(TBDN realmObject,
                                                                         int currentDepth,
                                                                         java.util.HashMap<RealmModel,
                                                                             RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Copies are made without a depth limit.
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        final RealmObjectProxy.CacheData<RealmModel> cachedObject =
            cache.get(realmObject);
        TBDN unmanagedObject;
        if (cachedObject != null) {
            // A copy made at this depth or a deeper one is reused as it is. If the object is now
            // reached at a shallower depth, the same copy is refilled and its minDepth lowered:
            // copied first at depth 3 and met again at depth 1, minDepth becomes 1 and its fields
            // are written again from here.
            if (currentDepth >= cachedObject.minDepth) {
                return (se.dravavia.tesapp.data.models.TBDN) cachedObject.object;
            }
            unmanagedObject = (se.dravavia.tesapp.data.models.TBDN) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new se.dravavia.tesapp.data.models.TBDN();
            cache.put(realmObject,
                new RealmObjectProxy.CacheData<RealmModel>(currentDepth,
                    unmanagedObject));
        }
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        unmanagedObject.realmSet$Key(realmObject.realmGet$Key());
        unmanagedObject.realmSet$Address(realmObject.realmGet$Address());

        // The linked LockInfo is copied by its own proxy with the same cache, so an object shared
        // by several TBDN rows becomes one shared unmanaged copy.
        unmanagedObject.realmSet$lock(
            LockInfoProxy.createDetachedCopy(realmObject.realmGet$lock(),
                currentDepth + 1,
                cache));

        unmanagedObject.realmSet$ValidFromSeconds(realmObject.realmGet$ValidFromSeconds());
        unmanagedObject.realmSet$ValidUntilSeconds(realmObject.realmGet$ValidUntilSeconds());

        unmanagedObject.realmSet$department(
            DepartmentProxy.createDetachedCopy(realmObject.realmGet$department(),
                currentDepth + 1,
                cache));

        return unmanagedObject;
    }

    /**
     * Creates a new row for newObject. The scalar columns go into an OsObjectBuilder and are
     * written together when the row is created; the links are set only after the proxy exists,
     * through the realmSet$ methods, because the linked objects may have to be copied first.
     */
    static se.dravavia.tesapp.data.models.TBDN copy(Realm realm, TBDNColumnInfo columnInfo,
                                                    TBDN newObject, boolean update,
                                                    java.util.HashMap<RealmModel, RealmObjectProxy>
                                                        cache,
                                                    java.util.Set<ImportFlag> flags) {
        // A source object already copied in this operation gives back its earlier proxy instead of
        // a second row.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (se.dravavia.tesapp.data.models.TBDN) realmObjectProxy;
        }

        final Table table = realm.schema.getTable(se.dravavia.tesapp.data.models.TBDN.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Address is added here so that createNewObject makes the row with its primary key already
        // in place; once construction has finished, realmSet$Address throws and cannot set it.
        builder.addString(columnInfo.keyIndex, newObject.realmGet$Key());
        builder.addString(columnInfo.addressIndex, newObject.realmGet$Address());
        builder.addInteger(columnInfo.validFromSecondsIndex,
            newObject.realmGet$ValidFromSeconds());
        builder.addInteger(columnInfo.validUntilSecondsIndex,
            newObject.realmGet$ValidUntilSeconds());

        UncheckedRow row = builder.createNewObject();
        final io.realm.BaseRealm.RealmObjectContext
            realmObjectContext =
            io.realm.BaseRealm.objectContext.get();

        // The context hands the new row and the schema's column info to the constructor, with
        // acceptDefaultValue false and no excluded fields.
        realmObjectContext.set(realm,
            row,
            realm.schema.getColumnInfo(se.dravavia.tesapp.data.models.TBDN.class),
            false,
            Collections.emptyList());
        TBDNProxy realmObjectCopy = new TBDNProxy();

        // Cleared at once so that later constructors on this thread do not take this row.
        realmObjectContext.clear();

        // Cached before the links are handled, so a LockInfo or Department that links back to this
        // TBDN finds this proxy rather than copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObjectCopy);

        LockInfo lockObj = newObject.realmGet$lock();
        if (lockObj == null) {
            // The proxy is already constructed, so this setter takes its live path: it checks the
            // realm, then clears or sets the link.
            realmObjectCopy.realmSet$lock(null);
        } else {
            // A LockInfo found in the cache is a proxy already made in this operation and is
            // linked directly.
            LockInfo cachelock =
                (LockInfo) cache.get(lockObj);
            if (cachelock != null) {
                realmObjectCopy.realmSet$lock(cachelock);
            } else {
                // Otherwise the LockInfo proxy copies or updates it, passing along the same update
                // flag, cache and flags.
                realmObjectCopy.realmSet$lock(LockInfoProxy.copyOrUpdate(realm,
                    (LockInfoProxy.LockInfoColumnInfo)
                        realm.schema.getColumnInfo(LockInfo.class),
                    lockObj,
                    update,
                    cache,
                    flags));
            }
        }

        // The department link follows the same three cases as lock: null clears the link, a cached
        // object is linked directly, and anything else is copied or updated by its own proxy.
        Department departmentObj = newObject.realmGet$department();
        if (departmentObj == null) {
            realmObjectCopy.realmSet$department(null);
        } else {
            Department cachedepartment =
                (Department) cache.get(departmentObj);
            if (cachedepartment != null) {
                realmObjectCopy.realmSet$department(cachedepartment);
            } else {
                realmObjectCopy.realmSet$department(DepartmentProxy.copyOrUpdate(realm,
                    (DepartmentProxy.DepartmentColumnInfo)
                        realm.schema.getColumnInfo(
                            Department.class),
                    departmentObj,
                    update,
                    cache,
                    flags));
            }
        }

        return realmObjectCopy;
    }

    /**
     * Overwrites every column of the row behind realmObject with newObject's values, null links
     * included, and returns realmObject. The values are gathered in a builder and written in a
     * single updateExistingObject call.
     */
    static se.dravavia.tesapp.data.models.TBDN update(Realm realm, TBDNColumnInfo columnInfo,
                                                      TBDN realmObject, TBDN newObject,
                                                      java.util.HashMap<RealmModel, RealmObjectProxy>
                                                          cache,
                                                      java.util.Set<ImportFlag> flags) {
        final Table table = realm.schema.getTable(se.dravavia.tesapp.data.models.TBDN.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // Address is written again with the key that copyOrUpdate used to find this row, so the
        // key value itself does not change.
        builder.addString(columnInfo.keyIndex, newObject.realmGet$Key());
        builder.addString(columnInfo.addressIndex, newObject.realmGet$Address());

        LockInfo lockObj = newObject.realmGet$lock();
        if (lockObj == null) {
            builder.addNull(columnInfo.lockIndex);
        } else {
            LockInfo cachelock =
                (LockInfo) cache.get(lockObj);
            if (cachelock != null) {
                builder.addObject(columnInfo.lockIndex, cachelock);
            } else {
                // Linked objects are always passed update true here, so a LockInfo with a matching
                // key overwrites its row instead of adding a second one.
                builder.addObject(columnInfo.lockIndex,
                    LockInfoProxy.copyOrUpdate(realm,
                        (LockInfoProxy.LockInfoColumnInfo)
                            realm.schema.getColumnInfo(
                                LockInfo.class),
                        lockObj,
                        true,
                        cache,
                        flags));
            }
        }

        builder.addInteger(columnInfo.validFromSecondsIndex, newObject.realmGet$ValidFromSeconds());
        builder.addInteger(columnInfo.validUntilSecondsIndex, newObject.realmGet$ValidUntilSeconds());

        Department departmentObj = newObject.realmGet$department();
        if (departmentObj == null) {
            builder.addNull(columnInfo.departmentIndex);
        } else {
            Department cachedepartment =
                (Department) cache.get(departmentObj);
            if (cachedepartment != null) {
                builder.addObject(columnInfo.departmentIndex, cachedepartment);
            } else {
                builder.addObject(columnInfo.departmentIndex,
                    DepartmentProxy.copyOrUpdate(realm,
                        (DepartmentProxy.DepartmentColumnInfo)
                            realm.schema.getColumnInfo(
                                Department.class),
                        departmentObj,
                        true,
                        cache,
                        flags));
            }
        }

        // Every gathered value is applied to the row here; until this call the row still holds its
        // old values.
        builder.updateExistingObject();
        return realmObject;
    }

    /**
     * Two proxies are equal when they point at the same object key in the same table of the same
     * Realm file, with the same frozen state and the same version. Anything that is not a
     * TBDNProxy, including an unmanaged TBDN, is never equal to one.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TBDNProxy aTBDN = (TBDNProxy) o;

        String path = proxyState.realm.configuration.canonicalPath;
        String otherPath = aTBDN.proxyState.realm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (proxyState.realm.isFrozen() != aTBDN.proxyState.realm.isFrozen()) return false;
        // Comparing versions keeps two frozen snapshots of the same row from different versions
        // apart.
        if (!proxyState.realm.sharedRealm.getVersionID().equals(aTBDN.proxyState.realm.sharedRealm.getVersionID())) return false;


        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aTBDN.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        return proxyState.row.getObjectKey() == aTBDN.proxyState.row.getObjectKey();
    }

    /**
     * Mixes the path, table name and object key with the 17/31 scheme; frozen state and version
     * are left out, which still gives equal objects equal hashes because equals also requires a
     * matching path, table and key.
     */
    @Override
    public final int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowIndex = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int by XOR of its two halves: key 5 gives 5, and key 2^32
        // gives 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Returns "Invalid object" for a proxy that is no longer valid, so none of the getters below
     * is reached. Links are shown only as their type name or "null", so printing never walks into
     * linked objects, giving for example "TBDN = proxy[{Key:k1},{Address:a1},{lock:null},...]".
     */
    @Override
    public final String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TBDN = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("Key");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$Key() != null ? realmGet$Key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("Address");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$Address() != null ? realmGet$Address() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("lock");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$lock() != null ? "LockInfo" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ValidFromSeconds");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$ValidFromSeconds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("ValidUntilSeconds");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$ValidUntilSeconds());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("department");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$department() != null ? "Department" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final String realmGet$Key() {
        // The realm is checked before each read, so a getter fails rather than reading through a
        // realm that is no longer usable.
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.keyIndex);
    }

    /**
     * During construction the value is written through the table by object key, and only when
     * acceptDefaultValue is set; otherwise it is silently dropped. Afterwards it goes straight to
     * the row, and null clears the column.
     */
    @Override
    public final void realmSet$Key(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.keyIndex, row.getObjectKey());
                return;
            }
            row.getTable().setString(columnInfo.keyIndex, row.getObjectKey(), value);
            return;
        }

        proxyState.realm.checkIfValid();

        if (value == null) {
            proxyState.row.setNull(columnInfo.keyIndex);
            return;
        }

        proxyState.row.setString(columnInfo.keyIndex, value);
    }

    @Override
    public final String realmGet$Address() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.addressIndex);
    }

    /**
     * After construction this always throws, and during construction it writes nothing, so the key
     * comes only from row creation in copy, insert or insertOrUpdate.
     */
    @Override
    public final void realmSet$Address(String value) {
        if (!proxyState.underConstruction) {
            throw DispatchAdapter.realmError(
                proxyState.realm,
                "Primary key field 'Address' cannot be changed after " + "object was created.");
        }
    }

    @Override
    public final LockInfo realmGet$lock() {
        proxyState.realm.checkIfValid();
        // A null link returns null; otherwise the realm builds a LockInfo proxy for the linked row
        // key.
        if (proxyState.row.isNullLink(columnInfo.lockIndex)) {
            return null;
        }
        return (LockInfo) proxyState.realm.get(LockInfo.class,
            proxyState.row.getLink(columnInfo.lockIndex), Collections.emptyList());
    }

    /**
     * During construction, unless acceptDefaultValue is false or "lock" is excluded, an unmanaged
     * value is first copied into this Realm with copyToRealm so that there is a row to link to.
     * After construction the value is checked and linked by its row key.
     */
    @Override
    public final void realmSet$lock(LockInfo value) {
        io.realm.BaseRealm baseRealm = proxyState.realm;
        Realm realm = (Realm) baseRealm;

        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("lock")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row =
                proxyState.row;

            if (value == null) {
                row.nullifyLink(columnInfo.lockIndex);
            } else {
                proxyState.checkValidObject(value);
                // Only the row key of the target is stored; the link points at that managed row,
                // not at the Java object.
                row.getTable().setLink(columnInfo.lockIndex, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.lockIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.lockIndex,
            ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    @Override
    public final int realmGet$ValidFromSeconds() {
        proxyState.realm.checkIfValid();
        // Stored as a 64-bit integer and cast to int, which keeps only the low 32 bits: a stored
        // 2^32 + 7 reads back as 7.
        return (int) proxyState.row.getLong(columnInfo.validFromSecondsIndex);
    }

    @Override
    public final void realmSet$ValidFromSeconds(int value) {
        // Like realmSet$Key: during construction the value is written only when acceptDefaultValue
        // is set, and afterwards it goes straight to the row.
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.validFromSecondsIndex,
                row.getObjectKey(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong((long) columnInfo.validFromSecondsIndex, value);
    }

    @Override
    public final int realmGet$ValidUntilSeconds() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.validUntilSecondsIndex);
    }

    @Override
    public final void realmSet$ValidUntilSeconds(int value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            Row row = proxyState.row;
            row.getTable().setLong(columnInfo.validUntilSecondsIndex,
                row.getObjectKey(), value);
            return;
        }

        proxyState.realm.checkIfValid();
        proxyState.row.setLong((long) columnInfo.validUntilSecondsIndex, value);
    }

    /**
     * Like realmGet$lock: a null link returns null, and otherwise a Department proxy is built for
     * the linked row key.
     */
    @Override
    public final Department realmGet$department() {
        proxyState.realm.checkIfValid();
        if (proxyState.row.isNullLink(columnInfo.departmentIndex)) {
            return null;
        }
        return (Department) proxyState.realm.get(
            Department.class,
            proxyState.row.getLink(columnInfo.departmentIndex),
            Collections.emptyList());
    }

    /**
     * Same rules as realmSet$lock: during construction, unless acceptDefaultValue is false or
     * "department" is excluded, an unmanaged value is copied in first; after construction a null
     * value clears the link and any other value is checked and linked by its row key.
     */
    @Override
    public final void realmSet$department(Department value) {
        io.realm.BaseRealm baseRealm = proxyState.realm;
        Realm realm = (Realm) baseRealm;

        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            if (proxyState.excludeFields.contains("department")) {
                return;
            }

            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }

            Row row =
                proxyState.row;

            if (value == null) {
                row.nullifyLink(columnInfo.departmentIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.departmentIndex, row.getObjectKey(),
                    ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
            }
            return;
        }

        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.nullifyLink(columnInfo.departmentIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.row.setLink(columnInfo.departmentIndex,
            ((RealmObjectProxy) value).realmGet$proxyState().row.getObjectKey());
    }

    /**
     * Describes the schema this proxy expects: six persisted properties and no computed ones. The
     * link properties name their target classes, LockInfo and Department, so the schema can tie
     * them to those tables.
     */
    private static io.realm.internal.OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        final OsObjectSchemaInfo.Builder builder =
            new OsObjectSchemaInfo.Builder("TBDN",
                6, 0);
        builder.addPersistedProperty("Key", RealmFieldType.STRING, false, false);

        builder.addPersistedProperty("Address", RealmFieldType.STRING, true, false);
        builder.addPersistedLinkProperty("lock", RealmFieldType.OBJECT,
            "LockInfo");
        builder.addPersistedProperty("ValidFromSeconds", RealmFieldType.INTEGER, false, true);
        builder.addPersistedProperty("ValidUntilSeconds", RealmFieldType.INTEGER, false, true);
        builder.addPersistedLinkProperty("department", RealmFieldType.OBJECT,
            "Department");
        return builder.build();
    }

    /**
     * Writes object as a new row through native table calls without making proxies, and returns
     * the row key. An unfrozen object already managed by this same Realm just returns its own key.
     * If a row with the same Address already exists, throwDuplicatePrimaryKeyException is raised.
     * The cache maps source objects to row keys, so linked objects shared between objects are
     * written once.
     */
    public static long insert(Realm realm, TBDN object, java.util.HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
            && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        final Table table = realm.schema.getTable(se.dravavia.tesapp.data.models.TBDN.class);
        long tableNativePtr = table.nativeTableRefPtr;
        TBDNColumnInfo columnInfo = (TBDNColumnInfo) realm.schema.getColumnInfo(
            se.dravavia.tesapp.data.models.TBDN.class);
        long pkColumnIndex = columnInfo.addressIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$Address();
        // A null Address is searched with the null lookup, just as in copyOrUpdate.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex =
                OsObject.createRowWithPrimaryKey(table,
                    pkColumnIndex,
                    primaryKeyValue);
        } else {
            // the call always throws for an existing primary key
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            throw null;
        }
        // Cached before the links are written, so a linked object that leads back here reuses this
        // row key.
        cache.put(object, rowIndex);

        String realmGet$Key = object.realmGet$Key();
        // A null Key is skipped, so the new row keeps whatever its column holds when created.
        if (realmGet$Key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex,
                rowIndex,
                realmGet$Key, false);
        }

        LockInfo lockinfo = object.realmGet$lock();
        if (lockinfo != null) {
            // A LockInfo already inserted in this operation reuses its row key; otherwise
            // LockInfoProxy inserts it and shares the same cache.
            Long cachelock = cache.get(lockinfo);
            if (cachelock == null) {
                cachelock = LockInfoProxy.insert(realm, lockinfo, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockIndex,
                rowIndex, cachelock, false);
        }
        // The int values widen to long without loss, so these columns always fit the native
        // setter.
        Table.nativeSetLong(tableNativePtr, columnInfo.validFromSecondsIndex,
            rowIndex,
            object.realmGet$ValidFromSeconds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.validUntilSecondsIndex,
            rowIndex,
            object.realmGet$ValidUntilSeconds(), false);

        Department departmentObj = object.realmGet$department();
        if (departmentObj != null) {
            Long cachedepartment =
                cache.get(departmentObj);
            if (cachedepartment == null) {
                cachedepartment = DepartmentProxy.insert(realm, departmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.departmentIndex,
                rowIndex, cachedepartment, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but a row with the same Address is reused and overwritten rather than rejected.
     * Every column is written, and a null Key or a null link is cleared explicitly, so values left
     * over in a reused row do not survive.
     */
    public static long insertOrUpdate(Realm realm, TBDN object, java.util.HashMap<RealmModel,
        Long> cache) {
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().realm != null
            && ((RealmObjectProxy) object).realmGet$proxyState().realm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
            return ((RealmObjectProxy) object).realmGet$proxyState().row.getObjectKey();
        }
        final Table table = realm.schema.getTable(se.dravavia.tesapp.data.models.TBDN.class);
        long tableNativePtr = table.nativeTableRefPtr;
        TBDNColumnInfo columnInfo = (TBDNColumnInfo) realm.schema.getColumnInfo(
            se.dravavia.tesapp.data.models.TBDN.class);
        long pkColumnIndex = columnInfo.addressIndex;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = object.realmGet$Address();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is created only when no row matches the key; otherwise the match found above
        // is overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex =
                OsObject.createRowWithPrimaryKey(table,
                    pkColumnIndex,
                    primaryKeyValue);
        }
        cache.put(object, rowIndex);

        String realmGet$Key = object.realmGet$Key();
        if (realmGet$Key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.keyIndex,
                rowIndex,
                realmGet$Key, false);
        } else {
            // A null Key is written out explicitly because a reused row may still hold an older
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex,
                rowIndex, false);
        }

        LockInfo lockinfo = object.realmGet$lock();
        if (lockinfo != null) {
            Long cachelock = cache.get(lockinfo);
            if (cachelock == null) {
                cachelock = LockInfoProxy.insertOrUpdate(realm, lockinfo, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.lockIndex,
                rowIndex, cachelock, false);
        } else {
            // Clears any link a reused row still holds when the source object has no lock.
            Table.nativeNullifyLink(tableNativePtr,
                columnInfo.lockIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.validFromSecondsIndex,
            rowIndex,
            object.realmGet$ValidFromSeconds(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.validUntilSecondsIndex,
            rowIndex,
            object.realmGet$ValidUntilSeconds(), false);

        // Department follows the same rule as lock: a cached row key is reused, otherwise
        // DepartmentProxy writes the object, and a null department clears the link.
        Department departmentObj = object.realmGet$department();
        if (departmentObj != null) {
            Long cachedepartment =
                cache.get(departmentObj);
            if (cachedepartment == null) {
                cachedepartment = DepartmentProxy.insertOrUpdate(realm, departmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.departmentIndex,
                rowIndex, cachedepartment, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr,
                columnInfo.departmentIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Column indices for the TBDN table, resolved by name in createColumnInfo and read by every
     * accessor and helper in this class.
     */
    public static final class TBDNColumnInfo extends ColumnInfo {
        public long keyIndex;
        public long addressIndex;
        public long lockIndex;
        public long validFromSecondsIndex;
        public long validUntilSecondsIndex;
        public long departmentIndex;

        /**
         * createColumnInfo passes 6 columns and true for mutable.
         */
        public TBDNColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        /**
         * Copies all six indices from src to dst; both arguments must be TBDNColumnInfo, or the
         * casts throw ClassCastException.
         */
        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final TBDNColumnInfo src = (TBDNColumnInfo) rawSrc;
            final TBDNColumnInfo dst = (TBDNColumnInfo) rawDst;
            dst.keyIndex = src.keyIndex;
            dst.addressIndex = src.addressIndex;
            dst.lockIndex = src.lockIndex;
            dst.validFromSecondsIndex = src.validFromSecondsIndex;
            dst.validUntilSecondsIndex = src.validUntilSecondsIndex;
            dst.departmentIndex = src.departmentIndex;
        }
    }
}
