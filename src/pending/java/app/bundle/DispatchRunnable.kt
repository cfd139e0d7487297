package app.bundle

import alarm.ForwardedAlarmHandler
import android.content.Context
import android.content.Intent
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
import io.realm.RealmList
import java.io.IOException
import java.util.Objects
import java.util.Random
import java.util.concurrent.Callable
import lock.LockConfigurator
import lockcommands.LockConfigCommand
import lockcommands.LockInfoCommand
import lockconfig.LockAdapter
import lockconfig.LockConfigController
import channel.LockConnection
import lockerrors.LockError
import lockui.LockConfigLoader
import login.LoginHandler
import mqtt.SessionHandler
import preview.PreviewSurfaceHolder
import processing.SurfaceCloseListener
import processing.SurfaceProcessor
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.background.services.AppGcmListenerService
import se.dravavia.tesapp.background.services.TimerService
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.AlarmTakenBy
import se.dravavia.tesapp.data.models.Department
import se.dravavia.tesapp.data.models.RealmModule
import se.dravavia.tesapp.data.models.RealmRole
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.bt.commonlock.LockException
import se.dravavia.tesapp.managers.reminder.VisitReminder
import se.dravavia.tesapp.managers.scheduleupdates.ScheduleUpdatesWorker
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData
import se.dravavia.tesapp.tesrest.model.actiondata.login.ModuleType
import seeking.SeekIndex
import strings.ServerHandlerChecks
import surfaces.OutputRequest
import surfaces.OutputSurface
import surfaces.SurfaceEvent
import surfaces.SurfaceResult
import threading.Threads
import ui.ListPresenter
import util.StateChecks
import views.ItemsView
import androidx.work.WorkManager

