package se.dravavia.tesapp.data;
import visit.DataManagerTask;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import alarm.ui.RealmValueReader;
import app.bundle.MessageDispatcher;
import conversion.RecordMapper;
import app.events.DispatchAdapter;
import app.events.LoggingDispatcher;
import app.events.RxFunctionDispatcher;
import forwarding.ForwardAlarmLookup;
import forwarding.StringKeyLookup;
import keys.KeyLockChain;
import keys.LockKeyInfo;
import app.lock.LockRealmTask;
import logging.Logger2;
import mapping.IdentifierMapper;
import operations.RealmObservable;
import operators.ResultsMapper;
import ui.selection.RealmReader;
import app.tasks.CallbackAdapter;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.identifier.AlarmForwardIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.identifier.ModuleIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.CareRecipientPosition;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.ServiceId;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.data.record.MessageRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

/**
 * The DataManager class handles all the local data manipulation. ie data that is stored on
 * the tablet.
 */
public class DataManager {

    /**
     * App-wide realm, separate from the session realm. Here it is used for SessionUser lookups.
     */
    private Realm mAppRealm;

    /**
     * Returned as-is by getCurrentDepartment and may be null. It decides which department
     * getLocksForDepartment checks for the Alarm module.
     */
    private DepartmentIdentifier selectedDepartmentId;

    /**
     * When this is null, getLocksForDepartment returns an empty list in the all-departments case.
     */
    private List<DepartmentIdentifier> mDepartments;

    public RealmObservable<RealmResults<CareRecipientPosition>> getCareRecipientPositions() {
        RealmQuery<CareRecipientPosition> query = getSessionRealm()
                .where(CareRecipientPosition.class);
        // Positions are listed alphabetically by first name.
        query.sort("FirstName", Sort.ASCENDING);
        return new ResultsMapper<>(query.l().f(), new RxFunctionDispatcher(21));
    }

    public RealmResults<ChatMessage> getChatHistory(String receiverId) {
        RealmQuery<ChatMessage> query = getChatMessageRealmQuery(receiverId);
        query.z("Time");
        return query.k();
    }

    /**
     * Return a list of choosable Activities.
     * @return List containing choosable activities as Parameter objects.
     */
    public List<Parameter> getChoosableActivities() {
        // The activities are the Parameter rows of type "ACTIVITY_TYPE", not Activity objects.
        return getTesList("ACTIVITY_TYPE");
    }

    public ColleagueInfoRecord getColleagueForForwardedAlarm(String sender) {
        return (ColleagueInfoRecord) readValueFromRealm(new StringRealmQuery(this, sender, 2));
    }

    /**
     * Query the realm for a ColleagueInfo with a given personnelCode. This function is safe to call
     * for other users, and accepts a Realm argument to allow usage of a different realm file.
     * @param realm A Realm to read the ColleagueInfo from.
     * @param personnelCode A valid personnelCode to use in the query.
     * @return A ColleagueInfo object corresponding to the provided personnelCode, from the specified Realm.
     */
    public ColleagueInfo getColleagueInfo(Realm realm, String personnelCode) {
        // Queries the realm passed in rather than the session realm, so the result belongs to that
        // realm.
        RealmQuery<ColleagueInfo> query = realm.where(ColleagueInfo.class);
        query.j("PersonnelCode", personnelCode, Case.SENSITIVE);
        return query.m();
    }

    /**
     * Query the realm for a ColleagueInfo with a given personnelCode. This function is safe to call
     * for other users.
     * @param realm A Realm to read the ColleagueInfo from.
     * @param personnelCode A valid personnelCode to use in the query.
     * @return A ColleagueInfo object corresponding to the provided personnelCode, from the specified Realm.
     */
    public ColleagueInfoRecord getColleagueInfoRecord(Realm realm, String personnelCode) {
        RealmQuery<ColleagueInfo> query = realm.where(ColleagueInfo.class);
        query.j("PersonnelCode", personnelCode, Case.SENSITIVE);

        // A missing colleague gives null plus a warning, not an exception.
        ColleagueInfo colleagueInfo = query.m();
        if (colleagueInfo == null) {
            Logger2.warn(MessageDispatcher.concat3("Personnel '", personnelCode, "' not found in realm"));
            return null;
        }
        // Converted to a record, unlike getColleagueInfo, which returns the realm object itself.
        return ColleagueInfoRecord.from(colleagueInfo);
    }

