package se.dravavia.tesapp.data;

import alarm.ui.RealmValueReader;
import filters.OverdueFilter;
import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmFieldType;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.TableQuery;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import logging.Logger2;
import mappers.IdentifierMapper;
import mappers.ModelMapper;
import peripherals.PeripheralFilters;
import schedule.ScheduleVisitRecordsReader;
import ui.selection.RealmReader;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.RoleIdentifier;
import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;
import se.dravavia.tesapp.data.record.VisitRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;
import tasks.PersonIdRealmTask;
import tasks.StringRealmTask;

/**
 * Reads go through two realms: mAppRealm holds SessionUser rows shared across logins, and the
 * session realm is chosen by mUser.
 */
public class DataManager {
    private final RealmFactory mRealmFactory;
    private String mUser;
    private Realm mAppRealm;

    // === Visit ===

    public VisitIdentifier getVisitId(String visitRecordId) {
        return (VisitIdentifier) readValueFromRealm(new StringRealmTask(visitRecordId, 4));
    }

    /**
     * ID is matched case-sensitively. A missing visit is logged and null is returned, so callers
     * must handle null.
     */
    public Visit getVisitWithRealm(Realm realm, VisitIdentifier identifier) {
        RealmQuery<Visit> realmQuery = realm.o0(Visit.class)
                .j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit result = realmQuery.m();
        if ( result == null ) {
            Logger2.warn( "Visit missing in realm: " + identifier );
        }
        return result;
    }

    public RealmResults<Visit> getVisitsWithStartDateWithRealm(Realm realm) {
        RealmQuery<Visit> query = getVisitRealmQuery(realm);

        query.r("StartDate");

        return query.k();
    }

    /**
     * Statuses are compared by enum ordinal, so reordering the VisitStatusType constants would
     * change which stored visits are excluded. Done, Skipped, Cancelled and PartiallyDone must all
     * stay listed for the method to keep its meaning.
     */
    public RealmResults<Visit> getVisitsWithStartDateWithoutDoneWithRealm(Realm realm) {
        RealmQuery<Visit> query = getVisitRealmQuery(realm);
        query.r("StartDate");
        query.w( "status", VisitStatusType.Done.ordinal() );
        query.w( "status", VisitStatusType.Skipped.ordinal() );
        query.w( "status", VisitStatusType.Cancelled.ordinal() );
        query.w( "status", VisitStatusType.PartiallyDone.ordinal() );
        return query.k();
    }

    public Date getVisitEndDateWithRealm( VisitIdentifier id ) {
        return (Date) readValueFromRealm( new VisitRealmTask(this, id, 4 ) );
    }

    public Date getVisitStartDateWithRealm( VisitIdentifier id ) {
        return (Date) readValueFromRealm( new VisitIdentifierRealmQuery(this, id, 2 ) );
    }

    public String getVisitExceptionId( VisitIdentifier id ) {
        return (String) readValueFromRealm( new VisitRealmTask(this, id, 3 ) );
    }

    public String getVisitExceptionReason(VisitIdentifier id) {
        return (String) readValueFromRealm( new VisitRealmQuery(this, id, 7 ) );

    }

    public VisitRecord getVisitRecord( VisitIdentifier identifier ) {

        return (VisitRecord) readValueFromRealm( new VisitRealmTask(this, identifier, 0 ) );
    }

    public String getVisitCoworkerPhone( VisitIdentifier id ) {
        return (String) readValueFromRealm( new VisitRealmTask(this, id, 2 ) );
    }

    public String getVisitDepartment(VisitIdentifier identifier) {
        return (String) readValueFromRealm( new VisitIdentifierRealmAction(this, identifier, 6 ) );
    }

    public PersonIdentifier getPersonForVisit(VisitIdentifier visitOrScheduledVisit) {
        return (PersonIdentifier) readValueFromRealm( new VisitIdentifierRealmAction(this, visitOrScheduledVisit, 2 ) );
    }

    public List<ScheduleVisitIdentifier> getUpcomingVisits( PersonIdentifier person ) {
        return (List) readValueFromRealm( new PersonalLocksRealmTask(this, person, 0 ) );
    }

