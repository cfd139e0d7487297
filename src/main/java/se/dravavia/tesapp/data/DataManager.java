/*
 * Centralizes the app's local storage on Realm. Public methods wrap small query or transaction
 * bodies and route them through readValueFromRealm, readFromRealm, writeWithRealm or
 * createWithRealm, which supply the session realm and, for writes, run the body through
 * executeTransaction or k0. Most methods need setSessionRealm to have opened the session realm
 * first, because getSessionRealm throws through ensureUsable otherwise; runWhenReady queues work
 * until then. Department-scoped queries read selectedDepartmentId, set by setDepartment. Person
 * queries switch to the mDepartments list from setAlarmDepartments when the alarm department
 * feature is on. The static ...Lambda and call... methods only forward to private bodies.
 */
package se.dravavia.tesapp.data;

import android.os.Handler;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.realm.RealmFactory;
import app.ui2.MainThreadHandler;
import app.workflow.AlarmSource;
import android.net.Uri;
import android.os.Environment;
import io.realm.BaseRealm;
import io.realm.Case;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.internal.OsResults;
import io.realm.internal.TableQuery;
import io.realm.internal.objectstore.OsKeyPathMapping;
import timber.log.Timber;
import se.dravavia.tesapp.tesrest.StringConcat;
import java.io.File;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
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
import io.realm.RealmObject;
import java.util.Collections;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;
import app.workflow.FeatureSettings;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.models.AlarmForward;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.UnseenEmergencyAlarm;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;
import android.text.TextUtils;
import java.util.ArrayDeque;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.identifier.AlarmForwardIdentifier;
import se.dravavia.tesapp.data.identifier.ModuleIdentifier;
import se.dravavia.tesapp.data.identifier.PerformerRelayIdentifier;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Note;
import se.dravavia.tesapp.data.models.PerformerRelay;
import se.dravavia.tesapp.data.models.RealmModule;
import se.dravavia.tesapp.data.record.MessageRecord;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import java.util.Calendar;
import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;
import se.dravavia.tesapp.data.identifier.RoleIdentifier;
import se.dravavia.tesapp.data.identifier.ScheduleVisitIdentifier;
import se.dravavia.tesapp.data.models.CoWorkerInfo;
import se.dravavia.tesapp.data.models.RealmRole;
import se.dravavia.tesapp.data.record.ScheduleVisitRecord;
import se.dravavia.tesapp.data.record.VisitRecord;
import lock.bluetooth.ErrorCode;
import java.util.AbstractCollection;
import java.util.Iterator;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.models.LockHistory;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.data.record.LockRecord;
import app.tasks.DateUtil;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.ScheduledService;
import io.realm.RealmAny;
import io.realm.RealmModel;
import io.realm.log.RealmLog;
import se.dravavia.tesapp.data.identifier.ActionIdentifier;
import se.dravavia.tesapp.data.models.Attachment;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;
import app.model.KeyLockChain;
import timeline.LockKeyInfo;
import io.reactivex.Flowable;
import se.dravavia.tesapp.data.models.CareRecipientPosition;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.MissedAlarmEntry;
import se.dravavia.tesapp.data.models.Service;
import se.dravavia.tesapp.data.models.ServiceId;
import filter.FilterOption;
import se.dravavia.tesapp.data.models.PersonnelInfo;
import android.annotation.SuppressLint;
import se.dravavia.tesapp.data.actionpersistence.RealmActionPersister;

