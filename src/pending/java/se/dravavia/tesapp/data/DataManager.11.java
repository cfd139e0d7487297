package se.dravavia.tesapp.data;

import visit.ReasonCallback;
import visit.DataManagerTask;
import visit.LockInfoTask;
import visit.DispatchCallback;

import app.workflow.AlarmSource;
import app.workflow.PresenceCreator;
import app.callbacks.DispatchTask;
import app.tasks.CallbackAdapter;
import app.camera.CaptureSessionTask;
import app.alarm.ActionDispatcher;
import sync.RealmObjectTask;
import app.sync.RealmTask;
import app.sync.LockInfoCallback;
import sync.SessionRealmTask;
import app.lock.LockRealmTask;
import app.events.RxFunctionDispatcher;
import flow.DataFlow;
import flowmap.MappedDataFlow;
import alarm.ui.RealmValueReader;
import alarm.ui.DispatchAdapter;
import lock.bluetooth.ErrorCode;
import logging.Logger2;
import transactions.ActionDataTask;
import transactions.DepartmentLookupTask;
import transactions.RemoveUnseenAlarmTask;
import values.ValueTask;
import audio.AlarmVolumeTask;

import android.annotation.SuppressLint;
import android.os.Handler;
import androidx.annotation.NonNull;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.actionpersistence.RealmActionPersister;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.realm.RealmFactory;

/**
 * Routes reads and writes to Realm in one of two modes chosen by shouldOpenCloseRealm: either each
 * call opens its own realm and closes it again, or every call shares the long-lived session and
 * app realms kept in the fields below.
 */
public class DataManager {

    /**
     * The read must never return null. In per-call mode the realm behind the results has been
     * closed by the time the caller gets them.
     */
    public interface ReadFromRealm<T> {
        @NonNull
        RealmResults<T> withRealm(@NonNull io.realm.Realm realm);
    }

    /**
     * The realm passed in is closed as soon as this returns in per-call mode, so a plain value
     * such as a boolean, an int or an identifier is what survives the call.
     */
    public interface ReadValueFromRealm<T> {
        T withRealm(@NonNull io.realm.Realm realm);
    }

    private final RealmFactory mRealmFactory;
    /**
     * The per-call read paths also set this, so it keeps pointing at the last realm they opened
     * even after that realm is closed.
     */
    private io.realm.Realm      mSessionRealm;
    private List<DepartmentIdentifier> mDepartments;
    private DepartmentIdentifier selectedDepartmentId;

    /**
     * ArrayList keeps duplicates, so the same Runnable handed to runWhenReady twice is queued
     * twice.
     */
    private final Collection<Runnable> mRunWhenReadyActions = new ArrayList<>();
    private final Handler mUiThreadHandler;
    /**
     * Replaced by openAppRealm and by every per-call readValueFromAppRealm.
     */
    private io.realm.Realm mAppRealm;


    public DataFlow<RealmResults<WorkShift>> getWorkShiftsWithRealm(final io.realm.Realm realm) {

        RealmQuery<WorkShift> query = realm.where(WorkShift.class);
        // Newest shift first: a later startDate sorts ahead of an earlier one.
        query.sort("startDate", Sort.DESCENDING);

        DataFlow results = query.l().f();
        return new MappedDataFlow<>(results, new RxFunctionDispatcher(21));
    }

    public boolean hasOngoingActivity() {
        RealmQuery<Activity> query = getActivityRealmQuery(getSessionRealm());
        // Date(0) is the Unix epoch, so the StartDate condition is checked against 1970-01-01
        // 00:00 UTC.
        query.n("StartDate", new Date(0));
        query.s("StopDate");
        return query.count() > 0;
    }

    public boolean hasOngoingLssWorkShift() {
        return getOngoingLssWorkShift() != null;
    }

    public boolean hasOngoingVisit() {
        RealmQuery<Visit> query = getVisitRealmQuery(getSessionRealm());
        query.n("StartDate", new Date(0));
        query.g("Done", false);
        return query.count() > 0;
    }

    public boolean hasRecommendedFirmwareForAce(final String serial) {
        return readValueFromRealm(new StringValueReader(this, serial, 2));
    }

    public boolean hasRecommendedFirmwareForBt(final String serial) {
        return readValueFromRealm(new DataManagerStringTask(this, serial, 1));
    }

