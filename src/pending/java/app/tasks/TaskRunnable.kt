package app.tasks

import android.app.AlertDialog
import android.content.Context
import android.os.Trace
import android.view.View
import android.webkit.WebView

import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.FontRequestEmojiCompatConfig
import androidx.emoji2.text.MetadataRepo
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.drm.DefaultDrmSession

import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

import java.util.ArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import app.emergency.AlarmController
import lock.bluetooth.LockOperationRequest
import app.colleagues.ColleaguesPresenter
import app.common.FlagAdapter
import app.ui2.MessageUtils
import app.emojidata.MetadataReader
import app.events.CallbackEvent
import app.firmware.FirmwareUpdateTask
import app.heartbeat.HeartbeatTimeout
import app.hosts.CallbackHost
import app.lock.LockRegistrationPresenter
import timber.log.Timber
import app.login.LoginFragment
import app.login.LoginPresenterImpl
import app.alarm3.MapPresenter
import app.permission.LockController
import app.pipeline.Pipeline
import app.profile.ProfileRunnable
import app.sync.RealmTransaction
import app.records.RecordsPresenter
import app.resources.ManagedResource
import app.startup.StartupTask
import app.status.StatusType
import app.sync.AlarmConnectionWatcher
import app.sync.HeartbeatHandler
import app.typeface.FontFileMapper
import app.typeface.TypefaceBuilder
import app.ui.StateView
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.ConfigOverrideActivity
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.reminder.RevokeWorker

/**
 * Runs one of several small deferred actions on [target]; [kind] selects the action.
 */
class TaskRunnable(val kind: Int, val target: Any) : Runnable {

    constructor(host: CallbackHost, event: CallbackEvent) : this(2, host)

