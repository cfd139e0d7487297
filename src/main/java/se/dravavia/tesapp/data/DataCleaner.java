/*
 * Deletes stored records from a Realm according to one fixed date limit and the state of each
 * record. performCleanup hands the work to DataManager.doWithRealm, which supplies the Realm to
 * runCleanup, and runCleanup forwards to cleanUp, which runs each removal step in a fixed order.
 * Every dated query reads the same mDateLimit, and the includeFlexibleData flag decides whether
 * whole classes of reference data are also cleared.
 */
package se.dravavia.tesapp.data;

import androidx.annotation.NonNull;

import io.realm.Case;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Date;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.Attachment;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssPlannedShift;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.RealmModule;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.data.models.Relative;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.ServiceId;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;

import timber.log.Timber;

/**
 * A collection of logic to determine what old data that is to be removed
 */
public class DataCleaner {

    /**
     * Used only by performCleanup to obtain a Realm; every other method receives the Realm as a
     * parameter.
     */
    private final DataManager mDataMAnager;
    /**
     * Cutoff compared against the date fields of visits, activities, lock history, alarms, LSS
     * shifts, presences and work shifts. The reference is stored as given, so a change to that
     * Date object after construction shows in later runs.
     */
    private final Date mDateLimit;

    private static final String PERSONS_FIELD_NAME = "persons";
    private static final String STATUS_FIELD_NAME = "Status";
    private static final String START_DATE_FIELD_NAME = "StartDate";

    public DataCleaner(@NonNull DataManager dataManager, @NonNull Date dateLimit) {
        mDataMAnager = dataManager;
        mDateLimit = dateLimit;
    }

    /**
     * Static entry point so code holding a Realm, such as CleanupRealmTask, can run the cleanup;
     * cleanUp opens no transaction itself, so the Realm must already accept writes.
     */
    public static void runCleanup(DataCleaner cleaner, boolean includeFlexibleData, Realm realm) {
        cleaner.cleanUp(includeFlexibleData, realm);
    }

    /**
     * Visits, activities, lock history, alarms and LSS shift history are handled before persons,
     * because removePersons selects Person by the link fields that point at those records.
     */
    private void cleanUp(boolean includeFlexibleData, Realm realm) {
        removeVisits(realm);
        removeActivities(realm);

        removeLockHistory(realm);
        removeAlarms(realm);
        removeLssWorkShiftHistory(realm);
        removePersons(realm);

        removeLocks(realm);
        removePresences(realm);

        // Work shifts are filtered on startDate against mDateLimit and on stopDate against a Date
        // at epoch zero, then b() is called on what k() returns.
        RealmQuery<WorkShift> query = realm.o0(WorkShift.class);
        query.u("startDate", mDateLimit);
        query.n("stopDate", new Date(0));
        query.k().b();

        if (includeFlexibleData) {
            removeFlexibleData(realm);
        }

        // These two queries carry no date or state condition, so neither mDateLimit nor
        // includeFlexibleData narrows which chat messages they cover.
        realm.o0(ChatMessage.class).k().b();
        realm.o0(ChatMessageUnseen.class).k().b();
    }

    public void performCleanup(final boolean includeFlexibleData) {
        mDataMAnager.doWithRealm(realm -> runCleanup(this, includeFlexibleData, realm));
    }

    private void removeActivities(Realm realm) {
        RealmQuery<Activity> query = realm.o0(Activity.class);
        query.u(START_DATE_FIELD_NAME, mDateLimit);
        query.k().b();

        RealmQuery<PersonnelActivity> q = realm.o0(PersonnelActivity.class);
        q.u("StartDateTime", mDateLimit);
        q.k().b();

        DataManager.removeUnstartedPersonnelActivities(realm);
    }

    /**
     * Two separate queries: the first by TimeReceived against mDateLimit, the second by status
     * regardless of date.
     */
    private void removeAlarms(Realm realm) {
        RealmQuery<Alarm> r = realm.o0(Alarm.class);
        r.u("TimeReceived", mDateLimit);
        r.k().b();

        RealmQuery<Alarm> q = realm.o0(Alarm.class);
        // Statuses are compared case-sensitively with AlarmStatus.toString(), so a stored value
        // differing only in letter case, or a changed toString, stops matching.
        final Case casing = Case.SENSITIVE;
        q.x(STATUS_FIELD_NAME, AlarmStatus.Completed.toString(), casing);
        q.x(STATUS_FIELD_NAME, AlarmStatus.CompletedByTimeout.toString(), casing);
        q.x(STATUS_FIELD_NAME, AlarmStatus.Monitored.toString(), casing);
        q.x(STATUS_FIELD_NAME, AlarmStatus.Assigned.toString(), casing);
        q.x(STATUS_FIELD_NAME, AlarmStatus.AcceptedByPresence.toString(), casing);

        q.k().b();
    }

