package app.camera;


/*
 * Branches of CaptureSessionTask that are copies of library code (CameraX's capture session
 * opening, preview stream state and surface futures, Firebase Remote Config rollouts, DataTransport's
 * event store) or that nothing in the program creates (the DataManager realm lambdas, which
 * DataManager now runs as its own lambdas). They are kept aside here and not compiled.
 */
import android.database.Cursor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.InputConfiguration;
import android.os.Build;
import android.util.ArrayMap;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.camera.view.PreviewView$a;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import net.valradex.reconnect.DispatchTask;

import app.holder.Loadable;
import app.holder.PendingTask;

import eventstore.EventStore;
import eventstore.PersistedEvent;

import app.tasks.CallbackRunnable;

import async.PendingFuture;

import camera2config.ImplConfig;

import cameracore.CameraLog;
import cameracore.RendererConfig;

import capture.CaptureSession;
import capture.ChatMessageUnseenProxy;
import capture.DepartmentProxy;
import capture.DetachedVisitProxy;
import capture.RequestBuilder;
import capture.SessionCallbackBridge;

import configs.ConfigWrapper;

import encoding.Encoding;

import executor.SerialExecutor;

import futures.CallbackFutures;
import futures.ResultFuture;

import futureutil.AsyncTransform;
import futureutil.FutureHelpers;
import futureutil.ImmediateFutures;

import render.GlProcessor;

import sessioncompat.InputConfig;
import sessioncompat.OutputConfig;
import sessioncompat.SessionSetup;

import transport.EncodedData;
import transport.EventRecord;
import transport.TransportContext;


import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.AlarmState;
import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.SessionConfig;
import androidx.camera.view.PreviewStreamStateObserver;
/**
 * One class implements several callback interfaces. Where a method has more than one behaviour,
 * kind picks it, and owner, state and extra are cast to whatever that branch expects.
 */
