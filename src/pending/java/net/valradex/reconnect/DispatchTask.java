/*
 * Runs one of several unrelated jobs chosen by key, casting the four Object fields to whatever
 * that case expects; each instance must be built with arguments of the matching types, or run()
 * fails with a ClassCastException. Key 0 feeds a completed future into a ConnectResultHandler, 1
 * delivers a camera event and completes a completer, and 2 schedules a transport event through a
 * registered backend. Key 3 releases a preview surface and clears matching listeners, 4 and 5 pass
 * load info and data to methods of i_2, and any other key finishes a presence.
 */
package net.valradex.reconnect;

import android.util.Pair;
import android.view.Surface;

import androidx.media3.exoplayer.source.i_2;

import backends.TransportBackend;

import callbacks.ScheduleCallback;

import camera.CameraEvent;
import camera.CameraLogger;
import camera.SurfaceRequest;

import app.camera.CaptureSessionTask;

import config.ClientConfig;

import futures.FutureCallbacks;

import io.netty.channel.EventLoop;

import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.logging.Logger;

import media.LoadData;
import media.LoadInfo;

import playback.SourceList;

import preview.TextureViewImpl;

import retry.ReconnectContext;

import scheduler.EventScheduler;
import scheduler.ScheduledEventTask;

import se.dravavia.tesapp.data.models.Presence;

import session.EventRelay;

import transport.TransportContext;
import transport.TransportEvent;

import ui.PresencePresenter;
import ui.PresenceView;

