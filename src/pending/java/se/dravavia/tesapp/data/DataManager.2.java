package se.dravavia.tesapp.data;

import app.workflow.AlarmSource;
import android.net.Uri;
import android.os.Environment;

import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;

import app.camera.CaptureSessionTask;
import app.events.LoggingDispatcher;
import logging.Logger2;
import se.dravavia.tesapp.tesrest.StringConcat;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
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
import se.dravavia.tesapp.data.models.DetachedVisit;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

public class DataManager {
	private List<DepartmentIdentifier> mDepartments;

	private Realm mSessionRealm;
	private Realm mAppRealm;

	/**
	 * The value returned by withRealm is what createWithRealm hands back to its caller.
	 */
	public interface CreateWithRealm<T> {

		T withRealm(Realm realm);

	}

	public static Boolean isPersonInactiveInDepartmentLambda(DataManager manager, DepartmentIdentifier departmentIdentifier,
			PersonIdentifier personIdentifier, Realm realm) {
		return manager._lambda$isPersonInactiveInDepartment$225(departmentIdentifier, personIdentifier, realm);
	}

	public static Long getAlarmsWithoutPresenceCountLambda(DataManager manager, Realm realm) {
		return manager._lambda$getAlarmsWithoutPresenceCount$22(realm);
	}

	public static boolean findOngoingAlarmByCodeLambda(DataManager manager, String[] activeCodes, Alarm alarm) {
		return manager._lambda$findOngoingAlarmByCode$25(activeCodes, alarm);
	}

	public static Integer getLockBattLevelLambda(DataManager manager, LockIdentifier identifier, Realm realm) {
		return manager._lambda$getLockBattLevel$79(identifier, realm);
	}

	public static void saveAlarmSoundSignalLambda(AlarmSound sound, String first, String second, Realm realm) {
		_lambda$saveAlarmSoundSignal$169(sound, first, second, realm);
	}

	public static void createWithRealmLambda(AtomicReference valRef, CreateWithRealm creator, Realm realm) {
		_lambda$createWithRealm$246(valRef, creator, realm);
	}

	public static void saveVisitExceptionLambda(DataManager manager, VisitIdentifier identifier, Parameter parameter, Realm realm) {
		manager._lambda$saveVisitException$113(identifier, parameter, realm);
	}

	public static void backgroundCopyToRealmOrUpdateLambda(Iterable objects, Realm realm) {
		_lambda$backgroundCopyToRealmOrUpdate$203(objects, realm);
	}

	public static void updatePresenceStateLambda(Presence presence, int state, Realm realm) {
		_lambda$updatePresenceState$194(presence, state, realm);
	}

	/**
	 * Two actions count as the same only when service ID, exception ID, time and count all agree.
	 * The IDs are compared with nullSafeEquals, so two nulls count as equal.
	 */
	private boolean actionIsSame(Action oneAction, Action otherAction) {
		if (!nullSafeEquals(oneAction.getServiceID(), otherAction.getServiceID())) {
			return false;
		}
		if (!nullSafeEquals(oneAction.getExceptionID(), otherAction.getExceptionID())) {
			return false;
		}
		if (oneAction.getTime() != otherAction.getTime()) {
			return false;
		}
		if (oneAction.getCount() != otherAction.getCount()) {
			return false;
		}
		return true;
	}

	/**
	 * Lists of different length are never equal. Both lists must be managed, or this throws
	 * UnsupportedOperationException. Each is then sorted by ServiceID in ascending order, so the
	 * check does not depend on stored order.
	 */
	private boolean actionsAreSame(RealmList<Action> oneActions, RealmList<Action> otherActions) {
		if (oneActions.size() != otherActions.size()) {
			return false;
		}
		Sort sortOrder = Sort.ASCENDING;
		if (!oneActions.k()) {
			throw new UnsupportedOperationException("This method is only available in managed mode.");
		}
		RealmQuery<Action> oneQuery = oneActions.l();
		oneQuery.A("ServiceID", sortOrder);
		io.realm.OrderedRealmCollectionImpl oneSorted = oneQuery.k();
		if (!otherActions.k()) {
			throw new UnsupportedOperationException("This method is only available in managed mode.");
		}
		RealmQuery<Action> otherQuery = otherActions.l();
		otherQuery.A("ServiceID", sortOrder);
		io.realm.OrderedRealmCollectionImpl otherSorted = otherQuery.k();

		// The two sizes are already known to be equal, so either sorted list can bound the loop.
		// Any pair that differs makes the whole result false.
		for (int i = 0; i < otherSorted.size(); i++) {
			Action oneAction = (Action) oneSorted.get(i);
			Action otherAction = (Action) otherSorted.get(i);
			if (!actionIsSame(oneAction, otherAction)) {
				return false;
			}
		}

		return true;
	}