final class CaptureSessionTask implements CallbackFutures.Attacher, EventStore.EventStoreListener,
        DataManager.ReadValueFromRealm, Loadable, AsyncTransform, DataManager.DoWithRealm {

    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object extra;

    public CaptureSessionTask(Object owner, Object state, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    public void release() {
        // Clears the reference only while it still holds this observer; if another observer is
        // installed it is left in place and the IDLE call is skipped.
        AtomicReference atomicReference = ((PreviewView$a) owner).this$0.g;
        PreviewStreamStateObserver streamStateObserver;
        do {
            streamStateObserver = (PreviewStreamStateObserver) state;
            if (atomicReference.compareAndSet(streamStateObserver, null)) {
                streamStateObserver.updatePreviewStreamState(PreviewView.StreamState.IDLE);
                break;
            }
        }
        while (atomicReference.get() == streamStateObserver);

        // A pending future is cancelled without interrupting running work; nulling the field stops
        // a second cancel.
        Future future = streamStateObserver.e;
        if (future != null) {
            future.cancel(false);
            streamStateObserver.e = null;
        }

        ((ListenerRegistry) extra).getRegistry().unregister(streamStateObserver);
    }

    /**
     * Opens the capture session. o1 holds resolved Surfaces in the same order as
     * captureSession.deferrableSurfaces. Failures come back as failed futures rather than thrown
     * exceptions.
     */
    @Override
    public PendingFuture apply(Object o1) {
        CaptureSession captureSession = (CaptureSession) this.owner;
        SessionConfig config = (SessionConfig) this.state;
        CameraDevice cameraDevice = (CameraDevice) this.extra;
        List list = (List) o1;
        Object lock;
        lock = captureSession.lock;
        PendingFuture failedFuture;
        // The state check and the move to OPENING happen under the session lock, so two callers
        // can't both pass the check.
        synchronized (lock) {
            int ordinal = captureSession.state.ordinal();
            // Ordinals 0, 1 and 4 end in IllegalStateException, 2 opens the session, and all
            // others end in CancellationException.
            if (ordinal != 0 && ordinal != 1) {
                if (ordinal == 2) {
                    // Surfaces are paired by index. If o1 holds more entries than
                    // deferrableSurfaces, get(i) throws IndexOutOfBoundsException.
                    captureSession.surfaceMap.clear();
                    for (int i = 0; i < list.size(); i++) {
                        captureSession.surfaceMap.put((DeferrableSurface) captureSession.deferrableSurfaces.get(i),
                                (Surface) list.get(i));
                    }

                    // OPENING is set while still under the lock, before the open request is
                    // issued.
                    captureSession.state = CaptureSession.SessionState.OPENING;
                    CameraLog.debug("CaptureSession", "Opening capture session.");

                    CaptureSession.StateCallback stateCallback = captureSession.stateCallback;
                    List<CameraCaptureSession.StateCallback> sessionStateCallbacks = config.d;
                    // The session's own state callback runs together with a listener wrapping the
                    // config's callback list, both merged into one callback object.
                    List callbackList = Arrays.asList(new ChatMessageUnseenProxy.SessionCallback[]{stateCallback,
                            new DetachedVisitProxy.StateListener(sessionStateCallbacks)});
                    DetachedVisitProxy callbacks = new DetachedVisitProxy(callbackList);
                    Object baseOption = ImplConfig.BASE_OPTION;
                    CaptureConfig captureConfig = config.g;
                    OptionsBundle captureOptions = captureConfig.b;
                    ConfigWrapper implementationOptions = new ImplConfig(captureOptions);
                    // The HashSet drops duplicate surfaces, and the set's order, not the config's,
                    // decides the order used in the request below.
                    Set set = new HashSet<>();
                    MutableOptionsBundle.O();
                    ArrayList cameraCaptureCallbacks = new ArrayList<>();
                    MutableTagMap.create();
                    set.addAll(captureConfig.a);
                    MutableOptionsBundle mutableOptions = MutableOptionsBundle.P(captureConfig.b);
                    int templateType = captureConfig.c;
                    cameraCaptureCallbacks.addAll(captureConfig.e);
                    boolean isPresent = captureConfig.f;
                    ArrayMap tagCopy = new ArrayMap<>();
                    TagMap sourceTags = captureConfig.g;
                    // Tags are copied key by key into a new map, so the request built below does
                    // not share the config's tag map.
                    for (String key : (Set<String>) sourceTags.tags.keySet()) {
                        tagCopy.put(key, sourceTags.tags.get(key));
                    }
                    TagMap tagBundle = new MutableTagMap(tagCopy);
                    boolean captureFlag = captureConfig.d;

                    Map surfaceOutputConfigsById = new HashMap<>();
                    // Pre-built output configurations are looked up only on API 35 and above with
                    // useSessionParams on. Otherwise the map stays empty and every output is
                    // created in the loop.
                    if (captureSession.useSessionParams && Build.VERSION.SDK_INT >= 35) {
                        surfaceOutputConfigsById = CaptureSession.buildSurfaceConfigs(
                                CaptureSession.extractSurfaceOutputs(config.a), captureSession.surfaceMap);
                    }

                    ArrayList outputConfigs = new ArrayList<>();
                    androidx.camera.core.impl.c_2 physicalCameraIdOption = ImplConfig.PHYSICAL_CAMERA_ID_OPTION;
                    // Read once and used for every output; null when the option is unset.
                    String physicalCameraId = implementationOptions.config.retrieveOption(physicalCameraIdOption, null);
                    for (SessionConfig.f_2 surfaceConfig
                            : (ArrayList<SessionConfig.f_2>) config.a) {

                        OutputConfig deferredOutput;
                        if (captureSession.useSessionParams && Build.VERSION.SDK_INT >= 35) {
                            deferredOutput = (OutputConfig) surfaceOutputConfigsById.get(surfaceConfig);
                        } else {
                            deferredOutput = null;
                        }

                        // Only outputs created here get a stored stream duration; pre-built ones
                        // are used as returned.
                        if (deferredOutput == null) {
                            deferredOutput = captureSession.createOutputConfig(surfaceConfig, captureSession.surfaceMap,
                                    physicalCameraId);
                            if (captureSession.surfaceDurations.containsKey(surfaceConfig.f())) {
                                long longValue = (Long) captureSession.surfaceDurations.get(surfaceConfig.f());
                                deferredOutput.impl.setDuration(longValue);
                            }
                        }
                        outputConfigs.add(deferredOutput);

                    }
                    ArrayList outputs = CaptureSession.toOutputs(outputConfigs);
                    DepartmentProxy sessionProxy = captureSession.sessionProxy;
                    // The shared proxy's stateCallback is overwritten before opening, so whichever
                    // callbacks were set last receive the events.
                    sessionProxy.stateCallback = callbacks;
                    SessionCallbackBridge callbackBridge = new SessionCallbackBridge(sessionProxy);
                    SerialExecutor sessionExecutor = sessionProxy.executor;
                    SessionSetup configuration = new SessionSetup(outputs, sessionExecutor, callbackBridge);
                    // Input configuration is applied only when config.g.c is 5 and config.h is
                    // non-null. On API 31 and above it goes through Api31Impl, otherwise through
                    // BaseImpl.
                    if (config.g.c == 5) {
                        InputConfiguration inputConfiguration = config.h;
                        if (inputConfiguration != null) {
                            InputConfig inputConfig;
                            if (inputConfiguration == null) {
                                inputConfig = null;
                            } else if (Build.VERSION.SDK_INT >= 31) {
                                InputConfig.Api31Impl api31Impl = new InputConfig.Api31Impl(inputConfiguration);
                                inputConfig = new InputConfig(api31Impl);
                            } else {
                                InputConfig.BaseImpl baseImpl = new InputConfig.BaseImpl(inputConfiguration);
                                inputConfig = new InputConfig(baseImpl);
                            }
                            SessionSetup.Impl setupImpl = configuration.impl;
                            InputConfiguration wrappedInput = inputConfig.impl.inputConfiguration;
                            setupImpl.configuration.setInputConfiguration(wrappedInput);
                        }
                    }

                    // Session parameters come from a fresh copy of the capture config. A null
                    // request leaves none set, and CameraAccessException becomes a failed future
                    // instead of opening.
                    try {
                        Object defaultCaptureConfig = CaptureConfig.i;
                        ArrayList surfaceList = new ArrayList<>(set);
                        OptionsBundle options = OptionsBundle.N(mutableOptions);
                        ArrayList callbackCopy = new ArrayList<>(cameraCaptureCallbacks);
                        TagMap emptyTags = TagMap.EMPTY;
                        ArrayMap sessionTagCopy = new ArrayMap<>();
                        for (String key : (Set<String>) tagBundle.tags.keySet()) {
                            sessionTagCopy.put(key, tagBundle.tags.get(key));
                        }
                        TagMap sessionTags = new TagMap(sessionTagCopy);
                        CaptureRequest captureRequest = RequestBuilder.buildRequest(
                                new CaptureConfig(surfaceList, options, templateType, captureFlag,
                                        callbackCopy, isPresent, sessionTags, null),
                                cameraDevice, captureSession.handler);
                        if (captureRequest != null) {
                            configuration.impl.configuration.setSessionParameters(captureRequest);
                        }

                    } catch (CameraAccessException e) {
                        return new ImmediateFutures.Failed<>(e);
                    }
                    return captureSession.sessionProxy.openCaptureSession(cameraDevice, configuration,
                            captureSession.deferrableSurfaces);
                }
                if (ordinal != 4) {
                    String str = "openCaptureSession() not execute in state: " + captureSession.state;
                    CancellationException cancellationException = new CancellationException(str);
                    return new ImmediateFutures.Failed<>(cancellationException);
                }
            }
            String str = "openCaptureSession() should not be possible in state: " + captureSession.state;
            IllegalStateException illegalStateException = new IllegalStateException(str);
            failedFuture = new ImmediateFutures.Failed<>(illegalStateException);
        }
        return failedFuture;
    }

    @Override
    public Object attachCompleter(CallbackFutures.Completer completer) {
        switch (kind) {
            case 0:
                {
                    CallbackFutures.AdapterFuture adapterFuture;
                    CallbackRunnable callbackRunnable = new CallbackRunnable(2,
                            adapterFuture = (CallbackFutures.AdapterFuture) owner);
                    ResultFuture cancellationFuture = completer.future;
                    SerialExecutor executor = (SerialExecutor) state;
                    // A completer without a future gets no cancellation listener.
                    if (cancellationFuture != null) {
                        cancellationFuture.addListener(callbackRunnable, executor);
                    }
                    ListFutureCallback futureCallback = new ListFutureCallback(completer);
                    adapterFuture.addListener(new FutureHelpers.CallbackListener<>(adapterFuture, futureCallback), executor);

                    return "surfaceList[" + (List) extra + "]";
                }
            default:
                {
                    // Every kind other than 0 is handled as a renderer start submitted to the
                    // GlProcessor along with the completer.
                    GlProcessor glProcessor = (GlProcessor) owner;

                    glProcessor.submit(new DispatchTask(glProcessor, (RendererConfig) state, (Map) extra, completer, 1),
                            new com.google.firebase.crashlytics.internal.concurrency.b_2(1));

                    return "Init GlRenderer";
                }
        }
    }

    @Override
    public void onSuccess(Object o) {
        ConfigContainer container = (ConfigContainer) o;
        RolloutsStateSubscriptionsHandler.a((RolloutsStateSubscriptionsHandler) this.owner, (PendingTask) this.state,
                (RolloutsStateSubscriber) this.extra, container);
    }

    @Override
    public void withRealm(Realm realm) {
        // Kind 7 saves a recommended firmware version. Any other kind is taken as an alarm-state
        // save, so a mismatched kind fails at the casts.
        switch (kind) {
            case 7:
                DataManager.setRecommendedFirmwareVersionWithRealm((DataManager) owner, (LockIdentifier) state, (String) extra, realm);
                return;
            default:
                DataManager.saveAlarmState2((DataManager) owner, (AlarmIdentifier) state, (AlarmState) extra, realm);
        }
    }

    @Override
    public Object withRealmValue(Realm realm) {
        switch (kind) {
            case 4:
            case 8:

                return DataManager.findOngoingAlarmPresenceWithRealm(realm, (DataManager) owner, (String[]) state, (AlarmStatus[]) extra);
            case 9:

                return DataManager.getAlarmsForPerson2((DataManager) owner, (AlarmStatus[]) state, (String) extra, realm);
            // Any kind other than 4, 8 or 9 is treated as the inactive-person check.
            default:

                return DataManager.isPersonInactiveForVisit2((DataManager) owner, (VisitIdentifier) state, (PersonIdentifier) extra, realm);
        }
    }

    @Override
    public Object readEvents(Object o) {
        Cursor cursor = ((Cursor) o);
        EventStore eventStore = (EventStore) this.owner;
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            boolean inlinePayload = cursor.getInt(7) != 0;
            EventRecord.Builder builder = new EventRecord.Builder();
            builder.metadata = new HashMap();
            String string = cursor.getString(1);
            // A null transport name aborts the whole read, and events added for earlier rows stay
            // in the list.
            if (string == null) {
                throw new NullPointerException("Null transportName");
            }
            builder.transportName = string;
            builder.eventMillis = cursor.getLong(2);
            builder.uptimeMillis = cursor.getLong(3);
            if (inlinePayload) {
                String encodingName = cursor.getString(4);
                // A null encoding name falls back to EventStore.DEFAULT_ENCODING.
                Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                builder.payload = new EncodedData(encoding, cursor.getBlob(5));
            } else {
                String encodingName = cursor.getString(4);
                Encoding encoding = encodingName == null ? EventStore.DEFAULT_ENCODING : new Encoding(encodingName);
                // Payload is stored in chunks; join them in sequence order
                Cursor rawQuery = eventStore.getDatabase().query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                        new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                byte[] bytes;
                try {
                    ArrayList arrayList = new ArrayList();
                    // The first pass sums chunk lengths so a single array can be allocated. For
                    // example, chunks of 3 and 5 bytes give an 8-byte array with the second chunk
                    // copied at offset 3. No chunks give an empty array.
                    int totalLength = 0;
                    while (rawQuery.moveToNext()) {
                        byte[] blob = rawQuery.getBlob(0);
                        arrayList.add(blob);
                        totalLength += blob.length;
                    }
                    bytes = new byte[totalLength];
                    int offset = 0;
                    for (int index = 0; index < arrayList.size(); index++) {
                        byte[] chunk = (byte[]) arrayList.get(index);
                        System.arraycopy(chunk, 0, bytes, offset, chunk.length);
                        offset += chunk.length;
                    }
                } finally {
                    // Closed in finally so the chunk cursor is released even if reading a blob
                    // throws.
                    rawQuery.close();
                }
                builder.payload = new EncodedData(encoding, bytes);
            }
            // Optional columns are set only when non-null, leaving the builder's defaults
            // otherwise.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            if (!cursor.isNull(8)) {
                builder.productId = cursor.getInt(8);
            }
            if (!cursor.isNull(9)) {
                builder.pseudonymousId = cursor.getString(9);
            }
            if (!cursor.isNull(10)) {
                builder.clearExperimentIds = cursor.getBlob(10);
            }
            if (!cursor.isNull(11)) {
                builder.encryptedExperimentIds = cursor.getBlob(11);
            }
            EventRecord event = builder.build();
            TransportContext transportContext = (TransportContext) this.extra;
            ((ArrayList) this.state).add(new PersistedEvent(eventId, transportContext, event));
        }
        return null;
    }
}
