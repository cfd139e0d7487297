package se.dravavia.tesapp.data;

import actions.ScheduleVisitAction;

import app.events.DispatchAdapter;
import adapters.IndexedRealmAction;
import app.events.RealmPositionWriter;

import callbacks.CallbackAdapter;
import app.sync.TaskListener;

import app.camera.CaptureSessionTask;

import dispatch.ActionDispatcher;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmAny;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.objectstore.OsKeyPathMapping;
import io.realm.log.RealmLog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import logging.Logger2;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.identifier.ActionIdentifier;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Attachment;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;

import visit.DataManagerTask;
import visit.DispatchCallback;

import workflow.ListRealmAction;
import app.workflow.RealmSaver;

/**
 * Holds two realms, mAppRealm and mSessionRealm. Either one may be null after its close method
 * runs. The feature methods use the app realm; most other methods go through the session realm.
 */
public class DataManager {
    private final RealmFactory mRealmFactory;
    private Realm mAppRealm;
    private Realm mSessionRealm;

    private void setDepartmentAndAction(Visit visit, ScheduleVisit scheduleVisit) {
        writeWithRealm(new ScheduleVisitAction(23, visit, scheduleVisit));
    }

    private boolean shouldOpenCloseRealm() {
        return false;
    }

    /**
     * This only marks the visit. It does not delete the row and starts no transaction itself.
     */
    public static void softRemoveVisitNoTransaction(Visit visit) {
        visit.setSoftDeleted();
    }

    public void addDisabledFeature(String pnr, String featureName) {
        // When the app realm has been closed (null), the call does nothing and the feature change
        // is lost.
        if (mAppRealm != null) {
            SessionUser sessionUser = getSessionUser(pnr);
            // Adding to the disabled set and then removing from the enabled set keeps a feature in
            // at most one of the two lists.
            mAppRealm.a();
            StoredFeature f = new StoredFeature(featureName);
            sessionUser.addDisabledFeature(f);
            sessionUser.removeEnabledFeature(f);
            mAppRealm.m();
        }
    }

    public void addEnabledFeature(String pnr, String featureName) {
        if (mAppRealm != null) {
            SessionUser sessionUser = getSessionUser(pnr);
            // Mirror of addDisabledFeature: the feature moves into the enabled set and out of the
            // disabled set.
            mAppRealm.a();
            StoredFeature f = new StoredFeature(featureName);
            sessionUser.addEnabledFeature(f);
            sessionUser.removeDisabledFeature(f);
            mAppRealm.m();
        }
    }

    public LssShift addLssShift(final LssWorkShift workshift, final LssShift shift) {
        return createWithRealm(new ActionDispatcher(19, shift, workshift));
    }

    public long alarmWithPresenceCount() {
        return readValueFromRealm(new DispatchTask(27, this, new AlarmStatus[]{AlarmStatus.Monitored, AlarmStatus.Assigned}));
    }

    /**
     * IDs with no matching visit are skipped. If none match, or the list is empty, no write
     * happens at all.
     */
    public void approveVisits(List<String> visitIds) {
        List<Visit> visits = new ArrayList<>();
        for (String visitId : visitIds) {
            Visit v = readValueFromRealm(new StringValueRealmQuery(this, visitId, 3));
            if (v != null) {
                visits.add(v);
            }
        }
        if (!visits.isEmpty()) {
            writeWithRealm(new ListRealmAction(3, visits));
        }
    }

    /**
     * Returns the visit with this exact, case-sensitive ID. If none exists it tries to recreate
     * one from the ScheduleVisit with the same VisitID. The result is null when there is no
     * ScheduleVisit, or when there is neither a soft-deleted visit nor permission to create one.
     */
    public Visit assureVisitExists(Realm realm, String visitId, boolean create) {
        Visit visit = getVisitRealmQuery(realm).j("ID", visitId, Case.SENSITIVE).m();
        if (visit == null) {
            realm.a();
            ScheduleVisit sv = realm.o0(ScheduleVisit.class).j("VisitID", visitId,
                Case.SENSITIVE).m();
            if (sv != null) {
                visit = realm.o0(Visit.class)
                    .j("ID", visitId, Case.SENSITIVE)
                    .g("SoftDeleted", true)
                    .m();
                // A soft-deleted visit with the same ID is restored and relinked instead of adding
                // a second visit with that ID.
                if (visit != null) {
                    visit.undoSoftDeleted();
                    visit.setScheduleVisit(sv);
                    // Department and action are only added when the restored visit has no actions,
                    // so existing actions are never duplicated.
                    if (visit.getActions().isEmpty()) {
                        setDepartmentAndAction(realm, visit, sv);
                    }
                } else if (create) {
                    // Visit with ID from ScheduleVisit, establish relation
                    visit = realm.S(new Visit(sv));
                    setDepartmentAndAction(realm, visit, sv);
                }
            }
            realm.m();
        }
        // Still null here when create is false and no soft-deleted visit matched.
        return visit;
    }