    public RealmObservable<RealmResults<ColleagueInfo>> getColleaguesInfo(String referenceId) {
        RealmQuery<ColleagueInfo> query = getSessionRealm().where(ColleagueInfo.class);
        // Selection is on PersonnelCode against referenceId, case-sensitively. Results come newest
        // PresenceTime first.
        query.x("PersonnelCode", referenceId, Case.SENSITIVE);
        query.sort("PresenceTime", Sort.DESCENDING);
        return new ResultsMapper<>(query.l().f(), new RxFunctionDispatcher(21));
    }

    public RealmResults<ColleagueInfo> getColleaguesInfoList(String sender) {
        RealmQuery<ColleagueInfo> query = getSessionRealm().where(ColleagueInfo.class);
        query.x("PersonnelCode", sender, Case.SENSITIVE);
        return query.k();
    }

    public DepartmentIdentifier getCurrentDepartment() {
        return selectedDepartmentId;
    }

    public Department getDepartment(Realm realm, DepartmentIdentifier departmentIdentifier) {
        RealmQuery<Department> query = realm.where(Department.class);
        // Matched case-sensitively on the identifier string, so the department id must match
        // exactly.
        query.j("id", departmentIdentifier.getIdentifier(), Case.SENSITIVE);
        return query.m();
    }

    public DepartmentIdentifier getDepartmentForVisit(VisitIdentifier visitId) {
        return (DepartmentIdentifier) readValueFromRealm(new VisitRealmQuery(this, visitId, 1));
    }

    public List<DepartmentIdentifier> getDepartments() {
        return (List<DepartmentIdentifier>) readValueFromRealm(new DispatchAdapter(22));
    }

    public List<DepartmentIdentifier> getDepartmentsForPerson(PersonIdentifier personIdentifier) {
        return (List<DepartmentIdentifier>) readValueFromRealm(new RealmValueReader(personIdentifier, 2));
    }

    /**
     * Null or empty input returns a new mutable empty list without a realm read, so callers may
     * add to the result.
     */
    public List<DepartmentIdentifier> getDepartmentsWithModule(List<DepartmentIdentifier> departments, DepartmentIdentifier currentDepartment,
            Module module) {
        if (departments == null || departments.isEmpty()) {
            return new ArrayList<>();
        }
        return (List<DepartmentIdentifier>) readValueFromRealm(new DataManagerTask(departments, module, currentDepartment, 12));
    }

    public RealmResults<Activity> getDoneActivitiesWithRealm(Realm realm) {
        RealmQuery<Activity> query = getActivityRealmQuery(realm);
        query.r("StopDate");
        return query.k();
    }

    public RealmResults<Visit> getDoneVisitsWithRealm(Realm realm) {
        RealmQuery<Visit> query = getVisitRealmQuery(realm);
        query.a();
        // Status is compared against enum ordinals. Reordering or inserting constants in
        // VisitStatusType changes which stored visits count as done. The four matched statuses are
        // Done, PartiallyDone, Skipped and Cancelled.
        query.h("status", VisitStatusType.Done.ordinal());
        query.y();
        query.h("status", VisitStatusType.PartiallyDone.ordinal());
        query.y();
        query.h("status", VisitStatusType.Skipped.ordinal());
        query.y();
        query.h("status", VisitStatusType.Cancelled.ordinal());
        query.f();
        return query.l();
    }

    public FirmwareSignature getFirmwareSignature(String deviceAddress) {
        RealmQuery<FirmwareSignature> query = getSessionRealm().where(FirmwareSignature.class);
        query.j("DeviceAddress", deviceAddress, Case.SENSITIVE);
        return query.m();
    }

    public FirmwareVersion getFirmwareVersion(String deviceAddress) {
        return (FirmwareVersion) readValueFromAppRealm(new ConnectionRealmQuery(deviceAddress, 2));
    }

