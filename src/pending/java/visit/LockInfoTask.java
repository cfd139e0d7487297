package visit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import app.alarm2.AlarmInfoFilter;
import app.callbacks.DispatchingCallback;
import app.handlers.UnlockCallback;
import app.holder.ConfigCallback;
import app.holder.ConfigClient;
import app.holder.ConfigFetchRequest;
import app.holder.ConfigSource;
import app.login.ConnectionCheckCallback;
import app.login.ExternalAuthResetCallback;
import app.login.LoginSettingsPresenterImpl;
import app.login.LoginStateCallback;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.sync.AlarmInfoMapper;
import app.sync.RealmTask;
import app.sync.RealmTaskRunner;
import app.sync.RemoteDataSyncer;
import app.tasks.DispatchRunnable;
import app.workflow.AlarmSource;
import camera.processing.PipelineHandle;
import capture.CaptureSurface;
import capture.CaptureTarget;
import completable.CompletableCreate;
import completable.CompletableMerge;
import completable.TransactionCompletable;
import control.CameraControl;
import eventstore.EventStore;
import eventstore.EventStoreLimits;
import executors.ExecutorProvider;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import lock.bluetooth.LockCallback;
import timber.log.Timber;
import mappers.PersonIdMapper;
import metrics.EventStoreSnapshot;
import metrics.LastUploadState;
import metrics.LogEventDropped;
import metrics.StorageInfo;
import metrics.StorageSize;
import metrics.TransportDroppedEvents;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import results.CaptureResultListener;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.tesrest.model.actiondata.department.LockInfoReceivedData;
import se.dravavia.tesapp.tesrest.model.generaldata.PersonDto;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import session.SessionManager;

/**
 * Shared callback implementation; {@code kind} selects what the three captured values mean.
 */