/**
 * The DataManager class handles all the local data manipulation. ie data that is stored on
 * the tablet.
 *
 * Handle data.
 *
 * Routes reads and writes to Realm in one of two modes chosen by shouldOpenCloseRealm: either each
 * call opens its own realm and closes it again, or every call shares the long-lived session and
 * app realms kept in the fields below.
 *
 * Holds two realms, mAppRealm and mSessionRealm. Either one may be null after its close method
 * runs. The feature methods use the app realm; most other methods go through the session realm.
 *
 * Reads go through two realms: mAppRealm holds SessionUser rows shared across logins, and the
 * session realm is chosen by mUser.
 *
 * Reads and writes go to the current user's session realm. mAppRealm holds the SessionUser entries
 * that map users to their realm names.
 *
 * Helpers here work on a Realm passed in by the caller. selectedDepartmentId is the department
 * that newly created visits are assigned to.
 *
 * Each method takes the Realm as its last parameter and changes stored objects through it or
 * through objects passed in. Managed Realm objects can only be changed inside a write transaction,
 * so these bodies are meant to run within one. Field names in queries are plain strings checked
 * only at run time, so they must match the model field spelling and case exactly.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class DataManager {

    // The same six-character suffix is also written as a literal in getPersonByRfid, removeRfidTag
    // and isRFIDToSomeOneElse. Those lookups match a tag both bare and with this suffix appended,
    // so changing this constant on its own leaves those queries unchanged.
    public static final String CARE_APP_RFID_SUFFIX = "000225";

    // Source of the realms this class opens: the app realm, session realms by name through
    // createOrRestoreSessionRealm, and the failed-request realm in hasStoredMessages. It also
    // supplies the transaction helpers sessionTransaction and actionDataTransaction, which bypass
    // mSessionRealm entirely.
    private final RealmFactory mRealmFactory;
    // Both runOnDataManagerThread overloads post to this handler. Their runnables therefore run
    // later, on the handler's own thread, not on the thread that called them.
    private final Handler mUiThreadHandler;

    /**
     * App-wide realm, separate from the session realm. Here it is used for SessionUser lookups.
     * Replaced by openAppRealm and by every per-call readValueFromAppRealm.
     */
    private Realm mAppRealm;

    // The current user's session realm. setSessionRealm opens it from the SessionUser's realm name
    // and closeSessionRealm sets it back to null. runWhenReady and exerciseCleanup treat a
    // non-null value as the signal that a session exists. In the per-call mode the read and write
    // helpers also overwrite it with each realm they open.
    private Realm mSessionRealm;

    // Runnables that runWhenReady queued while no session realm was set. setSessionRealm hands
    // them to runPendingActions right after opening the realm, and they run in the order they were
    // added.
    private final Collection<Runnable> mRunWhenReadyActions = new ArrayList<>();

    // Realm name of the logged-in session user, taken from SessionUser.getRealmName in
    // setSessionRealm. getRealm passes it to the factory, so it is null, and getRealm cannot name
    // a user realm, until a session has been set.
    private String mUser;

    /**
     * The with-locks queries compare lock departments against this value, so it must be set before
     * any of them run; it may differ from the department returned by getCurrentDepartment.
     * Returned as-is by getCurrentDepartment and may be null. It decides which department
     * getLocksForDepartment checks for the Alarm module.
     */
    private DepartmentIdentifier selectedDepartmentId;

    // Alarm departments resolved by setAlarmDepartments, kept in input order with unknown ids
    // dropped; null until that call. getAlarmDepartmentIds, lockWithSerialNumber and
    // getLocksForDepartment check for null. locksForDepartment iterates it directly, so it must be
    // set before that runs.
    private List<DepartmentIdentifier> mDepartments;

    // Stores the factory and handler. The app realm is opened here because shouldOpenCloseRealm
    // returns false. The session realm is not opened here; setSessionRealm opens it once a user is
    // known, so session reads before that throw.
    public DataManager(RealmFactory realmFactory, MainThreadHandler mainThreadHandler) {
        mRealmFactory = realmFactory;
        mUiThreadHandler = mainThreadHandler;

        // Off the UI thread the realm is opened and closed per use instead
        if (!shouldOpenCloseRealm()) {
            openAppRealm();
        }
    }

	// Builder used by createWithRealm. Its result is captured in an AtomicReference during the k0
	// call and returned once k0 has finished.
	public interface CreateWithRealm<T> {

		T withRealm_2(Realm realm);

	}

	// The public static ...Lambda methods from here on take the DataManager first when they need
	// one, and the Realm last. Each only forwards to the matching private body, giving code
	// outside this class a static entry point with the same arguments.
	public static Boolean isPersonInactiveInDepartmentLambda(DataManager manager, DepartmentIdentifier departmentIdentifier,
			PersonIdentifier personIdentifier, Realm realm) {
		return manager.isPersonInactiveInDepartmentById(departmentIdentifier, personIdentifier, realm);
	}

	public static Long getAlarmsWithoutPresenceCountLambda(DataManager manager, Realm realm) {
		return manager.getAlarmsWithoutPresenceCount(realm);
	}

	public static boolean findOngoingAlarmByCodeLambda(DataManager manager, String[] activeCodes, Alarm alarm) {
		return manager.matchesAlarmCode(activeCodes, alarm);
	}

	public static Integer getLockBattLevelLambda(DataManager manager, LockIdentifier identifier, Realm realm) {
		return manager.battLevel(identifier, realm);
	}

	public static void saveAlarmSoundSignalLambda(AlarmSound sound, String first, String second, Realm realm) {
		_lambda$saveAlarmSoundSignal$169(sound, first, second, realm);
	}

	public static void createWithRealmLambda(AtomicReference valRef, CreateWithRealm creator, Realm realm) {
		createWithRealm(valRef, creator, realm);
	}

	public static void saveVisitExceptionLambda(DataManager manager, VisitIdentifier identifier, Parameter parameter, Realm realm) {
		manager._lambda$saveVisitException$113(identifier, parameter, realm);
	}

	public static void backgroundCopyToRealmOrUpdateLambda(Iterable objects, Realm realm) {
		backgroundCopyToRealmOrUpdate(objects, realm);
	}

	public static void updatePresenceStateLambda(Presence presence, int state, Realm realm) {
		updatePresenceState(presence, state, realm);
	}

	// Two actions count as the same when service id and exception id are equal, where null equals
	// null through nullSafeEquals, and time and count are identical. Done state, manual selection
	// and exception text are not compared. An action that differs only in those is treated as
	// unchanged by haveDifferentEditableInformation.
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

	// Sizes must match first. Each list then needs k() to be true, or
	// UnsupportedOperationException with the managed-mode message is thrown. Both go through the
	// same ServiceID and Sort.ASCENDING step, and the two results are compared pair by pair at
	// equal indexes with actionIsSame, returning false at the first pair that differs.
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
		return newStringArray(module);
	}

	public static List getPersonsWithGateLambda(DataManager manager, Realm realm) {
		return manager.personsWithGateSorted(realm);
	}

	public static List getPersonalLocksWithoutMedLambda(DataManager manager, PersonIdentifier identifier, Realm realm) {
		return manager.personalLocksWithoutMed(identifier, realm);
	}

	public static void saveVisitDoneLambda(DataManager manager, VisitIdentifier identifier, Realm realm) {
		manager._lambda$saveVisitDone$58(identifier, realm);
	}

	public static Boolean isVisitStoppedLambda(DataManager manager, VisitIdentifier identifier, Realm realm) {
		return manager.isVisitStopped(identifier, realm);
	}

	public static void setLockDeviceTypeLambda(DataManager manager, LockIdentifier identifier, int deviceType, Realm realm) {
		manager.setLockDeviceType(identifier, deviceType, realm);
	}

	public static void clearAlarmLog2(Realm realm) {
		clearAlarmLog(realm);
	}

	public static void saveSilentHoursLambda(AlarmSound sound, Date start, Date end, Realm realm) {
		_lambda$saveSilentHours$161(sound, start, end, realm);
	}

	public static void removeOneActionFromVisitLambda(DataManager manager, VisitIdentifier identifier, Action action, Realm realm) {
		manager.removeOneActionFromVisit(identifier, action, realm);
	}

	public static void saveAlarmIndoorPositionLambda(Alarm alarm, String position, Realm realm) {
		_lambda$saveAlarmIndoorPosition$54(alarm, position, realm);
	}

	// Seeds alarm sounds for i from 1 to 4, four in all, when getAlarmSounds returns none. Each
	// gets sound and vibration on, volume 3, the display name Quantum bell and a file URI for
	// Quantum_bell.mp3 in the public ringtones directory. setSessionRealm calls this after opening
	// the session realm, which this method reads through getSessionRealm.
	private void createDefaultAlarmSignals() {
		if (getAlarmSounds().size() == 0) {
			Realm sessionRealm = getSessionRealm();
			sessionRealm.a();
			File ringtonesDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES);
			Uri uri = Uri.fromFile(new File(ringtonesDirectory, "Quantum_bell.mp3"));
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

	// Runs the creator on the session realm through k0 and returns what it built. The
	// AtomicReference is needed because a lambda can only capture effectively final locals, so the
	// value is passed out through the reference. In the shared mode the session realm stays open
	// afterwards, so a managed result stays usable.
	private <T> T createWithRealm(CreateWithRealm<T> creator) {
		AtomicReference<T> valRef = new AtomicReference<>();
		Realm realm;

		if (shouldOpenCloseRealm()) {
			if (mSessionRealm != null && !mSessionRealm.I()) {
				Timber.e("Realm was already open - possible bug.");
				mSessionRealm.close();
			}

			mSessionRealm = realm = getRealm();
		} else {
			realm = getSessionRealm();
		}

		realm.k0(transactionRealm -> createWithRealmLambda(valRef, creator, transactionRealm));

		if (shouldOpenCloseRealm()) {
			realm.close();
		}

		return valRef.get();
	}

	public static List getDepartmentsForPersonLambda(Realm realm, PersonIdentifier personIdentifier) {
		return departmentsForPerson(personIdentifier, realm);
	}

	public static void setLockDescriptionLambda(DataManager manager, LockIdentifier identifier, String description, Realm realm) {
		manager.setLockDescription(identifier, description, realm);
	}

	public static void saveAlarmStateLambda(DataManager manager, AlarmIdentifier identifier, AlarmState state, Realm realm) {
		manager._lambda$saveAlarmState$45(identifier, state, realm);
	}

	public static void clearPersonsFromDepartmentsLambda(Realm realm, String departmentId) {
		clearPersonsFromDepartment(realm, departmentId);
	}

	public static String getPersonSSNLambda(DataManager manager, PersonIdentifier identifier, Realm realm) {
		return manager.ssn(identifier, realm);
	}

	public static void saveAlarmStatusLambda(DataManager manager, AlarmIdentifier identifier, AlarmStatus status, Realm realm) {
		manager._lambda$saveAlarmStatus$44(identifier, status, realm);
	}

	public static void updateAlarmStatusLambda(AlarmIdentifier identifier, AlarmStatus status, String value, Realm realm) {
		updateAlarmStatus(identifier, status, value, realm);
	}

	public static void setActionCountLambda(Action action, int count, Realm realm) {
		_lambda$setActionCount$132(action, count, realm);
	}

	public static Boolean departmentHasModuleLambda(DepartmentIdentifier identifier,
			se.dravavia.android.network.incoming.responses.login.Module module, Realm realm) {
		return departmentHasModule(identifier, module, realm);
	}

	public static TBDN getLockTBDNLambda(DataManager manager, LockIdentifier identifier, Realm realm) {
		return manager.tbdn(identifier, realm);
	}

	// Maps each enum constant to its toString value in the same order. Alarm Status is stored as a
	// string, so the status filters compare against these values. Example: two statuses give a
	// two-element array of their toString results.
	private String[] enumToStringArray(Enum[] enums) {
		return Arrays.stream(enums).map(Enum::toString).toArray(String[]::new);
	}

	public static Boolean visitHasScheduleVisitLambda(DataManager manager, VisitIdentifier identifier, Realm realm) {
		return manager.visitHasScheduleVisit(identifier, realm);
	}

	public static List getTesListLambda(Realm realm, String dept) {
		return tesListByType(dept, realm);
	}

	public static void setDepartmentAndActionLambda(Visit visit, ScheduleVisit scheduleVisit, Realm realm) {
		setDepartmentAndAction(visit, scheduleVisit, realm);
	}

	public static void setLockInstallationTypeLambda(LockInfo info, int installationType, Realm realm) {
		setLockInstallationType(info, installationType, realm);
	}

	public static VisitIdentifier createGroupedVisitLambda(DataManager manager, Realm realm) {
		return manager.createGroupedVisit(realm);
	}

	// True only when the AlarmDepartmentsSelection feature is on and at least one alarm department
	// is stored. Person queries that branch on it fall back to the selected department otherwise,
	// so an empty mDepartments behaves like the feature being off.
	private boolean fetchPersonsForAlarmDepartments() {
		if (hasAlarmDepartmentFeature()) {
			List<DepartmentIdentifier> departments = mDepartments;
			if (departments != null && !departments.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	// Two passes over the schedule visits in query. The first builds one visit query that carries
	// the StartDate condition plus one ID condition per schedule visit's VisitID, with y() between
	// ID conditions so the first one gets none. The second walks the visits found and adds each
	// one's ID to query after v(). query itself is changed, so the caller's query object ends up
	// carrying the extra conditions.
	private RealmResults<ScheduleVisit> filterStarted(Realm realm, RealmQuery<ScheduleVisit> query) {
		RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(realm);
		visitRealmQuery.r("StartDate");
		visitRealmQuery.a();
		RealmResults<ScheduleVisit> scheduleVisits = query.k();
		OsResults.Iterator scheduleVisitIterator = scheduleVisits.new RealmCollectionIterator();
		boolean first = true;
		while (scheduleVisitIterator.hasNext()) {
			ScheduleVisit scheduleVisit = (ScheduleVisit) scheduleVisitIterator.next();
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

	// Same two-pass scheme as filterStarted, matching PersonnelActivity.InstanceID against
	// Activity.Id instead of VisitID against Visit.ID. It is static and public so
	// removeUnstartedPersonnelActivities and getPersonnelActivitiesFilterStartedWithRealm can
	// share it; the former passes the results on to b().
	public static RealmResults<PersonnelActivity> filterStartedActivities(Realm realm, RealmQuery<PersonnelActivity> query) {
		RealmQuery<Activity> activityQuery = realm.o0(Activity.class);
		activityQuery.r("StartDate");
		activityQuery.a();
		RealmResults<PersonnelActivity> personnelActivities = query.k();
		OsResults.Iterator personnelActivityIterator = personnelActivities.new RealmCollectionIterator();
		boolean first = true;
		while (personnelActivityIterator.hasNext()) {
			PersonnelActivity personnelActivity = (PersonnelActivity) personnelActivityIterator.next();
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

	// Both sides are trimmed before comparing, so list entries with stray spaces from a comma
	// split still match. Example: "A1, B2" split on commas gives "A1" and " B2", and " B2" matches
	// an alarm code of "B2". An empty codes array matches nothing.
	private boolean findAlarm(final String[] alarmCodes, final String code) {
		return Arrays.stream(alarmCodes).
				anyMatch(activeCode -> activeCode.trim().equals(code.trim()));
	}

	// Looks the department up by its case-sensitive id and wraps id and name in a
	// DepartmentIdentifier. It logs a warning and returns null when nothing matches. The body is
	// the same as the static findDepartment; getDepartmentForVisit uses this instance form.
	private DepartmentIdentifier findDepartmentWithRealm(Realm realm, String departmentId) {
		RealmQuery<Department> query = realm.o0(Department.class);
		query.j("id", departmentId, Case.SENSITIVE);
		Department department = query.m();
		if (department != null) {
			return new DepartmentIdentifier(department.getId(), department.getName());
		}
		Timber.w("Tried to fetch department which did not exist in Realm: " + departmentId);
		return null;
	}

	// Checks the app realm, not the session realm, for a FirmwareVersion row with exactly this
	// Version string. mAppRealm must be open, which the constructor arranges in the shared mode.
	private boolean firmwareFileExists(String version) {
		RealmQuery<FirmwareVersion> query = mAppRealm.o0(FirmwareVersion.class);
		query.j("Version", version, Case.SENSITIVE);
		return query.m() != null;
	}

	public static boolean getScheduledVisitsFilterStartedAndOverdueLambda(int currentMinute, ScheduleVisit visit) {
		return isOverdue(currentMinute, visit);
	}

	public static void saveAlarmAcknowledgeLambda(DataManager manager, AlarmIdentifier identifier, Date date, AlarmSource source,
			Realm realm) {
		manager._lambda$saveAlarmAcknowledge$47(identifier, date, source, realm);
	}

	public static PersonRecord getPersonRecordsLambda(Realm realm, String personnelId) {
		return personRecord(personnelId, realm);
	}

	public static void setLockSerialNumberLambda(DataManager manager, LockIdentifier identifier, String serialNumber, Realm realm) {
		manager.setLockSerialNumber(identifier, serialNumber, realm);
	}

	// Starts from the current department's locks and adds a raw predicate on DeviceType against
	// $0, bound to 5, with spaces in the field name escaped. It then also applies t(1001,
	// "DeviceType"). It returns null when there is no current department, which
	// needsToDownloadFirmware and recommendedAceFirmwareVersion both accept.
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

	// Ids of the stored alarm departments, in the order setAlarmDepartments kept them. When that
	// call has not happened yet, the result is an empty array and a warning is logged instead of
	// an exception.
	private String[] getAlarmDepartmentIds() {
		List<DepartmentIdentifier> departments = mDepartments;
		if (departments == null) {
			Timber.w("No saved departments to return");
			return new String[0];
		}
		return departments.stream().map(DepartmentIdentifier::getIdentifier).toArray(String[]::new);
	}

	// Varargs front for the incoming, monitored and outgoing alarm lookups by person. The
	// realm-taking overload matches person.ID against personnelId and the statuses against Alarm
	// Status, and turns each alarm into an AlarmRecord.
	private List<AlarmRecord> getAlarmsForPerson(String personnelId, AlarmStatus... status) {
		return (List) readValueFromRealm(realm -> getAlarmsForPerson(status, personnelId, realm));
	}

	// The current department's locks with t(5, "DeviceType") applied. Compare getAceLocksQuery,
	// which instead uses the predicate on DeviceType bound to 5. Null when there is no current
	// department, so callers other than the firmware checks must expect null.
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

	// Builds the chat query on the session realm, testing FromPersonnelId and ToPersonnelId
	// against the same personnel id with y() between them. It always uses getSessionRealm, even
	// inside bodies given another realm. getChatHistory, seenAllFrom and getSeqNumberBetween build
	// on it.
	private RealmQuery<ChatMessage> getChatMessageRealmQuery(String personnelId) {
		RealmQuery<ChatMessage> query = getSessionRealm().o0(ChatMessage.class);
		Case aCase = Case.SENSITIVE;
		query.j("FromPersonnelId", personnelId, aCase);
		query.y();
		query.j("ToPersonnelId", personnelId, aCase);
		return query;
	}

	// Null when selectedDepartmentId names no stored department. getCurrentDepartment(realm) reads
	// selectedDepartmentId.getIdentifier(), so setDepartment must have succeeded before this is
	// called.
	private RealmResults<LockInfo> getCurrentDepartmentLocks(Realm realm) {
		Department currentDepartment = getCurrentDepartment(realm);
		return currentDepartment != null ? currentDepartment.getLocks() : null;
	}

	// Reads backups through the session realm rather than a realm passed in, and skips
	// soft-deleted rows. Used by isVisitChangedWithRealm, removeBackupVisit and the restore body.
	private DetachedVisit getDetachedVisit(String id) {
		RealmQuery<DetachedVisit> detachedVisitRealmQuery = getDetachedVisitRealmQuery(getSessionRealm());
		detachedVisitRealmQuery.j("ID", id, Case.SENSITIVE);
		return detachedVisitRealmQuery.m();
	}

	// Starts with the SoftDeleted false condition, so every backup query built on it leaves out
	// soft-deleted rows.
	private static RealmQuery<DetachedVisit> getDetachedVisitRealmQuery(Realm realm) {
		RealmQuery<DetachedVisit> query = realm.o0(DetachedVisit.class);
		query.g("SoftDeleted", Boolean.FALSE);
		return query;
	}

	// The tag is tested case-insensitively against RFID and RFIDSecond, bare and with the suffix.
	// The first person found is returned if several carry it. The two suffixed forms build the
	// same string, one with + and one with StringConcat.build. Example: tag ab12 matches a stored
	// RFID of AB12, or an RFIDSecond of ab12000225.
	private Person getPersonByRfid(RealmQuery<Person> query, String rfid) {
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

	// Persons of the current department whose Locks.BattStatus string equals the Critical name or
	// the Low name, with y() between the two. The selected department must exist in the realm,
	// since getPersons is called on getCurrentDepartment(realm) directly. The sorted, filtered,
	// live and count variants further down share this query.
	private RealmQuery<Person> getPersonsWithBatteryWarningLocksQuery(Realm realm) {
		RealmQuery<Person> query = getCurrentDepartment(realm).getPersons().l();
		String critical = LockDto.BatteryStatus.Critical.toString();
		Case aCase = Case.SENSITIVE;
		query.j("Locks.BattStatus", critical, aCase);
		query.y();
		query.j("Locks.BattStatus", LockDto.BatteryStatus.Low.toString(), aCase);
		return query;
	}

	// Persons of the current department tested against Locks.DeviceType values 2, 9, 7, 1002 and
	// 11, with y() between each. The query runs over persons, so someone linked to two such locks
	// appears once. The selected department must exist in the realm.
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

	// Reads the recommended version from the first lock the query yields only. It is null when the
	// query is null, yields nothing, or the first lock has no version.
	private String getRecommendedFirmwareVersion(RealmQuery<LockInfo> query) {
		LockInfo info = query != null ? query.m() : null;
		return info != null ? info.getRecommendedFirmwareVersion() : null;
	}

	// ensureUsable throws IllegalStateException when the session realm is null or fails its closed
	// check, so every caller needs setSessionRealm to have run. In the shared mode the same
	// instance comes back on every call.
	@Deprecated
	public Realm getSessionRealm() {
		ensureUsable();
		return mSessionRealm;
	}

	// Alarms whose Status is one of the given statuses, compared through their toString strings.
	// Callers add their own conditions and ordering, or use getSortedAlarms for the standard
	// order.
	private RealmQuery<Alarm> getUnsortedAlarmsQuery(Realm realm, AlarmStatus... status) {
		String[] statusArray = enumToStringArray(status);
		RealmQuery<Alarm> unsortedAlarmsQuery = realm.o0(Alarm.class);
		unsortedAlarmsQuery.o("Status", statusArray);
		return unsortedAlarmsQuery;
	}

	// Non-soft-deleted visits, the starting point for most visit queries here. The by-ID lookups
	// getVisitWithRealm, visitIdentifierById, getVisitRecord and getDepartmentForVisit start from
	// the plain Visit class instead and so also see soft-deleted visits.
	private static RealmQuery<Visit> getVisitRealmQuery(Realm realm) {
		RealmQuery<Visit> query = realm.o0(Visit.class);
		query.g("SoftDeleted", Boolean.FALSE);
		return query;
	}

	// Visits with approved false and attested false whose status ordinal is Done or PartiallyDone.
	// Status is stored as the enum ordinal, so reordering VisitStatusType would change what this
	// and the other status queries match.
	private List<Visit> getVisitsToApprove() {
		RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(getSessionRealm());
		Boolean notSet = Boolean.FALSE;
		visitRealmQuery.g("approved", notSet);
		visitRealmQuery.g("attested", notSet);
		visitRealmQuery.a();
		visitRealmQuery.h("status", VisitStatusType.Done.ordinal());
		visitRealmQuery.y();
		visitRealmQuery.h("status", VisitStatusType.PartiallyDone.ordinal());
		visitRealmQuery.f();
		return visitRealmQuery.k();
	}

	public static void getRoleIdentifiersLambda(DepartmentIdentifier identifier, ArrayList roleIdentifiers, Realm realm) {
		roleIdentifiers(identifier, roleIdentifiers, realm);
	}

	public static PersonIdentifier getPersonByRfidInDepartmentLambda(DataManager manager, String rfid, Realm realm) {
		return manager.personIdentifierByRfid(rfid, realm);
	}

    // Reads the feature set from the app component on every call, so a change in dm80Features
    // takes effect on the next query. The FeatureSettings object is obtained through the
    // errorReporterProvider field.
    private boolean hasAlarmDepartmentFeature() {
        FeatureSettings featureSettings = TESApp.appComponent.errorReporterProvider.get();
        Dm80Feature feature = Dm80Feature.AlarmDepartmentsSelection;
        return featureSettings.dm80Features.contains(feature);
    }

    // Compares the backup against the current visit on start date, end date, name, actions and
    // exception id, stopping at the first difference. Changes to other fields are not reported.
    // Both visits must be non-null, and both action lists must be managed for actionsAreSame.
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

    // Appends the object returned by realm.S(shift), named managedShift, to the work shift's list,
    // not the passed shift. The returned instance is the one later edits should use.
    private static LssShift copyLssShiftToWorkShift(LssShift shift, LssWorkShift workShift, Realm realm) {
        LssShift managedShift = realm.S(shift);
        workShift.getShifts().add(managedShift);
        return managedShift;
    }

    // List form of copyLssShiftToWorkShift: appends what realm.W(shifts) returns, in one addAll.
    private static void copyLssShiftsToWorkShift(List shifts, LssWorkShift workShift, Realm realm) {
        ArrayList managedShifts = realm.W(shifts);
        workShift.getShifts().addAll(managedShifts);
    }

    // Counts alarms with the given statuses that also pass the TimePresence condition, without
    // building records. The public overload passes Monitored and Assigned.
    private Long alarmWithPresenceCount(AlarmStatus[] alarmStatuses, Realm realm) {
        //count with presence
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmStatuses);
        query.r("TimePresence");
        return query.d();
    }

    // Goes through assureVisitExists with create true. Approving an id that only exists as a
    // ScheduleVisit therefore builds the Visit first, or revives a soft-deleted one with that id.
    Visit getVisitToApprove(String visitId, Realm realm) {
        return assureVisitExists(realm, visitId, true);
    }

    // Sets only the approved flag. The visits must belong to the realm whose transaction runs
    // this; approveVisits(List<String>) arranges that by reading them from the same session realm.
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

    // Wraps the result of realm.Q(visit) in a DetachedVisit and stores it with Y.
    // isVisitChangedWithRealm and _lambda$restoreVisitFromBackup$197 later look it up by the visit
    // ID through getDetachedVisit. The visit must exist for the given id.
    void backupVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        Visit detachedVisit = (Visit) realm.Q(visit);
        DetachedVisit detachedVisitList = new DetachedVisit(detachedVisit);
        realm.Y(detachedVisitList);
    }

    // Compares id strings rather than object identity, so a person object read from any realm
    // instance matches.
    public static boolean isSamePerson(PersonIdentifier personId, Person person) {
        return person.getID().equals(personId.getIdentifier());
    }

    // True when the department's inactives list holds a person with this id, compared through
    // isSamePerson. The department must exist; the public overload returns false for a null
    // department before reaching here.
    private static Boolean checkIsInactive(DepartmentIdentifier departmentId, PersonIdentifier personId,
            Realm realm) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.j("id", departmentId.getIdentifier(), Case.SENSITIVE);
        return query.m().getInactives().stream().anyMatch(person -> isSamePerson(personId, person));
    }

    private static void clearAlarmLog(Realm realm) {
        realm.where(AlarmLogEntry.class).k().b();
    }

    // Clears the department's persons list. Realm list clear removes the links only, so the Person
    // rows themselves stay stored. The department id must exist.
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

    // Same body as clearUnseenEmergencyAlarms. The public wrapper runs it through writeWithRealm
    // like the other, so it completes before returning.
    private static void clearUnseenEmergencyAlarmsAsync(Realm realm) {
        realm.where(UnseenEmergencyAlarm.class).k().b();
    }

    // Returns the given data unchanged when the visit is missing. Otherwise it returns whatever
    // refreshUpdateVisitSentData produces from the stored visit.
    public UpdateVisitSentData copyVisitToUpdateVisitSentData(VisitIdentifier visitId, UpdateVisitSentData visit, Realm realm) {
        Visit originalVisit = getVisitWithRealm(realm, visitId);
        if (originalVisit == null) {
            return visit;
        }
        return originalVisit.refreshUpdateVisitSentData(visit);
    }

    // New visit with a random UUID id, the grouped flag set and the selected department. No
    // persons are attached here, and selectedDepartmentId must be set.
    private VisitIdentifier createGroupedVisit(Realm realm) {
        Visit visit = realm.S(new Visit(UUID.randomUUID().toString()));
        visit.setGroupedVisit(true);
        visit.setDepartment(selectedDepartmentId.getIdentifier());
        return new VisitIdentifier(visit.getID());
    }

    // New work shift linked to the person found by personID, which is null if unknown, and to the
    // given department id string.
    public LssWorkShift createNewLssWorkShift(String personID, String departmentId, Realm realm) {
        LssWorkShift currentLssWorkShift = realm.S(new LssWorkShift());
        currentLssWorkShift.setPerson(getPerson(realm, personID));
        currentLssWorkShift.setDepartment(departmentId);
        return currentLssWorkShift;
    }

    // New visit with a random UUID, holding only the given person and the selected department. The
    // identifier is built from the new visit's id so callers can find it again.
    VisitIdentifier createVisit(PersonIdentifier personId, Realm realm) {
        final Visit visit = realm.S(new Visit(UUID.randomUUID().toString()));
        Person person = getPerson(realm, personId);
        visit.getPersons().add(person);
        visit.setDepartment(selectedDepartmentId.getIdentifier());
        return new VisitIdentifier(visit.getID());
    }

    // Stores the object built inside the Realm transaction so the caller can read it afterwards
    private static void createWithRealm(AtomicReference reference, CreateWithRealm creator, Realm realm) {
        reference.set(creator.withRealm_2(realm));
    }

    // Removes the AlarmForward row for the alarm if one exists; no row is not treated as an error
    // and nothing is logged.
    static void deleteForwardedAlarm(AlarmIdentifier alarmId, Realm realm) {
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.j("AlarmId", alarmId.getIdentifier(), Case.SENSITIVE);
        RealmObject alarmForward = query.m();
        if (alarmForward != null) {
            alarmForward.deleteFromRealm();
        }
    }

    // Visits created locally are soft deleted, scheduled ones are reset to planned
    void deleteOrUndoVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        if (visit.getScheduleVisit() == null) {
            visit.setSoftDeleted();
        } else {
            // Clearing start date and start verification and setting status Planned returns the
            // scheduled visit to its unstarted state. Actions, end date and exception fields are
            // left as they are.
            visit.setStartDate(null);
            visit.setStartVerification(null);
            visit.setStatus(VisitStatusType.Planned);
        }
    }

    // An unknown department yields false with a warning rather than an exception. Otherwise
    // Department.hasModule decides.
    private static Boolean departmentHasModule(DepartmentIdentifier departmentIdentifier,
            se.dravavia.android.network.incoming.responses.login.Module module, Realm realm) {
        RealmQuery<Department> query = realm.where(Department.class);
        query.j("id", departmentIdentifier.getIdentifier(), Case.SENSITIVE);

        Department department = query.m();
        if (department == null){
            Timber.w("Tried to read module from department not present in Realm: " + departmentIdentifier);
            return false;
        }

        return department.hasModule(module);
    }

    private static String[] newEnumStringArray(int size) {
        return new String[size];
    }

    // Static twin of findDepartmentWithRealm, used by the public findDepartment(String). Null with
    // a warning when the id is unknown.
    private static DepartmentIdentifier findDepartment(String departmentId, Realm realm) {
        Department department = realm.where(Department.class)
                .j("id", departmentId, Case.SENSITIVE)
                .m();

        if (department != null) {
            return new DepartmentIdentifier(department.getId(), department.getName());
        }

        Timber.w("Tried to fetch department which did not exist in Realm: " + departmentId);
        return null;
    }

    private boolean matchesAlarmCode(String[] codes, Alarm alarm) {
        return findAlarm(codes, alarm.getCode());
    }

    /**
     * Unlike findOngoingAlarmPresence, this walks alarms in getSortedAlarms order and keeps the
     * first one matching any code, so the alarm order decides the winner, not the order of codes.
     * If no alarm's code matches, the result is empty.
     */
    public Optional findOngoingAlarmByCode(AlarmStatus[] alarmStatuses, String[] codes, Realm realm) {
        return getSortedAlarms(realm, alarmStatuses).stream()
                .filter(alarm -> matchesAlarmCode(codes, alarm))
                .map(Alarm::asAlarmRecord)
                .findFirst();
    }

    // The opposite order from findOngoingAlarmByCode: codes are tried in the given order. For each
    // trimmed code, one alarm with that exact Code, a matching status and the TimePresence
    // condition is looked up, and the first code with a hit wins. Example: codes {"B", "A"} return
    // a B alarm even if an A alarm arrived first. Null when no code matches.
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

    // Identifiers for the visit's actions, in list order. The result is an empty list, not null,
    // when the visit is missing.
    List getActionListForVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        if (visit == null) {
            Timber.w("Visit missing in realm:" + visitId);
            return Collections.emptyList();
        }
        return visit.getActions().stream().map(ActionIdentifier::new).collect(Collectors.toList());
    }

    // Returns the visit's own action list, tied to the realm it was read from, rather than a copy.
    // The public wrapper of this body is marked deprecated.
    List getActionsForVisit(VisitIdentifier visitId, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        if (visit == null) {
            Timber.w("Visit missing in realm:" + visitId);
            return Collections.emptyList();
        }
        return visit.getActions();
    }

    // Null when the alarm is missing, with a warning logged; the public getAlarm passes that null
    // on.
    Alarm getAlarm(String alarmId, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmId);
        if (alarm == null) {
            Timber.w("Alarm not found");
            return null;
        }

        return alarm;
    }

    // Null rather than an empty list when the alarm is missing, so callers of getAlarmActions must
    // check for null.
    RealmList getAlarmActions(String alarmId, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmId);
        if (alarm == null) {
            Timber.w("Alarm not found");
            return null;
        }

        return alarm.getActions();
    }

    static String[] getAlarmDepartmentIds(int size) {
        return new String[size];
    }

    // Resolves each id in order, skipping unknown ones with a warning, so the result can be
    // shorter than the input. Example: ids [a, x, b] with no department x give identifiers for a
    // and b only. setAlarmDepartments stores the result in mDepartments.
    private static List getAlarmDepartments(List<String> departmentIds, Realm realm) {
        ArrayList<DepartmentIdentifier> departments = new ArrayList<>();

        for (String departmentId : departmentIds) {
            Department department = realm.where(Department.class)
                    .j("id", departmentId, Case.SENSITIVE)
                    .m();

            if (department != null) {
                departments.add(new DepartmentIdentifier(department.getId(), department.getName()));
            } else {
                Timber.w("Attempted to retrieve an alarm department that wasn't present in Realm: " + departmentId);
            }
        }
        return departments;
    }

    // Alarms in the given statuses, ordered on TimeAcknowledged with Sort.DESCENDING. The results
    // stay live, so they change as alarms are updated.
    RealmResults getAlarmHistory(AlarmStatus[] alarmsStatuses, Realm realm) {
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmsStatuses);
        query.A("TimeAcknowledged", Sort.DESCENDING);

        return query.k();
    }

    // Record form of one alarm by case-sensitive id; null when there is none.
    private static AlarmRecord getAlarmRecord(AlarmIdentifier alarmId, Realm realm) {
        Alarm alarm = realm.where(Alarm.class)
                .j("ID", alarmId.getIdentifier(), Case.SENSITIVE)
                .m();

        if (alarm != null) {
            return alarm.asAlarmRecord();
        }
        return null;
    }

    // AlarmRecords in getSortedAlarms order: priority first, then arrival time within a priority.
    private List getAlarmRecords(AlarmStatus[] alarmStatuses, Realm realm) {
        return getSortedAlarms(realm, alarmStatuses).stream().map(Alarm::asAlarmRecord)
                .collect(Collectors.toList());
    }

    // Status of one alarm by id, or null when it is unknown.
    static AlarmStatus getAlarmStatus(AlarmIdentifier alarmIdentifier, Realm realm) {
        Alarm alarm = realm.where(Alarm.class)
                .j("ID", alarmIdentifier.getIdentifier(), Case.SENSITIVE)
                .m();

        if (alarm != null) {
            return alarm.getStatus();
        }
        return null;
    }

    // Every stored alarm regardless of status, as AlarmRecords.
    private static List getAlarms(Realm realm) {
        return realm.where(Alarm.class).k().stream().map(Alarm::asAlarmRecord).collect(Collectors.toList());
    }

    RealmResults getAlarms(AlarmStatus[] alarmsStatuses, Realm realm) {
        return getSortedAlarms(realm, alarmsStatuses);
    }

    // Matches the alarm's person.ID against the second argument, case-sensitively, on top of the
    // status filter.
    private List getAlarmsForPerson(AlarmStatus[] alarmStatuses, String pin, Realm realm) {
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, alarmStatuses);
        query.j("person.ID", pin, Case.SENSITIVE);

        return query.k().stream().map(Alarm::asAlarmRecord).collect(Collectors.toList());
    }

    // Counts Monitored or Assigned alarms. The bracketed group tests RequiresPresence false, the
    // person link, and both person.RFID and person.RFIDSecond. So both the presence flag and the
    // linked person's tags decide whether an alarm is counted, and the count is taken without
    // loading rows.
    private Long getAlarmsWithoutPresenceCount(Realm realm) {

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

    // Builds on getBtLocksQuery, which is null when there is no current department, so that
    // department must exist here. The InstalledFirmwareVersion condition uses the given version
    // case-sensitively.
    RealmResults getBtLocksWithoutRecommendedFirmware(String recommendedFirmwareVersion, Realm realm) {
        RealmQuery<LockInfo> query = getBtLocksQuery(realm);
        query.x("InstalledFirmwareVersion", recommendedFirmwareVersion, Case.SENSITIVE);
        return query.k();
    }

    // Two lookups: the AlarmForward for the alarm id gives the colleague id, and that id is
    // resolved by PersonnelCode through getColleagueInfoRecord. A miss at either step logs and
    // returns null.
    ColleagueInfoRecord getColleagueForForwardedAlarm(final String alarmId, Realm realm) {
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.j("AlarmId", alarmId, Case.SENSITIVE);

        AlarmForward alarmForward = query.m();
        if (alarmForward == null) {
            Timber.e("Forwarded alarm with id " + alarmId + " not found.");
            return null;
        }
        return getColleagueInfoRecord(realm, alarmForward.getColleagueId());
    }

    ColleagueInfoRecord getColleagueInfo(String colleagueId, Realm realm) {
        return getColleagueInfoRecord(realm, colleagueId);
    }

    // The visit is found even if soft-deleted, then its department id is resolved through
    // findDepartmentWithRealm. Null with a log when either is missing.
    DepartmentIdentifier getDepartmentForVisit(VisitIdentifier identifier, Realm realm) {
        RealmQuery<Visit> query = realm.where(Visit.class);
        query.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit visit = query.m();
        if (visit == null) {
            Timber.e("Couldn't find visit with identifier " + identifier);
            return null;
        }

        return findDepartmentWithRealm(realm, visit.getDepartment());
    }

    private static DepartmentIdentifier getDepartments(Department department) {
        return new DepartmentIdentifier(department.getId(), department.getName());
    }

    // Every stored department reduced to id and name, after the z("name") step on the query.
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

    //-----------------------
    //  SINGLE KEY FUNCTIONS
    //-----------------------

    /**
     * Fetch the battery level for a particular lock.
     *
     * @param lock Select the lock to get the status for.
     * @return Returns the battery level.
     */
    private Integer battLevel(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if (lockInfo != null) {
            return lockInfo.getBattLevel();
        } else {
            Timber.w("Attempting to get battery level for lock not in realm: " + lock.getDeviceAddress());
            // -1 marks a lock that is not in the realm. getLockBattLevel unboxes this Integer into
            // an int, so the public value is -1 rather than null in that case.
            return -1;
        }
    }

    // Null, with a warning, for an unknown lock; otherwise the stored description.
    String description(LockIdentifier lock, Realm realm){
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getDescription();
        } else {
            Timber.w("Attempting to get description for lock not in realm: " + lock.getDeviceAddress());
            return null;
        }
    }

    // -1 for an unknown lock, the same value battLevel and installationType use.
    private Integer deviceType(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        return lockInfo != null ? lockInfo.getDeviceType() :  - 1;
    }

    // Persons linked to the lock, as identifiers; a new empty list when the lock is unknown.
    List<PersonIdentifier> personsOnLock(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if (lockInfo != null) {
            return lockInfo.getPersons().stream().map(PersonIdentifier::new).collect(Collectors.toList());
        } else {
            Timber.w("Attempting to get persons on lock which is not present in Realm: " + lock.getDeviceAddress());
            return new ArrayList<>();
        }
    }

    String serialNumber(LockIdentifier lock, Realm realm){
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getSerialNumber();
        } else {
            Timber.w("Attempting to get serial number for lock not in realm: " + lock.getDeviceAddress());
            return null;
        }
    }

    // The stored recommended firmware for this lock, or null for an unknown lock; nothing is
    // logged here.
    String recommendedFirmwareVersion(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        return lockInfo != null ? lockInfo.getRecommendedFirmwareVersion() : null;
    }

    private Integer installationType(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getInstallationType();
        } else {
            Timber.w("Attempting to get battery level for lock not in realm: " + lock.getDeviceAddress());
            return -1;
        }
    }

    private TBDN tbdn(LockIdentifier lock, Realm realm) {
        LockInfo lockInfo = getLockInfo(realm, lock.getDeviceAddress());
        if(lockInfo != null){
            return lockInfo.getTBDN();
        } else {
            Timber.w("Attempting to get TBDN on lock which is not present in Realm: " + lock.getDeviceAddress());
            return null;
        }
    }

    // Delegates to getLock(realm, address), which strips colons before matching.
    LockIdentifier lock(String address, Realm realm) {
        return getLock(realm, address);
    }

    /**
     * Fetch the lock with the provided serial number among the locks of the saved or current departments
     * @param serialNumber Serial number for the lock to get
     * @param realm Open realm instance
     * @return Returns the lock with the serial number, or null if not found
     */
    LockInfo lockWithSerialNumber(String serialNumber, Realm realm){
        ArrayList<LockInfo> currentDeptLocks = new ArrayList<>();
        // With the alarm department feature, the search covers each stored alarm department;
        // otherwise only the selected one. Unlike fetchPersonsForAlarmDepartments, a null
        // mDepartments here returns null instead of falling back to the selected department.
        if(hasAlarmDepartmentFeature()){
            if(mDepartments == null){
                Timber.w("No saved departments to retrieve locks for");
                return null;
            }
            for(DepartmentIdentifier dept : mDepartments){
                RealmQuery<Department> departmentQuery = realm.where(Department.class);
                departmentQuery.equalTo("id", dept.getIdentifier(), Case.SENSITIVE);
                RealmResults<LockInfo> departmentLocksFiltered;
                Department department = departmentQuery.findFirst();
                if (department != null) {
                    departmentLocksFiltered = department.getLocks();
                } else {
                    departmentLocksFiltered = null;
                }

                if(departmentLocksFiltered != null && !departmentLocksFiltered.isEmpty()){
                    currentDeptLocks.addAll(departmentLocksFiltered.stream().collect(Collectors.<LockInfo>toList()));
                }
            }
        }else{
            RealmResults<LockInfo> departmentLocksFiltered;
            Department department = getCurrentDepartment(realm);
            if (department != null) {
                departmentLocksFiltered = department.getLocks();
            } else {
                departmentLocksFiltered = null;
            }

            if(departmentLocksFiltered != null && !departmentLocksFiltered.isEmpty()){
                currentDeptLocks.addAll(departmentLocksFiltered.stream().collect(Collectors.<LockInfo>toList()));
            }
        }

        // Linear scan in department order; the first match wins. TextUtils.equals treats two nulls
        // as equal, so a null serialNumber matches the first lock that has no serial number.
        for(LockInfo lockInfo : currentDeptLocks){
            if(TextUtils.equals(serialNumber, lockInfo.getSerialNumber())){
                return lockInfo;
            }
        }
        return null;
    }

    private static LockIdentifier currentDepartmentLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * Fetch a list of Lock identifiers according to the current department filter
     * @param realm Open realm instance
     * @return Returns a list of lock identifiers filtered by any active department
     */
    private List<LockIdentifier> locksForCurrentDepartment(Realm realm){
        // The selected department must exist in the realm, since getLocks is called on
        // getCurrentDepartment(realm) without a null check.
        return getCurrentDepartment(realm).getLocks().stream().map(DataManager::currentDepartmentLockIdentifier).collect(Collectors.toList());
    }

    //---------------------
    // SINGLE USER FUNCTIONS
    //---------------------

    /**
     * Fetch the valid key info flags for a person
     *
     * @return Key info record representing the flags for the person.
     */
    private LockKeyInfo keyInfo(PersonIdentifier person, Realm realm) {
        // Null, with a debug log, when the person is unknown. Otherwise the stored key info and
        // door code are combined with the two battery summaries worked out from the person's
        // locks.
        Person realmPerson = getPerson(realm, person);
        if (realmPerson != null) {
            LockDto.BatteryStatus characteristicKeyBattery = null;
            LockDto.BatteryStatus timeKeyBattery = null;

            RealmResults<LockInfo> locks = realmPerson.getLocks();
            if (locks != null) {
                for (LockInfo lock : locks) {
                    LockDto.BatteryStatus status = lock.getBattStatus();
                    if (lock.isGateLock()) {
                        // Keep the battery status with the highest ordinal among the gate locks
                        if (characteristicKeyBattery == null || status.ordinal() > characteristicKeyBattery.ordinal()) {
                            characteristicKeyBattery = status;
                        }
                    } else if (lock.getInstallationType() == LockDto.INSTALLATION_TYPE_PERSONAL_LOCK) {
                        if (timeKeyBattery == null || status.ordinal() > timeKeyBattery.ordinal()) {
                            timeKeyBattery = status;
                        }
                    }
                }
            }

            return new LockKeyInfo(realmPerson.getKeyInfo(), realmPerson.getDoorCode(), characteristicKeyBattery, timeKeyBattery);
        } else {
            Timber.d("Person to get key info for is missing in realm: " + person);
            return null;
        }
    }

    /**
     * Fetch the social security number of a certain person.
     *
     * @return Returns the social security number of the person.
     */
    private String ssn(PersonIdentifier person, Realm realm) {
        // The stored SSN, or null with a debug log when the person is not in this realm.
        Person realmPerson = getPerson(realm, person);
        if (realmPerson != null) {
            return realmPerson.getSSN();
        } else {
            Timber.d("Person missing in realm: " + person);
            return null;
        }
    }

    /**
     * Fetch a person identifier from a person's id.
     *
     * @return Returns an identifier for the person, or null if the person is missing.
     */
    PersonIdentifier personIdentifier(String personId, Realm realm) {
        RealmQuery<Person> query = realm.where(Person.class);
        query.equalTo("ID", personId, Case.SENSITIVE);
        Person realmPerson = query.findFirst();
        if (realmPerson != null) {
            return new PersonIdentifier(realmPerson);
        } else {
            Timber.d("Person with id " + personId + " missing in Realm.");
            return null;
        }
    }

    /**
     * Fetch a person identifier for the person with the credentials provided.
     *
     * @param rfidNumber RFID number of the person.
     * @return Returns an identifier for the person if found.
     */
    private PersonIdentifier personIdentifierByRfid(String rfidNumber, Realm realm) {
        // Searches only persons in scope of getRealmPersonList, meaning the alarm departments or
        // the selected department. A tag owned by someone outside that scope gives null.
        RealmResults<Person> persons = getRealmPersonList(realm, false);

        if (persons != null) {
                Person p = getPersonByRfid(persons.where(), rfidNumber);

            if (p != null) {
                return new PersonIdentifier(p);
            }
        }

        return null;
    }

    /**
     * Fetch the record of the person with the provided card number.
     *
     * @param rfidNumber Card number of the person to get.
     * @return Returns a record of the person.
     */
    PersonRecord personRecordByRfid(String rfidNumber, Realm realm) {
        // Same person scope and RFID matching as personIdentifierByRfid, but returns the
        // PersonRecord form.
        Person realmPerson = getPersonByRfid(getRealmPersonList(realm, false).where(), rfidNumber);

        if (realmPerson != null) {
            return realmPerson.asPersonRecord();
        }

        return null;
    }

    // Record of one person by identifier; null with a debug log when unknown. The String overload
    // below does the same by raw id.
    private static PersonRecord personRecord(PersonIdentifier identifier, Realm realm) {
        RealmQuery<Person> realmQuery = realm.where(Person.class);
        realmQuery.equalTo("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Person realmPerson = realmQuery.findFirst();

        if (realmPerson == null) {
            Timber.d("Person not present in Realm");
            return null;
        }

        return realmPerson.asPersonRecord();
    }

    private static PersonRecord personRecord(String id, Realm realm) {
        RealmQuery<Person> realmQuery = realm.where(Person.class);
        realmQuery.equalTo("ID", id, Case.SENSITIVE);
        Person realmPerson = realmQuery.findFirst();

        if (realmPerson == null) {
            Timber.d("Person not present in Realm");
            return null;
        }

        return realmPerson.asPersonRecord();
    }

    private static VisitIdentifier ongoingVisit(PersonIdentifier identifier, Realm realm){
        // The first non-deleted visit that includes the person, has a start date and has Done
        // false. When several qualify, the order the realm yields them decides which one is
        // returned.
        RealmQuery<Visit> query = getVisitRealmQuery(realm);
        query.equalTo("Persons.ID", identifier.getIdentifier(), Case.SENSITIVE);
        query.isNotNull("StartDate");
        query.equalTo("Done", false);

        Visit visit = query.findFirst();
        if(visit == null){
            Timber.d("No ongoing visit for " + identifier);
            return null;
        }
        return new VisitIdentifier(visit.getID());
    }

    PersonIdentifier personForVisit(VisitIdentifier visitIdentifier, Realm realm){
        // Only the first person of the visit is returned, so for a grouped visit the others are
        // ignored. Null when the visit is missing or has no persons.
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        if(visit != null){
            RealmList<Person> personList = visit.getPersons();
            PersonIdentifier persons = null;
            if(personList != null && !personList.isEmpty()){
                persons = new PersonIdentifier(personList.get(0));
            }
            return persons;
        }else{
            return null;
        }
    }

    //---------------------
    // MULTI LOCK FUNCTIONS
    //---------------------

    private static LockIdentifier departmentLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * Fetch a list of locks for all saved departments.
     *
     * @return Returns a list of locks.
     */
    public List<LockIdentifier> locksForDepartment(Realm realm) {
        // Gathers the locks of each stored alarm department, in list order; a lock linked to two
        // departments appears twice. mDepartments must be non-null and each id must name a stored
        // department, since both are used without checks. getLocksForDepartment checks the first.
        ArrayList<LockIdentifier> currentDeptLocks = new ArrayList<>();
        for(DepartmentIdentifier dept : mDepartments){
            RealmQuery<Department> departmentQuery = realm.where(Department.class);
            departmentQuery.equalTo("id", dept.getIdentifier(), Case.SENSITIVE);
            currentDeptLocks.addAll(departmentQuery.findFirst().getLocks().stream().map(DataManager::departmentLockIdentifier).collect(Collectors.toList()));
        }
        return currentDeptLocks;
    }

    private static LockIdentifier personLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    /**
     * Fetch a list of locks that a person has permission to open.
     *
     * @param personId The id of the person to return locks for.
     * @return Returns a list of locks.
     */
    List<LockIdentifier> personLocks(String personId, Realm realm) {
        // A person who is unknown or has no locks gives an empty list; the count is logged either
        // way.
        ArrayList<LockIdentifier> currentDeptLocks = new ArrayList<>();

        Person person = getPerson(realm, personId);
        if(person != null) {
            RealmResults<LockInfo> departmentLocksFiltered = person.getLocks();
            if(departmentLocksFiltered != null && !departmentLocksFiltered.isEmpty()){
                currentDeptLocks.addAll(departmentLocksFiltered.stream().map(DataManager::personLockIdentifier).collect(Collectors.toList()));
            }
        }

        Timber.i("Asked for person locks for person id %s, got %s locks", personId, currentDeptLocks.size());

        return currentDeptLocks;
    }

    private static LockIdentifier tbdnLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    List<LockIdentifier> personLocksWithTbdn(String personId, Realm realm) {
        // Only the person's locks whose TBDN is not null; a new empty list for an unknown person.
        Person person = getPerson(realm, personId);
        if(person != null){
            RealmQuery<LockInfo> locksWithTbdn = person.getLocks().where();
            locksWithTbdn.isNotNull("TBDN");
            return locksWithTbdn.findAll().stream().map(DataManager::tbdnLockIdentifier).collect(Collectors.toList());
        }else{
            return new ArrayList<>();
        }
    }

    private static LockIdentifier personTbdnLockIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    // Same as the id-based overload but takes the Person itself, so the person must belong to a
    // realm that is open.
    static List<LockIdentifier> personLocksWithTbdn(Person person, Realm realm) {
        RealmQuery<LockInfo> clone = person.getLocks().where();
        clone.isNotNull("TBDN");
        return clone.findAll().stream().map(DataManager::personTbdnLockIdentifier).collect(Collectors.toList());
    }

    private static LockIdentifier lockWithoutMedIdentifier(LockInfo info) {
        return new LockIdentifier(info.getDeviceAddress(), info.getDeviceName());
    }

    private List<LockIdentifier> personalLocksWithoutMed(PersonIdentifier identifier, Realm realm) {
        // The person's locks with InstallationType 1 whose DeviceType is neither 8 nor 13. A
        // person who is unknown or has a null lock list gives an empty list and a warning.
        ArrayList<LockIdentifier> currentDeptLocks = new ArrayList<>();

        Person person = getPerson(realm, identifier.getIdentifier());
        if(person != null && person.getLocks() != null) {
            RealmQuery<LockInfo> keysWithoutMed = person.getLocks().where();
            keysWithoutMed.equalTo("InstallationType", 1);
            keysWithoutMed.notEqualTo("DeviceType", 8);
            keysWithoutMed.notEqualTo("DeviceType", 13);
            RealmResults<LockInfo> departmentLocksFiltered = keysWithoutMed.findAll();
            if(!departmentLocksFiltered.isEmpty()){
                currentDeptLocks.addAll(departmentLocksFiltered.stream().map(DataManager::lockWithoutMedIdentifier).collect(Collectors.toList()));
            }
        }else{
            Timber.w("Person with id %s is either invalid or has no locks!", identifier);
        }

        return currentDeptLocks;
    }

    //---------------------------------------
    // MULTI PERSON (PATIENTS) FUNCTIONS ALARM DEPARTMENTS SPECIFIC
    //---------------------------------------


    public List<PersonIdentifier> personList(String[] query, Sort[] sortByFilter, Realm realm){
        // Two scopes. With alarm departments active, it returns each person linked to any of them;
        // otherwise, the persons of the selected department. In both cases the given fields and
        // orders sort the result, so query and sortByFilter need the same length.
        if(fetchPersonsForAlarmDepartments()){
            RealmQuery<Person> personRealmQuery = realm.where(Person.class);
            String[] departmentIds = getAlarmDepartmentIds();
            personRealmQuery.in("departments.id", departmentIds);
            personRealmQuery.sort(query, sortByFilter);
            return personRealmQuery.findAll().stream().map(PersonIdentifier::new).collect(Collectors.toList());
        }else{
            RealmQuery<Department> departmentRealmQuery = realm.where(Department.class);
            departmentRealmQuery.equalTo("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
            RealmQuery<Person> personRealmQuery = departmentRealmQuery.findFirst().getPersons().where();
            personRealmQuery.sort(query, sortByFilter);
            return personRealmQuery.findAll().stream().map(PersonIdentifier::new).collect(Collectors.toList());
        }

    }

    // Identifiers of the visit's persons in list order; an empty list for an unknown visit.
    List<PersonIdentifier> personListForVisit(VisitIdentifier visitIdentifier, Realm realm){
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        if (visit == null) {
            Timber.w("Visit missing in realm:" + visitIdentifier);
            return Collections.emptyList();
        }

        return visit.getPersons().stream().map(PersonIdentifier::new).collect(Collectors.toList());
    }

    //----------------------
    // MULTI MODULE FUNCTIONS
    //----------------------

    static String[] newStringArray(int size) {
        // Array factory passed to Stream.toArray, for example when collecting department ids at
        // departmentsWithModule.
        return new String[size];
    }

    //----------------------
    // MULTI ALARM FUNCTIONS
    //----------------------

    RealmResults<Alarm> nonEmergencyAlarms(AlarmStatus[] filters, Realm realm){
        // Alarms in the given statuses with not() placed before the Priority 0 condition. They are
        // ordered by Priority ascending, then TimeReceived descending, the same order
        // getSortedAlarms uses.
        RealmQuery<Alarm> alarmQuery = realm.where(Alarm.class);
        alarmQuery.in("Status", enumToStringArray(filters));
        alarmQuery.not();
        alarmQuery.equalTo("Priority", 0);
        alarmQuery.sort(new String[]{"Priority", "TimeReceived"}, new Sort[]{Sort.ASCENDING, Sort.DESCENDING});
        return alarmQuery.findAll();
    }

    //----------------
    //  MESSAGE LISTS
    //----------------

    private static List<MessageRecord> messageRecords(Realm realm){
        // All messages as MessageRecords, newest SentDate first.
        RealmQuery<Message> messageRealmQuery = realm.where(Message.class);
        messageRealmQuery.sort("SentDate", Sort.DESCENDING);
        return messageRealmQuery.findAll().stream().map(MessageRecord::from).collect(Collectors.toList());
    }

    private static RealmResults<Note> notes(String personID, Realm realm){
        // Notes of one person, newest Time first, returned live.
        RealmQuery<Note> noteRealmQuery = realm.where(Note.class);
        noteRealmQuery.equalTo("personId", personID, Case.SENSITIVE);
        noteRealmQuery.sort("Time", Sort.DESCENDING);
        return noteRealmQuery.findAll();
    }

    //-------------------------------------------
    //      ALARM RECORD IDENTIFIER FUNCTIONS
    //-------------------------------------------

    private static AlarmForwardIdentifier forwardAlarmIdentifier(String alarmId, Realm realm){
        // Pairs the alarm id with the colleague it was forwarded to; null with a debug log when
        // there is no AlarmForward. forwardAlarmRecordIdentifier below has the same body and backs
        // getForwardAlarmRecord.
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.equalTo("AlarmId", alarmId, Case.SENSITIVE);
        AlarmForward forward = query.findFirst();
        if(forward != null){
            return new AlarmForwardIdentifier(alarmId, forward.getColleagueId());
        }
        Timber.d("Forwarded alarm with id " + alarmId + " not found.");
        return null;
    }

    public List<PersonIdentifier> inactives(Realm realm){
        // The selected department must exist; its inactives list is read without a null check.
        return getCurrentDepartment(realm).getInactives().stream().map(PersonIdentifier::new).collect(Collectors.toList());
    }

    private static AlarmForwardIdentifier forwardAlarmRecordIdentifier(String alarmId, Realm realm){
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.equalTo("AlarmId", alarmId, Case.SENSITIVE);
        AlarmForward forward = query.findFirst();
        if(forward != null){
            return new AlarmForwardIdentifier(alarmId, forward.getColleagueId());
        }
        Timber.d("Forwarded alarm with id " + alarmId + " not found.");
        return null;
    }

    private static FirmwareVersion firmwareVersion(String version, Realm realm){
        // getFirmwareVersion runs this on the app realm and passes its argument in as the version
        // string.
        RealmQuery<FirmwareVersion> query = realm.where(FirmwareVersion.class);
        query.equalTo("Version", version, Case.SENSITIVE);
        return query.findFirst();
    }

    private static List<DepartmentIdentifier> departmentsForPerson(PersonIdentifier identifier, Realm realm){
        // Departments whose persons list contains the person id, in realm order.
        RealmQuery<Department> departmentRealmQuery = realm.where(Department.class);
        departmentRealmQuery.equalTo("persons.ID", identifier.getIdentifier(), Case.SENSITIVE);
        return departmentRealmQuery.findAll().stream()
                .map(department -> new DepartmentIdentifier(department.getId(), department.getName()))
                .collect(Collectors.toList());
    }

    public static ArrayList<DepartmentIdentifier> departmentsWithModule(List<DepartmentIdentifier> departments, Module module, DepartmentIdentifier selectedDeptId, Realm realm){
        // Keeps the given departments that have the module. When the selected department is among
        // them it goes to the front through ArrayDeque.addFirst; the others follow in realm order.
        // Example: if the realm yields A, B, C, all with the module, and B is selected, the result
        // is B, A, C.
        ArrayDeque<DepartmentIdentifier> departmentIdentifiers = new ArrayDeque<>();
        String[] depts = departments.stream().map(DepartmentIdentifier::getIdentifier).toArray(DataManager::newStringArray);
        RealmQuery<Department> departmentQuery = realm.where(Department.class);
        departmentQuery.in("id", depts);
        departmentQuery.findAll().forEach(department -> addDepartmentWithModule(module, selectedDeptId, departmentIdentifiers, department));
        return new ArrayList<>(departmentIdentifiers);
    }

    private static void addDepartmentWithModule(Module module, DepartmentIdentifier selectedDeptId, ArrayDeque<DepartmentIdentifier> departmentIdentifiers, Department department) {
        // For the selected department the passed identifier object itself is stored, not a new one
        // built from the stored name.
        if(department.hasModule(module)){
            // The selected department is put first
            if(selectedDeptId != null && department.getId().equals(selectedDeptId.getIdentifier())){
                departmentIdentifiers.addFirst(selectedDeptId);
            }else {
                departmentIdentifiers.add(new DepartmentIdentifier(department.getId(), department.getName()));
            }
        }
    }

    static void addModuleIdentifiers(DepartmentIdentifier department, List<ModuleIdentifier> modules, Realm realm) {
        // Appends one ModuleIdentifier per stored module to the caller's list, or leaves it
        // unchanged with a warning for an unknown department. getModuleIdentifiers runs this
        // inside writeWithRealm although it only reads.
        RealmQuery<Department> query = realm.where(Department.class);
        query.equalTo("id", department.getIdentifier(), Case.SENSITIVE);
        Department realmDepartment = query.findFirst();

        if (realmDepartment != null) {
            for (RealmModule module : realmDepartment.getModules()) {
                modules.add(new ModuleIdentifier(module.getModule()));
            }
        } else {
            Timber.w("Attempting to get modules from department not found in realm: " + department);
        }
    }

    static String[] newLockRecordArray(int i) {
        return new String[i];
    }

    static String[] newKeyLockChainArray(int i) {
        return new String[i];
    }

    PerformerRelayIdentifier performerRelay(PersonIdentifier identifier, Realm realm){
        // Wraps the relay stored for the person, or returns null when there is none.
        PerformerRelay performerRelay = getPerformerRelayWithRealm(realm, identifier);
        if(performerRelay == null){
            return null;
        }

        return new PerformerRelayIdentifier(performerRelay);
    }

    /**
     * Removes an action from a visit
     * @param visitId the identifier of the visit
     * @param action the action to remove
     */
    private void removeOneActionFromVisit(@NonNull VisitIdentifier visitId, @NonNull final Action action, Realm realm) {

        // A missing visit is logged and nothing is deleted; otherwise removeAction unlinks the
        // action and deletes it.
        Visit visit = getVisitWithRealm(realm, visitId);
        if(visit == null) {
            Timber.e("Couldn't find visit in realm:" + visitId);
            return;
        }

        removeAction(visit, action);
    }

    // Applies removeAction to each listed action. They must all belong to this visit's realm.
    public void removeActionsFromVisit(@NonNull List<Action> actions, Visit visit, Realm realm) {
        for(Action action: actions) {
            removeAction(visit, action);
        }
    }

    public static void removeActionById(String actionId, Realm realm) {
        // Runs against the action-data realm through actionDataTransaction, not the session realm,
        // and matches ActionDataImpl by its mId field.
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.j("mId", actionId, Case.SENSITIVE);
        ActionDataImpl actionDataRealm = query.m();
        if (actionDataRealm != null) {
            actionDataRealm.deleteFromRealm();
        }
    }

    private void removeLock(@NonNull LockIdentifier id, Realm realm) {
        
        // Deletes the LockInfo row if one is found at the colon-stripped address; otherwise only a
        // warning is logged.
        LockInfo lockInfo = getLockInfo(realm, id.getDeviceAddress());
        if (lockInfo != null)
            lockInfo.deleteFromRealm();
        else
            Timber.w("Attempting to delete a lock which is not present in Realm: " +
                    id.getDeviceAddress());
    }

    private static void removeActivity(@NonNull Activity activity, Realm realm) {
        activity.deleteFromRealm();
    }

    void removeBackupVisit(@NonNull String visitId, Realm realm) {


        // Reads the backup through getDetachedVisit, which uses the session realm, not the realm
        // passed in; in the shared mode these are the same instance.
        DetachedVisit detachedVisit = getDetachedVisit(visitId);
        if (detachedVisit != null) {

            detachedVisit.deleteFromRealm();
        }
    }

    public static void removeLssWorkShift(LssWorkShift lssWorkShift, Realm realm) {
        lssWorkShift.deleteFromRealm();
    }

    static void removeLssShift(LssShift shift, Realm realm) {
        // isValid skips a shift that was already deleted, so a second removal of the same shift
        // does nothing.
        if (shift.isValid())
            shift.deleteFromRealm();
    }

    /** Clears the tag, also in its "000225"-suffixed form, from the RFID fields of the matching persons. */
    private static void removeRfidTag(@NonNull String personId, @NonNull String rfidTag, Realm realm) {

        // Each query pairs the ID condition on personId with a bracketed group of the bare and
        // suffixed tag. Persons found by the first query get RFID set to the empty string, and
        // those found by the second get RFIDSecond set to it. A person holding the tag in both
        // fields is cleared in both.
        RealmQuery<Person> query = realm.o0(Person.class);
        query.x("ID", personId, Case.SENSITIVE);
        query.a();
        query.j("RFID", rfidTag, Case.INSENSITIVE);
        query.y();
        query.j("RFID", rfidTag + "000225", Case.INSENSITIVE);
        query.f();
        RealmResults<Person> persons = query.k();
        RealmQuery<Person> q2 = realm.o0(Person.class);
        q2.x("ID", personId, Case.SENSITIVE);
        q2.a();
        q2.j("RFIDSecond", rfidTag, Case.INSENSITIVE);
        q2.y();
        q2.j("RFIDSecond", rfidTag + "000225", Case.INSENSITIVE);
        q2.f();
        RealmResults<Person> persons2 = q2.k();

        for (Person p : persons) {
            p.setRFID("");
        }
        for (Person p : persons2) {
            p.setRFIDSecond("");
        }
    }

    void removeRelay(@NonNull PersonIdentifier personId, Realm realm) {

        // The relay must exist for personId, since its attachment id is read at once. Its
        // Attachment row is deleted first if stored, then the relay itself.
        PerformerRelay performerRelay = getPerformerRelayWithRealm(realm, personId);
        Attachment attachment = getAttachmentWithRealm(realm, String.valueOf(performerRelay.getAttachmentId()));

        if (attachment != null) {
            attachment.deleteFromRealm();
        }
        performerRelay.deleteFromRealm();
    }

    private static void roleIdentifiers(DepartmentIdentifier depId, List<RoleIdentifier> roles, Realm realm) {
        // Appends one RoleIdentifier per stored role. An unknown department leaves the list
        // unchanged and logs a warning.
        RealmQuery<Department> query = realm.o0(Department.class);
        query.j("id", depId.getIdentifier(), Case.SENSITIVE);
        Department department = query.m();

        if (department == null) {
            Timber.w("Attempting to get roles from department not found in realm: " + depId);
            return;
        }

        for (RealmRole role : department.getRoles()) {
            roles.add(new RoleIdentifier(role.getRole()));
        }
    }

    List<PersonRecord> personsWithLocksSorted(@NonNull Realm realm) {

        // Persons of the selected department who are linked to a lock whose department id is also
        // the selected one, sorted by Name. Lock links to other departments do not count here,
        // unlike getPersonsWithLocks(boolean).
        RealmQuery<Person> resultsRealmQuery = getCurrentDepartment(realm)
                .getPersons()
                .l();

        resultsRealmQuery.j("Locks.department.id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);

        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }
    List<PersonRecord> personsWithLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {
        // Same condition as personsWithLocksSorted with caller-chosen sort fields and orders of
        // equal length. The next method returns the same results live instead of as PersonRecords.
        RealmQuery<Person> resultsRealmQuery = getCurrentDepartment(realm).getPersons().l();
        resultsRealmQuery.j("Locks.department.id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        resultsRealmQuery.sort(filterField, sortOrder);
        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }
    RealmResults<Person> realmPersonsWithLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {
        RealmQuery<Person> resultsRealmQuery = getCurrentDepartment(realm).getPersons().l();
        resultsRealmQuery.j("Locks.department.id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        resultsRealmQuery.sort(filterField, sortOrder);
        return resultsRealmQuery.k();
    }
    List<PersonRecord> personsWithoutLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        // Records of the persons from personsWithoutLocks, sorted by the given fields.
        RealmQuery<Person> resultsRealmQuery = personsWithoutLocks(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }
    RealmResults<Person> realmPersonsWithoutLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        // Live-results form of personsWithoutLocksFiltered, with the same query and sort.
        RealmQuery<Person> resultsRealmQuery = personsWithoutLocks(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k();
    }

    public Long personsWithoutLocksCount(@NonNull Realm realm) {

        // Counts the personsWithoutLocks query without loading rows.
        RealmQuery<Person> resultsRealmQuery = personsWithoutLocks(realm);
        return resultsRealmQuery.d();
    }

    private List<PersonRecord> personsWithGateSorted(@NonNull Realm realm) {
        
        // Records of the gate persons, sorted by Name.
        RealmQuery<Person> resultsRealmQuery = getPersonsWithGateQuery(realm);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);
        
        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }

    private List<PersonRecord> personsWithGateFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {
        
        // Gate persons with caller-chosen sort fields and orders, as records;
        // callGetPersonsWithGate forwards to this.
        RealmQuery<Person> resultsRealmQuery = getPersonsWithGateQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);
        
        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }
    RealmResults<Person> realmPersonsWithGateFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        // Live-results form of the gate query, used by getRealmPersonsWithGate.
        RealmQuery<Person> resultsRealmQuery = getPersonsWithGateQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k();
    }

    public Long personsWithGateCount(@NonNull Realm realm) {
        
        // Counts gate persons without loading rows.
        return getPersonsWithGateQuery(realm)
                .d();
    }

    public List<PersonRecord> personsWithBatteryWarningLocksSorted(@NonNull Realm realm) {

        // Battery-warning persons as records, sorted by Name; the live and filtered variants
        // follow.
        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);

        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }

    List<PersonRecord> personsWithBatteryWarningLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k().stream().map(PersonRecord::from).collect(Collectors.toList());
    }

    RealmResults<Person> realmPersonsWithBatteryWarningLocksSorted(@NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort("Name", Sort.ASCENDING);

        return resultsRealmQuery.k();
    }

    RealmResults<Person> realmPersonsWithBatteryWarningLocksFiltered(
            @NonNull String[] filterField, @NonNull Sort[] sortOrder, @NonNull Realm realm) {

        RealmQuery<Person> resultsRealmQuery = getPersonsWithBatteryWarningLocksQuery(realm);
        resultsRealmQuery.sort(filterField, sortOrder);

        return resultsRealmQuery.k();
    }

    Long personsWithBatteryWarningLocksCount(@NonNull Realm realm) {

        // Counts battery-warning persons without loading rows.
        return getPersonsWithBatteryWarningLocksQuery(realm)
                .d();
    }

    VisitRecord visitRecordWithRealm(@NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        // getVisitRecord also finds soft-deleted visits, and logs an error on a miss.
        return getVisitRecord(realm, visitId.getIdentifier());
    }
    
    Integer personTbdnLockCount(PersonIdentifier person, Realm realm) {
        // -1 when the person is unknown; otherwise the count from personTBDNLockCountWithRealm.
        RealmQuery<Person> query = realm.o0(Person.class);
        query.j("ID", person.getIdentifier(), Case.SENSITIVE);
        Person p = query.m();
        if (p != null) {
            return personTBDNLockCountWithRealm(p);
        }
        Timber.e("Person not present in Realm");
        return -1;
    }

    private static Boolean personHasCameraWithRealm(@NonNull PersonIdentifier personId, @NonNull Realm realm) {
        // False, with an error log, for an unknown person; otherwise the stored camera flag.
        RealmQuery<Person> query = realm.o0(Person.class);
        query.j("ID", personId.getIdentifier(), Case.SENSITIVE);
        Person person = query.m();
        if (person == null) {
            Timber.e("Can't find camera for person, person missing from realm:" + personId);
            return Boolean.FALSE;
        }
        return person.isHasCamera();
    }
    

    Date visitStartDateWithRealm(
            @NonNull final VisitIdentifier visitId, @NonNull final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        return visit != null ? visit.getStartDate() : null;
    }


    
    Date visitEndDateWithRealm(
            @NonNull final VisitIdentifier visitId, @NonNull final  Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);
        return visit != null ? visit.getEndDate() : null;
    }

    String visitExceptionId(
            @NonNull VisitIdentifier visitIdentifier, @NonNull  final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        return visit != null ? visit.getExceptionId() : null;
    }
    
    String visitExceptionReason(
            @NonNull VisitIdentifier visitIdentifier, @NonNull  final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        return visit != null ? visit.getExceptionReason() : null;
    }
    
    String visitDepartment(
            @NonNull VisitIdentifier visitIdentifier, @NonNull final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        return visit != null ? visit.getDepartment() : null ;
    }
    
    String visitCoworkerPhone(
            @NonNull VisitIdentifier visitIdentifier, @NonNull  Realm realm) {
        // An unknown visit, or one without a schedule visit or coworker, gives the empty string.
        // When a coworker exists, whatever getPhone returns is passed on.
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        String phone = "";
        if (visit != null) {
            ScheduleVisit scheduleVisit = visit.getScheduleVisit();
            if (scheduleVisit != null) {
                CoWorkerInfo coWorker = scheduleVisit.getCoWorker();
                if (coWorker != null) {
                    phone = coWorker.getPhone();
                } else {
                    Timber.i("Scheduled visit within visit does not have any coworker: " + visitIdentifier);
                }
            } else {
                Timber.i("Visit does not have any scheduled visit: " + visitIdentifier);
            }
        }

        return phone;
    }

    Boolean isVisitGrouped(@NonNull VisitIdentifier visitIdentifier, @NonNull Realm realm){
        // These visit predicates return false for an unknown visit rather than throwing;
        // isPersonInactiveForVisit is the exception.
        Visit visit = getVisitWithRealm(realm, visitIdentifier);

        return visit != null && visit.isGroupedVisit();
    }

    Boolean isVisitChangedWithRealm(@NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        // Needs both the visit and a backup made earlier by backupVisit, since
        // haveDifferentEditableInformation reads fields of both.
        Visit visit = getVisitWithRealm(realm, visitId);

        return haveDifferentEditableInformation(getDetachedVisit(visitId.getIdentifier()), visit);
    }
    
    Boolean isVisitStarted(
            @NonNull VisitIdentifier visitId, @NonNull  final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isVisitStarted();
    }
    
    private Boolean isVisitStopped(
            @NonNull VisitIdentifier visitId, @NonNull final Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isVisitStopped();
    }

    Boolean isVisitDone(
            @NonNull VisitIdentifier visitId, @NonNull final Realm realm){
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.isDone();
    }

    Boolean isVisitPlanned(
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

        Visit v = getVisitWithRealm(realm, idVisit);
        // Unlike the other visit predicates here, an unknown visit throws RuntimeException, so
        // callers must pass ids that exist.
        if(v == null) {
            Timber.e("Visit with id " + idVisit.getIdentifier() + " not present in realm");
            throw new RuntimeException("Visit with id " + idVisit.getIdentifier() + " not present in realm");
        }

        boolean retVal = false;
        if (v.isPlanned()) {
            // A planned visit needs its schedule visit, since isInactive is read from it without a
            // null check.
            retVal = v.getScheduleVisit().isInactive();
        }else{

            //Get carrying department in realm
            Department dep = getDepartment(realm, v.getDepartment());

            retVal =  isPersonInactiveInDepartmentWithRealm(realm, dep, idPerson);
        }


        return retVal;

    }

    private Boolean isPersonInactiveInDepartmentById(@NonNull DepartmentIdentifier idDepartment, @NonNull PersonIdentifier idPerson, Realm realm) {
        // An unknown department gives false; otherwise the check compares against the department's
        // inactives list.
        RealmQuery<Department> query = realm.o0(Department.class);
        query.j("id", idDepartment.getIdentifier(), Case.SENSITIVE);
        Department dep = query.m();
        if(dep == null) {
            return Boolean.FALSE;
        }

        return isPersonInactiveInDepartmentWithRealm(realm, dep, idPerson);
    }

    Boolean isVisitInactive(
            @NonNull VisitIdentifier visitId, @NonNull Realm realm) {
        // Only the schedule visit carries the inactive flag here, so a visit without one is never
        // inactive.
        Visit visit = getVisitWithRealm(realm, visitId);

        return visit != null && visit.getScheduleVisit() != null &&
                visit.getScheduleVisit().isInactive();
    }

    private static ScheduleVisitIdentifier upcomingVisitIdentifier(ScheduleVisit visit) {
        return new ScheduleVisitIdentifier(visit.getVisitID(), visit.getVisitName());
    }

    List<ScheduleVisitIdentifier> upcomingVisitsForPerson(@NonNull PersonIdentifier id, @NonNull Realm realm) {
        // Schedule visits that include the person and that filterStarted keeps, as identifiers
        // with visit id and name.
        RealmQuery<ScheduleVisit> query = realm.o0(ScheduleVisit.class);
        query.j("persons.ID", id.getIdentifier(), Case.SENSITIVE);
        return filterStarted(realm, query).stream().map(DataManager::upcomingVisitIdentifier).collect(Collectors.toList());
    }

    /** True once the visit's start time plus the given number of minutes has passed. */
    private static boolean isOverdue(int overdueInterval, ScheduleVisit sVisit) {
        Calendar plannedDeadline = Calendar.getInstance();
        plannedDeadline.setTime(sVisit.getStartDateTime());
        // Example: start 08:00 with overdueInterval 15 gives a deadline of 08:15. At 08:16 the
        // visit is overdue, but at exactly 08:15 it is not, because before() is strict. The
        // schedule visit's start time must not be null.
        plannedDeadline.add(Calendar.MINUTE, overdueInterval);
        return plannedDeadline.getTime().before(Calendar.getInstance().getTime());
    }

    List<AlarmRecord> revokedAlarmRecords(@NonNull AlarmStatus[] filterField, @NonNull String[] filterValues, @NonNull Realm realm) {
        // Starts from getSortedAlarms for the statuses, then applies v() before the ID condition
        // on filterValues. getRevokedAlarmRecords passes its string array in as those ID values.
        RealmQuery<Alarm> query = getSortedAlarms(realm, filterField).l();
        query.v();
        query.in("ID", filterValues);
        return query.k().stream().map(AlarmRecord::from).collect(Collectors.toList());
    }

    private Boolean hasRecommendedFirmwareForAce(@Nullable String recFw, Realm realm) {
        // True unless needsToDownloadFirmware reports a download. A null version, or no current
        // department, therefore counts as having the firmware.
        return !needsToDownloadFirmware(getAceLocksQuery(realm), recFw);
    }

    private String recommendedAceFirmwareVersion(@NonNull Realm realm) {
        // Recommended version of the first lock in the getAceLocksQuery selection, or null when
        // there is no current department.
        RealmQuery<LockInfo> realmQuery = getAceLocksQuery(realm);
        return realmQuery != null ? getRecommendedFirmwareVersion(realmQuery) : null;
    }

    Boolean hasRecommendedFirmwareForBt(@Nullable String recFw, Realm realm) {
        // Bluetooth counterpart of hasRecommendedFirmwareForAce, built on getBtLocksQuery.
        return !needsToDownloadFirmware(getBtLocksQuery(realm), recFw);
    }

    public String recommendedBtFirmwareVersion(@NonNull Realm realm) {
        // Recommended version of the first lock in the getBtLocksQuery selection.
        RealmQuery<LockInfo> realmQuery = getBtLocksQuery(realm);
        return realmQuery != null ? getRecommendedFirmwareVersion(realmQuery) : null;
    }

    public static List<Parameter> tesListByType(String type, @NonNull Realm realm) {
        // Parameters of one type after the z("text") step, copied into a new list. The Parameter
        // objects in it are still the realm's own, so they are only usable while that realm is
        // open.
        RealmQuery<Parameter> query = realm.o0(Parameter.class);
        query.j("type", type, Case.SENSITIVE);
        query.z("text");
        return query.k().stream().collect(Collectors.toList());
    }

    private static List<Parameter> tesListByTypeAndId(String type, String sysid, @NonNull Realm realm) {
        // Like tesListByType plus an id condition compared case-insensitively; callGetTesList
        // forwards to it.
        RealmQuery<Parameter> query = realm.o0(Parameter.class);
        query.j("type", type, Case.SENSITIVE);
        query.x("id", sysid, Case.INSENSITIVE);
        query.z("text");
        return query.k().stream().collect(Collectors.toList());
    }

    public static VisitIdentifier visitIdentifierById(String id, @NonNull Realm realm) {
        // Finds the visit even if soft-deleted; null with an error log when the id is unknown.
        RealmQuery<Visit> realmQuery = realm.o0(Visit.class);
        realmQuery.j("ID", id, Case.SENSITIVE);
        Visit retVal = realmQuery.m();
        if (retVal == null) {
            Timber.e("Visit with id " + id + " not present in realm");
            return null;
        }
        return new VisitIdentifier(retVal.getID());
    }

    public static List<ScheduleVisitRecord> scheduleVisitRecordsForVisitIds(@NonNull List<ScheduleVisitIdentifier> identifiers, @NonNull Realm realm) {
        // Records for the schedule visits whose VisitID is among the identifiers. Unknown ids are
        // simply absent, and the order follows realm results, not the input list.
        String[] ids = identifiers.stream().map(ScheduleVisitIdentifier::getIdentifier).toArray(DataManager::newStringArray);
        RealmQuery<ScheduleVisit> query = realm.o0(ScheduleVisit.class);
        query.in("VisitID", ids);
        return query.k().stream().map(ScheduleVisitRecord::from).collect(Collectors.toList());
    }
    public static void lambda$removeUnseenEmergencyAlarm$220(String deviceAlarmId, Realm realm) {
        // Applies b() to every UnseenEmergencyAlarm with this Id, as clearUnseenEmergencyAlarms
        // does to all of them.
        RealmQuery<UnseenEmergencyAlarm> query = realm.o0(UnseenEmergencyAlarm.class);
        query.j("Id", deviceAlarmId, Case.SENSITIVE);
        query.k().b();
    }
    
    public static void _lambda$restoreActionFromException$164(Action action, Realm realm) {
        // Marks the action done again and blanks both exception fields with empty strings rather
        // than null. _lambda$setActionException$163 does the reverse.
        action.setDone(true);
        action.setExceptionID("");
        action.setExceptionText("");
    }
    
    void _lambda$restoreVisitFromBackup$197(VisitIdentifier visitIdentifier, Realm realm) {
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        if (visit == null) {
            Timber.e("Couldn't restore visit from backup: Visit did not exist in Realm:" + visitIdentifier);
            return;
        }
        
        // The backup is found through the session realm; without one the method returns quietly.
        DetachedVisit detachedVisit = getDetachedVisit(visit.getID());
        if (detachedVisit == null) return;
        
        // A new Visit is built from the result of realm.Q on the backup and stored with Y. The
        // backup row is then deleted, so one backup can be restored only once.
        DetachedVisit managedDetachedVisit = realm.Q(detachedVisit);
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
    
    public static void _lambda$saveActivityType$115(Activity activity, String activityId, String type, Realm realm) {
        activity.setName(activityId);
        activity.setActivityType(type);
    }
    
    private void _lambda$saveAlarmAcknowledge$47(AlarmIdentifier identifier, Date timeAcknowledged, AlarmSource source, Realm realm) {
        // Stores the time and the source's toString as the acknowledge verification. An unknown
        // alarm is only logged.
        Alarm alarm = getAlarmWithRealm(realm, identifier.getIdentifier());
        if (alarm != null) {
            alarm.setTimeAcknowledged(timeAcknowledged);
            alarm.setAcknowledgeVerification(source.toString());
        } else {
            Timber.e("Alarm missing in realm: " + identifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveAlarmActions$96(Alarm alarm, List actions, Realm realm) {
        // Appends to the alarm's list rather than replacing it, so saving the same actions twice
        // lists them twice.
        alarm.getActions().addAll(actions);
    }
    
    private void _lambda$saveAlarmGeoPosition$53(AlarmIdentifier alarmIdentifier, String latitude, String longitude, Realm realm) {
        // Sets latitude and longitude together on one alarm found by id; an unknown alarm is
        // logged.
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setGeoCoordinates(latitude, longitude);
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveAlarmIndoorPosition$54(Alarm alarm, String indoorPositionName, Realm realm) {
        alarm.setIndoorPositionName(indoorPositionName);
    }
    
    public void _lambda$saveAlarmPresenceTime$46(AlarmIdentifier identifier, Date timePresence, AlarmSource source, Realm realm) {
        // Stores the presence time and the source's toString as presence verification; an unknown
        // alarm is logged.
        Alarm alarm = getAlarmWithRealm(realm, identifier.getIdentifier());
        if (alarm != null) {
            alarm.setTimePresence(timePresence);
            alarm.setPresenceVerification(source.toString());
        } else {
            Timber.e("Alarm missing in realm: " + identifier.getIdentifier());
        }
    }
    
    private static void lambda$saveAlarmReason$181(AlarmIdentifier alarmIdentifier, String reason, Realm realm) {
        // Unknown alarms are skipped silently here, unlike the getAlarmWithRealm-based setters,
        // which log an error.
        RealmQuery<Alarm> query = realm.o0(Alarm.class);
        query.j("ID", alarmIdentifier.getIdentifier(), Case.SENSITIVE);
        
        Alarm alarm = query.m();
        if (alarm != null) alarm.setReasonId(reason);
    }
    
    private static void lambda$saveAlarmReasonName$180(AlarmIdentifier alarmIdentifier, String reasonName, Realm realm) {
        RealmQuery<Alarm> query = realm.o0(Alarm.class);
        query.j("ID", alarmIdentifier.getIdentifier(), Case.SENSITIVE);
        Alarm alarm = query.m();
        if (alarm != null) alarm.setReasonName(reasonName);
    }
    
    public void _lambda$saveAlarmResponsePerson$49(AlarmIdentifier alarmIdentifier, String responsePerson, Realm realm) {
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setResponsePerson(responsePerson);
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveAlarmSound$160(AlarmSound alarmSound, boolean sound, boolean silentHoursEnabled, boolean vibration, Realm realm) {
        alarmSound.setSound(sound);
        alarmSound.setSilentHoursEnabled(silentHoursEnabled);
        alarmSound.setVibration(vibration);
    }
    
    private static void _lambda$saveAlarmSoundSignal$169(AlarmSound alarmSound, String newSound, String newUri, Realm realm) {
        // Stores the sound's display name and its URI together, so the two stay consistent.
        alarmSound.setSoundName(newSound);
        alarmSound.setUri(newUri);
    }
    
    private void _lambda$saveAlarmState$45(AlarmIdentifier alarmIdentifier, AlarmState alarmState, Realm r) {
        Alarm alarm = getAlarmWithRealm(r, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setState(alarmState);
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private void _lambda$saveAlarmStatus$44(AlarmIdentifier alarmIdentifier, AlarmStatus alarmStatus, Realm r) {
        Alarm alarm = getAlarmWithRealm(r, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setStatus(alarmStatus);
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveChatHistory$206(ChatMessage chatMessage, Realm realm) {
        realm.Y(chatMessage);
    }
    
    private static void lambda$saveDepartment$148(Department department, Realm realm) {
    
        // A department not yet stored is written whole with Y. An existing one only gets its
        // modules, roles and name replaced, so its other fields, such as the persons and inactives
        // lists, stay as they were.
        RealmQuery<Department> query = realm.o0(Department.class);
        query.j("id", department.getId(), Case.SENSITIVE);
        Department managedDepartment = query.m();
        
        if (managedDepartment == null) {
            realm.Y(department);
        } else {
            managedDepartment.getModules().clear();
            managedDepartment.getModules().addAll(department.getModules());
            
            managedDepartment.getRoles().clear();
            managedDepartment.getRoles().addAll(department.getRoles());
            
            managedDepartment.setName(department.getName());
        }
    }
    
    private static boolean _lambda$saveGeoPositionByAlarmCode$50(String alarmCode, Alarm alarm) {
        return alarmCode.equals(alarm.getCode());
    }
    
    private static void _lambda$saveGeoPositionByAlarmCode$51(String latitude, String longitude, Alarm alarm) {
        alarm.setGeoCoordinates(latitude, longitude);
    }
    
    private void _lambda$saveGeoPositionByAlarmCode$52(String alarmCode, String latitude, String longitude, Realm r) {
        
        // Matches the code exactly, without trimming and unlike findAlarm, among Monitored and
        // Assigned alarms. Every match gets the same coordinates, and no match is logged as an
        // error.
        List<Alarm> alarms = getSortedAlarms(r, AlarmStatus.Monitored, AlarmStatus.Assigned).stream()
                .filter(alarm -> _lambda$saveGeoPositionByAlarmCode$50(alarmCode, alarm))
                .collect(Collectors.toList());
        
        if (!alarms.isEmpty()) {
            alarms.forEach(alarm -> _lambda$saveGeoPositionByAlarmCode$51(latitude, longitude, alarm));
        } else {
            Timber.e("No alarms found in realm for alarm code: " + alarmCode);
        }
    }
    
    void _lambda$saveIndoorPositionUpdated$55(AlarmIdentifier alarmIdentifier, Realm realm) {
        // Flags the alarm's indoor position as updated; an unknown alarm is logged.
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setIndoorPositionUpdated();
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    static void _lambda$saveLockDescription$168(LockInfo lockInfo, String newDescription, Realm realm) {
        lockInfo.setDescription(newDescription);
    }
    
    private void _lambda$saveLockHistory$111(String deviceAddress, PersonIdentifier identifier, short rssi, short batteryLevel, ErrorCode errorCode, Short action, Realm realm) {
        // Records one LockHistory entry for a lock found at the colon-stripped address. The person
        // is optional and stays null when the identifier is null or unknown. An unknown lock
        // writes nothing and logs a warning.
        LockInfo lockInfo = getLockInfo(realm, deviceAddress);
        if (lockInfo == null) {
            Timber.w("Attempting to save lock history for lock not in realm: " + deviceAddress);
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
    
    private static void _lambda$saveLssShift$184(LssShift lssShift, String typeId, String type, Date from, Date to, Realm realm) {
        // Sets type id, type and both ends of the shift in one transaction, so they change
        // together.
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
    
    static void _lambda$saveLssWorkShiftDone$173(LssWorkShift lssWorkShift, boolean done, Realm realm) {
        lssWorkShift.setDone(done);
    }
    
    public static void _lambda$saveLssWorkShiftStart$171(LssWorkShift lssWorkShift, Date startTime, AlarmSource source, Realm realm) {
        lssWorkShift.setStart(startTime);
        lssWorkShift.setStartVerification(source.toString());
    }
    
    private static void _lambda$saveLssWorkShiftStop$172(LssWorkShift lssWorkShift, Date stopTime, AlarmSource source, Realm realm) {
        lssWorkShift.setStop(stopTime);
        lssWorkShift.setStopVerification(source.toString());
    }
    
    public static void _lambda$saveMessageRead$122(Message message, boolean readStatus, Realm realm) {
        message.setRead(readStatus);
    }
    
    static void lambda$saveMessageRead$245(MessageIdentifier messageIdentifier, Realm realm) {
        // Marks the message read by id and logs an error when it is unknown. The public
        // saveMessageRead(MessageIdentifier) repeats this logic without the log.
        RealmQuery<Message> query = realm.o0(Message.class);
        query.j("id", messageIdentifier.getIdentifier(), Case.SENSITIVE);
        Message managedMessage = query.m();
        if (managedMessage == null) {
            Timber.e("Couldn't find message in database: " + messageIdentifier);
        } else {
            managedMessage.setRead(true);
        }
    }
    
    private static void lambda$saveNewLock$63(LockInfo lockInfo, Person person, Realm r) {
        // Writes the given lock with Y and continues with the returned object. The person is added
        // only when not already in the lock's persons list, so saving the same pair twice does not
        // duplicate the link.
        LockInfo managedLock = r.Y(lockInfo);
        // For installation type 1, drop the persons that already have this lock in their lock list
        if (managedLock.getInstallationType() == LockDto.INSTALLATION_TYPE_PERSONAL_LOCK) {
        
            RealmQuery<Person> personQuery = r.o0(Person.class);
            personQuery.j("Locks.DeviceAddress", managedLock.getDeviceAddress(), Case.SENSITIVE);
            RealmResults<Person> persons = personQuery.k();
            for (int i = 0; i < persons.size(); i++) {
                Person personInLock = persons.get(i);
                managedLock.getPersons().remove(personInLock);
            }
        
        }
        if (!managedLock.getPersons().contains(person)) {
            managedLock.getPersons().add(person);
        }
    }
    
    void _lambda$saveNewLock$64(PersonRecord personRecord,
                                        LockRecord lockRecord,
                                        AtomicReference<LockInfo> savedLockInfoWrapper,
                                        Realm realm) {
        // The lock is found by the record's exact DeviceAddress, or otherwise taken from realm.b0
        // with that address. Its fields are then overwritten from the record.
        Person person = getPerson(realm, personRecord.personIdentifier().getIdentifier());
        LockInfo personLockInfo = realm.o0(LockInfo.class).j("DeviceAddress", lockRecord.deviceAddress(), Case.SENSITIVE).m();
        if (personLockInfo == null) {
            personLockInfo = realm.b0(LockInfo.class, lockRecord.deviceAddress());
        }
        personLockInfo.setSerialNumber(lockRecord.serialNumber());
        personLockInfo.setDeviceName(lockRecord.getDeviceName());
        personLockInfo.setDeviceType(lockRecord.deviceType());
        personLockInfo.setDescription(lockRecord.description());
        personLockInfo.setLocation(lockRecord.location());
        personLockInfo.setBattStatus(lockRecord.battStatus());
        personLockInfo.setBattLevel(lockRecord.battLevel());
        personLockInfo.setInstallationType(lockRecord.installationType());
        personLockInfo.setInstalledFirmwareVersion(lockRecord.installedFirmwareVersion());
        // Resetting the list means the saved lock ends up linked to the person passed in, and
        // earlier links from other persons are dropped.
        personLockInfo.setPersons(new RealmList<>());
    
    
        // For installation type 1, drop the persons that already have this lock in their lock list
        if (personLockInfo.getInstallationType() == LockDto.INSTALLATION_TYPE_PERSONAL_LOCK) {
        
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
        if (!personLockInfo.getPersons().contains(person)) {
            personLockInfo.getPersons().add(person);
        }
    
        // The object returned by Y goes out through savedLockInfoWrapper, so saveNewLock can build
        // the LockIdentifier after the transaction.
        LockInfo savedLockInfo = realm.Y(personLockInfo);
        savedLockInfoWrapper.set(savedLockInfo);
    }
    
    void _lambda$saveOutdoorPositionUpdated$56(AlarmIdentifier alarmIdentifier, Realm realm) {
        // Flags the alarm's outdoor position as updated; an unknown alarm is logged.
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setOutdoorPositionUpdated();
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$saveSilentHours$161(AlarmSound alarmSound, Date from, Date to, Realm realm) {
        // Stores both silent-hour bounds in one transaction.
        alarmSound.setStartOff(from);
        alarmSound.setEndOff(to);
    }
    
    private static void _lambda$saveVisit$42(Visit visit, List actions, Realm realm) {
        // Appends what realm.W(actions) returns, so the visit's list holds those objects rather
        // than the passed ones.
        visit.getActions().addAll(realm.W(actions));
    }
    
    private void _lambda$saveVisitDone$58(VisitIdentifier visitIdentifier, Realm realm) {
        // Sets only the Done flag; saveVisitEnd also sets end date, verification and status. The
        // visit must exist.
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        visit.setDone(true);
    }
    
    void _lambda$saveVisitEnd$41(VisitIdentifier identifier, Date endTime, AlarmSource source, Realm r) {
        // Sets end date, end verification from the source, status Done and the Done flag together.
        // An unknown visit is skipped silently.
        Visit visit = getVisitWithRealm(r, identifier);
        if (visit != null) {
        
            visit.setEndDate(endTime);
            visit.setEndVerification(source.toString());
            visit.setStatus(VisitStatusType.Done);
            visit.setDone(true);
        
        }
    }
    
    private void _lambda$saveVisitException$113(VisitIdentifier identifier, Parameter parameter, Realm r) {
        
        // Marks the visit Skipped with end date now and end verification "None", records the
        // exception id and text, and clears Done on every action that was done. Example: a visit
        // with three actions, two of them done, ends with none done. The visit must exist.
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
        // Renames the visit, soft-deleted or not; an unknown id logs a warning.
        RealmQuery<Visit> query = realm.o0(Visit.class);
        query.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit byId = query.m();
        if (byId == null) {
            Timber.w("Trying to set name on visit not present in Realm: " + identifier);
            return;
        }
        byId.setName(visitName);
    }
    
    static String[] _lambda$saveVisitPersons$119(int size) {
        return new String[size];
    }
    
    private static void lambda$saveVisitPersons$120(VisitIdentifier visitIdentifier, List persons, Realm realm) {
        
        // Replaces the visit's persons: the list is cleared, then refilled with each Person whose
        // ID is among the identifiers. Ids not in the realm are dropped, and the new order follows
        // realm results rather than the input list.
        RealmQuery<Visit> visitQuery = realm.o0(Visit.class);
        visitQuery.j("ID", visitIdentifier.getIdentifier(), Case.SENSITIVE);
        
        Visit visit = visitQuery.m();
        
        if (visit == null) {
            Timber.e("Tried to save persons to a visit not found in realm: " + visitIdentifier);
            return;
        }
        
        visit.getPersons().clear();
        
        AbstractCollection<Person> personList = visit.getPersons();
        
        RealmQuery<Person> personQuery = realm.o0(Person.class);
        personQuery.o("ID", (String[]) persons.stream().map(person -> ((PersonIdentifier) person).getIdentifier()).toArray(DataManager::_lambda$saveVisitPersons$119));
        personList.addAll(personQuery.k());
    }
    
    private static void lambda$saveVisitStart$40(VisitIdentifier identifier, Date startTime, AlarmSource source, Realm realm) {
        // Sets start date, start verification from the source and status Started. Unlike
        // saveVisitEnd it leaves the Done flag untouched, and an unknown visit is skipped.
        RealmQuery<Visit> visitRealmQuery = realm.o0(Visit.class);
        visitRealmQuery.j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit visit = visitRealmQuery.m();
        
        if (visit != null) {
        
            visit.setStartDate(startTime);
            visit.setStartVerification(source.toString());
            visit.setStatus(VisitStatusType.Started);
        
        }
    }
    
    private void _lambda$saveVisitTime$199(VisitIdentifier visitIdentifier, Date start, Date stop, Realm realm) {
        // Overwrites both times without changing status; the visit must exist.
        Visit visit = getVisitWithRealm(realm, visitIdentifier);
        visit.setStartDate(start);
        visit.setEndDate(stop);
    }
    
    private static void _lambda$saveWorkShiftStopDate$112(se.dravavia.tesapp.data.models.WorkShift workShift, Date stopDate, Realm r) {
        workShift.setStopDate(stopDate);
    }
    
    void _lambda$seenAllFrom$207(String personnelId, Realm realm) {
        
        // Marks every message of the chat with personnelId as seen, then resets that sender's
        // ChatMessageUnseen count to 0 if a row exists. The messages are read through
        // getChatMessageRealmQuery, which uses the session realm, not the realm passed in.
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
    
    private static void _lambda$setActionException$163(Action action, Parameter parameter, Realm realm) {
        // Marks the action not done and records the exception id and text;
        // restoreActionFromException undoes this.
        action.setDone(false);
        action.setExceptionID(parameter.getId());
        action.setExceptionText(parameter.getText());
    }
    
    static void _lambda$setActionManualSelection$165(Action action, boolean manuallySelected, Realm realm) {
        action.setManualSelection(manuallySelected);
    }
    
    static void _lambda$setActionTime$133(Action action, int time, Realm r) {
        action.setTime(time);
    }
    
    private void _lambda$setAlarmSwiped$48(AlarmIdentifier alarmIdentifier, boolean swiped, Realm realm) {
        // Sets the swiped flag on one alarm; an unknown alarm is logged.
        Alarm alarm = getAlarmWithRealm(realm, alarmIdentifier.getIdentifier());
        if (alarm != null) {
            alarm.setSwiped(swiped);
        } else {
            Timber.e("Alarm missing in realm: " + alarmIdentifier.getIdentifier());
        }
    }
    
    private static void _lambda$setAlarmVolume$162(AlarmSound alarmSound, int newVolume, Realm realm) {
        alarmSound.setVolume(newVolume);
    }
    
    public static DepartmentIdentifier lambda$setDepartment$1(String departmentId, Realm realm) {

        // Builds the identifier from the requested id and the stored name. It returns null for an
        // unknown id, which setDepartment stores into selectedDepartmentId and reports as false.
        RealmQuery<Department> departmentRealmQuery = realm.o0(Department.class);
        departmentRealmQuery.j("id", departmentId, Case.SENSITIVE);
        
        Department department = departmentRealmQuery.m();
        if (department != null) {
        
            String name = department.getName();
            Timber.i("Changing department to " + departmentId);
        
            return new DepartmentIdentifier(departmentId, name);
        
        } else {
            Timber.w("Department '" + departmentId + "' not found in realm");
            return null;
        }
    }

    private static void setDepartmentAndAction(final Visit visit, final ScheduleVisit s, Realm r) {

        // Copies the schedule's department, then creates one Action per ScheduledService through
        // realm.S and appends each. Calling this twice appends a second set, which is why
        // assureVisitExists checks for an empty action list when reviving.
        visit.setDepartment(s.getDepartmentId());

        for (ScheduledService scheduledService : s.getScheduledServiceList()) {
            visit.getActions().add(r.S(new Action(scheduledService)));
        }
    }

    static void setDeviceAddress(final LockInfo lockInfo, final String address, Realm r) { lockInfo.setDeviceAddress(address); }
    public void setDeviceAddress(final LockIdentifier lock, final String address, Realm r) {
        // Looks the lock up by its current address and stores the new one. Later lookups must then
        // use the new address.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setDeviceAddress(address);
        } else {
            Timber.w("Attempting to set device address on lock which is not present in Realm: " + lock.getDeviceAddress());
        }
    }

    void setInstallationType(final LockIdentifier lock, final int newInstallationType, Realm r) {

        // Sets the installation type on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if ( lockInfo != null ) {
            lockInfo.setInstallationType(newInstallationType);
        } else {
            Timber.w("Attempting to set installation type for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    static void setInstalledFirmwareVersion(LockInfo lockInfo, String firmwareVersion, Realm r) { lockInfo.setInstalledFirmwareVersion(firmwareVersion); }
    private void setInstalledFirmwareVersion(LockIdentifier lock, AtomicReference<String> oldVersion, String firmwareVersion, Realm r) {
        // Reports the previous version through oldVersion so the public wrapper can tell whether
        // anything changed. oldVersion stays null when the lock is unknown.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            String oldFirmwareVersion = lockInfo.getInstalledFirmwareVersion();
            oldVersion.set(oldFirmwareVersion);
            lockInfo.setInstalledFirmwareVersion(firmwareVersion);
        } else {
            Timber.w("Attempting to set firmware version on lock which is not present in Realm: " + lock.getDeviceAddress());
        }
    }

    static void setLockBattLevel(final LockInfo lock, final int battLevel, Realm r) { lock.setBattLevel(battLevel); }
    private void setLockBattLevel(final LockIdentifier lock, final int battLevel, Realm r) {
        // Sets the battery level on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());
        if (lockInfo != null) {
            lockInfo.setBattLevel(battLevel);
        } else {
            Timber.w("Attempting to set battery level for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockBattStatus(final LockInfo lock, final LockDto.BatteryStatus battStatus, Realm r) { lock.setBattStatus(battStatus); }
    public void setLockBattStatus(final LockIdentifier lock, final LockDto.BatteryStatus battStatus, Realm r) {

        // Sets the battery status on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setBattStatus(battStatus);
        } else {
            Timber.w("Attempting to set battery status for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private void setLockDescription(final LockIdentifier lock, final String description, Realm r) {

        // Sets the description on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setDescription(description);
        } else {
            Timber.w("Attempting to set description for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockDeviceName(final LockInfo lockInfo, final String deviceName, Realm r) { lockInfo.setDeviceName(deviceName); }
    private void setLockDeviceName(final LockIdentifier lock, final String deviceName, Realm r) {

        // Sets the device name on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setDeviceName(deviceName);
        } else {
            Timber.w("Attempting to set serial number for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    static void setLockDeviceType(final LockInfo lockInfo, final int deviceType, Realm r) { lockInfo.setDeviceType(deviceType); }
    private void setLockDeviceType(final LockIdentifier lock, final int deviceType, Realm r) {

        // Sets the device type on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());
        if (lockInfo != null) {
            lockInfo.setDeviceType(deviceType);
        } else {
            Timber.w("Attempting to set device type for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setLockInstallationType(final LockInfo lockInfo, final int installationType, Realm r) { lockInfo.setInstallationType(installationType); }
    private static void setLockSerialNumber(final LockInfo lockInfo, final String serialNumber, Realm r) { lockInfo.setSerialNumber(serialNumber); }

    private void setLockSerialNumber(final LockIdentifier lock, final String serialNumber, Realm r) {

        // Sets the serial number on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());
        if  (lockInfo != null) {
            lockInfo.setSerialNumber(serialNumber);
        } else {
            Timber.w("Attempting to set serial number for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    static void setLssTimeChanged(final LssWorkShift workShift, final boolean timeChanged, Realm r) { workShift.setTimeChanged(timeChanged); }
    private static void setOnGoingInstallation(final LockInfo lockInfo, final boolean onGoingInstallation, Realm r) { lockInfo.setOnGoingInstallation(onGoingInstallation); }

    private void setOnGoingInstallation(final LockIdentifier lock, final boolean onGoingInstallation, Realm r) {

        // Sets the ongoing-installation flag on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setOnGoingInstallation(onGoingInstallation);
        } else {
            Timber.w("Attempting to set onGoingInstallation for lock not in realm: " + lock.getDeviceAddress());
        }
    }

    private static void setPresenceStopState(final Presence presence, final Date stopTime, final String stopVerification, final String stopReason, Realm r) {
        // Sets PresenceState 1 together with stop time, verification and reason.
        // getPresenceHistory selects state 1 and getPresenceList state 0, so this moves the
        // presence from the second list into the first.
        presence.setPresenceState(1);
        presence.setStopTime(stopTime);
        presence.setStopVerfication(stopVerification);
        presence.setReason(stopReason);
    }

    private static void setRFIDTag(Person person, String RFID, Realm r) { person.setRFID(RFID); }
    static void setRecommendedFirmwareVersion(LockInfo lockInfo, String firmwareVersion, Realm r) { lockInfo.setRecommendedFirmwareVersion(firmwareVersion); }

    private void setRecommendedFirmwareVersion(LockIdentifier lock, String firmwareVersion, Realm r) {
        // Sets the recommended firmware on a known lock; an unknown lock is logged.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        if (lockInfo != null) {
            lockInfo.setRecommendedFirmwareVersion(firmwareVersion);
        } else {
            Timber.w("Attempting to set firmware version on lock which is not present in Realm: " + lock.getDeviceAddress());
        }
    }

    private static void setSecondaryRFIDTag(Person person, String RFID, Realm r) { person.setRFIDSecond(RFID); }
    public static void setTimeChanged(final Visit visit, final boolean timeChanged, Realm r) { visit.setTimeChanged(timeChanged); }

    void softRemoveVisit(VisitIdentifier visitId, Realm r) {

        // The visit must exist, since setSoftDeleted is called on the lookup result directly.
        Visit v = getVisitWithRealm(r, visitId);
        v.setSoftDeleted();
    }

    private static void storeAlarmForward(AlarmForward alarmForward, Realm r) {
        // Upserts the forward record with Y; deleteForwardedAlarm removes it again by alarm id.
        r.Y(alarmForward);
    }

    private static void updateAlarmStatus(AlarmIdentifier alarm, AlarmStatus status, String who, Realm r) {

        // Sets status and response person together on a known alarm. Unknown alarms are skipped
        // silently.
        RealmQuery<Alarm> query = r.o0(Alarm.class);
        query.j("ID", alarm.getIdentifier(), Case.SENSITIVE);
        Alarm alarmInRealm = query.m();
        if (alarmInRealm != null) {
            alarmInRealm.setStatus(status);
            alarmInRealm.setResponsePerson(who);
        }
    }

    public static void updatePeripheral(Peripheral peripheral, boolean isConnected, Realm r) { peripheral.setActivated(isConnected); }
    private static void updatePresenceState(Presence presence, int newPresenceState, Realm r) { presence.setPresenceState(newPresenceState); }

    private static void updateVisitException(VisitIdentifier visitId, Parameter exception, Realm r) {

        // Changes only exception id and reason; unlike saveVisitException it leaves status, end
        // date and actions alone.
        RealmQuery<Visit> query = r.o0(Visit.class);
        query.j("ID", visitId.getIdentifier(), Case.SENSITIVE);
        Visit visit = query.m();
        if (visit == null) {
            Timber.e("Couldn't find visit with ID: " + visitId);
        } else {
            visit.setExceptionId(exception.getId());
            visit.setExceptionReason(exception.getText());
        }
    }

    String upgradeLockAddress(LockIdentifier lock, Realm r){
        // Returns the lock's address when both formatted versions exist and
        // DateUtil.compareVersions of installed against recommended returns 1; otherwise null. The
        // lock must exist.
        LockInfo lockInfo = getLockInfo(r, lock.getDeviceAddress());

        String installed = lockInfo.getFormattedVersion(lockInfo.getInstalledFirmwareVersion());
        String recommended = lockInfo.getFormattedVersion(lockInfo.getRecommendedFirmwareVersion());

        return (installed != null && recommended != null && DateUtil.compareVersions(installed, recommended) == 1) ? lockInfo.getDeviceAddress() : null;
    }

    private Boolean visitHasScheduleVisit(VisitIdentifier visitId, Realm r){
        // The visit must exist, since its schedule visit is read without a null check.
        return getVisitWithRealm(r, visitId).getScheduleVisit() != null;
    }

    // Static delegates to the transaction bodies of this class.
    public static List callGetActionsForVisit(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.getActionsForVisit(visitId, r);
    }

    public static void callSaveActivityStop(Activity activity, Date stopTime, Realm r) {
        _lambda$saveActivityStop$117(activity, stopTime, r);
    }

    public static void callSaveLssWorkShiftStop(LssWorkShift workShift, Date stopTime, AlarmSource registrationInfo, Realm r) {
        _lambda$saveLssWorkShiftStop$172(workShift, stopTime, registrationInfo, r);
    }

    public static void callSaveAlarmReasonName(AlarmIdentifier alarm, String reasonName, Realm r) {
        lambda$saveAlarmReasonName$180(alarm, reasonName, r);
    }

    public static LockIdentifier callGetLock(DataManager manager, String deviceAddress, Realm r) {
        return manager.lock(deviceAddress, r);
    }

    public static List callGetTesList(String first, String second, Realm r) {
        return tesListByTypeAndId(first, second, r);
    }

    public static String callGetRecommendedAceFirmwareVersion(DataManager manager, Realm r) {
        return manager.recommendedAceFirmwareVersion(r);
    }

    public static String callUpgradeLockAddress(DataManager manager, LockIdentifier lock, Realm r) {
        return manager.upgradeLockAddress(lock, r);
    }

    public static void callSaveMessageRead(MessageIdentifier message, Realm r) {
        lambda$saveMessageRead$245(message, r);
    }

    public static VisitRecord callGetVisitRecord(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.visitRecordWithRealm(visitId, r);
    }

    private boolean needsToDownloadFirmware(RealmQuery<LockInfo> query, String firmwareVersion) {
        // A download is needed only when a lock in query passes the InstalledFirmwareVersion
        // condition for the version and the app realm has no FirmwareVersion row for it. A null
        // version or null query gives false. query is changed in place.
        boolean needsDownload = false;
        if (firmwareVersion != null && query != null) {
            query.x("InstalledFirmwareVersion", firmwareVersion, Case.SENSITIVE);
            if (query.m() != null && !firmwareFileExists(firmwareVersion)) {
                needsDownload = true;
            }
        }
        return needsDownload;
    }

    private boolean nullSafeEquals(Object first, Object second) {
        // Same result as java.util.Objects.equals: two nulls are equal, and a single null is
        // unequal.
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
        lambda$saveAlarmReason$181(alarm, reason, r);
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
        return manager.personForVisit(visitId, r);
    }

    public static Boolean callIsVisitPlanned(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.isVisitPlanned(visitId, r);
    }

    public static void callSaveVisitTime(DataManager manager, VisitIdentifier visitId, Date startTime, Date stopTime, Realm r) {
        manager._lambda$saveVisitTime$199(visitId, startTime, stopTime, r);
    }

    private RealmQuery<Person> personsWithoutLocks(Realm r) {
        // Persons of the selected department with p("Locks") applied. It reads Department directly
        // rather than through getCurrentDepartment, and selectedDepartmentId must name a stored
        // department.
        RealmQuery<Department> query = r.o0(Department.class);
        query.j("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE);
        RealmQuery<Person> personQuery = query.m().getPersons().l();
        personQuery.p("Locks");
        return personQuery;
    }

    public static List callGetPersonsWithGate(DataManager manager, String[] fieldNames, Sort[] sortOrders, Realm r) {
        return manager.personsWithGateFiltered(fieldNames, sortOrders, r);
    }

    public static void callSetActionException(Action action, Parameter exception, Realm r) {
        _lambda$setActionException$163(action, exception, r);
    }

    public static void callSetLockBattLevel(LockInfo lockInfo, int battLevel, Realm r) {
        setLockBattLevel(lockInfo, battLevel, r);
    }

    public static List callGetUpcomingVisits(DataManager manager, PersonIdentifier person, Realm r) {
        return manager.upcomingVisitsForPerson(person, r);
    }

    public static Boolean callIsPersonInactiveForVisit(DataManager manager, VisitIdentifier visitId, PersonIdentifier person,
            Realm r) {
        return manager.isPersonInactiveForVisit(visitId, person, r);
    }

    public static void callApproveVisits(ArrayList visits, Realm r) {
        approveVisits(visits, r);
    }

    public static void callSaveVisitPersons(VisitIdentifier visitId, List persons, Realm r) {
        lambda$saveVisitPersons$120(visitId, persons, r);
    }

    public static String callGetVisitExceptionReason(DataManager manager, VisitIdentifier visitId, Realm r) {
        return manager.visitExceptionReason(visitId, r);
    }

    public static void callGetModuleIdentifiers(DepartmentIdentifier department, ArrayList moduleIdentifiers, Realm r) {
        addModuleIdentifiers(department, moduleIdentifiers, r);
    }

    public static void callRemoveBackupVisit(DataManager manager, String visitId, Realm r) {
        manager.removeBackupVisit(visitId, r);
    }

    public static void removeNotOngoingVisits(Realm r) {
        // Marks each visit found with the Started ordinal status condition through
        // softRemoveVisitNoTransaction. Rows are kept, and no transaction is opened here, so a
        // caller must already be inside one.
        RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(r);
        visitRealmQuery.w("status", VisitStatusType.Started.ordinal());
        for (Visit visit : visitRealmQuery.k()) {
            softRemoveVisitNoTransaction(visit);
        }
    }

    public static void removeUnstartedPersonnelActivities(Realm r) {
        // First applies b() to the Activity rows passing the StartDate condition. Then it does the
        // same for the PersonnelActivity rows that filterStartedActivities keeps.
        RealmQuery<Activity> query = r.o0(Activity.class);
        query.s("StartDate");
        query.k().b();
        filterStartedActivities(r, r.o0(PersonnelActivity.class)).b();
    }

    public static void removeUnstartedPlannedVisits(Realm r) {
        // plannedVisits holds the planned visits passing r("StartDate"). unstartedQuery selects
        // planned visits passing s("StartDate"), and those are deleted together with j() on their
        // actions. Afterwards the schedule rows are found through the VisitIDs in plannedVisits.
        RealmQuery<Visit> visitRealmQuery = getVisitRealmQuery(r);
        visitRealmQuery.r("StartDate");
        Boolean isPlanned = Boolean.TRUE;
        visitRealmQuery.g("isPlanned", isPlanned);
        List<Visit> plannedVisits = visitRealmQuery.k();
        RealmQuery<Visit> unstartedQuery = getVisitRealmQuery(r);
        unstartedQuery.s("StartDate");
        unstartedQuery.g("isPlanned", isPlanned);
        for (Visit visit : unstartedQuery.k()) {
            visit.getActions().j();
            visit.deleteFromRealm();
        }
        // Removes the schedule data that belongs to the planned visits found first.
        RealmQuery<ScheduleVisit> scheduleQuery = r.o0(ScheduleVisit.class);
        for (Visit visit : plannedVisits) {
            scheduleQuery.x("VisitID", visit.getID(), Case.SENSITIVE);
        }
        // For each matched schedule visit, its next planned visit and coworker are deleted when
        // present, then j() is applied to its scheduled services, and finally the schedule visit
        // itself is deleted.
        for (ScheduleVisit scheduleVisit : scheduleQuery.k()) {
            if (scheduleVisit.getNextPlannedVisit() != null) {
                scheduleVisit.getNextPlannedVisit().deleteFromRealm();
            }
            if (scheduleVisit.getCoWorker() != null) {
                scheduleVisit.getCoWorker().deleteFromRealm();
            }
            scheduleVisit.getScheduledServiceList().j();
            scheduleVisit.deleteFromRealm();
        }
    }

    private void runPendingActions(){
        // Runs queued tasks in order and then empties the queue. A task that throws stops the rest
        // and leaves the whole queue in place, including tasks that already ran.
        for(Runnable task : mRunWhenReadyActions)
            task.run();

        mRunWhenReadyActions.clear();
    }

    public static void callSetOnGoingInstallation(LockInfo lockInfo, boolean onGoingInstallation, Realm r) {
        setOnGoingInstallation(lockInfo, onGoingInstallation, r);
    }

    public static void callSaveVisitStart(VisitIdentifier visitId, Date startTime, AlarmSource registrationInfo, Realm r) {
        lambda$saveVisitStart$40(visitId, startTime, registrationInfo, r);
    }

    private void setDepartmentAndAction(Visit visit, ScheduleVisit scheduleVisit) {
        // Wraps the static body in writeWithRealm for callers outside a transaction.
        writeWithRealm(realm -> setDepartmentAndAction(visit, scheduleVisit, realm));
    }

    private boolean shouldOpenCloseRealm() {
        // Returns false, so every helper that checks it takes the shared-realm branch. The
        // constructor opens the app realm, and reads and writes use mSessionRealm and mAppRealm as
        // they stand.
        return false;
    }

    public static void softRemoveVisitNoTransaction(Visit visit) {
        // Expects an open write transaction from the caller, as removeNotOngoingVisits requires of
        // its own caller.
        visit.setSoftDeleted();
    }

    public void addDisabledFeature(String pnr, String featureName) {
        // Adds the feature to the user's disabled set and removes it from the enabled set, between
        // mAppRealm.a() and m(). Nothing happens when the app realm is null. The SessionUser for
        // pnr must exist.
        if (mAppRealm != null) {
            SessionUser sessionUser = getSessionUser(pnr);
            mAppRealm.a();
            StoredFeature f = new StoredFeature(featureName);
            sessionUser.addDisabledFeature(f);
            sessionUser.removeEnabledFeature(f);
            mAppRealm.m();
        }
    }

    public void addEnabledFeature(String pnr, String featureName) {
        // Mirror of addDisabledFeature: adds to the enabled set and removes from the disabled set.
        if (mAppRealm != null) {
            SessionUser sessionUser = getSessionUser(pnr);
            mAppRealm.a();
            StoredFeature f = new StoredFeature(featureName);
            sessionUser.addEnabledFeature(f);
            sessionUser.removeDisabledFeature(f);
            mAppRealm.m();
        }
    }

    public LssShift addLssShift(final LssWorkShift workshift, final LssShift shift) {
        // Returns the object appended to the work shift, which is what later edits should use.
        return createWithRealm(realm -> copyLssShiftToWorkShift(shift, workshift, realm));
    }

    public long alarmWithPresenceCount() {
        // Counts Monitored and Assigned alarms passing the TimePresence condition.
        return readValueFromRealm(realm -> alarmWithPresenceCount(new AlarmStatus[]{AlarmStatus.Monitored, AlarmStatus.Assigned}, realm));
    }

    public void approveVisits(List<String> visitIds) {
        // Each id is read in its own call, which may create or revive a visit through
        // assureVisitExists. Ids that give null are skipped, and a single write then approves the
        // rest. In the shared mode the visits stay usable between those calls because the same
        // realm is used throughout.
        List<Visit> visits = new ArrayList<>();
        for (String visitId : visitIds) {
            Visit v = readValueFromRealm(realm -> getVisitToApprove(visitId, realm));
            if (v != null) {
                visits.add(v);
            }
        }
        if (!visits.isEmpty()) {
            writeWithRealm(realm -> approveVisits(visits, realm));
        }
    }

    public Visit assureVisitExists(Realm realm, String visitId, boolean create) {
        // Returns the non-deleted visit with this id when there is one. Otherwise it looks for a
        // ScheduleVisit with that VisitID. A soft-deleted visit is revived, linked to the schedule
        // and given department and actions if it has none; failing that, a new Visit is built from
        // the schedule when create is true. It returns null when no schedule visit exists, or when
        // create is false and nothing was revived.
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
                if (visit != null) {
                    visit.undoSoftDeleted();
                    visit.setScheduleVisit(sv);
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
        return visit;
    }

    /**
     * copy object to realm or update if it already exists.
     *
     * @param attachment attachment to copy
     */
    public <T extends RealmModel> void backgroundCopyToRealmOrUpdate(T attachment) {
        // Runs in the factory's sessionTransaction rather than writeWithRealm, so it does not
        // touch mSessionRealm. The argument must be a RealmObject, since it is cast to one.
        mRealmFactory.sessionTransaction(realm -> backgroundCopyToRealmOrUpdate((RealmObject) attachment, realm));
    }

    public void backupVisit(VisitIdentifier identifier) {
        // Stores a snapshot that isVisitChanged and restoreVisitFromBackup use later.
        writeWithRealm(realm -> backupVisit(identifier, realm));
    }

    public boolean checkIsInactive(DepartmentIdentifier departmentIdentifier, PersonIdentifier identifier) {
        // A null department gives false without opening a read.
        if (departmentIdentifier == null) {
            return false;
        }
        return readValueFromRealm(realm -> checkIsInactive(departmentIdentifier, identifier, realm));
    }

    public void clearAlarmLog() {
        // Applies b() to every AlarmLogEntry result inside one write.
        writeWithRealm(realm -> clearAlarmLog(realm));
    }

    /**
     * Removes all the persons linked to the specified department
     */
    public void clearPersonsFromDepartment(String departmentIdentifier) {
        clearPersonsFromDepartments(Collections.singletonList(departmentIdentifier));
    }

    /**
     * Removes all the persons linked to the specified departments
     */
    public void clearPersonsFromDepartments(final Iterable<String> departmentIdentifiers) {
        // Runs on the session realm through k0 rather than writeWithRealm. Each id must name a
        // stored department.
        getSessionRealm().k0(realm -> clearPersonsFromDepartments(departmentIdentifiers, realm));
    }

    public void clearUnseenEmergencyAlarms() {
        // Applies b() to every UnseenEmergencyAlarm result inside one write.
        writeWithRealm(realm -> clearUnseenEmergencyAlarms(realm));
    }

    public void clearUnseenEmergencyAlarmsAsync() {
        writeWithRealm(realm -> clearUnseenEmergencyAlarmsAsync(realm));
    }

    public void closeAppRealm() {
        // A second call finds null and does nothing. Until openAppRealm runs again, methods that
        // read mAppRealm directly, such as getSessionUser and setAlarmEnabled, cannot work.
        if (mAppRealm != null) {
            mAppRealm.close();
            mAppRealm = null;
        }
    }

    public void closeSessionRealm() {
        // Removes the realm's change listeners, closes it and nulls the field, so isUsable turns
        // false and getSessionRealm throws until setSessionRealm opens a new one. Because the
        // realm is fetched through getSessionRealm, a non-null realm that fails the usable check
        // throws IllegalStateException here instead of closing.
        if (shouldOpenCloseRealm()) {
            Timber.w("Calling to close session realm, but no need since we no longer use long-standing sessions.");
        } else {
            if (mSessionRealm != null) {
                Timber.i("Closing session storage");
                Realm rlm = getSessionRealm();
                // remove all change listeners before closing
                if (rlm.I()) {
                    RealmLog.e("Calling removeChangeListener on a closed Realm %s, make sure to close all listeners before closing the Realm.",
                            rlm.m.c);
                }
                rlm.o.realmNotifier.removeChangeListeners(rlm);
                rlm.close();
                this.mSessionRealm = null;
            } else {
                Timber.i("Session storage already closed");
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
        // Uses the session realm with its own a() and m() around Y, and returns Y's result as the
        // javadoc describes.
        Realm rlm = getSessionRealm();
        rlm.a();
        T r = rlm.Y(attachment);
        rlm.m();
        return r;
    }

    public UpdateVisitSentData copyVisitToUpdateVisitSentData(VisitIdentifier visitIdentifier, UpdateVisitSentData data) {
        return readValueFromRealm(realm -> copyVisitToUpdateVisitSentData(visitIdentifier, data, realm));
    }

    public VisitIdentifier createGroupedVisit() {
        return createWithRealm(realm -> createGroupedVisit(realm));
    }

    public LssWorkShift createNewLssWorkShift(String startDate, String stopDate) {
        return createWithRealm(realm -> createNewLssWorkShift(startDate, stopDate, realm));
    }

    /**
     * @return -- the managed copy
     */
    public Activity createPersonnelActivity(String department) {
        // Creates the activity in the session realm with only its department set, and returns that
        // realm's object.
        Realm rlm = getSessionRealm();
        rlm.a();
        Activity activity = rlm.S(new Activity());
        activity.setDepartment(department);
        rlm.m();
        return activity;
    }

    public VisitIdentifier createVisit(PersonIdentifier personIdentifier) {
        return createWithRealm(realm -> createVisit(personIdentifier, realm));
    }

    /**
     * Deletes forwarded alert.
     */
    public void deleteForwardedAlarm(final AlarmIdentifier alarmId) {
        // doWithRealm is writeWithRealm, so the delete commits before this returns.
        doWithRealm(realm -> deleteForwardedAlarm(alarmId, realm));
    }

    public void deleteOrUndoVisit(VisitIdentifier identifier) {
        writeWithRealm(realm -> deleteOrUndoVisit(identifier, realm));
    }

    /**
     * Returns if the Department has specific module
     */
    public boolean departmentHasModule(DepartmentIdentifier identifier,
            se.dravavia.android.network.incoming.responses.login.Module module) {
        // Reads through the static body, which gives false for an unknown department.
        return readValueFromRealm(realm -> departmentHasModule(identifier, module, realm));
    }

    public void doWithAppRealm(final DoWithRealm doWithRealm) {
        // Same open-use-close pattern as the session helpers, but for the app realm. In the shared
        // mode mAppRealm must already be open.
        if (shouldOpenCloseRealm()) {
            if (mAppRealm != null && !mAppRealm.I()) {
                Timber.e("App realm was not closed, bug");
                mAppRealm.close();
            }
            this.mAppRealm = mRealmFactory.getAppRealm();
            this.mAppRealm.k0(doWithRealm::withRealm);
            this.mAppRealm.close();
        } else {
            this.mAppRealm.k0(doWithRealm::withRealm);
        }
    }

    /**
     * @param doWithRealm -- what to do with the realm. This method will surround it for you with
     *                    a transaction.
     */
    public void doWithRealm(DoWithRealm doWithRealm) {
        writeWithRealm(doWithRealm);
    }

    public void ensureUsable() {
        // getSessionRealm calls this first, so every read through it fails fast with this message
        // instead of failing later on a null or closed realm.
        if (!isUsable()) {
            throw new IllegalStateException("Session Realm is not usable, most likely another thread closed it after a check was performed");
        }
    }

    public void exerciseCleanup(int maxobjects) {
        // maxobjects becomes the age in seconds used by the two-argument overload, with
        // cleanSchedules true.
        exerciseCleanup(maxobjects, true);
    }

    public DepartmentIdentifier findDepartment(final String id) {
        // Null with a warning when the id is unknown.
        return readValueFromRealm(realm -> findDepartment(id, realm));
    }

    public Optional<AlarmRecord> findOngoingAlarmByCode(String alarms) {
        // Splits the comma-separated codes without trimming; findAlarm trims both sides later.
        // Example: "A1, B2" gives "A1" and " B2", and " B2" still matches an alarm with code B2.
        String[] codes = alarms.split(",");
        AlarmStatus[] statuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};
        return readValueFromRealm(realm -> findOngoingAlarmByCode(statuses, codes, realm));
    }

    public AlarmIdentifier findOngoingAlarmPresence(String alarms) {
        // The codes are split here and trimmed one at a time in the realm-taking overload, which
        // tries them in the given order.
        String[] codes = alarms.split(",");
        AlarmStatus[] statuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};
        return readValueFromRealm(realm -> findOngoingAlarmPresence(codes, statuses, realm));
    }

    public List<ActionIdentifier> getActionListForVisit(VisitIdentifier identifier) {
        // Identifiers rather than managed actions, so the result does not depend on the realm
        // staying open.
        return readValueFromRealm(realm -> getActionListForVisit(identifier, realm));
    }

    @Deprecated
    public List<Action> getActionsForVisit(final VisitIdentifier identifier) {
        return readValueFromRealm(realm -> getActionsForVisit(identifier, realm));
    }

    public RealmResults<Activity> getActivitiesWithNullStopDateWithRealm(Realm realm) {
        // Activities with StartDate passing r and StopDate passing s, returned live.
        return getActivityRealmQuery(realm).r("StartDate").s("StopDate").k();
    }

    public RealmResults<Activity> getActivitiesWithStartDateWithRealm(Realm realm) {
        // Activity query with r("StartDate") applied, passed on through l().
        return realm.o0(Activity.class).r("StartDate").l();
    }

    public Alarm getAlarm(final String id) {
        // Null for an unknown alarm, as logged by the body.
        return readValueFromRealm(realm -> getAlarm(id, realm));
    }

    public RealmList<Action> getAlarmActions(final String alarmId) {
        // Null, not an empty list, for an unknown alarm.
        return readValueFromRealm(realm -> getAlarmActions(alarmId, realm));
    }

    public List<DepartmentIdentifier> getAlarmDepartments(List<String> alarmCodes) {
        // Looks the given ids up as Department ids; unknown ones are dropped with a warning.
        return readValueFromRealm(realm -> getAlarmDepartments(alarmCodes, realm));
    }

    public List<Alarm> getAlarmHistory(AlarmStatus... states) {
        return readFromRealm(realm -> getAlarmHistory(states, realm));
    }

    public RealmQuery<AlarmForward> getAlarmIdRealmQuery(String alarmId) {
        // Query on AlarmForward by exact AlarmId on the session realm; the caller finishes it.
        return getSessionRealm().o0(AlarmForward.class).j("AlarmId", alarmId, Case.SENSITIVE);
    }

    public RealmResults<AlarmLogEntry> getAlarmLogList() {
        // Every AlarmLogEntry ordered by AlarmReceivedTime with Sort.DESCENDING, live.
        return getSessionRealm().o0(AlarmLogEntry.class)
            .A("AlarmReceivedTime", Sort.DESCENDING).k();
    }

    public AlarmRecord getAlarmRecord(AlarmIdentifier identifier) {
        return readValueFromRealm(realm -> getAlarmRecord(identifier, realm));
    }

    public List<AlarmRecord> getAlarmRecords(AlarmStatus... states) {
        return readValueFromRealm(realm -> getAlarmRecords(states, realm));
    }

    public AlarmSound getAlarmSound(int level) {
        // Uses h on the priority field with the given level and returns the first match, or null.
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
        // Null when the alarm is unknown.
        return readValueFromRealm(realm -> getAlarmStatus(alarmId, realm));
    }

    public Alarm getAlarmWithRealm(Realm rlm, String alarmId) {
        // Looks across every status. The per-alarm setters use it and log an error when it returns
        // null.
        return rlm.o0(Alarm.class)
            .j("ID", alarmId, Case.SENSITIVE)
            .m();
    }

    /**
     * Returns all alarms
     */
    public List<AlarmRecord> getAlarms() {
        // Every alarm regardless of status, as records.
        return readValueFromRealm(realm -> getAlarms(realm));
    }

    public long getAlarmsWithoutPresenceCount() {
        // Unboxes the Long count from the body.
        return readValueFromRealm(realm -> getAlarmsWithoutPresenceCount(realm));
    }

    public RealmResults<LockInfo> getAllLocks() {
        Timber.d("Get all locks");
        // Every LockInfo in the session realm, regardless of department.
        return getSessionRealm().o0(LockInfo.class).k();
    }

    public RealmResults<UnseenEmergencyAlarm> getAllUnseenEmergencyAlarms() {
        return getSessionRealm().o0(UnseenEmergencyAlarm.class).l();
    }

    @Deprecated
    public Attachment getAttachment(final String attachmentId) {
        // Same lookup as getAttachmentWithRealm, but always on the session realm.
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
        // The department condition comes from getBtLocksQuery, so a current department must exist.
        return readFromRealm(realm -> getBtLocksWithoutRecommendedFirmware(version, realm));
    }

    @FunctionalInterface
    public interface DoWithRealm {
        void withRealm(Realm realm);
    }

    public Flowable<RealmResults<CareRecipientPosition>> getCareRecipientPositions() {
        // Only emissions whose results report isLoaded pass the filter, so subscribers do not see
        // an empty, not-yet-loaded state.
        RealmQuery<CareRecipientPosition> query = getSessionRealm()
                .where(CareRecipientPosition.class);
        query.sort("FirstName", Sort.ASCENDING);
        return query.l().f().filter(RealmResults::isLoaded);
    }

    public RealmResults<ChatMessage> getChatHistory(String receiverId) {
        // The chat query from getChatMessageRealmQuery with z("Time") applied, returned live.
        RealmQuery<ChatMessage> query = getChatMessageRealmQuery(receiverId);
        query.z("Time");
        return query.k();
    }

    /**
     * Return a list of choosable Activities.
     * @return List containing choosable activities as Parameter objects.
     */
    public List<Parameter> getChoosableActivities() {
        // Parameters of type ACTIVITY_TYPE through getTesList.
        return getTesList("ACTIVITY_TYPE");
    }

    public ColleagueInfoRecord getColleagueForForwardedAlarm(String sender) {
        // Null when the forward or the colleague is unknown.
        return (ColleagueInfoRecord) readValueFromRealm(realm -> getColleagueForForwardedAlarm(sender, realm));
    }

    /**
     * Query the realm for a ColleagueInfo with a given personnelCode. This function is safe to call
     * for other users, and accepts a Realm argument to allow usage of a different realm file.
     * @param realm A Realm to read the ColleagueInfo from.
     * @param personnelCode A valid personnelCode to use in the query.
     * @return A ColleagueInfo object corresponding to the provided personnelCode, from the specified Realm.
     */
    public ColleagueInfo getColleagueInfo(Realm realm, String personnelCode) {
        RealmQuery<ColleagueInfo> query = realm.where(ColleagueInfo.class);
        query.j("PersonnelCode", personnelCode, Case.SENSITIVE);
        return query.m();
    }

    /**
     * Query the realm for a ColleagueInfo with a given personnelCode. This function is safe to call
     * for other users.
     * @param realm A Realm to read the ColleagueInfo from.
     * @param personnelCode A valid personnelCode to use in the query.
     * @return A ColleagueInfo object corresponding to the provided personnelCode, from the specified Realm.
     */
    public ColleagueInfoRecord getColleagueInfoRecord(Realm realm, String personnelCode) {
        RealmQuery<ColleagueInfo> query = realm.where(ColleagueInfo.class);
        query.j("PersonnelCode", personnelCode, Case.SENSITIVE);

        ColleagueInfo colleagueInfo = query.m();
        if (colleagueInfo == null) {
            Timber.w("Personnel '" + personnelCode + "' not found in realm");
            return null;
        }
        return ColleagueInfoRecord.from(colleagueInfo);
    }

    public Flowable<RealmResults<ColleagueInfo>> getColleaguesInfo(String referenceId) {
        // Live stream of ColleagueInfo with the PersonnelCode condition on referenceId, newest
        // PresenceTime first, filtered to loaded results.
        RealmQuery<ColleagueInfo> query = getSessionRealm().where(ColleagueInfo.class);
        query.x("PersonnelCode", referenceId, Case.SENSITIVE);
        query.sort("PresenceTime", Sort.DESCENDING);
        return query.l().f().filter(RealmResults::isLoaded);
    }

    // Live ColleagueInfo results with the PersonnelCode condition on sender.
    public RealmResults<ColleagueInfo> getColleaguesInfoList(String sender) {
        RealmQuery<ColleagueInfo> query = getSessionRealm().where(ColleagueInfo.class);
        query.x("PersonnelCode", sender, Case.SENSITIVE);
        return query.k();
    }

    public DepartmentIdentifier getCurrentDepartment() {
        return selectedDepartmentId;
    }

    public Department getDepartment(Realm realm, DepartmentIdentifier departmentIdentifier) {
        // Department by exact id, or null; the identifier must be non-null.
        RealmQuery<Department> query = realm.where(Department.class);
        query.j("id", departmentIdentifier.getIdentifier(), Case.SENSITIVE);
        return query.m();
    }

    public DepartmentIdentifier getDepartmentForVisit(VisitIdentifier visitId) {
        return (DepartmentIdentifier) readValueFromRealm(realm -> getDepartmentForVisit(visitId, realm));
    }

    public List<DepartmentIdentifier> getDepartments() {
        return (List<DepartmentIdentifier>) readValueFromRealm(realm -> getDepartments(realm));
    }

    public List<DepartmentIdentifier> getDepartmentsForPerson(PersonIdentifier personIdentifier) {
        return (List<DepartmentIdentifier>) readValueFromRealm(realm -> departmentsForPerson(personIdentifier, realm));
    }

    public List<DepartmentIdentifier> getDepartmentsWithModule(List<DepartmentIdentifier> departments, DepartmentIdentifier currentDepartment,
            Module module) {
        if (departments == null || departments.isEmpty()) {
            return new ArrayList<>();
        }
        return (List<DepartmentIdentifier>) readValueFromRealm(realm -> departmentsWithModule(departments, module, currentDepartment, realm));
    }

    public RealmResults<Activity> getDoneActivitiesWithRealm(Realm realm) {
        // Activities passing the StopDate condition, live.
        RealmQuery<Activity> query = getActivityRealmQuery(realm);
        query.r("StopDate");
        return query.k();
    }

    public RealmResults<Visit> getDoneVisitsWithRealm(Realm realm) {
        // Non-deleted visits whose status ordinal is Done, PartiallyDone, Skipped or Cancelled,
        // bracketed between a() and f(), passed on through l().
        RealmQuery<Visit> query = getVisitRealmQuery(realm);
        query.a();
        query.h("status", VisitStatusType.Done.ordinal());
        query.y();
        query.h("status", VisitStatusType.PartiallyDone.ordinal());
        query.y();
        query.h("status", VisitStatusType.Skipped.ordinal());
        query.y();
        query.h("status", VisitStatusType.Cancelled.ordinal());
        query.f();
        return query.l();
    }

    public FirmwareSignature getFirmwareSignature(String deviceAddress) {
        // Matches DeviceAddress exactly as given. Unlike getLockInfo, colons are not stripped
        // here, so the caller must pass the stored form.
        RealmQuery<FirmwareSignature> query = getSessionRealm().where(FirmwareSignature.class);
        query.j("DeviceAddress", deviceAddress, Case.SENSITIVE);
        return query.m();
    }

    public FirmwareVersion getFirmwareVersion(String deviceAddress) {
        // Reads the app realm, where FirmwareVersion rows live, and passes deviceAddress in as the
        // version string.
        return (FirmwareVersion) readValueFromAppRealm(realm -> firmwareVersion(deviceAddress, realm));
    }

    public AlarmForwardIdentifier getForwardAlarm(String alarmId) {
        // Null when no forward exists for the alarm.
        return (AlarmForwardIdentifier) readValueFromRealm(realm -> forwardAlarmIdentifier(alarmId, realm));
    }

    public AlarmForwardIdentifier getForwardAlarmRecord(String alarmId) {
        return (AlarmForwardIdentifier) readValueFromRealm(realm -> forwardAlarmRecordIdentifier(alarmId, realm));
    }

    public AlarmForward getForwardedAlarm(Realm realm, String alarmId) {
        // The AlarmForward for the alarm id in the given realm, or null.
        RealmQuery<AlarmForward> query = realm.where(AlarmForward.class);
        query.j("AlarmId", alarmId, Case.SENSITIVE);
        return query.m();
    }

    // Services granted to the person, minus those whose id is in privateIdentifiers, sorted by
    // text. It returns null, not an empty list, when the person is null, has no granted services,
    // or all of them are private. Example: granted 1, 2 and 3 with 2 private gives services 1 and
    // 3. The first flag keeps y() only between id conditions.
    public List<Service> getGrantedServices(Person person, List<String> privateIdentifiers) {
        if (person == null) {
            return null;
        }

        if (privateIdentifiers == null) {
            privateIdentifiers = new ArrayList<>();
        }

        List<Service> services = null;
        RealmList<ServiceId> serviceIds = person.getGrantedServices();
        if (serviceIds.size() > 0) {
            RealmQuery<Service> query = getSessionRealm().where(Service.class);
            boolean first = true;
            boolean somethingWasAdded = false;
            for (ServiceId serviceId : serviceIds) {
                if (privateIdentifiers.contains(serviceId.getId())) {
                    continue;
                }

                if (!first) {
                    query.y();
                }

                somethingWasAdded = true;
                first = false;

                query.i("id", serviceId.getId());
            }

            if (somethingWasAdded) {
                query.sort("text", Sort.ASCENDING);
                services = query.k();
            }
        }

        return services;
    }

    public List<PersonIdentifier> getInactives() {
        // The selected department's inactive persons, as identifiers.
        return (List<PersonIdentifier>) readValueFromRealm(realm -> inactives(realm));
    }

    /**
     * Query the database for all alarms which are [Unhandled, Accepted]. This functions can be called
     * for any personId.
     * @param personId A valid personId to use in the query.
     * @return A list containing the alarms which match the provided personId and have either [Unhandled, Accepted] status.
     */
    public List<AlarmRecord> getIncomingAlarmsForPerson(String personId) {
        return getAlarmsForPerson(personId, AlarmStatus.Unhandled, AlarmStatus.Accepted);
    }

    public int getInstallationType(LockIdentifier lockIdentifier) {
        // Unboxes the body's Integer, which is -1 for an unknown lock.
        return (Integer) readValueFromRealm(realm -> installationType(lockIdentifier, realm));
    }

    public boolean getIsAlarmMuted(String identifier) {
        // Reads SessionUser from the app realm by identifier. The user must exist, since
        // isAlarmVolumeMuted is called on the result directly.
        RealmQuery<SessionUser> query = mAppRealm.where(SessionUser.class);
        query.j("identifier", identifier, Case.SENSITIVE);
        SessionUser sessionUser = query.m();
        return sessionUser.isAlarmVolumeMuted();
    }

    /**
     * Get the key information for a person.
     * @param first The personId to query for
     * @return The key information for the provided person.
     */
    public LockKeyInfo getKeyInfo(PersonIdentifier first) {
        // Null when the person is unknown.
        return (LockKeyInfo) readValueFromRealm(realm -> keyInfo(first, realm));
    }


    /**
     * Helper function to fetch a list of KeyLockChain instances from Realm for a list of LockIds.
     * @param realm The realm object to use for the query
     * @param locks The List<LockId> for the device addresses to look for
     * @param desiredPersonId If not null, only this person is used for device installations
     * @return The List<KeyLockChain> containing persons and their locks
     */
    public List<KeyLockChain> getKeyLockChains(Realm realm, List<LockIdentifier> locks, PersonIdentifier desiredPersonId) {

        // Initialize the return list
        ArrayList<KeyLockChain> retChains;
        retChains = new ArrayList<>();

        // Check the input
        if ((locks == null) || (locks.isEmpty())) {
            Timber.w("Got request for key lock chains with an invalid list of identifiers");
            return retChains;
        }

        // Extract the strings for query
        String[] addresses = (String[]) locks.stream()
                .map(LockIdentifier::getDeviceAddress)
                .toArray(String[]::new);
        if (addresses.length > 0) {

            // Now make the query and fetch the actual records
            RealmQuery<LockInfo> query = realm.where(LockInfo.class);
            query.o("DeviceAddress", addresses);
            RealmResults<LockInfo> result = query.k();
            if (!result.isEmpty()) {

                // Example: a personal lock with persons P1 and P2 and no desiredPersonId gives two
                // chains; with desiredPersonId P2 it gives one chain for P2. A non-personal lock
                // whose persons have blank addresses except Q gives one chain for Q. With no such
                // person it gives one chain with a null person.
                for (LockInfo found : result) {
                    boolean atLeastOneToAdd = false;
                    KeyLockChain.ChainPerson person = null;
                    // Locks that are not device installations are always returned, with the first
                    // person that has a non-blank address if there is one.
                    // Device installations get one chain per matching person instead.

                    if (found.getInstallationType() != LockDto.INSTALLATION_TYPE_PERSONAL_LOCK) {
                        atLeastOneToAdd = true;
                    }

                    // Now check if we want to transmit a person anyways
                    if (found.getPersons() != null) {

                        for (Person proc_person : found.getPersons()) {

                            if (found.getInstallationType() == LockDto.INSTALLATION_TYPE_PERSONAL_LOCK) {

                                // It is possible we don't want a list of all persons for the lock.
                                // If a desiredPersonId is supplied, that's the one we fetch and use.
                                if( desiredPersonId != null && !desiredPersonId.getIdentifier().equals(proc_person.getID())  ) {
                                    continue;
                                }

                                // Add a chain for this person
                                person = new KeyLockChain.ChainPerson(
                                        proc_person.getID(),
                                        proc_person.getName(),
                                        proc_person.getAddress());
                                retChains.add(new KeyLockChain(person, found.asLockRecord()));
                                atLeastOneToAdd = false;


                            } else {
                                // If there is a person with a non-blank address, then
                                // use that person
                                String addr = proc_person.getAddress();
                                if ((addr != null) && (!addr.trim().isEmpty())) {
                                    atLeastOneToAdd = true;
                                    person = new KeyLockChain.ChainPerson(
                                            proc_person.getID(),
                                            proc_person.getName(),
                                            proc_person.getAddress());
                                    break;
                                }

                            }

                        }

                    }

                    // It is possible that we don't have a ChainPerson, but just a LockRecord
                    if (atLeastOneToAdd) {
                        retChains.add(new KeyLockChain(person, found.asLockRecord()));
                    }

                }

            }
        }

        Timber.d(
                "Got key lock chains from realm: asked for %s, got %s",
                locks.size(),
                retChains.size());

        return retChains;

    }


    public LockIdentifier getLock(String deviceAddress) {
        // Strips colons before the lookup, so AA:BB:CC and AABBCC find the same lock.
        String address = deviceAddress.replace(":", "");
        LockIdentifier identifier = (LockIdentifier) readValueFromRealm(realm -> lock(address, realm));
        if (identifier == null) {
            Timber.w("Attempting to get a lock which is not present in Realm: " + address);
        }
        return identifier;
    }

    public int getLockBattLevel(LockIdentifier lockId) {
        // -1 for an unknown lock, unboxed from the body's Integer.
        return (Integer) readValueFromRealm(realm -> battLevel(lockId, realm));
    }

    public LockInfo getLockBySerialNumber(String serialNumber) {
        // Searches every lock in the session realm, unlike getLockWithSerialNumber, which stays
        // within the department scope.
        RealmQuery<LockInfo> query = getSessionRealm().where(LockInfo.class);
        query.j("SerialNumber", serialNumber, Case.SENSITIVE);
        return query.m();
    }

    public String getLockDescription(LockIdentifier lockId) {
        // Null for an unknown lock.
        return (String)readValueFromRealm(realm -> description(lockId, realm));
    }

    public int getLockDeviceType(LockIdentifier lockId) {
        // -1 for an unknown lock.
        return (Integer) readValueFromRealm(realm -> deviceType(lockId, realm));
    }

    public Flowable<RealmResults<LockHistory>> getLockHistory() {
        // Live stream of lock history, newest Date first, filtered to loaded results.
        RealmQuery<LockHistory> query = getSessionRealm().where(LockHistory.class);
        query.sort("Date", Sort.DESCENDING);
        return query.l().f().filter(RealmResults::isLoaded);
    }

    public LockInfo getLockInfo(Realm realm, String lockId) {

        // Strips colons so addresses with or without separators match the stored form. Most lock
        // getters and setters here go through this lookup.
        Timber.d("Get lock info with realm lock id %s", lockId);

        RealmQuery<LockInfo> query = realm.where(LockInfo.class);
        String deviceAddress = lockId.replace(":", "");
        query.j("DeviceAddress", deviceAddress, Case.SENSITIVE);

        LockInfo result = query.m();
        if (result != null) {
            return result;
        }

        Timber.w("Attempting to retrieve lock info which is not present in Realm: " + lockId);
        return null;

    }

    public List<PersonIdentifier> getLockPersons(LockIdentifier deviceAddress) {
        // Empty list for an unknown lock.
        return (List<PersonIdentifier>) readValueFromRealm(realm -> personsOnLock(deviceAddress, realm));
    }

    public String getLockRecommendedFirmwareVersion(LockIdentifier deviceAddress){
        // Null for an unknown lock.
        return (String) readValueFromRealm(realm -> recommendedFirmwareVersion(deviceAddress, realm));
    }

    /**
     * Get a single lock record by its device address. This function is safe to call
     * for other users, and accepts a Realm argument to allow usage of a different realm file.
     * @param realm A Realm to read the LockRecord from.
     * @param deviceAddress The device address of the lock to look for.
     * @return The LockRecord object from the realm, or null.
     */
    public LockRecord getLockRecord(Realm realm, String deviceAddress) {
        Timber.d("Get lock record with realm lock id %s", deviceAddress);
        // Null for an unknown lock; otherwise the record form, built through getLockInfo with its
        // colon stripping.
        LockInfo info = getLockInfo(realm, deviceAddress);
        if (info != null) {
            return info.asLockRecord();
        }
        return null;
    }

    /**
     * Get a list of LockRecord objects from the realm, given a list of
     * LockId instances. Note that only the ones found in the realm will be returned.
     * @param realm The Realm object to use for the query.
     * @param addresses A list of LockId to look for.
     * @return The list of LockRecord instances which where found.
     */
    public List<LockRecord> getLockRecords(Realm realm, List<LockIdentifier> addresses) {
        Timber.d(
                "Get lock records with realm lock array of %s elements",
                      addresses != null ? addresses.size() : "??");

        // Initialize the return list
        List<LockRecord> retList = new ArrayList<LockRecord>();

        // Check if our list is valid
        if ((addresses == null) || (addresses.isEmpty())) {
            Timber.w("Got request for lock records with an invalid list of identifiers");
            return retList;
        }

        // Extract the strings for query
        String[] queryList = (String[]) addresses.stream()
                .map(LockIdentifier::getDeviceAddress)
                .toArray(String[]::new);
        if (queryList.length > 0) {
            // Now make the query and fetch the actual records
            RealmQuery<LockInfo> query = realm.where(LockInfo.class);
            query.o("DeviceAddress", queryList);
            RealmResults<LockInfo> result = query.k();
            if (!result.isEmpty()) {
                retList = (List<LockRecord>) result.stream().map(LockInfo::asLockRecord).collect(Collectors.toList());
            }
        }
        Timber.d("Got lock records from realm: asked for %s, got %s", addresses.size(), retList.size());

        return retList;
    }

    public String getLockSerialNumber(LockIdentifier deviceAddress) {
        // Null for an unknown lock.
        return (String)readValueFromRealm(realm -> serialNumber(deviceAddress, realm));
    }

    public TBDN getLockTBDN(LockIdentifier lockId) {
        // Null for an unknown lock.
        return (TBDN) readValueFromRealm(realm -> tbdn(lockId, realm));
    }

    public LockInfo getLockWithSerialNumber(String serialNumber) {
        // Null when no lock in scope carries the serial number.
        return (LockInfo) readValueFromRealm(realm -> lockWithSerialNumber(serialNumber, realm));
    }

    public List<LockIdentifier> getLocksForDepartment() {

        // Uses the alarm departments only when the feature is on and the selected department has
        // the Alarm module; otherwise it uses the selected department's locks. departmentHasModule
        // receives getCurrentDepartment(), so a department must have been selected.
        if (hasAlarmDepartmentFeature() && departmentHasModule(getCurrentDepartment(), Module.Alarm)) {
            if (mDepartments == null) {
                Timber.w("No saved departments to retrieve locks for");
                return Collections.emptyList();
            }

            // We need all the locks for the different departments in the list.
            Timber.d("GetLocksForDepartment: all departments");
            return (List<LockIdentifier>) readValueFromRealm(realm -> locksForDepartment(realm));
        }

        Timber.d("GetLocksForDepartment: current department");
        return (List<LockIdentifier>) readValueFromRealm(realm -> locksForCurrentDepartment(realm));
    }

    public List<LssWorkShift> getLssShiftHistory() {
        // Work shifts with done true, newest stop first.
        RealmQuery<LssWorkShift> query = getSessionRealm().where(LssWorkShift.class);
        query.g("done", true);
        query.sort("stop", Sort.DESCENDING);
        return query.k();
    }

    public LssWorkShift getLssWorkShift(String workShiftId) {
        // Work shift by exact id, or null.
        RealmQuery<LssWorkShift> query = getSessionRealm().where(LssWorkShift.class);
        query.j("id", workShiftId, Case.SENSITIVE);
        return query.m();
    }

    public Message getMessage(String id) {
        // Message by exact id, or null.
        Message msg = null;

        RealmQuery<Message> query = getSessionRealm().where(Message.class);
        query.j("id", id, Case.SENSITIVE);
        msg = query.m();

        return  msg;
    }

    public List<MessageRecord> getMessageRecords() {
        // All messages as records, newest first.
        return (List<MessageRecord>)readValueFromRealm(realm -> messageRecords(realm));
    }

    public Message getMessageWithRealm(Realm realm, MessageIdentifier messageIdentifier) {
        // Message by identifier in the given realm, or null.
        RealmQuery<Message> query = realm.where(Message.class);
        query.j("id", messageIdentifier.getIdentifier(), Case.SENSITIVE);
        return query.m();
    }

    public Flowable<RealmResults<Message>> getMessages() {
        // Live stream of messages, newest SentDate first, filtered to loaded results.
        RealmQuery<Message> query = getSessionRealm().where(Message.class);
        query.sort("SentDate", Sort.DESCENDING);
        return query.l().f().filter(RealmResults::isLoaded);
    }

    public RealmResults<MissedAlarmEntry> getDradaTix() {
        // Every MissedAlarmEntry sorted by Time ascending, live.
        RealmQuery<MissedAlarmEntry> query = getSessionRealm().where(MissedAlarmEntry.class);
        query.sort("Time", Sort.ASCENDING);
        return query.k();
    }

    public List<ModuleIdentifier> getModuleIdentifiers(DepartmentIdentifier departmentIdentifier) {
        // The list is filled inside writeWithRealm and returned after it. executeTransaction runs
        // on the calling thread, so the list is complete when returned.
        List<ModuleIdentifier> moduleId = new ArrayList<ModuleIdentifier>();
        writeWithRealm(realm -> addModuleIdentifiers(departmentIdentifier, moduleId, realm));
        return moduleId;
    }

    /**
     * Query the database for all the alarms for the person personId, which are in [ALARM_MONITORED] state.
     * @param personId A valid personId to use in the query.
     * @return List containing the alarms for the provided personId, which are in [ALARM_MONITORED] state.
     */
    public List<AlarmRecord> getMonitoredAlarmsForPerson(String personId) {
        // Only Monitored alarms for the person.
        return getAlarmsForPerson(personId, AlarmStatus.Monitored);
    }

    public RealmResults<Alarm> getNonEmergencyAlarms(AlarmStatus... statuses) {
        // Live results tied to the session realm in the shared mode.
        return readFromRealm(realm -> nonEmergencyAlarms(statuses, realm));
    }

    @Deprecated
    public RealmResults<Note> getNotes(String careRecipientId) {
        // Live notes for the care recipient; the method is marked deprecated.
        return (RealmResults<Note>)readValueFromRealm(realm -> notes(careRecipientId, realm));
    }

    public LssWorkShift getOngoingLssWorkShift() {
        // The first LssWorkShift with done false that passes r("start"); getUnstartedLssWorkShift
        // uses s("start") instead.
        RealmQuery<LssWorkShift> query = getSessionRealm().where(LssWorkShift.class);
        query.g("done", false);
        query.r("start");
        return query.m();
    }

    /**
     * Query the database for the ongoing visit of the given person, if one exists.
     * @param personId A valid personId to use in the query.
     * @return A VisitIdentifier identifying the ongoing visit. Can be
     * null if no ongoing visit was found for personId.
     */
    public VisitIdentifier getOngoingVisit(PersonIdentifier personId) {
        return (VisitIdentifier) readValueFromRealm(realm -> ongoingVisit(personId, realm));
    }

    public List<Visit> getOngoingVisits() {
        // Non-deleted visits passing the StartDate condition with Done false, live.
        RealmQuery<Visit> query = getVisitRealmQuery(getSessionRealm());
        query.r("StartDate");
        query.g("Done", false);
        return query.k();
    }

    public WorkShift getOngoingWorkShift() {
        // The first WorkShift passing s("stopDate"). startNewWorkShift creates shifts with only a
        // start date.
        RealmQuery<WorkShift> query = getSessionRealm().where(WorkShift.class);
        query.s("stopDate");
        return query.m();
    }

    /**
     * Query the database for all the alarms for the person personId, which are in [ALARM_MONITORED, ALARM_ASSIGNED,
     * ALARM_ACCEPTED_BY_PRESENCE] state.
     * @param personId A valid personId to use in the query.
     * @return List containing the alarms for the provided personId, which are in [ALARM_MONITORED, ALARM_ASSIGNED,
     * ALARM_ACCEPTED_BY_PRESENCE] state.
     */
    public List<AlarmRecord> getOutgoingAlarmsForPerson(String personId) {
        return getAlarmsForPerson(personId, AlarmStatus.Monitored, AlarmStatus.Assigned,
                AlarmStatus.AcceptedByPresence);
    }

    /**
     * Find and return a Parameter in the local database.
     * @param type Type of the parameter. For example "ACTIVITY_TYPE"
     * @param id The id of the parameter to fetch.
     * @return Returns the parameter if found. Otherwise returns null.
     */
    public Parameter getParameter(String type, String id) {
        // Both type and id must match exactly, case-sensitively, unlike the case-insensitive id in
        // tesListByTypeAndId.
        RealmQuery<Parameter> query = getSessionRealm().where(Parameter.class);
        query.j("type", type, Case.SENSITIVE);
        query.j("id", id, Case.SENSITIVE);

        return query.m();
    }

    @Deprecated
    public PerformerRelay getPerformerRelay(String performedByPersonId) {
        // Relay for a raw person id on the session realm; the method is marked deprecated.
        RealmQuery<PerformerRelay> query = getSessionRealm().where(PerformerRelay.class);
        query.j("personId", performedByPersonId, Case.SENSITIVE);

        return query.m();
    }

    public PerformerRelay getPerformerRelayWithRealm(Realm realm, PersonIdentifier personId) {
        // Relay stored for the person in the given realm, or null.
        RealmQuery<PerformerRelay> query = realm.where(PerformerRelay.class);
        query.j("personId", personId.getIdentifier(), Case.SENSITIVE);

        return query.m();
    }

    // === Visit ===

    public VisitIdentifier getVisitId(String visitRecordId) {
        // Null for an unknown id; soft-deleted visits are also found.
        return (VisitIdentifier) readValueFromRealm(realm -> visitIdentifierById(visitRecordId, realm));
    }

    public Visit getVisitWithRealm(Realm realm, VisitIdentifier identifier) {
        // Looks up by ID without the soft-delete filter, so soft-deleted visits come back too. A
        // miss logs a warning and returns null.
        RealmQuery<Visit> realmQuery = realm.o0(Visit.class)
                .j("ID", identifier.getIdentifier(), Case.SENSITIVE);
        Visit result = realmQuery.m();
        if ( result == null ) {
            Timber.w( "Visit missing in realm: " + identifier );
        }
        return result;
    }

    public RealmResults<Visit> getVisitsWithStartDateWithRealm(Realm realm) {
        // Non-deleted visits passing the StartDate condition, live.
        RealmQuery<Visit> query = getVisitRealmQuery(realm);

        query.r("StartDate");

        return query.k();
    }

    public RealmResults<Visit> getVisitsWithStartDateWithoutDoneWithRealm(Realm realm) {
        // Non-deleted visits passing the StartDate condition, with w applied for each of Done,
        // Skipped, Cancelled and PartiallyDone.
        RealmQuery<Visit> query = getVisitRealmQuery(realm);
        query.r("StartDate");
        query.w( "status", VisitStatusType.Done.ordinal() );
        query.w( "status", VisitStatusType.Skipped.ordinal() );
        query.w( "status", VisitStatusType.Cancelled.ordinal() );
        query.w( "status", VisitStatusType.PartiallyDone.ordinal() );
        return query.k();
    }

    public Date getVisitEndDateWithRealm( VisitIdentifier id ) {
        // Null when the visit is unknown or has no end date.
        return (Date) readValueFromRealm( realm -> visitEndDateWithRealm(id, realm) );
    }

    public Date getVisitStartDateWithRealm( VisitIdentifier id ) {
        // Null when the visit is unknown or has no start date.
        return (Date) readValueFromRealm( realm -> visitStartDateWithRealm(id, realm) );
    }

    public String getVisitExceptionId( VisitIdentifier id ) {
        // Null for an unknown visit.
        return (String) readValueFromRealm( realm -> visitExceptionId(id, realm) );
    }

    public String getVisitExceptionReason(VisitIdentifier id) {
        // Null for an unknown visit.
        return (String) readValueFromRealm( realm -> visitExceptionReason(id, realm) );

    }

    public VisitRecord getVisitRecord( VisitIdentifier identifier ) {

        // Null for an unknown visit.
        return (VisitRecord) readValueFromRealm( realm -> visitRecordWithRealm(identifier, realm) );
    }

    public String getVisitCoworkerPhone( VisitIdentifier id ) {
        // Empty string when the visit has no schedule visit or coworker.
        return (String) readValueFromRealm( realm -> visitCoworkerPhone(id, realm) );
    }

    public String getVisitDepartment(VisitIdentifier identifier) {
        // Department id string of the visit, or null for an unknown one.
        return (String) readValueFromRealm( realm -> visitDepartment(identifier, realm) );
    }

    public PersonIdentifier getPersonForVisit(VisitIdentifier visitOrScheduledVisit) {
        // First person of the visit, or null.
        return (PersonIdentifier) readValueFromRealm( realm -> personForVisit(visitOrScheduledVisit, realm) );
    }

    public List<ScheduleVisitIdentifier> getUpcomingVisits( PersonIdentifier person ) {
        // Upcoming schedule visits for the person that filterStarted keeps.
        return (List) readValueFromRealm( realm -> upcomingVisitsForPerson(person, realm) );
    }

    public ScheduleVisit getScheduledVisit(Realm realm, ScheduleVisitIdentifier identifier) {
        // Schedule visit by exact VisitID, or null.
        RealmQuery<ScheduleVisit> realmQuery = realm.o0(ScheduleVisit.class)
                .j("VisitID", identifier.getIdentifier(), Case.SENSITIVE);
        return realmQuery.m();
    }

    public List<ScheduleVisitRecord> getScheduleVisitRecords(List<ScheduleVisitIdentifier> identifiers) {
        // Records for the matching schedule visits, in realm order.
        return (List) readValueFromRealm( realm -> scheduleVisitRecordsForVisitIds(identifiers, realm) );
    }

    public List<ScheduleVisitIdentifier> getScheduledVisitsFilterStarted() {
        // The stream runs after readValueFromRealm returns. In the shared mode the results stay
        // usable because the session realm stays open.
        return (List) ((RealmResults) readValueFromRealm( this::getScheduledVisitsFilterStarted )).stream()
                .map(visit -> upcomingVisitIdentifier((ScheduleVisit) visit))
                .collect(Collectors.toList());
    }

    public List<ScheduleVisitIdentifier> getScheduledVisitsFilterStartedAndOverdue(int overdueLimit) {
        // overdueLimit is the number of minutes after the planned start; isOverdue applies it to
        // each schedule visit.
        return (List) ((RealmResults) readValueFromRealm( this::getScheduledVisitsFilterStarted )).stream()
                .filter(visit -> isOverdue(overdueLimit, (ScheduleVisit) visit))
                .map(visit -> upcomingVisitIdentifier((ScheduleVisit) visit))
                .collect(Collectors.toList());
    }

    public RealmResults<ScheduleVisit> getScheduledVisitsFilterStartedWithRealm(Realm realm) {
        // Live results of filterStarted over all schedule visits.
        return getScheduledVisitsFilterStarted(realm);
    }

        public List<LockIdentifier> getPersonalLocksWithoutMed(PersonIdentifier personId) {
        // Empty list for an unknown person or one without matching locks.
        Timber.d("GetPersonalLocksWithoutMed with realm for person id %s", personId != null ? personId.getIdentifier() : "??" );
        return (List) readValueFromRealm( realm -> personalLocksWithoutMed(personId, realm) );
    }

    public List<LockRecord> getPersonLockRecords(Realm realm, PersonIdentifier person) {
        Timber.d("Get person lock records with realm for person id %s", person != null ? person.getIdentifier() : "??" );
        // Empty list for a null person, an unknown person or one without locks; otherwise one
        // record per lock.
        List<LockRecord> locksList = new ArrayList<>();

        if (person != null) {
            Person personBO = getPerson(realm, person);

            if (personBO != null && personBO.getLocks() != null && !personBO.getLocks().isEmpty()) {
                locksList = (List) personBO.getLocks().stream()
                        .map(LockInfo::asLockRecord)
                        .collect(Collectors.toList());
            }
            Timber.d("Got lock records from  for person %s: got %s", person.getIdentifier(), locksList.size() );
        } else {
            Timber.w("Got request for person lock records with an invalid person");
        }
        return locksList;
    }

    // === Alarm ===

    public RealmResults<Alarm> getSortedAlarms( Realm realm,
                                                                       AlarmStatus... statuses) {
        // Priority ascending, then newest TimeReceived first within one priority. Example: alarms
        // of priority 0 at 10:00, priority 1 at 10:05 and priority 0 at 10:10 come out as 0 at
        // 10:10, 0 at 10:00, then 1 at 10:05.
        RealmQuery<Alarm> query = getUnsortedAlarmsQuery(realm, statuses);

        Sort[] sortOrder = {Sort.ASCENDING, Sort.DESCENDING};
        query.b.g();
        query.B(new String[]{"Priority", "TimeReceived"}, sortOrder);

        return query.k();
    }

    public List<Alarm> getRejectedAlarms() {
        // Alarms with Rejected true, read from the session realm.
        RealmQuery<Alarm> query = getSessionRealm().o0(Alarm.class)
                .g("Rejected", true);
        return query.k();
    }

    public List<AlarmRecord> getRevokedAlarmRecords(String[] handlingDepartments,
                                                    final AlarmStatus... statuses) {

        return (List) readValueFromRealm( realm -> revokedAlarmRecords(statuses, handlingDepartments, realm) );
    }

    // === Person ===

    public PersonIdentifier getPersonByRfidInDepartment(String rfid) {
        // Scoped to the alarm departments or the selected department, as getRealmPersonList
        // decides.
        return (PersonIdentifier) readValueFromRealm( realm -> personIdentifierByRfid(rfid, realm) );
    }

    public PersonRecord getPersonRecordByRfidInDepartment(String rfid) {
        // Same scope as getPersonByRfidInDepartment, returning a record.
        return (PersonRecord) readValueFromRealm( realm -> personRecordByRfid(rfid, realm) );
    }

    public List<LockIdentifier> getPersonLocks(String personId) {
        // Empty list for an unknown person.
        Timber.d("GetPersonLocks person %s", personId );
        return (List) readValueFromRealm( realm -> personLocks(personId, realm) );
    }

    public List<LockIdentifier> getPersonLocksWithTBDN(Person person) {
        // The person must belong to a realm that is still open.
        return (List) readValueFromRealm( realm -> personLocksWithTbdn(person, realm) );
    }

    public List<PersonIdentifier> getPersonList() {
        // Sorted by FirstName only.
        return getPersonList(false );
    }

    public RealmResults<Person> getRealmPersonList(Realm realm, List<String> departmentIds, boolean showLastWithFirst) {
        // The first id serves as the active department when the alarm departments are not in
        // effect, so the list must not be empty. true sorts by LastName then FirstName.
        return getRealmPersonList(realm, departmentIds.toArray(new String[0]), departmentIds.get(0),
                showLastWithFirst);
    }

    public List<PersonIdentifier> getPersonsWithLocks() {
        // Records of persons with locks in the selected department, sorted by Name.
        return  (List) readValueFromRealm( this::personsWithLocksSorted );
    }

    public RealmResults<Person> getRealmPersonsWithLocks(boolean showLastWithFirst) {
        // true sorts by LastName then FirstName, false by FirstName only; the same choice repeats
        // in the variants below.
        String[] sortColumns = showLastWithFirst
                ? new String[]{"LastName", "FirstName"}
                :
                new String[]{"FirstName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = showLastWithFirst
                ? new Sort[]{ascending, ascending}
                :
                new Sort[]{ascending};

        return (RealmResults) readValueFromRealm( realm -> realmPersonsWithLocksFiltered(sortColumns, sortOrder, realm) );
    }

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
        return (List) readValueFromRealm( realm -> personsWithoutLocksFiltered(sortColumns, sortOrder, realm) );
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
        return (RealmResults) readValueFromRealm( realm -> realmPersonsWithoutLocksFiltered(sortColumns, sortOrder, realm) );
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
        return (RealmResults) readValueFromRealm( realm -> realmPersonsWithGateFiltered(sortColumns, sortOrder, realm) );
    }

    public List<PersonIdentifier> getPersonsWithGate() {
        // Records of gate persons, sorted by Name.
        return (List) readValueFromRealm( this::personsWithGateSorted );
    }

    public List<PersonIdentifier> getPersonsWithBatteryWarningLocks() {
        // Records of battery-warning persons, sorted by Name.
        return (List) readValueFromRealm( this::personsWithBatteryWarningLocksSorted );
    }

    public PersonRecord getPersonRecords(PersonIdentifier person) {
        // Null for an unknown person.
        return (PersonRecord) readValueFromRealm( realm -> personRecord(person, realm) );
    }

    public RealmResults<Person> getRealmPersonsWithBatteryWarningLocks() {
        // Live battery-warning persons sorted by Name.
        return (RealmResults) readValueFromRealm( this::realmPersonsWithBatteryWarningLocksSorted );
    }

    public PersonIdentifier getPerson(String personId) {
        // Null for an unknown id.
        return (PersonIdentifier) readValueFromRealm( realm -> personIdentifier(personId, realm) );
    }

    public List<PersonIdentifier> getPersonListForVisit(VisitIdentifier id) {
        // Empty list for an unknown visit.
        return (List) readValueFromRealm( realm -> personListForVisit(id, realm) );
    }

    public String getPersonSSN(PersonIdentifier personId) {
        // Null for an unknown person.
        return (String) readValueFromRealm( realm -> ssn(personId, realm) );
    }

    public RealmResults<Person> getPersonWithPeripheral(Realm realm) {
        String[] sortedColumns = new String[] {"FirstName", "LastName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = new Sort[] {ascending, ascending};

        // Persons with q("peripherals") applied, sorted by first then last name. They come from
        // the alarm departments when those are active, otherwise from the selected department,
        // which must exist.
        if (fetchPersonsForAlarmDepartments()) {
            return realm.o0(Person.class)
                    .o("departments.id", getAlarmDepartmentIds())
                    .q("peripherals")
                    .B(sortedColumns, sortOrder)
                    .k();
        }
        return getCurrentDepartment(realm).getPersons()
                .l()
                .q("peripherals")
                .B(sortedColumns, sortOrder)
                .k();
    }

    public RealmResults<Person> getPersonsWithActivatidPeripherals(Realm realm, FilterOption.FilterType filter) {
        String[] sortedColumns = new String[] {"FirstName", "LastName"};
        Sort ascending = Sort.ASCENDING;
        Sort[] sortOrder = new Sort[] {ascending, ascending};

        // Only the second and third filter values are supported; the third selects activated peripherals
        int ordinal = filter.ordinal();
        boolean activated = false;
        if (ordinal != 1) {
            if (ordinal != 2) {
                Timber.w("Unknown filter " + filter);
                return null;
            }
            activated = true;
        }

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

    public List<RoleIdentifier> getRoleIdentifiers(DepartmentIdentifier department) {
        // Filled inside writeWithRealm and complete once it returns.
        ArrayList<RoleIdentifier> roles = new ArrayList<>();
        writeWithRealm( realm -> roleIdentifiers(department, roles, realm) );
        return roles;
    }

    public Realm getRealm() {
        // Opens or restores the session realm named by mUser, which is null before setSessionRealm
        // has run.
        return mRealmFactory.createOrRestoreSessionRealm(mUser);
    }

    // === Performers ===

    public RealmResults<PerformerRelay> getPerformerRelays(String id ) {
        // Live relays stored for the person id.
        RealmQuery<PerformerRelay> realmQuery = getSessionRealm().o0(PerformerRelay.class)
                .j( "personId", id, Case.SENSITIVE);
        return realmQuery.k();
    }

    public List<Parameter> getTesList( String name ) {
        // Parameters of the given type.
        return (List) readValueFromRealm( realm -> tesListByType(name, realm) );
    }

    public RealmResults<UnseenEmergencyAlarm> getUnseenEmergencyAlarms() {
        // Every UnseenEmergencyAlarm, live.
        return getSessionRealm().o0(UnseenEmergencyAlarm.class)
                .k();
    }

    public RealmResults<ChatMessageUnseen> getUnSeenCount() {
        // Every ChatMessageUnseen counter, live.
        return getSessionRealm().o0(ChatMessageUnseen.class)
                .k();
    }

    public RealmResults<Message> getUnreadMessages() {
        // Messages with Read false, live.
        RealmQuery<Message> query = getSessionRealm().o0(Message.class)
                .g("Read", false);
        return query.k();
    }

    public int getSeqNumberBetween(String fromPersonnelId, String toPersonnelId) {
        // If the unseen messages between the two ids give a non-null aggregate of SequenceNumber,
        // the result is that value minus 1. Otherwise it falls back to a second aggregate over the
        // chat with toPersonnelId, or -1 when that is null too. Example: an unseen aggregate of 7
        // gives 6. The stored field type picks which TableQuery call computes each value; other
        // types throw IllegalArgumentException.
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
        long columnKey = query.d.d("SequenceNumber");
        TableQuery tableQuery = query.c;
        Number unseenNumber;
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
            return unseenNumber.intValue() - 1;
        }

        // No unseen messages: aggregate of "SequenceNumber" over the whole chat
        RealmQuery<ChatMessage> chatMessageRealmQuery = getChatMessageRealmQuery(toPersonnelId);
        BaseRealm chatRealm = chatMessageRealmQuery.b;
        chatRealm.g();
        chatRealm.c();
        long chatColumnKey = chatMessageRealmQuery.d.d("SequenceNumber");
        TableQuery chatTableQuery = chatMessageRealmQuery.c;
        Number chatNumber;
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
        // Every Service, ordered on text ascending.
        RealmQuery<Service> query = getSessionRealm().o0(Service.class);
        query.A("text", Sort.ASCENDING);
        return query.k();
    }

    public SessionUser getSessionUser(String personnelId) {
        // SessionUser by exact personnelId from the app realm, or null.
        RealmQuery<SessionUser> query = mAppRealm.o0(SessionUser.class)
                .j("personnelId", personnelId, Case.SENSITIVE);
        return query.m();
    }

    public List<SessionUser> getSessionUsers() {
        // Every SessionUser in the app realm.
        return mAppRealm.o0(SessionUser.class)
                .k();
    }

    public LssWorkShift getUnstartedLssWorkShift() {
        // The first LssWorkShift with done false that passes s("start").
        RealmQuery<LssWorkShift> query = getSessionRealm().o0(LssWorkShift.class)
                .g("done", false)
                .s("start");
        return query.m();
    }

    public List<WorkShift> getWorkShiftsSync() {
        // Every WorkShift, newest startDate first.
        RealmQuery<WorkShift> query = getSessionRealm().o0(WorkShift.class);
        query.A("startDate", Sort.DESCENDING);
        return query.k();
    }

    public List<Presence> getPresenceHistory() {
        // Presences with PresenceState 1, newest PresenceTime first; setPresenceStopState puts
        // presences here.
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class)
                .h("PresenceState", 1);
        query.A("PresenceTime", Sort.DESCENDING);
        return query.k();
    }

    public RealmResults<Presence> getPresenceList() {
        // Presences with PresenceState 0, newest PresenceTime first, live.
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class)
                .h("PresenceState", 0);
        query.A("PresenceTime", Sort.DESCENDING);
        return query.k();
    }

    public Presence getPresence(int state) {

        // The first presence with the given state, or null.
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class).h("PresenceState", state);

        return query.m();
    }

    public Presence getPresenceById(String guid) {
        // Presence by exact mGuid, or null.
        RealmQuery<Presence> query = getSessionRealm().o0(Presence.class)
                .j("mGuid", guid, Case.SENSITIVE);
        return query.m();
    }

    public RealmResults<PersonnelInfo> getPersonnelInfoWithRealm(Realm realm) {
        // Every PersonnelInfo after the z("workStart") step, live.
        RealmQuery<PersonnelInfo> query = realm.o0(PersonnelInfo.class);

        query.z("workStart");

        RealmResults<PersonnelInfo> sortedPersonnelInfo = query.k();

        return sortedPersonnelInfo;
    }

    public String getRecommendedAceFirmwareVersion() {
        // Null when there is no current department or no matching lock.
        return (String) readValueFromRealm( this::recommendedAceFirmwareVersion );
    }

    public String getRecommendedBTFirmwareVersion() {
        // Null when there is no current department or no matching lock.
        return (String) readValueFromRealm( this::recommendedBtFirmwareVersion );
    }

    public long getPersonsWithoutLocksCount() {
        return (Long) readValueFromRealm( this::personsWithoutLocksCount );
    }

    public long getPersonsWithGateCount() {
        return (Long) readValueFromRealm( this::personsWithGateCount );
    }

    public long getPersonsWithBatteryWarningLocksCount() {
        return (Long) readValueFromRealm( this::personsWithBatteryWarningLocksCount );
    }

    public Activity getPersonnelActivity(String activityId, String department) {

        if (activityId == null) { return null; }

        Realm realm = getSessionRealm();

        // Returns the stored Activity with this id when there is one. Otherwise it creates an
        // Activity from the PersonnelActivity with that InstanceID, sets its department and
        // returns it. Null for a null id, or when neither exists.
        RealmQuery<Activity> query = realm.o0(Activity.class)
                .j("Id", activityId, Case.SENSITIVE);
        Activity personnelActivity = query.m();
        if (personnelActivity == null) {
            RealmQuery<PersonnelActivity> activityQuery = realm.o0(PersonnelActivity.class)
                    .j("InstanceID", activityId, Case.SENSITIVE);
            PersonnelActivity result = activityQuery.m();
            if (result != null) {
                realm.a();
                personnelActivity = realm.S(new Activity(result));
                personnelActivity.setDepartment(department);
                realm.m();
            } else {
                Timber.i("No matching PersonnelActivity found in realm database for InstanceId: " + activityId);
            }
        } else {
            Timber.i("No matching Activity found in realm database for Id: " + activityId);
        }

        return personnelActivity;
    }

    public RealmResults<PersonnelActivity> getPersonnelActivitiesFilterStartedWithRealm(Realm realm) {
        // Personnel activities that filterStartedActivities keeps, live.
        RealmQuery<PersonnelActivity> query = realm.o0(PersonnelActivity.class);

        return filterStartedActivities(realm, query);
    }

    public interface ReadFromRealm<T> {
        @NonNull
        RealmResults<T> withRealm_3(@NonNull io.realm.Realm realm);
    }

    public interface ReadValueFromRealm<T> {
        T withRealm_2(@NonNull io.realm.Realm realm);
    }


    public Flowable<RealmResults<WorkShift>> getWorkShiftsWithRealm(final io.realm.Realm realm) {

        // Live stream of work shifts in the given realm, newest startDate first, filtered to
        // loaded results.
        RealmQuery<WorkShift> query = realm.where(WorkShift.class);
        query.sort("startDate", Sort.DESCENDING);

        Flowable<RealmResults<WorkShift>> results = query.l().f();
        return results.filter(RealmResults::isLoaded);
    }

    public boolean hasOngoingActivity() {
        // Compares StartDate against new Date(0) and applies the StopDate condition, then counts
        // without loading rows.
        RealmQuery<Activity> query = getActivityRealmQuery(getSessionRealm());
        query.n("StartDate", new Date(0));
        query.s("StopDate");
        return query.count() > 0;
    }

    public boolean hasOngoingLssWorkShift() {
        // True when getOngoingLssWorkShift finds a shift.
        return getOngoingLssWorkShift() != null;
    }

    public boolean hasOngoingVisit() {
        // Compares StartDate against new Date(0) with Done false, counted without loading rows.
        RealmQuery<Visit> query = getVisitRealmQuery(getSessionRealm());
        query.n("StartDate", new Date(0));
        query.g("Done", false);
        return query.count() > 0;
    }

    public boolean hasRecommendedFirmwareForAce(final String serial) {
        return readValueFromRealm(realm -> hasRecommendedFirmwareForAce(serial, realm));
    }

    public boolean hasRecommendedFirmwareForBt(final String serial) {
        return readValueFromRealm(realm -> hasRecommendedFirmwareForBt(serial, realm));
    }

    public boolean hasStoredMessages(String lockIdentifier) {
        // Opens the failed-request realm just for this check and closes it again. It counts stored
        // action data for the lock identifier through RealmActionPersister.
        Realm realm = mRealmFactory.getFailedRequestDataRealm();
        boolean hasStoredMessages = RealmActionPersister.getActionDataQuery(realm, lockIdentifier).count() > 0;
        realm.close();
        return hasStoredMessages;
    }

    public boolean hasUnreadMessages() {
        // True as soon as one message with Read false is found, without counting the rest.
        RealmQuery<Message> query = getSessionRealm().where(Message.class);
        query.g("Read", false);
        return query.m() != null;
    }

    public boolean hasVisitsToApprove() {
        // Loads the full approval list only to test whether it is empty.
        return getVisitsToApprove().size() > 0;
    }


    public boolean isGroupedVisit(VisitIdentifier id) {
        // False for an unknown visit.
        return readValueFromRealm(realm -> isVisitGrouped(id, realm));
    }

    public boolean isPersonInactiveForVisit(@NonNull final VisitIdentifier visitIdentifier,
                                            @NonNull final PersonIdentifier personIdentifier) {
        // Throws when the visit is unknown, like the body it wraps.
        return readValueFromRealm(realm -> isPersonInactiveForVisit(visitIdentifier, personIdentifier, realm));
    }

    public boolean isPersonInactiveInDepartment(DepartmentIdentifier departmentId, PersonIdentifier personId) {
        return readValueFromRealm(realm -> isPersonInactiveInDepartmentById(departmentId, personId, realm));
    }

    public boolean isPersonInactiveInDepartmentWithRealm(io.realm.Realm realm, Department department, PersonIdentifier personIdentifier) {
        // Membership is tested with contains on the department's inactives list; an unknown person
        // id gives false.
        RealmQuery<Person> query = realm.where(Person.class);
        query.j("ID", personIdentifier.getIdentifier(), Case.SENSITIVE);
        Person person = query.m();

        if (person == null) {
            return false;
        }

        return department.getInactives().contains(person);
    }


    public String isRFIDToSomeOneElse(String personId, String rfid) {
        // Returns the name of a person other than the one excluded by the ID condition who holds
        // the tag in RFID or RFIDSecond, bare or with the suffix, compared case-insensitively.
        // Null when none is found.
        RealmQuery<Person> query = getSessionRealm().where(Person.class);
        query.x("ID", personId, Case.SENSITIVE);
        query.a();

        query.j("RFID", rfid, Case.INSENSITIVE);
        query.y();
        query.j("RFID", rfid + "000225", Case.INSENSITIVE);
        query.y();
        query.j("RFIDSecond", rfid, Case.INSENSITIVE);
        query.y();
        query.j("RFIDSecond", rfid + "000225", Case.INSENSITIVE);
        query.f();

        Person p = query.m();
        return p != null ? p.getName() : null; // name of the person to which this tag id is assigned to
    }

    public boolean isUsable() {
        // Always true in the per-call mode; in the shared mode the session realm must be non-null
        // and pass its closed check.
        return shouldOpenCloseRealm() || mSessionRealm != null && !mSessionRealm.I();
    }

    public boolean isVisitChanged(final VisitIdentifier id){
        return readValueFromRealm(realm -> isVisitChangedWithRealm(id, realm));
    }

    public boolean isVisitDone(final VisitIdentifier id) {
        return readValueFromRealm(realm -> isVisitDone(id, realm));
    }

    public boolean isVisitInactive(final VisitIdentifier id) {
        return readValueFromRealm(realm -> isVisitInactive(id, realm));
    }

    public boolean isVisitPlanned(final VisitIdentifier id) {
        return readValueFromRealm(realm -> isVisitPlanned(id, realm));
    }

    public boolean isVisitStarted(final VisitIdentifier id) {
        return readValueFromRealm(realm -> isVisitStarted(id, realm));
    }

    public boolean isVisitStopped(final VisitIdentifier id) {
        return readValueFromRealm(realm -> isVisitStopped(id, realm));
    }


    public void openAppRealm() {
        closeAppRealm(); // make sure it's closed before trying to create it
        mAppRealm = mRealmFactory.getAppRealm();
    }

    public boolean personHasCamera(PersonIdentifier personIdentifier) {
        // False, with an error log, for an unknown person.
        return readValueFromRealm(realm -> personHasCameraWithRealm(personIdentifier, realm));
    }

    public int personTBDNLockCount(PersonIdentifier personIdentifier) {
        // -1 for an unknown person.
        return readValueFromRealm(realm -> personTbdnLockCount(personIdentifier, realm));
    }

    public int personTBDNLockCountWithRealm(Person person) {
        // Counts locks passing the r("TBDN") condition by loading the results and taking their
        // size.
        RealmQuery<LockInfo> query = person.getLocks().where();
        query.r("TBDN");
        return query.k().size();
    }

    public <T> RealmResults<T> readFromRealm(@NonNull ReadFromRealm<T> action) {
        // Returns live results tied to the realm that produced them; in the shared mode that is
        // the session realm, which stays open. Exceptions are logged and then rethrown unchanged.
        if (shouldOpenCloseRealm()) {
            if (mSessionRealm != null && !mSessionRealm.I()) {
                Timber.e("Realm was already open - possible bug.");
                mSessionRealm.close();
            }

            // the realm is closed again whether or not reading succeeds
            try (Realm realm = getRealm()) {
                mSessionRealm = realm;
                return action.withRealm_3(realm);
            }
            catch (Exception e) {
                Timber.e(e, "Error attempting to read from realm");
                throw e;
            }


        }
        else {
            try{
                return action.withRealm_3(getSessionRealm());
            }
            catch (Exception e) {
                Timber.e(e, "Error attempting to read from realm");
                throw e;
            }
        }
    }

    public <T> T readValueFromAppRealm(@NonNull ReadValueFromRealm<T> action) {
        // App-realm counterpart of readValueFromRealm; in the shared mode it calls the action with
        // mAppRealm as it stands.
        final Realm realm;

        if (shouldOpenCloseRealm()) {
            if (mAppRealm != null && !mAppRealm.I()) {
                Timber.e("Realm was already open - possible bug.");
                mAppRealm.close();
            }

            realm = mRealmFactory.getAppRealm();
            mAppRealm = realm;
            T result = action.withRealm_2(realm);
            realm.close();
            return result;
        }
        else {
            return action.withRealm_2(mAppRealm);
        }
    }

    public <T> T readValueFromRealm(@NonNull ReadValueFromRealm<T> action) {
        // In the shared mode it just calls the action with getSessionRealm. It therefore throws
        // when the session realm is not usable, and a managed result stays valid afterwards.
        final Realm realm;

        if (shouldOpenCloseRealm()) {
            if (mSessionRealm != null && !mSessionRealm.I()) {
                Timber.e("Realm was already open - possible bug.");
                mSessionRealm.close();
            }

            realm = getRealm();
            mSessionRealm = realm;
            T result = action.withRealm_2(realm);
            realm.close();
            return result;
        }
        else {
            return action.withRealm_2(getSessionRealm());
        }
    }

    public void removeAction(final String actionId) {
        // Runs in the action-data realm, not the session realm.
        mRealmFactory.actionDataTransaction(realm -> removeActionById(actionId, realm));
    }

    public void removeActionsFromVisit(final Visit visit, final List<Action> actions) {
        writeWithRealm(realm -> removeActionsFromVisit(actions, visit, realm));
    }

    public void removeActivity(final Activity activity) {
        getSessionRealm().k0(realm -> removeActivity(activity, realm));
    }

    public void removeBackupVisit(@NonNull final String visitId) {
        writeWithRealm(realm -> removeBackupVisit(visitId, realm));
    }

    public void removeLock(LockIdentifier lock) {
        writeWithRealm(realm -> removeLock(lock, realm));
    }

    public void removeLssShift(final LssShift lssShift) {
        writeWithRealm(realm -> removeLssShift(lssShift, realm));
    }

    public void removeLssWorkShift(@NonNull final LssWorkShift lssWorkShift) {
        writeWithRealm(realm -> removeLssWorkShift(lssWorkShift, realm));
    }

    public void removeOneActionFromVisit(final VisitIdentifier visitId, final Action action) {
        writeWithRealm(realm -> removeOneActionFromVisit(visitId, action, realm));
    }

    public void removeRFIDTag(String personIdentifier, String rfid) {
        writeWithRealm(realm -> removeRfidTag(personIdentifier, rfid, realm));
    }

    public void removeRelay(@NonNull final PersonIdentifier personIdentifier) {
        writeWithRealm(realm -> removeRelay(personIdentifier, realm));
    }

    public void removeUnseenEmergencyAlarm(final String uniqueId) {
        writeWithRealm(realm -> lambda$removeUnseenEmergencyAlarm$220(uniqueId, realm));
    }

    public void restoreActionFromException(final Action action) {
        writeWithRealm(realm -> _lambda$restoreActionFromException$164(action, realm));
    }

    public void restoreVisitFromBackup(@NonNull final VisitIdentifier visitId) {
        writeWithRealm(realm -> _lambda$restoreVisitFromBackup$197(visitId, realm));
    }


    public void runOnDataManagerThread(@NonNull Runnable runnable) {
        // The runnable runs later, on the handler's thread, not before this returns.
        mUiThreadHandler.post(runnable);
    }

    public void runWhenReady(Runnable runnable) {
        // Runs the task at once when a session realm is set, otherwise queues it for
        // setSessionRealm. The check is on null only.
        if (mSessionRealm != null) {
            runnable.run();
        }
        else {
            mRunWhenReadyActions.add(runnable);
        }
    }

    // Writes the start time on the given activity, which must be managed by the session realm.
    public void saveActivityStart(final Activity activity, final Date date) {
        writeWithRealm(realm -> _lambda$saveActivityStart$116(activity, date, realm));
    }

    public void saveActivityStop(final Activity activity, final Date date) {
        writeWithRealm(realm -> _lambda$saveActivityStop$117(activity, date, realm));
    }

    public void saveActivityType(final Activity activity, @NonNull final String type, @NonNull final String event) {
        writeWithRealm(realm -> _lambda$saveActivityType$115(activity, type, event, realm));
    }

    public void saveAlarmAcknowledge(final AlarmIdentifier alarmIdentifier,
                                     final Date acceptanceTime,
                                     final AlarmSource source) {

        // Unknown alarms are logged, not created.
        writeWithRealm(realm -> _lambda$saveAlarmAcknowledge$47(alarmIdentifier, acceptanceTime, source, realm));
    }

    public void saveAlarmActions(Alarm alarm, List<Action> actions) {
        // Appends the actions; repeated calls add them again.
        writeWithRealm(realm -> _lambda$saveAlarmActions$96(alarm, actions, realm));
    }

    public void saveAlarmGeoPosition(@NonNull final AlarmIdentifier alarmIdentifier,
                                     @NonNull final String latitude,
                                     @NonNull final String longitude) {

        writeWithRealm(realm -> _lambda$saveAlarmGeoPosition$53(alarmIdentifier, latitude, longitude, realm));
    }

    public void saveAlarmIndoorPosition(Alarm alarm, String indoorPosition) {
        writeWithRealm(realm -> _lambda$saveAlarmIndoorPosition$54(alarm, indoorPosition, realm));
    }

    public void saveAlarmPresenceTime(final AlarmIdentifier alarmIdentifier,
                                      final Date presenceTime,
                                      final AlarmSource source) {

        writeWithRealm(realm -> _lambda$saveAlarmPresenceTime$46(alarmIdentifier, presenceTime, source, realm));
    }

    @Deprecated
    public void saveAlarmReason(AlarmIdentifier identification, String reason) {
        // Unknown alarms are skipped silently; the method is marked deprecated.
        writeWithRealm(realm -> lambda$saveAlarmReason$181(identification, reason, realm));
    }

    public void saveAlarmReasonName(@NonNull final AlarmIdentifier alarmIdentifier,
                                     @NonNull final String reasonName) {

        writeWithRealm(realm -> lambda$saveAlarmReasonName$180(alarmIdentifier, reasonName, realm));
    }

    public void saveAlarmResponsePerson(AlarmIdentifier identification, String personIdentifier) {
        writeWithRealm(realm -> _lambda$saveAlarmResponsePerson$49(identification, personIdentifier, realm));
    }

    public void saveAlarmSound(final AlarmSound sound, final boolean useVibration, final boolean useLoop, final boolean mute) {
        writeWithRealm(realm -> _lambda$saveAlarmSound$160(sound, useVibration, useLoop, mute, realm));
    }

    public void saveAlarmSoundSignal(AlarmSound alarmSound, String source, String signal) {
        // The second argument becomes the sound name and the third the URI.
        writeWithRealm(realm -> _lambda$saveAlarmSoundSignal$169(alarmSound, source, signal, realm));
    }

    public void saveAlarmState(AlarmIdentifier identifier, AlarmState state) {
        writeWithRealm(realm -> _lambda$saveAlarmState$45(identifier, state, realm));
    }

    public void saveAlarmStatus(@NonNull final AlarmIdentifier alarmIdentifier,
                                @NonNull final AlarmStatus alarmStatus) {

        writeWithRealm(realm -> _lambda$saveAlarmStatus$44(alarmIdentifier, alarmStatus, realm));
    }

    public void saveChatHistory(final ChatMessage message) {
        writeWithRealm(realm -> _lambda$saveChatHistory$206(message, realm));
    }

    public void saveDepartment(final Department department) {
        // A new department is inserted whole; an existing one keeps its other fields.
        writeWithRealm(realm -> lambda$saveDepartment$148(department, realm));
    }

    public void saveGeoPositionByAlarmCode(@NonNull final String alarmCode,
                                           @NonNull final String latitude,
                                           @NonNull final String longitude) {
        // Updates every Monitored or Assigned alarm with exactly this code.
        writeWithRealm(realm -> _lambda$saveGeoPositionByAlarmCode$52(alarmCode, latitude, longitude, realm));
    }

    public void saveIndoorPositionUpdated(AlarmIdentifier alarmIdentifier) {
        writeWithRealm(realm -> _lambda$saveIndoorPositionUpdated$55(alarmIdentifier, realm));
    }

    public void saveLockDescription(LockInfo lockInfo, String description) {
        writeWithRealm(realm -> _lambda$saveLockDescription$168(lockInfo, description, realm));
    }

    @SuppressLint("SupportAnnotationUsage")
    public void saveLockHistory(@NonNull final String identification,
                                @NonNull final PersonIdentifier personIdentification,
                                final short failCode,
                                final short eventCode,
                                final ErrorCode status,
                                final Short doorStatus) {
        // An unknown lock writes nothing and logs a warning.
        writeWithRealm(realm -> _lambda$saveLockHistory$111(identification, personIdentification, failCode, eventCode, status, doorStatus, realm));
    }

    public void saveLssShift(final LssShift lssShift, final String workShiftId, final String createdByNumber, final Date date, final Date planned) {
        writeWithRealm(realm -> _lambda$saveLssShift$184(lssShift, workShiftId, createdByNumber, date, planned, realm));
    }

    public void saveLssShiftFrom(@NonNull final LssShift lssShift, @NonNull final Date date) {
        writeWithRealm(realm -> _lambda$saveLssShiftFrom$186(lssShift, date, realm));
    }

    public void saveLssShiftTo(@NonNull final LssShift lssShift, @NonNull final Date date) {
        writeWithRealm(realm -> _lambda$saveLssShiftTo$185(lssShift, date, realm));
    }

    public void saveLssWorkShiftDone(final LssWorkShift workShift, final boolean done) {
        writeWithRealm(realm -> _lambda$saveLssWorkShiftDone$173(workShift, done, realm));
    }

    public void saveLssWorkShiftStart(final LssWorkShift workShift, final Date date, final AlarmSource alarmSource) {
        writeWithRealm(realm -> _lambda$saveLssWorkShiftStart$171(workShift, date, alarmSource, realm));
    }

    public void saveLssWorkShiftStop(LssWorkShift workShift, Date date, AlarmSource source) {
        writeWithRealm(realm -> _lambda$saveLssWorkShiftStop$172(workShift, date, source, realm));
    }

    public void saveMessageRead(Message message, boolean read) {
        writeWithRealm(realm -> _lambda$saveMessageRead$122(message, read, realm));
    }

    public void saveNewLock(final LockInfo lock, final Person person) {
        // Links the person to the lock once, without duplicating the link.
        writeWithRealm(realm -> lambda$saveNewLock$63(lock, person, realm));
    }

    public void saveOutdoorPositionUpdated(AlarmIdentifier alarmIdentifier) {
        writeWithRealm(realm -> _lambda$saveOutdoorPositionUpdated$56(alarmIdentifier, realm));
    }

    public void saveSilentHours(AlarmSound sound, final Date from, final Date to) {
        writeWithRealm(realm -> _lambda$saveSilentHours$161(sound, from, to, realm));
    }

    public void saveVisit(final Visit visit, final List<Action> actions) {
        // Appends the actions to the visit's list.
        writeWithRealm(realm -> _lambda$saveVisit$42(visit, actions, realm));
    }

    public void saveVisitDone(VisitIdentifier id) {
        writeWithRealm(realm -> _lambda$saveVisitDone$58(id, realm));
    }

    public void saveVisitEnd(VisitIdentifier id, Date date, AlarmSource source) {
        // Sets end, verification, status Done and the Done flag in one write.
        writeWithRealm(realm -> _lambda$saveVisitEnd$41(id, date, source, realm));
    }

    public void saveVisitException(VisitIdentifier id, Parameter parameter) {
        // Also clears Done on the actions that were done.
        writeWithRealm(realm -> _lambda$saveVisitException$113(id, parameter, realm));
    }

    public void saveVisitName(VisitIdentifier visitId, String visitName) {
        writeWithRealm(realm -> lambda$saveVisitName$43(visitId, visitName, realm));
    }

    public void saveVisitPersons(VisitIdentifier visitId, List<PersonIdentifier> personIdentifiers) {
        // Replaces, not merges, the visit's persons.
        writeWithRealm(realm -> lambda$saveVisitPersons$120(visitId, personIdentifiers, realm));
    }

    public void saveVisitStart(final VisitIdentifier identification, final Date date, final AlarmSource source) {
        // Leaves the Done flag as it is.
        writeWithRealm(realm -> lambda$saveVisitStart$40(identification, date, source, realm));
    }

    public void saveVisitTime(final VisitIdentifier visitId, final Date startDate, final Date stopDate) {
        writeWithRealm(realm -> _lambda$saveVisitTime$199(visitId, startDate, stopDate, realm));
    }

    public void saveWorkShiftStopDate(final WorkShift workShift, final Date stopDate) {
        // Runs through k0 on the session realm rather than writeWithRealm.
        getSessionRealm().k0(realm -> _lambda$saveWorkShiftStopDate$112(workShift, stopDate, realm));
    }

    public void seenAllFrom(final @NonNull String fromIdentifier) {
        // Also resets the sender's unseen counter to 0.
        writeWithRealm(realm -> _lambda$seenAllFrom$207(fromIdentifier, realm));
    }

    public void setActionCount(Action action, int count) {
        writeWithRealm(realm -> _lambda$setActionCount$132(action, count, realm));
    }

    public void setActionException(Action action, Parameter parameter) {
        writeWithRealm(realm -> _lambda$setActionException$163(action, parameter, realm));
    }

    public void setActionManualSelection(Action action, boolean manualSelection) {
        writeWithRealm(realm -> _lambda$setActionManualSelection$165(action, manualSelection, realm));
    }

    public void setActionTime(Action action, int time) {
        writeWithRealm(realm -> _lambda$setActionTime$133(action, time, realm));
    }

    public void setAlarmDepartments(List<String> aliases) {
        // Resolves the ids against the session realm now and keeps the identifiers. Later
        // department changes in the realm are not picked up until this is called again, and
        // unknown ids are dropped.
        mDepartments = getAlarmDepartments(aliases);
    }

    public void setAlarmEnabled(final String identifier, final boolean enabled) {
        // Stores the opposite flag: enabled true saves AlarmVolumeMuted false. The user must exist
        // in the app realm.
        RealmQuery<SessionUser> query = mAppRealm.where(SessionUser.class);
        query.j("identifier", identifier, Case.SENSITIVE);

        SessionUser user = query.m();
        mAppRealm.a();
        user.setAlarmVolumeMuted(!enabled);
        mAppRealm.m();
    }

    public void setAlarmSwiped(AlarmIdentifier alarmIdentifier, boolean swiped) {
        writeWithRealm(realm -> _lambda$setAlarmSwiped$48(alarmIdentifier, swiped, realm));
    }

    public void setAlarmVolume(AlarmSound sound, final int volume) {
        writeWithRealm(realm -> _lambda$setAlarmVolume$162(sound, volume, realm));
    }

    public boolean setDepartment(final String aliasName) {
        // Replaces selectedDepartmentId even on failure. An unknown id leaves it null and returns
        // false, after which department-scoped queries cannot run until a later call succeeds.
        this.selectedDepartmentId = readValueFromRealm(realm -> lambda$setDepartment$1(aliasName, realm));
        return this.selectedDepartmentId != null;
    }

    public void setDeviceAddress(LockInfo lockInfo, String macAddress) {
        // Acts only when isManaged is false; for a managed LockInfo nothing is written.
        if (!lockInfo.isManaged()) {
            writeWithRealm(realm -> setDeviceAddress(lockInfo, macAddress, realm));
        }
    }

    public void setInstallationType(LockIdentifier lockIdentifier, int installationType) {
        writeWithRealm(realm -> setInstallationType(lockIdentifier, installationType, realm));
    }

    public void setInstalledFirmwareVersion(final LockInfo lockInfo, final String version) {
        // Sets the version on the given LockInfo inside a write.
        writeWithRealm(realm -> setInstalledFirmwareVersion(lockInfo, version, realm));
    }

    public void setLockBattLevel(final LockInfo lockInfo, final int battLevel) {
        writeWithRealm(realm -> setLockBattLevel(lockInfo, battLevel, realm));
    }

    public void setLockBattStatus(final LockInfo lockInfo, final LockDto.BatteryStatus battStatus) {
        writeWithRealm(realm -> setLockBattStatus(lockInfo, battStatus, realm));
    }

    public void setLockDescription(LockIdentifier lockIdentifier, String userDescription) {
        writeWithRealm(realm -> setLockDescription(lockIdentifier, userDescription, realm));
    }

    public void setLockDeviceName(final LockInfo lockInfo, final String deviceName) {
        writeWithRealm(realm -> setLockDeviceName(lockInfo, deviceName, realm));
    }

    public void setLockDeviceType(final LockInfo lockInfo, final int deviceType) {
        writeWithRealm(realm -> setLockDeviceType(lockInfo, deviceType, realm));
    }

    public void setLockInstallationType(final LockInfo lockInfo, final int installationType) {
        writeWithRealm(realm -> setLockInstallationType(lockInfo, installationType, realm));
    }

    public void setLockSerialNumber(final LockInfo lockInfo, final String serialNumber) {
        writeWithRealm(realm -> setLockSerialNumber(lockInfo, serialNumber, realm));
    }

    public void setLssTimeChanged(LssWorkShift workShift, boolean changed) {
        writeWithRealm(realm -> setLssTimeChanged(workShift, changed, realm));
    }

    public void setOnGoingInstallation(LockInfo lockInfo, boolean onGoingInstallation) {
        writeWithRealm(realm -> setOnGoingInstallation(lockInfo, onGoingInstallation, realm));
    }

    public void setPresenceStopState(Presence presence, Date date, @NonNull final String name, @NonNull final String reasonCode) {
        writeWithRealm(realm -> setPresenceStopState(presence, date, name, reasonCode, realm));
    }

    public void setRFIDTag(Person person, final String tag) {
        writeWithRealm(realm -> setRFIDTag(person, tag, realm));
    }

    public void setRecommendedFirmwareVersion(LockInfo lock, final String firmwareVersion) {

        // Sets the value directly on the passed lock inside the write, so the lock must be managed
        // by the session realm.
        writeWithRealm(realm -> {
            lock.setRecommendedFirmwareVersion(firmwareVersion);
        });
    }

    public void setSecondaryRFIDTag(Person person, final String rfidTag) {

        writeWithRealm(realm -> {
            setSecondaryRFIDTag(person, rfidTag, realm);
        });

    }

    // Closes any current session realm, then finds or creates the SessionUser, sets mUser to its
    // realm name, and opens that realm. It then runs the queued runWhenReady tasks and seeds
    // default alarm sounds, both of which need mSessionRealm set. A reused entry gets userId as
    // its identifier. A new entry gets a random UUID key, the second argument as personnelId and
    // userId as identifier.
    @Deprecated
    public void setSessionRealm(String userId, String selectedDepartment) {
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
            softRemoveVisit(visitId, realm);
        });
    }


    public WorkShift startNewWorkShift() {
        // Creates a WorkShift with only its start date, set to now; getOngoingWorkShift finds it
        // through the stopDate condition.
        Realm realm = getSessionRealm();
        realm.beginTransaction();
        WorkShift workShift = realm.createObject(WorkShift.class);
        workShift.setStartDate(new Date());
        realm.commitTransaction();
        return workShift;
    }

    public void storeAlarmForward(AlarmForward alarmForward) {
        // Upserts the forward record inside a write.
        writeWithRealm(realm -> {
            storeAlarmForward(alarmForward, realm);
        });
    }

    public void updateAlarmStatus(final AlarmIdentifier alarmId, final AlarmStatus newStatus, final String caseId) {
        // doWithRealm is writeWithRealm, so the change commits before return.
        doWithRealm(realm -> updateAlarmStatus(alarmId, newStatus, caseId, realm));
    }

    public Optional<AlarmRecord> updateOngoingAlarmByCode(final String code) {
        // Same lookup as findOngoingAlarmByCode(String); it only reads, and no alarm is changed.
        String[] alarmTypes = code.split(",");
        AlarmStatus[] wantedStatuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};

        return (Optional<AlarmRecord>) readValueFromRealm(realm -> findOngoingAlarmByCode(wantedStatuses, alarmTypes, realm));
    }

    public void updatePeripheral(Peripheral peripheral, final boolean last) {
        // Stores the activated flag on the given peripheral.
        writeWithRealm(realm -> {
            updatePeripheral(peripheral, last, realm);
        });
    }

    public void updatePresenceState(Presence presence, final int checkInState) {
        // Stores the new PresenceState on the given presence.
        writeWithRealm(realm -> {
            updatePresenceState(presence, checkInState, realm);
        });
    }

    public void updateVisitException(VisitIdentifier visitId, Parameter exception) {
        // Changes only exception id and reason.
        writeWithRealm(realm -> {
            updateVisitException(visitId, exception, realm);
        });
    }

    public String upgradeLockAddress(LockIdentifier tempIdentifier) {
        // Null when the lock is not behind its recommended version.
        return (String) readValueFromRealm(realm -> {
            return upgradeLockAddress(tempIdentifier, realm);
        });
    }



    public boolean visitHasScheduleVisit(VisitIdentifier visitIdentifier) {
        // The visit must exist.
        return (boolean) readValueFromRealm(realm -> {
           return visitHasScheduleVisit(visitIdentifier, realm);
        });
    }

    public void writeWithRealm(DoWithRealm action) {
        // In the shared mode the body runs through executeTransaction on the session realm, on the
        // calling thread. Its changes are committed before this returns, and an exception in the
        // body cancels the transaction and is rethrown. Realm does not allow nested transactions,
        // so this must not run inside another write on the same realm.
        Realm sessionRealm;

        // A fresh realm is opened for the write when realms are not kept open
        if (shouldOpenCloseRealm()) {
            if (mSessionRealm != null && !mSessionRealm.isClosed()) {
                Timber.w("Realm was already open - possible bug.");
                mSessionRealm.close();
            }
            sessionRealm = getRealm();
            mSessionRealm = sessionRealm;
        } else {
            sessionRealm = getSessionRealm();
        }

        sessionRealm.executeTransaction(action::withRealm);

        if (shouldOpenCloseRealm()) {
            sessionRealm.close();
        }
    }

    private Department getCurrentDepartment(Realm sessionRealm) {
        // Null when the selected id names no stored department. selectedDepartmentId itself must
        // be set, since its identifier is read here.
        return sessionRealm
                .where(Department.class)
                .equalTo("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE)
                .findFirst();
    }

    private void removeAction(Visit visit, Action action) {
        // Unlinks the action from the visit's list, then deletes the Action row; the action must
        // be managed.
        visit.getActions().remove(action);
        action.deleteFromRealm();
    }

    private void setDepartmentAndAction(Realm sessionRealm, Visit visit, ScheduleVisit schedule) {
        // Instance twin of the static setDepartmentAndAction. assureVisitExists calls this one
        // with the realm it was given.
        visit.setDepartment(schedule.getDepartmentId());
        for (ScheduledService s : schedule.getScheduledServiceList()) {
            Action action = sessionRealm.S(new Action(s));
            visit.getActions().add(action);
        }
    }



    public void addLssShift(LssWorkShift lssWorkShift, List<LssShift> lssShiftList) {

        // Copies the shifts and the work shift with copyToRealm as separate objects. The work
        // shift's own shift links are not set here, unlike in addLssShift(workshift, shift).
        writeWithRealm(realm -> {
            realm.copyToRealm(lssShiftList);
            realm.copyToRealm(lssWorkShift);
        });

    }

    public <T extends RealmObject> void backgroundCopyToRealmOrUpdate(final Iterable<T> iterable) {
        // Runs in the factory's sessionTransaction, bypassing mSessionRealm.
        mRealmFactory.sessionTransaction(realm -> {
            realm.copyToRealmOrUpdate(iterable);
        });
    }

    public void exerciseCleanup(final int begin, final boolean cleanSchedules) {
        // Keeps data newer than begin seconds ago. Example: begin 3600 gives a cutoff of now minus
        // 3,600,000 ms, and DataCleaner decides what is removed. begin * 1000L is computed as a
        // long, so large values do not overflow an int. In the shared mode change listeners are
        // removed first; with no session realm only a warning is logged.
        if (shouldOpenCloseRealm()) {
            Date now = new Date();
            Date keep = new Date();
            keep.setTime(now.getTime() - begin * 1000L);
            new DataCleaner(this, keep).performCleanup(cleanSchedules);
        } else if (mSessionRealm != null) {
            Realm realm = getSessionRealm();
            realm.removeAllChangeListeners();
            Date now = new Date();
            Date keep = new Date();
            keep.setTime(now.getTime() - begin * 1000L);
            new DataCleaner(this, keep).performCleanup(cleanSchedules);
        } else {
            Timber.w("Asked to clean up, but there were no appropriate realm sessions.");
        }
    }

    public RealmResults<Alarm> getAlarms(AlarmStatus... dispositions) {
        // Live results sorted by priority, then newest first.
        return readFromRealm(realm -> getAlarms(dispositions, realm));
    }

    public RealmList<Person> getInactives(Realm realm) {
        // The selected department must exist; the live inactives list is returned.
        Department currentDepartment = realm.where(Department.class).equalTo("id", selectedDepartmentId.getIdentifier(), Case.SENSITIVE).findFirst();
        return currentDepartment.getInactives();
    }

    public LssWorkShift getOngoingLssWorkShift(String personId) {
        // The first not-done LssWorkShift for the person id.
        Realm realm = getSessionRealm();
        RealmQuery<LssWorkShift> query = realm.where(LssWorkShift.class);
        query.equalTo("person.ID", personId, Case.SENSITIVE);
        query.equalTo("done", false);
        return query.findFirst();
    }

    public Person getPerson(Realm realm, PersonIdentifier personId) {
        // Person by exact id in the given realm, or null.
        RealmQuery<Person> query = realm.where(Person.class).equalTo("ID", personId.getIdentifier(), Case.SENSITIVE);
        return query.findFirst();
    }

    public List<PersonIdentifier> getPersonList(boolean showLastName) {
        // Sorted twice: getRealmPersonList sorts by FirstName, then the results are sorted again
        // by sortFields, which decides the final order.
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
        // Empty list for an unknown person.
        Timber.d("GetPersonLocksWithTBDN for person id %s", personId != null ? personId : "??");
        return (List<LockIdentifier>) readValueFromRealm(realm -> personLocksWithTbdn(personId, realm));
    }

    public PersonRecord getPersonRecords(final String personId) {
        // The lookup result goes straight to PersonRecord.from, so the person id should exist.
        return (PersonRecord) readValueFromRealm(realm -> PersonRecord.from(
                realm.where(Person.class).equalTo("ID", personId, Case.SENSITIVE).findFirst()));
    }

    public List<PersonIdentifier> getPersonsWithBatteryWarningLocks(boolean showLastName) {
        // Keeps each person once, at the first Low or Critical lock. Statuses are compared as enum
        // values here, while the query variants compare status strings.
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<Person> realmPersonList = getRealmPersonList(realm, false).sort(sortFields, sort);

            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : realmPersonList) {
                for (LockInfo lock : person.getLocks()) {
                    if (lock.getBattStatus() == LockDto.BatteryStatus.Low || lock.getBattStatus() == LockDto.BatteryStatus.Critical) {
                        constructedPersonList.add(new PersonIdentifier(person));
                        break;
                    }
                }
            }
            return constructedPersonList;
        });
    }

    public List<PersonIdentifier> getPersonsWithGate(boolean showLastName) {
        // Decides gates with LockInfo.isGateLock, not the DeviceType list used by
        // getPersonsWithGateQuery, so the two gate lists can differ.
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : getRealmPersonList(realm, false).sort(sortFields, sort)) {
                for (LockInfo lock : person.getLocks()) {
                    if (lock.isGateLock()) {
                        constructedPersonList.add(new PersonIdentifier(person));
                        break;
                    }
                }
            }
            return constructedPersonList;
        });
    }

    public List<PersonIdentifier> getPersonsWithLocks(boolean showLastName) {
        // Any linked lock counts, whatever its department, unlike personsWithLocksSorted.
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (List<PersonIdentifier>) readValueFromRealm(realm -> {
            List<PersonIdentifier> constructedPersonList = new ArrayList<>();
            for (Person person : getRealmPersonList(realm, false).sort(sortFields, sort)) {
                if (!person.getLocks().isEmpty()) {
                    constructedPersonList.add(new PersonIdentifier(person));
                }
            }
            return constructedPersonList;
        });
    }

    public RealmResults<Person> getRealmPersonList(Realm realm, boolean personsWithActiveSchedules) {
        // selectedDepartmentId must be set even when the alarm departments are in effect, because
        // its id is read before the branch.
        return getRealmPersonList(realm, getAlarmDepartmentIds(), selectedDepartmentId.getIdentifier(), personsWithActiveSchedules);
    }

    public RealmResults<Person> getRealmPersonsWithBatteryWarningLocks(boolean showLastName) {
        // Persons in the usual scope whose lock BattStatus string is Critical or Low, sorted by
        // the chosen fields, live.
        String[] sortFields = showLastName ? new String[]{"LastName", "FirstName"} : new String[]{"FirstName"};
        Sort[] sort = showLastName ? new Sort[]{Sort.ASCENDING, Sort.ASCENDING} : new Sort[]{Sort.ASCENDING};

        return (RealmResults<Person>) readValueFromRealm(realm -> {
            RealmQuery<Person> query = getRealmPersonList(realm, false).where()
                    .equalTo("Locks.BattStatus", LockDto.BatteryStatus.Critical.toString(), Case.SENSITIVE)
                    .or()
                    .equalTo("Locks.BattStatus", LockDto.BatteryStatus.Low.toString(), Case.SENSITIVE);
            query.sort(sortFields, sort);

            return query.findAll();
        });
    }

    public List<Service> getServices(List<String> scheduledServiceIds) {
        // Builds one id condition per service id, with y() between them. The results are sorted by
        // text and stay live on the session realm.
        Realm realm = getSessionRealm();
        RealmQuery<Service> sevicesQuery = realm.where(Service.class);
        boolean first = true;
        for(String serviceId : scheduledServiceIds) {
            if (!first) {
                sevicesQuery.y();
            }
            first = false;
            sevicesQuery.i("id", serviceId);
        }
        sevicesQuery.sort("text", Sort.ASCENDING);
        return sevicesQuery.findAll();
    }

    public List<Parameter> getTesList(String type, String fieldId) {
        // The reason lists are stored under their type alone (Parameter has no feature or field)
        return getTesList(type);
    }

    public VisitRecord getVisitRecord(Realm realm, String visitId) {
        // Also finds soft-deleted visits; a miss logs an error and returns null.
        Visit visit = realm.where(Visit.class).equalTo("ID", visitId, Case.SENSITIVE).findFirst();
        if(visit == null) {
            Timber.e("Visit missing in realm:" + visitId);
            return null;
        }
        return VisitRecord.from(visit);
    }

    public void runOnDataManagerThread(Runnable action, long delay) {
        // delay is in milliseconds, as Handler.postDelayed uses.
        mUiThreadHandler.postDelayed(action, delay);
    }

    public void saveMessageRead(MessageIdentifier messageId) {
        // Marks the message read if found; an unknown id is skipped silently.
        writeWithRealm(realm -> {
            Message message = realm.where(Message.class)
                    .equalTo("id", messageId.getIdentifier(), Case.SENSITIVE)
                    .findFirst();
            if (message != null) {
                message.setRead(true);
            }
        });
    }

    public LockIdentifier saveNewLock(LockRecord lockRecord, PersonRecord person) {
        // Returns an identifier built from the saved lock's address and name, which the
        // transaction body set through the AtomicReference.
        Timber.d("Save lock %s for %s", lockRecord.lockIdentifier().getIdentifier(), person.personIdentifier().getIdentifier());
        AtomicReference<LockInfo> lockInfo = new AtomicReference<>();
        writeWithRealm(realm -> {
            _lambda$saveNewLock$64(person, lockRecord, lockInfo, realm);
        });

        return lockInfo.get() != null ? new LockIdentifier(lockInfo.get().getDeviceAddress(), lockInfo.get().getDeviceName()) : null;

    }

    public boolean setInstalledFirmwareVersion(LockIdentifier id, final String value) {
        // True only when the new value is non-null and differs from the stored one. Example:
        // stored 1.2 and value 1.3 give true; value 1.2 gives false. For an unknown lock, old
        // stays null, so any non-null value gives true.
        AtomicReference<String> old = new AtomicReference<>(null);

        writeWithRealm(realm -> setInstalledFirmwareVersion(id, old, value, realm));

        return value != null && !value.equals(old.get());
    }

    public void setLockBattLevel(LockIdentifier id, final int batteryLevel) {
        // Unknown locks are logged, not created.
        writeWithRealm(realm -> setLockBattLevel(id, batteryLevel, realm));
    }

    public void setLockBattStatus(LockIdentifier id, final LockDto.BatteryStatus batteryStatus) {
        writeWithRealm(realm -> setLockBattStatus(id, batteryStatus, realm));
    }

    public void setLockDeviceName(LockIdentifier id, final String deviceName) {
        writeWithRealm(realm -> setLockDeviceName(id, deviceName, realm));
    }

    public void setLockDeviceType(LockIdentifier id, int appTypeId) {
        writeWithRealm(realm -> setLockDeviceType(id, appTypeId, realm));
    }

    public void setLockSerialNumber(LockIdentifier id, String serialNbr) {
        // Unknown locks are logged, not created.
        writeWithRealm(realm -> setLockSerialNumber(id, serialNbr, realm));
    }

    public void setOnGoingInstallation(LockIdentifier id, boolean onGoingInstallation) {
        writeWithRealm(realm -> setOnGoingInstallation(id, onGoingInstallation, realm));
    }

    public void setRecommendedFirmwareVersion(LockIdentifier id, String value) {
        writeWithRealm(realm -> setRecommendedFirmwareVersion(id, value, realm));
    }

    // Persons of all alarm departments, or else of the given department only
    private RealmResults<Person> getRealmPersonList(Realm realm, String[] departmentIds, String activeDepartmentId, boolean personsWithActiveSchedules) {
        // The boolean only chooses the order: true sorts by LastName then FirstName, false by
        // FirstName. In the fallback branch activeDepartmentId must name a stored department.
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

    public ChatMessageUnseen getUnSeenCount(String fromPersonnelId) {
        // Unseen counter for one sender, or null.
        RealmQuery<ChatMessageUnseen> query = getSessionRealm().where(ChatMessageUnseen.class);
        query.equalTo("FromPersonnelId", fromPersonnelId, Case.SENSITIVE);
        return query.findFirst();
    }

    public void setDeviceAddress(LockIdentifier id, String deviceAddress) {
        // After this, the lock must be looked up by the new address.
        writeWithRealm(realm -> setDeviceAddress(id, deviceAddress, realm));
    }

    public ColleagueInfoRecord getColleagueInfo(String personId) {
        // Null when the colleague is unknown.
        return (ColleagueInfoRecord) readValueFromRealm(realm -> getColleagueInfo(personId, realm));
    }

    public Department getDepartment(Realm realm, String departmentId) {
        // Department by exact id string, or null.
        RealmQuery<Department> query = realm.where(Department.class).equalTo("id", departmentId, Case.SENSITIVE);
        return query.findFirst();
    }

    public PerformerRelayIdentifier getPerformerRelay(PersonIdentifier personId) {
        // Null when the person has no relay.
        return (PerformerRelayIdentifier) readValueFromRealm(realm -> performerRelay(personId, realm));
    }

    public <T extends RealmObject> List<T> copyToRealmOrUpdate(Iterable<T> iterable) {
        // Uses beginTransaction and commitTransaction on the session realm directly. Realm does
        // not allow nested transactions, so this must not run inside writeWithRealm.
        Realm sessionRealm = getSessionRealm();
        sessionRealm.beginTransaction();
        List<T> list = sessionRealm.copyToRealmOrUpdate(iterable);
        sessionRealm.commitTransaction();
        return list;
    }

    public Person getPerson(Realm realm, String personId) {
        // Person by exact id in the given realm, or null.
        RealmQuery<Person> query = realm.where(Person.class).equalTo("ID", personId, Case.SENSITIVE);
        return query.findFirst();
    }

    public RealmResults<ScheduleVisit> getScheduledVisitsFilterStarted(Realm realm) {
        // Schedule visits that filterStarted keeps, live.
        return filterStarted(realm, realm.where(ScheduleVisit.class));
    }

    public LockIdentifier getLock(Realm realm, String address) {
        // Addresses are stored without colons
        String deviceAddress = address.replace(":", "");
        // Unlike getLockInfo, a miss here is logged as an error.
        LockInfo lockInfo = realm.where(LockInfo.class).equalTo("DeviceAddress", deviceAddress, Case.SENSITIVE).findFirst();
        if (lockInfo != null) {
            return new LockIdentifier(lockInfo.getDeviceAddress(), lockInfo.getDeviceName());
        }
        Timber.e("Attempting to retrieve lock which is not present in Realm: " + deviceAddress);
        return null;
    }

    public VisitIdentifier assureVisitExists(Realm realm, String visitId) {
        // Passes create true, so a visit is built from a matching ScheduleVisit when needed, and
        // the identifier is null only when nothing could be found or built.
        Visit visit = assureVisitExists(realm, visitId, true);
        return visit != null ? new VisitIdentifier(visit.getID()) : null;
    }
}