    /**
     * copy object to realm or update if it already exists.
     *
     * @param attachment attachment to copy
     */
    public <T extends RealmModel> void backgroundCopyToRealmOrUpdate(T attachment) {
        // This goes through the factory's session transaction rather than the long-lived session
        // realm field. T may be any RealmModel, not only an attachment.
        mRealmFactory.sessionTransaction(new CallbackAdapter(23, attachment));
    }

    public void backupVisit(VisitIdentifier identifier) {
        writeWithRealm(new VisitIdentifierRealmAction(this, identifier, 3));
    }

    public boolean checkIsInactive(DepartmentIdentifier departmentIdentifier, PersonIdentifier identifier) {
        // A null department short-circuits to false without reading the realm.
        if (departmentIdentifier == null) {
            return false;
        }
        return readValueFromRealm(new DispatchCallback(23, departmentIdentifier, identifier));
    }

    public void clearAlarmLog() {
        writeWithRealm(new IndexedRealmAction(25));
    }

    /**
     * Removes all the persons linked to the specified department
     */
    public void clearPersonsFromDepartment(String departmentIdentifier) {
        // Wrapping the single ID in a list keeps single and multiple clears on one code path.
        clearPersonsFromDepartments(Collections.singletonList(departmentIdentifier));
    }

    /**
     * Removes all the persons linked to the specified departments
     */
    public void clearPersonsFromDepartments(final Iterable<String> departmentIdentifiers) {
        getSessionRealm().k0(new TaskListener(11, departmentIdentifiers));
    }

    public void clearUnseenEmergencyAlarms() {
        writeWithRealm(new DispatchAdapter(21));
    }

    public void clearUnseenEmergencyAlarmsAsync() {
        writeWithRealm(new IndexedRealmAction(24));
    }

    public void closeAppRealm() {
        if (mAppRealm != null) {
            mAppRealm.close();
            // Nulling the field makes repeated calls harmless and lets the null checks in the
            // feature methods skip work.
            mAppRealm = null;
        }
    }

