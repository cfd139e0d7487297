package se.dravavia.tesapp.data;
import android.text.TextUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import keyinfo.LockKeyInfo;
import logging.Logger2;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.identifier.AlarmForwardIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.ModuleIdentifier;
import se.dravavia.tesapp.data.identifier.PerformerRelayIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.RealmModule;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.record.MessageRecord;
import se.dravavia.tesapp.data.record.PersonRecord;

public class DataManager {
    private List<DepartmentIdentifier> mDepartments;
    private DepartmentIdentifier selectedDepartmentId;

    //-----------------------
    //  SINGLE KEY FUNCTIONS
    //-----------------------

    /**
     * Fetch the battery level for a particular lock.
     *
     * @param lock Select the lock to get the status for.
     * @return Returns the battery level.
     */
    private Integer battLevel(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if (lockInfo != null) {
            return lockInfo.getBattLevel();
        } else {
            Logger2.warn("Attempting to get battery level for lock not in realm: " + lock.getDeviceAddress());
            // -1 stands for a lock that is not in Realm, so callers must tell it apart from a
            // stored level.
            return -1;
        }
    }

    private String description(LockIdentifier lock, Realm realm){
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getDescription();
        } else {
            Logger2.warn("Attempting to get description for lock not in realm: " + lock.getDeviceAddress());
            return null;
        }
    }

    private Integer deviceType(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        // A missing lock gives -1 here with no warning logged, unlike the other lookups for a
        // single lock.
        return lockInfo != null ? lockInfo.getDeviceType() :  - 1;
    }

    private List<PersonIdentifier> personsOnLock(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if (lockInfo != null) {
            return lockInfo.getPersons().stream().map(PersonIdentifier::new).collect(Collectors.toList());
        } else {
            Logger2.warn("Attempting to get persons on lock which is not present in Realm: " + lock.getDeviceAddress());
            // A new mutable list is returned when the lock is missing, so the caller always gets a
            // list and never null.
            return new ArrayList<>();
        }
    }

    private String serialNumber(LockIdentifier lock, Realm realm){
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getSerialNumber();
        } else {
            Logger2.warn("Attempting to get serial number for lock not in realm: " + lock.getDeviceAddress());
            return null;
        }
    }

    private String recommendedFirmwareVersion(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        // A missing lock gives null here with no warning logged.
        return lockInfo != null ? lockInfo.getRecommendedFirmwareVersion() : null;
    }

    private Integer installationType(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getInstallationType();
        } else {
            Logger2.warn("Attempting to get battery level for lock not in realm: " + lock.getDeviceAddress());
            // -1 stands for a lock that is not in Realm.
            return -1;
        }
    }

    private TBDN tbdn(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getTBDN();
        } else {
            Logger2.warn("Attempting to get TBDN on lock which is not present in Realm: " + lock.getDeviceAddress());
            return null;
        }
    }

    private LockIdentifier lock(String address, Realm realm) {
        return getLock(realm, address);
    }

    /**
     * Fetch the lock with the provided serial number among the locks of the saved or current departments
     * @param serialNumber Serial number for the lock to get
     * @param realm Open realm instance
     * @return Returns the lock with the serial number, or null if not found
     */
    private LockInfo lockWithSerialNumber(String serialNumber, Realm realm){
        ArrayList<LockInfo> currentDeptLocks = new ArrayList<>();
        // With the alarm department feature, locks are gathered from every saved department in
        // mDepartments. Without it, only the current department is used. The search stops with
        // null if no departments are saved.
        if(hasAlarmDepartmentFeature()){
            if(mDepartments == null){
                Logger2.warn("No saved departments to retrieve locks for");
                return null;
            }
            for(DepartmentIdentifier dept : mDepartments){
                RealmQuery<Department> departmentQuery = realm.where(Department.class);
                departmentQuery.equalTo("id", dept.getIdentifier(), Case.SENSITIVE);
                RealmResults<LockInfo> departmentLocksFiltered;
                Department department = departmentQuery.findFirst();
                if (department != null) {
                    departmentLocksFiltered = department.getLocks();
                } else {
                    departmentLocksFiltered = null;
                }

                // A saved department id with no Department row, or a department without locks,
                // adds nothing. The search then goes on with the other departments.
                if(departmentLocksFiltered != null && !departmentLocksFiltered.isEmpty()){
                    currentDeptLocks.addAll(departmentLocksFiltered.stream().collect(Collectors.<LockInfo>toList()));
                }
            }
        }else{
            RealmResults<LockInfo> departmentLocksFiltered;
            Department department = getCurrentDepartment(realm);
            if (department != null) {
                departmentLocksFiltered = department.getLocks();
            } else {
                departmentLocksFiltered = null;
            }

            if(departmentLocksFiltered != null && !departmentLocksFiltered.isEmpty()){
                currentDeptLocks.addAll(departmentLocksFiltered.stream().collect(Collectors.<LockInfo>toList()));
            }
        }

        // The first lock in department order wins. If the same serial number occurs in more than
        // one department, later matches are never returned.
        for(LockInfo lockInfo : currentDeptLocks){
            // TextUtils.equals treats two nulls as equal. A null serial number therefore matches
            // the first lock that has no serial number.
            if(TextUtils.equals(serialNumber, lockInfo.getSerialNumber())){
                return lockInfo;
            }
        }
        return null;
    }

    private static LockIdentifier currentDepartmentLockIdentifier(LockInfo info) {
        // The identifier is built from the lock's device address and device name only.
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * Fetch a list of Lock identifiers according to the current department filter
     * @param realm Open realm instance
     * @return Returns a list of lock identifiers filtered by any active department
     */
    private List<LockIdentifier> locksForCurrentDepartment(Realm realm){
        return getCurrentDepartment(realm).getLocks().stream().map(DataManager::currentDepartmentLockIdentifier).collect(Collectors.toList());
    }

    //---------------------
    // SINGLE USER FUNCTIONS
    //---------------------

    /**
     * Fetch the valid key info flags for a person
     *
     * @return Key info record representing the flags for the person.
     */
    private LockKeyInfo keyInfo(PersonIdentifier person, Realm realm) {
        Person realmPerson = getPerson(realm, person);
        if (realmPerson != null) {
            LockDto.BatteryStatus characteristicKeyBattery = null;
            LockDto.BatteryStatus timeKeyBattery = null;

            RealmResults<LockInfo> locks = realmPerson.getLocks();
            if (locks != null) {
                for (LockInfo lock : locks) {
                    LockDto.BatteryStatus status = lock.getBattStatus();
                    if (lock.isGateLock()) {
                        // Keep the battery status with the highest ordinal among the gate locks
                        if (characteristicKeyBattery == null || status.ordinal() > characteristicKeyBattery.ordinal()) {
                            characteristicKeyBattery = status;
                        }
                    } else if (lock.getInstallationType() == 1) {
                        if (timeKeyBattery == null || status.ordinal() > timeKeyBattery.ordinal()) {
                            timeKeyBattery = status;
                        }
                    }
                }
            }

            // A key info record is built even when both battery statuses are null. Null is
            // returned only when the person is absent.
            return new LockKeyInfo(realmPerson.getKeyInfo(), realmPerson.getDoorCode(), characteristicKeyBattery, timeKeyBattery);
        } else {
            Logger2.debug("Person to get key info for is missing in realm: " + person);
            return null;
        }
    }

    /**
     * Fetch the social security number of a certain person.
     *
     * @return Returns the social security number of the person.
     */
    private String ssn(PersonIdentifier person, Realm realm) {
        Person realmPerson = getPerson(realm, person);
        if (realmPerson != null) {
            return realmPerson.getSSN();
        } else {
            Logger2.debug("Person missing in realm: " + person);
            return null;
        }
    }

    /**
     * Fetch a person identifier from a person's id.
     *
     * @return Returns an identifier for the person, or null if the person is missing.
     */
    private PersonIdentifier personIdentifier(String personId, Realm realm) {
        RealmQuery<Person> query = realm.where(Person.class);
        query.equalTo("ID", personId, Case.SENSITIVE);
        Person realmPerson = query.findFirst();
        if (realmPerson != null) {
            return new PersonIdentifier(realmPerson);
        } else {
            Logger2.debug("Person with id " + personId + " missing in Realm.");
            return null;
        }
    }

    /**
     * Fetch a person identifier for the person with the credentials provided.
     *
     * @param rfidNumber RFID number of the person.
     * @return Returns an identifier for the person if found.
     */
    private PersonIdentifier personIdentifierByRfid(String rfidNumber, Realm realm) {
        // The search is limited to the persons returned by getRealmPersonList, not to every Person
        // in Realm.
        RealmResults<Person> persons = getRealmPersonList(realm, false);

        if (persons != null) {
                Person p = getPersonByRfid(persons.where(), rfidNumber);

            if (p != null) {
                return new PersonIdentifier(p);
            }
        }

        return null;
    }

    /**
     * Fetch the record of the person with the provided card number.
     *
     * @param rfidNumber Card number of the person to get.
     * @return Returns a record of the person.
     */
    private PersonRecord personRecordByRfid(String rfidNumber, Realm realm) {
        Person realmPerson = getPersonByRfid(getRealmPersonList(realm, false).where(), rfidNumber);

        if (realmPerson != null) {
            return realmPerson.asPersonRecord();
        }

        return null;
    }

    private static PersonRecord personRecord(PersonIdentifier identifier, Realm realm) {
        RealmQuery<Person> realmQuery = realm.where(Person.class);
        // The ID must match exactly, since the comparison is case-sensitive. No match logs and
        // returns null.
        realmQuery.equalTo("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Person realmPerson = realmQuery.findFirst();

        if (realmPerson == null) {
            Logger2.debug("Person not present in Realm");
            return null;
        }

        return realmPerson.asPersonRecord();
    }

    private static PersonRecord personRecord(String id, Realm realm) {
        RealmQuery<Person> realmQuery = realm.where(Person.class);
        realmQuery.equalTo("ID", id, Case.SENSITIVE);
        Person realmPerson = realmQuery.findFirst();

        if (realmPerson == null) {
            Logger2.debug("Person not present in Realm");
            return null;
        }

        return realmPerson.asPersonRecord();
    }

    private static VisitIdentifier ongoingVisit(PersonIdentifier identifier, Realm realm){
        RealmQuery<Visit> query = getVisitRealmQuery(realm);
        // An ongoing visit is one that is linked to this person, has a StartDate and is not Done.
        // If several match, only the first one found is returned.
        query.equalTo("Persons.ID", identifier.getIdentifier(), Case.SENSITIVE);
        query.isNotNull("StartDate");
        query.equalTo("Done", false);

        Visit visit = query.findFirst();
        if(visit == null){
            Logger2.debug("No ongoing visit for " + identifier);
            return null;
        }
        return new VisitIdentifier(visit.getID());
    }

    private PersonIdentifier personForVisit(VisitIdentifier visitIdentifier, Realm realm){
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        if(visit != null){
            RealmList<Person> personList = visit.getPersons();
            PersonIdentifier persons = null;
            // Only the first person of the visit is returned. Null results both when the visit is
            // missing and when it has no persons.
            if(personList != null && !personList.isEmpty()){
                persons = new PersonIdentifier(personList.get(0));
            }
            return persons;
        }else{
            return null;
        }
    }

    //---------------------
    // MULTI LOCK FUNCTIONS
    //---------------------

    private static LockIdentifier departmentLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * Fetch a list of locks for all saved departments.
     *
     * @return Returns a list of locks.
     */
    private List<LockIdentifier> locksForDepartment(Realm realm) {
        ArrayList<LockIdentifier> currentDeptLocks = new ArrayList<>();
        for(DepartmentIdentifier dept : mDepartments){
            RealmQuery<Department> departmentQuery = realm.where(Department.class);
            departmentQuery.equalTo("id", dept.getIdentifier(), Case.SENSITIVE);
            currentDeptLocks.addAll(departmentQuery.findFirst().getLocks().stream().map(DataManager::departmentLockIdentifier).collect(Collectors.toList()));
        }
        return currentDeptLocks;
    }

    private static LockIdentifier personLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * Fetch a list of locks that a person has permission to open.
     *
     * @param personId The id of the person to return locks for.
     * @return Returns a list of locks.
     */
    private List<LockIdentifier> personLocks(String personId, Realm realm) {
        ArrayList<LockIdentifier> currentDeptLocks = new ArrayList<>();

        Person person = getPerson(realm, personId);
        if(person != null) {
            RealmResults<LockInfo> departmentLocksFiltered = person.getLocks();
            if(departmentLocksFiltered != null && !departmentLocksFiltered.isEmpty()){
                currentDeptLocks.addAll(departmentLocksFiltered.stream().map(DataManager::personLockIdentifier).collect(Collectors.toList()));
            }
        }

        // The count is logged even when it is zero, which includes the case of an unknown person
        // id.
        Logger2.info("Asked for person locks for person id %s, got %s locks", personId, currentDeptLocks.size());

        return currentDeptLocks;
    }

    private static LockIdentifier tbdnLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    private List<LockIdentifier> personLocksWithTbdn(String personId, Realm realm) {
        Person person = getPerson(realm, personId);
        if(person != null){
            // Only the person's locks that have a TBDN are returned. An unknown person id gives an
            // empty list.
            RealmQuery<LockInfo> locksWithTbdn = person.getLocks().where();
            locksWithTbdn.isNotNull("TBDN");
            return locksWithTbdn.findAll().stream().map(DataManager::tbdnLockIdentifier).collect(Collectors.toList());
        }else{
            return new ArrayList<>();
        }
    }

    private static LockIdentifier personTbdnLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * The person must be non-null here. This variant takes the Realm object directly and does no
     * lookup.
     */
    private static List<LockIdentifier> personLocksWithTbdn(Person person, Realm realm) {
        RealmQuery<LockInfo> clone = person.getLocks().where();
        clone.isNotNull("TBDN");
        return clone.findAll().stream().map(DataManager::personTbdnLockIdentifier).collect(Collectors.toList());
    }

    private static LockIdentifier lockWithoutMedIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    private List<LockIdentifier> personalLocksWithoutMed(PersonIdentifier identifier, Realm realm) {
        ArrayList<LockIdentifier> currentDeptLocks = new ArrayList<>();

        Person person = getPerson(realm, identifier.getIdentifier());
        // A missing person and a person whose lock list is null both log this warning. Both cases
        // return an empty list.
        if(person != null && person.getLocks() != null) {
            RealmQuery<LockInfo> keysWithoutMed = person.getLocks().where();
            // Only locks with installation type 1 are kept, and device types 8 and 13 are left
            // out.
            keysWithoutMed.equalTo("InstallationType", 1);
            keysWithoutMed.notEqualTo("DeviceType", 8);
            keysWithoutMed.notEqualTo("DeviceType", 13);
            RealmResults<LockInfo> departmentLocksFiltered = keysWithoutMed.findAll();
            if(!departmentLocksFiltered.isEmpty()){
                currentDeptLocks.addAll(departmentLocksFiltered.stream().map(DataManager::lockWithoutMedIdentifier).collect(Collectors.toList()));
            }
        }else{
            Logger2.warn("Person with id %s is either invalid or has no locks!", identifier);
        }

        return currentDeptLocks;
    }

    //---------------------------------------
    // MULTI PERSON (PATIENTS) FUNCTIONS ALARM DEPARTMENTS SPECIFIC
    //---------------------------------------


    private List<PersonIdentifier> personList(String[] query, Sort[] sortByFilter, Realm realm){
        // In alarm-department mode, this keeps persons linked to any of the alarm department ids.
        // Otherwise it uses only the persons of the selected department.
        if(fetchPersonsForAlarmDepartments()){
            RealmQuery<Person> personRealmQuery = realm.where(Person.class);
            String[] departmentIds = getAlarmDepartmentIds();
            personRealmQuery.in("departments.id", departmentIds);
            // Field names in query are paired by position with the directions in sortByFilter. For
            // example, {"A","B"} with {ASCENDING, DESCENDING} sorts by A ascending, then B
            // descending.
            personRealmQuery.sort(query, sortByFilter);
            return personRealmQuery.findAll().stream().map(PersonIdentifier::new).collect(Collectors.toList());
        }else{
            RealmQuery<Department> departmentRealmQuery = realm.where(Department.class);
            departmentRealmQuery.equalTo("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
            RealmQuery<Person> personRealmQuery = departmentRealmQuery.findFirst().getPersons().where();
            personRealmQuery.sort(query, sortByFilter);
            return personRealmQuery.findAll().stream().map(PersonIdentifier::new).collect(Collectors.toList());
        }

    }

    private List<PersonIdentifier> personListForVisit(VisitIdentifier visitIdentifier, Realm realm){
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        if (visit == null) {
            Logger2.warn("Visit missing in realm:" + visitIdentifier);
            // The empty list returned here is immutable. The non-empty path returns a new list, so
            // callers should not add to the result.
            return Collections.emptyList();
        }

        return visit.getPersons().stream().map(PersonIdentifier::new).collect(Collectors.toList());
    }

    //----------------------
    // MULTI MODULE FUNCTIONS
    //----------------------

    private static String[] newStringArray(int i) {
        // This is an array factory for Stream.toArray, sized by the stream.
        return new String[i];
    }

    //----------------------
    // MULTI ALARM FUNCTIONS
    //----------------------

    private RealmResults<Alarm> nonEmergencyAlarms(AlarmStatus[] filters, Realm realm){
        RealmQuery<Alarm> alarmQuery = realm.where(Alarm.class);
        alarmQuery.in("Status", enumToStringArray(filters));
        // not() negates only the condition right after it, so this keeps alarms whose status is in
        // the filters and whose priority is not 0. Results are ordered by priority ascending, and
        // within one priority the most recently received come first.
        alarmQuery.not();
        alarmQuery.equalTo("Priority", 0);
        alarmQuery.sort(new String[]{"Priority", "TimeReceived"}, new Sort[]{Sort.ASCENDING, Sort.DESCENDING});
        return alarmQuery.findAll();
    }

    //----------------
    //  MESSAGE LISTS
    //----------------

    private static List<MessageRecord> messageRecords(Realm realm){
        RealmQuery<Message> messageRealmQuery = realm.where(Message.class);
        // Messages come newest first by SentDate.
        messageRealmQuery.sort("SentDate", Sort.DESCENDING);
        return messageRealmQuery.findAll().stream().map(Message::asMessageRecord).collect(Collectors.toList());
    }

    private static RealmResults<Note> notes(String personID, Realm realm){
        RealmQuery<Note> noteRealmQuery = realm.where(Note.class);
        // Notes are matched on personId and listed newest first by Time.
        noteRealmQuery.equalTo("personId", personID, Case.SENSITIVE);
        noteRealmQuery.sort("Time", Sort.DESCENDING);
        return noteRealmQuery.findAll();
    }

    //-------------------------------------------
    //      ALARM RECORD IDENTIFIER FUNCTIONS
    //-------------------------------------------

    private static AlarmForwardIdentifier forwardAlarmIdentifier(String alarmId, Realm realm){
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        // Only the first forward stored for the alarm id is used. Null means the alarm has not
        // been forwarded.
        query.equalTo("AlarmId", alarmId, Case.SENSITIVE);
        AlarmForward forward = query.findFirst();
        if(forward != null){
            return new AlarmForwardIdentifier(alarmId, forward.getColleagueId());
        }
        Logger2.debug("Forwarded alarm with id " + alarmId + " not found.");
        return null;
    }

    private List<PersonIdentifier> inactives(Realm realm){
        return getCurrentDepartment(realm).getInactives().stream().map(PersonIdentifier::new).collect(Collectors.toList());
    }

    private static AlarmForwardIdentifier forwardAlarmRecordIdentifier(String alarmId, Realm realm){
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        // Only the first forward stored for the alarm id is used. Null means the alarm has not
        // been forwarded.
        query.equalTo("AlarmId", alarmId, Case.SENSITIVE);
        AlarmForward forward = query.findFirst();
        if(forward != null){
            return new AlarmForwardIdentifier(alarmId, forward.getColleagueId());
        }
        Logger2.debug("Forwarded alarm with id " + alarmId + " not found.");
        return null;
    }

    private static FirmwareVersion firmwareVersion(String version, Realm realm){
        RealmQuery<FirmwareVersion> query = realm.where(FirmwareVersion.class);
        // This matches the version string exactly and case-sensitively. Null is returned when no
        // such version is stored.
        query.equalTo("Version", version, Case.SENSITIVE);
        return query.findFirst();
    }

    private static List<DepartmentIdentifier> departmentsForPerson(PersonIdentifier identifier, Realm realm){
        RealmQuery<Department> departmentRealmQuery = realm.where(Department.class);
        // Every department whose persons list holds this person ID is returned, with no ordering
        // applied.
        departmentRealmQuery.equalTo("persons.ID", identifier.getIdentifier(), Case.SENSITIVE);
        return departmentRealmQuery.findAll().stream()
                .map(department -> new DepartmentIdentifier(department.getId(), department.getName()))
                .collect(Collectors.toList());
    }

    private static ArrayList<DepartmentIdentifier> departmentsWithModule(List<DepartmentIdentifier> departments, Module module, DepartmentIdentifier selectedDeptId, Realm realm){
        // An ArrayDeque is used so the selected department can be put in front with addFirst. The
        // list returned holds only departments that exist in Realm and have the module.
        ArrayDeque<DepartmentIdentifier> departmentIdentifiers = new ArrayDeque<>();
        String[] depts = departments.stream().map(DepartmentIdentifier::getIdentifier).toArray(DataManager::newStringArray);
        RealmQuery<Department> departmentQuery = realm.where(Department.class);
        departmentQuery.in("id", depts);
        departmentQuery.findAll().forEach(department -> addDepartmentWithModule(module, selectedDeptId, departmentIdentifiers, department));
        return new ArrayList<>(departmentIdentifiers);
    }

    private static void addDepartmentWithModule(Module module, DepartmentIdentifier selectedDeptId, ArrayDeque<DepartmentIdentifier> departmentIdentifiers, Department department) {
        if(department.hasModule(module)){
            // The selected department is put first
            if(selectedDeptId != null && department.getId().equals(selectedDeptId.getIdentifier())){
                departmentIdentifiers.addFirst(selectedDeptId);
            }else {
                departmentIdentifiers.add(new DepartmentIdentifier(department.getId(), department.getName()));
            }
        }
    }

    private static void addModuleIdentifiers(DepartmentIdentifier department, List<ModuleIdentifier> modules, Realm realm) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.equalTo("id", department.getIdentifier(), Case.SENSITIVE);
        Department realmDepartment = query.findFirst();

        if (realmDepartment != null) {
            // Module identifiers are appended to the caller's list without removing duplicates. A
            // department that is not found leaves the list unchanged.
            for (RealmModule module : realmDepartment.getModules()) {
                modules.add(new ModuleIdentifier(module.getModule()));
            }
        } else {
            Logger2.warn("Attempting to get modules from department not found in realm: " + department);
        }
    }

    private static String[] newLockRecordArray(int i) {
        return new String[i];
    }

    private static String[] newKeyLockChainArray(int i) {
        return new String[i];
    }

    private PerformerRelayIdentifier performerRelay(PersonIdentifier identifier, Realm realm){
        PerformerRelay performerRelay = getPerformerRelayWithRealm(realm, identifier);
        // Null means no performer relay is stored for this person.
        if(performerRelay == null){
            return null;
        }

        return new PerformerRelayIdentifier(performerRelay);
    }
}
