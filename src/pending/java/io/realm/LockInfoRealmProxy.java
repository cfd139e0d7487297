/*
 * Maps a LockInfo record onto one row of a Realm table: each realmGet$/realmSet$ pair reads or
 * writes a single column through proxyState, using column indices that createColumnInfo resolves
 * into a LockInfoColumnInfo and that createExpectedObjectSchemaInfo declares as 18 columns keyed
 * by DeviceAddress. The static copyOrUpdate, insert and insertOrUpdate move an unmanaged LockInfo
 * into a Realm, along with its linked objects through TBDNProxy, DepartmentRealmProxy and
 * PersonRealmProxy. They share one cache, so an object reached twice maps to one row.
 * createDetachedCopy works the other way, turning a managed proxy into plain LockInfo objects. A
 * proxy takes its realm, row and column info from the thread-local BaseRealm.t context, which the
 * copy code fills just before constructing each proxy.
 */
package io.realm;

import app.events.DispatchAdapter;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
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

import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.TBDN;

/**
 * Subclasses LockInfo so that the same getters and setters work on stored data, with each field
 * access turned into a column read or write. Both places in copyOrUpdate that construct this class
 * fill the thread context with b(...) first and call a() on that context afterwards.
 */
public final class LockInfoRealmProxy extends LockInfo
    implements RealmObjectProxy {

    /**
     * Built once when the class is initialised; it lists the same 18 column names, in the same
     * order, that createColumnInfo later looks up by name.
     */
    public static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column indices for this proxy, taken from the thread context in a(). Every accessor indexes
     * the row with one of its fields, so it must be set before any realmGet$ or realmSet$ call.
     */
    public LockInfoColumnInfo columnInfo;
    /**
     * Stays null until a() builds it. a() returns at once when this is already set, so it is
     * filled at most once per instance and later context changes do not reach this proxy.
     */
    public ProxyState<LockInfo> proxyState;
    /**
     * Created lazily by realmGet$persons and then returned on every later call, so all callers of
     * the getter share one list object for this row.
     */
    public RealmList<Person> personsRealmList;

    public LockInfoRealmProxy() {
        proxyState.b();
    }

    /**
     * Binds this proxy to the row currently described by the thread-local context. The early
     * return makes repeated calls harmless, and the values from the first call stay in place.
     */
    @Override
    public void a() {
        if (proxyState != null) {
            return;
        }
        // The context read here must already hold this object's realm, row and column info.
        // copyOrUpdate sets it with b(...) right before each new LockInfoRealmProxy() and calls
        // a() on it right after, inside a finally block on the update path.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // The cast assumes the context was filled with a LockInfoColumnInfo, as both copyOrUpdate
        // paths do. Any other ColumnInfo subtype throws ClassCastException here.
        columnInfo = (LockInfoColumnInfo)context.c;
        proxyState = new ProxyState<LockInfo>(this);
        // Copies four context values into the new state: the realm into e, which setters read as a
        // BaseRealm; the row into c, which setters read as a Row; and the values read later as the
        // flag f and the collection of field names g.
        proxyState.e = context.a;
        proxyState.c = context.b;
        proxyState.f = context.d;
        proxyState.g = context.e;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$DeviceAddress() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.deviceAddressIndex);
    }

    /**
     * Writes nothing in either branch. When proxyState.b is false it throws the error built by
     * DispatchAdapter.realmError, and when it is true it returns silently. The key column is
     * filled only when a row is created: by OsObject.createRowWithPrimaryKey in insert and
     * insertOrUpdate, or by builder.F at deviceAddressIndex in copyOrUpdate.
     */
    @Override
    public void realmSet$DeviceAddress(String value) {
        if (!proxyState.b) {
            // Primary Key
            throw DispatchAdapter.realmError(proxyState.e,"Primary key field 'DeviceAddress' cannot be changed after object was created.");
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$SerialNumber() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.serialNumberIndex);
    }

    /**
     * Pattern shared by the setters below. When proxyState.b is set, the write happens only if
     * proxyState.f is also set, and it goes through the row's table (row.f()) addressed by
     * row.P(). Otherwise the realm's g() is called and the row is written directly. With b set and
     * f clear, the value is dropped without error.
     */
    @Override
    public void realmSet$SerialNumber(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                // Null is refused before any write in both branches, matching the non-nullable
                // flag given to SerialNumber in createExpectedObjectSchemaInfo, so a null never
                // reaches the table.
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'SerialNumber' to null.");
                }
                row.f().B(columnInfo.serialNumberIndex, row.P(), value);
            }
        } else {
            // This branch calls proxyState.e.g() before writing, the same first step every getter
            // takes; the proxyState.b branch above does not make that call.
            proxyState.e.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'SerialNumber' to null.");
            }
            this.proxyState.c.e(columnInfo.serialNumberIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$DeviceName() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.deviceNameIndex);
    }

    /**
     * Same shape and null rule as realmSet$SerialNumber, applied to deviceNameIndex.
     */
    @Override
    public void realmSet$DeviceName(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'DeviceName' to null.");
                }
                row.f().B(columnInfo.deviceNameIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'DeviceName' to null.");
            }
            this.proxyState.c.e(columnInfo.deviceNameIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$DeviceType() {
        // The cast keeps the low 32 bits of what n returns. Values written by realmSet$DeviceType
        // are ints, so they come back unchanged.
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.deviceTypeIndex);
    }

    /**
     * Primitive ints cannot be null, so integer setters skip the null check and write with z on
     * the table or q on the row.
     */
    @Override
    public void realmSet$DeviceType(int value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().z(columnInfo.deviceTypeIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.deviceTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$Description() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.descriptionIndex);
    }

    /**
     * Description is non-nullable like SerialNumber: both branches throw IllegalArgumentException
     * on null before writing.
     */
    @Override
    public void realmSet$Description(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'Description' to null.");
                }
                row.f().B(columnInfo.descriptionIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'Description' to null.");
            }
            this.proxyState.c.e(columnInfo.descriptionIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$Location() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.locationIndex);
    }

    /**
     * Location is nullable, so null is stored through the table's A or the row's C instead of
     * being rejected. This matches the flags given to Location in createExpectedObjectSchemaInfo.
     */
    @Override
    public void realmSet$Location(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                if (value == null) {
                    row.f().A(columnInfo.locationIndex, row.P());
                } else {
                    row.f().B(columnInfo.locationIndex, row.P(), value);
                }
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.locationIndex);
            } else {
                this.proxyState.c.e(columnInfo.locationIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$BattStatus() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.battStatusIndex);
    }

    /**
     * Same nullable handling as realmSet$Location, applied to battStatusIndex.
     */
    @Override
    public void realmSet$BattStatus(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                if (value == null) {
                    row.f().A(columnInfo.battStatusIndex, row.P());
                } else {
                    row.f().B(columnInfo.battStatusIndex, row.P(), value);
                }
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.battStatusIndex);
            } else {
                this.proxyState.c.e(columnInfo.battStatusIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$BattLevel() {
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.battLevelIndex);
    }

    @Override
    public void realmSet$BattLevel(int value) {
        // Any int is accepted without a range check, so values such as -1 or 1000 are stored
        // exactly as given.
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().z(columnInfo.battLevelIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.battLevelIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$BattLowLevel() {
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.battLowLevelIndex);
    }

    @Override
    public void realmSet$BattLowLevel(int value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().z(columnInfo.battLowLevelIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.battLowLevelIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public TBDN realmGet$TBDN() {
        proxyState.e.g();
        // The row's B test on tbdnIndex decides whether the link is empty, in which case the
        // getter yields null. Otherwise the realm's p builds a TBDN object for the row key that G
        // returns, passing an empty string list.
        if (proxyState.c.B(columnInfo.tbdnIndex)) {
            return null;
        }
        return proxyState.e.p(TBDN.class, proxyState.c.G(columnInfo.tbdnIndex), Collections.<String>emptyList());
    }

    /**
     * In the proxyState.b branch the value may be unmanaged and is copied into the realm first. In
     * the other branch it must already be a managed proxy, because its row key is read through the
     * RealmObjectProxy cast.
     */
    @Override
    public void realmSet$TBDN(TBDN value) {
        BaseRealm realm = proxyState.e;
        final Realm realm1 = (Realm) realm;
        if (proxyState.b) {
            if (proxyState.f) {
                // A field whose name is in proxyState.g is left untouched, and the call returns
                // without error, so a TBDN listed there cannot be changed through this setter.
                if (proxyState.g.contains("TBDN")) {
                    return;
                }
                // Y copies an unmanaged TBDN into the realm and returns the managed result.
                // Without this step, the RealmObjectProxy cast used when writing the link would
                // fail for a plain TBDN.
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm1.Y(value);
                }

                final Row row = proxyState.c;
                if (value == null) {
                    // A null value clears the link with v instead of writing a row key.
                    row.v(columnInfo.tbdnIndex);
                } else {
                    // proxyState.a receives the target before every link write, here and in the
                    // other branch; keep that call when changing how the link is stored.
                    proxyState.a(value);
                    // The link is stored as the target's row key, read from the target's own proxy
                    // state through b().c.P().
                    row.f().y(columnInfo.tbdnIndex, row.P(), ((RealmObjectProxy) value).b().c.P());
                }
            }
        } else {
            // There is no Y copy on this path: an unmanaged TBDN passed here is not a
            // RealmObjectProxy, so the cast further down throws ClassCastException.
            proxyState.e.g();
            if (value == null) {
                proxyState.c.v(columnInfo.tbdnIndex);
            } else {
                proxyState.a(value);
                proxyState.c.o(columnInfo.tbdnIndex, ((RealmObjectProxy) value).b().c.P());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$InstallationType() {
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.installationTypeIndex);
    }

    @Override
    public void realmSet$InstallationType(int value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().z(columnInfo.installationTypeIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.installationTypeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$InstalledFirmwareVersion() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.installedFirmwareVersionIndex);
    }

    @Override
    public void realmSet$InstalledFirmwareVersion(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                if (value == null) {
                    row.f().A(columnInfo.installedFirmwareVersionIndex, row.P());
                } else {
                    row.f().B(columnInfo.installedFirmwareVersionIndex, row.P(), value);
                }
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.installedFirmwareVersionIndex);
            } else {
                this.proxyState.c.e(columnInfo.installedFirmwareVersionIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$RecommendedFirmwareVersion() {
        proxyState.e.g();
        return (java.lang.String) proxyState.c.I(columnInfo.recommendedFirmwareVersionIndex);
    }

    @Override
    public void realmSet$RecommendedFirmwareVersion(String value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                if (value == null) {
                    row.f().A(columnInfo.recommendedFirmwareVersionIndex, row.P());
                } else {
                    row.f().B(columnInfo.recommendedFirmwareVersionIndex, row.P(), value);
                }
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                this.proxyState.c.C(columnInfo.recommendedFirmwareVersionIndex);
            } else {
                this.proxyState.c.e(columnInfo.recommendedFirmwareVersionIndex, value);
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$HoldTime() {
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.holdTimeIndex);
    }

    @Override
    public void realmSet$HoldTime(int value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().z(columnInfo.holdTimeIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.holdTimeIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$onGoingInstallation() {
        proxyState.e.g();
        return (boolean) proxyState.c.m(columnInfo.onGoingInstallationIndex);
    }

    @Override
    public void realmSet$onGoingInstallation(boolean value) {
        // Booleans follow the same two-branch pattern as the integer setters, writing with w on
        // the table or g on the row.
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().w(columnInfo.onGoingInstallationIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.g(columnInfo.onGoingInstallationIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$productId() {
        proxyState.e.g();
        return (int) proxyState.c.n(columnInfo.productIdIndex);
    }

    @Override
    public void realmSet$productId(int value) {
        if (proxyState.b) {
            if (proxyState.f) {
                Row row = proxyState.c;
                row.f().z(columnInfo.productIdIndex, row.P(), value);
            }
        } else {
            proxyState.e.g();
            this.proxyState.c.q(columnInfo.productIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public Department realmGet$department() {
        proxyState.e.g();
        // Same empty-link test and lookup as realmGet$TBDN, here building a Department for the
        // linked row key.
        if (proxyState.c.B(columnInfo.departmentIndex)) {
            return null;
        }
        return proxyState.e.p(Department.class, proxyState.c.G(columnInfo.departmentIndex), Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$TBDN on departmentIndex, with "department" as the name checked against
     * proxyState.g and Y used to copy an unmanaged Department.
     */
    @Override
    public void realmSet$department(Department value) {
        BaseRealm realm = proxyState.e;
        final Realm realm1 = (Realm) realm;
        if (proxyState.b) {
            if (proxyState.f) {
                if (proxyState.g.contains("department")) {
                    return;
                }
                if (value != null && !RealmObject.isManaged(value)) {
                    value = realm1.Y(value);
                }

                final Row row = proxyState.c;
                if (value == null) {
                    row.v(columnInfo.departmentIndex);
                } else {
                    proxyState.a(value);
                    row.f().y(columnInfo.departmentIndex, row.P(), ((RealmObjectProxy) value).b().c.P());
                }
            }
        } else {
            proxyState.e.g();
            if (value == null) {
                proxyState.c.v(columnInfo.departmentIndex);
            } else {
                proxyState.a(value);
                proxyState.c.o(columnInfo.departmentIndex, ((RealmObjectProxy) value).b().c.P());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public RealmList<Person> realmGet$persons() {
        // The wrapper is built from the OsList at personsIndex on the first call only. Later calls
        // return that same RealmList, so changes made through it are visible to every caller.
        proxyState.e.g();
        // use the cached value if available
        if (personsRealmList != null) {
            return personsRealmList;
        } else {
            OsList osList = proxyState.c.p(columnInfo.personsIndex);
            personsRealmList = new RealmList<Person>(proxyState.e, osList, Person.class);
            return personsRealmList;
        }
    }

    /**
     * Unlike the other setters, the proxyState.b branch does not return after preparing the value;
     * it falls through to the shared write code that starts with proxyState.e.g(). The write
     * replaces the list contents at personsIndex.
     */
    @Override
    public void realmSet$persons(RealmList<Person> value) {
        if (proxyState.b) {
            // With proxyState.b set but proxyState.f clear, the new list is ignored.
            if (!proxyState.f) {
                return;
            }
            if (proxyState.g.contains("persons")) {
                return;
            }
            // Unmanaged elements are copied into the Realm first
            if (value != null && !value.k()) {
                // Items that are already managed, and null items, are added as they are. The copy
                // is a new RealmList, so the caller's list is not modified.
                final Realm realm = (Realm) proxyState.e;
                final RealmList<Person> original = value;
                value = new RealmList<Person>();
                for (Person item : original) {
                    if (item != null && !RealmObject.isManaged(item)) {
                        value.add(realm.Y(item));
                    } else {
                        value.add(item);
                    }
                }
            }
        }
        // Both branches reach this point. Each element must now be a managed proxy, because its
        // row key is read through RealmObjectProxy in the loops below.
        proxyState.e.g();
        OsList osList = proxyState.c.p(columnInfo.personsIndex);
        // Example: the stored list has 3 entries and value has 3, so slots 0 to 2 are overwritten
        // in place with X. If value had 2 or 4 entries, the list would be emptied with L and
        // rebuilt by appending each row key with l.
        if (value != null && value.size() == osList.a0()) {
            // Lists of equal length are updated element by element.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Person linkedObject = value.get(i);
                this.proxyState.a(linkedObject);
                osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
            }
        } else {
            osList.L();
            // A null value leaves the list emptied by L and returns without adding anything.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                Person linkedObject = value.get(i);
                this.proxyState.a(linkedObject);
                osList.l(((RealmObjectProxy) linkedObject).b().c.P());
            }
        }
    }

    /**
     * Declares the table this proxy expects: 18 columns, the count passed to the Builder, made of
     * 15 plain columns added with c and 3 links added with b. Adding or removing a column means
     * changing this count, the count in createColumnInfo and the per-field code throughout the
     * class together.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("LockInfo", 18, 0);
        // DeviceAddress is the only column whose first flag is true, and it is the column every
        // key lookup in this class searches. Its second flag is false, and those lookups handle a
        // null key with nativeFindFirstNull.
        builder.c("DeviceAddress", RealmFieldType.STRING, true, false);
        // For string columns the second flag follows the setters. It is true for SerialNumber,
        // DeviceName and Description, whose setters throw on null, and false for Location,
        // BattStatus and the two firmware versions, whose setters store null.
        builder.c("SerialNumber", RealmFieldType.STRING, false, true);
        builder.c("DeviceName", RealmFieldType.STRING, false, true);
        builder.c("DeviceType", RealmFieldType.INTEGER, false, true);
        builder.c("Description", RealmFieldType.STRING, false, true);
        builder.c("Location", RealmFieldType.STRING, false, false);
        builder.c("BattStatus", RealmFieldType.STRING, false, false);
        builder.c("BattLevel", RealmFieldType.INTEGER, false, true);
        builder.c("BattLowLevel", RealmFieldType.INTEGER, false, true);
        // Link columns name their target table: TBDN and department each point at one row, and
        // persons holds a list of Person rows.
        builder.b("TBDN", RealmFieldType.OBJECT, "TBDN");
        builder.c("InstallationType", RealmFieldType.INTEGER, false, true);
        builder.c("InstalledFirmwareVersion", RealmFieldType.STRING, false, false);
        builder.c("RecommendedFirmwareVersion", RealmFieldType.STRING, false, false);
        builder.c("HoldTime", RealmFieldType.INTEGER, false, true);
        builder.c("onGoingInstallation", RealmFieldType.BOOLEAN, false, true);
        builder.c("productId", RealmFieldType.INTEGER, false, true);
        builder.b("department", RealmFieldType.OBJECT, "Department");
        builder.b("persons", RealmFieldType.LIST, "Person");
        return builder.d();
    }

    /**
     * Resolves each column's index by name in the "LockInfo" schema and stores it in a new
     * LockInfoColumnInfo sized for 18 columns. From then on the accessors use only these stored
     * indices.
     */
    public static LockInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        LockInfoColumnInfo columnInfo = new LockInfoColumnInfo(18, true);
        OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("LockInfo");
        // b receives the same name twice for every column, and the index it returns is what
        // deviceAddressIndex and the other fields hold.
        columnInfo.deviceAddressIndex = columnInfo.b("DeviceAddress", "DeviceAddress", objectSchemaInfo);
        columnInfo.serialNumberIndex = columnInfo.b("SerialNumber", "SerialNumber", objectSchemaInfo);
        columnInfo.deviceNameIndex = columnInfo.b("DeviceName", "DeviceName", objectSchemaInfo);
        columnInfo.deviceTypeIndex = columnInfo.b("DeviceType", "DeviceType", objectSchemaInfo);
        columnInfo.descriptionIndex = columnInfo.b("Description", "Description", objectSchemaInfo);
        columnInfo.locationIndex = columnInfo.b("Location", "Location", objectSchemaInfo);
        columnInfo.battStatusIndex = columnInfo.b("BattStatus", "BattStatus", objectSchemaInfo);
        columnInfo.battLevelIndex = columnInfo.b("BattLevel", "BattLevel", objectSchemaInfo);
        columnInfo.battLowLevelIndex = columnInfo.b("BattLowLevel", "BattLowLevel", objectSchemaInfo);
        columnInfo.tbdnIndex = columnInfo.b("TBDN", "TBDN", objectSchemaInfo);
        columnInfo.installationTypeIndex = columnInfo.b("InstallationType", "InstallationType", objectSchemaInfo);
        columnInfo.installedFirmwareVersionIndex = columnInfo.b("InstalledFirmwareVersion", "InstalledFirmwareVersion", objectSchemaInfo);
        columnInfo.recommendedFirmwareVersionIndex = columnInfo.b("RecommendedFirmwareVersion", "RecommendedFirmwareVersion", objectSchemaInfo);
        columnInfo.holdTimeIndex = columnInfo.b("HoldTime", "HoldTime", objectSchemaInfo);
        columnInfo.onGoingInstallationIndex = columnInfo.b("onGoingInstallation", "onGoingInstallation", objectSchemaInfo);
        columnInfo.productIdIndex = columnInfo.b("productId", "productId", objectSchemaInfo);
        columnInfo.departmentIndex = columnInfo.b("department", "department", objectSchemaInfo);
        columnInfo.personsIndex = columnInfo.b("persons", "persons", objectSchemaInfo);
        return columnInfo;
    }

    /**
     * Holds one long index per column; its 18 fields match the 18 columns declared in
     * createExpectedObjectSchemaInfo.
     */
    public static final class LockInfoColumnInfo extends ColumnInfo {
        public long deviceAddressIndex;
        public long serialNumberIndex;
        public long deviceNameIndex;
        public long deviceTypeIndex;
        public long descriptionIndex;
        public long locationIndex;
        public long battStatusIndex;
        public long battLevelIndex;
        public long battLowLevelIndex;
        public long tbdnIndex;
        public long installationTypeIndex;
        public long installedFirmwareVersionIndex;
        public long recommendedFirmwareVersionIndex;
        public long holdTimeIndex;
        public long onGoingInstallationIndex;
        public long productIdIndex;
        public long departmentIndex;
        public long personsIndex;

        public LockInfoColumnInfo(int columnCount, boolean mutable) {
            super(columnCount, mutable);
        }

        /**
         * Copies every index from src to dst. Both arguments must be LockInfoColumnInfo, or the
         * casts throw ClassCastException. A field added to this class must be copied here too, or
         * dst keeps its old value for that column.
         */
        @Override
        public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LockInfoColumnInfo src = (LockInfoColumnInfo) rawSrc;
            final LockInfoColumnInfo dst = (LockInfoColumnInfo) rawDst;
            dst.deviceAddressIndex = src.deviceAddressIndex;
            dst.serialNumberIndex = src.serialNumberIndex;
            dst.deviceNameIndex = src.deviceNameIndex;
            dst.deviceTypeIndex = src.deviceTypeIndex;
            dst.descriptionIndex = src.descriptionIndex;
            dst.locationIndex = src.locationIndex;
            dst.battStatusIndex = src.battStatusIndex;
            dst.battLevelIndex = src.battLevelIndex;
            dst.battLowLevelIndex = src.battLowLevelIndex;
            dst.tbdnIndex = src.tbdnIndex;
            dst.installationTypeIndex = src.installationTypeIndex;
            dst.installedFirmwareVersionIndex = src.installedFirmwareVersionIndex;
            dst.recommendedFirmwareVersionIndex = src.recommendedFirmwareVersionIndex;
            dst.holdTimeIndex = src.holdTimeIndex;
            dst.onGoingInstallationIndex = src.onGoingInstallationIndex;
            dst.productIdIndex = src.productIdIndex;
            dst.departmentIndex = src.departmentIndex;
            dst.personsIndex = src.personsIndex;
        }
    }

    /**
     * Renders every column as {Name:value} inside "LockInfo = proxy[...]". Example: a row with
     * DeviceAddress "A1" and no department gives a string that starts with "LockInfo =
     * proxy[{DeviceAddress:A1}," and contains "{department:null}".
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object that RealmObject.isValid rejects is reported without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("LockInfo = proxy[");

        stringBuilder.append("{DeviceAddress:");
        // Nullable string columns print "null" explicitly, while non-nullable ones are appended as
        // read.
        stringBuilder.append(realmGet$DeviceAddress() != null ? realmGet$DeviceAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{SerialNumber:");
        stringBuilder.append(realmGet$SerialNumber());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DeviceName:");
        stringBuilder.append(realmGet$DeviceName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{DeviceType:");
        stringBuilder.append(realmGet$DeviceType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Description:");
        stringBuilder.append(realmGet$Description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{Location:");
        stringBuilder.append(realmGet$Location() != null ? realmGet$Location() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BattStatus:");
        stringBuilder.append(realmGet$BattStatus() != null ? realmGet$BattStatus() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BattLevel:");
        stringBuilder.append(realmGet$BattLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{BattLowLevel:");
        stringBuilder.append(realmGet$BattLowLevel());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{TBDN:");
        // Links print only the target type name or "null", so toString never recurses into TBDN or
        // Department.
        stringBuilder.append(realmGet$TBDN() != null ? "TBDN" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{InstallationType:");
        stringBuilder.append(realmGet$InstallationType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{InstalledFirmwareVersion:");
        stringBuilder.append(realmGet$InstalledFirmwareVersion() != null ? realmGet$InstalledFirmwareVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{RecommendedFirmwareVersion:");
        stringBuilder.append(realmGet$RecommendedFirmwareVersion() != null ? realmGet$RecommendedFirmwareVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{HoldTime:");
        stringBuilder.append(realmGet$HoldTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{onGoingInstallation:");
        stringBuilder.append(realmGet$onGoingInstallation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{productId:");
        stringBuilder.append(realmGet$productId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{department:");
        stringBuilder.append(realmGet$department() != null ? "Department" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{persons:");
        // The persons list prints only its size, for example RealmList<Person>[3].
        stringBuilder.append("RealmList<Person>[").append(realmGet$persons().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state that the static copy code reads as b().e and b().c, for example when
     * another proxy links to this object by its row key.
     */
    @Override
    public ProxyState<?> b() {
        return proxyState;
    }

    /**
     * Combines the string at realm.m.c, the table name and the row key, which are values that
     * equals also compares. Example with both strings null and row key 5: 17*31 = 527, 527*31 =
     * 16337, then 16337*31 + 5 = 506452.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.e.m.c;
        String tableName = proxyState.c.f().n();
        long rowIndex = proxyState.c.P();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row key is folded to an int by XOR-ing its upper and lower 32 bits, the same
        // way Long.hashCode does.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when both are exactly LockInfoRealmProxy and they share the
     * realm.m.c string, the N() result, the version id, the table name and the row key; field
     * values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a plain LockInfo with identical field values is never
        // equal to a proxy.
        if (o == null || LockInfoRealmProxy.class != o.getClass()) return false;

        LockInfoRealmProxy aLockInfo = (LockInfoRealmProxy)o;

        BaseRealm realm = this.proxyState.e;
        BaseRealm otherRealm = aLockInfo.proxyState.e;
        String path = realm.m.c;
        String otherPath = otherRealm.m.c;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.N() != otherRealm.N()) return false;
        // Proxies of the same realm at different versions compare unequal even when they address
        // the same row.
        if (!realm.o.getVersionID().equals(otherRealm.o.getVersionID())) return false;

        String tableName = this.proxyState.c.f().n();
        String otherTableName = aLockInfo.proxyState.c.f().n();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (this.proxyState.c.P() != aLockInfo.proxyState.c.P()) return false;

        return true;
    }

    /**
     * Returns a managed LockInfo for object. An object already in this realm is returned as it is.
     * Otherwise, if update is true and the key is found, the existing row is updated; if not, a
     * new row is created. Links are copied recursively through the other proxies' copyOrUpdate,
     * and cache maps each source object to its managed result, so shared and cyclic links resolve
     * to one row.
     */
    public static LockInfo copyOrUpdate(Realm realm, LockInfoColumnInfo columnInfo, LockInfo object, boolean update, HashMap cache, Set flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            // Only unfrozen proxies that have a realm can take the shortcut; a frozen proxy is
            // copied like an unmanaged object.
            if (!RealmObject.isFrozen(object) && realmObjectProxy.b().e != null) {
                final BaseRealm otherRealm = realmObjectProxy.b().e;
                // A mismatch between the l fields of the two realms throws
                // IllegalArgumentException instead of copying.
                if (otherRealm.l != realm.l) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching realm.m.c string means the object already lives in this realm, so no
                // copy is made. A proxy from another realm with the same l falls through and is
                // copied.
                if (otherRealm.m.c.equals(realm.m.c)) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext threadContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        // A source object already handled in this run returns its earlier result, which stops
        // cycles from recursing forever.
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (LockInfo) cachedRealmObject;
        }

        LockInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.u.d(LockInfo.class);
            long pkColumnIndex = columnInfo.deviceAddressIndex;
            long rowIndex;
            String value = object.realmGet$DeviceAddress();
            // The key lookup accepts a null DeviceAddress and searches for the row with a null
            // key. A result of -1 means no such row, and the method then creates a new object as
            // if update were false.
            if (value == null) {
                rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, value);
            }
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                // The context is filled with the found row before the proxy is constructed, and
                // a() on the context runs in finally even if construction throws.
                try {
                    threadContext.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new LockInfoRealmProxy();
                    // The proxy is cached before any column is rewritten, so a link chain that
                    // returns to this object reuses it.
                    cache.put(object, realmObject);
                } finally {
                    threadContext.a();
                }
            }
        }

        RealmSchema realmSchema = realm.u;
        // On the update path every column of the found row is rewritten from object through an
        // OsObjectBuilder, including DeviceAddress, whose key is unchanged.
        if (canUpdate) {
            Table table = realm.u.d(LockInfo.class);
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);
            builder.F(columnInfo.deviceAddressIndex, object.realmGet$DeviceAddress());
            builder.F(columnInfo.serialNumberIndex, object.realmGet$SerialNumber());
            builder.F(columnInfo.deviceNameIndex, object.realmGet$DeviceName());
            builder.g(columnInfo.deviceTypeIndex, object.realmGet$DeviceType());
            builder.F(columnInfo.descriptionIndex, object.realmGet$Description());
            builder.F(columnInfo.locationIndex, object.realmGet$Location());
            builder.F(columnInfo.battStatusIndex, object.realmGet$BattStatus());
            builder.g(columnInfo.battLevelIndex, object.realmGet$BattLevel());
            builder.g(columnInfo.battLowLevelIndex, object.realmGet$BattLowLevel());

            // Links on the update path recurse with update set to true whatever the caller passed,
            // so linked TBDN, Department and Person objects are also copied in update mode.
            TBDN tbdnObj = object.realmGet$TBDN();
            if (tbdnObj == null) {
                builder.p(columnInfo.tbdnIndex);
            } else {
                TBDN tbdnCacheObj = (TBDN) cache.get(tbdnObj);
                if (tbdnCacheObj != null) {
                    builder.w(columnInfo.tbdnIndex, tbdnCacheObj);
                } else {
                    builder.w(columnInfo.tbdnIndex, TBDNProxy.copyOrUpdate(realm, (TBDNProxy.TBDNColumnInfo) realmSchema.a(TBDN.class), tbdnObj, true, cache, flags));
                }
            }

            builder.g(columnInfo.installationTypeIndex, object.realmGet$InstallationType());
            builder.F(columnInfo.installedFirmwareVersionIndex, object.realmGet$InstalledFirmwareVersion());
            builder.F(columnInfo.recommendedFirmwareVersionIndex, object.realmGet$RecommendedFirmwareVersion());
            builder.g(columnInfo.holdTimeIndex, object.realmGet$HoldTime());
            builder.a(columnInfo.onGoingInstallationIndex, object.realmGet$onGoingInstallation());
            builder.g(columnInfo.productIdIndex, object.realmGet$productId());

            Department departmentObj = object.realmGet$department();
            if (departmentObj == null) {
                builder.p(columnInfo.departmentIndex);
            } else {
                Department departmentCacheObj = (Department) cache.get(departmentObj);
                if (departmentCacheObj != null) {
                    builder.w(columnInfo.departmentIndex, departmentCacheObj);
                } else {
                    builder.w(columnInfo.departmentIndex, DepartmentRealmProxy.copyOrUpdate(realm, (DepartmentRealmProxy.DepartmentColumnInfo) realmSchema.a(Department.class), departmentObj, true, cache, flags));
                }
            }

            // Each Person is taken from the cache or copied in turn. A null persons list is
            // written as an empty RealmList, so the stored list ends up empty instead of keeping
            // its old entries.
            RealmList<Person> personsList = object.realmGet$persons();
            if (personsList != null) {
                RealmList<Person> personsRealmList = new RealmList<Person>();
                for (int i = 0; i < personsList.size(); i++) {
                    Person personsItem = personsList.get(i);
                    Person cachepersons = (Person) cache.get(personsItem);
                    if (cachepersons != null) {
                        personsRealmList.add(cachepersons);
                    } else {
                        personsRealmList.add(PersonRealmProxy.copyOrUpdate(realm, (PersonRealmProxy.PersonColumnInfo) realmSchema.a(Person.class), personsItem, true, cache, flags));
                    }
                }
                builder.C(columnInfo.personsIndex, personsRealmList);
            } else {
                builder.C(columnInfo.personsIndex, new RealmList<Person>());
            }

            // N() finishes the update-path builder. The method then returns the proxy created for
            // the found row.
            builder.N();
        } else {
            RealmObjectProxy cachedCopy = (RealmObjectProxy) cache.get(object);
            if (cachedCopy != null) {
                realmObject = (LockInfo) cachedCopy;
            } else {
                Table table = realm.u.d(LockInfo.class);
                // Plain columns go into the builder first. I() then creates the row, and only
                // after that are links set on the new proxy.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                // Add all non-"object reference" fields
                builder.F(columnInfo.deviceAddressIndex, object.realmGet$DeviceAddress());
                builder.F(columnInfo.serialNumberIndex, object.realmGet$SerialNumber());
                builder.F(columnInfo.deviceNameIndex, object.realmGet$DeviceName());
                builder.g(columnInfo.deviceTypeIndex, object.realmGet$DeviceType());
                builder.F(columnInfo.descriptionIndex, object.realmGet$Description());
                builder.F(columnInfo.locationIndex, object.realmGet$Location());
                builder.F(columnInfo.battStatusIndex, object.realmGet$BattStatus());
                builder.g(columnInfo.battLevelIndex, object.realmGet$BattLevel());
                builder.g(columnInfo.battLowLevelIndex, object.realmGet$BattLowLevel());
                builder.g(columnInfo.installationTypeIndex, object.realmGet$InstallationType());
                builder.F(columnInfo.installedFirmwareVersionIndex, object.realmGet$InstalledFirmwareVersion());
                builder.F(columnInfo.recommendedFirmwareVersionIndex, object.realmGet$RecommendedFirmwareVersion());
                builder.g(columnInfo.holdTimeIndex, object.realmGet$HoldTime());
                builder.a(columnInfo.onGoingInstallationIndex, object.realmGet$onGoingInstallation());
                builder.g(columnInfo.productIdIndex, object.realmGet$productId());

                // Create the underlying object and cache it before setting any object/objectlist references
                // This will allow us to break any circular dependencies by using the object cache.
                UncheckedRow row = builder.I();
                // Follows the same fill, construct and release order as the update path, with the
                // column info looked up from realmSchema.
                BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
                copyContext.b(realm, row, realmSchema.a(LockInfo.class), false, Collections.<String> emptyList());
                LockInfoRealmProxy realmObjectCopy = new LockInfoRealmProxy();
                copyContext.a();
                // Caching before the links are copied lets a linked object that points back to
                // this LockInfo find this copy instead of starting another.
                cache.put(object, realmObjectCopy);

                TBDN tbdnObj = object.realmGet$TBDN();
                if (tbdnObj == null) {
                    realmObjectCopy.realmSet$TBDN(null);
                } else {
                    TBDN tbdnCacheObj = (TBDN) cache.get(tbdnObj);
                    if (tbdnCacheObj != null) {
                        realmObjectCopy.realmSet$TBDN(tbdnCacheObj);
                    } else {
                        // On the create path, linked objects are copied with the caller's update
                        // flag, unlike the update path above.
                        realmObjectCopy.realmSet$TBDN(TBDNProxy.copyOrUpdate(realm, (TBDNProxy.TBDNColumnInfo) realmSchema.a(TBDN.class), tbdnObj, update, cache, flags));
                    }
                }

                Department departmentObj = object.realmGet$department();
                if (departmentObj == null) {
                    realmObjectCopy.realmSet$department(null);
                } else {
                    Department departmentCacheObj = (Department) cache.get(departmentObj);
                    if (departmentCacheObj != null) {
                        realmObjectCopy.realmSet$department(departmentCacheObj);
                    } else {
                        realmObjectCopy.realmSet$department(DepartmentRealmProxy.copyOrUpdate(realm, (DepartmentRealmProxy.DepartmentColumnInfo) realmSchema.a(Department.class), departmentObj, update, cache, flags));
                    }
                }

                RealmList<Person> personsList = object.realmGet$persons();
                if (personsList != null) {
                    // The new row's list is fetched through realmGet$persons, cleared, and then
                    // filled in source order, taking each Person from the cache or copying it.
                    RealmList<Person> personsRealmList = realmObjectCopy.realmGet$persons();
                    personsRealmList.clear();
                    for (int i = 0; i < personsList.size(); i++) {
                        Person personsItem = personsList.get(i);
                        Person cachepersons = (Person) cache.get(personsItem);
                        if (cachepersons != null) {
                            personsRealmList.add(cachepersons);
                        } else {
                            personsRealmList.add(PersonRealmProxy.copyOrUpdate(realm, (PersonRealmProxy.PersonColumnInfo) realmSchema.a(Person.class), personsItem, update, cache, flags));
                        }
                    }
                }

                realmObject = realmObjectCopy;
            }
        }
        // Every branch above assigns realmObject: the cached copy, the proxy for the found row, or
        // the new copy.
        return realmObject;
    }

    /**
     * Writes object into a new row keyed by DeviceAddress and returns the new row key, not a
     * proxy. The cache maps each written source object to its row key as a Long, so it cannot be
     * shared with copyOrUpdate, whose cache holds proxies.
     */
    public static long insert(Realm realm, LockInfo object, HashMap cache) {
        // An object already managed by a realm with the same m.c string is not written again; its
        // existing row key is returned instead.
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null
                && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(LockInfo.class);
        long tableNativePtr = table.f;
        LockInfoColumnInfo columnInfo = (LockInfoColumnInfo) realm.u.a(LockInfo.class);
        long pkColumnIndex = columnInfo.deviceAddressIndex;
        long rowIndex;
        String primaryKeyValue = object.realmGet$DeviceAddress();
        // Null keys are looked up with nativeFindFirstNull, so a second LockInfo with a null
        // DeviceAddress also finds an existing row.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Any existing row with this key ends the insert through Table.C before anything is
        // written. insertOrUpdate is the path that overwrites an existing row.
        if (rowIndex != -1L) {
            // Duplicate primary key
            Table.C(primaryKeyValue);
            throw null;
        }
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The key is cached right after the row exists and before links are followed, so a linked
        // object that leads back here gets this row key instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$SerialNumber = object.realmGet$SerialNumber();
        // A null string is skipped rather than written, which leaves the column as the new row was
        // created. insertOrUpdate writes null explicitly instead.
        if (realmGet$SerialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$SerialNumber, false);
        }
        String realmGet$DeviceName = object.realmGet$DeviceName();
        if (realmGet$DeviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$DeviceName, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeIndex, rowIndex, object.realmGet$DeviceType(), false);
        String realmGet$Description = object.realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$Description, false);
        }
        String realmGet$Location = object.realmGet$Location();
        if (realmGet$Location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$Location, false);
        }
        String realmGet$BattStatus = object.realmGet$BattStatus();
        if (realmGet$BattStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.battStatusIndex, rowIndex, realmGet$BattStatus, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.battLevelIndex, rowIndex, object.realmGet$BattLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.battLowLevelIndex, rowIndex, object.realmGet$BattLowLevel(), false);

        TBDN tbdnObj = object.realmGet$TBDN();
        // A linked TBDN already in the cache reuses its row key; otherwise TBDNProxy.insert writes
        // it, and the returned key is linked. A null link is left unset.
        if (tbdnObj != null) {
            Long cacheTBDNobj = (Long) cache.get(tbdnObj);
            if (cacheTBDNobj == null) {
                cacheTBDNobj = TBDNProxy.insert(realm, tbdnObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tbdnIndex, rowIndex, cacheTBDNobj, false);
        }

        Table.nativeSetLong(tableNativePtr, columnInfo.installationTypeIndex, rowIndex, object.realmGet$InstallationType(), false);
        String realmGet$InstalledFirmwareVersion = object.realmGet$InstalledFirmwareVersion();
        if (realmGet$InstalledFirmwareVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.installedFirmwareVersionIndex, rowIndex, realmGet$InstalledFirmwareVersion, false);
        }
        String realmGet$RecommendedFirmwareVersion = object.realmGet$RecommendedFirmwareVersion();
        if (realmGet$RecommendedFirmwareVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendedFirmwareVersionIndex, rowIndex, realmGet$RecommendedFirmwareVersion, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.holdTimeIndex, rowIndex, object.realmGet$HoldTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.onGoingInstallationIndex, rowIndex, object.realmGet$onGoingInstallation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, object.realmGet$productId(), false);

        Department departmentObj = object.realmGet$department();
        if (departmentObj != null) {
            Long cacheDepartmentobj = (Long) cache.get(departmentObj);
            if (cacheDepartmentobj == null) {
                cacheDepartmentobj = DepartmentRealmProxy.insert(realm, departmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.departmentIndex, rowIndex, cacheDepartmentobj, false);
        }

        // A null persons list leaves the new row's list untouched. Otherwise each element is
        // resolved through the cache or written by PersonRealmProxy.insert, then appended in
        // source order.
        RealmList<Person> personsList = object.realmGet$persons();
        if (personsList != null) {
            OsList personsOsList = new OsList(table.p(rowIndex), columnInfo.personsIndex);
            for (Person personsItem : personsList) {
                Long cachePersonitem = (Long) cache.get(personsItem);
                if (cachePersonitem == null) {
                    cachePersonitem = PersonRealmProxy.insert(realm, personsItem, cache);
                }
                personsOsList.l(cachePersonitem);
            }
        }

        return rowIndex;
    }

    /**
     * Works like insert, but an existing row with the same DeviceAddress is reused and every
     * column is overwritten. Null strings are written as null and null links are removed, so no
     * value from an earlier write survives.
     */
    public static long insertOrUpdate(Realm realm, LockInfo object, HashMap cache) {
        if (object instanceof RealmObjectProxy
                && !RealmObject.isFrozen(object)
                && ((RealmObjectProxy) object).b().e != null
                && ((RealmObjectProxy) object).b().e.m.c.equals(realm.m.c)) {
            return ((RealmObjectProxy) object).b().c.P();
        }
        Table table = realm.u.d(LockInfo.class);
        long tableNativePtr = table.f;
        LockInfoColumnInfo columnInfo = (LockInfoColumnInfo) realm.u.a(LockInfo.class);
        long pkColumnIndex = columnInfo.deviceAddressIndex;
        long rowIndex;
        String primaryKeyValue = object.realmGet$DeviceAddress();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A row is created only when the key is missing; a found row key is kept and written over.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache receives the row key whether the row is new or reused.
        cache.put(object, rowIndex);
        String realmGet$SerialNumber = object.realmGet$SerialNumber();
        if (realmGet$SerialNumber != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, realmGet$SerialNumber, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.serialNumberIndex, rowIndex, false);
        }
        String realmGet$DeviceName = object.realmGet$DeviceName();
        if (realmGet$DeviceName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, realmGet$DeviceName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.deviceNameIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.deviceTypeIndex, rowIndex, object.realmGet$DeviceType(), false);
        String realmGet$Description = object.realmGet$Description();
        if (realmGet$Description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$Description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        // Writing null here, instead of skipping the column, is what removes an old Location from
        // a reused row.
        String realmGet$Location = object.realmGet$Location();
        if (realmGet$Location != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationIndex, rowIndex, realmGet$Location, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationIndex, rowIndex, false);
        }
        String realmGet$BattStatus = object.realmGet$BattStatus();
        if (realmGet$BattStatus != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.battStatusIndex, rowIndex, realmGet$BattStatus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.battStatusIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.battLevelIndex, rowIndex, object.realmGet$BattLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.battLowLevelIndex, rowIndex, object.realmGet$BattLowLevel(), false);

        TBDN tbdnObj = object.realmGet$TBDN();
        if (tbdnObj != null) {
            Long cacheTBDNobj = (Long) cache.get(tbdnObj);
            if (cacheTBDNobj == null) {
                // Linked objects recurse through insertOrUpdate too, never through insert.
                cacheTBDNobj = TBDNProxy.insertOrUpdate(realm, tbdnObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tbdnIndex, rowIndex, cacheTBDNobj, false);
        } else {
            // With no TBDN, any link left from a previous write is removed.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tbdnIndex, rowIndex);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.installationTypeIndex, rowIndex, object.realmGet$InstallationType(), false);
        String realmGet$InstalledFirmwareVersion = object.realmGet$InstalledFirmwareVersion();
        if (realmGet$InstalledFirmwareVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.installedFirmwareVersionIndex, rowIndex, realmGet$InstalledFirmwareVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.installedFirmwareVersionIndex, rowIndex, false);
        }
        String realmGet$RecommendedFirmwareVersion = object.realmGet$RecommendedFirmwareVersion();
        if (realmGet$RecommendedFirmwareVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.recommendedFirmwareVersionIndex, rowIndex, realmGet$RecommendedFirmwareVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.recommendedFirmwareVersionIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.holdTimeIndex, rowIndex, object.realmGet$HoldTime(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.onGoingInstallationIndex, rowIndex, object.realmGet$onGoingInstallation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.productIdIndex, rowIndex, object.realmGet$productId(), false);

        Department departmentObj = object.realmGet$department();
        if (departmentObj != null) {
            Long cacheDepartmentobj = (Long) cache.get(departmentObj);
            if (cacheDepartmentobj == null) {
                cacheDepartmentobj = DepartmentRealmProxy.insertOrUpdate(realm, departmentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.departmentIndex, rowIndex, cacheDepartmentobj, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.departmentIndex, rowIndex);
        }

        // The list is opened for both new and reused rows, and its current length decides how it
        // is rewritten.
        OsList new_persons = new OsList(table.p(rowIndex), columnInfo.personsIndex);
        RealmList<Person> personsList = object.realmGet$persons();
        // Example: a reused row holding 2 persons and a source list of 2 gets both slots
        // overwritten with X. A source list of 3, or of 0 when 2 are stored, empties the list with
        // L and then appends the new keys.
        if (personsList != null && personsList.size() == new_persons.a0()) {
            // Lists of equal length are updated element by element.
            int objectCount = personsList.size();
            for (int i = 0; i < objectCount; i++) {
                Person personsItem = personsList.get(i);
                Long cachePersonitem = (Long) cache.get(personsItem);
                if (cachePersonitem == null) {
                    cachePersonitem = PersonRealmProxy.insertOrUpdate(realm, personsItem, cache);
                }
                new_persons.X(i, cachePersonitem);
            }
        } else {
            // A null persons list ends with an emptied list here, whereas insert leaves the list
            // alone on null.
            new_persons.L();
            if (personsList != null) {
                for (Person personsItem : personsList) {
                    Long cachePersonitem = (Long) cache.get(personsItem);
                    if (cachePersonitem == null) {
                        cachePersonitem = PersonRealmProxy.insertOrUpdate(realm, personsItem, cache);
                    }
                    new_persons.l(cachePersonitem);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Builds a plain LockInfo holding the values of the managed realmObject, copying TBDN,
     * department and persons through their own createDetachedCopy at currentDepth + 1. The cache
     * maps each managed source to a CacheData holding the depth it was copied at and the plain
     * copy.
     */
    public static LockInfo createDetachedCopy(LockInfo realmObject, int currentDepth, HashMap cache) {
        // A null source, such as an empty link passed in by a caller, yields null.
        if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
        LockInfo unmanagedObject;
        // On a first visit the copy is created and cached before any field is read, so a cycle
        // that leads back to this object gets the cached copy instead of recursing.
        if (cachedObject == null) {
            unmanagedObject = new LockInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                // Example: an object cached at depth 2 and met again at depth 2 or 3 is returned
                // unchanged. Met at depth 1, the same copy is refilled below and its recorded
                // depth drops to 1.
                return (LockInfo) cachedObject.b;
            }
            unmanagedObject = (LockInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // The source must be a managed proxy
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).b().e;
        LockInfo unmanagedCopy = unmanagedObject;
        LockInfo realmSource = realmObject;
        // These setters run on the plain LockInfo copy, not on a proxy, so none of the proxy
        // setter rules above apply to them.
        unmanagedCopy.realmSet$DeviceAddress(realmSource.realmGet$DeviceAddress());
        unmanagedCopy.realmSet$SerialNumber(realmSource.realmGet$SerialNumber());
        unmanagedCopy.realmSet$DeviceName(realmSource.realmGet$DeviceName());
        unmanagedCopy.realmSet$DeviceType(realmSource.realmGet$DeviceType());
        unmanagedCopy.realmSet$Description(realmSource.realmGet$Description());
        unmanagedCopy.realmSet$Location(realmSource.realmGet$Location());
        unmanagedCopy.realmSet$BattStatus(realmSource.realmGet$BattStatus());
        unmanagedCopy.realmSet$BattLevel(realmSource.realmGet$BattLevel());
        unmanagedCopy.realmSet$BattLowLevel(realmSource.realmGet$BattLowLevel());

        // Deep copy of tbdn
        unmanagedCopy.realmSet$TBDN(TBDNProxy.createDetachedCopy(realmSource.realmGet$TBDN(), currentDepth + 1, cache));
        unmanagedCopy.realmSet$InstallationType(realmSource.realmGet$InstallationType());
        unmanagedCopy.realmSet$InstalledFirmwareVersion(realmSource.realmGet$InstalledFirmwareVersion());
        unmanagedCopy.realmSet$RecommendedFirmwareVersion(realmSource.realmGet$RecommendedFirmwareVersion());
        unmanagedCopy.realmSet$HoldTime(realmSource.realmGet$HoldTime());
        unmanagedCopy.realmSet$onGoingInstallation(realmSource.realmGet$onGoingInstallation());
        unmanagedCopy.realmSet$productId(realmSource.realmGet$productId());

        // Deep copy of department
        unmanagedCopy.realmSet$department(DepartmentRealmProxy.createDetachedCopy(realmSource.realmGet$department(), currentDepth + 1, cache));

        // Deep copy of persons
        if (currentDepth == Integer.MAX_VALUE) {
            // At the maximum depth the list is set to null instead of being copied.
            unmanagedCopy.realmSet$persons(null);
        } else {
            // The new empty list is attached to the copy before it is filled, so the copy holds
            // the very list the loop adds to.
            RealmList<Person> managedpersonsList = realmSource.realmGet$persons();
            RealmList<Person> unmanagedpersonsList = new RealmList<Person>();
            unmanagedCopy.realmSet$persons(unmanagedpersonsList);
            int nextDepth = currentDepth + 1;
            int size = managedpersonsList.size();
            for (int i = 0; i < size; i++) {
                // Elements are copied one level deeper and added in source order.
                Person item = PersonRealmProxy.createDetachedCopy(managedpersonsList.get(i), nextDepth, cache);
                unmanagedpersonsList.add(item);
            }
        }

        // Returns the cached copy object, the same instance whether it was created or refilled in
        // this call.
        return unmanagedObject;
    }
}