/**
 * 按 key 执行对应的任务，四个参数的含义随 key 而变。
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the case in run(); any value outside 0 to 5 falls through to the presence case.
     */
    public final int key;
    public final Object client;
    public final Object connectRequest;
    public final Object state;
    public final Object eventLoop;


    /**
     * The meaning of each payload field depends on key; for key 0, client holds the
     * ReconnectContext and connectRequest holds the ClientConfig, despite their names.
     */
    public DispatchTask(Object client, Object connectRequest, Object state, Object eventLoop, int key) {
        this.key = key;
        this.client = client;
        this.connectRequest = connectRequest;
        this.state = state;
        this.eventLoop = eventLoop;
    }

    @Override
    public void run() {
        switch (key) {
            case 0: {
                ReconnectContext state = (ReconnectContext) client;
                state.checkState();
                // An already-completed future runs the handler at once on this thread with a null
                // result and a null throwable, so if the context does not ask to reconnect the
                // handler reports a cancelled reconnect.
                CompletableFuture.completedFuture(null)
                        .whenComplete(new ConnectResultHandler(state,
                                (ClientConfig) connectRequest,
                                (ReconnectState) this.state,
                                (EventLoop) eventLoop
                        ));
                break;
            }
            case 1: {
                CameraEvent nvt = (CameraEvent) connectRequest;
                Map<String, Object> context = (Map<String, Object>) state;
                FutureCallbacks.Completer sub = (FutureCallbacks.Completer) eventLoop;
                EventRelay that = (EventRelay) this.client;
                // Any RuntimeException from the listener goes to the completer instead of escaping
                // run(), and set(null) is skipped in that case.
                try {
                    that.listener.onEvent(nvt, context);
                    sub.set(null);
                } catch (RuntimeException e) {
                    sub.setException(e);
                }
                break;
            }
            case 2: {
                TransportContext transportContext = (TransportContext) connectRequest;
                String transportName = transportContext.backendName;
                ScheduleCallback completer =
                        (ScheduleCallback) state;
                TransportEvent info = (TransportEvent) eventLoop;
                EventScheduler that = (EventScheduler) client;
                {
                    Logger logger = EventScheduler.LOGGER;
                    try {
                        final TransportBackend backend = that
                                .backendRegistry
                                .get(transportName);
                        // An unknown backend name does not throw; it is logged and reported
                        // through onScheduled with an IllegalArgumentException.
                        if (backend == null) {
                            final String message = "Transport backend '" + transportName + "' is not registered";
                            logger.warning(message);
                            completer.onScheduled(new IllegalArgumentException(message));
                        } else {
                            TransportEvent enrichedInfo = backend.decorate(info);

                            // 交给 executor 异步执行
                            that.executor.execute(new ScheduledEventTask(that, transportContext, enrichedInfo, 0));
                            // onScheduled(null) signals success as soon as the task is handed to
                            // the executor, before the task itself runs.
                            completer.onScheduled(null);
                        }
                    } catch (Exception e) {
                        // Failures from the lookup, from decorate or from the executor are logged
                        // and passed to the completer.
                        logger.warning("Error scheduling event " + e.getMessage());
                        completer.onScheduled(e);
                    }
                }
                break;
            }
            case 3: {
                FutureCallbacks.PendingFuture cameraSurfaceDoneCallback =
                        (FutureCallbacks.PendingFuture) state;
                TextureViewImpl that = (TextureViewImpl) this.client;
                Surface surface = (Surface) this.connectRequest;
                SurfaceRequest surfaceRequest = (SurfaceRequest) this.eventLoop;
                {
                    CameraLogger.debug("TextureViewImpl", "Safe to release surface.");
                    CaptureSessionTask captureSessionTask = that.captureSession;
                    // If a capture session is held, it is released and the field is cleared first,
                    // and only then is the surface released.
                    if (captureSessionTask != null) {
                        captureSessionTask.release();
                        that.captureSession = null;
                    }
                    surface.release();
                    // Each field is cleared only if it still holds the same object this task was
                    // built with, so a newer listener or request set in the meantime is left in
                    // place.
                    if (that.surfaceListener == cameraSurfaceDoneCallback) {
                        that.surfaceListener = null;
                    }
                    if (that.surfaceCallback == surfaceRequest) {
                        that.surfaceCallback = null;
                    }
                }
                break;
            }
            case 4: {
                Pair<Integer, androidx.media3.exoplayer.source.h_2.b_2> mediaPeriodId =
                        (Pair<Integer, androidx.media3.exoplayer.source.h_2.b_2>) connectRequest;
                SourceList.EventForwarder that = (SourceList.EventForwarder) this.client;
                LoadInfo loadInfo = (LoadInfo) state;
                LoadData loadData = (LoadData) eventLoop;
                {
                    // that.this$0 is the enclosing SourceList; its eventDispatcher receives both
                    // parts of the pair together with the load info and the load data.
                    final SourceList exoMediaSourceList = that.this$0;
                    i_2 mediaSourceList = exoMediaSourceList.eventDispatcher;
                    mediaSourceList.n(
                            mediaPeriodId.first,
                            mediaPeriodId.second,
                            loadInfo,
                            loadData);
                }
                break;
            }
            case 5: {
                i_2.a_2 that = (i_2.a_2) this.client;
                // The uid and that.b are read from the a_2 instance, and connectRequest must be
                // the i_2 whose i method receives them along with the load info and data.
                int mediaSourceHolderUid = that.a;
                Object mediaSourceListInfoRefreshListener = connectRequest;
                LoadInfo additionalSession = (LoadInfo) state;
                LoadData timeline = (LoadData) eventLoop;
                i_2 that2 = (i_2) mediaSourceListInfoRefreshListener;
                {
                    that2.i(
                            mediaSourceHolderUid,
                            that.b,
                            additionalSession,
                            timeline
                    );
                }
                break;
            }
            default: {
                // Here client is a PresenceView, and its presenter finishes the presence with
                // state as the source and eventLoop as the reason.
                PresencePresenter that = ((PresenceView) this.client).presenter;
                Presence presence = (Presence) connectRequest;
                String source = (String) this.state;
                String reason = (String) this.eventLoop;
                that.finishPresence(
                        presence,
                        source,
                        reason);
                // refresh runs only after finishPresence returns, so if finishPresence throws, no
                // refresh happens.
                that.alarmInteractor.refresh();
            }
        }


    }

}