    /**
     * Applies c0 to thirteen model classes, one call each, with no date condition.
     */
    private void removeFlexibleData(Realm realm) {
        realm.c0(Department.class);
        realm.c0(FirmwareSignature.class);
        realm.c0(Attachment.class);
        realm.c0(Message.class);
        realm.c0(Note.class);
        realm.c0(Parameter.class);
        realm.c0(PerformerRelay.class);
        realm.c0(PersonnelInfo.class);
        realm.c0(Service.class);
        realm.c0(RealmModule.class);
        realm.c0(RealmRole.class);
        realm.c0(ColleagueInfo.class);
        realm.c0(AlarmLogEntry.class);
    }

    private void removeLockHistory(Realm realm) {
        RealmQuery<LockHistory> query = realm.o0(LockHistory.class);
        query.u("Date", mDateLimit);
        query.k().b();
    }

    /**
     * The query has no condition, matching the log line, and each LockInfo is deleted on its own
     * so its TBDN can be checked first.
     */
    private void removeLocks(Realm realm) {
        RealmResults<LockInfo> results = realm.o0(LockInfo.class).k();
        Timber.e("Remove all locks from Realm");
        for (LockInfo info : results) {
            // The TBDN is only removed together with a lock that has no persons
            if ((info.getPersons() == null || info.getPersons().isEmpty()) && info.getTBDN() != null) {
                // Runs before info.deleteFromRealm(), since a deleted Realm object can no longer
                // be read and getTBDN would then throw.
                info.getTBDN().deleteFromRealm();
            }
            info.deleteFromRealm();
        }
    }

    private void removeLssWorkShiftHistory(Realm realm) {
        RealmQuery<LssWorkShift> query = realm.o0(LssWorkShift.class);
        query.g("done", true);
        query.u("stop", mDateLimit);
        RealmResults<LssWorkShift> results = query.k();
        for (LssWorkShift item : results) {
            // The shifts list is handled while the parent is still valid; after deleteFromRealm
            // the parent cannot be read.
            item.getShifts().j();
            item.deleteFromRealm();
        }
    }

    /**
     * Person matching uses five link fields, so its result depends on the removals cleanUp runs
     * first. The ServiceId, Relative and LssPlannedShift queries below then run after the Person
     * step, each testing its persons field.
     */
    private void removePersons(Realm realm) {
        RealmQuery<Person> query = realm.o0(Person.class);
        query.p("scheduleVisits");
        query.p("lockHistories");
        query.p("alarms");
        query.p("lssWorkShifts");
        query.p("visits");
        query.k().b();

        RealmQuery<ServiceId> sQ = realm.o0(ServiceId.class);
        sQ.p(PERSONS_FIELD_NAME);
        RealmResults<ServiceId> sIds = sQ.k();
        Timber.d("Found " + sIds.size() + " serviceIds to remove");
        sIds.b();

        RealmQuery<Relative> rQ = realm.o0(Relative.class);
        rQ.p(PERSONS_FIELD_NAME);
        RealmResults<Relative> relatives = rQ.k();
        Timber.d("Found " + relatives.size() + " relatives to remove");
        relatives.b();

        RealmQuery<LssPlannedShift> lpsQ = realm.o0(LssPlannedShift.class);
        lpsQ.p(PERSONS_FIELD_NAME);
        RealmResults<LssPlannedShift> shifts = lpsQ.k();
        Timber.d("Found " + shifts.size() + " shifts to remove");
        shifts.b();
    }

    private void removePresences(Realm realm) {
        RealmQuery<Presence> pQ = realm.o0(Presence.class);
        pQ.u("StopPresenceTime", mDateLimit);
        pQ.k().b();
    }

    /**
     * The query chains three condition groups separated by y(): StartDate against mDateLimit with
     * Done true; StartDate through s() with isPlanned false; and SoftDeleted true.
     */
    private void removeVisits(Realm realm) {
        RealmQuery<Visit> query = realm.o0(Visit.class);
        query.u(START_DATE_FIELD_NAME, mDateLimit);
        query.g("Done", true);

        query.y();
        query.s(START_DATE_FIELD_NAME);

        query.g("isPlanned", false);

        query.y();
        query.g("SoftDeleted", true);

        RealmResults<Visit> results = query.k();
        for (Visit visit : results) {
            // The actions list is handled before the visit is deleted, because the visit cannot be
            // read afterwards.
            visit.getActions().j();
            visit.deleteFromRealm();
        }

        DataManager.removeUnstartedPlannedVisits(realm);
    }
}
