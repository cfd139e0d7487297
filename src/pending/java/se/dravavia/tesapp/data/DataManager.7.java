package se.dravavia.tesapp.data;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import logging.Logger2;
import registration.RegistrationInfo;
import versioning.VersionComparator;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ScheduledService;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.VisitRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

public class DataManager {

    private DepartmentIdentifier selectedDepartmentId;
    private final Collection<Runnable> mRunWhenReadyActions = new ArrayList<>();

    /**
     * Appends one Action per scheduled service and keeps any actions already on the visit. Calling
     * this twice for the same visit leaves duplicate actions.
     */
    private static void setDepartmentAndAction(final Visit visit, final ScheduleVisit s, Realm r) {

        visit.setDepartment(s.getDepartmentId());

        for (ScheduledService scheduledService : s.getScheduledServiceList()) {
            visit.getActions().add(r.S(new Action(scheduledService)));
        }
    }

    private static void setDeviceAddress(final LockInfo lockInfo, final String address, Realm r) { lockInfo.setDeviceAddress(address); }
    /**
     * The lock is found by its current address and then given the new one. Later getLockInfo
     * lookups for this lock must use the new address.
     */
    private void setDeviceAddress(final LockIdentifier lock, final String address, Realm r) {
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setDeviceAddress(address);
        } else {
            Logger2.warn("Attempting to set device address on lock which is not present in Realm: " + lock.getDeviceAddress());
        }
    }

    /**
     * Like the other LockIdentifier setters here, a lock missing from Realm is only logged with a
     * warning; nothing is thrown and nothing is written.
     */
    private void setInstallationType(final LockIdentifier lock, final int newInstallationType, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if ( lockInfo != null ) {
            lockInfo.setInstallationType(newInstallationType);
        } else {
            Logger2.warn("Attempting to set installation type for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setInstalledFirmwareVersion(LockInfo lockInfo, String firmwareVersion, Realm r) { lockInfo.setInstalledFirmwareVersion(firmwareVersion); }
    /**
     * oldVersion returns the previous installed version from the transaction body to the caller.
     * It is left untouched when the lock is not in Realm, so callers should not treat its value as
     * read.
     */
    private void setInstalledFirmwareVersion(LockIdentifier lock, AtomicReference<String> oldVersion, String firmwareVersion, Realm r) {
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            String oldFirmwareVersion = lockInfo.getInstalledFirmwareVersion();
            oldVersion.set(oldFirmwareVersion);
            lockInfo.setInstalledFirmwareVersion(firmwareVersion);
        } else {
            Logger2.warn("Attempting to set firmware version on lock which is not present in Realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockBattLevel(final LockInfo lock, final int battLevel, Realm r) { lock.setBattLevel(battLevel); }
    private void setLockBattLevel(final LockIdentifier lock, final int battLevel, Realm r) {
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());
        if (lockInfo != null) {
            lockInfo.setBattLevel(battLevel);
        } else {
            Logger2.warn("Attempting to set battery level for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockBattStatus(final LockInfo lock, final LockDto.BatteryStatus battStatus, Realm r) { lock.setBattStatus(battStatus); }
    private void setLockBattStatus(final LockIdentifier lock, final LockDto.BatteryStatus battStatus, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setBattStatus(battStatus);
        } else {
            Logger2.warn("Attempting to set battery status for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private void setLockDescription(final LockIdentifier lock, final String description, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setDescription(description);
        } else {
            Logger2.warn("Attempting to set description for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockDeviceName(final LockInfo lockInfo, final String deviceName, Realm r) { lockInfo.setDeviceName(deviceName); }
    private void setLockDeviceName(final LockIdentifier lock, final String deviceName, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setDeviceName(deviceName);
        } else {
            Logger2.warn("Attempting to set serial number for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockDeviceType(final LockInfo lockInfo, final int deviceType, Realm r) { lockInfo.setDeviceType(deviceType); }
    private void setLockDeviceType(final LockIdentifier lock, final int deviceType, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());
        if (lockInfo != null) {
            lockInfo.setDeviceType(deviceType);
        } else {
            Logger2.warn("Attempting to set device type for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockInstallationType(final LockInfo lockInfo, final int installationType, Realm r) { lockInfo.setInstallationType(installationType); }
    private static void setLockSerialNumber(final LockInfo lockInfo, final String serialNumber, Realm r) { lockInfo.setSerialNumber(serialNumber); }

    private void setLockSerialNumber(final LockIdentifier lock, final String serialNumber, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());
        if  (lockInfo != null) {
            lockInfo.setSerialNumber(serialNumber);
        } else {
            Logger2.warn("Attempting to set serial number for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLssTimeChanged(final LssWorkShift workShift, final boolean timeChanged, Realm r) { workShift.setTimeChanged(timeChanged); }
    private static void setOnGoingInstallation(final LockInfo lockInfo, final boolean onGoingInstallation, Realm r) { lockInfo.setOnGoingInstallation(onGoingInstallation); }

    private void setOnGoingInstallation(final LockIdentifier lock, final boolean onGoingInstallation, Realm r) {

        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setOnGoingInstallation(onGoingInstallation);
        } else {
            Logger2.warn("Attempting to set onGoingInstallation for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    /**
     * The stop time, verification and reason are written in the same call as the state change, so
     * a presence moved to this state always carries them.
     */
    private static void setPresenceStopState(final Presence presence, final Date stopTime, final String stopVerification, final String stopReason, Realm r) {
        presence.setPresenceState(1);
        presence.setStopTime(stopTime);
        presence.setStopVerfication(stopVerification);
        presence.setReason(stopReason);
    }

    private static void setRFIDTag(Person person, String RFID, Realm r) { person.setRFID(RFID); }
    private static void setRecommendedFirmwareVersion(LockInfo lockInfo, String firmwareVersion, Realm r) { lockInfo.setRecommendedFirmwareVersion(firmwareVersion); }

    private void setRecommendedFirmwareVersion(LockIdentifier lock, String firmwareVersion, Realm r) {
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setRecommendedFirmwareVersion(firmwareVersion);
        } else {
            Logger2.warn("Attempting to set firmware version on lock which is not present in Realm: " + lock.getDeviceAddress());
        }
    }

    private static void setSecondaryRFIDTag(Person person, String RFID, Realm r) { person.setRFIDSecond(RFID); }
    private static void setTimeChanged(final Visit visit, final boolean timeChanged, Realm r) { visit.setTimeChanged(timeChanged); }

    private void softRemoveVisit(VisitIdentifier visitId, Realm r) {

        Visit v = getVisitWithRealm(r, visitId);
        v.setSoftDeleted();
    }

    private static void storeAlarmForward(AlarmForward alarmForward, Realm r) {
        r.Y(alarmForward);
    }

    /**
     * The ID is matched case-sensitively. When no alarm matches, nothing changes and nothing is
     * logged, unlike updateVisitException.
     */
    private static void updateAlarmStatus(AlarmIdentifier alarm, AlarmStatus status, String who, Realm r) {

        RealmQuery<Alarm> query = r.o0(Alarm.class);
        query.j("ID", alarm.getIdentifier(), Case.SENSITIVE);
        Alarm alarmInRealm = query.m();
        if (alarmInRealm != null) {
            alarmInRealm.setStatus(status);
            alarmInRealm.setResponsePerson(who);
        }
    }

    private boolean matchesAlarmCode(String[] alarmCode, Alarm alarm) {
        return findAlarm(alarmCode, alarm.getCode());
    }

    /**
     * Returns the first match in the order given by getSortedAlarms, mapped through
     * Alarm::newItem. If no alarm's code matches, the result is empty.
     */
    private Optional<Alarm> findOngoingAlarmByCode(AlarmStatus[] alarmStatus, String[] alarmCode, Realm r) {

        return getSortedAlarms(r, alarmStatus).stream()
                .filter(alarm -> matchesAlarmCode(alarmCode, alarm))
                .map(Alarm::newItem)
                .findFirst();
    }

    private static void updatePeripheral(Peripheral peripheral, boolean isConnected, Realm r) { peripheral.setActivated(isConnected); }
    private static void updatePresenceState(Presence presence, int newPresenceState, Realm r) { presence.setPresenceState(newPresenceState); }

    /**
     * exception must be non-null; its id and text are copied onto the visit. A missing visit is
     * logged as an error and otherwise ignored.
     */
    private static void updateVisitException(VisitIdentifier visitId, Parameter exception, Realm r) {

        RealmQuery<Visit> query = r.o0(Visit.class);
        query.j("ID", visitId.getIdentifier(), Case.SENSITIVE);
        Visit visit = query.m();
        if (visit == null) {
            Logger2.error("Couldn't find visit with ID: " + visitId);
        } else {
            visit.setExceptionId(exception.getId());
            visit.setExceptionReason(exception.getText());
        }
    }

    /**
     * Returns the lock's device address only when both formatted versions are non-null and
     * VersionComparator.compare returns exactly 1. Any other result yields null. The lock is
     * expected to be in Realm, since a missing LockInfo is not handled here as it is in the
     * setters.
     */
    private String upgradeLockAddress(LockIdentifier lock, Realm r){
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        String installed = lockInfo.getFormattedVersion(lockInfo.getInstalledFirmwareVersion());
        String recommended = lockInfo.getFormattedVersion(lockInfo.getRecommendedFirmwareVersion());

        return (installed != null && recommended != null && VersionComparator.compare(installed, recommended) == 1) ? lockInfo.getDeviceAddress() : null;
    }

    /**
     * Assumes getVisitWithRealm finds the visit. The result is boxed and is never null when this
     * returns.
     */
    private Boolean visitHasScheduleVisit(VisitIdentifier visitId, Realm r){
        return getVisitWithRealm(r, visitId).getScheduleVisit() != null;
    }

    // Static delegates to the transaction bodies of this class.
    public static List callGetActionsForVisit(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.getActionsForVisit(visitId, r);
    }

    public static void callSaveActivityStop(Activity activity, Date stopTime, Realm r) {
        saveActivityStop(activity, stopTime, r);
    }

    public static void callSaveLssWorkShiftStop(LssWorkShift workShift, Date stopTime, RegistrationInfo registrationInfo, Realm r) {
        saveLssWorkShiftStop(workShift, stopTime, registrationInfo, r);
    }

    public static void callSaveAlarmReasonName(AlarmIdentifier alarm, String reasonName, Realm r) {
        saveAlarmReasonName(alarm, reasonName, r);
    }

    public static LockIdentifier callGetLock(DataManager manager, String deviceAddress, Realm r) {
        return manager.getLock(deviceAddress, r);
    }

    public static List callGetTesList(String first, String second, Realm r) {
        return getTesList(first, second, r);
    }

    public static String callGetRecommendedAceFirmwareVersion(DataManager manager, Realm r) {
        return manager.getRecommendedAceFirmwareVersion(r);
    }

    public static String callUpgradeLockAddress(DataManager manager, LockIdentifier lock, Realm r) {
        return manager.upgradeLockAddress(lock, r);
    }

    public static void callSaveMessageRead(MessageIdentifier message, Realm r) {
        saveMessageRead(message, r);
    }

    public static VisitRecord callGetVisitRecord(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.getVisitRecord(visitId, r);
    }

    /**
     * Adds an InstalledFirmwareVersion condition to the caller's query, so the query passed in is
     * changed by this call. Returns false whenever the version or the query is null.
     */
    private boolean needsToDownloadFirmware(RealmQuery<LockInfo> query, String firmwareVersion) {
        boolean needsDownload = false;
        if (firmwareVersion != null && query != null) {
            query.x("InstalledFirmwareVersion", firmwareVersion, Case.SENSITIVE);
            if (query.m() != null && !firmwareFileExists(firmwareVersion)) {
                needsDownload = true;
            }
        }
        return needsDownload;
    }

    /**
     * Two nulls count as equal, and a single null never equals a non-null value. This behaves the
     * same as Objects.equals.
     */
    private boolean nullSafeEquals(Object first, Object second) {
        if (first == null && second == null) {
            return true;
        }
        if (first != null && second != null) {
            return first.equals(second);
        }
        return false;
    }

    public static void callRemoveActivity(Activity activity, Realm r) {
        removeActivity(activity, r);
    }

    public static void callSaveAlarmReason(AlarmIdentifier alarm, String reason, Realm r) {
        saveAlarmReason(alarm, reason, r);
    }

    public static DepartmentIdentifier callGetDepartmentForVisit(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.getDepartmentForVisit(visitId, r);
    }

    public static void callSetInstallationType(DataManager manager, LockIdentifier lock, int installationType, Realm r) {
        manager.setInstallationType(lock, installationType, r);
    }

    public static void callSetLockBattStatus(LockInfo lockInfo, LockDto.BatteryStatus battStatus, Realm r) {
        setLockBattStatus(lockInfo, battStatus, r);
    }

    public static void callClearUnseenEmergencyAlarmsAsync(Realm r) {
        clearUnseenEmergencyAlarmsAsync(r);
    }

    public static void callDeleteOrUndoVisit(DataManager manager, VisitIdentifier visitId, Realm r) {
        manager.deleteOrUndoVisit(visitId, r);
    }

    public static PersonIdentifier callGetPersonForVisit(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.getPersonForVisit(visitId, r);
    }

    public static Boolean callIsVisitPlanned(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.isVisitPlanned(visitId, r);
    }

    public static void callSaveVisitTime(DataManager manager, VisitIdentifier visitId, Date startTime, Date stopTime, Realm r) {
        manager.saveVisitTime(visitId, startTime, stopTime, r);
    }

    /**
     * Needs selectedDepartmentId to be set; a null id fails on getIdentifier().
     */
    private RealmQuery<Person> personsWithoutLocks(Realm r) {
        RealmQuery<Department> query = r.o0(Department.class);
        query.j("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        RealmQuery<Person> personQuery = query.m().getPersons().l();
        personQuery.p("Locks");
        return personQuery;
    }

    public static List callGetPersonsWithGate(DataManager manager, String[] fieldNames, Sort[] sortOrders, Realm r) {
        return manager.getPersonsWithGate(fieldNames, sortOrders, r);
    }

    public static void callSetActionException(Action action, Parameter exception, Realm r) {
        setActionException(action, exception, r);
    }

    public static void callSetLockBattLevel(LockInfo lockInfo, int battLevel, Realm r) {
        setLockBattLevel(lockInfo, battLevel, r);
    }

    public static List callGetUpcomingVisits(DataManager manager, PersonIdentifier person, Realm r) {
        return manager.getUpcomingVisits(person, r);
    }

    public static Boolean callIsPersonInactiveForVisit(DataManager manager, VisitIdentifier visitId, PersonIdentifier person,
            Realm r) {
        return manager.isPersonInactiveForVisit(visitId, person, r);
    }

    public static void callApproveVisits(ArrayList visits, Realm r) {
        approveVisits(visits, r);
    }

    public static void callSaveVisitPersons(VisitIdentifier visitId, List persons, Realm r) {
        saveVisitPersons(visitId, persons, r);
    }

    public static String callGetVisitExceptionReason(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.getVisitExceptionReason(visitId, r);
    }

    public static void callGetModuleIdentifiers(DepartmentIdentifier department, ArrayList moduleIdentifiers, Realm r) {
        getModuleIdentifiers(department, moduleIdentifiers, r);
    }

    public static void callRemoveBackupVisit(DataManager manager, String visitId, Realm r) {
        manager.removeBackupVisit(visitId, r);
    }

    public static void removeNotOngoingVisits(Realm r) {
        RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(r);
        // The status is matched by VisitStatusType.Started.ordinal(). Reordering the constants of
        // that enum changes which stored visits match here.
        visitRealmQuery.w("status", VisitStatusType.Started.ordinal());
        for (Visit visit : visitRealmQuery.k()) {
            softRemoveVisitNoTransaction(visit);
        }
    }

    /**
     * Deletes the Activity rows matched by the StartDate condition, then separately deletes the
     * PersonnelActivity rows selected by filterStartedActivities.
     */
    public static void removeUnstartedPersonnelActivities(Realm r) {
        RealmQuery<Activity> query = r.o0(Activity.class);
        query.s("StartDate");
        query.k().b();
        filterStartedActivities(r, r.o0(PersonnelActivity.class)).b();
    }

    /**
     * Removes planned visits that have no StartDate, together with their actions and their
     * schedule data. plannedVisits is read before the delete loop below, and the schedule cleanup
     * further down works only from that list.
     */
    public static void removeUnstartedPlannedVisits(Realm r) {
        RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(r);
        visitRealmQuery.r("StartDate");
        Boolean isPlanned = Boolean.TRUE;
        visitRealmQuery.g("isPlanned", isPlanned);
        List<Visit> plannedVisits = visitRealmQuery.k();
        RealmQuery<Visit> unstartedQuery = getVisitRealmQuery(r);
        unstartedQuery.s("StartDate");
        unstartedQuery.g("isPlanned", isPlanned);
        for (Visit visit : unstartedQuery.k()) {
            // The actions are handled before the visit itself is deleted. Once deleteFromRealm has
            // run, the visit object is invalid and getActions() can no longer be called on it.
            visit.getActions().j();
            visit.deleteFromRealm();
        }
        // Removes the schedule data that belongs to the planned visits found first.
        RealmQuery<ScheduleVisit> scheduleQuery = r.o0(ScheduleVisit.class);
        // One VisitID condition is added for each planned visit found first. When that list is
        // empty, no VisitID condition is added before the loop below runs.
        for (Visit visit : plannedVisits) {
            scheduleQuery.x("VisitID", visit.getID(), Case.SENSITIVE);
        }
        for (ScheduleVisit scheduleVisit : scheduleQuery.k()) {
            // The next planned visit and the co-worker are optional links, so each is deleted only
            // when present.
            if (scheduleVisit.getNextPlannedVisit() != null) {
                scheduleVisit.getNextPlannedVisit().deleteFromRealm();
            }
            if (scheduleVisit.getCoWorker() != null) {
                scheduleVisit.getCoWorker().deleteFromRealm();
            }
            // The service list is handled before deleteFromRealm, because the schedule visit
            // cannot be read once it is deleted.
            scheduleVisit.getScheduledServiceList().j();
            scheduleVisit.deleteFromRealm();
        }
    }

    /**
     * Tasks run in the order they were queued and the list is cleared only after all of them
     * finish. A task that throws leaves the rest unrun and the list uncleared. A task must not
     * queue further actions while this loop runs, or the ArrayList iteration fails.
     */
    private void runPendingActions(){
        for(Runnable task : mRunWhenReadyActions)
            task.run();

        mRunWhenReadyActions.clear();
    }

    public static void callSetOnGoingInstallation(LockInfo lockInfo, boolean onGoingInstallation, Realm r) {
        setOnGoingInstallation(lockInfo, onGoingInstallation, r);
    }

    public static void callSaveVisitStart(VisitIdentifier visitId, Date startTime, RegistrationInfo registrationInfo, Realm r) {
        saveVisitStart(visitId, startTime, registrationInfo, r);
    }
}
