package se.dravavia.tesapp.data;

import emergency.AlarmCodeFilter;
import app.events.LoggingDispatcher;
import app.bundle.MessageDispatcher;
import app.handlers.ActionConsumer;
import mappers.IdMapper;
import app.workflow.AlarmSource;
import lock.bluetooth.ErrorCode;
import logging.Logger2;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import java.util.AbstractCollection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.DetachedVisit;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

/**
 * Each method takes the Realm as its last parameter and changes stored objects through it or
 * through objects passed in. Managed Realm objects can only be changed inside a write transaction,
 * so these bodies are meant to run within one. Field names in queries are plain strings checked
 * only at run time, so they must match the model field spelling and case exactly.
 */
public class DataManager {
    /**
     * The field is spelled "Id" here, unlike "ID" on Alarm and Visit and "id" on Department; the
     * match is case-sensitive.
     */
    private static void lambda$removeUnseenEmergencyAlarm$220(String deviceAlarmId, Realm realm) {
        RealmQuery<UnseenEmergencyAlarm> query = realm.o0(UnseenEmergencyAlarm.class);
        query.j("Id", deviceAlarmId, Case.SENSITIVE);
        query.k().b();
    }
    
    /**
     * Undoes setActionException: the action counts as done again and the exception fields are
     * cleared to empty strings.
     */
    private static void _lambda$restoreActionFromException$164(Action action, Realm realm) {
        action.setDone(true);
        action.setExceptionID("");
        action.setExceptionText("");
    }
    
    /**
     * Rebuilds a visit from its backup. A missing visit is logged and a missing backup returns
     * quietly; in both cases nothing is changed.
     */
    private void _lambda$restoreVisitFromBackup$197(VisitIdentifier visitIdentifier, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        if (visit == null) {
            Logger2.error("Couldn't restore visit from backup: Visit did not exist in Realm:" + visitIdentifier);
            return;
        }
        
        DetachedVisit detachedVisit = getDetachedVisit(visit.getID());
        if (detachedVisit == null) return;
        
        DetachedVisit managedDetachedVisit = realm.Q(detachedVisit);
        // The new Visit is built before the backup is removed, so its fields are still readable
        // here. Deleting the backup first would leave nothing to restore from.
        Visit newVisit = new Visit(managedDetachedVisit);
        realm.Y(newVisit);
        
        detachedVisit.deleteFromRealm();
    }
    
    private static void _lambda$saveActivityStart$116(Activity activity, Date time, Realm realm) {
        activity.setStartDate(time);
    }
    
    private static void _lambda$saveActivityStop$117(Activity activity, Date time, Realm realm) {
        activity.setStopDate(time);
    }
    
    private static void _lambda$saveActivityType$115(Activity activity, String activityId, String type, Realm realm) {
        activity.setName(activityId);
        activity.setActivityType(type);
    }
    