public final class LockInfoTask
implements DataManager.DoWithRealm, CallbackToFutureAdapter.Resolver, EventStore.EventStoreListener, ConfigSource, Function, BiFunction, RealmTaskRunner.RealmTransaction, Action, DataManager.ReadValueFromRealm {
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	/**
	 * Argument order is first, second, third, then kind.
	 */
	public LockInfoTask(Object obj, Object obj2, Object obj3, int i) {
		this.kind = i;
		this.first = obj;
		this.second = obj2;
		this.third = obj3;
	}

	@Override
	public Object apply(Object obj, Object obj2) {
		List list = (List) obj;
		LockInfoReceivedData lockInfoReceivedData = (LockInfoReceivedData) obj2;
		RealmTaskRunner realmTaskRunner = ((RemoteDataSyncer) this.first).store;
		realmTaskRunner.getClass();
		String departmentId;
		TransactionCompletable personsTransaction = realmTaskRunner.transactAsync(new LockInfoTask(realmTaskRunner, departmentId = (String) this.second, list, 7));
		TransactionCompletable lockInfoTransaction = realmTaskRunner.transactAsync(new RealmTask(1, departmentId, realmTaskRunner, lockInfoReceivedData, list));
		new CompletableMerge(personsTransaction, lockInfoTransaction).subscribe(new DispatchingCallback(27, (CompletableCreate.Emitter) this.third)).start();
		return Boolean.TRUE;
	}

	@Override
	public void execute(Realm realm) {
		((RealmTaskRunner) this.first).getClass();
		Department department = RealmTaskRunner.findDepartment(realm, (String) this.second);
		if (department != null) {
			RealmList persons = department.getPersons();
			RealmList inactives = department.getInactives();
			// Both lists are cleared before the null check, so a null person list leaves the
			// department with no persons or inactives and leaves the alarm info store untouched.
			inactives.clear();
			persons.clear();
			List list = (List) this.third;
			if (list != null) {
				// Ids are collected into a Set, so duplicate persons are looked up once.
				persons.addAll(realm.Z((Set) list.stream().map(new PersonIdMapper(1)).collect(Collectors.toSet())));
				RealmQuery where = persons.where();
				where.g("Inactive", Boolean.TRUE);
				inactives.addAll(where.k());
				ArrayList arrayList = new ArrayList<>();
				for (PersonDto personDto : (List<PersonDto>) list) {
					List<PersonDto.AlarmInfoDto> alarmInfos = personDto.alarmInfos;
					// Persons with null or empty alarmInfos contribute nothing.
					if (alarmInfos != null && !alarmInfos.isEmpty()) {
						List list2 = (List) personDto.alarmInfos.stream().filter(new AlarmInfoFilter(1)).map(new AlarmInfoMapper(personDto))
								.collect(Collectors.toList());
						if (!list2.isEmpty()) {
							arrayList.addAll(list2);
						}
					}
				}
				SessionManager sessionManager = SessionManager.instance.get();
				ArrayList arrayList2 = new ArrayList<>();
				if (!arrayList.isEmpty()) {
					arrayList2.addAll(arrayList);
				}
				// Replaces the stored alarm infos every time; if no person has matching entries,
				// the store gets an empty list.
				sessionManager.alarmInfoStore.setAlarmInfos(arrayList2);
			}
		}
	}

	@Override
	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		switch (this.kind) {
			case 1: {
				PipelineHandle pipelineHandle = (PipelineHandle) this.first;
				pipelineHandle.getClass();
				pipelineHandle.submit(new UnlockCallback(pipelineHandle, (CaptureSurface) this.second, (Map) this.third, completer, 1),
						new com.google.firebase.crashlytics.internal.concurrency.b_2(1));
				return "Init GlRenderer";
			}
			default: {
				((androidx.camera.view.a_2) this.first).getClass();
				CaptureTarget captureTarget;
				// The listener goes into the captured list before it is attached to the capture
				// target.
				CaptureResultListener captureResultListener = new CaptureResultListener(completer, captureTarget = (CaptureTarget) this.second);
				((ArrayList) this.third).add(captureResultListener);
				((CameraControl) captureTarget).attach(ExecutorProvider.getExecutor(), captureResultListener);
				return "waitForCaptureResult";
			}
		}
	}

	@Override
	public Object fetch(ConfigFetchRequest configFetchRequest) {
		switch (this.kind) {
			case 4: {
				AtomicBoolean atomicBoolean = (AtomicBoolean) this.second;
				ConfigCallback configCallback = (ConfigCallback) this.third;
				return CrashlyticsTasks.a((ConfigClient) this.first, atomicBoolean, configCallback, configFetchRequest);
			}
			default: {
				ConfigFetchRequest thirdRequest = (ConfigFetchRequest) this.third;
				return ConfigRealtimeHttpClient.b((ConfigRealtimeHttpClient) this.first, (ConfigFetchRequest) this.second, thirdRequest, configFetchRequest);
			}
		}
	}

	@Override
	public void run() {
		LoginSettingsPresenterImpl presenter = (LoginSettingsPresenterImpl) this.first;
		Single request = (Single) this.third;
		if (request != null) {
			presenter.getClass();
			Single timedRequest = request.timeout(15L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
			ConnectionCheckCallback connectionCheckCallback = new ConnectionCheckCallback(presenter, (Connection.Transport) this.second);
			Single resumedRequest = timedRequest.onErrorResumeNext(connectionCheckCallback);
			LoginStateCallback loginStateCallback = new LoginStateCallback(presenter, 1);
			ExternalAuthResetCallback externalAuthResetCallback = new ExternalAuthResetCallback(presenter, 2);
			Disposable consumerPair = resumedRequest.subscribe(loginStateCallback, externalAuthResetCallback);
			// The subscribed consumer pair is kept on the presenter as connectionObserver.
			presenter.connectionObserver = consumerPair;
		} else {
			presenter.view.setLoginEnabled(true);
		}
	}

	@Override
	public Object readFromRealm(Realm realm) {
		switch (this.kind) {
			case 10: {
				PersonIdentifier personIdentifier = (PersonIdentifier) this.third;
				return DataManager.getPersonInDepartment((DataManager) this.first, (DepartmentIdentifier) this.second, personIdentifier, realm);
			}
			default: {
				AlarmStatus[] alarmStatuses = (AlarmStatus[]) this.second;
				String[] codes = (String[]) this.third;
				return DataManager.updateOngoingAlarmByCode(realm, (DataManager) this.first, codes, alarmStatuses);
			}
		}
	}

	/**
	 * Typed constructor: the lock identifier goes to third and obj to second, as withRealm cases 0
	 * and 12 and the default case read them.
	 */
	public LockInfoTask(DataManager dataManager, LockIdentifier lockIdentifier, Object obj, int i) {
		this.kind = i;
		this.first = dataManager;
		this.third = lockIdentifier;
		this.second = obj;
	}

	@Override
	public void withRealm(Realm realm) {
		switch (this.kind) {
			case 0: {
				VisitPresenter visitPresenter = (VisitPresenter) this.first;
				Visit visitWithRealm = visitPresenter.dataManager.getVisitWithRealm(realm, visitPresenter.visitIdentifier);
				// The visit found for the presenter's identifier is used without a null check; its
				// first person is the one sent with the lock.
				PersonIdentifier personIdentifier = new PersonIdentifier(visitWithRealm.getFirstPerson());
				LockIdentifier lockIdentifier;
				DispatchRunnable dispatchRunnable = new DispatchRunnable(4, visitPresenter, lockIdentifier = (LockIdentifier) this.third);
				visitPresenter.lockService.sendLock(personIdentifier, (LockCallback) this.second, lockIdentifier, dispatchRunnable);
				return;
			}
			case 9: {
				Date date = (Date) this.third;
				DataManager.saveAlarmSoundPeriod((AlarmSound) this.first, (Date) this.second, date, realm);
				return;
			}
			case 11: {
				AlarmSource alarmSource = (AlarmSource) this.third;
				DataManager.updateVisitStartForPerson((VisitIdentifier) this.first, (Date) this.second, alarmSource, realm);
				return;
			}
			case 12: {
				LockDto.BatteryStatus batteryStatus = (LockDto.BatteryStatus) this.second;
				DataManager.setLockBattStatus((DataManager) this.first, (LockIdentifier) this.third, batteryStatus, realm);
				return;
			}
			case 13: {
				String str = (String) this.third;
				DataManager.saveAlarmResponsePerson((DataManager) this.first, (AlarmIdentifier) this.second, str, realm);
				return;
			}
			case 14: {
				AlarmSource alarmSource = (AlarmSource) this.third;
				DataManager.saveLssWorkShiftEnd((LssWorkShift) this.first, (Date) this.second, alarmSource, realm);
				return;
			}
			case 15: {
				Action action = (Action) this.third;
				DataManager.removeOneActionFromVisit((DataManager) this.first, (VisitIdentifier) this.second, action, realm);
				return;
			}
			default: {
				String str = (String) this.second;
				DataManager.setLockDeviceAddress((DataManager) this.first, (LockIdentifier) this.third, str, realm);
				return;
			}
		}
	}

	@Override
	public Object apply(Object item) {
		Cursor cursor = (Cursor) item;
		EventStore eventStore = (EventStore) this.first;
		eventStore.getClass();
		while (cursor.moveToNext()) {
			String string = cursor.getString(0);
			int i = cursor.getInt(1);
			LogEventDropped.DropReason dropReason = LogEventDropped.DropReason.REASON_UNKNOWN;
			// Code 0 is REASON_UNKNOWN and codes 1 to 6 map to named reasons; any other code is
			// logged and also treated as unknown.
			if (i != 0) {
				if (i == 1) {
					dropReason = LogEventDropped.DropReason.MESSAGE_TOO_OLD;
				} else if (i == 2) {
					dropReason = LogEventDropped.DropReason.CACHE_FULL;
				} else if (i == 3) {
					dropReason = LogEventDropped.DropReason.PAYLOAD_TOO_BIG;
				} else if (i == 4) {
					dropReason = LogEventDropped.DropReason.MAX_RETRIES_REACHED;
				} else if (i == 5) {
					dropReason = LogEventDropped.DropReason.INVALID_PAYLOD;
				} else if (i == 6) {
					dropReason = LogEventDropped.DropReason.SERVER_ERROR;
				} else {
					Timber.tag("SQLiteEventStore").w("%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", i);
				}
			}
			long j = cursor.getLong(2);
			HashMap hashMap = (HashMap) this.second;
			// Drops are grouped by transport name in the captured map; entries already in it are
			// kept and added to.
			if (!hashMap.containsKey(string)) {
				hashMap.put(string, new ArrayList<>());
			}
			((List) hashMap.get(string)).add(new LogEventDropped(j, dropReason));
		}
		EventStoreSnapshot.Builder builder = (EventStoreSnapshot.Builder) this.third;
		for (Object item2 : ((HashMap) this.second).entrySet()) {
			Map.Entry entry = (Map.Entry) item2;
			int version = TransportDroppedEvents.VERSION;
			new ArrayList<>();
			String str = (String) entry.getKey();
			List list = (List) entry.getValue();
			TransportDroppedEvents transportDroppedEvents = new TransportDroppedEvents(str, Collections.unmodifiableList(list));
			builder.droppedEvents.add(transportDroppedEvents);
		}
		long time = eventStore.clock.getTime();
		SQLiteDatabase database = eventStore.getDatabase();
		// Expects a row in global_log_event_state; only the first row is read.
		database.beginTransaction();
		LastUploadState lastUploadState;
		try {
			Cursor rawQuery = database.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
			try {
				rawQuery.moveToNext();
				long lastUploadMs = rawQuery.getLong(0);
				// Pairs the stored last upload time with the current clock time.
				lastUploadState = new LastUploadState(lastUploadMs, time);
			} finally {
				rawQuery.close();
			}
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
		builder.lastUploadState = lastUploadState;
		long simpleQueryForLong = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
		long usedBytes = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * simpleQueryForLong;
		// The limit here is always EventStoreLimits.DEFAULT, not the store's own limits; used size
		// is page_count times page_size.
		long maxStorageBytes = EventStoreLimits.DEFAULT.maxStorageBytes;
		StorageSize storageSize = new StorageSize(usedBytes, maxStorageBytes);
		builder.storage = new StorageInfo(storageSize);
		builder.eventCount = eventStore.countProvider.get();
		// Dropped events are exposed as an unmodifiable view of the builder's list.
		return new EventStoreSnapshot(builder.lastUploadState, Collections.unmodifiableList(builder.droppedEvents), builder.storage, builder.eventCount);
	}
}