	public static String[] getDepartmentsWithModuleLambda(int module) {
		return _lambda$getDepartmentsWithModule$3(module);
	}

	public static List getPersonsWithGateLambda(DataManager manager, Realm realm) {
		return manager._lambda$getPersonsWithGate$108(realm);
	}

	public static List getPersonalLocksWithoutMedLambda(DataManager manager, PersonIdentifier identifier, Realm realm) {
		return manager._lambda$getPersonalLocksWithoutMed$98(identifier, realm);
	}

	public static void saveVisitDoneLambda(DataManager manager, VisitIdentifier identifier, Realm realm) {
		manager._lambda$saveVisitDone$58(identifier, realm);
	}

	public static Boolean isVisitStoppedLambda(DataManager manager, VisitIdentifier identifier, Realm realm) {
		return manager._lambda$isVisitStopped$237(identifier, realm);
	}

	public static void setLockDeviceTypeLambda(DataManager manager, LockIdentifier identifier, int deviceType, Realm realm) {
		manager._lambda$setLockDeviceType$92(identifier, deviceType, realm);
	}

	public static void clearAlarmLog2(Realm realm) {
		_lambda$clearAlarmLog$215(realm);
	}

	public static void saveSilentHoursLambda(AlarmSound sound, Date start, Date end, Realm realm) {
		_lambda$saveSilentHours$161(sound, start, end, realm);
	}

	public static void removeOneActionFromVisitLambda(DataManager manager, VisitIdentifier identifier, Action action, Realm realm) {
		manager._lambda$removeOneActionFromVisit$124(identifier, action, realm);
	}

	public static void saveAlarmIndoorPositionLambda(Alarm alarm, String position, Realm realm) {
		_lambda$saveAlarmIndoorPosition$54(alarm, position, realm);
	}

	/**
	 * Runs only when no alarm sounds exist, so sounds the user already has are never overwritten.
	 */
	private void createDefaultAlarmSignals() {
		if (getAlarmSounds().size() == 0) {
			Realm sessionRealm = getSessionRealm();
			sessionRealm.a();
			File ringtonesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
			// Uri.fromFile does not check that the file exists, so the stored URI may point to a
			// missing ringtone.
			Uri uri = Uri.fromFile(new File(ringtonesDirectory, "Quantum_bell.mp3"));
			// i runs from 1 to 4, so four sounds are set up, each passed its own i. All four
			// default to the same ringtone file, volume 3, and sound and vibration on.
			for (int i = 1; i < 5; i++) {
				AlarmSound sound = sessionRealm.b0(AlarmSound.class, i);
				sound.setSound(true);
				sound.setUri(uri.toString());
				sound.setSoundName("Quantum bell");
				sound.setVolume(3);
				sound.setVibration(true);
				sessionRealm.Y(sound);
			}
			sessionRealm.m();
		}
	}

	/**
	 * Runs the creator against a realm and returns its value. The value is passed out through an
	 * AtomicReference because the lambda cannot assign a local variable.
	 */
	private <T> T createWithRealm(CreateWithRealm<T> creator) {
		AtomicReference<T> valRef = new AtomicReference<>();
		Realm realm;

		if (shouldOpenCloseRealm()) {
			// A previous session realm that this check still finds in use is logged and closed
			// before mSessionRealm is overwritten.
			if (mSessionRealm != null && !mSessionRealm.I()) {
				Logger2.error("Realm was already open - possible bug.");
				mSessionRealm.close();
			}

			mSessionRealm = realm = getRealm();
		} else {
			realm = getSessionRealm();
		}

		realm.k0(transactionRealm -> createWithRealmLambda(valRef, creator, transactionRealm));

		// The realm opened above is closed here, but it stays stored in mSessionRealm. The next
		// call that opens a realm replaces it.
		if (shouldOpenCloseRealm()) {
			realm.close();
		}

		return valRef.get();
	}

