package se.dravavia.tesapp.data;

import logging.Logger2;
import android.os.Handler;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmObject;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.identifier.PerformerRelayIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.ScheduledService;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.data.record.VisitRecord;

/**
 * Reads and writes go to the current user's session realm. mAppRealm holds the SessionUser entries
 * that map users to their realm names.
 */
public class DataManager {
    private final RealmFactory mRealmFactory;
    private final Handler mUiThreadHandler;


    private DepartmentIdentifier selectedDepartmentId;

    private Realm mAppRealm;
    private Realm mSessionRealm;

    private String mUser;

    public void setRecommendedFirmwareVersion(LockInfo lock, final String firmwareVersion) {

        writeWithRealm(realm -> {
            lock.setRecommendedFirmwareVersion(firmwareVersion);
        });
    }

    public void setSecondaryRFIDTag(Person person, final String rfidTag) {

        writeWithRealm(realm -> {
            person.setSecondaryRFIDTag(rfidTag);
        });

    }

    @Deprecated
    public void setSessionRealm(String userId, String selectedDepartment) {
        // Only one session realm is held at a time, so the previous one is closed before switching
        // users.
        if(mSessionRealm != null) {
            mSessionRealm.close();
        }
        // Matches the user by personnel id, or an entry without personnel id that has the same identifier
        RealmQuery<SessionUser> query = mAppRealm.where(SessionUser.class)
                .equalTo("personnelId", selectedDepartment, Case.SENSITIVE)
                .or()
                .beginGroup()
                .equalTo("personnelId", "", Case.SENSITIVE)
                .equalTo("identifier", userId, Case.SENSITIVE)
                .endGroup();

        // An existing entry is reused and only its identifier is overwritten. Otherwise a new
        // entry is created with a random UUID as its key.
        SessionUser su = query.findFirst();
        if(su == null) {
            mAppRealm.beginTransaction();
            su = mAppRealm.createObject(SessionUser.class, UUID.randomUUID().toString());
            su.setPersonnelId(selectedDepartment);
            su.setIdentifier(userId);
            mAppRealm.Y(su);
            mAppRealm.commitTransaction();
        } else {
            mAppRealm.beginTransaction();
            su.setIdentifier(userId);
            mAppRealm.commitTransaction();
        }
        // mUser holds the realm name, not the user id.
        mUser = su.getRealmName();

        mSessionRealm = mRealmFactory.createOrRestoreSessionRealm(su.getRealmName());
        runPendingActions();
        createDefaultAlarmSignals();

    }

    public void setTimeChanged(Visit visit, final boolean wasChanged) {
        writeWithRealm(realm -> {
            visit.setTimeChanged(wasChanged);
        });
    }

    public void softRemoveVisit(VisitIdentifier visitId) {
        writeWithRealm(realm -> {
            deleteVisit(visitId, false);
        });
    }


    /**
     * The returned shift is managed by the session realm and can only be used while that realm
     * stays open.
     */
    public WorkShift startNewWorkShift() {
        Realm realm = getSessionRealm();
        realm.beginTransaction();
        WorkShift workShift = realm.createObject(WorkShift.class);
        workShift.setStartDate(new Date());
        realm.commitTransaction();
        return workShift;
    }

    /**
     * The alarm infos are appended to the forward's own list before the copy, so they are stored
     * with it. Passing the same object again appends them again.
     */
    public void storeAlarmForward(AlarmForward alarmForward) {
        writeWithRealm(realm -> {
            for (Alarm alarm : alarmForward.getAlarms()) {
                alarmForward.getAlarmInfoList().add(alarm.getAlarmInfo());
            }
            realm.copyToRealmOrUpdate(alarmForward);
        });
    }

