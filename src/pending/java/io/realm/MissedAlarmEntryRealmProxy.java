/*
 * Maps MissedAlarmEntry objects to and from a Realm table with six columns: a string primary key
 * ID, four other strings and a date. A managed instance holds a ProxyState bound to one row and a
 * MissedAlarmEntryColumnInfo of column keys. Both come from the shared BaseRealm.objectContext, so
 * code that builds a proxy must fill that context first and clear it afterwards. The getters read
 * that row directly, and the setters write it, except that ID cannot change once set. The static
 * methods copy objects in (copyOrUpdate, insert, insertOrUpdate) or out (createDetachedCopy), each
 * using a caller-supplied cache so an object met twice in one pass is handled once.
 */
package io.realm;

import io.realm.exceptions.RealmException;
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
import java.util.Set;

import se.dravavia.tesapp.data.models.MissedAlarmEntry;

public final class MissedAlarmEntryRealmProxy extends MissedAlarmEntry implements RealmObjectProxy {
    /**
     * Schema this class expects in the file; it is built once in the static block below and never
     * reassigned.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo;
    /**
     * Row binding and Realm of this instance; null until realm$injectObjectContext runs, and every
     * accessor dereferences it.
     */
    public ProxyState<MissedAlarmEntry> proxyState;
    /**
     * Column keys used by every accessor; taken from the object context at the same time as
     * proxyState.
     */
    public MissedAlarmEntryColumnInfo columnInfo;

    /**
     * Holds the column key of each of the six fields, as resolved by createColumnInfo against a
     * schema; the accessors pass these keys to Row and Table calls.
     */
    @SuppressWarnings("all")
    public static final class MissedAlarmEntryColumnInfo extends ColumnInfo {
        public long idIndex;
        public long codeIndex;
        public long typeDescriptionIndex;
        public long personNameIndex;
        public long personSSNIndex;
        public long timeIndex;

        /**
         * Passes capacity and mutability straight to ColumnInfo; createColumnInfo uses 6, one slot
         * per column, and true.
         */
        public MissedAlarmEntryColumnInfo(int dynamicColumnsCapacity, boolean mutable) { super(dynamicColumnsCapacity, mutable); }