    public void closeSessionRealm() {
        // shouldOpenCloseRealm returns false, so the else branch below is the one taken.
        if (shouldOpenCloseRealm()) {
            Logger2.warning("Calling to close session realm, but no need since we no longer use long-standing sessions.");
        } else {
            if (mSessionRealm != null) {
                Logger2.info("Closing session storage");
                Realm rlm = getSessionRealm();
                // remove all change listeners before closing
                if (rlm.I()) {
                    RealmLog.e("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                            rlm.m.c);
                }
                // Listeners are removed even when the realm already reports closed; the log line
                // above only records that case.
                rlm.o.realmNotifier.removeChangeListeners(rlm);
                rlm.close();
                // Clearing the field makes a second call log "already closed" instead of closing
                // again.
                this.mSessionRealm = null;
            } else {
                Logger2.info("Session storage already closed");
            }
        }
    }

    /**
     * copy object to realm or update if it already exists
     *
     * @param attachment attachment to copy
     * @return reference to copied object
     */
    public <T extends RealmModel> T copyToRealmOrUpdate(T attachment) {
        // Callers must use the returned reference, not the argument they passed in.
        Realm rlm = getSessionRealm();
        rlm.a();
        T r = rlm.Y(attachment);
        rlm.m();
        return r;
    }

    public UpdateVisitSentData copyVisitToUpdateVisitSentData(VisitIdentifier visitIdentifier, UpdateVisitSentData data) {
        return readValueFromRealm(new DataManagerTask(this, visitIdentifier, data, 10));
    }

    public VisitIdentifier createGroupedVisit() {
        return createWithRealm(new RealmSaver(this));
    }

    public LssWorkShift createNewLssWorkShift(String startDate, String stopDate) {
        return createWithRealm(new DataManagerTask(this, startDate, stopDate, 9));
    }

    /**
     * @return -- the managed copy
     */
    public Activity createPersonnelActivity(String department) {
        Realm rlm = getSessionRealm();
        rlm.a();
        Activity activity = rlm.S(new Activity());
        // The department is set on the object returned from S, which the javadoc calls the managed
        // copy, and before m() is called.
        activity.setDepartment(department);
        rlm.m();
        return activity;
    }

    public VisitIdentifier createVisit(PersonIdentifier personIdentifier) {
        return createWithRealm(new PersonRealmAction(this, personIdentifier));
    }

    /**
     * Deletes forwarded alert.
     */
    public void deleteForwardedAlarm(final AlarmIdentifier alarmId) {
        doWithRealm(new AlarmIdentifierRealmAction(alarmId));
    }

    public void deleteOrUndoVisit(VisitIdentifier identifier) {
        writeWithRealm(new VisitIdentifierRealmAction(this, identifier, 0));
    }

    /**
     * Returns if the Department has specific module
     */
    public boolean departmentHasModule(DepartmentIdentifier identifier,
            se.dravavia.android.network.incoming.responses.login.Module module) {
        return readValueFromRealm(new ActionDispatcher(18, identifier, module));
    }

    public void doWithAppRealm(final DoWithRealm doWithRealm) {
        if (shouldOpenCloseRealm()) {
            if (mAppRealm != null && !mAppRealm.I()) {
                Logger2.error("App realm was not closed, bug");
                mAppRealm.close();
            }
            this.mAppRealm = mRealmFactory.getAppRealm();
            this.mAppRealm.k0(new DispatchingListener(1, doWithRealm));
            this.mAppRealm.close();
        } else {
            // mAppRealm must be non-null here. closeAppRealm sets it to null, so this path needs
            // the app realm to be open.
            this.mAppRealm.k0(new DispatchingListener(1, doWithRealm));
        }
    }

    /**
     * @param doWithRealm -- what to do with the realm. This method will surround it for you with
     *                    a transaction.
     */
    public void doWithRealm(DoWithRealm doWithRealm) {
        writeWithRealm(doWithRealm);
    }

    /**
     * The usability check and later use are not atomic, so this can still throw after an earlier
     * check passed.
     */
    public void ensureUsable() {
        if (!isUsable()) {
            throw new IllegalStateException("Session Realm is not usable, most likely another thread closed it after a check was performed");
        }
    }

    public void exerciseCleanup(int maxobjects) {
        // The single-argument form always passes true for the second parameter.
        exerciseCleanup(maxobjects, true);
    }

    public DepartmentIdentifier findDepartment(final String id) {
        return readValueFromRealm(new ConnectionRealmQuery(id, 0));
    }

    public Optional<AlarmRecord> findOngoingAlarmByCode(String alarms) {
        // String.split on "," does not trim, so "a, b" yields the code " b". An empty string
        // yields one empty code, and a null argument throws NullPointerException.
        String[] codes = alarms.split(",");
        // Monitored and Assigned are the statuses treated as ongoing here, the same pair used by
        // alarmWithPresenceCount.
        AlarmStatus[] statuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};
        return readValueFromRealm(new AlarmStatusReadTask(this, statuses, codes, 1));
    }

