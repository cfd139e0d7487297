/*
 * Maps the Person model onto rows of the "Person" table and back again. A proxy takes its column
 * positions and its proxyState values from the context object held by BaseRealm.t when a() runs.
 * After that, each getter reads a column at its position in columnInfo. Each setter writes either
 * to proxyState.c or, when proxyState.b is true, through proxyState.c.f() with P() as an argument.
 * The static copyOrUpdate, insert and insertOrUpdate write a Person and every item reachable
 * through its four lists, and they share a cache map so each source object is written once.
 * createDetachedCopy goes the other way and builds plain Person objects down to a depth limit,
 * while createColumnInfo and the static schema block name the same 27 columns and 7 backlinks.
 */
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import app.events.DispatchAdapter;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Relative;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ServiceId;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;

/**
 * Proxy subclass of Person whose fields are read from and written to a stored row through
 * proxyState.c. List and backlink collections are built once per proxy and then reused. Column
 * positions come from columnInfo, so every accessor depends on a() having run first.
 */
public final class PersonRealmProxy extends Person
    implements RealmObjectProxy {

  /**
   * Holds the column position of each persisted Person field, filled by createColumnInfo. A field
   * added here must also be added in c, in createColumnInfo and in the static schema block.
   * Otherwise it stays at 0 and reads the wrong column.
   */
  public static final class PersonColumnInfo extends ColumnInfo {
    /**
     * Position of the ID column. copyOrUpdate, insert and insertOrUpdate search this column for
     * the incoming object's ID, and realmGet$ID reads it, but realmSet$ID never writes to it.
     */
    public long idIndex;
    public long ssnIndex;
    public long alarmCodeIndex;
    public long nameIndex;
    public long firstNameIndex;
    public long lastNameIndex;
    public long phoneNoIndex;
    public long mobilePhoneIndex;
    public long callbackNumberIndex;
    public long healthInformationIndex;
    public long addressIndex;
    /**
     * zipCodeIndex and cityIndex belong to the only two string properties whose setters throw on
     * null. Every other string setter passes null on to A or C.
     */
    public long zipCodeIndex;
    public long cityIndex;
    public long doorCodeIndex;
    public long keyInfoIndex;
    public long routeDescriptionIndex;
    public long rfidIndex;
    /**
     * hasNotesIndex through hasCameraIndex are the five boolean columns. Their getters cast the
     * result of m(...) to boolean, and their setters have no null branch.
     */
    public long hasNotesIndex;
    public long hasRelayIndex;
    public long inactiveIndex;
    public long showOnlyGrantedServicesIndex;
    public long hasCameraIndex;
    /**
     * peripheralsIndex through lssScheduleIndex are list columns. Code here only hands them to
     * p(...), to new OsList(...) or to OsObjectBuilder.C, and never to a single-value read or
     * write.
     */
    public long peripheralsIndex;
    public long relativesIndex;
    public long grantedServicesIndex;
    public long lssScheduleIndex;
    public long rfidSecondIndex;

    /**
     * columnCount is the number of persisted columns. createColumnInfo passes 27, which matches
     * the 27 position fields above.
     */
    public PersonColumnInfo(int columnCount, boolean mutable) {
      super(columnCount, mutable);
    }

    /**
     * Copies all 27 positions from src into dst and only reads src.
     */
    @Override
    public final void c(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts run before any assignment. A ColumnInfo of another type therefore throws
      // ClassCastException while dst is still unchanged.
      PersonColumnInfo src = (PersonColumnInfo) rawSrc;
      PersonColumnInfo dst = (PersonColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.ssnIndex = src.ssnIndex;
      dst.alarmCodeIndex = src.alarmCodeIndex;
      dst.nameIndex = src.nameIndex;
      dst.firstNameIndex = src.firstNameIndex;
      dst.lastNameIndex = src.lastNameIndex;
      dst.phoneNoIndex = src.phoneNoIndex;
      dst.mobilePhoneIndex = src.mobilePhoneIndex;
      dst.callbackNumberIndex = src.callbackNumberIndex;
      dst.healthInformationIndex = src.healthInformationIndex;
      dst.addressIndex = src.addressIndex;
      dst.zipCodeIndex = src.zipCodeIndex;
      dst.cityIndex = src.cityIndex;
      dst.doorCodeIndex = src.doorCodeIndex;
      dst.keyInfoIndex = src.keyInfoIndex;
      dst.routeDescriptionIndex = src.routeDescriptionIndex;
      dst.rfidIndex = src.rfidIndex;
      dst.hasNotesIndex = src.hasNotesIndex;
      dst.hasRelayIndex = src.hasRelayIndex;
      dst.inactiveIndex = src.inactiveIndex;
      dst.showOnlyGrantedServicesIndex = src.showOnlyGrantedServicesIndex;
      dst.hasCameraIndex = src.hasCameraIndex;
      dst.peripheralsIndex = src.peripheralsIndex;
      dst.relativesIndex = src.relativesIndex;
      dst.grantedServicesIndex = src.grantedServicesIndex;
      dst.lssScheduleIndex = src.lssScheduleIndex;
      dst.rfidSecondIndex = src.rfidSecondIndex;
    }
  }

  /**
   * Assigned only in a(), from the context's c value. a() returns early once proxyState is set, so
   * this field is filled once per proxy and stays null if a() has not run.
   */
  public PersonColumnInfo columnInfo;
  /**
   * Created in a(), which then gives it the context's a, b, d and e values as its e, c, f and g
   * fields. equals, hashCode and every accessor dereference it.
   */
  public ProxyState<Person> proxyState;
  /**
   * Cached wrappers for the four list columns. The matching getter builds each one on first use
   * and returns it unchanged after that. No method in this class resets these fields, and the
   * setters reach the list through their own p(...) call rather than through them.
   */
  public RealmList<Peripheral> peripherals;
  public RealmList<Relative> relatives;
  public RealmList<ServiceId> grantedServices;
  public RealmList<LssPlannedShift> lssSchedule;
  /**
   * Cached results for the seven computed properties declared with builder.a in the schema block.
   * Each getter fills its field once with RealmResults.i and returns the same object on later
   * calls.
   */
  public RealmResults<Department> departments;
  public RealmResults<ScheduleVisit> scheduleVisits;
  public RealmResults<LockHistory> lockHistories;
  public RealmResults<Alarm> alarms;
  public RealmResults<LssWorkShift> lssWorkShifts;
  public RealmResults<Visit> visits;
  public RealmResults<LockInfo> locks;

  /**
   * The body reads proxyState, so proxyState must already be set by the time it runs. a() is the
   * only method here that assigns it.
   */
  public PersonRealmProxy() {
    proxyState.b();
  }

  /**
   * Copies columnInfo and four proxyState fields from the context object held by BaseRealm.t.
   * copyOrUpdate fills that context with context.b(...) just before each new PersonRealmProxy()
   * and calls context.a() right after. This method must run between those two calls to receive the
   * intended values. Once proxyState is set, later calls return at once and change nothing.
   */
  @Override
  public final void a() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
    this.columnInfo = (PersonColumnInfo) ((BaseRealm.RealmObjectContext) context).c;

    this.proxyState = new ProxyState<Person>(this);
    // How the four copied values are used below. e receives the g() call made at the start of
    // every getter. c is what getters read and what setters write in their second branch. f gates
    // writes in the proxyState.b branch, and g holds the list names whose setters return without
    // writing.
    this.proxyState.e = ((BaseRealm.RealmObjectContext) context).a;
    this.proxyState.c = ((BaseRealm.RealmObjectContext) context).b;
    this.proxyState.f = ((BaseRealm.RealmObjectContext) context).d;
    this.proxyState.g = ((BaseRealm.RealmObjectContext) context).e;
  }

  /**
   * Gives other code this proxy's state. The list setters and copyOrUpdate call b() on other
   * proxies: they read .e to compare realms and .c.P() to get the value stored into a list.
   */
  @Override
  public final ProxyState<?> b() {
    return proxyState;
  }

  /**
   * Every getter, this one included, calls proxyState.e.g() before reading. The string comes from
   * I(...) on proxyState.c at the position stored in columnInfo.
   */
  @Override
  public final String realmGet$ID() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.idIndex);
  }

  /**
   * This setter writes nothing. With proxyState.b false it throws whatever
   * DispatchAdapter.realmError returns, and with proxyState.b true it returns and drops value. The
   * ID reaches a row only through builder.F in copyOrUpdate or through
   * OsObject.createRowWithPrimaryKey in insert and insertOrUpdate.
   */
  @Override
  public final void realmSet$ID(String value) {
    if (!proxyState.b) {
      // Primary Key
      throw DispatchAdapter.realmError(proxyState.e, "Primary key field 'ID' cannot be changed after object was created.");
    }
  }

  @Override
  public final String realmGet$SSN() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.ssnIndex);
  }

  /**
   * Template for the nullable string setters that follow. With proxyState.b true, nothing happens
   * unless proxyState.f is also true. Then the object from proxyState.c.f() gets A(index, P()) for
   * null or B(index, P(), value) otherwise. With proxyState.b false, proxyState.e.g() runs first
   * and proxyState.c gets C(index) for null or e(index, value). Only this second branch calls
   * proxyState.e.g().
   */
  @Override
  public final void realmSet$SSN(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.ssnIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.ssnIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.ssnIndex);
      } else {
        proxyState.c.e(columnInfo.ssnIndex, value);
      }
    }
  }

  /**
   * May return null. AlarmCode has false as its fourth builder.c argument in the schema block, and
   * its setter passes null through.
   */
  @Override
  public final String realmGet$AlarmCode() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.alarmCodeIndex);
  }

  @Override
  public final void realmSet$AlarmCode(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.alarmCodeIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.alarmCodeIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.alarmCodeIndex);
      } else {
        proxyState.c.e(columnInfo.alarmCodeIndex, value);
      }
    }
  }

  /**
   * Name is a column of its own, apart from FirstName and LastName. No code here derives one from
   * the others or keeps them in step.
   */
  @Override
  public final String realmGet$Name() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.nameIndex);
  }

  @Override
  public final void realmSet$Name(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.nameIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.nameIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.nameIndex);
      } else {
        proxyState.c.e(columnInfo.nameIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$FirstName() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.firstNameIndex);
  }

  @Override
  public final void realmSet$FirstName(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.firstNameIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.firstNameIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.firstNameIndex);
      } else {
        proxyState.c.e(columnInfo.firstNameIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$LastName() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.lastNameIndex);
  }

  @Override
  public final void realmSet$LastName(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.lastNameIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.lastNameIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.lastNameIndex);
      } else {
        proxyState.c.e(columnInfo.lastNameIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$PhoneNo() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.phoneNoIndex);
  }

  @Override
  public final void realmSet$PhoneNo(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.phoneNoIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.phoneNoIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.phoneNoIndex);
      } else {
        proxyState.c.e(columnInfo.phoneNoIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$MobilePhone() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.mobilePhoneIndex);
  }

  @Override
  public final void realmSet$MobilePhone(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.mobilePhoneIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.mobilePhoneIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.mobilePhoneIndex);
      } else {
        proxyState.c.e(columnInfo.mobilePhoneIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$CallbackNumber() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.callbackNumberIndex);
  }

  @Override
  public final void realmSet$CallbackNumber(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.callbackNumberIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.callbackNumberIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.callbackNumberIndex);
      } else {
        proxyState.c.e(columnInfo.callbackNumberIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$HealthInformation() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.healthInformationIndex);
  }

  @Override
  public final void realmSet$HealthInformation(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.healthInformationIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.healthInformationIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.healthInformationIndex);
      } else {
        proxyState.c.e(columnInfo.healthInformationIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$Address() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.addressIndex);
  }

  @Override
  public final void realmSet$Address(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.addressIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.addressIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.addressIndex);
      } else {
        proxyState.c.e(columnInfo.addressIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$ZipCode() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.zipCodeIndex);
  }

  /**
   * Unlike the other string setters, a null value throws IllegalArgumentException in both branches
   * before anything is written. In the proxyState.b branch the proxyState.f test comes first, so
   * with f false even null returns quietly instead of throwing. ZipCode has true as its fourth
   * builder.c argument, which matches this null rule.
   */
  @Override
  public final void realmSet$ZipCode(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'ZipCode' to null.");
      } else {
        proxyState.c.f().B(columnInfo.zipCodeIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        // The throw comes after proxyState.e.g() has already run in this branch but before
        // proxyState.c is touched.
        throw new IllegalArgumentException("Trying to set non-nullable field 'ZipCode' to null.");
      } else {
        proxyState.c.e(columnInfo.zipCodeIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$City() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.cityIndex);
  }

  /**
   * Same null rule as realmSet$ZipCode. Null throws only once the call is past the proxyState.f
   * test, and a non-null value goes through B or e.
   */
  @Override
  public final void realmSet$City(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'City' to null.");
      } else {
        proxyState.c.f().B(columnInfo.cityIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'City' to null.");
      } else {
        proxyState.c.e(columnInfo.cityIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$DoorCode() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.doorCodeIndex);
  }

  @Override
  public final void realmSet$DoorCode(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.doorCodeIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.doorCodeIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.doorCodeIndex);
      } else {
        proxyState.c.e(columnInfo.doorCodeIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$KeyInfo() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.keyInfoIndex);
  }

  @Override
  public final void realmSet$KeyInfo(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.keyInfoIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.keyInfoIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.keyInfoIndex);
      } else {
        proxyState.c.e(columnInfo.keyInfoIndex, value);
      }
    }
  }

  @Override
  public final String realmGet$RouteDescription() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.routeDescriptionIndex);
  }

  @Override
  public final void realmSet$RouteDescription(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.routeDescriptionIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.routeDescriptionIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.routeDescriptionIndex);
      } else {
        proxyState.c.e(columnInfo.routeDescriptionIndex, value);
      }
    }
  }

  /**
   * RFID and RFIDSecond are separate columns with separate accessors. Nothing in this class copies
   * one into the other.
   */
  @Override
  public final String realmGet$RFID() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.rfidIndex);
  }

  @Override
  public final void realmSet$RFID(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.rfidIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.rfidIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.rfidIndex);
      } else {
        proxyState.c.e(columnInfo.rfidIndex, value);
      }
    }
  }

  /**
   * The value from m(...) is cast to boolean. copyOrUpdate, insert and insertOrUpdate write all
   * five boolean columns on every call, because there is no null to skip.
   */
  @Override
  public final boolean realmGet$HasNotes() {
    proxyState.e.g();
    return (boolean) proxyState.c.m(columnInfo.hasNotesIndex);
  }

  /**
   * Boolean setters follow the string pattern without a null case. w is called through
   * proxyState.c.f() when proxyState.b and proxyState.f are both true; otherwise g is called on
   * proxyState.c after proxyState.e.g().
   */
  @Override
  public final void realmSet$HasNotes(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      proxyState.c.f().w(columnInfo.hasNotesIndex, proxyState.c.P(), value);
    } else {
      proxyState.e.g();
      proxyState.c.g(columnInfo.hasNotesIndex, value);
    }
  }

  @Override
  public final boolean realmGet$HasRelay() {
    proxyState.e.g();
    return (boolean) proxyState.c.m(columnInfo.hasRelayIndex);
  }

  @Override
  public final void realmSet$HasRelay(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      proxyState.c.f().w(columnInfo.hasRelayIndex, proxyState.c.P(), value);
    } else {
      proxyState.e.g();
      proxyState.c.g(columnInfo.hasRelayIndex, value);
    }
  }

  @Override
  public final boolean realmGet$Inactive() {
    proxyState.e.g();
    return (boolean) proxyState.c.m(columnInfo.inactiveIndex);
  }

  @Override
  public final void realmSet$Inactive(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      proxyState.c.f().w(columnInfo.inactiveIndex, proxyState.c.P(), value);
    } else {
      proxyState.e.g();
      proxyState.c.g(columnInfo.inactiveIndex, value);
    }
  }

  @Override
  public final boolean realmGet$ShowOnlyGrantedServices() {
    proxyState.e.g();
    return (boolean) proxyState.c.m(columnInfo.showOnlyGrantedServicesIndex);
  }

  @Override
  public final void realmSet$ShowOnlyGrantedServices(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      proxyState.c.f().w(columnInfo.showOnlyGrantedServicesIndex, proxyState.c.P(), value);
    } else {
      proxyState.e.g();
      proxyState.c.g(columnInfo.showOnlyGrantedServicesIndex, value);
    }
  }

  @Override
  public final boolean realmGet$HasCamera() {
    proxyState.e.g();
    return (boolean) proxyState.c.m(columnInfo.hasCameraIndex);
  }

  @Override
  public final void realmSet$HasCamera(boolean value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      proxyState.c.f().w(columnInfo.hasCameraIndex, proxyState.c.P(), value);
    } else {
      proxyState.e.g();
      proxyState.c.g(columnInfo.hasCameraIndex, value);
    }
  }

  /**
   * proxyState.e.g() runs on every call, even when the cached wrapper is returned. The first call
   * wraps the OsList from p(peripheralsIndex) with proxyState.e and Peripheral.class. copyOrUpdate
   * and createDetachedCopy read that same wrapper, and copyOrUpdate's create path fills it.
   */
  @Override
  public final RealmList<Peripheral> realmGet$peripherals() {
    proxyState.e.g();
    if (peripherals != null) {
      return peripherals;
    } else {
      OsList osList = proxyState.c.p(columnInfo.peripheralsIndex);
      peripherals = new RealmList<Peripheral>(proxyState.e, osList, Peripheral.class);
      return peripherals;
    }
  }

  /**
   * Writes value's items into the stored list in order. Unlike the string setters, both branches
   * reach proxyState.e.g() and the write below, unless proxyState.f is false or the name is in
   * proxyState.g. In the branch where proxyState.b is false, value's items are used exactly as
   * given.
   */
  @Override
  public final void realmSet$peripherals(RealmList<Peripheral> value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      // When the field name is in proxyState.g, the assignment is skipped. The string must match
      // the schema name exactly, case included: "peripherals" is lower case, while "Relatives",
      // "GrantedServices" and "LssSchedule" start with a capital.
      if (proxyState.g.contains("peripherals")) {
        return;
      }
      // When k() is false for value, its items are copied into a fresh list, so the caller's list
      // is not altered. Null and managed items pass through, and the rest are replaced by
      // realm.S(item). Unlike the string setters, this branch falls through to the write below
      // instead of returning.
      if (value != null && !value.k()) {
        // The cast requires proxyState.e to be a Realm. realm.S(item) is then called only for
        // items that are neither null nor managed.
        Realm realm = (Realm) ((ProxyState) proxyState).e;
        RealmList<Peripheral> original = value;
        value = new RealmList<Peripheral>();

        for (Peripheral item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.S(item));
          }
        }
      }
    }

    proxyState.e.g();
    // This OsList comes from its own p(...) call. The cached peripherals field is neither read nor
    // updated in this setter.
    OsList osList = proxyState.c.p(columnInfo.peripheralsIndex);
    // When the sizes match, stored entries are overwritten in place by index; otherwise the list
    // is cleared and rebuilt. For example, 3 items into a stored list of 3 give three X calls,
    // while 3 items into a stored list of 2 give L() and then three l calls. A null value leaves
    // the list empty.
    if (value != null && value.size() == osList.a0()) {
      // An empty value against an empty stored list lands here with zero iterations and writes
      // nothing. An empty value against a non-empty stored list goes to the else branch instead,
      // where L() runs and the loop adds nothing.
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        // proxyState.a runs on each item before its row index is read. Every entry has to be a
        // RealmObjectProxy by then, or the cast on the next line throws.
        proxyState.a(linkedObject);
        // X receives the index i and the P() value read from the item's own state, so each entry
        // is matched to the item at the same index in value.
        osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
      }
    } else {
      osList.L();
      if (value == null) {
        return;
      }
      int objects = value.size();
      // Otherwise we add one by one.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        // l is called once per item, in value's order, after the single L() call above.
        osList.l(((RealmObjectProxy) linkedObject).b().c.P());
      }
    }
  }

  /**
   * Same lazy wrapper rule as realmGet$peripherals, applied to relativesIndex with Relative.class.
   */
  @Override
  public final RealmList<Relative> realmGet$Relatives() {
    proxyState.e.g();
    if (relatives != null) {
      return relatives;
    } else {
      OsList osList = proxyState.c.p(columnInfo.relativesIndex);
      relatives = new RealmList<Relative>(proxyState.e, osList, Relative.class);
      return relatives;
    }
  }

  /**
   * Same steps as realmSet$peripherals, for Relative items, with "Relatives" as the name checked
   * against proxyState.g.
   */
  @Override
  public final void realmSet$Relatives(RealmList<Relative> value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (proxyState.g.contains("Relatives")) {
        return;
      }
      if (value != null && !value.k()) {
        Realm realm = (Realm) ((ProxyState) proxyState).e;
        RealmList<Relative> original = value;
        value = new RealmList<Relative>();

        for (Relative item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.S(item));
          }
        }
      }
    }

    proxyState.e.g();
    OsList osList = proxyState.c.p(columnInfo.relativesIndex);
    // Example: setting 2 relatives on a stored list of 2 calls X for index 0 and index 1. Setting
    // null on that same list fails the first test, so L() runs and the method returns without
    // adding anything.
    if (value != null && value.size() == osList.a0()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
      }
    } else {
      osList.L();
      if (value == null) {
        return;
      }
      int objects = value.size();
      // Otherwise we add one by one.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        osList.l(((RealmObjectProxy) linkedObject).b().c.P());
      }
    }
  }

  @Override
  public final RealmList<ServiceId> realmGet$GrantedServices() {
    proxyState.e.g();
    if (grantedServices != null) {
      return grantedServices;
    } else {
      OsList osList = proxyState.c.p(columnInfo.grantedServicesIndex);
      grantedServices = new RealmList<ServiceId>(proxyState.e, osList, ServiceId.class);
      return grantedServices;
    }
  }

  /**
   * Same steps as realmSet$peripherals, for ServiceId items, with "GrantedServices" as the name
   * checked against proxyState.g.
   */
  @Override
  public final void realmSet$GrantedServices(RealmList<ServiceId> value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (proxyState.g.contains("GrantedServices")) {
        return;
      }
      if (value != null && !value.k()) {
        Realm realm = (Realm) ((ProxyState) proxyState).e;
        RealmList<ServiceId> original = value;
        value = new RealmList<ServiceId>();

        for (ServiceId item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.S(item));
          }
        }
      }
    }

    proxyState.e.g();
    OsList osList = proxyState.c.p(columnInfo.grantedServicesIndex);
    if (value != null && value.size() == osList.a0()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
      }
    } else {
      osList.L();
      if (value == null) {
        return;
      }
      int objects = value.size();
      // Otherwise we add one by one.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        osList.l(((RealmObjectProxy) linkedObject).b().c.P());
      }
    }
  }

  @Override
  public final RealmList<LssPlannedShift> realmGet$LssSchedule() {
    proxyState.e.g();
    if (lssSchedule != null) {
      return lssSchedule;
    } else {
      OsList osList = proxyState.c.p(columnInfo.lssScheduleIndex);
      lssSchedule = new RealmList<LssPlannedShift>(proxyState.e, osList, LssPlannedShift.class);
      return lssSchedule;
    }
  }

  /**
   * Same steps again, for LssPlannedShift items, with "LssSchedule" as the name checked against
   * proxyState.g.
   */
  @Override
  public final void realmSet$LssSchedule(RealmList<LssPlannedShift> value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (proxyState.g.contains("LssSchedule")) {
        return;
      }
      if (value != null && !value.k()) {
        Realm realm = (Realm) ((ProxyState) proxyState).e;
        RealmList<LssPlannedShift> original = value;
        value = new RealmList<LssPlannedShift>();

        for (LssPlannedShift item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.S(item));
          }
        }
      }
    }

    proxyState.e.g();
    OsList osList = proxyState.c.p(columnInfo.lssScheduleIndex);
    // Example: 5 shifts given with 5 stored gives five X calls, one per index. 5 given with 0
    // stored fails the size test, so L() runs and then l is called 5 times.
    if (value != null && value.size() == osList.a0()) {
      int objects = value.size();
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        osList.X(i, ((RealmObjectProxy) linkedObject).b().c.P());
      }
    } else {
      osList.L();
      if (value == null) {
        return;
      }
      int objects = value.size();
      // Otherwise we add one by one.
      for (int i = 0; i < objects; i++) {
        RealmModel linkedObject = (RealmModel) value.get(i);
        proxyState.a(linkedObject);
        osList.l(((RealmObjectProxy) linkedObject).b().c.P());
      }
    }
  }

  @Override
  public final String realmGet$RFIDSecond() {
    proxyState.e.g();
    return proxyState.c.I(columnInfo.rfidSecondIndex);
  }

  @Override
  public final void realmSet$RFIDSecond(String value) {
    if (proxyState.b) {
      if (!proxyState.f) return;
      if (value == null) {
        proxyState.c.f().A(columnInfo.rfidSecondIndex, proxyState.c.P());
      } else {
        proxyState.c.f().B(columnInfo.rfidSecondIndex, proxyState.c.P(), value);
      }
    } else {
      proxyState.e.g();
      if (value == null) {
        proxyState.c.C(columnInfo.rfidSecondIndex);
      } else {
        proxyState.c.e(columnInfo.rfidSecondIndex, value);
      }
    }
  }

  /**
   * E() is called on proxyState.c on every call, before the cached field is checked, so it runs
   * even when departments already exists. The results come from RealmResults.i with proxyState.e,
   * proxyState.c, Department.class and "persons", the same class and field that createColumnInfo
   * and the schema block give for "departments".
   */
  @Override
  public final RealmResults<Department> realmGet$departments() {
    proxyState.e.g();
    proxyState.c.E();
    if (departments == null) {
      departments = RealmResults.i(proxyState.e, proxyState.c, Department.class, "persons");
    }
    return departments;
  }

  /**
   * Built the same way, from ScheduleVisit.class. scheduleVisits, lockHistories, alarms and
   * lssWorkShifts all name the lower-case field "person".
   */
  @Override
  public final RealmResults<ScheduleVisit> realmGet$scheduleVisits() {
    proxyState.e.g();
    proxyState.c.E();
    if (scheduleVisits == null) {
      scheduleVisits = RealmResults.i(proxyState.e, proxyState.c, ScheduleVisit.class, "person");
    }
    return scheduleVisits;
  }

  @Override
  public final RealmResults<LockHistory> realmGet$lockHistories() {
    proxyState.e.g();
    proxyState.c.E();
    if (lockHistories == null) {
      lockHistories = RealmResults.i(proxyState.e, proxyState.c, LockHistory.class, "person");
    }
    return lockHistories;
  }

  @Override
  public final RealmResults<Alarm> realmGet$alarms() {
    proxyState.e.g();
    proxyState.c.E();
    if (alarms == null) {
      alarms = RealmResults.i(proxyState.e, proxyState.c, Alarm.class, "person");
    }
    return alarms;
  }

  @Override
  public final RealmResults<LssWorkShift> realmGet$lssWorkShifts() {
    proxyState.e.g();
    proxyState.c.E();
    if (lssWorkShifts == null) {
      lssWorkShifts = RealmResults.i(proxyState.e, proxyState.c, LssWorkShift.class, "person");
    }
    return lssWorkShifts;
  }

  @Override
  public final RealmResults<Visit> realmGet$visits() {
    proxyState.e.g();
    proxyState.c.E();
    if (visits == null) {
      // The source field here is "Persons" with a capital P, unlike "persons" for departments and
      // Locks. All three places that name it must stay identical.
      visits = RealmResults.i(proxyState.e, proxyState.c, Visit.class, "Persons");
    }
    return visits;
  }

  /**
   * Locks is the only backlink getter whose property name starts with a capital. Its source field
   * "persons" matches the one used for departments, not the "Persons" used for visits.
   */
  @Override
  public final RealmResults<LockInfo> realmGet$Locks() {
    proxyState.e.g();
    proxyState.c.E();
    if (locks == null) {
      locks = RealmResults.i(proxyState.e, proxyState.c, LockInfo.class, "persons");
    }
    return locks;
  }

  /**
   * Returns a managed Person for object and records it in cache. The cases are tried in order. A
   * live proxy whose realm has the same m.c is returned as it is, and a cache hit is returned
   * next. With update true and a row matching the ID, that row is overwritten and a new proxy for
   * it is returned. Otherwise a new row is created and its list items are copied one by one.
   * columnInfo must describe realm's Person table, since every staged value uses its positions.
   */
  @SuppressWarnings("cast")
  public static Person copyOrUpdate(Realm realm, PersonColumnInfo columnInfo, Person object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live proxy whose realm has the same path m.c as realm is returned unchanged. Frozen
    // proxies skip this check and are copied like unmanaged objects.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
      final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
      if (cachedProxy.b().e != null) {
        final BaseRealm otherRealm = cachedProxy.b().e;
        // A proxy whose realm has a different l value from realm cannot be copied. This throws
        // before any row is read or written.
        if (otherRealm.l != realm.l) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other" + " threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.m.c.equals(realm.m.c)) {
          return object;
        }
      }
    }
    // Fetched here, before the cache lookup, but used only in the update branch. The create path
    // fetches a context again further down.
    final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
    // cache is keyed by object itself. Passing the same source object twice in one call tree
    // returns the first managed result the second time.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (Person) cachedRealmObject;
    }

    Person realmObject = null;
    boolean canUpdate = update;
    // With update set, the row is looked up by ID, and a null ID searches for a null key. When no
    // row matches (-1), canUpdate becomes false and the create path below runs instead.
    if (canUpdate) {
      // realm.u.d(Person.class) gives the Table searched here, and its f value is what the native
      // lookups receive.
      Table table = realm.u.d(Person.class);
      long pkColumnIndex = columnInfo.idIndex;
      String value = object.realmGet$ID();
      long rowIndex;
      if (value == null) {
        rowIndex = Table.nativeFindFirstNull(table.f, pkColumnIndex);
      } else {
        rowIndex = Table.nativeFindFirstString(table.f, pkColumnIndex, value);
      }
      if (rowIndex == -1L) {
        realmObject = null;
        canUpdate = false;
      } else {
        // The context is cleared in finally, so a constructor that throws does not leave it set
        // for the next proxy on this thread. The proxy is cached before any list is copied, so a
        // list item that links back to this Person resolves to it instead of recursing.
        try {
          // The new proxy receives table.p(rowIndex), which is the row just found, together with
          // the columnInfo parameter.
          context.b(realm, table.p(rowIndex), columnInfo, false, Collections.<String> emptyList());
          realmObject = new PersonRealmProxy();
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          context.a();
        }
      }
    }

    Person result;
    // Update path: every field, the four lists included, is staged in one builder and written onto
    // the existing row by N(). A null source list is staged as an empty list, which clears the
    // stored one. Relatives go through RelativeRealmProxy.copy, while the other three lists go
    // through copyOrUpdate.
    if (canUpdate) {
      Table table = realm.u.d(Person.class);
      // flags goes to this builder unchanged and is also passed to every item copy below.
      OsObjectBuilder builder = new OsObjectBuilder(table, flags);

      // Add all non-"object reference" fields
      builder.F(columnInfo.idIndex, object.realmGet$ID());
      builder.F(columnInfo.ssnIndex, object.realmGet$SSN());
      builder.F(columnInfo.alarmCodeIndex, object.realmGet$AlarmCode());
      builder.F(columnInfo.nameIndex, object.realmGet$Name());
      builder.F(columnInfo.firstNameIndex, object.realmGet$FirstName());
      builder.F(columnInfo.lastNameIndex, object.realmGet$LastName());
      builder.F(columnInfo.phoneNoIndex, object.realmGet$PhoneNo());
      builder.F(columnInfo.mobilePhoneIndex, object.realmGet$MobilePhone());
      builder.F(columnInfo.callbackNumberIndex, object.realmGet$CallbackNumber());
      builder.F(columnInfo.healthInformationIndex, object.realmGet$HealthInformation());
      builder.F(columnInfo.addressIndex, object.realmGet$Address());
      builder.F(columnInfo.zipCodeIndex, object.realmGet$ZipCode());
      builder.F(columnInfo.cityIndex, object.realmGet$City());
      builder.F(columnInfo.doorCodeIndex, object.realmGet$DoorCode());
      builder.F(columnInfo.keyInfoIndex, object.realmGet$KeyInfo());
      builder.F(columnInfo.routeDescriptionIndex, object.realmGet$RouteDescription());
      builder.F(columnInfo.rfidIndex, object.realmGet$RFID());
      // Booleans are staged with builder.a, strings with builder.F and lists with builder.C. A
      // null string from object is staged as null.
      builder.a(columnInfo.hasNotesIndex, object.realmGet$HasNotes());
      builder.a(columnInfo.hasRelayIndex, object.realmGet$HasRelay());
      builder.a(columnInfo.inactiveIndex, object.realmGet$Inactive());
      builder.a(columnInfo.showOnlyGrantedServicesIndex, object.realmGet$ShowOnlyGrantedServices());
      builder.a(columnInfo.hasCameraIndex, object.realmGet$HasCamera());
      RealmList<Peripheral> peripheralsList = object.realmGet$peripherals();
      RealmSchema schemaCache = realm.u;
      if (peripheralsList != null) {
        RealmList<Peripheral> peripheralsManagedCopy = new RealmList<Peripheral>();
        for (int i = 0; i < peripheralsList.size(); i++) {
          Peripheral peripheralsItem = peripheralsList.get(i);
          // Items copied earlier in this call tree, such as a Peripheral shared with another
          // Person, come back from cache. The rest go through PeripheralRealmProxy.copyOrUpdate
          // with the same cache and flags.
          Peripheral cacheperipherals = (Peripheral) cache.get(peripheralsItem);
          if (cacheperipherals != null) {
            peripheralsManagedCopy.add(cacheperipherals);
          } else {
            PeripheralRealmProxy.PeripheralColumnInfo peripheralColumnInfo = (PeripheralRealmProxy.PeripheralColumnInfo) schemaCache.a(Peripheral.class);
            peripheralsManagedCopy.add(PeripheralRealmProxy.copyOrUpdate(realm, peripheralColumnInfo, peripheralsItem, cache, flags));
          }
        }
        builder.C(columnInfo.peripheralsIndex, peripheralsManagedCopy);
      } else {
        builder.C(columnInfo.peripheralsIndex, new RealmList<Peripheral>());
      }
      RealmList<Relative> RelativesList = object.realmGet$Relatives();
      if (RelativesList != null) {
        RealmList<Relative> RelativesManagedCopy = new RealmList<Relative>();
        for (int i = 0; i < RelativesList.size(); i++) {
          Relative RelativesItem = RelativesList.get(i);
          Relative cacheRelatives = (Relative) cache.get(RelativesItem);
          if (cacheRelatives != null) {
            RelativesManagedCopy.add(cacheRelatives);
          } else {
            RelativeRealmProxy.RelativeColumnInfo relativeColumnInfo = (RelativeRealmProxy.RelativeColumnInfo) schemaCache.a(Relative.class);
            RelativesManagedCopy.add(RelativeRealmProxy.copy(realm, relativeColumnInfo, RelativesItem, cache, flags));
          }
        }
        builder.C(columnInfo.relativesIndex, RelativesManagedCopy);
      } else {
        builder.C(columnInfo.relativesIndex, new RealmList<Relative>());
      }
      RealmList<ServiceId> GrantedServicesList = object.realmGet$GrantedServices();
      if (GrantedServicesList != null) {
        RealmList<ServiceId> GrantedServicesManagedCopy = new RealmList<ServiceId>();
        for (int i = 0; i < GrantedServicesList.size(); i++) {
          ServiceId GrantedServicesItem = GrantedServicesList.get(i);
          ServiceId cacheGrantedServices = (ServiceId) cache.get(GrantedServicesItem);
          if (cacheGrantedServices != null) {
            GrantedServicesManagedCopy.add(cacheGrantedServices);
          } else {
            ServiceIdRealmProxy.ServiceIdColumnInfo serviceIdColumnInfo = (ServiceIdRealmProxy.ServiceIdColumnInfo) schemaCache.a(ServiceId.class);
            GrantedServicesManagedCopy.add(ServiceIdRealmProxy.copyOrUpdate(realm, serviceIdColumnInfo, GrantedServicesItem, cache, flags));
          }
        }
        builder.C(columnInfo.grantedServicesIndex, GrantedServicesManagedCopy);
      } else {
        builder.C(columnInfo.grantedServicesIndex, new RealmList<ServiceId>());
      }
      RealmList<LssPlannedShift> LssScheduleList = object.realmGet$LssSchedule();
      if (LssScheduleList != null) {
        RealmList<LssPlannedShift> LssScheduleManagedCopy = new RealmList<LssPlannedShift>();
        for (int i = 0; i < LssScheduleList.size(); i++) {
          LssPlannedShift LssScheduleItem = LssScheduleList.get(i);
          LssPlannedShift cacheLssSchedule = (LssPlannedShift) cache.get(LssScheduleItem);
          if (cacheLssSchedule != null) {
            LssScheduleManagedCopy.add(cacheLssSchedule);
          } else {
            LssPlannedShiftRealmProxy.LssPlannedShiftColumnInfo lssPlannedShiftColumnInfo = (LssPlannedShiftRealmProxy.LssPlannedShiftColumnInfo) schemaCache.a(LssPlannedShift.class);
            LssScheduleManagedCopy.add(LssPlannedShiftRealmProxy.copyOrUpdate(realm, lssPlannedShiftColumnInfo, LssScheduleItem, cache, flags));
          }
        }
        builder.C(columnInfo.lssScheduleIndex, LssScheduleManagedCopy);
      } else {
        builder.C(columnInfo.lssScheduleIndex, new RealmList<LssPlannedShift>());
      }
      // RFIDSecond is staged after the lists. That makes 22 plain columns, 4 lists and this one,
      // so all 27 columns are in the builder before N() runs.
      builder.F(columnInfo.rfidSecondIndex, object.realmGet$RFIDSecond());

      builder.N();
      // realmObject is the proxy made for the matched row and already stored in cache. Callers get
      // that proxy, not object.
      result = realmObject;
    } else {
      RealmObjectProxy cachedCopy = cache.get(object);
      if (cachedCopy != null) {
        result = (Person) cachedCopy;
      } else {
        // New-row path. The 23 non-list columns are staged first, and the row is created by
        // builder.I() before any list is touched.
        Table table = realm.u.d(Person.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.F(columnInfo.idIndex, object.realmGet$ID());
        builder.F(columnInfo.ssnIndex, object.realmGet$SSN());
        builder.F(columnInfo.alarmCodeIndex, object.realmGet$AlarmCode());
        builder.F(columnInfo.nameIndex, object.realmGet$Name());
        builder.F(columnInfo.firstNameIndex, object.realmGet$FirstName());
        builder.F(columnInfo.lastNameIndex, object.realmGet$LastName());
        builder.F(columnInfo.phoneNoIndex, object.realmGet$PhoneNo());
        builder.F(columnInfo.mobilePhoneIndex, object.realmGet$MobilePhone());
        builder.F(columnInfo.callbackNumberIndex, object.realmGet$CallbackNumber());
        builder.F(columnInfo.healthInformationIndex, object.realmGet$HealthInformation());
        builder.F(columnInfo.addressIndex, object.realmGet$Address());
        builder.F(columnInfo.zipCodeIndex, object.realmGet$ZipCode());
        builder.F(columnInfo.cityIndex, object.realmGet$City());
        builder.F(columnInfo.doorCodeIndex, object.realmGet$DoorCode());
        builder.F(columnInfo.keyInfoIndex, object.realmGet$KeyInfo());
        builder.F(columnInfo.routeDescriptionIndex, object.realmGet$RouteDescription());
        builder.F(columnInfo.rfidIndex, object.realmGet$RFID());
        builder.a(columnInfo.hasNotesIndex, object.realmGet$HasNotes());
        builder.a(columnInfo.hasRelayIndex, object.realmGet$HasRelay());
        builder.a(columnInfo.inactiveIndex, object.realmGet$Inactive());
        builder.a(columnInfo.showOnlyGrantedServicesIndex, object.realmGet$ShowOnlyGrantedServices());
        builder.a(columnInfo.hasCameraIndex, object.realmGet$HasCamera());
        // Here RFIDSecond is staged with the other non-list columns, unlike the update path, where
        // it follows the lists.
        builder.F(columnInfo.rfidSecondIndex, object.realmGet$RFIDSecond());

        // Create the underlying object and cache it before setting any object/objectlist references
        UncheckedRow row = builder.I();
        BaseRealm.RealmObjectContext rowContext = (BaseRealm.RealmObjectContext) BaseRealm.t.get();
        final RealmSchema schemaCache = realm.u;
        // The new proxy gets its column info from schemaCache.a(Person.class), not from the
        // columnInfo parameter used for staging above.
        rowContext.b(realm, row, schemaCache.a(Person.class), false, Collections.<String> emptyList());
        PersonRealmProxy realmObjectCopy = new PersonRealmProxy();
        result = realmObjectCopy;
        rowContext.a();
        // Caching here, before the lists, means an item further down that refers back to this
        // Person finds realmObjectCopy instead of starting another copy.
        cache.put(object, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<Peripheral> peripheralsList = object.realmGet$peripherals();
        // A list is filled only when the source list is non-null; a null source list leaves the
        // new row's list as created. Each target list is cleared first and then rebuilt from
        // cached or recursively copied items.
        if (peripheralsList != null) {
          // Filling goes through realmObjectCopy's own getter, so the wrapper cached on the new
          // proxy is the list that receives the items. clear() is called on it first.
          RealmList<Peripheral> peripheralsRealmList = realmObjectCopy.realmGet$peripherals();
          peripheralsRealmList.clear();
          for (int i = 0; i < peripheralsList.size(); i++) {
            Peripheral peripheralsItem = peripheralsList.get(i);
            Peripheral cacheperipherals = (Peripheral) cache.get(peripheralsItem);
            if (cacheperipherals != null) {
              peripheralsRealmList.add(cacheperipherals);
            } else {
              PeripheralRealmProxy.PeripheralColumnInfo peripheralColumnInfo = (PeripheralRealmProxy.PeripheralColumnInfo) schemaCache.a(Peripheral.class);
              peripheralsRealmList.add(PeripheralRealmProxy.copyOrUpdate(realm, peripheralColumnInfo, peripheralsItem, cache, flags));
            }
          }
        }

        RealmList<Relative> RelativesList = object.realmGet$Relatives();
        if (RelativesList != null) {
          RealmList<Relative> RelativesRealmList = realmObjectCopy.realmGet$Relatives();
          RelativesRealmList.clear();
          for (int i = 0; i < RelativesList.size(); i++) {
            Relative RelativesItem = RelativesList.get(i);
            Relative cacheRelatives = (Relative) cache.get(RelativesItem);
            if (cacheRelatives != null) {
              RelativesRealmList.add(cacheRelatives);
            } else {
              RelativeRealmProxy.RelativeColumnInfo relativeColumnInfo = (RelativeRealmProxy.RelativeColumnInfo) schemaCache.a(Relative.class);
              RelativesRealmList.add(RelativeRealmProxy.copy(realm, relativeColumnInfo, RelativesItem, cache, flags));
            }
          }
        }

        RealmList<ServiceId> GrantedServicesList = object.realmGet$GrantedServices();
        if (GrantedServicesList != null) {
          RealmList<ServiceId> GrantedServicesRealmList = realmObjectCopy.realmGet$GrantedServices();
          GrantedServicesRealmList.clear();
          for (int i = 0; i < GrantedServicesList.size(); i++) {
            ServiceId GrantedServicesItem = GrantedServicesList.get(i);
            ServiceId cacheGrantedServices = (ServiceId) cache.get(GrantedServicesItem);
            if (cacheGrantedServices != null) {
              GrantedServicesRealmList.add(cacheGrantedServices);
            } else {
              ServiceIdRealmProxy.ServiceIdColumnInfo serviceIdColumnInfo = (ServiceIdRealmProxy.ServiceIdColumnInfo) schemaCache.a(ServiceId.class);
              GrantedServicesRealmList.add(ServiceIdRealmProxy.copyOrUpdate(realm, serviceIdColumnInfo, GrantedServicesItem, cache, flags));
            }
          }
        }

        RealmList<LssPlannedShift> LssScheduleList = object.realmGet$LssSchedule();
        if (LssScheduleList != null) {
          RealmList<LssPlannedShift> LssScheduleRealmList = realmObjectCopy.realmGet$LssSchedule();
          LssScheduleRealmList.clear();
          for (int i = 0; i < LssScheduleList.size(); i++) {
            LssPlannedShift LssScheduleItem = LssScheduleList.get(i);
            LssPlannedShift cacheLssSchedule = (LssPlannedShift) cache.get(LssScheduleItem);
            if (cacheLssSchedule != null) {
              LssScheduleRealmList.add(cacheLssSchedule);
            } else {
              LssScheduleRealmList.add(LssPlannedShiftRealmProxy.copyOrUpdate(realm, (LssPlannedShiftRealmProxy.LssPlannedShiftColumnInfo) schemaCache.a(LssPlannedShift.class), LssScheduleItem, cache, flags));
            }
          }
        }
      }
    }

    // result is the update-path proxy, a cached copy or the new realmObjectCopy. object itself is
    // returned only from the same-realm check at the top.
    return result;
  }

  /**
   * Builds the column positions for table "Person" from schemaInfo. The 27 passed to the
   * constructor must equal the number of b(...) calls, and the seven a(...) calls register the
   * backlinks. Every name must match the static schema block, case included.
   */
  public static PersonColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    // 27 must also equal the number of position fields in PersonColumnInfo and the 27 passed to
    // OsObjectSchemaInfo.Builder in the static block.
    PersonColumnInfo columnInfo = new PersonColumnInfo(27, true);
    // "Person" is the same table name that the static block gives to its Builder.
    OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Person");
    columnInfo.idIndex = columnInfo.b("ID", "ID", objectSchemaInfo);
    columnInfo.ssnIndex = columnInfo.b("SSN", "SSN", objectSchemaInfo);
    columnInfo.alarmCodeIndex = columnInfo.b("AlarmCode", "AlarmCode", objectSchemaInfo);
    columnInfo.nameIndex = columnInfo.b("Name", "Name", objectSchemaInfo);
    columnInfo.firstNameIndex = columnInfo.b("FirstName", "FirstName", objectSchemaInfo);
    columnInfo.lastNameIndex = columnInfo.b("LastName", "LastName", objectSchemaInfo);
    columnInfo.phoneNoIndex = columnInfo.b("PhoneNo", "PhoneNo", objectSchemaInfo);
    columnInfo.mobilePhoneIndex = columnInfo.b("MobilePhone", "MobilePhone", objectSchemaInfo);
    columnInfo.callbackNumberIndex = columnInfo.b("CallbackNumber", "CallbackNumber", objectSchemaInfo);
    columnInfo.healthInformationIndex = columnInfo.b("HealthInformation", "HealthInformation", objectSchemaInfo);
    columnInfo.addressIndex = columnInfo.b("Address", "Address", objectSchemaInfo);
    columnInfo.zipCodeIndex = columnInfo.b("ZipCode", "ZipCode", objectSchemaInfo);
    columnInfo.cityIndex = columnInfo.b("City", "City", objectSchemaInfo);
    columnInfo.doorCodeIndex = columnInfo.b("DoorCode", "DoorCode", objectSchemaInfo);
    columnInfo.keyInfoIndex = columnInfo.b("KeyInfo", "KeyInfo", objectSchemaInfo);
    columnInfo.routeDescriptionIndex = columnInfo.b("RouteDescription", "RouteDescription", objectSchemaInfo);
    columnInfo.rfidIndex = columnInfo.b("RFID", "RFID", objectSchemaInfo);
    columnInfo.hasNotesIndex = columnInfo.b("HasNotes", "HasNotes", objectSchemaInfo);
    columnInfo.hasRelayIndex = columnInfo.b("HasRelay", "HasRelay", objectSchemaInfo);
    columnInfo.inactiveIndex = columnInfo.b("Inactive", "Inactive", objectSchemaInfo);
    columnInfo.showOnlyGrantedServicesIndex = columnInfo.b("ShowOnlyGrantedServices", "ShowOnlyGrantedServices", objectSchemaInfo);
    columnInfo.hasCameraIndex = columnInfo.b("HasCamera", "HasCamera", objectSchemaInfo);
    // List columns are registered with b(...) just like the other columns. The LIST type appears
    // only in the static schema block.
    columnInfo.peripheralsIndex = columnInfo.b("peripherals", "peripherals", objectSchemaInfo);
    columnInfo.relativesIndex = columnInfo.b("Relatives", "Relatives", objectSchemaInfo);
    columnInfo.grantedServicesIndex = columnInfo.b("GrantedServices", "GrantedServices", objectSchemaInfo);
    columnInfo.lssScheduleIndex = columnInfo.b("LssSchedule", "LssSchedule", objectSchemaInfo);
    columnInfo.rfidSecondIndex = columnInfo.b("RFIDSecond", "RFIDSecond", objectSchemaInfo);
    // The three strings repeat the static block's builder.a arguments one for one. The last two
    // match the class and field that each backlink getter passes to RealmResults.i.
    columnInfo.a(schemaInfo, "departments", "Department", "persons");
    columnInfo.a(schemaInfo, "scheduleVisits", "ScheduleVisit", "person");
    columnInfo.a(schemaInfo, "lockHistories", "LockHistory", "person");
    columnInfo.a(schemaInfo, "alarms", "Alarm", "person");
    columnInfo.a(schemaInfo, "lssWorkShifts", "LssWorkShift", "person");
    columnInfo.a(schemaInfo, "visits", "Visit", "Persons");
    columnInfo.a(schemaInfo, "Locks", "LockInfo", "persons");
    return columnInfo;
  }

  /**
   * Writes object as a row without building proxies and returns its row index. A live proxy in a
   * realm with the same path returns its own row index and writes nothing. cache maps each written
   * object to its row index, so shared or cyclic references are inserted once.
   */
  public static long insert(Realm realm, Person object, HashMap<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy)object).b().e != null
        && ((RealmObjectProxy)object).b().e.m.c.equals(realm.m.c)) {
      return ((RealmObjectProxy)object).b().c.P();
    }
    Table table = realm.u.d(Person.class);
    long tableNativePtr = table.f;
    // Positions come from realm.u here, not from a parameter as in copyOrUpdate, so insert needs
    // no column info from its caller.
    PersonColumnInfo columnInfo = (PersonColumnInfo) realm.u.a(Person.class);
    long pkColumnIndex = columnInfo.idIndex;
    String value = object.realmGet$ID();
    long rowIndex;
    // A null ID is searched with nativeFindFirstNull instead of the string search, the same split
    // that copyOrUpdate and insertOrUpdate use.
    if (value == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
    }
    // With no row for this ID, a new one is created with the key. A matching row leads to
    // Table.C(value) instead of a second row.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
    } else {
      Table.C(value);
    }
    // The object is cached before any list is written, so a list item linking back here gets this
    // row index instead of inserting again.
    cache.put(object, rowIndex);
    String realmGet$SSN = object.realmGet$SSN();
    // Null strings are skipped, so the column keeps whatever the row already holds. insertOrUpdate
    // writes null instead.
    if (realmGet$SSN != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ssnIndex, rowIndex, realmGet$SSN, false);
    }
    String realmGet$AlarmCode = object.realmGet$AlarmCode();
    if (realmGet$AlarmCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.alarmCodeIndex, rowIndex, realmGet$AlarmCode, false);
    }
    String realmGet$Name = object.realmGet$Name();
    if (realmGet$Name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$Name, false);
    }
    String realmGet$FirstName = object.realmGet$FirstName();
    if (realmGet$FirstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$FirstName, false);
    }
    String realmGet$LastName = object.realmGet$LastName();
    if (realmGet$LastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$LastName, false);
    }
    String realmGet$PhoneNo = object.realmGet$PhoneNo();
    if (realmGet$PhoneNo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.phoneNoIndex, rowIndex, realmGet$PhoneNo, false);
    }
    String realmGet$MobilePhone = object.realmGet$MobilePhone();
    if (realmGet$MobilePhone != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobilePhoneIndex, rowIndex, realmGet$MobilePhone, false);
    }
    String realmGet$CallbackNumber = object.realmGet$CallbackNumber();
    if (realmGet$CallbackNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.callbackNumberIndex, rowIndex, realmGet$CallbackNumber, false);
    }
    String realmGet$HealthInformation = object.realmGet$HealthInformation();
    if (realmGet$HealthInformation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.healthInformationIndex, rowIndex, realmGet$HealthInformation, false);
    }
    String realmGet$Address = object.realmGet$Address();
    if (realmGet$Address != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$Address, false);
    }
    String realmGet$ZipCode = object.realmGet$ZipCode();
    if (realmGet$ZipCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zipCodeIndex, rowIndex, realmGet$ZipCode, false);
    }
    String realmGet$City = object.realmGet$City();
    if (realmGet$City != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$City, false);
    }
    String realmGet$DoorCode = object.realmGet$DoorCode();
    if (realmGet$DoorCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.doorCodeIndex, rowIndex, realmGet$DoorCode, false);
    }
    String realmGet$KeyInfo = object.realmGet$KeyInfo();
    if (realmGet$KeyInfo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyInfoIndex, rowIndex, realmGet$KeyInfo, false);
    }
    String realmGet$RouteDescription = object.realmGet$RouteDescription();
    if (realmGet$RouteDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.routeDescriptionIndex, rowIndex, realmGet$RouteDescription, false);
    }
    String realmGet$RFID = object.realmGet$RFID();
    if (realmGet$RFID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rfidIndex, rowIndex, realmGet$RFID, false);
    }
    boolean realmGet$HasNotes = object.realmGet$HasNotes();
    // The five booleans are written with nativeSetBoolean on every call, whatever their value.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNotesIndex, rowIndex, realmGet$HasNotes, false);
    boolean realmGet$HasRelay = object.realmGet$HasRelay();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRelayIndex, rowIndex, realmGet$HasRelay, false);
    boolean realmGet$Inactive = object.realmGet$Inactive();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.inactiveIndex, rowIndex, realmGet$Inactive, false);
    boolean realmGet$ShowOnlyGrantedServices = object.realmGet$ShowOnlyGrantedServices();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.showOnlyGrantedServicesIndex, rowIndex, realmGet$ShowOnlyGrantedServices, false);
    boolean realmGet$HasCamera = object.realmGet$HasCamera();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCameraIndex, rowIndex, realmGet$HasCamera, false);

    RealmList<Peripheral> peripheralsList = object.realmGet$peripherals();
    // Items are appended to this row's list, and a null source list leaves it untouched. Items not
    // yet in cache are inserted first, recursively, and their row index is used.
    if (peripheralsList != null) {
      // The OsList is built on table.p(rowIndex) for this column. Each entry gets the row index
      // that cache or the recursive insert gives for its item.
      OsList peripheralsOsList = new OsList(table.p(rowIndex), columnInfo.peripheralsIndex);
      for (Peripheral peripheralsItem : peripheralsList) {
        Long cacheItemIndexperipherals = cache.get(peripheralsItem);
        if (cacheItemIndexperipherals == null) {
          // The row index returned by the recursive insert is used directly. Items met later that
          // are already in cache skip this call.
          cacheItemIndexperipherals = PeripheralRealmProxy.insert(realm, peripheralsItem, cache);
        }
        peripheralsOsList.l(cacheItemIndexperipherals);
      }
    }

    RealmList<Relative> RelativesList = object.realmGet$Relatives();
    if (RelativesList != null) {
      OsList RelativesOsList = new OsList(table.p(rowIndex), columnInfo.relativesIndex);
      for (Relative RelativesItem : RelativesList) {
        Long cacheItemIndexRelatives = cache.get(RelativesItem);
        if (cacheItemIndexRelatives == null) {
          cacheItemIndexRelatives = RelativeRealmProxy.insert(realm, RelativesItem, cache);
        }
        RelativesOsList.l(cacheItemIndexRelatives);
      }
    }

    RealmList<ServiceId> GrantedServicesList = object.realmGet$GrantedServices();
    if (GrantedServicesList != null) {
      OsList GrantedServicesOsList = new OsList(table.p(rowIndex), columnInfo.grantedServicesIndex);
      for (ServiceId GrantedServicesItem : GrantedServicesList) {
        Long cacheItemIndexGrantedServices = cache.get(GrantedServicesItem);
        if (cacheItemIndexGrantedServices == null) {
          cacheItemIndexGrantedServices = ServiceIdRealmProxy.insert(realm, GrantedServicesItem, cache);
        }
        GrantedServicesOsList.l(cacheItemIndexGrantedServices);
      }
    }

    RealmList<LssPlannedShift> LssScheduleList = object.realmGet$LssSchedule();
    if (LssScheduleList != null) {
      OsList LssScheduleOsList = new OsList(table.p(rowIndex), columnInfo.lssScheduleIndex);
      for (LssPlannedShift LssScheduleItem : LssScheduleList) {
        Long cacheItemIndexLssSchedule = cache.get(LssScheduleItem);
        if (cacheItemIndexLssSchedule == null) {
          cacheItemIndexLssSchedule = LssPlannedShiftRealmProxy.insert(realm, LssScheduleItem, cache);
        }
        LssScheduleOsList.l(cacheItemIndexLssSchedule);
      }
    }
    // RFIDSecond follows the lists here too, and like the other strings it is skipped when null.
    String realmGet$RFIDSecond = object.realmGet$RFIDSecond();
    if (realmGet$RFIDSecond != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rfidSecondIndex, rowIndex, realmGet$RFIDSecond, false);
    }
    // This is the same row index that was stored in cache for object above.
    return rowIndex;
  }

  /**
   * Same as insert, but a matching row is overwritten rather than passed to Table.C. Every string
   * column is written, with null clearing the stored value, so the row ends up matching object
   * field by field.
   */
  public static long insertOrUpdate(Realm realm, Person object, HashMap<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)
        && ((RealmObjectProxy)object).b().e != null
        && ((RealmObjectProxy)object).b().e.m.c.equals(realm.m.c)) {
      return ((RealmObjectProxy)object).b().c.P();
    }
    Table table = realm.u.d(Person.class);
    long tableNativePtr = table.f;
    PersonColumnInfo columnInfo = (PersonColumnInfo) realm.u.a(Person.class);
    long pkColumnIndex = columnInfo.idIndex;
    String value = object.realmGet$ID();
    long rowIndex;
    if (value == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, value);
    }
    // With no else branch, a matching row is reused, and every column below is rewritten on it.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, value);
    }
    cache.put(object, rowIndex);
    String realmGet$SSN = object.realmGet$SSN();
    if (realmGet$SSN != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ssnIndex, rowIndex, realmGet$SSN, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ssnIndex, rowIndex, false);
    }
    String realmGet$AlarmCode = object.realmGet$AlarmCode();
    if (realmGet$AlarmCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.alarmCodeIndex, rowIndex, realmGet$AlarmCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.alarmCodeIndex, rowIndex, false);
    }
    String realmGet$Name = object.realmGet$Name();
    if (realmGet$Name != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$Name, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
    }
    String realmGet$FirstName = object.realmGet$FirstName();
    if (realmGet$FirstName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.firstNameIndex, rowIndex, realmGet$FirstName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.firstNameIndex, rowIndex, false);
    }
    String realmGet$LastName = object.realmGet$LastName();
    if (realmGet$LastName != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.lastNameIndex, rowIndex, realmGet$LastName, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.lastNameIndex, rowIndex, false);
    }
    String realmGet$PhoneNo = object.realmGet$PhoneNo();
    if (realmGet$PhoneNo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.phoneNoIndex, rowIndex, realmGet$PhoneNo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.phoneNoIndex, rowIndex, false);
    }
    String realmGet$MobilePhone = object.realmGet$MobilePhone();
    if (realmGet$MobilePhone != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.mobilePhoneIndex, rowIndex, realmGet$MobilePhone, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.mobilePhoneIndex, rowIndex, false);
    }
    String realmGet$CallbackNumber = object.realmGet$CallbackNumber();
    if (realmGet$CallbackNumber != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.callbackNumberIndex, rowIndex, realmGet$CallbackNumber, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.callbackNumberIndex, rowIndex, false);
    }
    String realmGet$HealthInformation = object.realmGet$HealthInformation();
    if (realmGet$HealthInformation != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.healthInformationIndex, rowIndex, realmGet$HealthInformation, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.healthInformationIndex, rowIndex, false);
    }
    String realmGet$Address = object.realmGet$Address();
    if (realmGet$Address != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.addressIndex, rowIndex, realmGet$Address, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.addressIndex, rowIndex, false);
    }
    String realmGet$ZipCode = object.realmGet$ZipCode();
    if (realmGet$ZipCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.zipCodeIndex, rowIndex, realmGet$ZipCode, false);
    } else {
      // ZipCode, like City, takes the nativeSetNull branch for a null value here. The
      // IllegalArgumentException check exists only in their proxy setters.
      Table.nativeSetNull(tableNativePtr, columnInfo.zipCodeIndex, rowIndex, false);
    }
    String realmGet$City = object.realmGet$City();
    if (realmGet$City != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityIndex, rowIndex, realmGet$City, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityIndex, rowIndex, false);
    }
    String realmGet$DoorCode = object.realmGet$DoorCode();
    if (realmGet$DoorCode != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.doorCodeIndex, rowIndex, realmGet$DoorCode, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.doorCodeIndex, rowIndex, false);
    }
    String realmGet$KeyInfo = object.realmGet$KeyInfo();
    if (realmGet$KeyInfo != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyInfoIndex, rowIndex, realmGet$KeyInfo, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.keyInfoIndex, rowIndex, false);
    }
    String realmGet$RouteDescription = object.realmGet$RouteDescription();
    if (realmGet$RouteDescription != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.routeDescriptionIndex, rowIndex, realmGet$RouteDescription, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.routeDescriptionIndex, rowIndex, false);
    }
    String realmGet$RFID = object.realmGet$RFID();
    if (realmGet$RFID != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rfidIndex, rowIndex, realmGet$RFID, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rfidIndex, rowIndex, false);
    }
    boolean realmGet$HasNotes = object.realmGet$HasNotes();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasNotesIndex, rowIndex, realmGet$HasNotes, false);
    boolean realmGet$HasRelay = object.realmGet$HasRelay();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasRelayIndex, rowIndex, realmGet$HasRelay, false);
    boolean realmGet$Inactive = object.realmGet$Inactive();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.inactiveIndex, rowIndex, realmGet$Inactive, false);
    boolean realmGet$ShowOnlyGrantedServices = object.realmGet$ShowOnlyGrantedServices();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.showOnlyGrantedServicesIndex, rowIndex, realmGet$ShowOnlyGrantedServices, false);
    boolean realmGet$HasCamera = object.realmGet$HasCamera();
    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasCameraIndex, rowIndex, realmGet$HasCamera, false);

    // Built even when the source list is null, because the else branch still calls L() on it.
    OsList peripheralsOsList = new OsList(table.p(rowIndex), columnInfo.peripheralsIndex);
    RealmList<Peripheral> peripheralsList = object.realmGet$peripherals();
    // Lists follow the same rule as the list setters. When sizes are equal, entries are
    // overwritten by index with X. In any other case the list is cleared with L() and appended to.
    // A null source list leaves the stored list empty.
    if (peripheralsList != null && peripheralsList.size() == peripheralsOsList.a0()) {
      int objectCount = peripheralsList.size();
      for (int i = 0; i < objectCount; i++) {
        Peripheral peripheralsItem = peripheralsList.get(i);
        Long cacheItemIndexperipherals = cache.get(peripheralsItem);
        if (cacheItemIndexperipherals == null) {
          // Uncached items go through PeripheralRealmProxy.insertOrUpdate with the same cache, so
          // items use this method's mode rather than insert's.
          cacheItemIndexperipherals = PeripheralRealmProxy.insertOrUpdate(realm, peripheralsItem, cache);
        }
        // Example: a source of [p1, p2] against a stored list of 2 sets entry 0 to p1's row index
        // and entry 1 to p2's. Against a stored list of 3, the else branch calls L() and then
        // appends both with l.
        peripheralsOsList.X(i, cacheItemIndexperipherals);
      }
    } else {
      peripheralsOsList.L();
      if (peripheralsList != null) {
        for (Peripheral peripheralsItem : peripheralsList) {
          Long cacheItemIndexperipherals = cache.get(peripheralsItem);
          if (cacheItemIndexperipherals == null) {
            cacheItemIndexperipherals = PeripheralRealmProxy.insertOrUpdate(realm, peripheralsItem, cache);
          }
          peripheralsOsList.l(cacheItemIndexperipherals);
        }
      }
    }

    OsList RelativesOsList = new OsList(table.p(rowIndex), columnInfo.relativesIndex);
    RealmList<Relative> RelativesList = object.realmGet$Relatives();
    if (RelativesList != null && RelativesList.size() == RelativesOsList.a0()) {
      int objectCount = RelativesList.size();
      for (int i = 0; i < objectCount; i++) {
        Relative RelativesItem = RelativesList.get(i);
        Long cacheItemIndexRelatives = cache.get(RelativesItem);
        if (cacheItemIndexRelatives == null) {
          cacheItemIndexRelatives = RelativeRealmProxy.insertOrUpdate(realm, RelativesItem, cache);
        }
        RelativesOsList.X(i, cacheItemIndexRelatives);
      }
    } else {
      RelativesOsList.L();
      if (RelativesList != null) {
        for (Relative RelativesItem : RelativesList) {
          Long cacheItemIndexRelatives = cache.get(RelativesItem);
          if (cacheItemIndexRelatives == null) {
            cacheItemIndexRelatives = RelativeRealmProxy.insertOrUpdate(realm, RelativesItem, cache);
          }
          RelativesOsList.l(cacheItemIndexRelatives);
        }
      }
    }

    OsList GrantedServicesOsList = new OsList(table.p(rowIndex), columnInfo.grantedServicesIndex);
    RealmList<ServiceId> GrantedServicesList = object.realmGet$GrantedServices();
    if (GrantedServicesList != null && GrantedServicesList.size() == GrantedServicesOsList.a0()) {
      int objectCount = GrantedServicesList.size();
      for (int i = 0; i < objectCount; i++) {
        ServiceId GrantedServicesItem = GrantedServicesList.get(i);
        Long cacheItemIndexGrantedServices = cache.get(GrantedServicesItem);
        if (cacheItemIndexGrantedServices == null) {
          cacheItemIndexGrantedServices = ServiceIdRealmProxy.insertOrUpdate(realm, GrantedServicesItem, cache);
        }
        GrantedServicesOsList.X(i, cacheItemIndexGrantedServices);
      }
    } else {
      GrantedServicesOsList.L();
      if (GrantedServicesList != null) {
        for (ServiceId GrantedServicesItem : GrantedServicesList) {
          Long cacheItemIndexGrantedServices = cache.get(GrantedServicesItem);
          if (cacheItemIndexGrantedServices == null) {
            cacheItemIndexGrantedServices = ServiceIdRealmProxy.insertOrUpdate(realm, GrantedServicesItem, cache);
          }
          GrantedServicesOsList.l(cacheItemIndexGrantedServices);
        }
      }
    }

    OsList LssScheduleOsList = new OsList(table.p(rowIndex), columnInfo.lssScheduleIndex);
    RealmList<LssPlannedShift> LssScheduleList = object.realmGet$LssSchedule();
    if (LssScheduleList != null && LssScheduleList.size() == LssScheduleOsList.a0()) {
      int objectCount = LssScheduleList.size();
      for (int i = 0; i < objectCount; i++) {
        LssPlannedShift LssScheduleItem = LssScheduleList.get(i);
        Long cacheItemIndexLssSchedule = cache.get(LssScheduleItem);
        if (cacheItemIndexLssSchedule == null) {
          cacheItemIndexLssSchedule = LssPlannedShiftRealmProxy.insertOrUpdate(realm, LssScheduleItem, cache);
        }
        LssScheduleOsList.X(i, cacheItemIndexLssSchedule);
      }
    } else {
      LssScheduleOsList.L();
      if (LssScheduleList != null) {
        for (LssPlannedShift LssScheduleItem : LssScheduleList) {
          Long cacheItemIndexLssSchedule = cache.get(LssScheduleItem);
          if (cacheItemIndexLssSchedule == null) {
            cacheItemIndexLssSchedule = LssPlannedShiftRealmProxy.insertOrUpdate(realm, LssScheduleItem, cache);
          }
          LssScheduleOsList.l(cacheItemIndexLssSchedule);
        }
      }
    }
    String realmGet$RFIDSecond = object.realmGet$RFIDSecond();
    if (realmGet$RFIDSecond != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.rfidSecondIndex, rowIndex, realmGet$RFIDSecond, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.rfidSecondIndex, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Builds an unmanaged Person that mirrors realmObject and recurses into the four lists at
   * currentDepth + 1. cache maps each visited managed object to a CacheData built from the depth
   * and the copy. Its a field is compared with currentDepth and reset to it, and its b field is
   * the copy handed back, so a shared or cyclic reference maps to one copy.
   */
  @SuppressWarnings({"cast", "unchecked"})
  public static Person createDetachedCopy(Person realmObject, int currentDepth, HashMap cache) {
    // Returns null for a null realmObject.
    if (currentDepth > Integer.MAX_VALUE || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData cachedObject = (RealmObjectProxy.CacheData) cache.get(realmObject);
    Person unmanagedObject;
    if (cachedObject == null) {
      // On a first visit the copy is created and cached before any field is filled. A list item
      // that leads back to this Person then gets this same object.
      unmanagedObject = new Person();
      cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.a) {
        return (Person) cachedObject.b;
      }
      // Example: reached first at depth 3 and later at depth 1, the cached depth is 3 and 1 < 3.
      // The same copy is refilled with depth 1 recorded, so its list items are copied at depth 2.
      // A later visit at depth 2 finds 2 >= 1 and returns the copy unchanged.
      unmanagedObject = (Person) cachedObject.b;
      cachedObject.a = currentDepth;
    }
    Realm realm = (Realm) ((RealmObjectProxy) realmObject).b().e;
    // unmanagedObject was made with new Person(), so these calls run Person's own setters, not the
    // proxy setters above with their proxyState checks.
    unmanagedObject.realmSet$ID(realmObject.realmGet$ID());
    unmanagedObject.realmSet$SSN(realmObject.realmGet$SSN());
    unmanagedObject.realmSet$AlarmCode(realmObject.realmGet$AlarmCode());
    unmanagedObject.realmSet$Name(realmObject.realmGet$Name());
    unmanagedObject.realmSet$FirstName(realmObject.realmGet$FirstName());
    unmanagedObject.realmSet$LastName(realmObject.realmGet$LastName());
    unmanagedObject.realmSet$PhoneNo(realmObject.realmGet$PhoneNo());
    unmanagedObject.realmSet$MobilePhone(realmObject.realmGet$MobilePhone());
    unmanagedObject.realmSet$CallbackNumber(realmObject.realmGet$CallbackNumber());
    unmanagedObject.realmSet$HealthInformation(realmObject.realmGet$HealthInformation());
    unmanagedObject.realmSet$Address(realmObject.realmGet$Address());
    unmanagedObject.realmSet$ZipCode(realmObject.realmGet$ZipCode());
    unmanagedObject.realmSet$City(realmObject.realmGet$City());
    unmanagedObject.realmSet$DoorCode(realmObject.realmGet$DoorCode());
    unmanagedObject.realmSet$KeyInfo(realmObject.realmGet$KeyInfo());
    unmanagedObject.realmSet$RouteDescription(realmObject.realmGet$RouteDescription());
    unmanagedObject.realmSet$RFID(realmObject.realmGet$RFID());
    unmanagedObject.realmSet$HasNotes(realmObject.realmGet$HasNotes());
    unmanagedObject.realmSet$HasRelay(realmObject.realmGet$HasRelay());
    unmanagedObject.realmSet$Inactive(realmObject.realmGet$Inactive());
    unmanagedObject.realmSet$ShowOnlyGrantedServices(realmObject.realmGet$ShowOnlyGrantedServices());
    unmanagedObject.realmSet$HasCamera(realmObject.realmGet$HasCamera());

    // At depth Integer.MAX_VALUE the lists are set to null instead of copied. nextDepth is
    // computed only below that value, so currentDepth + 1 cannot overflow.
    if (currentDepth == Integer.MAX_VALUE) {
      unmanagedObject.realmSet$peripherals(null);
    } else {
      // realmObject is a PersonRealmProxy here, and its list getter builds the wrapper on demand,
      // so the list read here is never null.
      RealmList<Peripheral> managedperipheralsList = realmObject.realmGet$peripherals();
      RealmList<Peripheral> unmanagedperipheralsList = new RealmList<Peripheral>();
      // The empty list is attached to the copy before it is filled, and the items are then added
      // to that same list object.
      unmanagedObject.realmSet$peripherals(unmanagedperipheralsList);
      int nextDepth = currentDepth + 1;
      int size = managedperipheralsList.size();
      for (int i = 0; i < size; i++) {
        // Each item is copied with the same cache and with nextDepth, which is one deeper than
        // this Person.
        Peripheral item = PeripheralRealmProxy.createDetachedCopy(managedperipheralsList.get(i), nextDepth, cache);
        unmanagedperipheralsList.add(item);
      }
    }

    if (currentDepth == Integer.MAX_VALUE) {
      unmanagedObject.realmSet$Relatives(null);
    } else {
      RealmList<Relative> managedRelativesList = realmObject.realmGet$Relatives();
      RealmList<Relative> unmanagedRelativesList = new RealmList<Relative>();
      unmanagedObject.realmSet$Relatives(unmanagedRelativesList);
      int nextDepth = currentDepth + 1;
      int size = managedRelativesList.size();
      for (int i = 0; i < size; i++) {
        Relative item = RelativeRealmProxy.createDetachedCopy(managedRelativesList.get(i), nextDepth, cache);
        unmanagedRelativesList.add(item);
      }
    }

    if (currentDepth == Integer.MAX_VALUE) {
      unmanagedObject.realmSet$GrantedServices(null);
    } else {
      RealmList<ServiceId> managedGrantedServicesList = realmObject.realmGet$GrantedServices();
      RealmList<ServiceId> unmanagedGrantedServicesList = new RealmList<ServiceId>();
      unmanagedObject.realmSet$GrantedServices(unmanagedGrantedServicesList);
      int nextDepth = currentDepth + 1;
      int size = managedGrantedServicesList.size();
      for (int i = 0; i < size; i++) {
        ServiceId item = ServiceIdRealmProxy.createDetachedCopy(managedGrantedServicesList.get(i), nextDepth, cache);
        unmanagedGrantedServicesList.add(item);
      }
    }

    if (currentDepth == Integer.MAX_VALUE) {
      unmanagedObject.realmSet$LssSchedule(null);
    } else {
      RealmList<LssPlannedShift> managedLssScheduleList = realmObject.realmGet$LssSchedule();
      RealmList<LssPlannedShift> unmanagedLssScheduleList = new RealmList<LssPlannedShift>();
      unmanagedObject.realmSet$LssSchedule(unmanagedLssScheduleList);
      int nextDepth = currentDepth + 1;
      int size = managedLssScheduleList.size();
      for (int i = 0; i < size; i++) {
        LssPlannedShift item = LssPlannedShiftRealmProxy.createDetachedCopy(managedLssScheduleList.get(i), nextDepth, cache);
        unmanagedLssScheduleList.add(item);
      }
    }
    // RFIDSecond is copied last, after the list recursion has returned.
    unmanagedObject.realmSet$RFIDSecond(realmObject.realmGet$RFIDSecond());

    return unmanagedObject;
  }

  /**
   * Combines m.c of proxyState.e, the n() value of proxyState.c.f() and P() of proxyState.c, using
   * 17 and 31 as multipliers. equals requires all three to match, among its other checks, so equal
   * proxies hash alike.
   */
  @Override
  public final int hashCode() {
    String realmName = proxyState.e.m.c;
    String tableName = proxyState.c.f().n();
    long rowIndex = proxyState.c.P();

    // Example: with m.c and n() both null and P() equal to 5, result goes from 17 to 31 * 17 =
    // 527, then 31 * 527 = 16337, then 31 * 16337 + 5 = 506452.
    int result = 17;
    result = 31 * result + (realmName != null ? realmName.hashCode() : 0);
    result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into an int. Row 5 gives 5, while 0x100000002 gives 0x100000002 ^
    // 0x1 = 0x100000003, whose low 32 bits give 3.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  /**
   * Two proxies are equal when m.c, N() of proxyState.e, getVersionID() of proxyState.e.o, the n()
   * table name and P() all match. The method returns false at the first check that fails.
   */
  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (o == null) return false;
    // The getClass() comparison means a plain Person never equals a proxy, even one with the same
    // ID.
    if (getClass() != o.getClass()) return false;

    PersonRealmProxy aPerson = (PersonRealmProxy)o;

    String path = proxyState.e.m.c;
    String otherPath = aPerson.proxyState.e.m.c;
    // Null-safe: two null paths count as equal, while a null and a non-null path do not.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

    if (proxyState.e.N() != aPerson.proxyState.e.N()) return false;

    // Two proxies on the same row and path still compare unequal when their getVersionID() values
    // differ.
    if (!proxyState.e.o.getVersionID().equals(aPerson.proxyState.e.o.getVersionID())) return false;

    String tableName = proxyState.c.f().n();
    String otherTableName = aPerson.proxyState.c.f().n();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.c.P() != aPerson.proxyState.c.P()) return false;

    return true;
  }

  /**
   * Assigned once, from builder.d(), in the static block below. Its property names must match the
   * ones createColumnInfo looks up by string.
   */
  public static final OsObjectSchemaInfo expectedObjectSchemaInfo;

  // Schema of the "Person" table: 27 persisted and 7 computed (backlink) properties.
  static {
    // ID is the only property with true as its third argument. copyOrUpdate, insert and
    // insertOrUpdate all look rows up by that column through idIndex.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Person", 27, 7);
    builder.c("ID", RealmFieldType.STRING, true, false);
    builder.c("SSN", RealmFieldType.STRING, false, false);
    builder.c("AlarmCode", RealmFieldType.STRING, false, false);
    builder.c("Name", RealmFieldType.STRING, false, false);
    builder.c("FirstName", RealmFieldType.STRING, false, false);
    builder.c("LastName", RealmFieldType.STRING, false, false);
    builder.c("PhoneNo", RealmFieldType.STRING, false, false);
    builder.c("MobilePhone", RealmFieldType.STRING, false, false);
    builder.c("CallbackNumber", RealmFieldType.STRING, false, false);
    builder.c("HealthInformation", RealmFieldType.STRING, false, false);
    builder.c("Address", RealmFieldType.STRING, false, false);
    // ZipCode, City and the five booleans are the only properties with true as the fourth
    // argument. For ZipCode and City, the setters above throw on null to match.
    builder.c("ZipCode", RealmFieldType.STRING, false, true);
    builder.c("City", RealmFieldType.STRING, false, true);
    builder.c("DoorCode", RealmFieldType.STRING, false, false);
    builder.c("KeyInfo", RealmFieldType.STRING, false, false);
    builder.c("RouteDescription", RealmFieldType.STRING, false, false);
    builder.c("RFID", RealmFieldType.STRING, false, false);
    builder.c("HasNotes", RealmFieldType.BOOLEAN, false, true);
    builder.c("HasRelay", RealmFieldType.BOOLEAN, false, true);
    builder.c("Inactive", RealmFieldType.BOOLEAN, false, true);
    builder.c("ShowOnlyGrantedServices", RealmFieldType.BOOLEAN, false, true);
    builder.c("HasCamera", RealmFieldType.BOOLEAN, false, true);
    // The four lists are declared with builder.b and RealmFieldType.LIST. They name Peripheral,
    // Relative, ServiceId and LssPlannedShift, the same classes the list getters pass to
    // RealmList.
    builder.b("peripherals", RealmFieldType.LIST, "Peripheral");
    builder.b("Relatives", RealmFieldType.LIST, "Relative");
    builder.b("GrantedServices", RealmFieldType.LIST, "ServiceId");
    builder.b("LssSchedule", RealmFieldType.LIST, "LssPlannedShift");
    // RFIDSecond comes after the lists here, in the same place it holds in createColumnInfo and in
    // PersonColumnInfo.
    builder.c("RFIDSecond", RealmFieldType.STRING, false, false);
    // The seven builder.a calls match the 7 passed to the Builder constructor and the seven
    // columnInfo.a calls, one for one, including the capital in "Persons" for visits and in the
    // property name "Locks".
    builder.a("departments", "Department", "persons");
    builder.a("scheduleVisits", "ScheduleVisit", "person");
    builder.a("lockHistories", "LockHistory", "person");
    builder.a("alarms", "Alarm", "person");
    builder.a("lssWorkShifts", "LssWorkShift", "person");
    builder.a("visits", "Visit", "Persons");
    builder.a("Locks", "LockInfo", "persons");
    expectedObjectSchemaInfo = builder.d();
  }
}