    public AlarmForwardIdentifier getForwardAlarm(String alarmId) {
        return (AlarmForwardIdentifier) readValueFromRealm(new ForwardAlarmLookup(alarmId, 5));
    }

    public AlarmForwardIdentifier getForwardAlarmRecord(String alarmId) {
        return (AlarmForwardIdentifier) readValueFromRealm(new StringKeyLookup(alarmId, 1));
    }

    public AlarmForward getForwardedAlarm(Realm realm, String alarmId) {
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        // Lookup by AlarmId is case-sensitive. Null means no forward exists for the alarm in this
        // realm.
        query.j("AlarmId", alarmId, Case.SENSITIVE);
        return query.m();
    }

    /**
     * Returns null, not an empty list, in three cases: when person is null, when the person has no
     * granted services, or when every granted service is in privateIdentifiers.
     */
    public List<Service> getGrantedServices(Person person, List<String> privateIdentifiers) {
        if (person == null) {
            return null;
        }

        // A null privateIdentifiers list means nothing is excluded.
        if (privateIdentifiers == null) {
            privateIdentifiers = new ArrayList<>();
        }

        List<Service> services = null;
        RealmList<ServiceId> serviceIds = person.getGrantedServices();
        if (serviceIds.size() > 0) {
            RealmQuery<Service> query = getSessionRealm().where(Service.class);
            boolean first = true;
            boolean somethingWasAdded = false;
            for (ServiceId serviceId : serviceIds) {
                // Services whose id is in privateIdentifiers are excluded from the result.
                if (privateIdentifiers.contains(serviceId.getId())) {
                    continue;
                }

                // The flag makes y() run only between two id conditions, never before the first
                // one. Skipped private ids do not clear it.
                if (!first) {
                    query.y();
                }

                somethingWasAdded = true;
                first = false;

                query.i("id", serviceId.getId());
            }

            // Without this check, a query with no id condition at all would run and return every
            // Service.
            if (somethingWasAdded) {
                query.sort("text", Sort.ASCENDING);
                services = query.k();
            }
        }

        return services;
    }

    public List<PersonIdentifier> getInactives() {
        return (List<PersonIdentifier>) readValueFromRealm(new RealmReader(this, 5));
    }

    /**
     * Query the database for all alarms which are [Unhandled, Accepted]. This functions can be called
     * for any personId.
     * @param personId A valid personId to use in the query.
     * @return A list containing the alarms which match the provided personId and have either [Unhandled, Accepted] status.
     */
    public List<AlarmRecord> getIncomingAlarmsForPerson(String personId) {
        // Covers both not-yet-handled and accepted alarms. Outgoing alarms use a different status
        // set.
        return getAlarmsForPerson(personId, AlarmStatus.Unhandled, AlarmStatus.Accepted);
    }

    public int getInstallationType(LockIdentifier lockIdentifier) {
        // The read must produce an Integer. A null would fail when it is unboxed to int.
        return (Integer) readValueFromRealm(new LockRealmTask(this, lockIdentifier, 2));
    }

    public boolean getIsAlarmMuted(String identifier) {
        // This reads from the app realm, not the session realm. The caller must make sure a
        // SessionUser with this identifier exists, because the result is dereferenced directly.
        RealmQuery<SessionUser> query = mAppRealm.where(SessionUser.class);
        query.j("identifier", identifier, Case.SENSITIVE);
        SessionUser sessionUser = query.m();
        return sessionUser.isAlarmVolumeMuted();
    }

    /**
     * Get the key information for a person.
     * @param first The personId to query for
     * @return The key information for the provided person.
     */
    public LockKeyInfo getKeyInfo(PersonIdentifier first) {
        return (LockKeyInfo) readValueFromRealm(new CallbackAdapter(20, this, first));
    }