    public boolean hasStoredMessages(String lockIdentifier) {
        Realm realm = mRealmFactory.getFailedRequestDataRealm();
        // The count is taken before the realm is closed, so only the boolean leaves this method.
        boolean hasStoredMessages = RealmActionPersister.getActionDataQuery(realm, lockIdentifier).count() > 0;
        realm.close();
        return hasStoredMessages;
    }

    public boolean hasUnreadMessages() {
        RealmQuery<Message> query = getSessionRealm().where(Message.class);
        query.g("Read", false);
        // One matching unread message is enough, so nothing is counted.
        return query.m() != null;
    }

    public boolean hasVisitsToApprove() {
        return getVisitsToApprove().size() > 0;
    }


    public boolean isGroupedVisit(VisitIdentifier id) {
        return readValueFromRealm(new VisitRealmQuery(this, id, 2));
    }

    public boolean isPersonInactiveForVisit(@NonNull final VisitIdentifier visitIdentifier,
                                            @NonNull final PersonIdentifier personIdentifier) {
        return readValueFromRealm(new CaptureSessionTask(this, visitIdentifier, personIdentifier, 10));
    }

    public boolean isPersonInactiveInDepartment(DepartmentIdentifier departmentId, PersonIdentifier personId) {
        return readValueFromRealm(new LockInfoTask(this, departmentId, personId, 10));
    }

    public boolean isPersonInactiveInDepartmentWithRealm(io.realm.Realm realm, Department department, PersonIdentifier personIdentifier) {
        RealmQuery<Person> query = realm.where(Person.class);
        // The ID match is case-sensitive, so "ab" and "AB" are different people.
        query.j("ID", personIdentifier.getIdentifier(), Case.SENSITIVE);
        Person person = query.m();

        // An ID with no Person in this realm counts as active rather than being an error.
        if (person == null) {
            return false;
        }

        // contains() is given the Person found in the realm passed in, so department and realm
        // must belong together.
        return department.getInactives().contains(person);
    }


    /**
     * Returns the name of the matching person, or null when no one matches. The ID condition is
     * case-sensitive, while the RFID conditions below ignore case.
     */
    public String isRFIDToSomeOneElse(String personId, String rfid) {
        RealmQuery<Person> query = getSessionRealm().where(Person.class);
        query.x("ID", personId, Case.SENSITIVE);

        // Each tag is tried as given and with "000225" appended, in both RFID and RFIDSecond. For
        // rfid "ab12", a stored "AB12000225" matches too.
        query.j("RFID", rfid, Case.INSENSITIVE);
        query.y();
        query.j("RFID", rfid + "000225", Case.INSENSITIVE);
        query.y();
        query.j("RFIDSecond", rfid, Case.INSENSITIVE);
        query.y();
        query.j("RFIDSecond", rfid + "000225", Case.INSENSITIVE);

        Person p = query.m();
        return p != null ? p.getName() : null; // name of the person to which this tag id is assigned to
    }

    public boolean isUsable() {
        // && binds tighter than ||, so this reads shouldOpenCloseRealm() || (session realm held &&
        // its state check). In per-call mode the field is never consulted.
        return shouldOpenCloseRealm() || mSessionRealm != null && !mSessionRealm.I();
    }

    public boolean isVisitChanged(final VisitIdentifier id){
        return readValueFromRealm(new VisitRealmQuery(this, id, 6));
    }

    public boolean isVisitDone(final VisitIdentifier id) {
        return readValueFromRealm(new VisitRealmQuery(this, id, 5));
    }

    public boolean isVisitInactive(final VisitIdentifier id) {
        return readValueFromRealm(new VisitIdentifierRealmAction(this, id, 1));
    }

    public boolean isVisitPlanned(final VisitIdentifier id) {
        return readValueFromRealm(new VisitIdentifierRealmQuery(this, id, 1));
    }

    public boolean isVisitStarted(final VisitIdentifier id) {
        return readValueFromRealm(new VisitRealmQuery(this, id, 8));
    }

    public boolean isVisitStopped(final VisitIdentifier id) {
        return readValueFromRealm(new VisitIdentifierRealmQuery(this, id, 0));
    }


    public void openAppRealm() {
        closeAppRealm(); // make sure it's closed before trying to create it
        mAppRealm = mRealmFactory.getAppRealm();
    }

    public boolean personHasCamera(PersonIdentifier personIdentifier) {
        return readValueFromRealm(new RealmValueReader(personIdentifier, 4));
    }

    public int personTBDNLockCount(PersonIdentifier personIdentifier) {
        return readValueFromRealm(new PersonRealmLookup(this, personIdentifier, 1));
    }

