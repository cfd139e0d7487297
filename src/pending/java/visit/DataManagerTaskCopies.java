package visit;

import app.alarm2.AlarmCallback;
import io.reactivex.functions.Consumer;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import app.holder.ConfigFetchRequest;
import app.holder.ConfigSource;
import app.priority.PriorityMapping;
import eventstore.EventStore;
import eventstore.EventStoreLimits;
import metrics.LogEventDropped;
import transport.LogEvent;
import transport.TransportContext;

/*
 * Methods of DataManagerTask that are copies of library code: DataTransport's SQLite event store
 * (apply over a database) and Firebase Remote Config's fetch. Only the repo's copies of those
 * libraries create these callbacks, and those copies are not built, so the methods are kept aside
 * here and not compiled.
 */
final class DataManagerTaskCopies {
	@Override
	public Object apply(Object item) {
		// Stores one log event. Returns the new events row id, or -1 when the store is full and
		// nothing was written.
		SQLiteDatabase database = (SQLiteDatabase) item;
		EventStore eventStore = (EventStore) this.first;
		// Used size is page_count times page_size; for example, 1000 pages of 4096 bytes are
		// 4,096,000 bytes.
		long pageCount = eventStore.getDatabase().compileStatement("PRAGMA page_count").simpleQueryForLong();
		long usedBytes = eventStore.getDatabase().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
		EventStoreLimits limits = eventStore.limits;
		long maxStorageBytes = limits.getMaxStorageBytes();
		LogEvent logEvent = (LogEvent) this.second;
		Long result;
		// Reaching the limit exactly already counts as full: one drop is recorded as CACHE_FULL
		// for the event's transport.
		if (usedBytes >= maxStorageBytes) {
			eventStore.recordLogEventDropped(1L, LogEventDropped.DropReason.CACHE_FULL, logEvent.getTransportName());
			result = -1L;
		} else {
			TransportContext transportContext = (TransportContext) this.third;
			// An existing transport context row is reused; otherwise a new one is inserted with
			// next_request_ms 0.
			Long existingContextId = EventStore.getTransportContextId(database, transportContext);
			long contextId;
			if (existingContextId != null) {
				contextId = existingContextId;
			} else {
				ContentValues contextValues = new ContentValues();
				contextValues.put("backend_name", transportContext.backendName);
				contextValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.priority)));
				contextValues.put("next_request_ms", Integer.valueOf(0));
				byte[] extras = transportContext.extras;
				if (extras != null) {
					// Extras are stored as Base64 text with flags 0 (Base64.DEFAULT); null extras
					// leave the column out.
					contextValues.put("extras", Base64.encodeToString(extras, 0));
				}
				contextId = database.insert("transport_contexts", null, contextValues);
			}
			int maxPayloadBytes = limits.getMaxPayloadBytesPerRow();
			byte[] payload = logEvent.getEncodedPayload().bytes;
			int length = payload.length;
			int i = 1;
			boolean inline;
			// A payload exactly maxPayloadBytes long is still stored inline.
			if (length <= maxPayloadBytes) {
				inline = true;
			} else {
				inline = false;
			}
			ContentValues values = new ContentValues();
			values.put("context_id", Long.valueOf(contextId));
			values.put("transport_name", logEvent.getTransportName());
			values.put("timestamp_ms", Long.valueOf(logEvent.getEventMillis()));
			values.put("uptime_ms", Long.valueOf(logEvent.getUptimeMillis()));
			values.put("payload_encoding", logEvent.getEncodedPayload().encoding.name);
			values.put("code", logEvent.getCode());
			values.put("num_attempts", Integer.valueOf(0));
			values.put("inline", Boolean.valueOf(inline));
			// Non-inline rows keep an empty payload; their bytes go to event_payloads keyed by
			// this event id.
			values.put("payload", inline ? payload : new byte[0]);
			values.put("product_id", logEvent.getProductId());
			values.put("pseudonymous_id", logEvent.getPseudonymousId());
			values.put("experiment_ids_clear_blob", logEvent.getExperimentIdsClear());
			values.put("experiment_ids_encrypted_blob", logEvent.getExperimentIdsEncrypted());
			long eventId = database.insert("events", null, values);
			if (!inline) {
				// Payloads too large to store inline are split into numbered chunks
				int chunkCount = (int) Math.ceil((double) payload.length / maxPayloadBytes);
				for (; i <= chunkCount; i++) {
					byte[] chunk = Arrays.copyOfRange(payload, (i - 1) * maxPayloadBytes, Math.min(i * maxPayloadBytes, payload.length));
					ContentValues chunkValues = new ContentValues();
					chunkValues.put("event_id", Long.valueOf(eventId));
					chunkValues.put("sequence_num", Integer.valueOf(i));
					chunkValues.put("bytes", chunk);
					database.insert("event_payloads", null, chunkValues);
				}
			}
			// One event_metadata row per entry; an empty metadata map adds no rows.
			for (Map.Entry entry : Collections.unmodifiableMap(logEvent.getMetadata()).entrySet()) {
				ContentValues metadataValues = new ContentValues();
				metadataValues.put("event_id", Long.valueOf(eventId));
				metadataValues.put("name", (String) entry.getKey());
				metadataValues.put("value", (String) entry.getValue());
				database.insert("event_metadata", null, metadataValues);
			}
			result = eventId;
		}
		return result;
	}

	@Override
	public Object fetch(ConfigFetchRequest configFetchRequest) {
		ConfigFetchRequest thirdRequest = (ConfigFetchRequest) this.third;
		// The two captured requests and the incoming one are passed through; the result is
		// whatever that call returns.
		return FirebaseRemoteConfig.h((FirebaseRemoteConfig) this.first, (ConfigFetchRequest) this.second, thirdRequest, configFetchRequest);
	}

	// accept: nothing builds a DataManagerTask as a Consumer, and AlarmCallback exists nowhere.
	@Override
	public void accept(Object item) {
		// deliver receives only the captured string and list; the item just has to be an Integer,
		// or the cast throws before delivery.
		Integer num = (Integer) item;
		List list = (List) this.second;
		String str = (String) this.third;
		((AlarmCallback) this.first).deliver(str, list);
	}

}

