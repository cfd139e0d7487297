/*
 * Performs one deferred action chosen by kind. The actions cover refreshing config override
 * values, checking a heartbeat timeout, routing an alarm revoke job to a RealmTask, playing a
 * no-connection sound and setting the connection status. They also cover finishing a colleague
 * load, driving lock registration views and calibration, reporting upgrade progress and setting up
 * a sign-on web view. Target is cast to the type each kind expects, so a mismatched pair throws
 * ClassCastException.
 */
package app.tasks

import android.view.View
import android.webkit.WebView



import java.util.ArrayList

import app.emergency.AlarmController
import lock.bluetooth.LockOperationRequest
import app.colleagues.ColleaguesPresenter
import app.ui2.MessageUtils
import mqtt.alarm.CancelClickListener as HeartbeatTimeout
import app.lock.LockRegistrationPresenter
import timber.log.Timber
import app.login.LoginFragment
import app.status.StatusType
import app.sync.AlarmConnectionWatcher
import app.sync.HeartbeatHandler
import firmware.UpgradeController
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.reminder.RevokeWorker

/**
 * Runs one of several small deferred actions on [target]; [kind] selects the action.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {

    /**
     * A kind with no branch here does nothing.
     */
    override fun run() {
        when(kind) {
            3 -> {
                (target as ConfigOverrideActivity).also {
                    for (item in it.overrides) {
                        // An override keeps its value when remoteConfig is null or has no flag for
                        // it, and the adapter is notified once, after the whole loop.
                        it.remoteConfig?.getFlag(item.value.flag)?.run { item.value = this }
                    }
                    it.adapter.notifyDataSetChanged()
                }
            }
            8 -> {
                (target as HeartbeatTimeout).also {
                    // The scheduled flag is cleared whether or not a beat arrived, and the log
                    // line below is written in both cases; only a missing beat reports a lost
                    // connection.
                    HeartbeatHandler.instance().isScheduled = false
                    if (!HeartbeatHandler.instance().isBeatReceived) {
                        it.onConnectionLost()
                    }
                    Timber.i("No messages have been received within " + it.pingInterval + " seconds")
                }
            }
            12 -> {
                (target as RevokeWorker).also { worker ->
                    val alarmNumber = worker.inputData.getString("ALARM_NUMBER")
                    val tags = worker.tags
                    // Tags are matched as prefix plus number, so alarm number 42 matches
                    // "ALARM_REVOKE_RECEIVED_WORK:42". If both tags are present, the received
                    // branch wins because it is checked first.
                    val received = tags.contains("ALARM_REVOKE_RECEIVED_WORK:" + alarmNumber)
                    val forward = tags.contains("ALARM_REVOKE_FORWARD_WORK:" + alarmNumber)
                    // Without an alarm number, a session or a usable data manager, the worker does
                    // nothing and logs nothing.
                    if (alarmNumber != null && worker.settingsStore.hasSession()) {
                        val dataManager = worker.dataManager
                        if (dataManager.isUsable()) {
                            when {
                                received -> {
                                    dataManager.doWithRealm(RealmTask(7, worker, alarmNumber))
                                }
                                forward -> {
                                    dataManager.doWithRealm(RealmTask(11, worker, alarmNumber))
                                }
                                else -> {
                                    Timber.i("No known alarm revoke tag found!")
                                }
                            }
                        }
                    }
                }
            }
            16 -> {
                (target as AlarmController).also {
                    // The sound plays only when the alarm module is enabled and no
                    // alarm sound is playing.
                    if(it.prefs.hasModule(Module.Alarm) && it.activeAlarm == null) {
                        Timber.i("Play No Connection sound")
                        // The error vibration pattern starts before the sound is played.
                        MessageUtils.vibratePattern(it.context, MessageUtils.ERROR)
                        it.play(1000, 4, 2, "android.resource://se.dravavia.tesapp/2131886080", null, false)
                    }
                }
            }
            17 -> {
                val connectionWatcher = target as AlarmConnectionWatcher
                connectionWatcher.run{ settings.set(StatusType.Connection) }
            }
            20 -> {
                val loadCallback = target as ColleaguesPresenter.ColleagueLoadCallback
                loadCallback.run {
                    val presenter = owner
                    val view = presenter.view
                    // A missing view skips only onListLoaded; chat messages still load whenever
                    // the Chatting feature is present.
                    if (view != null) {
                        view.onListLoaded()
                    }
                    if(presenter.features.dm80Features.contains(Dm80Feature.Chatting)) {
                        val personnelId = presenter.preferences.getStringOrEmpty("PERSONNEL_ID")
                        presenter.loader.loadChatMessages(0, personnelId, null, true)
                    }
                }
            }
            24 -> {
                val presenter = target as LockRegistrationPresenter
                presenter.run {
                    // view!! makes an attached view a precondition: without one, this throws
                    // before the calibrate request is sent to the listener's session.
                    view!!.showRecordsTitle()
                    connectionManager.getSession(connection).sendLockOperation(LockOperationRequest.LockOperationType.CALIBRATE, listener)
                }
            }
            25 -> {
                // A lock operation of this screen failed: the communicating banner goes.
                val presenter = target as LockRegistrationPresenter
                presenter.run {
                    val currentView = view
                    if (currentView != null) {
                        currentView.hideRecordBanner()
                    }
                }
            }
            26 -> {
                val holder = target as LockRegistrationPresenter.EmptyState
                // A presenter without a view makes this a no-op.
                holder.presenter.view?.showRecordsEmpty()
            }
            27 -> {
                // Posted by both upgrade communicators once the lock is connected: sending starts at 0%.
                val context = target as UpgradeController.LockCallbackContext
                context.owner.listener?.onTick(0)
            }
            28 -> {
                val fragment = target as LoginFragment
                // rootView must be set and registerProgress must be a WebView, or this line
                // throws.
                fragment.setupSignOnWebView(fragment.rootView!!.findViewById<View>(R.id.registerProgress) as WebView)
            }
        }
    }
}