    /**
     * Treating a monitored alarm also treats every alarm with the same type on the same lock that
     * was monitored strictly later. The alarm itself is never added twice, because its own time is
     * not greater than itself.
     */
    public void updateAlarmStatus(final AlarmIdentifier alarmId, final AlarmStatus newStatus, final String caseId) {
        doWithRealm(realm -> {
            Alarm alarmUpdate = Alarm.getAlarm(realm, alarmId.getIdentifier());
            if(alarmUpdate != null) {
                RealmList<Alarm> alarms = new RealmList<>(alarmUpdate);
                // Without a monitored time, or for any status other than Treated, only the given
                // alarm changes.
                if(alarmUpdate.getMonitoredTime() != null && newStatus == AlarmStatus.Treated) {
                    for(Alarm param: Alarm.getAlarmsByPerson(realm, AlarmStatus.Monitored, alarmUpdate.getTypeID(), alarmUpdate.getLock().getDeviceAddress())) {
                        if (param.getMonitoredTime().getTime() > alarmUpdate.getMonitoredTime().getTime()) {
                            alarms.add(param);
                        }
                    }
                }

                // Each alarm commits in its own transaction. If one write fails partway, the
                // alarms before it keep the new status.
                for (Alarm alarm : alarms) {
                    realm.beginTransaction();
                    alarm.setDisposition(newStatus.toString());
                    alarm.setCaseId(caseId);
                    // The treated status is derived per alarm from its own type, so alarms in the
                    // same batch can end up with different treated statuses.
                    alarm.setTreatedStatus(AlarmStatus.getTreatedStatus(alarm.getTypeID(), newStatus).toString());
                    realm.commitTransaction();
                }
            }
        });
    }

    /**
     * code is a comma-separated list of alarm types, e.g. "1,4" becomes ["1", "4"]. Returns the
     * first alarm of those types that is Monitored or Assigned, or empty.
     */
    public Optional<AlarmRecord> updateOngoingAlarmByCode(final String code) {
        String[] alarmTypes = code.split(",");
        AlarmStatus[] wantedStatuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};