    public ScheduleVisit getScheduledVisit(Realm realm, ScheduleVisitIdentifier identifier) {
        RealmQuery<ScheduleVisit> realmQuery = realm.o0(ScheduleVisit.class)
                .j("VisitID", identifier.getIdentifier(), Case.SENSITIVE);
        return realmQuery.m();
    }

    public List<ScheduleVisitRecord> getScheduleVisitRecords(List<ScheduleVisitIdentifier> identifiers) {
        return (List) readValueFromRealm( new ScheduleVisitRecordsReader(identifiers) );
    }

    public List<ScheduleVisitIdentifier> getScheduledVisitsFilterStarted() {
        // Rows are converted to identifiers eagerly, so the returned list does not change when the
        // realm changes later.
        return (List) ((RealmResults) readValueFromRealm( new ScheduledRealmQuery(this, 2 ) )).stream()
                .map(new IdentifierMapper(3))
                .collect(Collectors.toList());
    }

    /**
     * The read is the same as getScheduledVisitsFilterStarted. The overdue filter runs before
     * mapping, so visits within overdueLimit never produce an identifier.
     */
    public List<ScheduleVisitIdentifier> getScheduledVisitsFilterStartedAndOverdue(int overdueLimit) {
        return (List) ((RealmResults) readValueFromRealm( new ScheduledRealmQuery(this, 2 ) )).stream()
                .filter(new OverdueFilter(overdueLimit, 1))
                .map(new IdentifierMapper(3))
                .collect(Collectors.toList());
    }

    public RealmResults<ScheduleVisit> getScheduledVisitsFilterStartedWithRealm(Realm realm) {
        return getScheduledVisitsFilterStarted(realm);
    }

        public List<LockIdentifier> getPersonalLocksWithoutMed(PersonIdentifier personId) {
        Logger2.debug("GetPersonalLocksWithoutMed with realm for person id %s", personId != null ? personId.getIdentifier() : "??" );
        return (List) readValueFromRealm( new PersonalLocksRealmTask(this, personId, 1 ) );
    }

    /**
     * This always returns a list, never null. It is empty when person is null, when no Person row
     * matches, or when the person has no locks.
     */
    public List<LockRecord> getPersonLockRecords(Realm realm, PersonIdentifier person) {
        Logger2.debug("Get person lock records with realm for person id %s", person != null ? person.getIdentifier() : "??" );
        List<LockRecord> locksList = new ArrayList<>();

        if (person != null) {
            Person personBO = getPerson(realm, person);

            if (personBO != null && personBO.getLocks() != null && !personBO.getLocks().isEmpty()) {
                // Each lock is mapped to a LockRecord; a person with no locks keeps the empty list
                // created above.
                locksList = (List) personBO.getLocks().stream()
                        .map(new ModelMapper(8))
                        .collect(Collectors.toList());
            }
            Logger2.debug("Got lock records from  for person %s: got %s", person.getIdentifier(), locksList.size() );
        } else {
            Logger2.warn("Got request for person lock records with an invalid person");
        }
        return locksList;
    }

    // === Alarm ===

    public RealmResults<Alarm> getSortedAlarms( Realm realm,
                                                                       AlarmStatus... statuses) {
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, statuses);

        // Priority is sorted ascending and TimeReceived descending. Alarms of equal priority
        // therefore show the newest first: two priority-1 alarms received at 10:00 and 10:05 list
        // as 10:05, then 10:00.
        Sort[] sortOrder = {Sort.ASCENDING, Sort.DESCENDING};
        query.b.g();
        query.B(new String[]{"Priority", "TimeReceived"}, sortOrder);

