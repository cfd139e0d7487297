package se.dravavia.tesapp.data;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import logging.Logger2;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.RoleIdentifier;
import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.CoWorkerInfo;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;
import se.dravavia.tesapp.data.record.VisitRecord;

/**
 * Handle data.
 */
public class DataManager {

    /**
     * Removes an action from a visit
     * @param visitId the identifier of the visit
     * @param action the action to remove
     */
    private void removeOneActionFromVisit(@NonNull VisitIdentifier visitId, @NonNull final Action action, Realm realm) {

        Visit visit = getVisitWithRealm(realm, visitId);
        // A missing visit is only logged; nothing is removed and no error reaches the caller.
        if(visit == null) {
            Logger2.error("Couldn't find visit in realm:" + visitId);
            return;
        }

        removeAction(visit, action);
    }

    private void removeActionsFromVisit(@NonNull List<Action> actions, Visit visit, Realm realm) {
        // Each action is removed one by one from the same visit; an empty list changes nothing.
        for(Action action: actions) {
            removeAction(visit, action);
        }
    }

    private static void removeActionById(String actionId, Realm realm) {
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.j("mId", actionId, Case.SENSITIVE);
        ActionDataImpl actionDataRealm = query.m();
        // No stored action with this id means nothing to delete.
        if (actionDataRealm != null) {
            actionDataRealm.deleteFromRealm();
        }
    }

    private void removeLock(@NonNull LockIdentifier id, Realm realm) {
        
        LockInfo lockInfo = getLockInfo(realm, id.getDeviceAddress());
        // A lock that is already gone is only warned about, so repeated removals do not fail.
        if (lockInfo != null)
            lockInfo.deleteFromRealm();
        else
            Logger2.warn("Attempting to delete a lock which is not present in Realm: " +
                    id.getDeviceAddress());
    }

    private static void removeActivity(@NonNull Activity activity, Realm realm) {
        activity.deleteFromRealm();
    }

    private void removeBackupVisit(@NonNull String visitId, Realm realm) {


        DetachedVisit detachedVisit = getDetachedVisit(visitId);
        // No backup copy stored for this visit means nothing to delete.
        if (detachedVisit != null) {

            detachedVisit.deleteFromRealm();
        }
    }

    private static void removeLssWorkShift(LssWorkShift lssWorkShift, Realm realm) {
        lssWorkShift.deleteFromRealm();
    }

    private static void removeLssShift(LssShift shift, Realm realm) {
        // Only a shift that is still valid is deleted; deleting a Realm object that was already
        // removed or whose Realm is closed throws, so a shift already gone is silently skipped.
        if (shift.isValid())
            shift.deleteFromRealm();
    }

    /** Clears the tag, also in its "000225"-suffixed form, from the RFID fields of the matching persons. */
    private static void removeRfidTag(@NonNull String personId, @NonNull String rfidTag, Realm realm) {

        RealmQuery<Person> query = realm.o0(Person.class);
        query.x("ID", personId, Case.SENSITIVE);
        query.j("RFID", rfidTag, Case.INSENSITIVE);
        query.y();
        query.j("RFID", rfidTag + "000225", Case.INSENSITIVE);
        RealmResults<Person> persons = query.k();
        RealmQuery<Person> q2 = realm.o0(Person.class);
        q2.x("ID", personId, Case.SENSITIVE);
        q2.j("RFIDSecond", rfidTag, Case.INSENSITIVE);
        q2.y();
        q2.j("RFIDSecond", rfidTag + "000225", Case.INSENSITIVE);
        RealmResults<Person> persons2 = q2.k();

        // The two result sets are built before any field is cleared, so a person whose tag sits in
        // both fields has both cleared; the fields are set to an empty string, not null.
        for (Person p : persons) {
            p.setRFID("");
        }
        for (Person p : persons2) {
            p.setRFIDSecond("");
        }
    }

    private void removeRelay(@NonNull PersonIdentifier personId, Realm realm) {

        PerformerRelay performerRelay = getPerformerRelayWithRealm(realm, personId);
        // The attachment is found through the relay's attachment id in string form; a missing
        // attachment is skipped, but the relay is still deleted.
        Attachment attachment = getAttachmentWithRealm(realm, String.valueOf(performerRelay.getAttachmentId()));

        if (attachment != null) {
            attachment.deleteFromRealm();
        }
        performerRelay.deleteFromRealm();
    }

    /**
     * The with-locks queries compare lock departments against this value, so it must be set before
     * any of them run; it may differ from the department returned by getCurrentDepartment.
     */
    private DepartmentIdentifier selectedDepartmentId;