/*
 * DataManagerTask's Realm write kinds (6, 8, 11 and the default of withRealm) and its read kinds
 * 5, 7, 9, 10 and the default of withRealm_2: the program creates DataManagerTask only as kind 3.
 */
	@Override
	public void withRealm(Realm realm) {
		// Only kinds 6, 8 and 11 are matched; every other kind saves an activity note, so a wrong
		// kind fails only at the casts.
		switch (this.kind) {
			case 6: {
				Visit visit = (Visit) this.third;
				((DataManager) this.first).removeActionsFromVisit((List) this.second, visit, realm);
				return;
			}
			case 8: {
				AlarmSource alarmSource = (AlarmSource) this.second;
				DataManager._lambda$saveLssWorkShiftStart$171((LssWorkShift) this.first, (Date) this.third, alarmSource, realm);
				return;
			}
			case 11: {
				String str = (String) this.third;
				DataManager.setLockDescriptionLambda((DataManager) this.first, (LockIdentifier) this.second, str, realm);
				return;
			}
			default: {
				String str = (String) this.third;
				DataManager._lambda$saveActivityType$115((Activity) this.first, (String) this.second, str, realm);
				return;
			}
		}
	}

			case 5: {
				TimelineEvent timelineEvent = (TimelineEvent) this.first;
				// getClass throws NullPointerException here if the event is null.
				timelineEvent.getClass();
				DataManager dataManager = (DataManager) this.second;
				Department department = dataManager.getDepartment(realm, (String) this.third);
				if (department != null) {
					DatabaseIdentifier currentDepartment = dataManager.getCurrentDepartment();
					// The department name is set only when a current department exists and
					// differs; the branch always returns null.
					if (currentDepartment != null && !currentDepartment.getIdentifier().equals(department.getId())) {
						timelineEvent.departmentName = department.getName();
					}
				}
				return null;
			}
			case 7: {
				String[] fields = (String[]) this.second;
				io.realm.Sort[] orders = (io.realm.Sort[]) this.third;
				return ((DataManager) this.first).personList(fields, orders, realm);
			}
			case 9: {
				String str = (String) this.third;
				return ((DataManager) this.first).createNewLssWorkShift((String) this.second, str, realm);
			}
			case 10: {
				UpdateVisitSentData updateVisitSentData = (UpdateVisitSentData) this.third;
				return ((DataManager) this.first).copyVisitToUpdateVisitSentData((VisitIdentifier) this.second, updateVisitSentData, realm);
			}
			default: {
				DepartmentIdentifier departmentIdentifier = (DepartmentIdentifier) this.third;
				return DataManager.departmentsWithModule((List) this.first,
						(Module) this.second, departmentIdentifier, realm);
			}
