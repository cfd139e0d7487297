package app.bundle;

import app.tasks.DispatchRunnable;
import imagecapture.ImageProcessingNode;
import imagecapture.ProcessingRequest;
import imagecapture.CaptureCallback;
import imagecapture.CaptureTracker;
import app.tasks.CallbackRunnable;
import imagecapture.PictureRequest;
import observable.ObservableValue;
import observable.StateObservable;
import observable.StreamInfo;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Bundle;
import android.util.Pair;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.ImageCaptureException;
import alerts.Alert;
import alerts.AlertPriority;
import alerts.AlertType;
import callbacks.CompletionHandler;
import camera2.CaptureControl;
import camera2.UpdateResolver;
import checks.Checks;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsState;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;
import com.hivemq.client.internal.util.AsyncRuntimeException;
import components.DeferredSet;
import dualsurface.DualGlProcessor;
import dualsurface.SurfaceCloseListener;
import executor.GlThreadExecutor;
import futures.FutureChains;
import futureutil.FutureFactory;
import glutil.GlChecks;
import inject.ValueSource;
import java.util.HashSet;
import java.util.Iterator;
import notices.PermissionNotifier;
import platform.Platform;
import player.PlayerCore;
import player.PlayerEvent;
import player.SourceList;
import playercallbacks.ErrorCallback;
import playerevents.EventCallback;
import results.FailedResult;
import surfaceprocessing.GlRenderer;
import surfaceprocessing.GlSurfaceProcessor;
import surfaceprocessing.ProcessedImage;
import surfaceprocessing.SnapshotRequest;
import surfaceprocessing.SurfaceReleaseCallback;
import tasks.MultiTask;
import threading.MainThread;
import cameraexecutors.CameraExecutors;
import cameracore.CameraLog;
import cameracore.OutputRequest;
import cameracore.OutputSurface;
import cameracore.PreviewOutput;
import cameracore.StateSnapshot;
import cameracore.TransformInfo;
import androidx.media3.exoplayer.source.MediaSource;