    public int personTBDNLockCountWithRealm(Person person) {
        // The query runs on this person's own lock list, so locks of other people are never
        // counted.
        RealmQuery<LockInfo> query = person.getLocks().where();
        query.r("TBDN");
        return query.k().size();
    }

    public <T> RealmResults<T> readFromRealm(@NonNull ReadFromRealm<T> action) {
        if (shouldOpenCloseRealm()) {
            // A session realm left over from an earlier call is logged and closed before the new
            // one takes its place in the field.
            if (mSessionRealm != null && !mSessionRealm.I()) {
                Logger2.b("Realm was already open - possible bug.");
                mSessionRealm.close();
            }

            // the realm is closed again whether or not reading succeeds
            try (Realm realm = getRealm()) {
                // Set before the action runs, so anything inside the action that reads
                // mSessionRealm sees the realm opened here.
                mSessionRealm = realm;
                return action.withRealm(realm);
            }
            catch (Exception e) {
                // In try-with-resources the realm is already closed when this catch runs. The
                // exception is rethrown, so callers still see the failure.
                Logger2.b("Error attempting to read from realm", e);
                throw e;
            }


        }
        else {
            try{
                // Here the session realm stays open after the call, so the results stay usable for
                // as long as the session lasts.
                return action.withRealm(getSessionRealm());
            }
            catch (Exception e) {
                Logger2.b("Error attempting to read from realm", e);
                throw e;
            }
        }
    }

    public <T> T readValueFromAppRealm(@NonNull ReadValueFromRealm<T> action) {
        final Realm realm;

        if (shouldOpenCloseRealm()) {
            // A leftover app realm is logged and closed so the field never refers to two open
            // instances.
            if (mAppRealm != null && !mAppRealm.I()) {
                Logger2.b("Realm was already open - possible bug.");
                mAppRealm.close();
            }

            realm = mRealmFactory.getAppRealm();
            mAppRealm = realm;
            T result = action.withRealm(realm);
            // The value is read before closing, because a value tied to the realm cannot be used
            // once it is closed.
            realm.close();
            return result;
        }
        else {
            // Relies on openAppRealm having run first. Otherwise mAppRealm is null when the action
            // gets it.
            return action.withRealm(mAppRealm);
        }
    }

    public <T> T readValueFromRealm(@NonNull ReadValueFromRealm<T> action) {
        final Realm realm;

        if (shouldOpenCloseRealm()) {
            if (mSessionRealm != null && !mSessionRealm.I()) {
                Logger2.b("Realm was already open - possible bug.");
                mSessionRealm.close();
            }

            // Opened, used and closed within this call. Only the returned value outlives it.
            realm = getRealm();
            mSessionRealm = realm;
            T result = action.withRealm(realm);
            realm.close();
            return result;
        }
        else {
            return action.withRealm(getSessionRealm());
        }
    }

    public void removeAction(final String actionId) {
        mRealmFactory.actionDataTransaction(new ActionDataTask(actionId, 4));
    }

    public void removeActionsFromVisit(final Visit visit, final List<Action> actions) {
        writeWithRealm(new DataManagerTask(this, actions, visit, 6));
    }

    public void removeActivity(final Activity activity) {
        // Unlike the other removals, this bypasses writeWithRealm and always uses the session
        // realm, even in per-call mode.
        getSessionRealm().k0(new SessionRealmTask(14, activity));
    }

    public void removeBackupVisit(@NonNull final String visitId) {
        writeWithRealm(new DataManagerStringTask(this, visitId, 3));
    }

    public void removeLock(LockIdentifier lock) {
        writeWithRealm(new LockRealmTask(this, lock, 1));
    }

    public void removeLssShift(final LssShift lssShift) {
        writeWithRealm(new LssShiftTask(0, lssShift));
    }

    public void removeLssWorkShift(@NonNull final LssWorkShift lssWorkShift) {
        writeWithRealm(new RealmObjectTask(13, lssWorkShift));
    }

    public void removeOneActionFromVisit(final VisitIdentifier visitId, final Action action) {
        writeWithRealm(new LockInfoTask(this, visitId, action, 15));
    }

    public void removeRFIDTag(String personIdentifier, String rfid) {
        writeWithRealm(new DispatchTask(personIdentifier, rfid));
    }

    public void removeRelay(@NonNull final PersonIdentifier personIdentifier) {
        writeWithRealm(new RelayRemovalTask(this, personIdentifier));
    }