    /**
     * Helper function to fetch a list of KeyLockChain instances from Realm for a list of LockIds.
     * @param realm The realm object to use for the query
     * @param locks The List<LockId> for the device addresses to look for
     * @param desiredPersonId If not null, only this person is used for device installations
     * @return The List<KeyLockChain> containing persons and their locks
     */
    public List<KeyLockChain> getKeyLockChains(Realm realm, List<LockIdentifier> locks, PersonIdentifier desiredPersonId) {

        // Initialize the return list
        ArrayList<KeyLockChain> retChains;
        retChains = new ArrayList<>();

        // Check the input
        if ((locks == null) || (locks.isEmpty())) {
            // Null and empty input are treated the same. The count log at the end is skipped here.
            Logger2.warn("Got request for key lock chains with an invalid list of identifiers");
            return retChains;
        }

        // Extract the strings for query
        String[] addresses = (String[]) locks.stream()
                .map(new IdentifierMapper(1))
                .toArray(String[]::new);
        if (addresses.length > 0) {

            // Now make the query and fetch the actual records
            RealmQuery<LockInfo> query = realm.where(LockInfo.class);
            query.o("DeviceAddress", addresses);
            RealmResults<LockInfo> result = query.k();
            if (!result.isEmpty()) {

                for (LockInfo found : result) {
                    // For type 1 locks this starts false and is set false again after every
                    // per-person chain, so the final add below never duplicates a chain that was
                    // already added.
                    boolean atLeastOneToAdd = false;
                    KeyLockChain.ChainPerson person = null;
                    // Locks that are not device installations are always returned, with the first
                    // person that has a non-blank address if there is one.
                    // Device installations get one chain per matching person instead.

                    if (found.getInstallationType() != 1) {
                        atLeastOneToAdd = true;
                    }

                    // Now check if we want to transmit a person anyways
                    if (found.getPersons() != null) {

                        for (Person proc_person : found.getPersons()) {

                            if (found.getInstallationType() == 1) {

                                // It is possible we don't want a list of all persons for the lock.
                                // If a desiredPersonId is supplied, that's the one we fetch and use.
                                if( desiredPersonId != null && !desiredPersonId.getIdentifier().equals(proc_person.getID())  ) {
                                    continue;
                                }

                                // Add a chain for this person
                                person = new KeyLockChain.ChainPerson(
                                        proc_person.getID(),
                                        proc_person.getName(),
                                        proc_person.getAddress());
                                retChains.add(new KeyLockChain(person, found.asLockRecord()));
                                atLeastOneToAdd = false;


                            } else {
                                // If there is a person with a non-blank address, then
                                // use that person
                                String addr = proc_person.getAddress();
                                // An address of only whitespace counts as blank. For example, "  "
                                // is skipped and the next person is tried.
                                if ((addr != null) && (!addr.trim().isEmpty())) {
                                    atLeastOneToAdd = true;
                                    person = new KeyLockChain.ChainPerson(
                                            proc_person.getID(),
                                            proc_person.getName(),
                                            proc_person.getAddress());
                                    // Only the first person with an address is used for a
                                    // non-installation lock. The remaining persons are ignored.
                                    break;
                                }

                            }

                        }

                    }

                    // It is possible that we don't have a ChainPerson, but just a LockRecord
                    if (atLeastOneToAdd) {
                        // The person may still be null here when no person had an address. The
                        // chain then holds only the lock record.
                        retChains.add(new KeyLockChain(person, found.asLockRecord()));
                    }

                }

            }
        }

        Logger2.debug(
                "Got key lock chains from realm: asked for %s, got %s",
                locks.size(),
                retChains.size());

        return retChains;

    }


    public LockIdentifier getLock(String deviceAddress) {
        // Colons are stripped before the lookup, so "AA:BB:CC" and "AABBCC" find the same lock.
        // Stored device addresses are matched in that colon-free form.
        deviceAddress = deviceAddress.replace(":", "");
        LockIdentifier identifier = (LockIdentifier) readValueFromRealm(new StringRealmLookup(this, deviceAddress, 2));
        if (identifier == null) {
            Logger2.warn(LoggingDispatcher.concat2("Attempting to get a lock which is not present in Realm: ", deviceAddress));
        }
        return identifier;
    }

