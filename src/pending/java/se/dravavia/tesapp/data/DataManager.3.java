package se.dravavia.tesapp.data;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import app.workflow.FeatureSettings;
import logging.Logger2;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.DetachedVisit;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;

/**
 * Helpers here work on a Realm passed in by the caller. selectedDepartmentId is the department
 * that newly created visits are assigned to.
 */
public class DataManager {
    private DepartmentIdentifier selectedDepartmentId;

    public interface CreateWithRealm<T> {
        T withRealm(Realm realm);
    }

    /**
     * Feature settings are fetched from the app component on every call rather than kept in a
     * field.
     */
    private boolean hasAlarmDepartmentFeature() {
        FeatureSettings featureSettings = TESApp.appComponent.featureSettingsProvider.get();
        Dm80Feature feature = Dm80Feature.AlarmDepartmentsSelection;
        return featureSettings.enabledFeatures.contains(feature);
    }

    /**
     * Fields are checked one at a time and stop at the first difference, so later fields are not
     * compared once an earlier one differs. Dates, name and exception id go through
     * nullSafeEquals, so two null values count as unchanged.
     */
    private boolean haveDifferentEditableInformation(DetachedVisit oldVisit, Visit newVisit) {
        boolean isChanged = false;
        if (!nullSafeEquals(oldVisit.getStartDate(), newVisit.getStartDate())) {
            isChanged = true;
        } else if (!nullSafeEquals(oldVisit.getEndDate(), newVisit.getEndDate())) {
            isChanged = true;
        } else if (!nullSafeEquals(oldVisit.getName(), newVisit.getName())) {
            isChanged = true;
        } else if (!actionsAreSame(oldVisit.getActions(), newVisit.getActions())) {
            isChanged = true;
        } else if (!nullSafeEquals(oldVisit.getExceptionId(), newVisit.getExceptionId())) {
            isChanged = true;
        }

        return isChanged;
    }

    /**
     * Returns the object that was added to the work shift's list, not the shift that was passed
     * in.
     */
    private static LssShift copyLssShiftToWorkShift(LssShift shift, LssWorkShift workShift, Realm realm) {
        LssShift managedShift = realm.S(shift);
        workShift.getShifts().add(managedShift);
        return managedShift;
    }

    private static void copyLssShiftsToWorkShift(List shifts, LssWorkShift workShift, Realm realm) {
        ArrayList managedShifts = realm.W(shifts);
        workShift.getShifts().addAll(managedShifts);
    }