    private static void roleIdentifiers(DepartmentIdentifier depId, List<RoleIdentifier> roles, Realm realm) {
        RealmQuery<Department> query = realm.o0(Department.class);
        query.j("id", depId.getIdentifier(), Case.SENSITIVE);
        Department department = query.m();

        if (department == null) {
            Logger2.warn("Attempting to get roles from department not found in realm: " + depId);
            // A missing department leaves the caller's list unchanged.
            return;
        }

        // Roles are appended to the caller's list without removing duplicates or earlier entries.
        for (RealmRole role : department.getRoles()) {
            roles.add(new RoleIdentifier(role.getRole()));
        }
    }

    private List<PersonRecord> personsWithLocksSorted(@NonNull Realm realm) {

        // Persons are taken from the current department, then kept only if one of their locks
        // belongs to the selected department, and ordered by name from A to Z.
        RealmQuery<Person> resultsRealmQuery = getCurrentDepartment(realm)
                .getPersons()
                .l();

        resultsRealmQuery.j("Locks.department.id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);

        // The live Realm results are turned into a list of records; the realm variants below
        // return the live results themselves.
        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }
    private List<PersonRecord> personsWithLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {
        RealmQuery<Person> resultsRealmQuery = getCurrentDepartment(realm).getPersons().l();
        resultsRealmQuery.j("Locks.department.id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        // filterField holds the field names to sort by, paired index by index with sortOrder;
        // Realm rejects a sort whose two arrays differ in length.
        resultsRealmQuery.sort(filterField, sortOrder);
        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }
    private RealmResults<Person> realmPersonsWithLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {
        RealmQuery<Person> resultsRealmQuery = getCurrentDepartment(realm).getPersons().l();
        resultsRealmQuery.j("Locks.department.id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        resultsRealmQuery.sort(filterField, sortOrder);
        return resultsRealmQuery.k();
    }
    private List<PersonRecord> personsWithoutLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = personsWithoutLocks(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }
    private RealmResults<Person> realmPersonsWithoutLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = personsWithoutLocks(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k();
    }

    private Long personsWithoutLocksCount(@NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = personsWithoutLocks(realm);
        return resultsRealmQuery.d();
    }

    private List<PersonRecord> personsWithGateSorted(@NonNull Realm realm) {
        
        RealmQuery<Person> resultsRealmQuery = getPersonsWithGateQuery(realm);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);
        
        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }

    private List<PersonRecord> personsWithGateFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {
        
        RealmQuery<Person> resultsRealmQuery = getPersonsWithGateQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);
        
        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }
    private RealmResults<Person> realmPersonsWithGateFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithGateQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k();
    }

    private Long personsWithGateCount(@NonNull Realm realm) {
        
        return getPersonsWithGateQuery(realm)
                .d();
    }