	public static List getDepartmentsForPersonLambda(Realm realm, PersonIdentifier personIdentifier) {
		return lambda$getDepartmentsForPerson$157(personIdentifier, realm);
	}

	public static void setLockDescriptionLambda(DataManager manager, LockIdentifier identifier, String description, Realm realm) {
		manager._lambda$setLockDescription$88(identifier, description, realm);
	}

	public static void saveAlarmStateLambda(DataManager manager, AlarmIdentifier identifier, AlarmState state, Realm realm) {
		manager._lambda$saveAlarmState$45(identifier, state, realm);
	}

	public static void clearPersonsFromDepartmentsLambda(Realm realm, String departmentId) {
		lambda$clearPersonsFromDepartments$216(realm, departmentId);
	}

	public static String getPersonSSNLambda(DataManager manager, PersonIdentifier identifier, Realm realm) {
		return manager._lambda$getPersonSSN$229(identifier, realm);
	}

	public static void saveAlarmStatusLambda(DataManager manager, AlarmIdentifier identifier, AlarmStatus status, Realm realm) {
		manager._lambda$saveAlarmStatus$44(identifier, status, realm);
	}

	public static void updateAlarmStatusLambda(AlarmIdentifier identifier, AlarmStatus status, String value, Realm realm) {
		lambda$updateAlarmStatus$20(identifier, status, value, realm);
	}

	public static void setActionCountLambda(Action action, int count, Realm realm) {
		_lambda$setActionCount$132(action, count, realm);
	}

	public static Boolean departmentHasModuleLambda(DepartmentIdentifier identifier,
			se.dravavia.android.network.incoming.responses.login.Module module, Realm realm) {
		return lambda$departmentHasModule$223(identifier, module, realm);
	}

	public static TBDN getLockTBDNLambda(DataManager manager, LockIdentifier identifier, Realm realm) {
		return manager._lambda$getLockTBDN$72(identifier, realm);
	}

	/**
	 * Uses toString rather than name, so an enum that overrides toString changes the strings
	 * produced.
	 */
	private String[] enumToStringArray(Enum[] enums) {
		return Arrays.stream(enums).map(Enum::toString).toArray(String[]::new);
	}

	public static Boolean visitHasScheduleVisitLambda(DataManager manager, VisitIdentifier identifier, Realm realm) {
		return manager._lambda$visitHasScheduleVisit$235(identifier, realm);
	}

	public static List getTesListLambda(Realm realm, String dept) {
		return lambda$getTesList$11(dept, realm);
	}

	public static void setDepartmentAndActionLambda(Visit visit, ScheduleVisit scheduleVisit, Realm realm) {
		_lambda$setDepartmentAndAction$35(visit, scheduleVisit, realm);
	}

	public static void setLockInstallationTypeLambda(LockInfo info, int installationType, Realm realm) {
		_lambda$setLockInstallationType$158(info, installationType, realm);
	}

	public static VisitIdentifier createGroupedVisitLambda(DataManager manager, Realm realm) {
		return manager._lambda$createGroupedVisit$39(realm);
	}