    public int getLockBattLevel(LockIdentifier lockId) {
        return (Integer) readValueFromRealm(new LockReadTask(this, lockId, 2));
    }

    public LockInfo getLockBySerialNumber(String serialNumber) {
        RealmQuery<LockInfo> query = getSessionRealm().where(LockInfo.class);
        // Serial numbers must match exactly, letter case included. Null means no such lock.
        query.j("SerialNumber", serialNumber, Case.SENSITIVE);
        return query.m();
    }

    public String getLockDescription(LockIdentifier lockId) {
        return (String)readValueFromRealm(new LockReadTask(this, lockId, 3));
    }

    public int getLockDeviceType(LockIdentifier lockId) {
        return (Integer) readValueFromRealm(new LockRealmTask(this, lockId, 3));
    }

    public RealmObservable<RealmResults<LockHistory>> getLockHistory() {
        RealmQuery<LockHistory> query = getSessionRealm().where(LockHistory.class);
        // Newest lock events come first.
        query.sort("Date", Sort.DESCENDING);
        return new ResultsMapper<>(query.l().f(), new RxFunctionDispatcher(21));
    }

    public LockInfo getLockInfo(Realm realm, String lockId) {

        Logger2.debug("Get lock info with realm lock id %s", lockId);

        RealmQuery<LockInfo> query = realm.where(LockInfo.class);
        // The same colon stripping as in getLock. The warning below logs the address as passed in,
        // colons included.
        String deviceAddress = lockId.replace(":", "");
        query.j("DeviceAddress", deviceAddress, Case.SENSITIVE);

        LockInfo result = query.m();
        if (result != null) {
            return result;
        }

        Logger2.warn("Attempting to retrieve lock info which is not present in Realm: " + lockId);
        return null;

    }

    public List<PersonIdentifier> getLockPersons(LockIdentifier deviceAddress) {
        return (List<PersonIdentifier>) readValueFromRealm(new LockIdentifierRealmQuery(this, deviceAddress, 1));
    }

    public String getLockRecommendedFirmwareVersion(LockIdentifier deviceAddress){
        return (String) readValueFromRealm(new LockReadTask(this, deviceAddress, 1));
    }

    /**
     * Get a single lock record by its device address. This function is safe to call
     * for other users, and accepts a Realm argument to allow usage of a different realm file.
     * @param realm A Realm to read the LockRecord from.
     * @param deviceAddress The device address of the lock to look for.
     * @return The LockRecord object from the realm, or null.
     */
    public LockRecord getLockRecord(Realm realm, String deviceAddress) {
        Logger2.debug("Get lock record with realm lock id %s", deviceAddress);
        // Passing an address with colons is fine, because getLockInfo strips them before querying.
        LockInfo info = getLockInfo(realm, deviceAddress);
        if (info != null) {
            return info.asLockRecord();
        }
        return null;
    }

    /**
     * Get a list of LockRecord objects from the realm, given a list of
     * LockId instances. Note that only the ones found in the realm will be returned.
     * @param realm The Realm object to use for the query.
     * @param addresses A list of LockId to look for.
     * @return The list of LockRecord instances which where found.
     */
    public List<LockRecord> getLockRecords(Realm realm, List<LockIdentifier> addresses) {
        Logger2.debug(
                "Get lock records with realm lock array of %s elements",
                      addresses != null ? addresses.size() : "??");

        // Initialize the return list
        List<LockRecord> retList = new ArrayList<LockRecord>();

        // Check if our list is valid
        if ((addresses == null) || (addresses.isEmpty())) {
            Logger2.warn("Got request for lock records with an invalid list of identifiers");
            return retList;
        }

        // Extract the strings for query
        String[] queryList = (String[]) addresses.stream()
                .map(new IdentifierMapper(1))
                .toArray(String[]::new);
        if (queryList.length > 0) {
            // Now make the query and fetch the actual records
            RealmQuery<LockInfo> query = realm.where(LockInfo.class);
            query.o("DeviceAddress", queryList);
            RealmResults<LockInfo> result = query.k();
            if (!result.isEmpty()) {
                // Replaces the initial empty list only when something matched. Otherwise the
                // mutable empty list is returned.
                retList = (List<LockRecord>) result.stream().map(new RecordMapper(8)).collect(Collectors.toList());
            }
        }
        Logger2.debug("Got lock records from realm: asked for %s, got %s", addresses.size(), retList.size());

        return retList;
    }

