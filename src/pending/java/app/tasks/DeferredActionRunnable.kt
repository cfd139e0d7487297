package app.tasks

import ace.lock.LorvoRioUpgradeCommunicator
import ace.lock.FirmwareVersionTask
import alerts.ui.AlertActivity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.G_2
import androidx.lifecycle.Lifecycle
import app.alarm3.AlarmPresenter
import app.alarm3.AlarmScreen
import app.alarmlog.AlarmLogPresenter
import app.callbacks.CallbackAdapter
import app.emergency.EmergencyDialogController
import app.events.LoggingDispatcher
import app.events.PlaybackEventCollector
import app.lock.LockRegistrationPresenter
import app.sync.AlarmConnectionWatcher
import camera.processing.ProcessingSession
import capture.PendingRequestQueue
import com.google.android.material.carousel.CarouselLayoutManager
import common.DeferredCall
import dialogs.BaseDialog
import visit.ClickDispatcher
import lock.bluetooth.StaleDeviceCleanupTask
import lockops.LockOperation
import timber.log.Timber
import records.RecordListFragment
import schedule.ScheduleSyncTask
import scheduling.ScheduledWork
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.android.network.incoming.responses.login.Role
import se.dravavia.tesapp.managers.reminder.AlarmWorker
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmInitiatedCallStartedAction
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData
import server.ServerHandlerChecks
import state.StateController
import java.util.Date
import java.util.concurrent.ScheduledFuture

/** Runs one of several deferred actions on [target], chosen by [kind]. */
class DeferredActionRunnable(val kind: Int, val target: Any?) : Runnable {

    /**
     * This constructor always builds kind 1 with the handler as target, so run() flushes and then
     * resets that handler.
     */
    constructor(handler: BitmapHandler, bitmap: Bitmap) : this(1, handler)

    /**
     * Each kind casts target to one fixed type; a target of any other type makes run() throw.
     */
    override fun run() {
        when (kind) {
            0 -> (target as androidx.camera.core.f_2?)?.a()
            1 -> {
                val handler = target as BitmapHandler
                handler.flush()
                handler.reset()
            }
            // Passing true interrupts the task if it is already running.
            2 -> (target as ScheduledFuture<*>).cancel(true)
            3 -> with(target as EmergencyDialogController) {
                Timber.d("Removing Emergency Alarm listener")
                dataManager.clearUnseenEmergencyAlarms()
                with(unseenAlarms) {
                    h(null, false)
                    m.i()
                }
            }
            // The session is handed to the main thread as DeferredTaskRunnable kind 11, which
            // continues processing only while the session is not stopped.
            4 -> ServerHandlerChecks.mainThreadExecutor().execute(DeferredTaskRunnable(11, target as ProcessingSession))
            5 -> with((target as AlertActivity.DismissListener).owner) {
                // Nothing is done once the activity is destroyed.
                if (!isDestroyed) {
                    dialog?.dismiss()
                    AlertActivity.refresh(this)
                }
            }
            6 -> (target as DeferredCall).execute()
            7 -> (target as CarouselLayoutManager).c1()
            8 -> with(target as ScheduledWork) {
                handler.post(CallbackAdapter(20, this))
            }
            9 -> with(target as StaleDeviceCleanupTask) {
                // Iterating while holding the list's own lock stops other code that locks
                // foundLocks from changing it mid-pass. Removal goes through the iterator, so this
                // loop does not throw ConcurrentModificationException.
                synchronized(scanner.foundLocks) {
                    with(scanner.foundLocks.iterator()) {
                        while (hasNext()) {
                            val device = next()
                            with(scanner) {
                                // A found lock is dropped when the data manager no longer knows
                                // its identifier or when its address is missing from devices.
                                if (dataManager.getLock(device.getIdentifier()) == null ||
                                    !devices.containsKey(device.getDeviceAddress())) {
                                    remove()
                                }
                            }
                        }
                    }
                }
                // The listener is notified after the lock is released, even when nothing was
                // removed.
                scanner.scanListener?.onDevicesChanged()
            }
            10 -> with(target as FirmwareVersionTask) { lockStore.setRecommendedFirmwareVersion(lockIdentifier, firmwareVersion) }
            11 -> with((target as FirmwareVersionTask.Installer).owner) {
                updater.begin(lockDevice.connection, upgradeData)
            }
            12 -> with((target as LorvoRioUpgradeCommunicator.DeviceCallback).owner) {
                val connector = bleConnector
                // With autoConnect false, the GATT call connects directly instead of waiting for
                // the device to appear.
                scanResult.device.connectGatt(connector.context, false, connector.gattCallback)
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
            14 -> (target as AlarmScreen).alarmList.refresh()
            15 -> with((target as AlarmPresenter.Listener).owner) {
                with(alarmInteractor) {
                    // Nothing is queued when callAlarmId matches no alarm. callAlarmId stays set
                    // here, and the call-ended action, DeferredTaskRunnable kind 23, reads it and
                    // then clears it.
                    dataManager.getAlarm(callAlarmId)?.let {
                        val id = it.getID()
                        val sender = actionSender
                        val action = AlarmInitiatedCallStartedAction()
                        val prefs = sender.prefs
                        action.setCallStartedData(
                            id,
                            AlarmStatusSentData(
                                prefs.getStringOrEmpty("PERSONNEL_ID"),
                                sender.phoneInfo.getPhoneNumber(), Date(), prefs.getStringOrEmpty("NAME")
                            )
                        )
                        val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                        sender.actionHandler.addAction(action, departmentGuid)
                    }
                }
            }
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
            19 -> (target as AlarmLogPresenter.LoadOptions).run {
                owner.view?.apply {
                    stopLoading()
                    if (shouldClear) {
                        owner.view!!.clear()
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
            21 -> (target as RecordListFragment).adapter?.notifyDataSetChanged()
            22 -> (target as StateController).update(true)
            23 -> with(target as androidx.media3.exoplayer.source.k_2) {
                if (!V) {
                    A.c(this)
                }
            }
            24 -> (target as Toolbar).o()
            25 -> with((target as LockRegistrationPresenter.LockSessionInfo).owner) {
                view.refreshLocks()
            }
            26 -> with((target as LockRegistrationPresenter.EmptyState).owner) {
                view.showEmptyState()
            }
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
        }
    }
}