    public void removeUnseenEmergencyAlarm(final String uniqueId) {
        writeWithRealm(new RemoveUnseenAlarmTask(uniqueId));
    }

    public void restoreActionFromException(final Action action) {
        writeWithRealm(new RealmObjectTask(12, action));
    }

    public void restoreVisitFromBackup(@NonNull final VisitIdentifier visitId) {
        writeWithRealm(new VisitBackupTask(this, visitId, 1));
    }


    public void runOnDataManagerThread(@NonNull Runnable runnable) {
        // Always queued on the handler and never run inline, even when the caller is already on
        // that handler's thread.
        mUiThreadHandler.post(runnable);
    }

    public void runWhenReady(Runnable runnable) {
        // Once any session realm has been assigned, including by a per-call read, runnables run at
        // once on the caller's thread. Until then they are only queued here.
        if (mSessionRealm != null) {
            runnable.run();
        }
        else {
            mRunWhenReadyActions.add(runnable);
        }
    }

    public void saveActivityStart(final Activity activity, final Date date) {
        writeWithRealm(new DispatchCallback(22, activity, date));
    }

    public void saveActivityStop(final Activity activity, final Date date) {
        writeWithRealm(new DispatchTask(22, activity, date));
    }

    public void saveActivityType(final Activity activity, @NonNull final String type, @NonNull final String event) {
        writeWithRealm(new DataManagerTask(activity, type, event, 13));
    }

    public void saveAlarmAcknowledge(final AlarmIdentifier alarmIdentifier,
                                     final Date acceptanceTime,
                                     final AlarmSource source) {

        writeWithRealm(new RealmTask(this, alarmIdentifier, acceptanceTime, source, 3));
    }

    public void saveAlarmActions(Alarm alarm, List<Action> actions) {
        writeWithRealm(new ActionDispatcher(20, alarm, actions));
    }

    public void saveAlarmGeoPosition(@NonNull final AlarmIdentifier alarmIdentifier,
                                     @NonNull final String latitude,
                                     @NonNull final String longitude) {

        writeWithRealm(new LockInfoCallback(this, alarmIdentifier, latitude, longitude, 6));
    }

    public void saveAlarmIndoorPosition(Alarm alarm, String indoorPosition) {
        writeWithRealm(new CallbackAdapter(21, alarm, indoorPosition));
    }

    public void saveAlarmPresenceTime(final AlarmIdentifier alarmIdentifier,
                                      final Date presenceTime,
                                      final AlarmSource source) {

        writeWithRealm(new PresenceCreator(this, alarmIdentifier, presenceTime, source, 1));
    }

    @Deprecated
    public void saveAlarmReason(AlarmIdentifier identification, String reason) {
        writeWithRealm(new ActionDispatcher(24, identification, reason));
    }

    public void saveAlarmReasonName(@NonNull final AlarmIdentifier alarmIdentifier,
                                     @NonNull final String reasonName) {

        writeWithRealm(new DispatchCallback(18, alarmIdentifier, reasonName));
    }

    public void saveAlarmResponsePerson(AlarmIdentifier identification, String personIdentifier) {
        writeWithRealm(new LockInfoTask(this, identification, personIdentifier, 13));
    }

    public void saveAlarmSound(final AlarmSound sound, final boolean useVibration, final boolean useLoop, final boolean mute) {
        writeWithRealm(realm -> saveAlarmSoundInRealm(sound, useVibration, useLoop, mute, realm));
    }

    public void saveAlarmSoundSignal(AlarmSound alarmSound, String source, String signal) {
        writeWithRealm(new ValueTask(alarmSound, source, signal, 6));
    }

    public void saveAlarmState(AlarmIdentifier identifier, AlarmState state) {
        writeWithRealm(new CaptureSessionTask(this, identifier, state, 11));
    }

    public void saveAlarmStatus(@NonNull final AlarmIdentifier alarmIdentifier,
                                @NonNull final AlarmStatus alarmStatus) {

        writeWithRealm(new ValueTask(this, alarmIdentifier, alarmStatus, 9));
    }

    public void saveChatHistory(final ChatMessage message) {
        writeWithRealm(new DispatchAdapter(28, message));
    }

    public void saveDepartment(final Department department) {
        writeWithRealm(new DispatchAdapter(29, department));
    }

    public void saveGeoPositionByAlarmCode(@NonNull final String alarmCode,
                                           @NonNull final String latitude,
                                           @NonNull final String longitude) {
        writeWithRealm(new RealmTask(4, alarmCode, this, latitude, longitude));
    }

