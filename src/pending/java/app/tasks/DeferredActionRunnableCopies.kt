package app.tasks

import ace.lock.FirmwareVersionTask
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.G_2
import androidx.lifecycle.Lifecycle
import app.alarm3.AlarmScreen
import app.callbacks.CallbackAdapter
import app.events.LoggingDispatcher
import app.events.PlaybackEventCollector
import camera.processing.ProcessingSession
import capture.PendingRequestQueue
import com.google.android.material.carousel.CarouselLayoutManager
import common.DeferredCall
import lockops.LockOperation
import records.RecordListFragment
import schedule.ScheduleSyncTask
import scheduling.ScheduledWork
import server.ServerHandlerChecks
import state.StateController
import android.graphics.Bitmap
import alerts.ui.AlertActivity
import android.content.Intent
import android.net.Uri
import app.alarmlog.AlarmLogPresenter
import app.sync.AlarmConnectionWatcher
import dialogs.BaseDialog
import visit.ClickDispatcher
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType as Role
import se.dravavia.tesapp.managers.reminder.AlarmWorker
import java.util.concurrent.ScheduledFuture

/*
 * Branches of DeferredActionRunnable.run() that are copies of library code (CameraX, Material
 * carousel, media3, AppCompat Toolbar) or that nothing creates and whose target types exist nowhere
 * in the program (DeferredCall, ScheduledWork, FirmwareVersionTask, AlarmScreen, ScheduleSyncTask,
 * RecordListFragment, StateController, LockOperation). Only the repo's copies of those libraries
 * create them, and those copies are not built, so these lines are kept aside here and not compiled.
 */
            0 -> (target as androidx.camera.core.f_2?)?.a()
            1 -> {
                val handler = target as BitmapHandler
                handler.flush()
                handler.reset()
            }
            // Passing true interrupts the task if it is already running.
            // The session is handed to the main thread as DeferredTaskRunnable kind 11, which
            // continues processing only while the session is not stopped.
            4 -> ServerHandlerChecks.mainThreadExecutor().execute(DeferredTaskRunnable(11, target as ProcessingSession))
            6 -> (target as DeferredCall).execute()
            7 -> (target as CarouselLayoutManager).c1()
            8 -> with(target as ScheduledWork) {
                handler.post(CallbackAdapter(20, this))
            }
            10 -> with(target as FirmwareVersionTask) { lockStore.setRecommendedFirmwareVersion(lockIdentifier, firmwareVersion) }
            11 -> with((target as FirmwareVersionTask.Installer).owner) {
                updater.begin(lockDevice.connection, upgradeData)
            }
            14 -> (target as AlarmScreen).alarmList.refresh()
            16 -> with(target as ScheduleSyncTask) {
                scheduleLoader.reload()
                val helper = notificationHelper
                val context = helper.context
                val message = context.resources.getString(2131952394)
                val intent = Intent(context, ServerHandlerChecks.resolveMainActivity(helper.mode))
                intent.putExtra("NOTIFICATION_SCHEDULE_UPDATED", true)
                intent.flags = 603979776
                val builder = helper.buildNotification(intent, message, false, false)
                builder.setAutoCancel(true)
                val notification = builder.build()
                // The schedule notice and the new-messages notice in DeferredTaskRunnable kind 21
                // both use notification id 94, so whichever is posted later replaces the other.
                helper.notificationManager.notify(94, notification)
            }
            17 -> with(target as G_2) {
                if (b == 0) {
                    c = true
                    f.f(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs c, which the pause branch just above sets, so within one pass
                // pause is dispatched before stop.
                if (a == 0 && c) {
                    f.f(Lifecycle.Event.ON_STOP)
                    d = true
                }
            }
            18 -> with(target as PlaybackEventCollector) {
                val eventTime = currentEventTime()
                // The event is sent before listeners are released, so they still receive it.
                sendEvent(eventTime, 1028, LoggingDispatcher(eventTime, 4))
                listeners.release()
            }
            21 -> (target as RecordListFragment).adapter?.notifyDataSetChanged()
            22 -> (target as StateController).update(true)
            23 -> with(target as androidx.media3.exoplayer.source.k_2) {
                if (!V) {
                    A.c(this)
                }
            }
            24 -> (target as Toolbar).o()
            27 -> with((target as LockOperation.LockCallbackContext).owner) {
                // The null check guards the !! below, which assumes no other thread clears
                // lockSession in between.
                if (lockSession != null) {
                    messenger.showMessage(2131951718)
                    lockSession!!.finish()
                }
            }
            else -> with(target as PendingRequestQueue) {
                // Pending requests are cleared in finally, so a dispatch that throws still empties
                // the queue and those requests are not retried. Holding the lock keeps additions
                // out until the clear.
                synchronized(lock) {
                    if (!pending.isEmpty()) {
                        try {
                            dispatch(pending)
                        } finally {
                            pending.clear()
                        }
                    }
                }
            }

    /**
     * This constructor always builds kind 1 with the handler as target, so run() flushes and then
     * resets that handler.
     */
    constructor(handler: BitmapHandler, bitmap: Bitmap) : this(1, handler)
            // Branches of the built class that no call site in the program creates.
            2 -> (target as ScheduledFuture<*>).cancel(true)
            5 -> with((target as AlertActivity.DismissListener).owner) {
                // Nothing is done once the activity is destroyed.
                if (!isDestroyed) {
                    dialog?.dismiss()
                    AlertActivity.refresh(this)
                }
            }
            13 -> with(target as AlarmWorker) {
                // A reminder is shown only when settings are active, data is usable and at least
                // one alarm has no presence. The empty array passes no format arguments.
                if (settingsStore.isActive()) {
                    if (dataManager.isUsable && dataManager.getAlarmsWithoutPresenceCount() > 0) {
                        alarmController.showReminder(arrayOf<Any?>(), 2131951701)
                    }
                }
            }
            20 -> with(target as AlarmConnectionWatcher) {
                // The prompt appears only for AlarmOp users with the Alarm module who have not
                // acknowledged the permission yet. The watcher then stops, so the dialog is shown
                // once per watch.
                if (connectionStore.hasRole(Role.AlarmOp) &&
                    connectionStore.hasModule(Module.Alarm) &&
                    connectionStore.preferences.permissionAcknowledged() == null) {
                    promptShown = true
                    val uri = Uri.parse("package:com.example.careapp")
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = uri
                    val dialog = BaseDialog(alarmHandler)
                    dialog.setTitle(2131951730)
                    dialog.setMessage(2131951729)
                    dialog.setNegativeButton(2131951781, null)
                    dialog.setPositiveButton(2131952288, ClickDispatcher(9, this, intent))
                    dialog.show()
                    stopWatching()
                }
            }
            25 -> with((target as LockRegistrationPresenter.LockSessionInfo).owner) {
                view.refreshLocks()
            }
