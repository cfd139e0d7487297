package app.bundle

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Looper
import android.os.Process
import android.os.StrictMode
import android.text.TextUtils
import android.view.Surface
import androidx.camera.core.impl.DeferrableSurface
import androidx.profileinstaller.ProfileInstallerInitializer
import camera2.CameraControls
import camera2.CameraDeviceController
import camera2.CaptureRouter
import camera2.SessionHandle
import camera2.SessionStateCallback
import camera2.SessionSurfaces
import cameraops.CaptureCallback
import cameraops.ImageSource
import cameraops.ObserverRelay
import capture.CaptureDispatch
import capture.CaptureListener
import capture.ContextTask
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ktx.`RemoteConfigKt$configUpdates$1$registration$1`
import com.hivemq.client.internal.util.AsyncRuntimeException
import com.hivemq.client.mqtt.exceptions.MqttSessionExpiredException
import consumers.SurfaceConsumer
import decoder.DecoderOutputBuffer
import decoding.OutputReleaseTask
import executors.SequentialExecutor
import flows.UpdateScope
import gl.SurfaceReleaseListener
import gl.TextureRenderer
import glutil.GlChecks
import java.util.Objects
import java.util.Random
import java.util.concurrent.Callable
import mqtt.SessionHandler
import preview.PreviewSurfaceHolder
import processing.SurfaceCloseListener
import processing.SurfaceProcessor
import seeking.SeekIndex
import surfaces.OutputRequest
import surfaces.OutputSurface
import surfaces.SurfaceEvent
import surfaces.SurfaceResult
import threading.Threads
import util.StateChecks
import androidx.camera.core.ImageProxy