    public void saveIndoorPositionUpdated(AlarmIdentifier alarmIdentifier) {
        writeWithRealm(new AlarmRealmTask(this, alarmIdentifier, 1));
    }

    public void saveLockDescription(LockInfo lockInfo, String description) {
        writeWithRealm(new LockInfoStringRealmAction(lockInfo, description, 1));
    }

    @SuppressLint("SupportAnnotationUsage")
    public void saveLockHistory(@NonNull final String identification,
                                @NonNull final PersonIdentifier personIdentification,
                                final short failCode,
                                final short eventCode,
                                final ErrorCode status,
                                final Short doorStatus) {
        writeWithRealm(realm -> saveLockHistoryInRealm(identification, personIdentification, failCode, eventCode, status, doorStatus, realm));
    }

    public void saveLssShift(final LssShift lssShift, final String workShiftId, final String createdByNumber, final Date date, final Date planned) {
        writeWithRealm(realm -> saveLssShiftInRealm(lssShift, workShiftId, createdByNumber, date, planned, realm));
    }

    public void saveLssShiftFrom(@NonNull final LssShift lssShift, @NonNull final Date date) {
        writeWithRealm(new ActionDispatcher(23, lssShift, date));
    }

    public void saveLssShiftTo(@NonNull final LssShift lssShift, @NonNull final Date date) {
        writeWithRealm(new CallbackAdapter(17, lssShift, date));
    }

    public void saveLssWorkShiftDone(final LssWorkShift workShift, final boolean done) {
        writeWithRealm(new ShiftRealmTask(workShift, done, 0));
    }

    public void saveLssWorkShiftStart(final LssWorkShift workShift, final Date date, final AlarmSource alarmSource) {
        writeWithRealm(new DataManagerTask(workShift, date, alarmSource));
    }

    public void saveLssWorkShiftStop(LssWorkShift workShift, Date date, AlarmSource source) {
        writeWithRealm(new LockInfoTask(workShift, date, source, 14));
    }

    public void saveMessageRead(Message message, boolean read) {
        writeWithRealm(new ReasonCallback(message, read, 3));
    }

    public void saveNewLock(final LockInfo lock, final Person person) {
        writeWithRealm(new DispatchTask(26, lock, person));
    }

    public void saveOutdoorPositionUpdated(AlarmIdentifier alarmIdentifier) {
        writeWithRealm(new AlarmRealmTask(this, alarmIdentifier, 0));
    }

    public void saveSilentHours(AlarmSound sound, final Date from, final Date to) {
        writeWithRealm(new LockInfoTask(sound, from, to, 9));
    }

    public void saveVisit(final Visit visit, final List<Action> actions) {
        writeWithRealm(new CallbackAdapter(19, visit, actions));
    }

    public void saveVisitDone(VisitIdentifier id) {
        writeWithRealm(new VisitRealmQuery(this, id, 0));
    }

    public void saveVisitEnd(VisitIdentifier id, Date date, AlarmSource source) {
        writeWithRealm(new VisitRealmAction(this, id, date, source, 0));
    }

    public void saveVisitException(VisitIdentifier id, Parameter parameter) {
        writeWithRealm(new ValueTask(this, id, parameter, 8));
    }

    public void saveVisitName(VisitIdentifier visitId, String visitName) {
        writeWithRealm(new DispatchTask(28, visitId, visitName));
    }

    public void saveVisitPersons(VisitIdentifier visitId, List<PersonIdentifier> personIdentifiers) {
        writeWithRealm(new DispatchTask(24, visitId, personIdentifiers));
    }

    public void saveVisitStart(final VisitIdentifier identification, final Date date, final AlarmSource source) {
        writeWithRealm(new LockInfoTask(identification, date, source, 11));
    }

    public void saveVisitTime(final VisitIdentifier visitId, final Date startDate, final Date stopDate) {
        writeWithRealm(new LockInfoCallback(this, visitId, startDate, stopDate, 5));
    }

    public void saveWorkShiftStopDate(final WorkShift workShift, final Date stopDate) {
        // Bypasses writeWithRealm like removeActivity, so it needs the session realm even in
        // per-call mode.
        getSessionRealm().k0(new DispatchCallback(19, workShift, stopDate));
    }

    public void seenAllFrom(final @NonNull String fromIdentifier) {
        writeWithRealm(new StringRealmAction(this, fromIdentifier, 1));
    }

    public void setActionCount(Action action, int count) {
        writeWithRealm(new DataManagerRealmAction(action, count, 0));
    }

