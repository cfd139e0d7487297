/*
 * Realm-persisted person record keyed by the String ID, holding contact, address, access and
 * health details plus feature flags. Its owned RealmLists hold relatives, granted services,
 * peripherals and planned shifts. The LinkingObjects fields are read-only back-references that
 * Realm fills from other models pointing at this person. toString gives a log form with some
 * values masked, and asPersonRecord copies a subset of fields into an immutable PersonRecord for
 * use outside Realm.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.LinkingObjects;
import io.realm.annotations.PrimaryKey;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.PersonRecord;

public class Person extends RealmObject {
    /**
     * Primary key. It is also the first part of the PersonIdentifier built in asPersonRecord, so
     * two Person rows never share an identifier ID.
     */
    @PrimaryKey
    private String ID;
    private String SSN;
    private String AlarmCode;
    private String Name;
    private String PhoneNo;
    private String MobilePhone;
    private String CallbackNumber;
    private String HealthInformation;
    private String Address;
    private String ZipCode;
    private String City;
    private String DoorCode;
    private String KeyInfo;
    private String RouteDescription;
    /**
     * RFIDSecond sits alongside this as a second tag value. Both are passed on by asPersonRecord,
     * and neither is masked in toString.
     */
    private String RFID;
    private String RFIDSecond;
    private boolean HasNotes;
    private boolean HasRelay;
    private boolean Inactive;
    private boolean HasCamera;
    /**
     * Only a stored flag here. Nothing in this class filters GrantedServices by it.
     */
    private boolean ShowOnlyGrantedServices;
    private String FirstName;
    private String LastName;

    /**
     * Inverse relationships. Realm computes each of these from the named field on the other model,
     * for example Department.persons or Alarm.person. They must stay final and start as null,
     * because Realm replaces them on managed objects and they cannot be set by hand. On an
     * unmanaged Person they stay null.
     */
    @LinkingObjects("persons")
    private final RealmResults<Department> departments = null;

    @LinkingObjects("person")
    private final RealmResults<ScheduleVisit> scheduleVisits = null;

    @LinkingObjects("person")
    private final RealmResults<LockHistory> lockHistories = null;

    @LinkingObjects("person")
    private final RealmResults<Alarm> alarms = null;

    @LinkingObjects("person")
    private final RealmResults<LssWorkShift> lssWorkShifts = null;

    /**
     * Uses the capitalised field name "Persons" on Visit, unlike the lowercase names above. The
     * string must match Visit's field exactly, or Realm's schema check fails.
     */
    @LinkingObjects("Persons")
    private final RealmResults<Visit> visits = null;

    /**
     * The only back-reference with a getter. getLocks returns null until the object is managed by
     * Realm.
     */
    @LinkingObjects("persons")
    private final RealmResults<LockInfo> Locks = null;

    /**
     * Owned to-many links stored in list order. Unlike the LinkingObjects above, these are written
     * through their setters, and replacing a list replaces the stored links.
     */
    private RealmList<Relative> Relatives;
    private RealmList<ServiceId> GrantedServices;
    private RealmList<Peripheral> peripherals;
    private RealmList<LssPlannedShift> LssSchedule;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getAlarmCode() {
        return AlarmCode;
    }

    public void setAlarmCode(String alarmCode) {
        AlarmCode = alarmCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }

    public String getMobilePhone() {
        return MobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        MobilePhone = mobilePhone;
    }

    public String getCallbackNumber() {
        return CallbackNumber;
    }

    public void setCallbackNumber(String callbackNumber) {
        CallbackNumber = callbackNumber;
    }

    public String getHealthInformation() {
        return HealthInformation;
    }

    public void setHealthInformation(String healthInformation) {
        HealthInformation = healthInformation;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getZipCode(){return ZipCode;}

    public void setZipCode(String zipCode){ZipCode = zipCode;}

    /**
     * ZipCode and City use compact one-line accessors but behave the same as the others.
     */
    public String getCity(){return City;}

    public void setCity(String city){City = city;}

    public String getDoorCode() {
        return DoorCode;
    }

    public void setDoorCode(String doorCode) {
        DoorCode = doorCode;
    }

    public String getKeyInfo() {
        return KeyInfo;
    }

    public void setKeyInfo(String keyInfo) {
        KeyInfo = keyInfo;
    }

    public String getRouteDescription() {
        return RouteDescription;
    }

    public void setRouteDescription(String routeDescription) {
        RouteDescription = routeDescription;
    }

    public String getRFID() {
        return RFID;
    }

    public void setRFID(String RFID) {
        this.RFID = RFID;
    }

    public String getRFIDSecond() {
        return RFIDSecond;
    }

    public void setRFIDSecond(String RFIDSecond) {
        this.RFIDSecond = RFIDSecond;
    }

    public boolean isHasNotes() {
        return HasNotes;
    }

    public void setHasNotes(boolean hasNotes) {
        HasNotes = hasNotes;
    }

    public boolean isHasRelay() {
        return HasRelay;
    }

    public void setHasRelay(boolean hasRelay) {
        HasRelay = hasRelay;
    }

    public boolean isInactive() {
        return Inactive;
    }

    public void setInactive(boolean inactive) {
        Inactive = inactive;
    }

    public boolean isHasCamera() {
        return HasCamera;
    }

    public void setHasCamera(boolean hasCamera) {
        HasCamera = hasCamera;
    }

    public boolean isShowOnlyGrantedServices() {
        return ShowOnlyGrantedServices;
    }

    public void setShowOnlyGrantedServices(boolean showOnlyGrantedServices) {
        ShowOnlyGrantedServices = showOnlyGrantedServices;
    }

    public RealmList<Relative> getRelatives() {
        return Relatives;
    }

    public void setRelatives(RealmList<Relative> relatives) {
        Relatives = relatives;
    }

    public RealmList<ServiceId> getGrantedServices() {
        return GrantedServices;
    }

    public void setGrantedServices(RealmList<ServiceId> grantedServices) {
        GrantedServices = grantedServices;
    }

    public String getFirstName(){
        return FirstName;
    }

    public void setFirstName(String firstName){
        this.FirstName = firstName;
    }

    public String getLastName(){
        return LastName;
    }

    public void setLastName(String lastName){
        this.LastName = lastName;
    }

    public RealmList<Peripheral> getPeripherals() {
        return peripherals;
    }

    public void setPeripherals(RealmList<Peripheral> peripherals) {
        this.peripherals = peripherals;
    }

    public RealmList<LssPlannedShift> getLssSchedule() {
        return LssSchedule;
    }

    public void setLssSchedule(RealmList<LssPlannedShift> lssSchedule) {
        this.LssSchedule = lssSchedule;
    }

    public RealmResults<LockInfo> getLocks() {
        return Locks;
    }

    /**
     * Builds a log string. SSN and DoorCode are always printed as the fixed text EXCLUDED_FROM_LOG
     * rather than their values. FirstName, LastName, departments and other back-references apart
     * from Locks are left out. Locks and the RealmLists are printed through their own toString, so
     * large lists make the string long.
     */
    @Override
    public String toString() {
        return "Person{" +
                "ID='" + ID + '\'' +
                ", ssn='EXCLUDED_FROM_LOG'" +
                ", AlarmCode='" + AlarmCode + '\'' +
                ", Name='" + Name + '\'' +
                ", PhoneNo='" + PhoneNo + '\'' +
                ", MobilePhone='" + MobilePhone + '\'' +
                ", CallbackNumber='" + CallbackNumber + '\'' +
                ", HealthInformation='" + HealthInformation + '\'' +
                ", Address='" + Address + '\'' +
                ", ZipCode='" + ZipCode + '\'' +
                ", City='" + City + '\'' +
                ", DoorCode='EXCLUDED_FROM_LOG'" +
                ", KeyInfo='" + KeyInfo + '\'' +
                ", RouteDescription='" + RouteDescription + '\'' +
                ", RFID='" + RFID + '\'' +
                ", HasNotes=" + HasNotes +
                ", HasRelay=" + HasRelay +
                ", Inactive=" + Inactive +
                ", HasCamera=" + HasCamera +
                ", ShowOnlyGrantedServices=" + ShowOnlyGrantedServices +
                ", Locks=" + Locks +
                ", Relatives=" + Relatives +
                ", GrantedServices=" + GrantedServices +
                ", LssSchedule=" + LssSchedule +
                ", RFIDSecond='" + RFIDSecond + '\'' +
                '}';
    }

    /**
     * Maps this Realm object into a PersonRecord by position, so the argument order must match the
     * PersonRecord constructor exactly. Name is used twice, inside the PersonIdentifier (ID, Name,
     * Address) and again on its own. Only HasCamera of the boolean flags is carried over.
     * DoorCode, KeyInfo, the names and all lists are not.
     */
    public PersonRecord asPersonRecord(){
        return new PersonRecord(
                new PersonIdentifier(getID(), getName(), getAddress()),
                getName(),
                isHasCamera(),
                getSSN(),
                getZipCode(),
                getCity(),
                getAddress(),
                getAlarmCode(),
                getPhoneNo(),
                getMobilePhone(),
                getHealthInformation(),
                getRouteDescription(),
                getRFID(),
                getRFIDSecond()
        );
    }
}