    private Long alarmWithPresenceCount(AlarmStatus[] alarmStatuses, Realm realm) {
        //count with presence
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmStatuses);
        query.r("TimePresence");
        return query.d();
    }

    private Visit getVisitToApprove(String visitId, Realm realm) {
        return assureVisitExists(realm, visitId, true);
    }

    private static void approveVisits(List<Visit> visits, Realm realm) {
        for (Visit visit : visits) {
            visit.setApproved(true);
        }
    }

    private static void backgroundCopyToRealmOrUpdate(RealmObject o, Realm realm) {
        realm.Y(o);
    }

    private static void backgroundCopyToRealmOrUpdate(Iterable models, Realm realm) {
        realm.Z(models);
    }

    /**
     * The visit is stored as a DetachedVisit, which is the type haveDifferentEditableInformation
     * takes for the old side of a comparison.
     */
    private void backupVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        Visit detachedVisit = (Visit) realm.Q(visit);
        DetachedVisit detachedVisitList = new DetachedVisit(detachedVisit);
        realm.Y(detachedVisitList);
    }

    private static boolean isSamePerson(PersonIdentifier personId, Person person) {
        // Matching is by exact ID string equality, and person.getID() must not be null.
        return person.getID().equals(personId.getIdentifier());
    }

    private static Boolean checkIsInactive(DepartmentIdentifier departmentId, PersonIdentifier personId,
            Realm realm) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.j("id", departmentId.getIdentifier(), Case.SENSITIVE);
        // The check is true when any inactive person in the department has the same ID as
        // personId.
        return query.m().getInactives().stream().anyMatch(person -> isSamePerson(personId, person));
    }

    private static void clearAlarmLog(Realm realm) {
        realm.where(AlarmLogEntry.class).k().b();
    }

    private static void clearPersonsFromDepartment(Realm realm, String departmentId) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.j("id", departmentId, Case.SENSITIVE);
        query.m().getPersons().clear();
    }

    private static void clearPersonsFromDepartments(Iterable departmentIds, Realm realm) {
        departmentIds.forEach(departmentId -> clearPersonsFromDepartment(realm, (String) departmentId));
    }

    private static void clearUnseenEmergencyAlarms(Realm realm) {
        realm.where(UnseenEmergencyAlarm.class).k().b();
    }

    private static void clearUnseenEmergencyAlarmsAsync(Realm realm) {
        realm.where(UnseenEmergencyAlarm.class).k().b();
    }

    /**
     * When the visit is not found, the passed data is returned unchanged.
     */
    private UpdateVisitSentData copyVisitToUpdateVisitSentData(VisitIdentifier visitId, UpdateVisitSentData visit, Realm realm) {
        Visit originalVisit = getVisitWithRealm(realm, visitId);
        if (originalVisit == null) {
            return visit;
        }
        return originalVisit.refreshUpdateVisitSentData(visit);
    }

    private VisitIdentifier createGroupedVisit(Realm realm) {
        // selectedDepartmentId must be set before this runs, or getIdentifier() throws a
        // NullPointerException. The visit gets a fresh random UUID as its ID.
        Visit visit = realm.S(new Visit(UUID.randomUUID().toString()));
        visit.setGroupedVisit(true);
        visit.setDepartment(selectedDepartmentId.getIdentifier());
        return new VisitIdentifier(visit.getID());
    }

    /**
     * The person is looked up by personID, and the new work shift is tied to departmentId as
     * given.
     */
    private LssWorkShift createNewLssWorkShift(String personID, String departmentId, Realm realm) {
        LssWorkShift currentLssWorkShift = realm.S(new LssWorkShift());
        currentLssWorkShift.setPerson(getPerson(realm, personID));
        currentLssWorkShift.setDepartment(departmentId);
        return currentLssWorkShift;
    }

    private VisitIdentifier createVisit(PersonIdentifier personId, Realm realm) {
        // Same precondition as createGroupedVisit: selectedDepartmentId must be set. The visit
        // starts with the given person as its only member.
        final Visit visit = realm.S(new Visit(UUID.randomUUID().toString()));
        Person person = getPerson(realm, personId);
        visit.getPersons().add(person);
        visit.setDepartment(selectedDepartmentId.getIdentifier());
        return new VisitIdentifier(visit.getID());
    }

    // Stores the object built inside the Realm transaction so the caller can read it afterwards
    private static void createWithRealm(AtomicReference reference, CreateWithRealm creator, Realm realm) {
        reference.set(creator.withRealm(realm));
    }

    /**
     * If no forward record exists for the alarm, nothing is deleted.
     */
    private static void deleteForwardedAlarm(AlarmIdentifier alarmId, Realm realm) {
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.j("AlarmId", alarmId.getIdentifier(), Case.SENSITIVE);
        RealmObject alarmForward = query.m();
        if (alarmForward != null) {
            alarmForward.deleteFromRealm();
        }
    }

    // Visits created locally are soft deleted, scheduled ones are reset to planned
    private void deleteOrUndoVisit(VisitIdentifier visitId, Realm realm) {
        // There is no null check here, so the visit must exist, unlike getActionListForVisit,
        // which tolerates a missing visit.
        Visit visit = getVisitWithRealm(realm, visitId);
        if (visit.getScheduleVisit() == null) {
            visit.setSoftDeleted();
        } else {
            // A scheduled visit keeps existing, but its start date and start verification are
            // cleared along with the status, so it reads as not yet started.
            visit.setStartDate(null);
            visit.setStartVerification(null);
            visit.setStatus(VisitStatusType.Planned);
        }
    }

    private static Boolean departmentHasModule(DepartmentIdentifier departmentIdentifier,
            se.dravavia.android.network.incoming.responses.login.Module module, Realm realm) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.j("id", departmentIdentifier.getIdentifier(), Case.SENSITIVE);

        Department department = query.m();
        // A missing department counts as not having the module, so callers get false instead of an
        // exception.
        if (department == null){
            Logger2.warn("Tried to read module from department not present in Realm: " + departmentIdentifier);
            return false;
        }

        return department.hasModule(module);
    }

    private static String[] newEnumStringArray(int size) {
        return new String[size];
    }

    /**
     * Returns null after logging when the ID is unknown, so callers must handle null.
     */
    private static DepartmentIdentifier findDepartment(String departmentId, Realm realm) {
        Department department = realm.where(Department.class)
                .j("id", departmentId, Case.SENSITIVE)
                .m();

        if (department != null) {
            return new DepartmentIdentifier(department.getId(), department.getName());
        }

        Logger2.warn("Tried to fetch department which did not exist in Realm: " + departmentId);
        return null;
    }

    private boolean matchesAlarmCode(String[] codes, Alarm alarm) {
        return findAlarm(codes, alarm.getCode());
    }

    /**
     * Unlike findOngoingAlarmPresence, this walks alarms in getSortedAlarms order and keeps the
     * first one matching any code, so the alarm order decides the winner, not the order of codes.
     */
    private Optional findOngoingAlarmByCode(AlarmStatus[] alarmStatuses, String[] codes, Realm realm) {
        return getSortedAlarms(realm, alarmStatuses).stream()
                .filter(alarm -> matchesAlarmCode(codes, alarm))
                .map(Alarm::asAlarmRecord)
                .findFirst();
    }

    /**
     * Codes are tried in array order, so the first code with a matching alarm wins even when later
     * codes also match. Each code is trimmed before matching. Returns null when nothing matches or
     * codes is empty.
     */
    private AlarmIdentifier findOngoingAlarmPresence(String[] codes, AlarmStatus[] alarmStatuses, Realm realm) {
        for (String code : codes) {
            RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmStatuses);
            query.j("Code", code.trim(), Case.SENSITIVE);
            query.r("TimePresence");
            Alarm alarm = query.m();
            if (alarm != null) {
                return new AlarmIdentifier(alarm.getID());
            }
        }
        return null;
    }

    /**
     * A missing visit is logged and gives an empty list, so callers never receive null.
     */
    private List getActionListForVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        if (visit == null) {
            Logger2.warn("Visit missing in realm:" + visitId);
            return Collections.emptyList();
        }
        return visit.getActions().stream().map(Action::asActionRecord).collect(Collectors.toList());
    }

    /**
     * This returns the visit's own action list rather than records, so changes to it act on the
     * stored visit. getActionListForVisit returns converted copies instead.
     */
    private List getActionsForVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        if (visit == null) {
            Logger2.warn("Visit missing in realm:" + visitId);
            return Collections.emptyList();
        }
        return visit.getActions();
    }

    /**
     * Returns null after logging when the alarm is missing, so callers must check for null.
     */
    private Alarm getAlarm(String alarmId, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmId);
        if (alarm == null) {
            Logger2.warn("Alarm not found");
            return null;
        }

        return alarm;
    }

    /**
     * Returns null after logging when the alarm is missing, not an empty list.
     */
    private RealmList getAlarmActions(String alarmId, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmId);
        if (alarm == null) {
            Logger2.warn("Alarm not found");
            return null;
        }

        return alarm.getActions();
    }

    private static String[] getAlarmDepartmentIds(int size) {
        return new String[size];
    }

    /**
     * Unknown IDs are skipped with a warning, so the result can be shorter than departmentIds.
     * Found departments keep the input order.
     */
    private static List getAlarmDepartments(List<String> departmentIds, Realm realm) {
        ArrayList<DepartmentIdentifier> departments = new ArrayList<>();

        for (String departmentId : departmentIds) {
            Department department = realm.where(Department.class)
                    .j("id", departmentId, Case.SENSITIVE)
                    .m();

            if (department != null) {
                departments.add(new DepartmentIdentifier(department.getId(), department.getName()));
            } else {
                Logger2.warn("Attempted to retrieve an alarm department that wasn't present in Realm: " + departmentId);
            }
        }
        return departments;
    }

    private RealmResults getAlarmHistory(AlarmStatus[] alarmsStatuses, Realm realm) {
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmsStatuses);
        query.A("TimeAcknowledged", Sort.DESCENDING);

        return query.k();
    }

    private static AlarmRecord getAlarmRecord(AlarmIdentifier alarmId, Realm realm) {
        Alarm alarm = realm.where(Alarm.class)
                .j("ID", alarmId.getIdentifier(), Case.SENSITIVE)
                .m();

        if (alarm != null) {
            return alarm.asAlarmRecord();
        }
        return null;
    }

    private List getAlarmRecords(AlarmStatus[] alarmStatuses, Realm realm) {
        return getSortedAlarms(realm, alarmStatuses).stream().map(Alarm::asAlarmRecord)
                .collect(Collectors.toList());
    }

    private static AlarmStatus getAlarmStatus(AlarmIdentifier alarmIdentifier, Realm realm) {
        Alarm alarm = realm.where(Alarm.class)
                .j("ID", alarmIdentifier.getIdentifier(), Case.SENSITIVE)
                .m();

        if (alarm != null) {
            return alarm.getStatus();
        }
        return null;
    }

    private static List getAlarms(Realm realm) {
        return realm.where(Alarm.class).k().stream().map(Alarm::asAlarmRecord).collect(Collectors.toList());
    }

    private RealmResults getAlarms(AlarmStatus[] alarmsStatuses, Realm realm) {
        return getSortedAlarms(realm, alarmsStatuses);
    }

    /**
     * pin is compared against the alarm person's ID with case-sensitive matching.
     */
    private List getAlarmsForPerson(AlarmStatus[] alarmStatuses, String pin, Realm realm) {
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmStatuses);
        query.j("person.ID", pin, Case.SENSITIVE);

        return query.k().stream().map(Alarm::asAlarmRecord).collect(Collectors.toList());
    }

    private Long getAlarmsWithoutPresenceCount(Realm realm) {

        // Only Monitored and Assigned alarms are counted.
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, AlarmStatus.Monitored, AlarmStatus.Assigned);

        query.a();

        query.g("RequiresPresence", Boolean.FALSE);

        query.y()
                .s("person")
                .y()
                .p("person.RFID")
                .p("person.RFIDSecond")
                .f();

        return query.d();
    }

    private RealmResults getBtLocksWithoutRecommendedFirmware(String recommendedFirmwareVersion, Realm realm) {
        RealmQuery<LockInfo> query = getBtLocksQuery(realm);
        query.x("InstalledFirmwareVersion", recommendedFirmwareVersion, Case.SENSITIVE);
        return query.k();
    }

    /**
     * Returns null and logs an error when the alarm has no forward record. Otherwise the colleague
     * is looked up by the stored colleague ID.
     */
    private ColleagueInfoRecord getColleagueForForwardedAlarm(final String alarmId, Realm realm) {
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.j("AlarmId", alarmId, Case.SENSITIVE);

        AlarmForward alarmForward = query.m();
        if (alarmForward == null) {
            Logger2.error("Forwarded alarm with id " + alarmId + " not found.");
            return null;
        }
        return getColleagueInfoRecord(realm, alarmForward.getColleagueId());
    }

    private ColleagueInfoRecord getColleagueInfo(String colleagueId, Realm realm) {
        return getColleagueInfoRecord(realm, colleagueId);
    }

    /**
     * Returns null and logs an error when the visit is unknown. Otherwise the visit's stored
     * department ID is resolved.
     */
    private DepartmentIdentifier getDepartmentForVisit(VisitIdentifier identifier, Realm realm) {
        RealmQuery<Visit> query = realm.where(Visit.class);
        query.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit visit = query.m();
        if (visit == null) {
            Logger2.error("Couldn't find visit with identifier " + identifier);
            return null;
        }

        return findDepartmentWithRealm(realm, visit.getDepartment());
    }

    private static DepartmentIdentifier getDepartments(Department department) {
        return new DepartmentIdentifier(department.getId(), department.getName());
    }

    private static List getDepartments(Realm realm) {
        return realm.where(Department.class)
                .z("name")
                .k()
                .stream()
                .map(department -> getDepartments(department))
                .collect(Collectors.toList());
    }

    private static DepartmentIdentifier getDepartmentsForPerson(Department department) {
        return new DepartmentIdentifier(department.getId(), department.getName());
    }
}