    /**
     * Any kind outside 0 to 28 falls to the last branch, which casts target to
     * LoginPresenterImpl.LoginCallback; another target type throws ClassCastException there.
     */
    override fun run() {
        when(kind) {
            0 -> {
                (target as TransactionHandler).also {
                    it.realScope = null
                    it.close()
                }
            }
            1 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }
            // This branch always throws NullPointerException after the cast, so the constructor
            // above builds a runnable that fails when run.
            2 -> {
                target as CallbackHost
                throw NullPointerException()
            }
            3 -> {
                (target as ConfigOverrideActivity).also {
                    // A flag keeps its current value when remoteConfig is null or has no entry for
                    // it. The adapter refreshes once, after every flag is updated.
                    for (item in it.flags as ArrayList<ConfigOverrideActivity.FlagItem>) {
                        it.remoteConfig?.getFlag(item.flagValue.flag)?.run { item.flagValue = this }
                    }
                    (it.adapter as FlagAdapter).refresh()
                }
            }
            4 -> {
                (target as ManagedResource).close()
            }
            5 -> {
                // The listener is notified before the result is checked, so it hears of the cancel
                // even when a result already exists.
                val stage = target as Pipeline.Stage
                stage.listener?.onCancelled()
                if (stage.result == null) {
                    val completer = stage.completer
                    completer.attemptedSetting = true
                    val future = completer.future
                    // The completer fields are cleared only when the delegate actually cancels; a
                    // failed cancel leaves them for the normal completion path.
                    if (future != null && future.delegate.cancel(true)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
            }
            6 -> {
                val loadHandle = target as FontRequestEmojiCompatConfig.FontRequestMetadataLoader
                // The callback is checked under the lock, but the font is fetched outside it, so
                // callers waiting on the lock are not blocked during retrieval.
                synchronized(loadHandle.mLock) {
                    if (loadHandle.mCallback == null) {
                        // No callback. Nothing to do.
                        return
                    }
                }
                try {
                    val result = loadHandle.retrieveFontInfo()
                    val resultCode = result.resultCode
                    if (resultCode == 2) {
                        synchronized(loadHandle.mLock) {}
                    }
                    // A non-zero result code becomes an exception, which the catch below passes to
                    // onFailed.
                    if (resultCode != 0) {
                        throw java.lang.RuntimeException(
                                "fetchFonts result is not OK. (" + resultCode + ")")
                    }
                    val metadataRepo = try {
                        // Each beginSection is closed by its own finally, inner before outer, so
                        // the trace sections nest correctly even when building the repo throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.fromFonts(loadHandle.mContext, arrayOf(result), 0)
                        val buffer =
                                FontFileMapper.map(
                                        loadHandle.mContext,
                                        result.uri
                                )
                        if (buffer == null || typeface == null) {
                            throw java.lang.RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            MetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }
                    // The callback is read again under the lock and may have been cleared
                    // meanwhile, hence the safe call.
                    synchronized(loadHandle.mLock) {
                        loadHandle.mCallback?.onLoaded(metadataRepo)
                    }
                    // cleanUp runs on both the success and failure paths.
                    loadHandle.cleanUp()
                } catch (t: Throwable) {
                    synchronized(loadHandle.mLock) {
                        loadHandle.mCallback?.onFailed(t)
                    }
                    loadHandle.cleanUp()
                }
            }
            7 -> {
                (target as LockController.LockTaskBase).apply {
                    // Shows the negative button and the finished message; CallbackRunnable kind 14
                    // hides the button.
                    val progressDialog = dialogHolder.progressDialog
                    if (progressDialog != null) {
                        progressDialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.VISIBLE
                    }
                    val message = activity.getString(R.string.text_lock_finished)
                    dialogHolder.progressDialog?.setMessage(message)
                }
            }
            8 -> {
                (target as HeartbeatTimeout).also {
                    // The scheduled flag is cleared first so a new timeout can be scheduled.
                    // Connection loss is reported only when no beat arrived, but the message is
                    // logged either way.
                    HeartbeatHandler.instance().isScheduled = false
                    if (!HeartbeatHandler.instance().isBeatReceived) {
                        it.alarmController.onConnectionLost()
                    }
                    Timber.i("No messages have been received within " + it.timeoutSeconds.toLong() + " seconds")
                }
            }
            9 -> {
                (target as FirmwareUpdateTask).apply {
                    firmwareDao.setInstalledFirmwareVersion(lockId, firmware)
                }
            }
            10 -> {
                (target as StateView).setState(2)
            }
            11 -> {
                // A new executor is made on each run. With zero core threads and zero keep-alive,
                // its single worker thread ends once the queue is empty.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()).execute(
                        ProfileRunnable(target as Context, 0))
            }
            12 -> {
                (target as RevokeWorker).also { worker ->
                    val alarmNumber = worker.inputData.getString("ALARM_NUMBER")
                    val tags = worker.tags
                    // If both tags are present, the received branch wins. The tags are built
                    // before the null check, but a null alarmNumber skips all work below.
                    val received = tags.contains("ALARM_REVOKE_RECEIVED_WORK:" + alarmNumber)
                    val forward = tags.contains("ALARM_REVOKE_FORWARD_WORK:" + alarmNumber)
                    // Nothing is done, and nothing is logged, without a server worker or a usable
                    // data manager.
                    if (alarmNumber != null && worker.serverState.hasServerWorker()) {
                        val dataManager = worker.dataManager
                        if (dataManager.isUsable()) {
                            when {
                                received -> {
                                    dataManager.doWithRealm(RealmTask(7, worker, alarmNumber))
                                }
                                forward -> {
                                    dataManager.doWithRealm(RealmTransaction(11, worker, alarmNumber))
                                }
                                else -> {
                                    Timber.i("No known alarm revoke tag found!")
                                }
                            }
                        }
                    }
                }
            }
            13 -> {
                (target as MapPresenter).drawRoutes()
            }
            14 -> {
                StartupTask.runTask(target as StartupTask)
            }
            15 -> {
                UserMetadata.a(target as UserMetadata)
            }
            16 -> {
                (target as AlarmController).also {
                    // The sound plays only when the alarm module is enabled and no
                    // preferenceProvider is set.
                    if(it.prefs.isModuleEnabled(Module.Alarm) && it.preferenceProvider == null) {
                        Timber.i("Play No Connection sound")
                        MessageUtils.vibrate(it.context, MessageUtils.NO_CONNECTION_PATTERN)
                        it.show(1000, 4, 2, "android.resource://se.dravavia.tesapp/2131886080", null, false)
                    }
                }
            }
            17 -> {
                val connectionWatcher = target as AlarmConnectionWatcher
                connectionWatcher.run{ view.set(StatusType.Connection) }
            }
            18 -> {
                (target as DashMediaSource).w(false)
            }
            19 -> {
                (target as DefaultDrmSession).d(null)
            }
            20 -> {
                val loadCallback = target as ColleaguesPresenter.ColleagueLoadCallback
                loadCallback.run {
                    val presenter = outer
                    val view = presenter.view
                    if (view != null) {
                        view.onListLoaded()
                        presenter.view!!.onListChanged()
                    }
                    if(presenter.features.enabledFeatures.contains(Dm80Feature.Chatting)) {
                        val personnelId = presenter.preferences.getStringOrEmpty("PERSONNEL_ID")
                        presenter.loader.firstLoadHome(0, personnelId, null, true)
                    }
                }
            }
            21 -> {
                (target as TextInputLayout).d.requestLayout()
            }
            22 -> {
                (target as androidx.media3.exoplayer.source.k_2).y()
            }
            23 -> {
                val presenter = (target as Toolbar).mExpandedMenuPresenter
                val item = presenter?.mCurrentExpandedItem
                // Nothing is collapsed unless both the presenter and an expanded item exist.
                item?.collapseActionView()
            }
            24 -> {
                val presenter = target as LockRegistrationPresenter
                presenter.run {
                    // view must be attached; a null view throws before the calibrate operation
                    // starts.
                    view!!.showTitle()
                    connectionManager.getBLEConnection(connection).startOperation(LockOperationRequest.LockOperationType.CALIBRATE, listener)
                }
            }
            25 -> {
                val loadCallback = target as LockRegistrationPresenter.LockSessionInfo
                loadCallback.outer.run {
                    val currentView = view
                    if (currentView != null) {
                        currentView.showLock()
                        // lockPending is cleared only on a successful lock. With no view, nothing
                        // changes.
                        if (locked) {
                            view!!.showError(R.string.title_success, R.string.text_lock_locked_local)
                            view!!.insertPending()
                            lockPending = false
                        }
                    }
                }
            }
            26 -> {
                val holder = target as LockRegistrationPresenter.EmptyState
                holder.outer.view?.showConnecting()
            }
            27 -> {
                val callback = target as RecordsPresenter.RefreshCallback
                callback.outer.view?.refreshRecords()
            }
            28 -> {
                val fragment = target as LoginFragment
                fragment.showWebView(fragment.rootView.findViewById<View>(R.id.registerProgress) as WebView)
            }
            else -> {
                (target as LoginPresenterImpl.LoginCallback).also {
                    Timber.i("Cannot login user without departments")
                    val presenter = it.outer
                    presenter.view.hideLoading()
                    presenter.view.showNoDepartments()
                    // The user is marked logged out only after the no-departments message is
                    // shown.
                    presenter.session.setLoggedIn(false)
                }
            }
        }
    }
}
