package app.tasks

import ace.lock.FirmwareVersionTask
import androidx.camera.core.impl.DeferrableSurface
import camera.effects.EffectRegistry
import camera.effects.EffectSession
import camera.processing.ProcessingSession
import capture.CameraStateMachine
import common.DeferredCall
import rendering.SnapshotRenderer
import surfaces.SurfaceGraph
import surfaces.SurfaceReleaser
import results.SourceResult
import sources.SourceTask
import alarm.ui.AlarmListRef
import android.content.Intent
import android.os.Vibrator
import app.emergency.AlarmController
import app.emergency.NotificationHelper
import app.workflow.MessageFetcher
import se.dravavia.tesapp.activities.LoginActivity
import se.dravavia.tesapp.activities.WelcomeLauncherActivity
import se.dravavia.tesapp.data.DataManager
import server.ServerHandlerChecks
import alerts.ui.BaseActivity

/*
 * Branches of DeferredTaskRunnable.run() that are copies of library code (CameraX capture, effects
 * and surfaces) or that nothing creates and whose target types exist nowhere in the program
 * (SettingsFragment, ResultDispatcher, DeferredCall, FirmwareVersionTask). Only the repo's copies
 * of those libraries create them, and those copies are not built, so these lines are kept aside
 * here and not compiled.
 */
            0 -> {
                val entry = (target as SettingsFragment).state.entry
                if (entry != null) {
                    entry.listener.onChanged()
                }
            }
            1 -> (target as ResultDispatcher).dispatch()
            2 -> {
                val presenter = target as BitmapHandler
                presenter.flush()
                presenter.reset()
            }
            3 -> with(target as CameraStateMachine.StateCallback) {
                // The camera opens only while the state is still PENDING_OPEN, so a state change
                // before this runs drops the attempt.
                if (owner.state == CameraStateMachine.State.PENDING_OPEN) {
                    owner.tryOpen(false)
                }
            }
            4 -> {
                // This kind always fails once the target's type is checked
                target as SourceTask
                throw NullPointerException()
            }
            8 -> (target as SnapshotRenderer.SnapshotCallback).run {
                fail(Exception("Failed to snapshot: OpenGLRenderer not ready."))
            }
            9 -> (target as SurfaceReleaser).release()
            10 -> (target as ProcessingSession.Listener).onComplete()
            11 -> with(target as ProcessingSession) {
                if (!stopped) {
                    continueProcessing()
                }
            }
            12 -> (target as DeferrableSurface).b()
            13 -> with(target as EffectSession) {
                pending = true
                flush()
            }
            14 -> {
                val processingSessionMap = (target as EffectRegistry).sessions
                // A null sessions map leaves nothing to release.
                if (processingSessionMap != null) {
                    processingSessionMap.values.forEach {
                        it.release()
                    }
                }
            }
            15 -> (target as DeferredCall).execute()
            17 -> (target as SurfaceGraph.CloseCallback).onClosed()
            19 -> with((target as FirmwareVersionTask.Installer).owner) {
                // Firmware is reported only when the store accepts the installed version. The
                // address loses its colons, so AA:BB:CC:DD:EE:FF is reported as AABBCCDDEEFF.
                if (lockStore.setInstalledFirmwareVersion(lockIdentifier, firmwareVersion)) {
                    reporter.reportFirmware(firmwareVersion, lockIdentifier.getDeviceAddress().replace(":", ""), true)
                }
            }

    /**
     * This constructor always builds kind 4 with the task as target.
     */
    constructor(task: SourceTask, result: SourceResult) : this(4, task)
            // Branches of the built class that no call site in the program creates.
            5 -> {
                (target as WelcomeLauncherActivity).loadConfigAndLaunchLogin()
            }
            6 -> with(target as AlarmController) {
                (context.getSystemService("vibrator") as Vibrator).cancel()
            }
            18 -> with(target as DataManager) {
                // When data is unusable, nothing is marked. Otherwise every ongoing visit and any
                // ongoing LSS shift is flagged as time-changed.
                if (isUsable) {
                    for (visit in getOngoingVisits()) {
                        setTimeChanged(visit, true)
                    }
                    getOngoingLssWorkShift()?.let {
                        setLssTimeChanged(it, true)
                    }
                }
            }
            24 -> (target as BaseActivity).invalidateOptionsMenu()
            25 -> with(target as BaseActivity.PendingRunner) {
                // The action runs at most once per setting. If run() throws, pendingAction is not
                // cleared.
                pendingAction?.run()
                pendingAction = null
            }
            26 -> (target as AlarmListRef).fragment.adapter.notifyDataSetChanged()
