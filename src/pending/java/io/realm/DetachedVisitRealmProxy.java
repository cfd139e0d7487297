/*
 * Maps a DetachedVisit onto one row of a Realm table and moves such objects between unmanaged and
 * managed form. A proxy is bound to its realm and row by realm$injectObjectContext, which reads a
 * shared object context that callers such as copyOrUpdate fill just before constructing a proxy
 * and clear afterwards. Each getter and setter checks the realm and then reads or writes the row
 * through a column key held in DetachedVisitColumnInfo. The static copyOrUpdate, insert and
 * insertOrUpdate write a whole object graph, recursing into the Person, Action and ScheduleVisit
 * proxies and sharing an identity cache, while createDetachedCopy builds unmanaged copies.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.DetachedVisit;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import support.RealmErrors;

/**
 * Subclass of DetachedVisit that overrides every realmGet$ and realmSet$ accessor, so values come
 * from and go to the row held in proxyState, located by the keys in columnInfo.
 */
public final class DetachedVisitRealmProxy extends DetachedVisit
        implements RealmObjectProxy {

    /**
     * Holds one column key per persisted field. createColumnInfo fills these keys in schema order.
     * The getters, the setters, the OsObjectBuilder calls in copyOrUpdate and the native Table
     * calls in insert and insertOrUpdate all locate their column through these same fields.
     */
    public static final class DetachedVisitColumnInfo extends ColumnInfo {
        public long softDeletedIndex;
        public long startDateIndex;
        public long idIndex;
        public long personsIndex;
        public long nameIndex;
        public long endDateIndex;
        public long actionsIndex;
        public long doneIndex;
        public long exceptionIdIndex;
        public long scheduleVisitIndex;
        public long groupedVisitIndex;
        public long isPlannedIndex;
        public long timeChangedIndex;
        public long exceptionReasonIndex;
        public long departmentIndex;
        public long startVerificationIndex;
        public long endVerificationIndex;
        public long statusIndex;
        public long approvedIndex;
        public long attestedIndex;

        /**
         * createColumnInfo passes 20 for columnCount, one per index field below. The mutable flag
         * is handed to ColumnInfo unchanged.
         */
        public DetachedVisitColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        @Override
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            DetachedVisitColumnInfo src = (DetachedVisitColumnInfo) rawSrc;
            DetachedVisitColumnInfo dst = (DetachedVisitColumnInfo) rawDst;
            dst.softDeletedIndex = src.softDeletedIndex;
            dst.startDateIndex = src.startDateIndex;
            dst.idIndex = src.idIndex;
            dst.personsIndex = src.personsIndex;
            dst.nameIndex = src.nameIndex;
            dst.endDateIndex = src.endDateIndex;
            dst.actionsIndex = src.actionsIndex;
            dst.doneIndex = src.doneIndex;
            dst.exceptionIdIndex = src.exceptionIdIndex;
            dst.scheduleVisitIndex = src.scheduleVisitIndex;
            dst.groupedVisitIndex = src.groupedVisitIndex;
            dst.isPlannedIndex = src.isPlannedIndex;
            dst.timeChangedIndex = src.timeChangedIndex;
            dst.exceptionReasonIndex = src.exceptionReasonIndex;
            dst.departmentIndex = src.departmentIndex;
            dst.startVerificationIndex = src.startVerificationIndex;
            dst.endVerificationIndex = src.endVerificationIndex;
            dst.statusIndex = src.statusIndex;
            dst.approvedIndex = src.approvedIndex;
            dst.attestedIndex = src.attestedIndex;
        }
    }

    /**
     * Assigned from the object context in realm$injectObjectContext and only read afterwards;
     * every accessor uses it to turn a field into a column key.
     */
    public DetachedVisitColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. It then holds the realm, the row, the
     * construction flag, whether default values are accepted, and the names of fields to exclude.
     */
    public ProxyState<DetachedVisit> proxyState;
    /**
     * Built lazily by realmGet$Persons and then returned on every later call, so readers of one
     * proxy share a single RealmList instance.
     */
    public RealmList<Person> personsList;
    /**
     * Lazy cache of the Actions link list, kept the same way as personsList.
     */
    public RealmList<Action> actionsList;

    /**
     * The body dereferences proxyState, which has no initializer in this class, so
     * realm$injectObjectContext must already have assigned it by this point. Marking construction
     * finished moves every setter off its construction branch and onto the plain row-write branch.
     */
    public DetachedVisitRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public final void realm$injectObjectContext() {
        // The early return makes the call idempotent: a proxy that is already bound keeps its
        // realm and row instead of being rebound to whatever the context holds now.
        if (this.proxyState != null) {
            return;
        }

        // The context must have been filled with set(...) before the proxy is constructed, as
        // copyOrUpdate does around each new DetachedVisitRealmProxy(). Its column info, realm,
        // row, default-value flag and excluded field names are copied into this proxy here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (DetachedVisitColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<DetachedVisit>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // These two values matter only while the proxy is under construction. They decide whether
        // setters write or drop their values, and which relation fields the setters skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$SoftDeleted() {
        // Every getter calls checkIfValid before touching the row, so a realm that is no longer
        // usable fails here rather than inside a row read.
        proxyState.getRealm$realm().checkIfValid();
        // The schema marks the boolean columns as required, so no isNull test is made before
        // getBoolean.
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.softDeletedIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final Date realmGet$StartDate() {
        proxyState.getRealm$realm().checkIfValid();
        // StartDate is nullable in the schema. The isNull test runs before getDate, so an empty
        // cell is returned as null.
        if (proxyState.getRow$realm().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.startDateIndex);
    }

    @Override
    public final String realmGet$ID() {
        proxyState.getRealm$realm().checkIfValid();
        // No isNull check is made here, unlike the Date getters; the row's getString result is
        // returned as is.
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public final RealmList<Person> realmGet$Persons() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (personsList != null) {
            return personsList;
        } else {
            // The first call wraps the row's native link list in a RealmList and stores it in
            // personsList. Every later call on this proxy returns that same instance, so the row
            // is consulted only once.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personsIndex);
            personsList = new RealmList<Person>(Person.class, osList, proxyState.getRealm$realm());
            return personsList;
        }
    }

    @Override
    public final String realmGet$Name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final Date realmGet$EndDate() {
        proxyState.getRealm$realm().checkIfValid();
        // Same null handling as realmGet$StartDate, so an empty EndDate cell reads as null.
        if (proxyState.getRow$realm().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.endDateIndex);
    }

    @Override
    public final RealmList<Action> realmGet$Actions() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (actionsList != null) {
            return actionsList;
        } else {
            // Built once over the Actions column and cached in actionsList, like the Persons list.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsIndex);
            actionsList = new RealmList<Action>(Action.class, osList, proxyState.getRealm$realm());
            return actionsList;
        }
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$Done() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.doneIndex);
    }

    @Override
    public final String realmGet$ExceptionId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.exceptionIdIndex);
    }

    @Override
    public final ScheduleVisit realmGet$scheduleVisit() {
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null. Otherwise the target's row key is passed to realm.get with
        // false and an empty list as the last two arguments. Unlike the list getters, the result
        // is not kept in a field, so each call asks the realm again.
        if (proxyState.getRow$realm().isNullLink(columnInfo.scheduleVisitIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ScheduleVisit.class, proxyState.getRow$realm().getLink(columnInfo.scheduleVisitIndex), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$GroupedVisit() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.groupedVisitIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$isPlanned() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPlannedIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$timeChanged() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.timeChangedIndex);
    }

    @Override
    public final String realmGet$exceptionReason() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.exceptionReasonIndex);
    }

    @Override
    public final String realmGet$department() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.departmentIndex);
    }

    @Override
    public final String realmGet$startVerification() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.startVerificationIndex);
    }

    @Override
    public final String realmGet$endVerification() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.endVerificationIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final int realmGet$status() {
        proxyState.getRealm$realm().checkIfValid();
        // The column holds a long. The int cast keeps only the low 32 bits: a stored 4294967297
        // (2^32 + 1) reads back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.statusIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$approved() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.approvedIndex);
    }

    @Override
    @SuppressWarnings("cast")
    public final boolean realmGet$attested() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.attestedIndex);
    }

    @Override
    public final void realmSet$SoftDeleted(boolean value) {
        // Outside construction this is a normal write to a live row, which needs checkIfValid
        // first.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.softDeletedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.softDeletedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$StartDate(Date value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // A null Date goes to setNull and a non-null one to setDate. The schema declares
            // StartDate as not required, which is what allows the null.
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.startDateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.startDateIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            // The construction branch keeps the same split between null and non-null values, but
            // writes through the Table with the trailing true.
            if (value == null) {
                row.getTable().setNull(columnInfo.startDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.startDateIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$ID(String value) {
        // The primary key of a live object cannot change, so outside construction this always
        // throws. During construction the value is ignored too; the key is written when the row is
        // created, by createRowWithPrimaryKey or by the builder's addString on idIndex.
        if (!proxyState.isUnderConstruction()) {
            throw RealmErrors.newException(proxyState.getRealm$realm(), "Primary key field 'ID' cannot be changed after object was created.");
        }
    }

    @Override
    public final void realmSet$Persons(RealmList<Person> value) {
        // The construction branch may replace value with a managed copy and then fall through to
        // the shared write below. Any early return in it leaves the stored list untouched.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The excluded field names come from the object context. When "Persons" is among them,
            // this list is skipped entirely during construction.
            if (proxyState.getExcludeFields$realm().contains("Persons")) {
                return;
            }
            // An unmanaged list is rebuilt item by item. Null and already-managed items are kept
            // as they are, and each unmanaged Person is replaced by the managed object that
            // copyToRealmOrUpdate returns.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Person> original = value;
                value = new RealmList<Person>();
                for (Person item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both branches reach this point. From here on, each element must pass checkValidObject
        // and is then cast to RealmObjectProxy to read its row key, so the list may hold only
        // managed objects of this realm.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.personsIndex);
        // same size: overwrite in place, otherwise rebuild the list
        if (value != null && value.size() == osList.size()) {
            // Example: the stored list has 3 links and value has 3 items, so slots 0, 1 and 2 are
            // overwritten with setRow. If value has 2 items instead, the else branch empties the
            // list and appends both.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Person linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Emptying comes before the null test, so a null value and an empty list both leave
            // the stored list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Person linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public final void realmSet$Name(String value) {
        // Same two-branch pattern as realmSet$StartDate, with string writes. Name is nullable, so
        // null is stored with setNull.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$EndDate(Date value) {
        // Mirrors realmSet$StartDate for the EndDate column.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.endDateIndex);
            } else {
                proxyState.getRow$realm().setDate(columnInfo.endDateIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endDateIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setDate(columnInfo.endDateIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$Actions(RealmList<Action> value) {
        // Same flow as realmSet$Persons: the construction checks come first, then the shared
        // size-based write.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("Actions")) {
                return;
            }
            // Unmanaged items are handled as in realmSet$Persons, except that each unmanaged
            // Action is copied with copyToRealm instead of copyToRealmOrUpdate.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Action> original = value;
                value = new RealmList<Action>();
                for (Action item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // The write below must see only managed Actions of this realm, for the same
        // checkValidObject and cast reasons as the Persons list.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.actionsIndex);
        // same size: overwrite in place, otherwise rebuild the list
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Action linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Action linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    public final void realmSet$Done(boolean value) {
        // Same two-mode write as realmSet$SoftDeleted, applied to the Done column.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.doneIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.doneIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$ExceptionId(String value) {
        // Nullable string column: null clears the cell in both modes.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.exceptionIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.exceptionIdIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exceptionIdIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.exceptionIdIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$scheduleVisit(ScheduleVisit value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // Null clears the link and returns. A non-null target must pass checkValidObject
            // before its row key is stored with setLink.
            if (value == null) {
                proxyState.getRow$realm().nullifyLink(columnInfo.scheduleVisitIndex);
                return;
            }
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.scheduleVisitIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            // Unlike the scalar setters, this construction branch honours the excluded field names
            // and copies an unmanaged target with copyToRealmOrUpdate before linking it.
            if (proxyState.getExcludeFields$realm().contains("scheduleVisit")) {
                return;
            }
            Realm realm = (Realm) proxyState.getRealm$realm();
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                // A null target is cleared through row.nullifyLink. A non-null target goes through
                // the Table with the object key and a trailing true, like the other construction
                // writes.
                row.nullifyLink(columnInfo.scheduleVisitIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.scheduleVisitIndex, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
        }
    }

    @Override
    public final void realmSet$GroupedVisit(boolean value) {
        // Same pattern as the other boolean setters.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.groupedVisitIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.groupedVisitIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$isPlanned(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isPlannedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPlannedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$timeChanged(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.timeChangedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.timeChangedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$exceptionReason(String value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.exceptionReasonIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.exceptionReasonIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.exceptionReasonIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.exceptionReasonIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$department(String value) {
        // Same nullable-string pattern as realmSet$Name, applied to department.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.departmentIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.departmentIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.departmentIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.departmentIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$startVerification(String value) {
        // Same nullable-string pattern as realmSet$Name, applied to startVerification.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.startVerificationIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.startVerificationIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.startVerificationIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.startVerificationIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$endVerification(String value) {
        // Same nullable-string pattern as realmSet$Name, applied to endVerification.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.endVerificationIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.endVerificationIndex, value);
            }
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.endVerificationIndex, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.endVerificationIndex, row.getObjectKey(), value, true);
            }
        }
    }

    @Override
    public final void realmSet$status(int value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            // The int widens to long without loss; realmGet$status narrows it back.
            proxyState.getRow$realm().setLong(columnInfo.statusIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.statusIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$approved(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.approvedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.approvedIndex, row.getObjectKey(), value, true);
        }
    }

    @Override
    public final void realmSet$attested(boolean value) {
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.attestedIndex, value);
        } else if (proxyState.getAcceptDefaultValue$realm()) {
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.attestedIndex, row.getObjectKey(), value, true);
        }
    }

    /**
     * copyOrUpdate, insert, insertOrUpdate and equals call this on other proxies to reach their
     * realm and row.
     */
    @Override
    public final ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Built once when the class initializes. It lists twenty persisted properties and no computed
     * ones, in the same order in which createColumnInfo registers the column keys.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * The builder is sized for 20 persisted and 0 computed properties, matching the twenty add
     * calls below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("DetachedVisit", 20, 0);
        // The last flag is true for the primitive boolean and int fields and false for the String
        // and Date fields, which are the fields whose setters accept null.
        builder.addPersistedProperty("SoftDeleted", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("StartDate", RealmFieldType.DATE, false, false, false);
        // ID is the only field marked both primary key and indexed. copyOrUpdate, insert and
        // insertOrUpdate search this column to find an existing row.
        builder.addPersistedProperty("ID", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, false);
        // Persons and Actions are lists of links to Person and Action rows; scheduleVisit further
        // down is a single link to a ScheduleVisit.
        builder.addPersistedLinkProperty("Persons", RealmFieldType.LIST, "Person");
        builder.addPersistedProperty("Name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("EndDate", RealmFieldType.DATE, false, false, false);
        builder.addPersistedLinkProperty("Actions", RealmFieldType.LIST, "Action");
        builder.addPersistedProperty("Done", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("ExceptionId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("scheduleVisit", RealmFieldType.OBJECT, "ScheduleVisit");
        builder.addPersistedProperty("GroupedVisit", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("isPlanned", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("timeChanged", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("exceptionReason", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("department", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("startVerification", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("endVerification", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("status", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("approved", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("attested", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns a managed DetachedVisit for object. When update is true and a row with the same ID
     * exists, every field of that row is overwritten through one builder. Otherwise a new row is
     * made from the scalar fields, and then the lists and the link are attached through the new
     * proxy. Nested objects are copied through their own proxies, and cache lets each source
     * object map to one managed object across the whole call.
     */
    public static DetachedVisit copyOrUpdate(Realm realm, DetachedVisitColumnInfo columnInfo, DetachedVisit object, boolean update, HashMap<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A live proxy from another thread is rejected with IllegalArgumentException. One from a
        // realm at the same path is already managed here and is returned unchanged. Frozen objects
        // and proxies from other realm files fall through and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = objectProxy.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the managed proxy already made for it in this call
        // tree. A hit returns that proxy, so shared or repeated references are copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (DetachedVisit) cachedRealmObject;
        }

        // look up an existing row by primary key when updating
        boolean canUpdate;
        DetachedVisitRealmProxy realmObject;
        if (update) {
            Table table = realm.getTable(DetachedVisit.class);
            long primaryKeyIndex = columnInfo.idIndex;
            String primaryKeyValue = object.realmGet$ID();
            long rowIndex;
            // A null ID is searched with nativeFindFirstNull, so a row whose key is null can be
            // matched like any other key.
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(table.getNativePtr(), primaryKeyIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.getNativePtr(), primaryKeyIndex, primaryKeyValue);
            }
            // When no row matches, canUpdate becomes false and the object is created below. The
            // caller's update flag is still passed on to the nested Person and ScheduleVisit
            // copies.
            if (rowIndex == Table.NO_MATCH) {
                realmObject = null;
                canUpdate = false;
            } else {
                try {
                    // The context is set only long enough to construct the proxy. The finally
                    // block clears it even if construction throws, so the next proxy built from
                    // this context does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new DetachedVisitRealmProxy();
                    // The proxy is cached before any field is written, so nested copies that reach
                    // this same source object find it here.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.clear();
                }
                canUpdate = update;
            }
        } else {
            canUpdate = update;
            realmObject = null;
        }

        DetachedVisit result;
        // Update path: every field is queued in one builder, including empty lists in place of
        // null ones, and then applied to the existing row. A field that is null in the source
        // therefore overwrites the stored value.
        if (canUpdate) {
            Table table = realm.getTable(DetachedVisit.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.addBoolean(columnInfo.softDeletedIndex, object.realmGet$SoftDeleted());
            builder.addDate(columnInfo.startDateIndex, object.realmGet$StartDate());
            builder.addString(columnInfo.idIndex, object.realmGet$ID());
            RealmList<Person> sourcePersons = object.realmGet$Persons();
            RealmSchema schema = realm.getSchema();
            if (sourcePersons != null) {
                RealmList<Person> managedPersons = new RealmList<Person>();
                // Each Person comes from cache or is copied with update passed as true.
                for (int i = 0; i < sourcePersons.size(); i++) {
                    Person personsItem = sourcePersons.get(i);
                    Person cachePersons = (Person) cache.get(personsItem);
                    if (cachePersons != null) {
                        managedPersons.add(cachePersons);
                    } else {
                        managedPersons.add(PersonRealmProxy.copyOrUpdate(realm, (PersonRealmProxy.PersonColumnInfo) schema.getColumnInfo(Person.class), personsItem, true, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.personsIndex, managedPersons);
            } else {
                // A null source list still queues an empty list, which removes the existing
                // Persons links on update.
                builder.addObjectList(columnInfo.personsIndex, new RealmList<Person>());
            }
            builder.addString(columnInfo.nameIndex, object.realmGet$Name());
            builder.addDate(columnInfo.endDateIndex, object.realmGet$EndDate());
            RealmList<Action> sourceActions = object.realmGet$Actions();
            if (sourceActions != null) {
                RealmList<Action> managedActions = new RealmList<Action>();
                for (int i = 0; i < sourceActions.size(); i++) {
                    Action actionsItem = sourceActions.get(i);
                    Action cacheActions = (Action) cache.get(actionsItem);
                    if (cacheActions != null) {
                        managedActions.add(cacheActions);
                    } else {
                        // ActionRealmProxy.copyOrUpdate is called without an update argument,
                        // unlike the Person and ScheduleVisit copies.
                        managedActions.add(ActionRealmProxy.copyOrUpdate(realm, (ActionRealmProxy.ActionColumnInfo) schema.getColumnInfo(Action.class), actionsItem, cache, flags));
                    }
                }
                builder.addObjectList(columnInfo.actionsIndex, managedActions);
            } else {
                builder.addObjectList(columnInfo.actionsIndex, new RealmList<Action>());
            }
            builder.addBoolean(columnInfo.doneIndex, object.realmGet$Done());
            builder.addString(columnInfo.exceptionIdIndex, object.realmGet$ExceptionId());
            ScheduleVisit sourceScheduleVisit = object.realmGet$scheduleVisit();
            if (sourceScheduleVisit == null) {
                builder.addNull(columnInfo.scheduleVisitIndex);
            } else {
                ScheduleVisit cacheScheduleVisit = (ScheduleVisit) cache.get(sourceScheduleVisit);
                if (cacheScheduleVisit != null) {
                    builder.addObject(columnInfo.scheduleVisitIndex, cacheScheduleVisit);
                } else {
                    // A ScheduleVisit not yet in cache is copied with update passed as true, like
                    // the Persons.
                    builder.addObject(columnInfo.scheduleVisitIndex, ScheduleVisitRealmProxy.copyOrUpdate(realm, (ScheduleVisitRealmProxy.ScheduleVisitColumnInfo) schema.getColumnInfo(ScheduleVisit.class), sourceScheduleVisit, true, cache, flags));
                }
            }
            builder.addBoolean(columnInfo.groupedVisitIndex, object.realmGet$GroupedVisit());
            builder.addBoolean(columnInfo.isPlannedIndex, object.realmGet$isPlanned());
            builder.addBoolean(columnInfo.timeChangedIndex, object.realmGet$timeChanged());
            builder.addString(columnInfo.exceptionReasonIndex, object.realmGet$exceptionReason());
            builder.addString(columnInfo.departmentIndex, object.realmGet$department());
            builder.addString(columnInfo.startVerificationIndex, object.realmGet$startVerification());
            builder.addString(columnInfo.endVerificationIndex, object.realmGet$endVerification());
            builder.addInteger(columnInfo.statusIndex, object.realmGet$status());
            builder.addBoolean(columnInfo.approvedIndex, object.realmGet$approved());
            builder.addBoolean(columnInfo.attestedIndex, object.realmGet$attested());
            // Applies all queued values to the row found by its primary key. The result is the
            // proxy that was built for that row above.
            builder.updateExistingTopLevelObject();
            result = realmObject;
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                result = (DetachedVisit) cachedCopy;
            } else {
                Table table = realm.getTable(DetachedVisit.class);
                // Create path: the builder holds only the scalar fields. Relations are attached
                // after the row exists, so the new proxy can be cached before any related object
                // is copied.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);
                builder.addBoolean(columnInfo.softDeletedIndex, object.realmGet$SoftDeleted());
                builder.addDate(columnInfo.startDateIndex, object.realmGet$StartDate());
                builder.addString(columnInfo.idIndex, object.realmGet$ID());
                builder.addString(columnInfo.nameIndex, object.realmGet$Name());
                builder.addDate(columnInfo.endDateIndex, object.realmGet$EndDate());
                builder.addBoolean(columnInfo.doneIndex, object.realmGet$Done());
                builder.addString(columnInfo.exceptionIdIndex, object.realmGet$ExceptionId());
                builder.addBoolean(columnInfo.groupedVisitIndex, object.realmGet$GroupedVisit());
                builder.addBoolean(columnInfo.isPlannedIndex, object.realmGet$isPlanned());
                builder.addBoolean(columnInfo.timeChangedIndex, object.realmGet$timeChanged());
                builder.addString(columnInfo.exceptionReasonIndex, object.realmGet$exceptionReason());
                builder.addString(columnInfo.departmentIndex, object.realmGet$department());
                builder.addString(columnInfo.startVerificationIndex, object.realmGet$startVerification());
                builder.addString(columnInfo.endVerificationIndex, object.realmGet$endVerification());
                builder.addInteger(columnInfo.statusIndex, object.realmGet$status());
                builder.addBoolean(columnInfo.approvedIndex, object.realmGet$approved());
                builder.addBoolean(columnInfo.attestedIndex, object.realmGet$attested());
                // The row is created from the queued scalar values, and its primary key comes from
                // the addString on idIndex.
                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext newObjectContext = BaseRealm.objectContext.get();
                RealmSchema schema = realm.getSchema();
                // The column info comes from the realm schema here rather than from the columnInfo
                // argument. The set and clear calls bracket the constructor, as in the update
                // lookup.
                newObjectContext.set(realm, row, schema.getColumnInfo(DetachedVisit.class), false, Collections.<String>emptyList());
                DetachedVisitRealmProxy proxy = new DetachedVisitRealmProxy();
                newObjectContext.clear();
                // The proxy is cached before the relations are written, so nested copies that
                // reach this same source object can find this proxy in the cache.
                cache.put(object, proxy);
                RealmList<Person> sourcePersons = object.realmGet$Persons();
                if (sourcePersons != null) {
                    // The proxy's getter returns the list for the new row. It is cleared first and
                    // then filled with cache hits or with recursive copies that pass the caller's
                    // update flag.
                    RealmList<Person> proxyPersons = proxy.realmGet$Persons();
                    proxyPersons.clear();
                    for (int i = 0; i < sourcePersons.size(); i++) {
                        Person personsItem = sourcePersons.get(i);
                        Person cachePersons = (Person) cache.get(personsItem);
                        if (cachePersons != null) {
                            proxyPersons.add(cachePersons);
                        } else {
                            proxyPersons.add(PersonRealmProxy.copyOrUpdate(realm, (PersonRealmProxy.PersonColumnInfo) schema.getColumnInfo(Person.class), personsItem, update, cache, flags));
                        }
                    }
                }
                RealmList<Action> sourceActions = object.realmGet$Actions();
                if (sourceActions != null) {
                    // Filled the same way as the Persons list; Actions missing from cache go
                    // through ActionRealmProxy.copyOrUpdate without an update flag.
                    RealmList<Action> proxyActions = proxy.realmGet$Actions();
                    proxyActions.clear();
                    for (int i = 0; i < sourceActions.size(); i++) {
                        Action actionsItem = sourceActions.get(i);
                        Action cacheActions = (Action) cache.get(actionsItem);
                        if (cacheActions != null) {
                            proxyActions.add(cacheActions);
                        } else {
                            proxyActions.add(ActionRealmProxy.copyOrUpdate(realm, (ActionRealmProxy.ActionColumnInfo) schema.getColumnInfo(Action.class), actionsItem, cache, flags));
                        }
                    }
                }
                ScheduleVisit sourceScheduleVisit = object.realmGet$scheduleVisit();
                if (sourceScheduleVisit == null) {
                    // Construction has already finished, so realmSet$scheduleVisit takes its
                    // live-write branch: null clears the link and a proxy is linked by its row
                    // key.
                    proxy.realmSet$scheduleVisit(null);
                } else {
                    ScheduleVisit cacheScheduleVisit = (ScheduleVisit) cache.get(sourceScheduleVisit);
                    if (cacheScheduleVisit != null) {
                        proxy.realmSet$scheduleVisit(cacheScheduleVisit);
                    } else {
                        // Example: update is true but no row has this ID, so a new visit row is
                        // created here, while its ScheduleVisit is still copied with update true.
                        proxy.realmSet$scheduleVisit(ScheduleVisitRealmProxy.copyOrUpdate(realm, (ScheduleVisitRealmProxy.ScheduleVisitColumnInfo) schema.getColumnInfo(ScheduleVisit.class), sourceScheduleVisit, update, cache, flags));
                    }
                }
                result = proxy;
            }
        }
        return result;
    }

    /**
     * Looks up the "DetachedVisit" object schema and records each field's column key, passing the
     * same name twice to addColumnDetails. The order matches expectedObjectSchemaInfo, and 20
     * equals the number of keys assigned.
     */
    public static DetachedVisitColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        DetachedVisitColumnInfo columnInfo = new DetachedVisitColumnInfo(20, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DetachedVisit");
        columnInfo.softDeletedIndex = columnInfo.addColumnDetails("SoftDeleted", "SoftDeleted", objectSchemaInfo);
        columnInfo.startDateIndex = columnInfo.addColumnDetails("StartDate", "StartDate", objectSchemaInfo);
        columnInfo.idIndex = columnInfo.addColumnDetails("ID", "ID", objectSchemaInfo);
        columnInfo.personsIndex = columnInfo.addColumnDetails("Persons", "Persons", objectSchemaInfo);
        columnInfo.nameIndex = columnInfo.addColumnDetails("Name", "Name", objectSchemaInfo);
        columnInfo.endDateIndex = columnInfo.addColumnDetails("EndDate", "EndDate", objectSchemaInfo);
        columnInfo.actionsIndex = columnInfo.addColumnDetails("Actions", "Actions", objectSchemaInfo);
        columnInfo.doneIndex = columnInfo.addColumnDetails("Done", "Done", objectSchemaInfo);
        columnInfo.exceptionIdIndex = columnInfo.addColumnDetails("ExceptionId", "ExceptionId", objectSchemaInfo);
        columnInfo.scheduleVisitIndex = columnInfo.addColumnDetails("scheduleVisit", "scheduleVisit", objectSchemaInfo);
        columnInfo.groupedVisitIndex = columnInfo.addColumnDetails("GroupedVisit", "GroupedVisit", objectSchemaInfo);
        columnInfo.isPlannedIndex = columnInfo.addColumnDetails("isPlanned", "isPlanned", objectSchemaInfo);
        columnInfo.timeChangedIndex = columnInfo.addColumnDetails("timeChanged", "timeChanged", objectSchemaInfo);
        columnInfo.exceptionReasonIndex = columnInfo.addColumnDetails("exceptionReason", "exceptionReason", objectSchemaInfo);
        columnInfo.departmentIndex = columnInfo.addColumnDetails("department", "department", objectSchemaInfo);
        columnInfo.startVerificationIndex = columnInfo.addColumnDetails("startVerification", "startVerification", objectSchemaInfo);
        columnInfo.endVerificationIndex = columnInfo.addColumnDetails("endVerification", "endVerification", objectSchemaInfo);
        columnInfo.statusIndex = columnInfo.addColumnDetails("status", "status", objectSchemaInfo);
        columnInfo.approvedIndex = columnInfo.addColumnDetails("approved", "approved", objectSchemaInfo);
        columnInfo.attestedIndex = columnInfo.addColumnDetails("attested", "attested", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Writes object as a new row and returns that row's key. Related objects are inserted
     * recursively, or taken from cache when they were already written in this call. An existing
     * row with the same ID aborts the insert with a duplicate-key exception. Null strings, dates
     * and links are skipped rather than written.
     */
    public static long insert(Realm realm, DetachedVisit object, HashMap<RealmModel, Long> cache) {
        // An object already managed by a realm at the same path is not written again. Its row key
        // is returned, and it is not added to cache.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DetachedVisit.class);
        long tableNativePtr = table.getNativePtr();
        DetachedVisitColumnInfo columnInfo = (DetachedVisitColumnInfo) realm.getSchema().getColumnInfo(DetachedVisit.class);
        long primaryKeyIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$ID();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyIndex, primaryKeyValue);
        }
        // Unlike insertOrUpdate, a row that already has this ID raises the duplicate-primary-key
        // exception. Example: inserting two unmanaged visits with ID "A" creates the first row and
        // throws on the second.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before any relation is written, so recursive inserts that reach this
        // object again reuse rowIndex instead of creating another row.
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.softDeletedIndex, rowIndex, object.realmGet$SoftDeleted(), false);
        java.util.Date realmGetterTemp_StartDate = object.realmGet$StartDate();
        // A null date is not written at all, so the cell keeps whatever createRowWithPrimaryKey
        // gave it. The String fields below follow the same rule.
        if (realmGetterTemp_StartDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGetterTemp_StartDate.getTime(), false);
        }
        RealmList<Person> realmGetterTemp_Persons = object.realmGet$Persons();
        if (realmGetterTemp_Persons != null) {
            // Appends to the new row's Persons list. Each Person is either a key already in cache
            // or is first inserted through PersonRealmProxy.insert.
            OsList osListPersons = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personsIndex);
            for (Person personsItem : realmGetterTemp_Persons) {
                Long cacheItemIndexPersons = cache.get(personsItem);
                if (cacheItemIndexPersons == null) {
                    cacheItemIndexPersons = PersonRealmProxy.insert(realm, personsItem, cache);
                }
                osListPersons.addRow(cacheItemIndexPersons);
            }
        }
        String realmGetterTemp_Name = object.realmGet$Name();
        if (realmGetterTemp_Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetterTemp_Name, false);
        }
        java.util.Date realmGetterTemp_EndDate = object.realmGet$EndDate();
        if (realmGetterTemp_EndDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGetterTemp_EndDate.getTime(), false);
        }
        RealmList<Action> realmGetterTemp_Actions = object.realmGet$Actions();
        if (realmGetterTemp_Actions != null) {
            // Same as the Persons list: each Action's key comes from cache or from
            // ActionRealmProxy.insert.
            OsList osListActions = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
            for (Action actionsItem : realmGetterTemp_Actions) {
                Long cacheItemIndexActions = cache.get(actionsItem);
                if (cacheItemIndexActions == null) {
                    cacheItemIndexActions = ActionRealmProxy.insert(realm, actionsItem, cache);
                }
                osListActions.addRow(cacheItemIndexActions);
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.doneIndex, rowIndex, object.realmGet$Done(), false);
        String realmGetterTemp_ExceptionId = object.realmGet$ExceptionId();
        if (realmGetterTemp_ExceptionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exceptionIdIndex, rowIndex, realmGetterTemp_ExceptionId, false);
        }
        ScheduleVisit realmGetterTemp_ScheduleVisit = object.realmGet$scheduleVisit();
        // A null link is skipped. A non-null target is taken from cache or inserted, and its key
        // is stored in the link column.
        if (realmGetterTemp_ScheduleVisit != null) {
            Long cacheItemIndexscheduleVisit = cache.get(realmGetterTemp_ScheduleVisit);
            if (cacheItemIndexscheduleVisit == null) {
                cacheItemIndexscheduleVisit = ScheduleVisitRealmProxy.insert(realm, realmGetterTemp_ScheduleVisit, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scheduleVisitIndex, rowIndex, cacheItemIndexscheduleVisit, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.groupedVisitIndex, rowIndex, object.realmGet$GroupedVisit(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlannedIndex, rowIndex, object.realmGet$isPlanned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.timeChangedIndex, rowIndex, object.realmGet$timeChanged(), false);
        String realmGetterTemp_ExceptionReason = object.realmGet$exceptionReason();
        if (realmGetterTemp_ExceptionReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exceptionReasonIndex, rowIndex, realmGetterTemp_ExceptionReason, false);
        }
        String realmGetterTemp_Department = object.realmGet$department();
        if (realmGetterTemp_Department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGetterTemp_Department, false);
        }
        String realmGetterTemp_StartVerification = object.realmGet$startVerification();
        if (realmGetterTemp_StartVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startVerificationIndex, rowIndex, realmGetterTemp_StartVerification, false);
        }
        String realmGetterTemp_EndVerification = object.realmGet$endVerification();
        if (realmGetterTemp_EndVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endVerificationIndex, rowIndex, realmGetterTemp_EndVerification, false);
        }
        // The int status widens to long for the native setter.
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, object.realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.approvedIndex, rowIndex, object.realmGet$approved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.attestedIndex, rowIndex, object.realmGet$attested(), false);
        return rowIndex;
    }

    /**
     * Same walk as insert, but an existing row with the same ID is reused and overwritten instead
     * of raising an error. Because that row may hold older data, null strings, dates and links are
     * written as null, and lists are replaced. Related objects go through their own
     * insertOrUpdate.
     */
    public static long insertOrUpdate(Realm realm, DetachedVisit object, HashMap<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(DetachedVisit.class);
        long tableNativePtr = table.getNativePtr();
        DetachedVisitColumnInfo columnInfo = (DetachedVisitColumnInfo) realm.getSchema().getColumnInfo(DetachedVisit.class);
        long primaryKeyIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$ID();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, primaryKeyIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, primaryKeyIndex, primaryKeyValue);
        }
        // Only a missing ID creates a row; an existing one is reused as is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, primaryKeyIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.softDeletedIndex, rowIndex, object.realmGet$SoftDeleted(), false);
        java.util.Date realmGetterTemp_StartDate = object.realmGet$StartDate();
        if (realmGetterTemp_StartDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGetterTemp_StartDate.getTime(), false);
        } else {
            // Unlike insert, null is written explicitly, because the reused row may still hold an
            // older date.
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        // The list is opened on the row before the source is read, so its current size can decide
        // between overwriting and rebuilding.
        OsList osListPersons = new OsList(table.getUncheckedRow(rowIndex), columnInfo.personsIndex);
        RealmList<Person> realmGetterTemp_Persons = object.realmGet$Persons();
        // Same-size lists are overwritten slot by slot. Otherwise the list is emptied and rebuilt,
        // and a null source leaves it empty. Example: 4 stored links and 4 source Persons give
        // four setRow calls; 1 source Person gives removeAll and then one addRow.
        if (realmGetterTemp_Persons != null && realmGetterTemp_Persons.size() == osListPersons.size()) {
            int objectsSize = realmGetterTemp_Persons.size();
            for (int i = 0; i < objectsSize; i++) {
                Person personsItem = realmGetterTemp_Persons.get(i);
                Long cacheItemIndexPersons = cache.get(personsItem);
                if (cacheItemIndexPersons == null) {
                    cacheItemIndexPersons = PersonRealmProxy.insertOrUpdate(realm, personsItem, cache);
                }
                osListPersons.setRow(i, cacheItemIndexPersons);
            }
        } else {
            osListPersons.removeAll();
            if (realmGetterTemp_Persons != null) {
                for (Person personsItem : realmGetterTemp_Persons) {
                    Long cacheItemIndexPersons = cache.get(personsItem);
                    if (cacheItemIndexPersons == null) {
                        cacheItemIndexPersons = PersonRealmProxy.insertOrUpdate(realm, personsItem, cache);
                    }
                    osListPersons.addRow(cacheItemIndexPersons);
                }
            }
        }
        String realmGetterTemp_Name = object.realmGet$Name();
        if (realmGetterTemp_Name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGetterTemp_Name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        java.util.Date realmGetterTemp_EndDate = object.realmGet$EndDate();
        if (realmGetterTemp_EndDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGetterTemp_EndDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        // Replaced with the same size rule as the Persons list, using
        // ActionRealmProxy.insertOrUpdate for uncached items.
        OsList osListActions = new OsList(table.getUncheckedRow(rowIndex), columnInfo.actionsIndex);
        RealmList<Action> realmGetterTemp_Actions = object.realmGet$Actions();
        if (realmGetterTemp_Actions != null && realmGetterTemp_Actions.size() == osListActions.size()) {
            int objectsSize = realmGetterTemp_Actions.size();
            for (int i = 0; i < objectsSize; i++) {
                Action actionsItem = realmGetterTemp_Actions.get(i);
                Long cacheItemIndexActions = cache.get(actionsItem);
                if (cacheItemIndexActions == null) {
                    cacheItemIndexActions = ActionRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                }
                osListActions.setRow(i, cacheItemIndexActions);
            }
        } else {
            osListActions.removeAll();
            if (realmGetterTemp_Actions != null) {
                for (Action actionsItem : realmGetterTemp_Actions) {
                    Long cacheItemIndexActions = cache.get(actionsItem);
                    if (cacheItemIndexActions == null) {
                        cacheItemIndexActions = ActionRealmProxy.insertOrUpdate(realm, actionsItem, cache);
                    }
                    osListActions.addRow(cacheItemIndexActions);
                }
            }
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.doneIndex, rowIndex, object.realmGet$Done(), false);
        String realmGetterTemp_ExceptionId = object.realmGet$ExceptionId();
        if (realmGetterTemp_ExceptionId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exceptionIdIndex, rowIndex, realmGetterTemp_ExceptionId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exceptionIdIndex, rowIndex, false);
        }
        ScheduleVisit realmGetterTemp_ScheduleVisit = object.realmGet$scheduleVisit();
        if (realmGetterTemp_ScheduleVisit != null) {
            Long cacheItemIndexscheduleVisit = cache.get(realmGetterTemp_ScheduleVisit);
            if (cacheItemIndexscheduleVisit == null) {
                cacheItemIndexscheduleVisit = ScheduleVisitRealmProxy.insertOrUpdate(realm, realmGetterTemp_ScheduleVisit, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scheduleVisitIndex, rowIndex, cacheItemIndexscheduleVisit, false);
        } else {
            // A null source link clears any link left from an earlier write.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.scheduleVisitIndex, rowIndex);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.groupedVisitIndex, rowIndex, object.realmGet$GroupedVisit(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPlannedIndex, rowIndex, object.realmGet$isPlanned(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.timeChangedIndex, rowIndex, object.realmGet$timeChanged(), false);
        String realmGetterTemp_ExceptionReason = object.realmGet$exceptionReason();
        if (realmGetterTemp_ExceptionReason != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.exceptionReasonIndex, rowIndex, realmGetterTemp_ExceptionReason, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.exceptionReasonIndex, rowIndex, false);
        }
        String realmGetterTemp_Department = object.realmGet$department();
        if (realmGetterTemp_Department != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.departmentIndex, rowIndex, realmGetterTemp_Department, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.departmentIndex, rowIndex, false);
        }
        String realmGetterTemp_StartVerification = object.realmGet$startVerification();
        if (realmGetterTemp_StartVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.startVerificationIndex, rowIndex, realmGetterTemp_StartVerification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startVerificationIndex, rowIndex, false);
        }
        String realmGetterTemp_EndVerification = object.realmGet$endVerification();
        if (realmGetterTemp_EndVerification != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.endVerificationIndex, rowIndex, realmGetterTemp_EndVerification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endVerificationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, object.realmGet$status(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.approvedIndex, rowIndex, object.realmGet$approved(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.attestedIndex, rowIndex, object.realmGet$attested(), false);
        return rowIndex;
    }

    /**
     * Builds an unmanaged DetachedVisit holding the values of a managed one, copying the Persons,
     * Actions and scheduleVisit at depth 1 through their own proxies. cache maps each managed
     * object to its unmanaged copy together with the shallowest depth at which it was filled, so
     * an object reached again is reused rather than copied anew.
     */
    public static DetachedVisit createDetachedCopy(DetachedVisit realmObject, HashMap<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        DetachedVisit unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new DetachedVisit();
            // The entry is added before any field is copied, so a later lookup of the same managed
            // object during this copy returns this instance.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(0, unmanagedObject));
        } else {
            // An entry with minDepth 0 or less is already filled at top level and is returned as
            // is. An entry created deeper is refilled here and lowered to 0. Example: a visit
            // cached with minDepth 1 and then requested directly has 1 > 0, so its fields are
            // rewritten and minDepth becomes 0.
            if (cachedObject.minDepth <= 0) {
                return (DetachedVisit) cachedObject.object;
            }
            unmanagedObject = (DetachedVisit) cachedObject.object;
            cachedObject.minDepth = 0;
        }
        // The cast requires realmObject to be a proxy; a plain DetachedVisit would throw
        // ClassCastException here.
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedObject.realmSet$SoftDeleted(realmObject.realmGet$SoftDeleted());
        unmanagedObject.realmSet$StartDate(realmObject.realmGet$StartDate());
        // unmanagedObject is a plain DetachedVisit, not this proxy class, so these realmSet$ calls
        // do not reach the proxy overrides or the realm.
        unmanagedObject.realmSet$ID(realmObject.realmGet$ID());

        // Deep copy of persons
        RealmList<Person> managedpersonsList = realmObject.realmGet$Persons();
        RealmList<Person> unmanagedpersonsList = new RealmList<Person>();
        // The empty list is attached first and filled afterwards. Each Person is copied at depth 1
        // with the same cache.
        unmanagedObject.realmSet$Persons(unmanagedpersonsList);
        int personsSize = managedpersonsList.size();
        for (int i = 0; i < personsSize; i++) {
            unmanagedpersonsList.add(PersonRealmProxy.createDetachedCopy(managedpersonsList.get(i), 1, cache));
        }

        unmanagedObject.realmSet$Name(realmObject.realmGet$Name());
        unmanagedObject.realmSet$EndDate(realmObject.realmGet$EndDate());

        // Deep copy of actions
        RealmList<Action> managedactionsList = realmObject.realmGet$Actions();
        RealmList<Action> unmanagedactionsList = new RealmList<Action>();
        // Same as the Persons: the list is attached empty, and then each Action is added as a
        // depth-1 copy.
        unmanagedObject.realmSet$Actions(unmanagedactionsList);
        int actionsSize = managedactionsList.size();
        for (int i = 0; i < actionsSize; i++) {
            unmanagedactionsList.add(ActionRealmProxy.createDetachedCopy(managedactionsList.get(i), 1, cache));
        }

        unmanagedObject.realmSet$Done(realmObject.realmGet$Done());
        unmanagedObject.realmSet$ExceptionId(realmObject.realmGet$ExceptionId());

        // Deep copy of scheduleVisit
        unmanagedObject.realmSet$scheduleVisit(ScheduleVisitRealmProxy.createDetachedCopy(realmObject.realmGet$scheduleVisit(), 1, cache));
        // The remaining scalar values are copied directly; the Strings and Dates may be null.
        unmanagedObject.realmSet$GroupedVisit(realmObject.realmGet$GroupedVisit());
        unmanagedObject.realmSet$isPlanned(realmObject.realmGet$isPlanned());
        unmanagedObject.realmSet$timeChanged(realmObject.realmGet$timeChanged());
        unmanagedObject.realmSet$exceptionReason(realmObject.realmGet$exceptionReason());
        unmanagedObject.realmSet$department(realmObject.realmGet$department());
        unmanagedObject.realmSet$startVerification(realmObject.realmGet$startVerification());
        unmanagedObject.realmSet$endVerification(realmObject.realmGet$endVerification());
        unmanagedObject.realmSet$status(realmObject.realmGet$status());
        unmanagedObject.realmSet$approved(realmObject.realmGet$approved());
        unmanagedObject.realmSet$attested(realmObject.realmGet$attested());

        return unmanagedObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public final String toString() {
        // An invalid proxy returns the fixed text without reading any field.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DetachedVisit = proxy[");
        stringBuilder.append("{SoftDeleted:");
        stringBuilder.append(realmGet$SoftDeleted());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{StartDate:");
        stringBuilder.append(realmGet$StartDate() != null ? realmGet$StartDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ID:");
        stringBuilder.append(realmGet$ID() != null ? realmGet$ID() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Persons:");
        // Lists print only their size, such as "{Persons:RealmList<Person>[2]}", and scheduleVisit
        // prints only its type name, so toString never reads into related objects.
        stringBuilder.append("RealmList<Person>[").append(realmGet$Persons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Name:");
        stringBuilder.append(realmGet$Name() != null ? realmGet$Name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{EndDate:");
        stringBuilder.append(realmGet$EndDate() != null ? realmGet$EndDate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Actions:");
        stringBuilder.append("RealmList<Action>[").append(realmGet$Actions().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Done:");
        stringBuilder.append(realmGet$Done());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ExceptionId:");
        stringBuilder.append(realmGet$ExceptionId() != null ? realmGet$ExceptionId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{scheduleVisit:");
        stringBuilder.append(realmGet$scheduleVisit() != null ? "ScheduleVisit" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{GroupedVisit:");
        stringBuilder.append(realmGet$GroupedVisit());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPlanned:");
        stringBuilder.append(realmGet$isPlanned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeChanged:");
        stringBuilder.append(realmGet$timeChanged());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exceptionReason:");
        stringBuilder.append(realmGet$exceptionReason() != null ? realmGet$exceptionReason() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(realmGet$department() != null ? realmGet$department() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startVerification:");
        stringBuilder.append(realmGet$startVerification() != null ? realmGet$startVerification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{endVerification:");
        stringBuilder.append(realmGet$endVerification() != null ? realmGet$endVerification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{status:");
        stringBuilder.append(realmGet$status());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{approved:");
        stringBuilder.append(realmGet$approved());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attested:");
        stringBuilder.append(realmGet$attested());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public final int hashCode() {
        // The hash combines realm path, table name and object key with the 17 and 31 scheme. The
        // last step folds the 64-bit key into an int: a key of 5 gives 5, and 4294967299 (2^32 +
        // 3) gives 3 ^ 1 = 2.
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
        // Two proxies are equal only when they share the realm path, the frozen state, the version
        // ID, the table name and the object key.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DetachedVisitRealmProxy aDetachedVisit = (DetachedVisitRealmProxy) o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDetachedVisit.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two proxies of the same row read at different versions are unequal, though hashCode
        // ignores the version and gives them the same hash.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDetachedVisit.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // With path, table and version already equal, the row key alone decides.
        return proxyState.getRow$realm().getObjectKey() == aDetachedVisit.proxyState.getRow$realm().getObjectKey();
    }

}