        return query.k();
    }

    public List<Alarm> getRejectedAlarms() {
        RealmQuery<Alarm> query = getSessionRealm().o0(Alarm.class)
                .g("Rejected", true);
        return query.k();
    }

    public List<AlarmRecord> getRevokedAlarmRecords(String[] handlingDepartments,
                                                    final AlarmStatus... statuses) {

        return (List) readValueFromRealm( new AlarmStatusReadTask(this, statuses, handlingDepartments, 0 ) );
    }

    // === Person ===

    public PersonIdentifier getPersonByRfidInDepartment(String rfid) {
        return (PersonIdentifier) readValueFromRealm( new StringValueRealmQuery(this, rfid, 0 ) );
    }

    public PersonRecord getPersonRecordByRfidInDepartment(String rfid) {
        return (PersonRecord) readValueFromRealm( new RfidRealmQuery(this, rfid, 0 ) );
    }

    public List<LockIdentifier> getPersonLocks(String personId) {
        Logger2.debug("GetPersonLocks person %s", personId );
        return (List) readValueFromRealm( new StringRealmQuery(this, personId, 4 ) );
    }

    public List<LockIdentifier> getPersonLocksWithTBDN(Person person) {
        return (List) readValueFromRealm( new DispatchingListener(3, person ) );
    }

    public List<PersonIdentifier> getPersonList() {
        return getPersonList(false );
    }

    /**
     * departmentIds must not be empty: the first entry is passed on separately, and an empty list
     * throws IndexOutOfBoundsException here.
     */
    public RealmResults<Person> getRealmPersonList(Realm realm, List<String> departmentIds, boolean showLastWithFirst) {
        return getRealmPersonList(realm, departmentIds.toArray(new String[0]), departmentIds.get(0),
                showLastWithFirst);
    }

    public List<PersonIdentifier> getPersonsWithLocks() {
        return  (List) readValueFromRealm( new ScheduledRealmQuery(this, 1 ) );
    }

    /**
     * With showLastWithFirst, rows sort by LastName and then FirstName; otherwise they sort by
     * FirstName alone. The sort order array must have one entry per column, which is why both
     * arrays are sized from the same flag.
     */
    public RealmResults<Person> getRealmPersonsWithLocks(boolean showLastWithFirst) {
        String[] sortColumns = showLastWithFirst
                ? new String[]{"LastName", "FirstName"}
                :
                new String[]{"FirstName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = showLastWithFirst
                ? new Sort[]{ascending, ascending}
                :
                new Sort[]{ascending};

        return (RealmResults) readValueFromRealm( new StringArrayRealmQuery(this, sortColumns, sortOrder, 0 ) );
    }

    /**
     * Same column and order rule as getRealmPersonsWithLocks: two ascending keys when
     * showLastWithFirst is set, one otherwise.
     */
    public List<PersonIdentifier> getPersonsWithoutLocks(boolean showLastWithFirst) {
        String[] sortColumns = showLastWithFirst
                ? new String[]{"LastName", "FirstName"}
                :
                new String[]{"FirstName"};
        Sort mainSort = Sort.ASCENDING;
        Sort[] sortOrder = showLastWithFirst
                ? new Sort[]{mainSort, mainSort}
                :
                new Sort[]{mainSort};
        return (List) readValueFromRealm( new StringArrayRealmQuery(this, sortColumns, sortOrder, 1 ) );
    }

    public RealmResults<Person> getRealmPersonsWithoutLocks(boolean showLastWithFirst) {
        String[] sortColumns = showLastWithFirst
                ? new String[]{"LastName", "FirstName"}
                :
                new String[]{"FirstName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = showLastWithFirst
                ? new Sort[]{ascending, ascending}
                :
                new Sort[]{ascending};
        return (RealmResults) readValueFromRealm( new StringArrayFilterRealmQuery(this, sortColumns, sortOrder, 3 ) );
    }

    public RealmResults<Person> getRealmPersonsWithGate(boolean showLastWithFirst) {
        String[] sortColumns = showLastWithFirst
                ? new String[]{"LastName", "FirstName"}
                :
                new String[]{"FirstName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = showLastWithFirst
                ? new Sort[]{ascending, ascending}
                :
                new Sort[]{ascending};
        return (RealmResults) readValueFromRealm( new StringArrayFilterRealmQuery(this, sortColumns, sortOrder, 1 ) );
    }

    public List<PersonIdentifier> getPersonsWithGate() {
        return (List) readValueFromRealm( new ScheduledRealmQuery(this, 3 ) );
    }

    public List<PersonIdentifier> getPersonsWithBatteryWarningLocks() {
        return (List) readValueFromRealm( new RealmReader(this, 2 ) );
    }

    public PersonRecord getPersonRecords(PersonIdentifier person) {
        return (PersonRecord) readValueFromRealm( new RealmValueReader(person, 1 ) );
    }

    public RealmResults<Person> getRealmPersonsWithBatteryWarningLocks() {
        return (RealmResults) readValueFromRealm( new ScheduledRealmQuery(this, 0 ) );
    }

    public PersonIdentifier getPerson(String personId) {
        return (PersonIdentifier) readValueFromRealm( new PersonIdRealmTask(personId, 3 ) );
    }

    public List<PersonIdentifier> getPersonListForVisit(VisitIdentifier id) {
        return (List) readValueFromRealm( new VisitRealmQuery(this, id, 3 ) );
    }

    public String getPersonSSN(PersonIdentifier personId) {
        return (String) readValueFromRealm( new PersonRealmLookup(this, personId, 0 ) );
    }

    /**
     * When fetchPersonsForAlarmDepartments() is true, persons come from every alarm department.
     * Otherwise only the current department's persons are used. Both branches sort by FirstName,
     * then LastName.
     */
    public RealmResults<Person> getPersonWithPeripheral(Realm realm) {
        String[] sortedColumns = new String[] {"FirstName", "LastName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = new Sort[] {ascending, ascending};

        if (fetchPersonsForAlarmDepartments()) {
            return realm.o0(Person.class)
                    .o("departments.id", getAlarmDepartmentIds())
                    .q()
                    .B(sortedColumns, sortOrder)
                    .k();
        }
        return getCurrentDepartment(realm).getPersons()
                .l()
                .q()
                .B(sortedColumns, sortOrder)
                .k();
    }

    /**
     * The filter ordinal maps to the stored flag: 1 means not activated and 2 means activated. Any
     * other value logs a warning and returns null rather than an empty result, so callers must
     * check for null.
     */
    public RealmResults<Person> getPersonsWithActivatidPeripherals(Realm realm, PeripheralFilters.Filter filter) {
        String[] sortedColumns = new String[] {"FirstName", "LastName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = new Sort[] {ascending, ascending};

        // Only the second and third filter values are supported; the third selects activated peripherals
        int ordinal = filter.ordinal();
        boolean activated = false;
        if (ordinal != 1) {
            if (ordinal != 2) {
                Logger2.warn("Unknown filter " + filter);
                return null;
            }
            activated = true;
        }

        // The activated flag chosen above is applied the same way in both the alarm-department
        // branch and the current-department branch.
        if (fetchPersonsForAlarmDepartments()) {
            return realm.o0(Person.class)
                    .o("departments.id", getAlarmDepartmentIds())
                    .g("peripherals.activated", activated)
                    .B(sortedColumns, sortOrder)
                    .k();
        }
        return getCurrentDepartment(realm).getPersons()
                .l()
                .g("peripherals.activated", activated)
                .B(sortedColumns, sortOrder)
                .k();
    }

    /**
     * The task fills the list passed in, so the result is a fresh list that is empty if the task
     * adds nothing. It runs through writeWithRealm, not readValueFromRealm.
     */
    public List<RoleIdentifier> getRoleIdentifiers(DepartmentIdentifier department) {
        ArrayList<RoleIdentifier> roles = new ArrayList<>();
        writeWithRealm( new RoleCollectTask(department, roles, 0 ) );
        return roles;
    }

    /**
     * The session realm is selected by mUser, so mUser must be set before this is called.
     */
    public Realm getRealm() {
        return mRealmFactory.createOrRestoreSessionRealm(mUser);
    }

    // === Performers ===

    public RealmResults<PerformerRelay> getPerformerRelays(String id ) {
        // personId is matched case-sensitively.
        RealmQuery<PerformerRelay> realmQuery = getSessionRealm().o0(PerformerRelay.class)
                .j( "personId", id, Case.SENSITIVE);
        return realmQuery.k();
    }

    public List<Parameter> getTesList( String name ) {
        return (List) readValueFromRealm( new StringRealmTask(name, 3 ) );
    }

    public RealmResults<UnseenEmergencyAlarm> getUnseenEmergencyAlarms() {
        return getSessionRealm().o0(UnseenEmergencyAlarm.class)
                .k();
    }

    public RealmResults<ChatMessageUnseen> getUnSeenCount() {
        return getSessionRealm().o0(ChatMessageUnseen.class)
                .k();
    }

    public RealmResults<Message> getUnreadMessages() {
        RealmQuery<Message> query = getSessionRealm().o0(Message.class)
                .g("Read", false);
        return query.k();
    }

    /**
     * The result depends on whether any message from fromPersonnelId to toPersonnelId is still
     * unseen. If one is, the unseen aggregate minus one is returned, so an aggregate of 5 gives 4.
     * If none is, the whole-chat aggregate is returned unchanged. If the chat has no messages, -1
     * is returned.
     */
    public int getSeqNumberBetween(String fromPersonnelId, String toPersonnelId) {
        RealmQuery<ChatMessage> query = getSessionRealm().o0(ChatMessage.class);
        query.g("Seen", false);
        query.a();
        query.j("FromPersonnelId", fromPersonnelId, Case.SENSITIVE);
        query.y();
        query.j("ToPersonnelId", toPersonnelId, Case.SENSITIVE);
        query.f();

        // Aggregate of "SequenceNumber" over the unseen messages
        BaseRealm realm = query.b;
        realm.g();
        realm.c();
        long columnKey = query.d.d();
        TableQuery tableQuery = query.c;
        Number unseenNumber;
        // Only INTEGER, FLOAT, DOUBLE and DECIMAL128 columns are accepted. Any other column type
        // throws IllegalArgumentException, so SequenceNumber must stay numeric in the schema.
        switch (query.a.l(columnKey)) {
            case INTEGER:
                unseenNumber = tableQuery.p(columnKey);
                break;
            case FLOAT:
                unseenNumber = tableQuery.o(columnKey);
                break;
            case DOUBLE:
                unseenNumber = tableQuery.n(columnKey);
                break;
            case DECIMAL128:
                unseenNumber = tableQuery.m(columnKey);
                break;
            default:
                throw new IllegalArgumentException("Field 'SequenceNumber': type mismatch - int, float or double expected.");
        }
        if (unseenNumber != null) {
            // intValue() drops any fractional part of a FLOAT or DOUBLE aggregate, so 5.7 gives 5
            // and the result is 4.
            return unseenNumber.intValue() - 1;
        }

        // No unseen messages: aggregate of "SequenceNumber" over the whole chat
        RealmQuery<ChatMessage> chatMessageRealmQuery = getChatMessageRealmQuery(toPersonnelId);
        BaseRealm chatRealm = chatMessageRealmQuery.b;
        chatRealm.g();
        chatRealm.c();
        long chatColumnKey = chatMessageRealmQuery.d.d();
        TableQuery chatTableQuery = chatMessageRealmQuery.c;
        Number chatNumber;
        // The same four numeric types are accepted for the whole-chat aggregate, with the same
        // failure for any other column type.
        switch (chatMessageRealmQuery.a.l(chatColumnKey)) {
            case INTEGER:
                chatNumber = chatTableQuery.l(chatColumnKey);
                break;
            case FLOAT:
                chatNumber = chatTableQuery.k(chatColumnKey);
                break;
            case DOUBLE:
                chatNumber = chatTableQuery.j(chatColumnKey);
                break;
            case DECIMAL128:
                chatNumber = chatTableQuery.i(chatColumnKey);
                break;
            default:
                throw new IllegalArgumentException("Field 'SequenceNumber': type mismatch - int, float or double expected.");
        }
        return chatNumber == null ? -1 : chatNumber.intValue();
    }

    public List<Service> getServices() {
        RealmQuery<Service> query = getSessionRealm().o0(Service.class);
        query.A("text", Sort.ASCENDING);
        return query.k();
    }

    /**
     * Session users are read from mAppRealm, not the per-user session realm, so this works before
     * any session realm exists.
     */
    public SessionUser getSessionUser(String personnelId) {
        RealmQuery<SessionUser> query = mAppRealm.o0(SessionUser.class)
                .j("personnelId", personnelId, Case.SENSITIVE);
        return query.m();
    }

    public List<SessionUser> getSessionUsers() {
        return mAppRealm.o0(SessionUser.class)
                .k();
    }

    public LssWorkShift getUnstartedLssWorkShift() {
        RealmQuery<LssWorkShift> query = getSessionRealm().o0(LssWorkShift.class)
                .g("done", false);
        return query.m();
    }

    /**
     * Work shifts are listed newest startDate first.
     */
    public List<WorkShift> getWorkShiftsSync() {
        RealmQuery<WorkShift> query = getSessionRealm().o0(WorkShift.class);
        query.A("startDate", Sort.DESCENDING);
        return query.k();
    }

    /**
     * PresenceState 1 rows form the history and PresenceState 0 rows form the current list (see
     * getPresenceList). Both are newest first by PresenceTime.
     */
    public List<Presence> getPresenceHistory() {
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class)
                .h("PresenceState", 1);
        query.A("PresenceTime", Sort.DESCENDING);
        return query.k();
    }

    public RealmResults<Presence> getPresenceList() {
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class)
                .h("PresenceState", 0);
        query.A("PresenceTime", Sort.DESCENDING);
        return query.k();
    }

    public Presence getPresence(int state) {

        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class).h("PresenceState", state);

        return query.m();
    }

    public Presence getPresenceById(String guid) {
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class)
                .j("mGuid", guid, Case.SENSITIVE);
        return query.m();
    }

    public RealmResults<PersonnelInfo> getPersonnelInfoWithRealm(Realm realm) {
        RealmQuery<PersonnelInfo> query = realm.o0(PersonnelInfo.class);

        query.z("workStart");

        RealmResults<PersonnelInfo> sortedPersonnelInfo = query.k();

        return sortedPersonnelInfo;
    }

    public String getRecommendedAceFirmwareVersion() {
        return (String) readValueFromRealm( new RealmReader(this, 3 ) );
    }

    public String getRecommendedBTFirmwareVersion() {
        return (String) readValueFromRealm( new RealmReader(this, 4 ) );
    }

    /**
     * The Long result is unboxed, so a null from the reader throws NullPointerException here. The
     * same applies to the two count methods below.
     */
    public long getPersonsWithoutLocksCount() {
        return (Long) readValueFromRealm( new RealmReader(this, 7 ) );
    }

    public long getPersonsWithGateCount() {
        return (Long) readValueFromRealm( new RealmReader(this, 8 ) );
    }

    public long getPersonsWithBatteryWarningLocksCount() {
        return (Long) readValueFromRealm( new ManagerReadTask(this, 0 ) );
    }

    /**
     * The lookup tries an Activity with a matching Id first. Only if none exists is a
     * PersonnelActivity with a matching InstanceID wrapped in a new Activity tagged with the given
     * department. A null activityId returns null before any realm access. If neither match exists,
     * the result is also null.
     */
    public Activity getPersonnelActivity(String activityId, String department) {

        if (activityId == null) { return null; }

        Realm realm = getSessionRealm();

        RealmQuery<Activity> query = realm.o0(Activity.class)
                .j("Id", activityId, Case.SENSITIVE);
        Activity personnelActivity = query.m();
        if (personnelActivity == null) {
            RealmQuery<PersonnelActivity> activityQuery = realm.o0(PersonnelActivity.class)
                    .j("InstanceID", activityId, Case.SENSITIVE);
            PersonnelActivity result = activityQuery.m();
            if (result != null) {
                // The new Activity is stored and given its department between these two realm
                // calls. The department is set on the object returned from the realm, not on the
                // unmanaged instance.
                realm.a();
                personnelActivity = realm.S(new Activity(result));
                personnelActivity.setDepartment(department);
                realm.m();
            } else {
                Logger2.info("No matching PersonnelActivity found in realm database for InstanceId: " + activityId);
            }
        } else {
            Logger2.info("No matching Activity found in realm database for Id: " + activityId);
        }

        return personnelActivity;
    }

    public RealmResults<PersonnelActivity> getPersonnelActivitiesFilterStartedWithRealm(Realm realm) {
        RealmQuery<PersonnelActivity> query = realm.o0(PersonnelActivity.class);

        return filterStartedActivities(realm, query);
    }

}