    public String getLockSerialNumber(LockIdentifier deviceAddress) {
        return (String)readValueFromRealm(new LockIdentifierRealmQuery(this, deviceAddress, 2));
    }

    public TBDN getLockTBDN(LockIdentifier lockId) {
        return (TBDN) readValueFromRealm(new LockReadTask(this, lockId, 0));
    }

    public LockInfo getLockWithSerialNumber(String serialNumber) {
        return (LockInfo) readValueFromRealm(new StringRealmAction(this, serialNumber, 3));
    }

    public List<LockIdentifier> getLocksForDepartment() {

        // When the alarm department feature is on and the current department has the Alarm module,
        // locks of all saved departments are returned. Otherwise only locks of the current
        // department are returned.
        if (hasAlarmDepartmentFeature() && departmentHasModule(getCurrentDepartment(), Module.Alarm)) {
            if (mDepartments == null) {
                Logger2.warn("No saved departments to retrieve locks for");
                // The list returned here is immutable. Callers must copy it before adding to it.
                return Collections.emptyList();
            }

            // We need all the locks for the different departments in the list.
            Logger2.debug("GetLocksForDepartment: all departments");
            return (List<LockIdentifier>) readValueFromRealm(new ManagerReadTask(this, 1));
        }

        Logger2.debug("GetLocksForDepartment: current department");
        return (List<LockIdentifier>) readValueFromRealm(new RealmReader(this, 6));
    }

    public List<LssWorkShift> getLssShiftHistory() {
        RealmQuery<LssWorkShift> query = getSessionRealm().where(LssWorkShift.class);
        // Only finished shifts are included, with the most recently stopped first.
        query.g("done", true);
        query.sort("stop", Sort.DESCENDING);
        return query.k();
    }

    public LssWorkShift getLssWorkShift(String workShiftId) {
        RealmQuery<LssWorkShift> query = getSessionRealm().where(LssWorkShift.class);
        query.j("id", workShiftId, Case.SENSITIVE);
        return query.m();
    }

    public Message getMessage(String id) {
        Message msg = null;

        RealmQuery<Message> query = getSessionRealm().where(Message.class);
        // Exact, case-sensitive match on id. Null means no such message.
        query.j("id", id, Case.SENSITIVE);
        msg = query.m();

        return  msg;
    }

    public List<MessageRecord> getMessageRecords() {
        return (List<MessageRecord>)readValueFromRealm(new DispatchAdapter(19));
    }

    public Message getMessageWithRealm(Realm realm, MessageIdentifier messageIdentifier) {
        RealmQuery<Message> query = realm.where(Message.class);
        query.j("id", messageIdentifier.getIdentifier(), Case.SENSITIVE);
        return query.m();
    }

    public RealmObservable<RealmResults<Message>> getMessages() {
        RealmQuery<Message> query = getSessionRealm().where(Message.class);
        query.sort("SentDate", Sort.DESCENDING);
        // Newest messages come first.
        return new ResultsMapper<>(query.l().f(), new RxFunctionDispatcher(21));
    }

    public RealmResults<MissedAlarmEntry> getDradaTix() {
        RealmQuery<MissedAlarmEntry> query = getSessionRealm().where(MissedAlarmEntry.class);
        // Oldest missed alarm first, unlike the message and lock histories, which list newest
        // first.
        query.sort("Time", Sort.ASCENDING);
        return query.k();
    }

    public List<ModuleIdentifier> getModuleIdentifiers(DepartmentIdentifier departmentIdentifier) {
        List<ModuleIdentifier> moduleId = new ArrayList<ModuleIdentifier>();
        // The same list instance handed to the task is returned. It holds whatever was added to it
        // by the time writeWithRealm returns, and it is empty if nothing was added.
        writeWithRealm(new DepartmentListRealmTask(departmentIdentifier, moduleId, 1));
        return moduleId;
    }

