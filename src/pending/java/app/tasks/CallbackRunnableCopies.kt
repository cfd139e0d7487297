package app.tasks

import android.text.TextUtils
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSession
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.firebase.installations.FirebaseInstallationsException
import java.io.IOException
import app.camera.CaptureSessionTask
import app.countdown.Countdown
import app.device.CameraSession
import app.futures.FutureAdapter
import app.installations.InstallationIdService
import app.locking.ProcessLock
import app.pipeline.Pipeline
import camera.processing.PipelineHandle
import app.pipeline.PipelineRegistry
import app.registry.InstallationStore
import app.resources.ResourceHandle
import androidx.camera.core.ImageCaptureException
import com.longdo.mjpegviewer.MjpegView
import app.map.MapScreen
import app.operations.OperationRunner
import app.overlay.OverlayController
import app.welcome.LauncherTask
import android.os.Vibrator
import android.view.inputmethod.InputMethodManager
import app.emergency.AlarmController
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.managers.reminder.PresenceWorker

/*
 * Branches of CallbackRunnable.run() that are copies of library code (CameraX, concurrent-futures,
 * Firebase Installations, media3, Material, the MJPEG viewer) or that nothing creates and whose
 * target types exist nowhere in the program (LauncherTask, OverlayController, OperationRunner,
 * MapScreen). Only the repo's copies of those libraries create them, and those copies are not
 * built, so these lines are kept aside here and not compiled.
 */
            0 -> {
                // The handler is cancelled and finished before the throw, so it is released even
                // though this run always fails.
                val handler = target as CaptureResultHandler
                handler.cancel()
                handler.finish()
                throw IllegalStateException("One and only one callback is allowed.")
            }
            1 -> {
                (target as CameraSession.StateCallback).also {
                    if(it.outer.state == CameraSession.State.OPENED) {
                        it.outer.openCaptureSession()
                    }
                }
            }
            2 -> {
                (target as FutureAdapter.GuardedFuture<*>).cancel(true)
            }
            3 -> {
                (target as FutureAdapter.Completion<Any?>).complete(null)
            }
            8 -> {
                (target as PipelineHandle).also {
                    it.stopped = true
                    it.tryFinish()
                }
            }
            9 -> {
                (target as ResourceHandle).release()
            }
            10 -> {
                (target as Pipeline.Stage).finishSucceeded()
            }
            11 -> {
                val handles = (target as PipelineRegistry).allHandles
                if (handles != null) {
                    for (pipeline in handles.values)
                        (pipeline as Pipeline).finishAll()
                }
            }
            12 -> {
                val service = target as InstallationIdService
                val lock = InstallationIdService.LOCK
                // The entry is read while holding both the in-process lock and the cross-process
                // lock. If acquire returns null, the read proceeds with only the in-process lock.
                val installationEntry = synchronized(lock) {
                    val appInstance = service.app
                    appInstance.checkNotDeleted()
                    val processLock = ProcessLock.acquire(appInstance.context)
                    try {
                        service.store.read()
                    } finally {
                        processLock?.release()
                    }
                }
                // The network step runs outside both locks, so other threads are not held while it
                // waits.
                val installationEntryLatest = try {
                    if (installationEntry.status() != InstallationStore.Status.REGISTER_ERROR
                            && installationEntry.status() != InstallationStore.Status.UNREGISTERED) {
                        if (!service.tokenChecker.needsRefresh(installationEntry)) {
                            // A valid token that needs no refresh ends the run with no write and
                            // no notification.
                            return
                        }
                        service.fetchAuthToken(installationEntry)
                    } else {
                        service.registerInstallation(installationEntry)
                    }
                } catch(e: FirebaseInstallationsException) {
                    // On failure, nothing is written and no listener is told of an id change.
                    service.notifyFailure(e)
                    return
                }
                // The new entry is written under the same pair of locks used for the read.
                synchronized(lock) {
                    val appInstance = service.app
                    appInstance.checkNotDeleted()
                    val processLock = ProcessLock.acquire(appInstance.context)
                    try {
                        service.store.write(installationEntryLatest)
                    } finally {
                        processLock?.release()
                    }
                }
                synchronized(service) {
                    // Listeners are called only when the installation id actually changed, and
                    // only under the service monitor.
                    if(service.listeners.size != 0 && !TextUtils.equals(installationEntry.installationId, installationEntryLatest.installationId)) {
                        for(listener in service.listeners)
                            listener.onIdChanged()
                    }
                }
                if(installationEntryLatest.status() == InstallationStore.Status.REGISTERED) {
                    val installationId = installationEntryLatest.installationId
                    synchronized(service) {
                        // The id is cached only once the entry is REGISTERED.
                        service.cachedId = installationId
                    }
                }
                if(installationEntryLatest.status() == InstallationStore.Status.REGISTER_ERROR)
                    service.notifyFailure(FirebaseInstallationsException())
                else {
                    val status = installationEntryLatest.registrationStatus
                    // A non-error entry still counts as a failure when its registration status is
                    // NOT_GENERATED or ATTEMPT_MIGRATION.
                    if(status != InstallationStore.Status.NOT_GENERATED && status != InstallationStore.Status.ATTEMPT_MIGRATION)
                        service.notifyUpdate(installationEntryLatest)
                    else
                        service.notifyFailure(IOException("Installation ID could not be validated with the Firebase servers (maybe it was deleted). Firebase Installations will need to create a new Installation ID and auth token. Please retry your last request."))
                }
            }
            15 -> {
                (target as CaptureSessionTask).release()
            }
            17 -> {
                (target as androidx.media3.ui.b_2).f(false)
            }
            18 -> {
                (target as androidx.media3.ui.c_2).o()
            }
            24 -> {
                (target as com.google.android.material.timepicker.c_2).f()
            }
            26 -> {
                (target as DashMediaSource).y()
            }
            27 -> {
                (target as DefaultDrmSessionManager.c_2).also {
                    // m ensures that release and removal from n happen at most once.
                    if(!it.m) {
                        val session: DrmSession? = it.l
                        session?.d(it.f)
                        it.`this$0`.n.remove(it)
                        it.m = true
                    }
                }
            }
            28 -> {
                (target as SideSheetBehavior<*>.c_2).also {
                    it.b = false
                    val behavior = it.`this$0`
                    val dragHelper = behavior.i
                    if(dragHelper != null && dragHelper.continueSettling()) {
                        it.a(it.a)
                    } else if(behavior.h == 2) {
                        behavior.u(it.a)
                    }
                }
            }
            else -> {
                (target as Countdown).also {
                    synchronized(it.lock) {
                        // A cancelled countdown ignores ticks. For example, 1 goes to 0 and
                        // completes, while 0 goes to -1 and stores an IllegalStateException. The
                        // nested lock is reentrant.
                        if (!it.cancelled) {
                            it.remaining -= 1L
                            val remaining = it.remaining
                            if (remaining <= 0L) {
                                if (remaining < 0L) {
                                    val failure = IllegalStateException()
                                    synchronized(it.lock) {
                                        it.failure = failure
                                    }
                                } else {
                                    it.complete()
                                }
                            }
                        }
                    }
                }
            }

    /**
     * Builds kind 0 with the handler as target.
     */
    constructor(handler: CaptureResultHandler, exception: ImageCaptureException) : this(0, handler)
            5 -> {
                (target as LauncherTask).activity.proceed()
            }
            13 -> {
                (target as OverlayController).show()
            }
            16 -> {
                (target as OperationRunner.FinishCallback).run {
                    val task = outer.task
                    // The shared finished flag is set before the dialog update is posted, because
                    // that update must run on the UI thread.
                    LockController.finished = true
                    task.activity.runOnUiThread(TaskRunnable(7, task))
                }
            }
            19 -> {
                val view: View = target as MjpegView
                view.invalidate()
                view.requestLayout()
            }
            22 -> {
                (target as MapScreen).also {
                    it.dialog.dismiss()
                }
            }
            // Branches of the built class that no call site in the program creates.
            6 -> {
                (target as AlarmController).also {
                    it.stopSound()
                    it.pending = Int.MAX_VALUE
                    it.running = false
                    (it.context.getSystemService("vibrator") as Vibrator).cancel()
                    it.preferenceProvider = null
                }
            }
            20 -> {
                val view = target as View
                // The flag value 1 is InputMethodManager.SHOW_IMPLICIT.
                ContextCompat.getSystemService(view.context, InputMethodManager::class.java)!!.showSoftInput(view, 1)
            }
            21 -> {
                (target as PresenceWorker).also {
                    if (!it.serverState.hasServerWorker()) {
                        return@also
                    }
                    val dataManager = it.dataManager
                    if (!dataManager.isUsable()) {
                        return@also
                    }
                    val inputData = it.inputData
                    var alarmId = inputData.getString("PRESENCE_ALARM_ID")
                    if (alarmId == null) {
                        alarmId = ""
                    }
                    val alarm: Alarm? = dataManager.getAlarm(alarmId)
                    // A return here leaves run() entirely. A missing alarm, a closed alarm or a
                    // recorded presence time stops both the notification and any reschedule.
                    if (alarm == null || alarm.status == AlarmStatus.Revoked || alarm.status == AlarmStatus.Completed ||
                            alarm.status == AlarmStatus.AcceptedByPresence) {
                        return
                    }
                    if (alarm.timePresence != null) {
                        return
                    }
                    it.notifier.show(arrayOf<Any?>(alarm.personName), R.string.alarm_presence_notification)
                    var presenceRetryCount = inputData.getInt("PRESENCE_REPEAT_COUNT", 0)
                    // The count is decremented before the check. For example, 3 shows the
                    // notification and reschedules with 2; 1 or an absent count shows it once and
                    // stops.
                    --presenceRetryCount
                    if (presenceRetryCount <= 0) {
                        return
                    }
                    val delay = inputData.getInt("PRESENCE_DELAY", 5)
                    PresenceWorker.PresenceScheduler.enqueue(
                            it.context, alarmId, delay, presenceRetryCount)
                }
            }