    public AlarmIdentifier findOngoingAlarmPresence(String alarms) {
        // Same splitting rules as findOngoingAlarmByCode: no trimming, and an empty input gives a
        // single empty code.
        String[] codes = alarms.split(",");
        AlarmStatus[] statuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};
        return readValueFromRealm(new CaptureSessionTask(this, codes, statuses, 8));
    }

    public List<ActionIdentifier> getActionListForVisit(VisitIdentifier identifier) {
        return readValueFromRealm(new VisitRealmQuery(this, identifier, 4));
    }

    @Deprecated
    public List<Action> getActionsForVisit(final VisitIdentifier identifier) {
        return readValueFromRealm(new VisitIdentifierRealmAction(this, identifier, 5));
    }

    public RealmResults<Activity> getActivitiesWithNullStopDateWithRealm(Realm realm) {
        return getActivityRealmQuery(realm).r("StartDate").s("StopDate").k();
    }

    public RealmResults<Activity> getActivitiesWithStartDateWithRealm(Realm realm) {
        return realm.o0(Activity.class).r("StartDate").l();
    }

    public Alarm getAlarm(final String id) {
        return readValueFromRealm(new StringValueRealmQuery(this, id, 1));
    }

    public RealmList<Action> getAlarmActions(final String alarmId) {
        return readValueFromRealm(new StringRealmQuery(this, alarmId, 0));
    }

    public List<DepartmentIdentifier> getAlarmDepartments(List<String> alarmCodes) {
        return readValueFromRealm(new RealmPositionWriter(alarmCodes));
    }

    public List<Alarm> getAlarmHistory(AlarmStatus... states) {
        return readFromRealm(new AlarmStatusesRealmQuery(this, states, 1));
    }

    public RealmQuery<AlarmForward> getAlarmIdRealmQuery(String alarmId) {
        return getSessionRealm().o0(AlarmForward.class).j("AlarmId", alarmId, Case.SENSITIVE);
    }

    public RealmResults<AlarmLogEntry> getAlarmLogList() {
        // Newest entries come first, ordered by AlarmReceivedTime.
        return getSessionRealm().o0(AlarmLogEntry.class)
            .A("AlarmReceivedTime", Sort.DESCENDING).k();
    }

    public AlarmRecord getAlarmRecord(AlarmIdentifier identifier) {
        return readValueFromRealm(new CallbackAdapter(22, identifier));
    }

    public List<AlarmRecord> getAlarmRecords(AlarmStatus... states) {
        return readValueFromRealm(new DispatchCallback(20, this, states));
    }

    public AlarmSound getAlarmSound(int level) {
        return getSessionRealm().o0(AlarmSound.class).h("priority", level).m();
    }

    public List<AlarmSound> getAlarmSounds() {
        RealmQuery<AlarmSound> query = getSessionRealm().o0(AlarmSound.class);
        // only sounds with a priority above 0, ordered by priority
        BaseRealm realm = query.b;
        realm.g();
        OsKeyPathMapping mapping = realm.F().e;
        RealmAny value = RealmAny.b(0);
        query.c.g(mapping, "priority", value);
        query.z("priority");
        return query.k();
    }

    /**
     * Gets an AlarmStatus corresponding to the AlarmIdentifier.
     */
    public AlarmStatus getAlarmStatus(AlarmIdentifier alarmId) {
        return readValueFromRealm(new AlarmIdentifierRealmAction(alarmId));
    }

    public Alarm getAlarmWithRealm(Realm rlm, String alarmId) {
        return rlm.o0(Alarm.class)
            .j("ID", alarmId, Case.SENSITIVE)
            .m();
    }

    /**
     * Returns all alarms
     */
    public List<AlarmRecord> getAlarms() {
        return readValueFromRealm(new DispatchAdapter(20));
    }

    public long getAlarmsWithoutPresenceCount() {
        return readValueFromRealm(new ScheduledRealmQuery(this, 4));
    }

    public RealmResults<LockInfo> getAllLocks() {
        Logger2.debug("Get all locks");
        return getSessionRealm().o0(LockInfo.class).k();
    }

    public RealmResults<UnseenEmergencyAlarm> getAllUnseenEmergencyAlarms() {
        return getSessionRealm().o0(UnseenEmergencyAlarm.class).l();
    }

    @Deprecated
    public Attachment getAttachment(final String attachmentId) {
        return getSessionRealm().o0(Attachment.class).j("AttachmentID",
            attachmentId, Case.SENSITIVE)
            .m();
    }

    public Attachment getAttachmentWithRealm(final Realm realm, final String attachmentId) {
        return realm.o0(Attachment.class).j("AttachmentID",
            attachmentId, Case.SENSITIVE)
            .m();
    }

    public List<LockInfo> getBtLocksWithoutRecommendedFirmware(String version) {
        return readFromRealm(new StringRealmAction(this, version, 2));
    }

    @FunctionalInterface
    public interface DoWithRealm {
        void withRealm(Realm realm);
    }
}