    private List<PersonRecord> personsWithBatteryWarningLocksSorted(@NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);

        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }

    private List<PersonRecord> personsWithBatteryWarningLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k().stream().map(PersonRecord::new).collect(Collectors.toList());
    }

    private RealmResults<Person> realmPersonsWithBatteryWarningLocksSorted(@NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);

        return resultsRealmQuery.k();
    }

    private RealmResults<Person> realmPersonsWithBatteryWarningLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k();
    }

    private Long personsWithBatteryWarningLocksCount(@NonNull Realm realm) {

        return getPersonsWithBatteryWarningLocksQuery(realm)
                .d();
    }

    private VisitRecord visitRecordWithRealm(@NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        return getVisitRecord(realm, visitId.getIdentifier());
    }
    
    private Integer personTbdnLockCount(PersonIdentifier person, Realm realm) {
        RealmQuery<Person> query = realm.o0(Person.class);
        query.j("ID", person.getIdentifier(), Case.SENSITIVE);
        Person p = query.m();
        if (p != null) {
            return personTBDNLockCountWithRealm(p);
        }
        Logger2.error("Person not present in Realm");
        // -1 marks a person missing from Realm, so it stays distinct from a real count of zero.
        return -1;
    }

    private static Boolean personHasCameraWithRealm(@NonNull PersonIdentifier personId, @NonNull Realm realm) {
        RealmQuery<Person> query = realm.o0(Person.class);
        query.j("ID", personId.getIdentifier(), Case.SENSITIVE);
        Person person = query.m();
        if (person == null) {
            Logger2.error("Can't find camera for person, person missing from realm:" + personId);
            // A person missing from Realm is reported as having no camera rather than failing.
            return Boolean.FALSE;
        }
        return person.isHasCamera();
    }

    /**
     * Array factory for Stream.toArray, so identifiers are collected into a String array of the
     * exact size.
     */
    private static String[] newStringArray(int size) {
        return new String[size];
    }
    

    private Date visitStartDateWithRealm(
            @NonNull final VisitIdentifier visitId, @NonNull final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        // Null means the visit is not stored; the same holds for the other visit fields read
        // below.
        return visit != null ? visit.getStartDate() : null;
    }


    
    private Date visitEndDateWithRealm(
            @NonNull final VisitIdentifier visitId, @NonNull final  Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        return visit != null ? visit.getEndDate() : null;
    }

    private String visitExceptionId(
            @NonNull VisitIdentifier visitIdentifier, @NonNull  final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        return visit != null ? visit.getExceptionId() : null;
    }
    
    private String visitExceptionReason(
            @NonNull VisitIdentifier visitIdentifier, @NonNull  final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        return visit != null ? visit.getExceptionReason() : null;
    }
    
    private String visitDepartment(
            @NonNull VisitIdentifier visitIdentifier, @NonNull final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        return visit != null ? visit.getDepartment() : null ;
    }
    
    private String visitCoworkerPhone(
            @NonNull VisitIdentifier visitIdentifier, @NonNull  Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        // The empty string is returned when the visit, its scheduled visit or its coworker is
        // missing; only the last two cases are logged.
        String phone = "";
        if (visit != null) {
            ScheduleVisit scheduleVisit = visit.getScheduleVisit();
            if (scheduleVisit != null) {
                CoWorkerInfo coWorker = scheduleVisit.getCoWorker();
                if (coWorker != null) {
                    phone = coWorker.getPhone();
                } else {
                    Logger2.info("Scheduled visit within visit does not have any coworker: " + visitIdentifier);
                }
            } else {
                Logger2.info("Visit does not have any scheduled visit: " + visitIdentifier);
            }
        }

        return phone;
    }

    private Boolean isVisitGrouped(@NonNull VisitIdentifier visitIdentifier, @NonNull Realm realm){
        Visit visit = getVisitWithRealm(realm, visitIdentifier);

        // A visit missing from Realm counts as not grouped; the started, stopped, done and planned
        // checks below follow the same rule.
        return visit != null && visit.isGroupedVisit();
    }

    private Boolean isVisitChangedWithRealm(@NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        // Compares the stored backup copy of the visit with its current state to tell whether
        // editable data changed.
        return haveDifferentEditableInformation(getDetachedVisit(visitId.getIdentifier()), visit);
    }
    
    private Boolean isVisitStarted(
            @NonNull VisitIdentifier visitId, @NonNull  final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isVisitStarted();
    }
    
    private Boolean isVisitStopped(
            @NonNull VisitIdentifier visitId, @NonNull final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isVisitStopped();
    }

    private Boolean isVisitDone(
            @NonNull VisitIdentifier visitId, @NonNull final Realm realm){
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isDone();
    }

    private Boolean isVisitPlanned(
            @NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isPlanned();
    }

    /**
     * Checks if a person is inactive for this visit.
     * A planned visit uses the inactive flag of its scheduled visit; otherwise the person is
     * checked against the department that carries the visit.
     * @param idVisit the visit
     * @param idPerson the person
     * @param realm the realm to read from
     * @return true if the person is inactive for the visit
     */
    private Boolean isPersonInactiveForVisit(@NonNull VisitIdentifier idVisit, @NonNull PersonIdentifier idPerson, Realm realm){

        // Unlike the other visit lookups, a missing visit here throws instead of returning a
        // default, so callers must only pass visits known to be stored.
        Visit v = getVisitWithRealm(realm, idVisit);
        if(v == null) {
            Logger2.error("Visit with id " + idVisit.getIdentifier() + " not present in realm");
            throw new RuntimeException("Visit with id " + idVisit.getIdentifier() + " not present in realm");
        }

        boolean retVal = false;
        if (v.isPlanned()) {
            // Planned visits take their answer from the scheduled visit alone; the department
            // rules below are not consulted for them.
            retVal = v.getScheduleVisit().isInactive();
        }else{

            //Get carrying department in realm
            Department dep = getDepartment(realm, v.getDepartment());

            // The carrying department is looked up by the department name stored on the visit and
            // passed on as found, even when it is not in Realm.
            retVal =  isPersonInactiveInDepartmentWithRealm(realm, dep, idPerson);
        }


        return retVal;

    }

    private Boolean isPersonInactiveInDepartmentById(@NonNull DepartmentIdentifier idDepartment, @NonNull PersonIdentifier idPerson, Realm realm) {
        RealmQuery<Department> query = realm.o0(Department.class);
        query.j("id", idDepartment.getIdentifier(), Case.SENSITIVE);
        Department dep = query.m();
        if(dep == null) {
            // A department missing from Realm counts as the person not being inactive.
            return Boolean.FALSE;
        }

        return isPersonInactiveInDepartmentWithRealm(realm, dep, idPerson);
    }

    private Boolean isVisitInactive(
            @NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        // A visit without a scheduled visit is never reported as inactive.
        return visit != null && visit.getScheduleVisit() != null &&
                visit.getScheduleVisit().isInactive();
    }

    private static ScheduleVisitIdentifier upcomingVisitIdentifier(ScheduleVisit visit) {
        return new ScheduleVisitIdentifier(visit.getVisitID(), visit.getVisitName());
    }

    private List<ScheduleVisitIdentifier> upcomingVisitsForPerson(@NonNull PersonIdentifier id, @NonNull Realm realm) {
        RealmQuery<ScheduleVisit> query = realm.o0(ScheduleVisit.class);
        query.j("persons.ID", id.getIdentifier(), Case.SENSITIVE);
        // Schedule visits are matched on any of their persons having this ID, then passed through
        // filterStarted before being turned into identifiers.
        return filterStarted(realm, query).stream().map(DataManager::upcomingVisitIdentifier).collect(Collectors.toList());
    }

    /** True once the visit's start time plus the given number of minutes has passed. */
    private static boolean isOverdue(int overdueInterval, ScheduleVisit sVisit) {
        // Example: a start of 08:00 and an interval of 30 gives a deadline of 08:30, so the visit
        // counts as overdue only once the current time is strictly later than 08:30. A negative
        // interval moves the deadline before the start.
        Calendar plannedDeadline = Calendar.getInstance();
        plannedDeadline.setTime(sVisit.getStartDateTime());
        plannedDeadline.add(Calendar.MINUTE, overdueInterval);
        return plannedDeadline.getTime().before(Calendar.getInstance().getTime());
    }

    private List<AlarmRecord> revokedAlarmRecords(@NonNull AlarmStatus[] filterField, @NonNull String[] filterValues, @NonNull Realm realm) {
        RealmQuery<Alarm> query = getSortedAlarms(realm, filterField).l();
        query.v();
        // Of the alarms returned for the given statuses, only those whose ID is listed in
        // filterValues are kept.
        query.in("ID", filterValues);
        return query.k().stream().map(AlarmRecord::new).collect(Collectors.toList());
    }

    private Boolean hasRecommendedFirmwareForAce(@Nullable String recFw, Realm realm) {
        // A null recommended version is passed on unchanged; the answer is the negation of whether
        // a download is needed.
        return !needsToDownloadFirmware(getAceLocksQuery(realm), recFw);
    }

    private String recommendedAceFirmwareVersion(@NonNull Realm realm) {
        RealmQuery<LockInfo> realmQuery = getAceLocksQuery(realm);
        // Returns null when there is no query for these locks, instead of asking for a version.
        return realmQuery != null ? getRecommendedFirmwareVersion(realmQuery) : null;
    }

    private Boolean hasRecommendedFirmwareForBt(@Nullable String recFw, Realm realm) {
        return !needsToDownloadFirmware(getBtLocksQuery(realm), recFw);
    }

    private String recommendedBtFirmwareVersion(@NonNull Realm realm) {
        RealmQuery<LockInfo> realmQuery = getBtLocksQuery(realm);
        return realmQuery != null ? getRecommendedFirmwareVersion(realmQuery) : null;
    }

    private static List<Parameter> tesListByType(String type, @NonNull Realm realm) {
        RealmQuery<Parameter> query = realm.o0(Parameter.class);
        query.j("type", type, Case.SENSITIVE);
        query.z("text");
        // The results are collected into a plain list for the caller.
        return query.k().stream().collect(Collectors.toList());
    }

    private static List<Parameter> tesListByTypeAndId(String type, String sysid, @NonNull Realm realm) {
        RealmQuery<Parameter> query = realm.o0(Parameter.class);
        query.j("type", type, Case.SENSITIVE);
        // The type must match exactly, while the id match ignores letter case.
        query.x("id", sysid, Case.INSENSITIVE);
        query.z("text");
        return query.k().stream().collect(Collectors.toList());
    }

    private static VisitIdentifier visitIdentifierById(String id, @NonNull Realm realm) {
        RealmQuery<Visit> realmQuery = realm.o0(Visit.class);
        realmQuery.j("ID", id, Case.SENSITIVE);
        Visit retVal = realmQuery.m();
        // A visit missing from Realm yields null rather than an identifier.
        if (retVal == null) {
            Logger2.error("Visit with id " + id + " not present in realm");
            return null;
        }
        return new VisitIdentifier(retVal.getID());
    }

    private static List<ScheduleVisitRecord> scheduleVisitRecordsForVisitIds(@NonNull List<VisitIdentifier> identifiers, @NonNull Realm realm) {
        // The identifiers are matched against VisitID; visits with no scheduled visit are simply
        // absent from the result, and result order follows Realm, not the input list.
        String[] ids = identifiers.stream().map(VisitIdentifier::getIdentifier).toArray(DataManager::newStringArray);
        RealmQuery<ScheduleVisit> query = realm.o0(ScheduleVisit.class);
        query.in("VisitID", ids);
        return query.k().stream().map(ScheduleVisitRecord::new).collect(Collectors.toList());
    }

}