/*
 * Branches of DispatchRunnable.run() that are copies of library code (CameraX, Media3, HiveMQ,
 * Crashlytics, Remote Config, ProfileInstaller and other minified library internals). Only the
 * repo's copies of those libraries create them, and those copies are not built, so these lines
 * are kept aside here and not compiled.
 */
			0 -> {
				val me = target as PriorityThreadFactory
				// Priority and StrictMode policy are applied to the running thread before the
				// wrapped runnable, so they hold for all of its work; a null policy leaves the
				// thread's current policy in place.
				Process.setThreadPriority(me.priority)
				val policy = me.policy
				if (policy != null) {
					StrictMode.setThreadPolicy(policy)
				}
				val caller = argument as Runnable
				caller.run()
			}
			1 -> {
				val me = target as Callable<*>
				val newtask = argument as FutureTask.FutureTaskOfCallable
				val outer = newtask.outer
				try {
					// Only Exception is caught, so an Error thrown by call() propagates and the
					// outer task gets neither a result nor an error.
					outer.setResult(me.call())
				} catch (ex: Exception) {
					outer.setError(ex)
				}
			}
			2 -> {
				val myId = target as CaptureListener
				val myId2 = myId.request
				Threads.checkMainThread()
				val capture_c: Boolean = myId2.aborted
				val image = argument as ImageProxy
				// An aborted request will not be delivered, so the image is closed here; otherwise
				// ownership passes to the dispatched callback.
				if (capture_c) {
					image.close()
				} else {
					// Throws IllegalStateException unless the capture future has already
					// completed.
					StateChecks.checkState("onImageCaptured() must be called before onFinalResult()", myId2.captureFuture.isDone)
					myId2.complete()
					val hc = myId2.callbacks
					hc.executor().execute(CaptureDispatch(1, hc, image))
				}
			}
			3 -> {
				val myId = target as ObserverRelay
				myId.source.deliver(argument as ObserverRelay.Observer)
			}
			4 -> {
				val handler = target as SessionHandler
				val ping = argument as AsyncRuntimeException
				handler.onFailure(MqttSessionExpiredException("Session expired as connection was closed.", ping))
			}
			5 -> {
				val myId = target as SurfaceProcessor
				val executor = myId.executor
				val useCaseToDetach_ = argument as OutputSurface
				val surfaceEdge = useCaseToDetach_.getSurface(executor,
					SurfaceCloseListener(myId, useCaseToDetach_)
				)
				// The surface is registered with the renderer before it is recorded, and the close
				// listener was attached when it was obtained.
				myId.renderer.registerOutputSurface(surfaceEdge)
				myId.outputSurfaces.put(useCaseToDetach_, surfaceEdge)
			}
			6 -> {
				val myId = target as TextureRenderer
				// The count is raised before the checks, so it also counts requests whose checks
				// throw.
				myId.requestCount++
				val camera_ = argument as OutputRequest
				val ts = myId.glState
				GlChecks.checkInitialized(ts.initialized, true)
				GlChecks.checkGlThread(ts.glThread)
				val ks = camera_.secondary
				val camId = (if (ks) ts.secondaryTextureId else ts.primaryTextureId)
				val surfaceTexture = SurfaceTexture(camId)
				val resolution = camera_.resolution
				surfaceTexture.setDefaultBufferSize(resolution.getWidth(), resolution.getHeight())
				val surface = Surface(surfaceTexture)
				val onTransformationMatrixUpdate = SurfaceReleaseListener(myId, surfaceTexture, surface)
				camera_.provideSurface(surface, myId.executor, onTransformationMatrixUpdate)
				// Only the primary texture gets a frame-available listener, so frames arriving on
				// the secondary texture trigger no callback.
				if (ks) {
					myId.secondaryTexture = surfaceTexture
				} else {
					myId.primaryTexture = surfaceTexture
					surfaceTexture.setOnFrameAvailableListener(myId, myId.handler)
				}
			}
			7 -> {
				val self = target as PreviewSurfaceHolder
				val current = self.surfaceRequest
				// Identity comparison: the held request is cleared only when this result is for
				// that same request, so a late result for an older request cannot wipe a newer
				// one.
				if (current != null && current === argument as OutputRequest) {
					self.surfaceRequest = null
					self.surfaceSize = null
				}
				// The pending cancellable is cancelled whether or not the request matched.
				val session33 = self.pendingCancellable
				if (session33 != null) {
					session33.cancel()
					self.pendingCancellable = null
				}
			}
			12 -> {
				val handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
				// Math.max(1000, 1) is 1000, so the delay is 5000 + [0, 999], i.e. 5000 to 5999
				// ms.
				val nextInt = Random().nextInt(Math.max(1000, 1))
				val context = argument as Context
				handler.postDelayed(ContextTask(11, context), (nextInt + 5000).toLong())
			}
			14 -> {
				CrashlyticsCore.i(target as CrashlyticsCore, argument as Map<String, String>)
			}
			15 -> {
				CrashlyticsCore.c(target as CrashlyticsCore, argument as Throwable)
			}
			16 -> {
				`RemoteConfigKt$configUpdates$1$registration$1`.a(target as UpdateScope, argument as ConfigUpdate)
			}
			17 -> {
				val p0 = argument as Runnable
				val myId = target as SequentialExecutor.Task
				try {
					p0.run()
				} finally {
					myId.scheduleNext()
				}
			}
			18 -> {
				val drm = target as androidx.media3.exoplayer.drm.a_2.a_3
				val DefaultDrmSessionManager_k = drm.a
				val events = drm.b
				val DefaultDrmSessionManager_myid = argument as androidx.media3.exoplayer.drm.a_2
				DefaultDrmSessionManager_myid.U(DefaultDrmSessionManager_k, events)
			}
			19 -> {
				val myId = target as androidx.media3.exoplayer.source.k_2
				val icyHeaders = myId.B
				val TimelineChanger = argument as SeekIndex
				// -9223372036854775807L stands for an unset time
				myId.I = if (icyHeaders == null) TimelineChanger else SeekIndex.Unseekable(-9223372036854775807L)
				myId.J = TimelineChanger.getDurationUs()
				myId.K = !myId.P && TimelineChanger.getDurationUs() == -9223372036854775807L
				myId.L = if (myId.K) 7 else 1
				myId.q.u(myId.J, TimelineChanger.isSeekable(), myId.K)
				if (!myId.F) {
					myId.y()
				}
			}
			21 -> {
				val releaseTask = target as OutputReleaseTask
				val buffer = argument as DecoderOutputBuffer
				// The empty synchronized block waits until no other thread holds the buffer's
				// monitor, so the release below runs only after that thread has left its block and
				// sees what it wrote.
				synchronized(buffer) {}
				val callback = releaseTask.callback
				callback.outer.outputQueue.release(buffer)
			}
			22 -> {
				val callbackSet = (target as CameraControls).callbackSet
				val callbacks = callbackSet.callbacks
				val callback = argument as CaptureCallback
				callbacks.remove(callback)
				callbackSet.executors.remove(callback)
			}
			23 -> {
				val camera = target as CameraDeviceController
				val useCaseInfos = argument as ArrayList<CameraDeviceController.UseCaseInfo>
				val mUseCaseAttachedNames = ArrayList<String>()
				for (useCaseInfoRemoved in useCaseInfos) {
					val attachNameUseCaseRemove = useCaseInfoRemoved.getName()
					// Only names that are currently attached are removed and counted; if none are,
					// this whole step does nothing.
					if (camera.attachState.d(attachNameUseCaseRemove)) {
						camera.attachState.b.remove(attachNameUseCaseRemove)
						mUseCaseAttachedNames.add(useCaseInfoRemoved.getName())
					}
				}

				if (!mUseCaseAttachedNames.isEmpty()) {
					camera.debugLog("Use cases [" + TextUtils.join(", ", mUseCaseAttachedNames)
						+ "] now DETACHED for camera", null)
					camera.refreshSessionConfig()
					if (camera.attachState.c().isEmpty()) {
						camera.cameraControl.repeatingState.enabled = false
					} else {
						camera.updateRepeatingRequest()
					}

					// With no use cases attached at all the camera is closed; otherwise the
					// session is rebuilt and reopened only when the camera is OPENED.
					if (camera.attachState.b().isEmpty()) {
						camera.cameraControl.clearState()
						camera.updateCameraState()
						camera.cameraControl.setActive(false)
						camera.captureSession = camera.newCaptureSession()
						camera.debugLog("Closing camera.", null)

						// branches on the ordinal of the current camera state
						when (camera.state.ordinal) {
							3 -> {
								StateChecks.checkState(null, camera.cameraDevice == null)
								camera.setState(CameraDeviceController.InternalState.INITIALIZED)
							}

							5, 6, 7 -> {
								var canFinishClose = false
								// Close can finish now if the reopen was cancelled, or if a retry
								// is pending and not yet cancelled; the retry timer is cancelled
								// after this check.
								if (!camera.stateCallback.cancelReopen()) {
									val pending = camera.retryTimer.pending
									if (pending != null && !pending.cancelled.get()) {
										canFinishClose = true
									}
								} else {
									canFinishClose = true
								}
								camera.retryTimer.cancel()
								camera.setState(CameraDeviceController.InternalState.CLOSING)
								if (canFinishClose) {
									// finishClose requires that no surface releases are pending.
									StateChecks.checkState(null, camera.pendingReleases.isEmpty())
									camera.finishClose()
								}
							}

							8, 9 -> {
								camera.setState(CameraDeviceController.InternalState.CLOSING)
								camera.closeCamera()
							}

							else -> camera.debugLog("close() ignored due to being in state: " + camera.state, null)
						}
					} else {
						camera.applySessionConfig()
						camera.updateCameraState()
						if (camera.state == CameraDeviceController.InternalState.OPENED) {
							camera.openCaptureSession()
						}
					}
				}
			}
			24 -> {
				val listener = argument as CaptureRouter.ResultListener
				(target as CameraControls).sessionListeners.listeners.remove(listener)
			}
			25 -> {
				val holder = target as SessionSurfaces
				androidx.camera.core.impl.l_2.a(holder.surfaces)
				val surface = argument as DeferrableSurface?
				if (surface != null) {
					surface.b()
				}
			}
			26 -> {
				val callback = target as SessionStateCallback
				// Fails fast with NullPointerException when no delegate is set.
				Objects.requireNonNull(callback.delegate)
				val image = argument as SessionHandle
				callback.delegate.onReady(image)
			}
			27 -> {
				val _imageCapture = target as androidx.camera.core.e_2
				(argument as ImageSource.Listener).onImageAvailable(_imageCapture)
			}
			28 -> {
				val result = argument as SurfaceResult
				(target as OutputRequest.ResultListener).onResult(result)
			}
			else -> {
				val sur = argument as Surface
				(target as SurfaceConsumer).accept(SurfaceEvent(4, sur))
			}