	/**
	 * True only when the alarm department feature is on and at least one department has been
	 * saved.
	 */
	private boolean fetchPersonsForAlarmDepartments() {
		if (hasAlarmDepartmentFeature()) {
			List<DepartmentIdentifier> departments = mDepartments;
			if (departments != null && !departments.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Builds a second query over visits linked to the given schedule visits, then drops from the
	 * caller's query every schedule visit whose visit has been started. The caller's query is
	 * changed in place.
	 */
	private RealmResults<ScheduleVisit> filterStarted(Realm realm, RealmQuery<ScheduleVisit> query) {
		RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(realm);
		visitRealmQuery.r("StartDate");
		visitRealmQuery.a();
		RealmResults<ScheduleVisit> scheduleVisits = query.k();
		OsResults.Iterator scheduleVisitIterator = scheduleVisits.new RealmCollectionIterator();
		boolean first = true;
		while (scheduleVisitIterator.hasNext()) {
			ScheduleVisit scheduleVisit = (ScheduleVisit) scheduleVisitIterator.next();
			// The joining call goes only between ID terms, never before the first one.
			if (!first) {
				visitRealmQuery.y();
			}
			visitRealmQuery.i("ID", scheduleVisit.getVisitID());
			first = false;
		}
		visitRealmQuery.f();
		RealmResults<Visit> startedVisits = visitRealmQuery.k();
		OsResults.Iterator startedVisitIterator = startedVisits.new RealmCollectionIterator();
		// Exclude schedule visits whose visit has already been started
		while (startedVisitIterator.hasNext()) {
			Visit visit = (Visit) startedVisitIterator.next();
			query.v();
			query.i("VisitID", visit.getID());
		}
		RealmResults<ScheduleVisit> results = query.k();
		results.d();
		return results;
	}

	/**
	 * Same pattern as filterStarted, matching personnel activities to activities through
	 * InstanceID and Id.
	 */
	public static RealmResults<PersonnelActivity> filterStartedActivities(Realm realm, RealmQuery<PersonnelActivity> query) {
		RealmQuery<Activity> activityQuery = realm.o0(Activity.class);
		activityQuery.r("StartDate");
		activityQuery.a();
		RealmResults<PersonnelActivity> personnelActivities = query.k();
		OsResults.Iterator personnelActivityIterator = personnelActivities.new RealmCollectionIterator();
		boolean first = true;
		while (personnelActivityIterator.hasNext()) {
			PersonnelActivity personnelActivity = (PersonnelActivity) personnelActivityIterator.next();
			// The joining call goes only between ID terms, never before the first one.
			if (!first) {
				activityQuery.y();
			}
			activityQuery.i("Id", personnelActivity.getInstanceID());
			first = false;
		}
		activityQuery.f();
		RealmResults<Activity> startedActivities = activityQuery.k();
		OsResults.Iterator startedActivityIterator = startedActivities.new RealmCollectionIterator();
		// Exclude personnel activities whose activity has already been started
		while (startedActivityIterator.hasNext()) {
			Activity activity = (Activity) startedActivityIterator.next();
			query.v();
			query.i("InstanceID", activity.getId());
		}
		RealmResults<PersonnelActivity> results = query.k();
		results.d();
		return results;
	}

	/**
	 * Both sides are trimmed before an exact, case-sensitive compare. A null code or a null array
	 * entry throws NullPointerException. An empty array gives false.
	 */
	private boolean findAlarm(final String[] alarmCodes, final String code) {
		return Arrays.stream(alarmCodes).
				anyMatch(activeCode -> activeCode.trim().equals(code.trim()));
	}

	/**
	 * Returns null, after a warning, when no department has exactly this id.
	 */
	private DepartmentIdentifier findDepartmentWithRealm(Realm realm, String departmentId) {
		RealmQuery<Department> query = realm.o0(Department.class);
		query.j("id", departmentId, Case.SENSITIVE);
		Department department = query.m();
		if (department != null) {
			return new DepartmentIdentifier(department.getId(), department.getName());
		}
		Logger2.warn(LoggingDispatcher.concat2("Tried to fetch department which did not exist in Realm: ", departmentId));
		return null;
	}

	/**
	 * Reads mAppRealm, not the session realm. The version must match exactly, including case.
	 */
	private boolean firmwareFileExists(String version) {
		RealmQuery<FirmwareVersion> query = mAppRealm.o0(FirmwareVersion.class);
		query.j("Version", version, Case.SENSITIVE);
		return query.m() != null;
	}

	public static boolean getScheduledVisitsFilterStartedAndOverdueLambda(int currentMinute, ScheduleVisit visit) {
		return _lambda$getScheduledVisitsFilterStartedAndOverdue$15(currentMinute, visit);
	}

	public static void saveAlarmAcknowledgeLambda(DataManager manager, AlarmIdentifier identifier, Date date, AlarmSource source,
			Realm realm) {
		manager._lambda$saveAlarmAcknowledge$47(identifier, date, source, realm);
	}

	public static PersonRecord getPersonRecordsLambda(Realm realm, String personnelId) {
		return lambda$getPersonRecords$139(personnelId, realm);
	}

	public static void setLockSerialNumberLambda(DataManager manager, LockIdentifier identifier, String serialNumber, Realm realm) {
		manager._lambda$setLockSerialNumber$86(identifier, serialNumber, realm);
	}

	/**
	 * Returns null when there is no current department. Otherwise the query is limited to that
	 * department's locks.
	 */
	private RealmQuery<LockInfo> getAceLocksQuery(Realm realm) {
		RealmResults<LockInfo> currentDepartmentLocks = getCurrentDepartmentLocks(realm);
		RealmQuery<LockInfo> query;
		if (currentDepartmentLocks != null) {
			query = currentDepartmentLocks.l();
			// DeviceType >= 5
			BaseRealm baseRealm = query.b;
			baseRealm.g();
			OsKeyPathMapping keyPathMapping = baseRealm.F().e;
			io.realm.RealmAny[] arguments = {io.realm.RealmAny.b(5)};
			TableQuery tableQuery = query.c;
			// Spaces in the field name are escaped so the raw predicate string parses as a single
			// key path.
			io.realm.K_2.a(tableQuery, keyPathMapping, "DeviceType".replace(" ", "\\ ") + " >= $0", arguments);
			tableQuery.m = false;
			query.t(1001, "DeviceType");
		} else {
			query = null;
		}
		return query;
	}

	private static RealmQuery<Activity> getActivityRealmQuery(Realm realm) {
		return realm.o0(Activity.class);
	}

	/**
	 * Gives an empty array rather than null when no departments were saved, so callers can pass
	 * the result on without a check.
	 */
	private String[] getAlarmDepartmentIds() {
		List<DepartmentIdentifier> departments = mDepartments;
		if (departments == null) {
			Logger2.warn("No saved departments to return");
			return new String[0];
		}
		return departments.stream().map(DepartmentIdentifier::getId).toArray(String[]::new);
	}

	private List<AlarmRecord> getAlarmsForPerson(String personnelId, AlarmStatus... status) {
		return (List) readValueFromRealm(new CaptureSessionTask(this, status, personnelId, 9));
	}

	/**
	 * Returns null when there is no current department.
	 */
	private RealmQuery<LockInfo> getBtLocksQuery(Realm realm) {
		RealmResults<LockInfo> currentDepartmentLocks = getCurrentDepartmentLocks(realm);
		RealmQuery<LockInfo> query;
		if (currentDepartmentLocks != null) {
			query = currentDepartmentLocks.l();
			query.t(5, "DeviceType");
		} else {
			query = null;
		}
		return query;
	}

	/**
	 * The same id is matched against both the sender field and the receiver field.
	 */
	private RealmQuery<ChatMessage> getChatMessageRealmQuery(String personnelId) {
		RealmQuery<ChatMessage> query = getSessionRealm().o0(ChatMessage.class);
		Case aCase = Case.SENSITIVE;
		query.j("FromPersonnelId", personnelId, aCase);
		query.y();
		query.j("ToPersonnelId", personnelId, aCase);
		return query;
	}

	private RealmResults<LockInfo> getCurrentDepartmentLocks(Realm realm) {
		Department currentDepartment = getCurrentDepartment(realm);
		return currentDepartment != null ? currentDepartment.getLocks() : null;
	}

	private DetachedVisit getDetachedVisit(String id) {
		RealmQuery<DetachedVisit> detachedVisitRealmQuery = getDetachedVisitRealmQuery(getSessionRealm());
		detachedVisitRealmQuery.j("ID", id, Case.SENSITIVE);
		return detachedVisitRealmQuery.m();
	}

	/**
	 * Every caller starts from detached visits whose SoftDeleted is false.
	 */
	private static RealmQuery<DetachedVisit> getDetachedVisitRealmQuery(Realm realm) {
		RealmQuery<DetachedVisit> query = realm.o0(DetachedVisit.class);
		query.g("SoftDeleted", Boolean.FALSE);
		return query;
	}

	private Person getPersonByRfid(RealmQuery<Person> query, String rfid) {
		// The RFID is compared without regard to case, in both RFID fields, as given and with the
		// suffix. Both ways of appending the suffix produce the same string.
		Case aCase = Case.INSENSITIVE;
		query.j("RFID", rfid, aCase);
		query.y();
		query.j("RFIDSecond", rfid, aCase);
		// Also match RFIDs stored with the "000225" suffix
		query.y();
		query.j("RFID", rfid + "000225", aCase);
		query.y();
		query.j("RFIDSecond", StringConcat.build(new StringBuilder(), rfid, "000225"), aCase);
		return query.m();
	}

	/**
	 * Unlike the lock queries, there is no null check here, so a current department must exist.
	 * Battery statuses are compared by their enum toString values.
	 */
	private RealmQuery<Person> getPersonsWithBatteryWarningLocksQuery(Realm realm) {
		RealmQuery<Person> query = getCurrentDepartment(realm).getPersons().l();
		String critical = LockDto.BatteryStatus.Critical.toString();
		Case aCase = Case.SENSITIVE;
		query.j("Locks.BattStatus", critical, aCase);
		query.y();
		query.j("Locks.BattStatus", LockDto.BatteryStatus.Low.toString(), aCase);
		return query;
	}

	/**
	 * A person is included when any linked lock has one of these device types. A new type of this
	 * kind must be added to the list.
	 */
	private RealmQuery<Person> getPersonsWithGateQuery(Realm realm) {
		RealmQuery<Person> query = getCurrentDepartment(realm).getPersons().l();
		query.h("Locks.DeviceType", 2);
		query.y();
		query.h("Locks.DeviceType", 9);
		query.y();
		query.h("Locks.DeviceType", 7);
		query.y();
		query.h("Locks.DeviceType", 1002);
		query.y();
		query.h("Locks.DeviceType", 11);
		return query;
	}

	/**
	 * Gives null when the query is null or when it finds no lock.
	 */
	private String getRecommendedFirmwareVersion(RealmQuery<LockInfo> query) {
		LockInfo info = query != null ? query.m() : null;
		return info != null ? info.getRecommendedFirmwareVersion() : null;
	}

	/**
	 * ensureUsable runs before the shared session realm is handed out.
	 */
	@Deprecated
	private Realm getSessionRealm() {
		ensureUsable();
		return mSessionRealm;
	}

	/**
	 * Status is stored as text, so the enums are compared by their toString values.
	 */
	private RealmQuery<Alarm> getUnsortedAlarmsQuery(Realm realm, AlarmStatus... status) {
		String[] statusArray = enumToStringArray(status);
		RealmQuery<Alarm> unsortedAlarmsQuery = realm.o0(Alarm.class);
		unsortedAlarmsQuery.o("Status", statusArray);
		return unsortedAlarmsQuery;
	}

	/**
	 * Every caller starts from visits whose SoftDeleted is false.
	 */
	private static RealmQuery<Visit> getVisitRealmQuery(Realm realm) {
		RealmQuery<Visit> query = realm.o0(Visit.class);
		query.g("SoftDeleted", Boolean.FALSE);
		return query;
	}

	/**
	 * Matches visits that are neither approved nor attested and whose status is Done or
	 * PartiallyDone.
	 */
	private List<Visit> getVisitsToApprove() {
		RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(getSessionRealm());
		Boolean notSet = Boolean.FALSE;
		visitRealmQuery.g("approved", notSet);
		visitRealmQuery.g("attested", notSet);
		visitRealmQuery.a();
		// Status is stored as the enum ordinal, so reordering VisitStatusType would change which
		// visits match.
		visitRealmQuery.h("status", VisitStatusType.Done.ordinal());
		visitRealmQuery.y();
		visitRealmQuery.h("status", VisitStatusType.PartiallyDone.ordinal());
		visitRealmQuery.f();
		return visitRealmQuery.k();
	}

	public static void getRoleIdentifiersLambda(DepartmentIdentifier identifier, ArrayList roleIdentifiers, Realm realm) {
		lambda$getRoleIdentifiers$221(identifier, roleIdentifiers, realm);
	}

	public static PersonIdentifier getPersonByRfidInDepartmentLambda(DataManager manager, String rfid, Realm realm) {
		return manager._lambda$getPersonByRfidInDepartment$59(rfid, realm);
	}
}