        @Override
        public final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be MissedAlarmEntryColumnInfo or these casts throw
            // ClassCastException; every key in dst is then overwritten from src, so any field
            // added to this class must also be copied here.
            final MissedAlarmEntryColumnInfo srcInfo = (MissedAlarmEntryColumnInfo) src;
            final MissedAlarmEntryColumnInfo dstInfo = (MissedAlarmEntryColumnInfo) dst;

            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.codeIndex = srcInfo.codeIndex;
            dstInfo.typeDescriptionIndex = srcInfo.typeDescriptionIndex;
            dstInfo.personNameIndex = srcInfo.personNameIndex;
            dstInfo.personSSNIndex = srcInfo.personSSNIndex;
            dstInfo.timeIndex = srcInfo.timeIndex;
        }
    }

    /**
     * proxyState must already be set when this runs; its only assignment is in
     * realm$injectObjectContext, filled from BaseRealm.objectContext, so callers set that context
     * before calling new, as copyOrUpdate does. Finishing construction ends the phase in which
     * setters write default values and realmSet$ID is ignored.
     */
    public MissedAlarmEntryRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Returns a managed MissedAlarmEntry for the given object in realm. When update is true and a
     * row already holds the same ID, that row's columns are overwritten and a proxy for it is
     * returned. Otherwise a new row is created from the object's six fields.
     */
    public static MissedAlarmEntry copyOrUpdate(Realm realm, MissedAlarmEntryColumnInfo columnInfo, MissedAlarmEntry unmanagedObject, boolean update, HashMap<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and go through the cache and copy steps below, as
        // plain unmanaged objects do.
        if (unmanagedObject instanceof RealmObjectProxy && !RealmObject.isFrozen(unmanagedObject)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) unmanagedObject;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                // The thread check runs before the path check, so an object from another thread
                // fails even when it lives in the same file.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same path means the object already belongs here, so it is
                // returned unchanged; a managed object from a different file falls through and is
                // copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return unmanagedObject;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to the proxy produced for it in this pass, so an
        // object reached twice yields one row and one proxy.
        RealmObjectProxy cachedRealmObject = cache.get(unmanagedObject);
        if (cachedRealmObject != null) {
            return (MissedAlarmEntry) cachedRealmObject;
        }

        MissedAlarmEntry realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MissedAlarmEntry.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = unmanagedObject.realmGet$ID();
            long rowIndex = Table.NO_MATCH;
            // A null ID is matched with findFirstNull and a non-null one with findFirstString;
            // either returns Table.NO_MATCH when no row has it.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The context must hold the realm, row and column info before the proxy is
                    // built, because the proxy copies them in realm$injectObjectContext; the
                    // finally clears it even if construction throws, so it cannot reach a later
                    // proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.MissedAlarmEntryRealmProxy();
                    cache.put(unmanagedObject, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this ID, so the update path is abandoned and a new row is created
                // below.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            Table table = realm.getTable(MissedAlarmEntry.class);
            // Writes all six columns, nulls included, into the row found above, with the caller's
            // ImportFlag set passed to the builder unchanged; the ID written is the same value
            // that located the row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.addString(columnInfo.idIndex, unmanagedObject.realmGet$ID());
            builder.addString(columnInfo.codeIndex, unmanagedObject.realmGet$Code());
            builder.addString(columnInfo.typeDescriptionIndex, unmanagedObject.realmGet$TypeDescription());
            builder.addString(columnInfo.personNameIndex, unmanagedObject.realmGet$personName());
            builder.addString(columnInfo.personSSNIndex, unmanagedObject.realmGet$PersonSSN());
            builder.addDate(columnInfo.timeIndex, unmanagedObject.realmGet$Time());

            // Only the columns are rewritten here; realmObject is already the proxy bound to this
            // row and cached above.
            builder.updateExistingObject();
        } else {
            RealmObjectProxy cachedCopy = cache.get(unmanagedObject);
            if (cachedCopy != null) {
                realmObject = (MissedAlarmEntry) cachedCopy;
            } else {
                Table table = realm.getTable(MissedAlarmEntry.class);
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                builder.addString(columnInfo.idIndex, unmanagedObject.realmGet$ID());
                builder.addString(columnInfo.codeIndex, unmanagedObject.realmGet$Code());
                builder.addString(columnInfo.typeDescriptionIndex, unmanagedObject.realmGet$TypeDescription());
                builder.addString(columnInfo.personNameIndex, unmanagedObject.realmGet$personName());
                builder.addString(columnInfo.personSSNIndex, unmanagedObject.realmGet$PersonSSN());
                builder.addDate(columnInfo.timeIndex, unmanagedObject.realmGet$Time());

                // Creates the row with all six values at once; the primary key must be given here
                // because realmSet$ID does not change it later.
                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext copyContext = BaseRealm.objectContext.get();
                // Binds the new row for the proxy built on the next line; the context is cleared
                // right after, so the next proxy construction starts from an empty context.
                copyContext.set(realm, row, realm.getSchema().getColumnInfo(MissedAlarmEntry.class), false, Collections.<String>emptyList());
                io.realm.MissedAlarmEntryRealmProxy proxy = new io.realm.MissedAlarmEntryRealmProxy();
                copyContext.clear();
                // Caching the proxy lets later references to the same unmanaged object in this
                // pass reuse this row instead of creating another with the same ID.
                cache.put(unmanagedObject, proxy);
                realmObject = proxy;
            }
        }
        return realmObject;
    }

    /**
     * Resolves the column key of each field from the schema entry named "MissedAlarmEntry" and
     * returns them in a new mutable ColumnInfo sized for six columns. The same string is passed as
     * both names of each column.
     */
    public static MissedAlarmEntryColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        MissedAlarmEntryColumnInfo columnInfo = new MissedAlarmEntryColumnInfo(6, true);
        final OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MissedAlarmEntry");
        columnInfo.idIndex = columnInfo.addColumnDetails("ID", "ID", objectSchemaInfo);
        columnInfo.codeIndex = columnInfo.addColumnDetails("Code", "Code", objectSchemaInfo);
        columnInfo.typeDescriptionIndex = columnInfo.addColumnDetails("TypeDescription", "TypeDescription", objectSchemaInfo);
        columnInfo.personNameIndex = columnInfo.addColumnDetails("personName", "personName", objectSchemaInfo);
        columnInfo.personSSNIndex = columnInfo.addColumnDetails("PersonSSN", "PersonSSN", objectSchemaInfo);
        columnInfo.timeIndex = columnInfo.addColumnDetails("Time", "Time", objectSchemaInfo);
        return columnInfo;
    }

    static {
        // Declares the expected schema: the class name and six columns with their field types,
        // five STRING and one DATE; the 6 passed here equals the number of c calls below. ID is
        // the column that copyOrUpdate and insert search as the primary key.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("MissedAlarmEntry", 6, 0);
        builder.c("ID", RealmFieldType.STRING, true, false);
        builder.c("Code", RealmFieldType.STRING, false, false);
        builder.c("TypeDescription", RealmFieldType.STRING, false, false);
        builder.c("personName", RealmFieldType.STRING, false, false);
        builder.c("PersonSSN", RealmFieldType.STRING, false, false);
        builder.c("Time", RealmFieldType.DATE, false, false);
        expectedObjectSchemaInfo = builder.build();
    }

    /**
     * Copies a managed object into a plain MissedAlarmEntry that keeps no link to the Realm; null
     * in gives null out. The cache stores each copy with a minDepth.
     */
    public static MissedAlarmEntry createDetachedCopy(MissedAlarmEntry realmObject, HashMap<RealmModel, CacheData<RealmModel>> cache) {
        if (realmObject == null) {
            return null;
        }
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final MissedAlarmEntry unmanagedObject;
        // First visit: the new copy is cached at depth 0 before its fields are filled.
        if (cachedObject == null) {
            unmanagedObject = new MissedAlarmEntry();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
        } else {
            // A cached copy with minDepth at or below 0 is returned without copying again; one
            // with a higher minDepth, for example 1, is reused, set to 0 and refilled below.
            if (cachedObject.minDepth <= 0) {
                return (MissedAlarmEntry) cachedObject.object;
            }
            unmanagedObject = (MissedAlarmEntry) cachedObject.object;
            cachedObject.minDepth = 0;
        }
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Each field is copied by value through the getters, so the copy holds the row's state as
        // of this call.
        unmanagedObject.realmSet$ID(realmObject.realmGet$ID());
        unmanagedObject.realmSet$Code(realmObject.realmGet$Code());
        unmanagedObject.realmSet$TypeDescription(realmObject.realmGet$TypeDescription());
        unmanagedObject.realmSet$personName(realmObject.realmGet$personName());
        unmanagedObject.realmSet$PersonSSN(realmObject.realmGet$PersonSSN());
        unmanagedObject.realmSet$Time(realmObject.realmGet$Time());

        return unmanagedObject;
    }

    /**
     * Adds the object as a new row and returns its object key, or returns the existing key when
     * the object is already managed by a Realm at the same path. Unlike insertOrUpdate, an ID that
     * is already present is rejected.
     */
    public static long insert(Realm realm, MissedAlarmEntry object, HashMap<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MissedAlarmEntry.class);
        long tableNativePtr = table.getNativePtr();
        MissedAlarmEntryColumnInfo columnInfo = (MissedAlarmEntryColumnInfo) realm.getSchema().getColumnInfo(MissedAlarmEntry.class);
        long primaryKey = columnInfo.idIndex;
        String realmGet$ID = object.realmGet$ID();
        long objKey = Table.NO_MATCH;
        if (realmGet$ID == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKey, realmGet$ID);
        }
        // Only a missing ID leads to a new row, created with its primary key; a match means the ID
        // is taken, and throwDuplicatePrimaryKeyException is called with it.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKey, realmGet$ID);
        } else {
            Table.throwDuplicatePrimaryKeyException(realmGet$ID);
        }
        // Records the key for this object so the caller can see which row each object produced.
        cache.put(object, objKey);
        // Null values are skipped here because the row is new, so those columns keep the values
        // the row was created with.
        String realmGet$Code = object.realmGet$Code();
        if (realmGet$Code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, objKey, realmGet$Code, false);
        }
        String realmGet$TypeDescription = object.realmGet$TypeDescription();
        if (realmGet$TypeDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeDescriptionIndex, objKey, realmGet$TypeDescription, false);
        }
        String realmGet$personName = object.realmGet$personName();
        if (realmGet$personName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personNameIndex, objKey, realmGet$personName, false);
        }
        String realmGet$PersonSSN = object.realmGet$PersonSSN();
        if (realmGet$PersonSSN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personSSNIndex, objKey, realmGet$PersonSSN, false);
        }
        java.util.Date realmGet$Time = object.realmGet$Time();
        if (realmGet$Time != null) {
            // Dates are stored as milliseconds since the epoch from getTime(); a Date 1500 ms
            // after the epoch is written as 1500.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.timeIndex, objKey, realmGet$Time.getTime(), false);
        }
        return objKey;
    }

    /**
     * Performs the same primary key search as insert, but a row that already has the ID is reused
     * instead of rejected, and the other five columns are then overwritten.
     */
    public static long insertOrUpdate(Realm realm, MissedAlarmEntry object, HashMap<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(MissedAlarmEntry.class);
        long tableNativePtr = table.getNativePtr();
        MissedAlarmEntryColumnInfo columnInfo = (MissedAlarmEntryColumnInfo) realm.getSchema().getColumnInfo(MissedAlarmEntry.class);
        long primaryKey = columnInfo.idIndex;
        String realmGet$ID = object.realmGet$ID();
        long objKey = Table.NO_MATCH;
        if (realmGet$ID == null) {
            objKey = Table.nativeFindFirstNull(tableNativePtr, primaryKey);
        } else {
            objKey = Table.nativeFindFirstString(tableNativePtr, primaryKey, realmGet$ID);
        }
        // A found row is written over in place; only a missing ID creates a row.
        if (objKey == Table.NO_MATCH) {
            objKey = OsObject.createRowWithPrimaryKey(table, primaryKey, realmGet$ID);
        }
        cache.put(object, objKey);
        String realmGet$Code = object.realmGet$Code();
        if (realmGet$Code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.codeIndex, objKey, realmGet$Code, false);
        } else {
            // Unlike insert, an explicit setNull is needed because a reused row may hold an older
            // value; a row with Code "A" and an object with Code null ends with Code null.
            Table.nativeSetNull(tableNativePtr, columnInfo.codeIndex, objKey, false);
        }
        String realmGet$TypeDescription = object.realmGet$TypeDescription();
        if (realmGet$TypeDescription != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeDescriptionIndex, objKey, realmGet$TypeDescription, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeDescriptionIndex, objKey, false);
        }
        String realmGet$personName = object.realmGet$personName();
        if (realmGet$personName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personNameIndex, objKey, realmGet$personName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personNameIndex, objKey, false);
        }
        String realmGet$PersonSSN = object.realmGet$PersonSSN();
        if (realmGet$PersonSSN != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.personSSNIndex, objKey, realmGet$PersonSSN, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.personSSNIndex, objKey, false);
        }
        java.util.Date realmGet$Time = object.realmGet$Time();
        if (realmGet$Time != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.timeIndex, objKey, realmGet$Time.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeIndex, objKey, false);
        }
        return objKey;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$ID() {
        // Every getter checks that the Realm is still valid before reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$ID(String value) {
        // During construction the ID was already given to the row when it was created, so this
        // call is ignored.
        if (proxyState.isUnderConstruction()) {
            // the primary key is set when the row is created
            return;
        }
        // Validity is checked first, so an invalid Realm reports that error rather than the
        // primary key one; any other call after construction throws RealmException.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'ID' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$Code() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.codeIndex);
    }

    @Override
    public void realmSet$Code(String value) {
        // During construction the value is written only when the context accepts default values,
        // directly into the table at this row's object key; otherwise it is dropped. After
        // construction a null clears the column and any other value replaces it.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().A(columnInfo.codeIndex, row.getObjectKey());
                return;
            }
            row.getTable().B(columnInfo.codeIndex, row.getObjectKey(), value);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.codeIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.codeIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$TypeDescription() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeDescriptionIndex);
    }

    @Override
    public void realmSet$TypeDescription(String value) {
        // Same construction and null handling as realmSet$Code, applied to the TypeDescription
        // column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().A(columnInfo.typeDescriptionIndex, row.getObjectKey());
                return;
            }
            row.getTable().B(columnInfo.typeDescriptionIndex, row.getObjectKey(), value);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeDescriptionIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeDescriptionIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$personName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.personNameIndex);
    }

    @Override
    public void realmSet$personName(String value) {
        // Same construction and null handling as realmSet$Code, applied to the personName column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().A(columnInfo.personNameIndex, row.getObjectKey());
                return;
            }
            row.getTable().B(columnInfo.personNameIndex, row.getObjectKey(), value);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.personNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.personNameIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$PersonSSN() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.personSSNIndex);
    }

    @Override
    public void realmSet$PersonSSN(String value) {
        // Same construction and null handling as realmSet$Code, applied to the PersonSSN column.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().A(columnInfo.personSSNIndex, row.getObjectKey());
                return;
            }
            row.getTable().B(columnInfo.personSSNIndex, row.getObjectKey(), value);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.personSSNIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.personSSNIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public Date realmGet$Time() {
        proxyState.getRealm$realm().checkIfValid();
        // A null cell returns null instead of being read as a date.
        if (proxyState.getRow$realm().isNull(columnInfo.timeIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.timeIndex);
    }

    @Override
    public void realmSet$Time(Date value) {
        // Follows the same rules as the string setters, but non-null values are written as dates.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().A(columnInfo.timeIndex, row.getObjectKey());
                return;
            }
            row.getTable().x(columnInfo.timeIndex, row.getObjectKey(), value);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.timeIndex, value);
    }

    @Override
    public void realm$injectObjectContext() {
        // An instance that is already bound keeps its first binding, so the rest runs at most once
        // per instance.
        if (this.proxyState != null) {
            return;
        }
        // Reads what the caller placed in BaseRealm.objectContext, as copyOrUpdate does before
        // each new proxy; its column info must be a MissedAlarmEntryColumnInfo or the cast fails.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MissedAlarmEntryColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MissedAlarmEntry>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public boolean equals(Object o) {
        // Two proxies are equal only when they point to the same object key in the same table of a
        // Realm at the same path, with the same frozen state and version. A plain MissedAlarmEntry
        // never equals a proxy, because the classes differ.
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        MissedAlarmEntryRealmProxy aMissedAlarmEntry = (MissedAlarmEntryRealmProxy)o;

        BaseRealm realm = this.proxyState.getRealm$realm();
        BaseRealm otherRealm = aMissedAlarmEntry.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Because of the version check, two proxies for one row taken at different versions are
        // not equal.
        if (realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID()) == false) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMissedAlarmEntry.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aMissedAlarmEntry.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the path, table name and key, all of which equals compares, so equal proxies get
        // equal hashes; frozen state and version are left out.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits: key 0x100000002 gives 0x100000002 ^ 0x1 =
        // 0x100000003, which casts to the int 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An object that is no longer valid is printed as "Invalid object" instead of having its
        // fields read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field appears as {Name:value}, separated by commas, with null written as the text
        // null; ID "a" with all else null gives MissedAlarmEntry =
        // proxy[{ID:a},{Code:null},{TypeDescription:null},{personName:null},{PersonSSN:null},{Time:null}].
        StringBuilder stringBuilder = new StringBuilder("MissedAlarmEntry = proxy[");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Code:");
        stringBuilder.append(realmGet$Code() != null ? realmGet$Code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TypeDescription:");
        stringBuilder.append(realmGet$TypeDescription() != null ? realmGet$TypeDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{personName:");
        stringBuilder.append(realmGet$personName() != null ? realmGet$personName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PersonSSN:");
        stringBuilder.append(realmGet$PersonSSN() != null ? realmGet$PersonSSN() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Time:");
        stringBuilder.append(realmGet$Time() != null ? realmGet$Time() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

}