import timber.log.Timber
import androidx.camera.core.ImageProxy
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
	override fun run() {
		when (kind) {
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

			8 -> {
				val AppGcmListenerService_myId = target as AppGcmListenerService
				val alarmTakenBy = argument as AlarmTakenBy
				val alarmId = alarmTakenBy.getAlarmId()
				val takenBy = alarmTakenBy.getTakenBy()
				val alarmIdentifier = AlarmIdentifier(alarmId)
				val alarmRecord =
					AppGcmListenerService_myId.dataManager.getAlarmRecord(alarmIdentifier)
				// When no record exists for the alarm, nothing happens: no message, status change
				// or cleanup.
				if (alarmRecord != null) {
					val status: AlarmStatus? = alarmRecord.status()
					if (status == AlarmStatus.Monitored) {
						AppGcmListenerService_myId.connectionRepository.showMessage(2131951702)
					} else if (status == AlarmStatus.Unhandled) {
						if (ServerHandlerChecks.isNullOrEmpty(takenBy)) {
							AppGcmListenerService_myId.connectionRepository.showMessage(2131951647)
						} else {
							AppGcmListenerService_myId.connectionRepository.showNotification(2131231254, 2131099704,
								AppGcmListenerService_myId.getString(2131951740, takenBy))
						}
					}
					// Every known alarm ends as Revoked with takenBy, whatever its previous
					// status, and its ping is cancelled.
					AppGcmListenerService_myId.dataManager.updateAlarmStatus(alarmIdentifier, AlarmStatus.Revoked, takenBy)
					AppGcmListenerService_myId.pingController.cancel(alarmId)
					// Only alarms with a non-zero priority are removed from the owner tracker.
					if (alarmRecord.priority() != 0) {
						AppGcmListenerService_myId.ownerTracker.remove(alarmIdentifier)
					}
					val forwardedAlarm = AppGcmListenerService_myId.dataManager.getForwardAlarm(alarmId)
					if (forwardedAlarm != null) {
						AppGcmListenerService_myId.dataManager.deleteForwardedAlarm(alarmIdentifier)
						AppGcmListenerService_myId.connectionRepository.showNotification(
							2131231261,
							2131100543,
							AppGcmListenerService_myId.connectionRepository.context.getString(2131951688))
					}
				}
			}

			9 -> {
				val handler = target as ForwardedAlarmHandler
				val alarmId = argument as String
				// The colleague is read before the forward is deleted; the delete runs either way,
				// the notification only when a colleague was found.
				val id_s = handler.dataManager.getColleagueForForwardedAlarm(alarmId)
				handler.dataManager.deleteForwardedAlarm(AlarmIdentifier(alarmId))
				if (id_s != null) {
					val notifications = handler.notifications
					notifications.showNotification(2131231267,
						2131100543,
						notifications.context.getString(2131951687, id_s.name()))
				}
			}

			10 -> {
				val controller = argument as LockConfigController
				val self = target as LockConfigurator
				var connection: LockConnection? = null
				try {
					Timber.d("%s save configuration to %s", self, self.lockDevice.device.address)
					// If connect throws, connection stays null and the finally block has nothing
					// to close.
					connection = LockConfigurator.connect(self.lockDevice)
					val adapter = controller.getLockAdapter() as LockAdapter
					val lockInfo = adapter.info
					val settingsCommand = LockInfoCommand()
					settingsCommand.settings = lockInfo
					val lockConfig = adapter.config
					val configCommand = LockConfigCommand()
					configCommand.extendedSettings = lockConfig
					// Settings are written and their response read before the extended config is
					// sent; each readResponse blocks for its own answer.
					connection.write(settingsCommand)
					settingsCommand.readResponse(null, connection)
					connection.write(configCommand)
					configCommand.readResponse(null, connection)
					Timber.i("%s lock config was set with success:%s.", self, java.lang.Boolean.TRUE)
					// Pending timeout callbacks are removed only on success; every failure path
					// goes through an error report instead.
					self.timeoutHandler.removeCallbacksAndMessages(null)
					self.listener.onConfigured()
				} catch (e: LockException) {
					Timber.e(e, "BT got LockException when saving configuration.")
					self.handleLockException(e)
				} catch (e2: IOException) {
					Timber.e(e2, "BT got IOException when when saving configuration.")
					self.reportError(1.toShort(), LockError.CONNECTION_FAILED)
				} catch (e3: Exception) {
					Timber.e(e3, "BT got Exception when saving configuration.")
					self.reportError(1.toShort(), LockError.UNKNOWN)
				} finally {
					if (connection != null) {
						connection.close()
					}
				}
			}

			11 -> {
				val loginHandler = target as LoginHandler
				var d1 = loginHandler.dataManager
				// The session realm is opened and cleaned up only when the data manager is not yet
				// usable.
				if (!d1.isUsable()) {
					d1.setSessionRealm(loginHandler.preferences.getStringOrEmpty("USERNAME"),
						loginHandler.preferences.getStringOrEmpty("PERSONNEL_ID"))
					d1.exerciseCleanup(loginHandler.preferences.getCleanupLimit())
				}
				val loginData = argument as LoginReceivedData
				val departments = loginData.departments

				for (department2 in departments) {
					val d2 = Department()
					d2.setId(department2.guid)
					d2.setName(department2.name)

					val roles_b = department2.roles
					// A null role list stays null rather than becoming empty; null entries inside
					// a list are skipped.
					val realmRoles: RealmList<RealmRole>? = {
						if (roles_b == null) {
							null
						} else {
							val realmRoles_b: RealmList<RealmRole> = RealmList()
							for (roleType in roles_b) {
								if (roleType == null) continue
								val realmRole_e = RealmRole()
								realmRole_e.setRole(roleType.toString())
								realmRoles_b.add(realmRole_e)
							}
							realmRoles_b
						}
					}()
					d2.setRoles(realmRoles)

					val modules_b: List<ModuleType>? = department2.modules
					// Same rule as roles: null list stays null, null entries are skipped.
					val realmModules: RealmList<RealmModule>? = {
						if (modules_b == null) {
							null
						} else {
							val realmModules_b = RealmList<RealmModule>()
							for (moduleType in modules_b) {
								if (moduleType == null) {
									continue
								}
								var realmModule = RealmModule()
								realmModule.setModule(moduleType.toString())
								realmModules_b.add(realmModule)
							}
							realmModules_b
						}
					}()
					d2.setModules(realmModules)
					d1.saveDepartment(d2)
				}

				if (loginHandler.session.hasModule(Module.Alarm)) {
					loginHandler.alarmService.start()
					// Registration needs a non-empty alarm setting; start runs whenever the Alarm
					// module is present.
					if (!ServerHandlerChecks.isNullOrEmpty(loginHandler.preferences.getAlarmSetting())) {
						loginHandler.alarmService.register()
					}
				}

				if (loginHandler.features.enabled.contains(Dm80Feature.PlannedVisitReminder)) {
					val alarmRemind = loginHandler.preferences.getReminderTime()
					val war = loginHandler.preferences.getReminderRepeat()
					val visitReminder = loginHandler.visitReminder
					// Existing visit work is cancelled first so rescheduling does not leave
					// duplicate reminders.
					WorkManager.getInstance(visitReminder.context).cancelAllWorkByTag("VISIT_WORK")
					VisitReminder.VisitWorker.Scheduler.schedule(visitReminder.context, alarmRemind, war)
				}

				val h2 = loginHandler.context
				val intent = Intent(h2, TimerService::class.java)
				intent.putExtra("START", true)
				h2.startService(intent)

				val locN = loginData.scheduleRefreshInterval
				// A zero or negative interval turns schedule updates off by cancelling the worker.
				if (locN > 0L) {
					ScheduleUpdatesWorker.Scheduler.schedule(h2, locN)
				} else {
					Timber.v("stop")
					WorkManager.getInstance(h2).cancelAllWorkByTag("SCHEDULE_UPDATES_WORKER_TAG")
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

			13 -> {
				val callback = target as ListPresenter.ResultCallback
				val view = callback.outer.view as ItemsView
				val items = argument as ArrayList<*>
				view.showItems(items)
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

			20 -> {
				val loader = target as LockConfigLoader
				loader.view.dismissProgress()
				loader.view.showConfiguration(argument as LockConfigController)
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
		}
	}
}