    public void setActionException(Action action, Parameter parameter) {
        writeWithRealm(new ActionDispatcher(22, action, parameter));
    }

    public void setActionManualSelection(Action action, boolean manualSelection) {
        writeWithRealm(new CleanupRealmTask(action, manualSelection, 2));
    }

    public void setActionTime(Action action, int time) {
        writeWithRealm(new DataManagerRealmAction(action, time, 1));
    }

    public void setAlarmDepartments(List<String> aliases) {
        // Replaces the whole list rather than adding to it.
        mDepartments = getAlarmDepartments(aliases);
    }

    public void setAlarmEnabled(final String identifier, final boolean enabled) {
        // Goes straight to mAppRealm regardless of mode, so openAppRealm must have run first.
        RealmQuery<SessionUser> query = mAppRealm.where(SessionUser.class);
        query.j("identifier", identifier, Case.SENSITIVE);

        SessionUser user = query.m();
        mAppRealm.a();
        // The stored flag is the inverse: enabled = false stores muted = true.
        user.setAlarmVolumeMuted(!enabled);
        mAppRealm.m();
    }

    public void setAlarmSwiped(AlarmIdentifier alarmIdentifier, boolean swiped) {
        writeWithRealm(new com.google.firebase.remoteconfig.internal.c_2(this, alarmIdentifier, swiped, 2));
    }

    public void setAlarmVolume(AlarmSound sound, final int volume) {
        writeWithRealm(new AlarmVolumeTask(volume, 2, sound));
    }

    public boolean setDepartment(final String aliasName) {
        // A lookup that finds nothing stores null, so a failed call also clears the previously
        // selected department.
        this.selectedDepartmentId = readValueFromRealm(new DepartmentLookupTask(aliasName, 2));
        return this.selectedDepartmentId != null;
    }

    public void setDeviceAddress(LockInfo lockInfo, String macAddress) {
        // Only unmanaged LockInfo objects are written. Passing a managed one does nothing and
        // raises no error.
        if (!lockInfo.isManaged()) {
            writeWithRealm(new LockInfoRealmTask(lockInfo, macAddress, 1));
        }
    }

    public void setInstallationType(LockIdentifier lockIdentifier, int installationType) {
        writeWithRealm(new RealmLockTask(this, lockIdentifier, installationType, 1));
    }

    public void setInstalledFirmwareVersion(final LockInfo lockInfo, final String version) {
        writeWithRealm(new LockInfoRealmTask(lockInfo, version, 0));
    }

    public void setLockBattLevel(final LockInfo lockInfo, final int battLevel) {
        writeWithRealm(new LockInfoRealmUpdate(lockInfo, battLevel, 0));
    }

    public void setLockBattStatus(final LockInfo lockInfo, final LockDto.BatteryStatus battStatus) {
        writeWithRealm(new CallbackAdapter(22, lockInfo, battStatus));
    }

    public void setLockDescription(LockIdentifier lockIdentifier, String userDescription) {
        writeWithRealm(new LockNamedRealmTask(this, lockIdentifier, userDescription, 0));
    }

    public void setLockDeviceName(final LockInfo lockInfo, final String deviceName) {
        writeWithRealm(new DispatchCallback(24, lockInfo, deviceName));
    }

    public void setLockDeviceType(final LockInfo lockInfo, final int deviceType) {
        writeWithRealm(new LockInfoRealmUpdate(lockInfo, deviceType, 2));
    }

    public void setLockInstallationType(final LockInfo lockInfo, final int installationType) {
        writeWithRealm(new LockInfoRealmUpdate(lockInfo, installationType, 1));
    }

    public void setLockSerialNumber(final LockInfo lockInfo, final String serialNumber) {
        writeWithRealm(new DispatchTask(21, lockInfo, serialNumber));
    }

    public void setLssTimeChanged(LssWorkShift workShift, boolean changed) {
        writeWithRealm(new ShiftRealmTask(workShift, changed, 1));
    }

    public void setOnGoingInstallation(LockInfo lockInfo, boolean onGoingInstallation) {
        writeWithRealm(new CleanupRealmTask(lockInfo, onGoingInstallation, 1));
    }

    public void setPresenceStopState(Presence presence, Date date, @NonNull final String name, @NonNull final String reasonCode) {
        writeWithRealm(new LockInfoCallback(presence, date, name, reasonCode, 3));
    }

    public void setRFIDTag(Person person, final String tag) {
        writeWithRealm(new ActionDispatcher(21, person, tag));
    }

}
