package visit;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import app.handlers.UnlockCallback;
import app.holder.ConfigCallback;
import app.holder.ConfigClient;
import app.holder.ConfigFetchRequest;
import app.holder.ConfigSource;
import camera.processing.PipelineHandle;
import capture.CaptureSurface;
import capture.CaptureTarget;
import control.CameraControl;
import eventstore.EventStore;
import eventstore.EventStoreLimits;
import executors.ExecutorProvider;
import io.reactivex.functions.Function;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import metrics.EventStoreSnapshot;
import metrics.LastUploadState;
import metrics.LogEventDropped;
import metrics.StorageInfo;
import metrics.StorageSize;
import metrics.TransportDroppedEvents;
import results.CaptureResultListener;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/*
 * Methods of LockInfoTask that are copies of library code: CameraX's capture pipeline
 * (attachCompleter), Firebase Remote Config's fetch (fetch) and DataTransport's event store
 * metrics (apply over a Cursor). Only the repo's copies of those libraries create these kinds, and
 * those copies are not built, so the methods are kept aside here and not compiled.
 */
final class LockInfoTaskCopies {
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
					Timber.tag("SQLiteEventStore").w("%d is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", i);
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

/*
 * LockInfoTask's Realm reads (withRealm_2: kind 10 and the default) and its Realm write kinds 9,
 * 11, 12, 13, 14, 15 and the default: the program creates LockInfoTask only as kinds 0, 7 and 8.
 */
	@Override
	public Object withRealm_2(Realm realm) {
		switch (this.kind) {
			case 10: {
				PersonIdentifier personIdentifier = (PersonIdentifier) this.third;
				return DataManager.isPersonInactiveInDepartmentLambda((DataManager) this.first, (DepartmentIdentifier) this.second, personIdentifier, realm);
			}
			default: {
				AlarmStatus[] alarmStatuses = (AlarmStatus[]) this.second;
				String[] codes = (String[]) this.third;
				return ((DataManager) this.first).findOngoingAlarmByCode(alarmStatuses, codes, realm);
			}
		}
	}

			case 9: {
				Date date = (Date) this.third;
				DataManager.saveSilentHoursLambda((AlarmSound) this.first, (Date) this.second, date, realm);
				return;
			}
			case 11: {
				AlarmSource alarmSource = (AlarmSource) this.third;
				DataManager.callSaveVisitStart((VisitIdentifier) this.first, (Date) this.second, alarmSource, realm);
				return;
			}
			case 12: {
				LockDto.BatteryStatus batteryStatus = (LockDto.BatteryStatus) this.second;
				((DataManager) this.first).setLockBattStatus((LockIdentifier) this.third, batteryStatus, realm);
				return;
			}
			case 13: {
				String str = (String) this.third;
				((DataManager) this.first)._lambda$saveAlarmResponsePerson$49((AlarmIdentifier) this.second, str, realm);
				return;
			}
			case 14: {
				AlarmSource alarmSource = (AlarmSource) this.third;
				DataManager.callSaveLssWorkShiftStop((LssWorkShift) this.first, (Date) this.second, alarmSource, realm);
				return;
			}
			case 15: {
				Action action = (Action) this.third;
				DataManager.removeOneActionFromVisitLambda((DataManager) this.first, (VisitIdentifier) this.second, action, realm);
				return;
			}
			default: {
				String str = (String) this.second;
				((DataManager) this.first).setDeviceAddress((LockIdentifier) this.third, str, realm);
				return;
			}