/*
 * Cases of TaskDispatcher.run() that are copies of library code (CameraX, Media3, Crashlytics,
 * Remote Config, Firebase concurrency and other minified library internals) or that nothing in
 * the program creates. Only the repo's copies of those libraries create them, and those copies
 * are not built, so these lines are kept aside here and not compiled.
 */
            case 0: {
                Runnable task = (Runnable) this.target;
                try {
                    // On failure the handle is failed first and the exception is then rethrown, so
                    // the running executor sees it as well.
                    task.run();
                    return;
                } catch (Exception e) {
                    ((ScheduledPromise.Handle) this.argument).this$0.fail(e);
                    throw e;
                }
            }
            case 1: {
                ImageProcessingNode node = (ImageProcessingNode) this.target;
                int format = node.outputSpec.format;
                boolean supported = true;
                // Only formats 35 and 256 pass. The check message names them as YUV and JPEG.
                if (format != 35 && format != 256) {
                    supported = false;
                }
                Checks.checkArgument("Postview only support YUV and JPEG output formats. Output format: " + format, supported);
                ImageProcessingNode.InputPacket packet = (ImageProcessingNode.InputPacket) this.argument;
                ProcessingRequest request = packet.request();
                // On success the bitmap goes to the request on the main thread. On failure the
                // packet's image is closed here and the error is only logged.
                try {
                    ProcessedImage image = (ProcessedImage) node.imageDecoder.apply(packet);
                    Bitmap bitmap = (Bitmap) node.bitmapConverter.apply(image);
                    CameraExecutors.mainThread().execute(new DispatchRunnable(0, request, bitmap));
                } catch (Exception e) {
                    packet.image().close();
                    CameraLog.error("ProcessingNode", "process postview input packet failed.", e);
                }
                return;
            }
            case 2: {
                CaptureCallback callback = ((ProcessingRequest) this.target).callback;
                // Must run on the main thread. An aborted callback ignores the late result.
                MainThread.check();
                if (!callback.aborted) {
                    boolean isDone = callback.captureFuture.isDone();
                    // The final result is accepted only after the capture future has finished.
                    // Otherwise checkState throws.
                    Checks.checkState("onImageCaptured() must be called before onFinalResult()", isDone);
                    // The callback is marked completed before the error is handed to the request's
                    // own callback executor.
                    callback.markCompleted();
                    ImageCaptureException imageCaptureException = (ImageCaptureException) this.argument;
                    MainThread.check();
                    PictureRequest request = callback.request;
                    request.callbackExecutor().execute(new CallbackRunnable(request, imageCaptureException));
                    return;
                }
                return;
            }
            case 3:
                ((CaptureTracker) this.target).inProgress.remove((CaptureCallback) this.argument);
                return;
            case 4: {
                ObservableValue.ObserverEntry entry = (ObservableValue.ObserverEntry) this.target;
                // Delivery is skipped if the entry was deactivated between posting and running.
                if (entry.active.get()) {
                    ObservableValue.ValueUpdate update = (ObservableValue.ValueUpdate) this.argument;
                    StreamInfo.Status value = update.value;
                    entry.observer.onNewData(value);
                    return;
                }
                return;
            }
            case 5: {
                CompletionHandler handler = (CompletionHandler) this.target;
                AsyncRuntimeException error = ((FailedResult) this.argument).error;
                // This task always fails.
                throw null;
            }
            case 6:
                ((GlSurfaceProcessor) this.target).pendingSnapshots.add((SnapshotRequest) this.argument);
                return;
            case 7: {
                GlSurfaceProcessor processor = (GlSurfaceProcessor) this.target;
                // The input count goes up before the GL checks. A failed check therefore still
                // leaves it raised.
                processor.inputCount++;
                GlRenderer renderer = processor.renderer;
                // The renderer must be initialized and this must run on its GL thread, because the
                // texture id belongs to that GL context.
                GlChecks.checkInitialized(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                int textureId = renderer.textureId;
                SurfaceTexture surfaceTexture = new SurfaceTexture(textureId);
                OutputRequest request = (OutputRequest) this.argument;
                Size size = request.resolution;
                // The buffer size is set to the requested resolution before the Surface is built
                // over the texture.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                MultiTask listener = new MultiTask(3, processor, request);
                GlThreadExecutor glExecutor = processor.glExecutor;
                // The listener and the release callback both run on the GL executor, keeping
                // renderer access on one thread.
                request.addListener(glExecutor, listener);
                request.provideSurface(surface, glExecutor, new SurfaceReleaseCallback(processor, request, surfaceTexture, surface));
                // Frame callbacks are attached last, once the surface has been handed out, and are
                // delivered on the GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler);
                return;
            }
            case 8: {
                DualGlProcessor processor = (DualGlProcessor) this.target;
                GlThreadExecutor glExecutor = processor.glExecutor;
                OutputSurface output = (OutputSurface) this.argument;
                // The surface is registered with the renderer and stored under its output. The
                // close listener gets the same processor and output.
                Surface surface = output.getSurface(glExecutor, new SurfaceCloseListener(processor, output));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(output, surface);
                return;
            }
            case 12: {
                androidx.media3.exoplayer.drm.a_2 drmEvents = ((SourceList.EventForwarder) this.target).this$0.drmEvents;
                Pair pair = (Pair) this.argument;
                drmEvents.C((Integer) pair.first, (MediaSource.MediaPeriodId) pair.second);
                return;
            }
            case 13:
                CrashlyticsCore.h((CrashlyticsCore) this.target, (Throwable) this.argument);
                return;
            case 14:
                RolloutsStateSubscriptionsHandler.b((RolloutsStateSubscriber) this.target, (RolloutsState) this.argument);
                return;
            case 15: {
                ErrorCallback callback = (ErrorCallback) this.target;
                int apiLevel = Platform.apiLevel;
                PlayerCore.EventRelay relay = callback.relay;
                Exception exception = (Exception) this.argument;
                relay.this$0.eventListener.onError(exception);
                return;
            }
            case 17: {
                androidx.media3.exoplayer.drm.a_2.a_3 entry = (androidx.media3.exoplayer.drm.a_2.a_3) this.target;
                int index = entry.a;
                ((androidx.media3.exoplayer.drm.a_2) this.argument).C(index, entry.b);
                return;
            }
            case 22: {
                EventCallback callback = (EventCallback) this.target;
                int apiLevel = Platform.apiLevel;
                PlayerCore player = callback.relay.this$0;
                player.eventListener.onEvent((PlayerEvent) this.argument);
                return;
            }
            case 23: {
                CaptureControl control = (CaptureControl) this.target;
                // The outcome of this update id is passed to the caller's resolver through the
                // direct executor.
                long updateId = control.submitUpdate();
                FutureChains.propagate(true, FutureFactory.create(new UpdateResolver(control, updateId)), (FutureFactory.Resolver) this.argument, CameraExecutors.direct());
                return;
            }
            case 24: {
                CaptureControl.ResultDispatcher dispatcher = (CaptureControl.ResultDispatcher) this.target;
                // Finished listeners are collected first and removed after the loop, so the set is
                // not modified while it is being iterated.
                HashSet finished = new HashSet();
                Iterator it = dispatcher.listeners.iterator();
                while (it.hasNext()) {
                    CaptureControl.ResultListener listener = (CaptureControl.ResultListener) it.next();
                    // A listener that returns true is removed and gets no further results.
                    if (listener.onResult((TotalCaptureResult) this.argument)) {
                        finished.add(listener);
                    }
                }
                if (!finished.isEmpty()) {
                    dispatcher.listeners.removeAll(finished);
                    return;
                }
                return;
            }
            case 25: {
                StateSnapshot snapshot = (StateSnapshot) this.target;
                ((StateObservable.Listener) this.argument).onValue(snapshot);
                return;
            }
            case 26: {
                ((androidx.camera.core.f_2) this.target).a();
                androidx.camera.core.f_2 other = (androidx.camera.core.f_2) this.argument;
                // The second object may be null. The first is always called.
                if (other != null) {
                    other.a();
                }
                return;
            }
            case 27:
                ((PreviewOutput.SurfaceListener) this.target).onRequest((OutputRequest) this.argument);
                return;
            case 28:
                ((OutputRequest.TransformListener) this.target).onTransform((TransformInfo) this.argument);
                return;
            default: {
                DeferredSet deferredSet = (DeferredSet) this.target;
                ValueSource source = (ValueSource) this.argument;
                // Both reads and writes of values and pending happen under the set's lock. While
                // values is null the source is queued, otherwise it is resolved at once.
                synchronized (deferredSet) {
                    if (deferredSet.values == null) {
                        deferredSet.pending.add(source);
                    } else {
                        deferredSet.values.add(source.get());
                    }
                }
                return;
            }