        return (Optional<AlarmRecord>) readValueFromRealm(realm -> {
            Alarm alarm = Alarm.getAlarmByDisposition(realm, wantedStatuses, alarmTypes);
            if (alarm != null) {
                return Optional.of(new AlarmRecord(alarm));
            } else {
                return Optional.empty();
            }
        });
    }

    /**
     * Marking the peripheral also always sets it active.
     */
    public void updatePeripheral(Peripheral peripheral, final boolean last) {
        writeWithRealm(realm -> {
            peripheral.setLast(last);
            peripheral.setActive(true);
        });
    }

    public void updatePresenceState(Presence presence, final int checkInState) {
        writeWithRealm(realm -> {
            presence.setCheckedIn(checkInState);
        });
    }

    /**
     * Besides setting the exception, this fixes the time type and flags the visit as edited.
     */
    public void updateVisitException(VisitIdentifier visitId, Parameter exception) {
        writeWithRealm(realm -> {
            Visit visit = Visit.getVisitForID(realm, visitId.getIdentifier());
            visit.setTimeType("8");
            visit.setException(exception);
            visit.setEdited(true);
        });
    }

    public String upgradeLockAddress(LockIdentifier tempIdentifier) {
        return (String) readValueFromRealm(realm -> {
            return LockInfo.getOrMigrateLock(realm, tempIdentifier.getIdentifier());
        });
    }



    public boolean visitHasScheduleVisit(VisitIdentifier visitIdentifier) {
        return (boolean) readValueFromRealm(realm -> {
           return Visit.visitHasScheduledVisit(realm, visitIdentifier.getIdentifier());
        });
    }

    @FunctionalInterface
    public interface DoWithRealm {
        void withRealm(Realm realm);
    }

    public interface ReadFromRealm<T> {
        RealmResults<T> withRealm(Realm realm);
    }

    public interface ReadValueFromRealm<T> {
        T withRealm(Realm realm);
    }

    public interface CreateWithRealm<T> {
        T withRealm(Realm realm);
    }

    /**
     * Runs the action in one transaction on the session realm. When realms are not kept open, a
     * new realm is opened, stored as mSessionRealm and closed once the transaction ends. Otherwise
     * the kept session realm is reused and left open.
     */
    public void writeWithRealm(DoWithRealm action) {
        Realm sessionRealm;

        // A fresh realm is opened for the write when realms are not kept open
        if (shouldOpenCloseRealm()) {
            if (mSessionRealm != null && !mSessionRealm.isClosed()) {
                Logger2.warn("Realm was already open - possible bug.");
                mSessionRealm.close();
            }
            sessionRealm = getRealm();
            mSessionRealm = sessionRealm;
        } else {
            sessionRealm = getSessionRealm();
        }

        // executeTransaction commits only if the action returns normally. If the action throws,
        // the transaction is cancelled and the exception propagates.
        sessionRealm.executeTransaction(action::withRealm);

        if (shouldOpenCloseRealm()) {
            sessionRealm.close();
        }
    }

    /**
     * Needs selectedDepartmentId to be set. Returns null when no department has that id.
     */
    private Department getCurrentDepartment(Realm sessionRealm) {
        return sessionRealm
                .where(Department.class)
                .equalTo("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE)
                .findFirst();
    }

    /**
     * The action is removed from the list while it is still valid, because a deleted object cannot
     * be passed to remove. Must run inside a write transaction.
     */
    private void removeAction(Visit visit, Action action) {
        visit.getActions().remove(action);
        action.deleteFromRealm();
    }

    /**
     * Each scheduled service adds a new Action to the realm. Actions already on the visit are
     * kept, so calling this twice duplicates them.
     */
    private void setDepartmentAndAction(Realm sessionRealm, Visit visit, ScheduleVisit schedule) {
        visit.setDepartment(schedule.getDepartmentId());
        for (ScheduledService s : schedule.getScheduledServiceList()) {
            Action action = sessionRealm.S(new Action(s));
            visit.getActions().add(action);
        }
    }



    public void addLssShift(LssWorkShift lssWorkShift, List<LssShift> lssShiftList) {

        writeWithRealm(realm -> {
            realm.copyToRealm(lssShiftList);
            realm.copyToRealm(lssWorkShift);
        });

    }

    /**
     * Runs in the factory's session transaction, not through mSessionRealm. Objects with an
     * existing primary key are overwritten.
     */
    public <T extends RealmObject> void backgroundCopyToRealmOrUpdate(final Iterable<T> iterable) {
        mRealmFactory.sessionTransaction(realm -> {
            realm.copyToRealmOrUpdate(iterable);
        });
    }

    /**
     * begin is in seconds. Data older than now minus begin is cleaned, so begin = 86400 keeps the
     * last 24 hours.
     */
    public void exerciseCleanup(final int begin, final boolean cleanSchedules) {
        if (shouldOpenCloseRealm()) {
            Date now = new Date();
            Date keep = new Date();
            keep.setTime(now.getTime() - begin * 1000);
            new DataCleaner(this, keep).performCleanup(cleanSchedules);
        } else if (mSessionRealm != null) {
            Realm realm = getSessionRealm();
            realm.removeAllChangeListeners();
            Date now = new Date();
            Date keep = new Date();
            keep.setTime(now.getTime() - begin * 1000);
            new DataCleaner(this, keep).performCleanup(cleanSchedules);
        } else {
            Logger2.warn("Asked to clean up, but there were no appropriate realm sessions.");
        }
    }

    /**
     * Only alarms of the alarm departments that are not canceled. Null or no dispositions means no
     * disposition filter.
     */
    public RealmResults<Alarm> getAlarms(AlarmStatus... dispositions) {
        return readFromRealm(realm -> {
            String[] alarmDepartmentIds = getAlarmDepartmentIds();
            RealmQuery<Alarm> query = realm.where(Alarm.class).in("departmentId", alarmDepartmentIds);
            if (dispositions != null && dispositions.length > 0) {
                String[] dispositionNames = new String[dispositions.length];
                for (int i = 0; i < dispositions.length; i++) {
                    dispositionNames[i] = dispositions[i].toString();
                }
                query.in("disposition", dispositionNames);
            }
            query.equalTo("canceled", false);
            return query.findAll();
        });
    }

    /**
     * Needs selectedDepartmentId to be set and the department present in the realm.
     */
    public RealmList<Person> getInactives(Realm realm) {
        Department currentDepartment = realm.where(Department.class).equalTo("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE).findFirst();
        return currentDepartment.getInactives();
    }

    /**
     * Returns the first shift of the person that is not done, or null if none.
     */
    public LssWorkShift getOngoingLssWorkShift(String personId) {
        Realm realm = getSessionRealm();
        RealmQuery<LssWorkShift> query = realm.where(LssWorkShift.class);
        query.equalTo("person.ID", personId, Case.SENSITIVE);
        query.equalTo("done", false);
        return query.findFirst();
    }

    public Person getPerson(Realm realm, PersonIdentifier personId) {
        RealmQuery<Person> query = realm.where(Person.class).equalTo("ID", personId.getIdentifier(), Case.SENSITIVE);
        return query.findFirst();
    }

    /**
     * Sorted by last name then first name when showLastName is set, otherwise by first name only.
     */
    public List<PersonIdentifier> getPersonList(boolean showLastName) {
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<Person> realmPersonList = getRealmPersonList(realm, false).sort(sortFields, sort);

            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : realmPersonList) {
                constructedPersonList.add(new PersonIdentifier(person));
            }
            return constructedPersonList;
        });
    }

    public List<LockIdentifier> getPersonLocksWithTBDN(String personId) {
        Logger2.debug("GetPersonLocksWithTBDN for person id %s", personId != null ? personId : "??");
        return (List<LockIdentifier>) readValueFromRealm(realm -> {
            Person person = getPerson(realm, personId);

            List<LockIdentifier> list = new ArrayList<>(person.getLockList().size());
            for (LockInfo lock : person.getLockList()) {
                list.add(new LockIdentifier(lock.getDeviceAddress(), lock.getDeviceName()));
            }
            return list;
        });
    }

    public PersonRecord getPersonRecords(final String personId) {
        return (PersonRecord) readValueFromRealm(realm -> PersonRecord.from(
                realm.where(Person.class).equalTo("ID", personId, Case.SENSITIVE).findFirst()));
    }

    public List<PersonIdentifier> getPersonsWithBatteryWarningLocks(boolean showLastName) {
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<Person> realmPersonList = getRealmPersonList(realm, false).sort(sortFields, sort);

            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : realmPersonList) {
                // break stops after the first matching lock, so a person appears at most once
                // however many locks warn.
                for (LockInfo lock : person.getLockList()) {
                    if (lock.getBatteryWarning() != null) {
                        constructedPersonList.add(new PersonIdentifier(person));
                        break;
                    }
                }
            }
            return constructedPersonList;
        });
    }

    public List<PersonIdentifier> getPersonsWithGate(boolean showLastName) {
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : getRealmPersonList(realm, false).sort(sortFields, sort)) {
                // The person is listed once, on the first gate found.
                for (LockInfo lock : person.getLockList()) {
                    if (lock.isGate()) {
                        constructedPersonList.add(new PersonIdentifier(person));
                        break;
                    }
                }
            }
            return constructedPersonList;
        });
    }

    public List<PersonIdentifier> getPersonsWithLocks(boolean showLastName) {
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : getRealmPersonList(realm, false).sort(sortFields, sort)) {
                if (!person.getLockList().isEmpty()) {
                    constructedPersonList.add(new PersonIdentifier(person));
                }
            }
            return constructedPersonList;
        });
    }

    public RealmResults<Person> getRealmPersonList(Realm realm, boolean personsWithActiveSchedules) {
        return getRealmPersonList(realm, getAlarmDepartmentIds(), selectedDepartmentId.getIdentifier(), personsWithActiveSchedules);
    }

    public RealmResults<Person> getRealmPersonsWithBatteryWarningLocks(boolean showLastName) {
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (RealmResults<Person>) readValueFromRealm(realm -> {
            // A condition on a list link matches a person if at least one of their locks has a
            // battery warning.
            RealmQuery<Person> query = getRealmPersonList(realm, false).where().isNotNull("LockList.BatteryWarning");
            query.sort(sortFields, sort);

            return query.findAll();
        });
    }

    public List<Service> getServices(List<String> scheduledServiceIds) {
        Realm realm = getSessionRealm();
        RealmQuery<Service> sevicesQuery = realm.where(Service.class);
        for(String serviceId : scheduledServiceIds) {
            sevicesQuery.v();
            sevicesQuery.i("id", serviceId);
        }
        sevicesQuery.sort("text", Sort.ASCENDING);
        return sevicesQuery.findAll();
    }

    public List<Parameter> getTesList(String featureId, String fieldId) {
        return (List<Parameter>) readValueFromRealm(realm -> realm.where(Parameter.class)
                .equalTo("featureId", featureId, Case.SENSITIVE)
                .equalTo("fieldId", fieldId, Case.SENSITIVE)
                .findAll());
    }

    /**
     * Logs and returns null when the visit is missing.
     */
    public VisitRecord getVisitRecord(Realm realm, String visitId) {
        Visit visit = realm.where(Visit.class).equalTo("ID", visitId, Case.SENSITIVE).findFirst();
        if(visit == null) {
            Logger2.error("Visit missing in realm:" + visitId);
            return null;
        }
        return VisitRecord.from(visit);
    }

    /**
     * Despite the name, the action is posted to mUiThreadHandler's thread after delay
     * milliseconds.
     */
    public void runOnDataManagerThread(Runnable action, long delay) {
        mUiThreadHandler.postDelayed(action, delay);
    }

    public void saveMessageRead(MessageIdentifier messageId) {
        writeWithRealm(realm -> {
            Message message = realm.where(Message.class)
                    .equalTo("id", messageId.getIdentifier(), Case.SENSITIVE)
                    .findFirst();
            if (message != null) {
                message.setSeen(true);
            }
        });
    }

    /**
     * AtomicReference carries the saved lock out of the lambda, since captured locals must be
     * effectively final. Returns null when nothing was saved.
     */
    public LockIdentifier saveNewLock(LockRecord lockRecord, PersonRecord person) {
        Logger2.debug("Save lock %s for %s", lockRecord.lockIdentifier().getIdentifier(), person.personIdentifier().getIdentifier());
        AtomicReference<LockInfo> lockInfo = new AtomicReference<>();
        writeWithRealm(realm -> {
            lockInfo.set(saveNewLock(realm, lockRecord, person));
        });

        return lockInfo.get() != null ? new LockIdentifier(lockInfo.get().getDeviceAddress(), lockInfo.get().getDeviceName()) : null;

    }

    /**
     * Returns true only when a new non-null version differs from the stored one. If the lock is
     * missing, old stays null, so any non-null value returns true.
     */
    public boolean setInstalledFirmwareVersion(LockIdentifier id, final String value) {
        AtomicReference<String> old = new AtomicReference<>(null);

        writeWithRealm(realm -> {
            LockInfo lock = LockInfo.getLock(realm, id.getIdentifier());
            if (lock != null) {
                old.set(lock.getInstalledFirmwareVersion());
                lock.setInstalledFirmwareVersion(value);
            }
        });

        return value != null && !value.equals(old.get());
    }

    public void setLockBattLevel(LockIdentifier id, final int batteryLevel) {
        writeWithRealm(realm -> applyLockBattLevel(id, batteryLevel, realm));
    }

    public void setLockBattStatus(LockIdentifier id, final LockDto.BatteryStatus batteryStatus) {
        writeWithRealm(realm -> {
            LockInfo lock = (LockInfo) LockInfo.getLock(realm, id.getIdentifier());
            // The enum constant's name is stored as the warning. Any non-null value marks the lock
            // as having a warning in the battery queries above.
            lock.setBatteryWarning(batteryStatus.name());
        });
    }

    public void setLockDeviceName(LockIdentifier id, final String deviceName) {
        writeWithRealm(realm -> {
            LockInfo lockInfo = (LockInfo)LockInfo.getLock(realm, id.getIdentifier());
            if (lockInfo != null) {
                lockInfo.setDeviceName(deviceName);
            }
        });
    }

    public void setLockDeviceType(LockIdentifier id, int appTypeId) {
        writeWithRealm(realm -> {
            LockInfo lockInfo = (LockInfo) LockInfo.getLock(realm, id.getIdentifier());
            if (lockInfo != null) {
                lockInfo.setLockType(appTypeId);
            }
        });
    }

    /**
     * The serial number is stored before the lock is moved, so the move sees it.
     */
    public void setLockSerialNumber(LockIdentifier id, String serialNbr) {
        writeWithRealm(realm -> {
            LockInfo lockInfo = (LockInfo)LockInfo.getLock(realm, id.getIdentifier());
            if (lockInfo != null) {
                lockInfo.setSerialNumber(serialNbr);
                LockInfo.moveLockFromTested(realm, lockInfo);
            }
        });
    }

    public void setOnGoingInstallation(LockIdentifier id, boolean onGoingInstallation) {
        writeWithRealm(realm -> {
            LockInfo lock = (LockInfo) LockInfo.getLock(realm, id.getIdentifier());
            lock.setOnGoingInstallation(onGoingInstallation);
        });
    }

    public void setRecommendedFirmwareVersion(LockIdentifier id, String value) {
        writeWithRealm(realm -> {
            LockInfo lockInfo = (LockInfo) LockInfo.getLock(realm, id.getIdentifier());
            if (lockInfo != null) {
                lockInfo.setRecommendedFirmwareVersion(value);
            }
        });
    }

    // Persons of all alarm departments, or else of the given department only
    private RealmResults<Person> getRealmPersonList(Realm realm, String[] departmentIds, String activeDepartmentId, boolean personsWithActiveSchedules) {
        String[] sortFields = personsWithActiveSchedules ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = personsWithActiveSchedules ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        if (fetchPersonsForAlarmDepartments()) {
            RealmQuery<Person> query = realm.where(Person.class)
                    .in("departments.id", departmentIds);
            return query.sort(sortFields, sort).findAll();
        } else {
            RealmQuery<Person> query = realm.where(Department.class).equalTo("id", activeDepartmentId, Case.SENSITIVE)
                    .findFirst()
                    .getPersons()
                    .where();

            return query.sort(sortFields, sort).findAll();
        }
    }

    /**
     * Returns null when no count is stored for that sender.
     */
    public ChatMessageUnseen getUnSeenCount(String fromPersonnelId) {
        RealmQuery<ChatMessageUnseen> query = getSessionRealm().where(ChatMessageUnseen.class);
        query.equalTo("FromPersonnelId", fromPersonnelId, Case.SENSITIVE);
        return query.findFirst();
    }

    public void setDeviceAddress(LockIdentifier id, String deviceAddress) {
        writeWithRealm(realm -> {
            LockInfo lockInfo = (LockInfo) LockInfo.getLock(realm, id.getIdentifier());
            if (lockInfo != null) {
                lockInfo.setDeviceAddress(deviceAddress);
            }
        });
    }

    public ColleagueInfoRecord getColleagueInfo(String personId) {
        return (ColleagueInfoRecord) readValueFromRealm(realm -> ColleagueInfoRecord.from(getPerson(realm, personId)));
    }

    public Department getDepartment(Realm realm, String departmentId) {
        RealmQuery<Department> query = realm.where(Department.class).equalTo("id", departmentId, Case.SENSITIVE);
        return query.findFirst();
    }

    public PerformerRelayIdentifier getPerformerRelay(PersonIdentifier personId) {
        return (PerformerRelayIdentifier) readValueFromRealm(realm -> {
            Person person = getPerson(realm, personId);
            return person != null ? new PerformerRelayIdentifier(person.getPerformerRelay()) : null;
        });
    }

    /**
     * Returns the managed copies held by the session realm, not the objects passed in.
     */
    public <T extends RealmObject> List<T> copyToRealmOrUpdate(Iterable<T> iterable) {
        Realm sessionRealm = getSessionRealm();
        sessionRealm.beginTransaction();
        List<T> list = sessionRealm.copyToRealmOrUpdate(iterable);
        sessionRealm.commitTransaction();
        return list;
    }

    public Person getPerson(Realm realm, String personId) {
        RealmQuery<Person> query = realm.where(Person.class).equalTo("ID", personId, Case.SENSITIVE);
        return query.findFirst();
    }

    public RealmResults<ScheduleVisit> getScheduledVisitsFilterStarted(Realm realm) {
        return filterStarted(realm, realm.where(ScheduleVisit.class));
    }

    /**
     * Example: "AA:BB:CC" is looked up as "AABBCC". Returns null, after logging, when no lock
     * matches.
     */
    public LockIdentifier getLock(Realm realm, String address) {
        // Addresses are stored without colons
        String deviceAddress = address.replace(":", "");
        LockInfo lockInfo = realm.where(LockInfo.class).equalTo("DeviceAddress", deviceAddress, Case.SENSITIVE).findFirst();
        if (lockInfo != null) {
            return new LockIdentifier(lockInfo.getDeviceAddress(), lockInfo.getDeviceName());
        }
        Logger2.error("Attempting to retrieve lock which is not present in Realm: " + deviceAddress);
        return null;
    }

    /**
     * Returns null when the three-argument overload returns no visit.
     */
    public VisitIdentifier assureVisitExists(Realm realm, String visitId) {
        Visit visit = assureVisitExists(realm, visitId, true);
        return visit != null ? new VisitIdentifier(visit.getID()) : null;
    }

}