    /**
     * Query the database for all the alarms for the person personId, which are in [ALARM_MONITORED] state.
     * @param personId A valid personId to use in the query.
     * @return List containing the alarms for the provided personId, which are in [ALARM_MONITORED] state.
     */
    public List<AlarmRecord> getMonitoredAlarmsForPerson(String personId) {
        return getAlarmsForPerson(personId, AlarmStatus.Monitored);
    }

    public RealmResults<Alarm> getNonEmergencyAlarms(AlarmStatus... statuses) {
        return readFromRealm(new AlarmStatusesRealmQuery(this, statuses, 2));
    }

    @Deprecated
    public RealmResults<Note> getNotes(String careRecipientId) {
        return (RealmResults<Note>)readValueFromRealm(new StringKeyLookup(careRecipientId, 2));
    }

    public LssWorkShift getOngoingLssWorkShift() {
        RealmQuery<LssWorkShift> query = getSessionRealm().where(LssWorkShift.class);
        // Only unfinished shifts are considered, and one shift is returned, or null when none is
        // ongoing.
        query.g("done", false);
        query.r("start");
        return query.m();
    }

    /**
     * Query the database for the ongoing visit of the given person, if one exists.
     * @param personId A valid personId to use in the query.
     * @return A VisitIdentifier identifying the ongoing visit. Can be
     * null if no ongoing visit was found for personId.
     */
    public VisitIdentifier getOngoingVisit(PersonIdentifier personId) {
        return (VisitIdentifier) readValueFromRealm(new RealmValueReader(personId, 3));
    }

    public List<Visit> getOngoingVisits() {
        RealmQuery<Visit> query = getVisitRealmQuery(getSessionRealm());
        query.r("StartDate");
        query.g("Done", false);
        return query.k();
    }

    public WorkShift getOngoingWorkShift() {
        RealmQuery<WorkShift> query = getSessionRealm().where(WorkShift.class);
        query.s("stopDate");
        return query.m();
    }

    /**
     * Query the database for all the alarms for the person personId, which are in [ALARM_MONITORED, ALARM_ASSIGNED,
     * ALARM_ACCEPTED_BY_PRESENCE] state.
     * @param personId A valid personId to use in the query.
     * @return List containing the alarms for the provided personId, which are in [ALARM_MONITORED, ALARM_ASSIGNED,
     * ALARM_ACCEPTED_BY_PRESENCE] state.
     */
    public List<AlarmRecord> getOutgoingAlarmsForPerson(String personId) {
        // Three statuses count as outgoing: Monitored, Assigned and AcceptedByPresence. Monitored
        // alarms also appear in getMonitoredAlarmsForPerson.
        return getAlarmsForPerson(personId, AlarmStatus.Monitored, AlarmStatus.Assigned,
                AlarmStatus.AcceptedByPresence);
    }

    /**
     * Find and return a Parameter in the local database.
     * @param type Type of the parameter. For example "ACTIVITY_TYPE"
     * @param id The id of the parameter to fetch.
     * @return Returns the parameter if found. Otherwise returns null.
     */
    public Parameter getParameter(String type, String id) {
        RealmQuery<Parameter> query = getSessionRealm().where(Parameter.class);
        // Both type and id must match exactly. The same id under another type is a different
        // parameter.
        query.j("type", type, Case.SENSITIVE);
        query.j("id", id, Case.SENSITIVE);

        return query.m();
    }

    @Deprecated
    public PerformerRelay getPerformerRelay(String performedByPersonId) {
        RealmQuery<PerformerRelay> query = getSessionRealm().where(PerformerRelay.class);
        query.j("personId", performedByPersonId, Case.SENSITIVE);

        return query.m();
    }

    public PerformerRelay getPerformerRelayWithRealm(Realm realm, PersonIdentifier personId) {
        RealmQuery<PerformerRelay> query = realm.where(PerformerRelay.class);
        // Uses the realm passed in, keyed on the identifier string of the person.
        query.j("personId", personId.getIdentifier(), Case.SENSITIVE);

        return query.m();
    }

}