    /**
     * The stored verification is whatever source.toString() returns, so changing that text changes
     * what is saved. A missing alarm is logged and nothing changes.
     */
    private void _lambda$saveAlarmAcknowledge$47(AlarmIdentifier identifier, Date timeAcknowledged, AlarmSource source, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, identifier.getIdentifier());
        if (alarm != null) {
            alarm.setTimeAcknowledged(timeAcknowledged);
            alarm.setAcknowledgeVerification(source.toString());
        } else {
            Logger2.error("Alarm missing in realm: " + identifier.getIdentifier());
        }
    }
    
    /**
     * Appends to the existing actions. Earlier entries stay, and calling this again adds the same
     * actions again.
     */
    private static void _lambda$saveAlarmActions$96(Alarm alarm, List actions, Realm realm) {
        alarm.getActions().addAll(actions);
    }
    
    private void _lambda$saveAlarmGeoPosition$53(AlarmIdentifier alarmIdentifier, String latitude, String longitude, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setGeoCoordinates(latitude, longitude);
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveAlarmIndoorPosition$54(Alarm alarm, String indoorPositionName, Realm realm) {
        alarm.setIndoorPositionName(indoorPositionName);
    }
    
    /**
     * Same rule as the acknowledge setter: the verification text comes from source.toString(), and
     * a missing alarm is only logged.
     */
    private void _lambda$saveAlarmPresenceTime$46(AlarmIdentifier identifier, Date timePresence, AlarmSource source, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, identifier.getIdentifier());
        if (alarm != null) {
            alarm.setTimePresence(timePresence);
            alarm.setPresenceVerification(source.toString());
        } else {
            Logger2.error("Alarm missing in realm: " + identifier.getIdentifier());
        }
    }
    
    /**
     * Exact, case-sensitive match on "ID". A missing alarm is ignored without a log entry.
     */
    private static void lambda$saveAlarmReason$181(AlarmIdentifier alarmIdentifier, String reason, Realm realm) {
        RealmQuery<Alarm> query = realm.o0(Alarm.class);
        query.j("ID", alarmIdentifier.getIdentifier(), Case.SENSITIVE);
        
        Alarm alarm = query.m();
        if (alarm != null) alarm.setReasonId(reason);
    }
    
    /**
     * Exact, case-sensitive match on "ID". A missing alarm is ignored without a log entry.
     */
    private static void lambda$saveAlarmReasonName$180(AlarmIdentifier alarmIdentifier, String reasonName, Realm realm) {
        RealmQuery<Alarm> query = realm.o0(Alarm.class);
        query.j("ID", alarmIdentifier.getIdentifier(), Case.SENSITIVE);
        Alarm alarm = query.m();
        if (alarm != null) alarm.setReasonName(reasonName);
    }
    
    private void _lambda$saveAlarmResponsePerson$49(AlarmIdentifier alarmIdentifier, String responsePerson, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setResponsePerson(responsePerson);
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveAlarmSound$160(AlarmSound alarmSound, boolean sound, boolean silentHoursEnabled, boolean vibration, Realm realm) {
        alarmSound.setSound(sound);
        alarmSound.setSilentHoursEnabled(silentHoursEnabled);
        alarmSound.setVibration(vibration);
    }
    
    private static void _lambda$saveAlarmSoundSignal$169(AlarmSound alarmSound, String newSound, String newUri, Realm realm) {
        alarmSound.setSoundName(newSound);
        alarmSound.setUri(newUri);
    }
    
    private void _lambda$saveAlarmState$45(AlarmIdentifier alarmIdentifier, AlarmState alarmState, Realm r) {
        Alarm alarm = getAlarmWithRealm(r, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setState(alarmState);
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private void _lambda$saveAlarmStatus$44(AlarmIdentifier alarmIdentifier, AlarmStatus alarmStatus, Realm r) {
        Alarm alarm = getAlarmWithRealm(r, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setStatus(alarmStatus);
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveChatHistory$206(ChatMessage chatMessage, Realm realm) {
        realm.Y(chatMessage);
    }
    
    /**
     * Upsert keyed on the department id. An unknown id stores the given department. A known id
     * gets only its modules, roles and name updated; its other fields keep their stored values.
     */
    private static void lambda$saveDepartment$148(Department department, Realm realm) {
    
        RealmQuery<Department> query = realm.o0(Department.class);
        query.j("id", department.getId(), Case.SENSITIVE);
        Department managedDepartment = query.m();
        
        if (managedDepartment == null) {
            realm.Y(department);
        } else {
            // Each list is cleared before the new entries are added, so it ends up equal to the
            // incoming list and not merged with the old one.
            managedDepartment.getModules().clear();
            managedDepartment.getModules().addAll(department.getModules());
            
            managedDepartment.getRoles().clear();
            managedDepartment.getRoles().addAll(department.getRoles());
            
            managedDepartment.setName(department.getName());
        }
    }
    
    /**
     * Exact, case-sensitive code comparison. An alarm with a null code never matches, but a null
     * alarmCode would throw here.
     */
    private static boolean _lambda$saveGeoPositionByAlarmCode$50(String alarmCode, Alarm alarm) {
        return alarmCode.equals(alarm.getCode());
    }
    
    private static void _lambda$saveGeoPositionByAlarmCode$51(String latitude, String longitude, Alarm alarm) {
        alarm.setGeoCoordinates(latitude, longitude);
    }
    
    /**
     * Only alarms in Monitored or Assigned status are considered. Every alarm with a matching code
     * gets the coordinates, not just the first. When none match, an error is logged and nothing
     * changes.
     */
    private void _lambda$saveGeoPositionByAlarmCode$52(String alarmCode, String latitude, String longitude, Realm r) {
        
        List<Alarm> alarms = getSortedAlarms(r, AlarmStatus.Monitored, AlarmStatus.Assigned).stream()
                .filter(new AlarmCodeFilter(alarmCode, 1))
                .collect(Collectors.toList());
        
        if (!alarms.isEmpty()) {
            alarms.forEach(new ActionConsumer(5, latitude, longitude));
        } else {
            Logger2.error(LoggingDispatcher.concat2("No alarms found in realm for alarm code: ", alarmCode));
        }
    }
    
    private void _lambda$saveIndoorPositionUpdated$55(AlarmIdentifier alarmIdentifier, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setIndoorPositionUpdated();
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveLockDescription$168(LockInfo lockInfo, String newDescription, Realm realm) {
        lockInfo.setDescription(newDescription);
    }
    
    /**
     * If the lock is not stored, a warning is logged and no history is written. A null identifier,
     * or an ID with no matching Person, saves the history with a null person.
     */
    private void _lambda$saveLockHistory$111(String deviceAddress, PersonIdentifier identifier, short rssi, short batteryLevel, ErrorCode errorCode, Short action, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, deviceAddress);
        if (lockInfo == null) {
            Logger2.warn(LoggingDispatcher.concat2("Attempting to save lock history for lock not in realm: ", deviceAddress));
        } else {
            Person person = null;
            if (identifier != null) {
                
                RealmQuery<Person> query = realm.o0(Person.class);
                query.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
                person = query.m();
            }
            
            LockHistory lockHistory = new LockHistory(lockInfo, person, rssi, batteryLevel, errorCode, action);
            realm.S(lockHistory);
        }
    }
    
    /**
     * Updates type and both bounds in one body, so they change together.
     */
    private static void _lambda$saveLssShift$184(LssShift lssShift, String typeId, String type, Date from, Date to, Realm realm) {
        lssShift.setTypeId(typeId);
        lssShift.setType(type);
        
        lssShift.setFrom(from);
        lssShift.setTo(to);
    }
    
    private static void _lambda$saveLssShiftFrom$186(LssShift shift, Date from, Realm realm) {
        shift.setFrom(from);
    }
    
    private static void _lambda$saveLssShiftTo$185(LssShift shift, Date to, Realm realm) {
        shift.setTo(to);
    }
    
    private static void _lambda$saveLssWorkShiftDone$173(LssWorkShift lssWorkShift, boolean done, Realm realm) {
        lssWorkShift.setDone(done);
    }
    
    /**
     * Verification text is taken from source.toString() and stored next to the start time.
     */
    private static void _lambda$saveLssWorkShiftStart$171(LssWorkShift lssWorkShift, Date startTime, AlarmSource source, Realm realm) {
        lssWorkShift.setStart(startTime);
        lssWorkShift.setStartVerification(source.toString());
    }
    
    /**
     * Verification text is taken from source.toString() and stored next to the stop time.
     */
    private static void _lambda$saveLssWorkShiftStop$172(LssWorkShift lssWorkShift, Date stopTime, AlarmSource source, Realm realm) {
        lssWorkShift.setStop(stopTime);
        lssWorkShift.setStopVerification(source.toString());
    }
    
    private static void _lambda$saveMessageRead$122(Message message, boolean readStatus, Realm realm) {
        message.setRead(readStatus);
    }
    
    /**
     * Always sets read to true, whatever the current value. A message that is not found is logged
     * and nothing changes.
     */
    private static void lambda$saveMessageRead$245(MessageIdentifier messageIdentifier, Realm realm) {
        RealmQuery<Message> query = realm.o0(Message.class);
        query.j("id", messageIdentifier.getIdentifier(), Case.SENSITIVE);
        Message managedMessage = query.m();
        if (managedMessage == null) {
            Logger2.error("Couldn't find message in database: " + messageIdentifier);
        } else {
            managedMessage.setRead(true);
        }
    }
    
    /**
     * The person is added only after the installation-type handling, so the given person stays
     * linked even if that step removed other persons.
     */
    private static void lambda$saveNewLock$63(LockInfo lockInfo, Person person, Realm r) {
        LockInfo managedLock = r.Y(lockInfo);
        // For installation type 1, drop the persons that already have this lock in their lock list
        if (managedLock.getInstallationType() == 1) {
        
            RealmQuery<Person> personQuery = r.o0(Person.class);
            personQuery.j("Locks.DeviceAddress", managedLock.getDeviceAddress(), Case.SENSITIVE);
            RealmResults<Person> persons = personQuery.k();
            for (int i = 0; i < persons.size(); i++) {
                Person personInLock = persons.get(i);
                managedLock.getPersons().remove(personInLock);
            }
        
        }
        // The contains check keeps the same person from being listed twice when the same lock is
        // saved again.
        if (!managedLock.getPersons().contains(person)) {
            managedLock.getPersons().add(person);
        }
    }
    
    /**
     * The AtomicReference carries the saved lock out of this body, since a lambda cannot assign a
     * local of its caller.
     */
    private void _lambda$saveNewLock$64(PersonRecord personRecord,
                                        LockRecord lockRecord,
                                        AtomicReference<LockInfo> savedLockInfoWrapper,
                                        Realm realm) {
        Person person = getPerson(realm, personRecord.personIdentifier().getIdentifier());
        LockInfo personLockInfo = realm.b0(LockInfo.class, lockRecord.deviceAddress());
        personLockInfo.setSerialNumber(lockRecord.serialNumber());
        personLockInfo.setDeviceName(lockRecord.getDeviceName());
        personLockInfo.setDeviceType(lockRecord.deviceType());
        personLockInfo.setDescription(lockRecord.description());
        personLockInfo.setLocation(lockRecord.location());
        personLockInfo.setBattStatus(lockRecord.battStatus());
        personLockInfo.setBattLevel(lockRecord.battLevel());
        personLockInfo.setInstallationType(lockRecord.installationType());
        personLockInfo.setInstalledFirmwareVersion(lockRecord.installedFirmwareVersion());
        // The persons list is replaced by a new, empty list, so earlier associations of this lock
        // are not carried over.
        personLockInfo.setPersons(new RealmList<>());
    
    
        // For installation type 1, drop the persons that already have this lock in their lock list
        if (personLockInfo.getInstallationType() == 1) {
        
            RealmQuery<Person> query = realm.o0(Person.class);
            query.j("Locks.DeviceAddress", personLockInfo.getDeviceAddress(), Case.SENSITIVE);
            RealmResults<Person> persons = query.k();
            if (!persons.isEmpty()) {
                for (int i = 0; i < persons.size(); i++) {
                    Person personInLock = persons.get(i);
                    personLockInfo.getPersons().remove(personInLock);
                }
            }
        
        }
        // The contains check keeps the same person from being listed twice when the same lock is
        // saved again.
        if (!personLockInfo.getPersons().contains(person)) {
            personLockInfo.getPersons().add(person);
        }
    
        LockInfo savedLockInfo = realm.Y(personLockInfo);
        savedLockInfoWrapper.set(savedLockInfo);
    }
    
    private void _lambda$saveOutdoorPositionUpdated$56(AlarmIdentifier alarmIdentifier, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setOutdoorPositionUpdated();
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveSilentHours$161(AlarmSound alarmSound, Date from, Date to, Realm realm) {
        alarmSound.setStartOff(from);
        alarmSound.setEndOff(to);
    }
    
    /**
     * Appends to the visit's existing actions rather than replacing them.
     */
    private static void _lambda$saveVisit$42(Visit visit, List actions, Realm realm) {
        visit.getActions().addAll(realm.W(actions));
    }
    
    /**
     * Sets only the done flag; status and end date are left as they are.
     */
    private void _lambda$saveVisitDone$58(VisitIdentifier visitIdentifier, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        visit.setDone(true);
    }
    
    /**
     * Status Done and the done flag are set together so the two stay consistent. A visit that is
     * not found is ignored without a log entry.
     */
    private void _lambda$saveVisitEnd$41(VisitIdentifier identifier, Date endTime, AlarmSource source, Realm r) {
        Visit visit = getVisitWithRealm(r, identifier);
        if (visit != null) {
        
            visit.setEndDate(endTime);
            visit.setEndVerification(source.toString());
            visit.setStatus(VisitStatusType.Done);
            visit.setDone(true);
        
        }
    }
    
    /**
     * Marks the visit Skipped with the end time set to now and verification "None". The actions in
     * the result set are then all set back to not done, so a skipped visit keeps no completed
     * actions.
     */
    private void _lambda$saveVisitException$113(VisitIdentifier identifier, Parameter parameter, Realm r) {
        
        Visit visit = getVisitWithRealm(r, identifier);
        visit.setExceptionId(parameter.getId());
        visit.setExceptionReason(parameter.getText());
        visit.setStatus(VisitStatusType.Skipped);
        visit.setEndDate(new Date());
        visit.setEndVerification("None");
        
        RealmQuery<Action> query = visit.getActions().l();
        query.g("Done", Boolean.TRUE);
        RealmResults<Action> doneActions = query.k();
        Iterator<Action> iterator = doneActions.iterator();
        
        while (iterator.hasNext()) {
            Action action = (Action) iterator.next();
            action.setDone(false);
        }
    }
    
    private static void lambda$saveVisitName$43(VisitIdentifier identifier, String visitName, Realm realm) {
        RealmQuery<Visit> query = realm.o0(Visit.class);
        query.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit byId = query.m();
        if (byId == null) {
            Logger2.warn("Trying to set name on visit not present in Realm: " + identifier);
            return;
        }
        byId.setName(visitName);
    }
    
    /**
     * Array generator for the stream's toArray. Given the element count, e.g. 3, it returns an
     * empty String[3] that the stream then fills.
     */
    private static String[] _lambda$saveVisitPersons$119(int size) {
        return new String[size];
    }
    
    /**
     * Replaces the visit's persons with the Person rows whose IDs come from the given list. A
     * visit that is not found is logged and left alone.
     */
    private static void lambda$saveVisitPersons$120(VisitIdentifier visitIdentifier, List persons, Realm realm) {
        
        RealmQuery<Visit> visitQuery = realm.o0(Visit.class);
        visitQuery.j("ID", visitIdentifier.getIdentifier(), Case.SENSITIVE);
        
        Visit visit = visitQuery.m();
        
        if (visit == null) {
            Logger2.error("Tried to save persons to a visit not found in realm: " + visitIdentifier);
            return;
        }
        
        // Clearing first makes the result a replacement rather than an extension of the previous
        // persons.
        visit.getPersons().clear();
        
        AbstractCollection<Person> personList = visit.getPersons();
        
        RealmQuery<Person> personQuery = realm.o0(Person.class);
        personQuery.o("ID", (String[]) persons.stream().map(new IdMapper(1)).toArray(new IntToArrayFunction(0)));
        personList.addAll(personQuery.k());
    }
    
    /**
     * A visit that is not found is ignored without a log entry, unlike the name and persons
     * setters, which log.
     */
    private static void lambda$saveVisitStart$40(VisitIdentifier identifier, Date startTime, AlarmSource source, Realm realm) {
        RealmQuery<Visit> visitRealmQuery = realm.o0(Visit.class);
        visitRealmQuery.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit visit = visitRealmQuery.m();
        
        if (visit != null) {
        
            visit.setStartDate(startTime);
            visit.setStartVerification(source.toString());
            visit.setStatus(VisitStatusType.Started);
        
        }
    }
    
    /**
     * Sets both times without touching the status or verification fields.
     */
    private void _lambda$saveVisitTime$199(VisitIdentifier visitIdentifier, Date start, Date stop, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        visit.setStartDate(start);
        visit.setEndDate(stop);
    }
    
    private static void _lambda$saveWorkShiftStopDate$112(se.dravavia.tesapp.data.models.WorkShift workShift, Date stopDate, Realm r) {
        workShift.setStopDate(stopDate);
    }
    
    /**
     * Marks every chat message from this sender as seen, then resets the sender's unseen counter
     * to 0. If no counter row exists, there is nothing to reset.
     */
    private void _lambda$seenAllFrom$207(String personnelId, Realm realm) {
        
        RealmQuery<ChatMessage> query = getChatMessageRealmQuery(personnelId);
        RealmResults<ChatMessage> chatMessages = query.k();
        
        Iterator<ChatMessage> iterator = chatMessages.iterator();
        
        while (iterator.hasNext()) {
        
            ChatMessage chatMessage = (ChatMessage) iterator.next();
            chatMessage.setSeen(true);
        
        }
        
        RealmQuery<ChatMessageUnseen> unseenRealmQuery = realm.o0(ChatMessageUnseen.class);
        unseenRealmQuery.j("FromPersonnelId", personnelId, Case.SENSITIVE);
        ChatMessageUnseen chatMessageUnseen = unseenRealmQuery.m();
        if (chatMessageUnseen != null) chatMessageUnseen.setCount(0);
        
    }
    
    private static void _lambda$setActionCount$132(Action action, int count, Realm r) {
        action.setCount(count);
    }
    
    /**
     * Setting an exception always clears the done flag. restoreActionFromException reverses this.
     */
    private static void _lambda$setActionException$163(Action action, Parameter parameter, Realm realm) {
        action.setDone(false);
        action.setExceptionID(parameter.getId());
        action.setExceptionText(parameter.getText());
    }
    
    private static void _lambda$setActionManualSelection$165(Action action, boolean manuallySelected, Realm realm) {
        action.setManualSelection(manuallySelected);
    }
    
    private static void _lambda$setActionTime$133(Action action, int time, Realm r) {
        action.setTime(time);
    }
    
    private void _lambda$setAlarmSwiped$48(AlarmIdentifier alarmIdentifier, boolean swiped, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setSwiped(swiped);
        } else {
            Logger2.error("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$setAlarmVolume$162(AlarmSound alarmSound, int newVolume, Realm realm) {
        alarmSound.setVolume(newVolume);
    }
    
    /**
     * Returns null when no department has exactly this id, so callers must handle null. On success
     * the name comes from the stored department.
     */
    private static DepartmentIdentifier lambda$setDepartment$1(String departmentId, Realm realm) {

        RealmQuery<Department> departmentRealmQuery = realm.o0(Department.class);
        departmentRealmQuery.j("id", departmentId, Case.SENSITIVE);
        
        Department department = departmentRealmQuery.m();
        if (department != null) {
        
            String name = department.getName();
            Logger2.info(LoggingDispatcher.concat2("Changing department to ", departmentId));
        
            return new DepartmentIdentifier(departmentId, name);
        
        } else {
            Logger2.warn(MessageDispatcher.concat3("Department '", departmentId, "' not found in realm"));
            return null;
        }
    }
    
    
}
