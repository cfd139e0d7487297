/*
 * Runs one alarm-handling screen: it loads an Alarm, fills the view with its target, location,
 * schedule and external apps, and moves the alarm through the accept, presence, reason, action and
 * acknowledge steps. It reacts to view events, RFID tag scans, phone call states and Realm change
 * notifications. setColleagueName must run before most other methods because it assigns the
 * lateinit alarm. attachView registers the call-state listener, showContent and close add and
 * remove the alarm listeners, and showError tears everything down and nulls the view. One Handler
 * holds at most one pending timeout task, because each arming first clears its callbacks.
 */
package app.alarm3

import android.app.ProgressDialog
import android.content.Context
import android.location.Location
import android.os.Handler
import android.text.TextUtils
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import io.realm.RealmResults
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Date
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.R
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmForwardIdentifier
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.AlarmForward
import se.dravavia.tesapp.data.models.AlarmState
import se.dravavia.tesapp.data.models.Parameter
import se.dravavia.tesapp.data.models.Person
import se.dravavia.tesapp.data.models.Service
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.data.record.ColleagueInfoRecord
import se.dravavia.tesapp.data.record.PersonRecord
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.reminder.RevokeWorker
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetPatientScheduleAction
import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration
import se.dravavia.tesapp.tesrest.model.generaldata.AssistanceAlarmWithBeaconDto
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.AssitanceType
import ui.CameraStreamPresenter
import alarms.AlarmView2
import alarms.StatusView
import app.view.ColleagueView
import app.alarm2.AlarmPingListener
import app.beacon.BeaconBatteryTrigger
import app.navigation.AlarmInteractor
import app.tasks.DateUtil
import app.tasks.DeferredActionRunnable
import app.tasks.DeferredTaskRunnable
import app.common.ForwardResultConsumer
import app.diagnostics.ReminderManager
import alarms2.AlarmMessageDialog
import app.handlers.ActionConsumer
import app.bundle.DispatchRunnable
import app.bundle.SwitchDispatcher
import app.reasons.AlarmReasonItem
import app.listeners.ForwardListener
import app.callbacks.DispatchingCallback2
import app.chat.ChatCallback
import app.sync.RemoteDataSyncer
import app.ui2.MainThreadHandler
import app.ui2.NetworkHelper
import app.ui2.Preconditions2
import app.util3.ExternalAppIntentBuilder
import app.wiring.AppPreferences
import app.wiring.SessionManager
import app.workflow.AlarmHandler
import app.workflow.FeatureSettings
import app.workflow.PermissionChecker
import app.workflow.PresenceService
import app.workflow.AlarmSource
import app.workflow.ServiceGrouper
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

import timber.log.Timber

/** True when this state is one of [states]. */
private fun AlarmState.isEither(vararg states: AlarmState): Boolean = this in states

class AlarmPresenter(
    navigator: AlarmInteractor,
    roleChecker: PermissionChecker,
    val alarmInteractor: AlarmHandler,
    val connectionMonitor: MainThreadHandler,
    val colleagueInteractor: ServiceGrouper,
    dataManager: DataManager,
    val featureToggles: FeatureSettings,
    val presenceNotifier: BeaconBatteryTrigger,
    val rfidInteractor: PresenceService,
    val sessionTimer: SessionManager,
    val sharedPrefs: AppPreferences,
    val patientScheduleRepo: RemoteDataSyncer,
    val alarmNotifier: AlarmPingListener,
    val reminderManager: ReminderManager,
    context: Context
) : CameraStreamPresenter<AlarmView2>(navigator, dataManager, patientScheduleRepo, roleChecker), ColleagueView {

    /**
     * Alarm flowable subscription used when AlarmPeek is enabled; showContent sets it and close or
     * showError disposes it.
     */
    var firstSubscription: Disposable? = null
    /**
     * Alarm flowable subscription used when AlarmPeek is disabled; only one of this and
     * firstSubscription is set per showContent call.
     */
    var secondSubscription: Disposable? = null

    /**
     * Assigned in setColleagueName; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var alarm: Alarm
    /**
     * Set only by showColleagueDetails when a callback call is placed; the idle branch of
     * callStateListener checks it before posting its deferred task.
     */
    var alarmId: String? = null

    /**
     * The application context lives as long as the app, so keeping it here does not hold the
     * screen's context.
     */
    val appContext: Context = context.applicationContext
    val phoneStateMonitor: NetworkHelper = NetworkHelper.getInstance(appContext)
    /**
     * True from a ringing or off-hook state until the next idle state.
     */
    var inCall = false

    /**
     * Set when a non-IPACS voice alarm starts waiting for a call; the ringing branch checks it
     * before closing the progress.
     */
    var voiceAlarmPending = false

    /**
     * Dialog taken from the view in startAlarmHandling; the timeout tasks and the ringing branch
     * dismiss it.
     */
    var progressDialog: ProgressDialog? = null

    /**
     * Listener attached to forwardResults in showContent; it is kept so that close and showError
     * can detach the same instance.
     */
    var forwardListener: ForwardListener? = null
    var forwardResults: RealmResults<AlarmForward>? = null

    /**
     * Holds the colleague load started in subscribeColleagueUpdates, despite its name; showError
     * disposes it.
     */
    var revokeSubscription: Disposable? = null
    var colleagueSubscriptionHolder: Disposable? = null
    var sendBackDisposable: Disposable? = null

    var forwardChangeListener: Disposable? = null
    /**
     * Typed as LambdaObserver so that showError can dispose it through DisposableHelper.
     */
    var presenceAlarmsSubscription: LambdaObserver<Any>? = null

    var actionSubscription: Disposable? = null

    /**
     * Created on the constructing thread's looper; it runs DismissDialogTask and AlarmTimeoutTask,
     * and removeCallbacksAndMessages(null) cancels whichever one is pending.
     */
    val handler = Handler()

    val callStateListener: NetworkHelper.CallStateListener = object : NetworkHelper.CallStateListener {
        // States follow TelephonyManager: 1 ringing, 2 off hook, 0 idle
        override fun onCallStateChanged(state: Int) {
            // On ringing during a pending voice alarm, the progress closes and the
            // AlarmTimeoutTask is cancelled, but only when a progress dialog exists.
            if (1 == state) {
                inCall = true
                if (voiceAlarmPending) {
                    view?.let {
                        it.setAlarmProgress(false)

                        progressDialog?.let { dialog ->
                            dialog.dismiss()
                            handler.removeCallbacksAndMessages(null)
                        }
                    }
                }
            }
            // Off hook clears any pending timeout task so that it cannot close the screen during
            // the call.
            if (2 == state) {
                inCall = true
                handler.removeCallbacksAndMessages(null)
                connectionMonitor.post(DeferredActionRunnable(15, this@AlarmPresenter))
            }
            if (0 == state) {
                // Only a call that follows a placed callback counts, because alarmId is set only
                // in showColleagueDetails; inCall is reset after this check, so the order matters.
                if (!TextUtils.isEmpty(alarmId) && inCall) {
                    connectionMonitor.post(DeferredTaskRunnable(23, this@AlarmPresenter))
                }
                inCall = false
            }
        }
    }

    /** Ends an acknowledged alarm that got no follow-up within the timeout. */
    class DismissDialogTask(presenter: AlarmPresenter) : Runnable {

        /**
         * A weak reference, so a pending Handler post does not keep the presenter alive after the
         * screen is gone.
         */
        val presenterRef: WeakReference<AlarmPresenter> = WeakReference(presenter)

        /**
         * The view updates are skipped when the view is detached, but the alarm is still ended in
         * storage: status CompletedByTimeout and an acknowledge stamped with the current time and
         * source None.
         */
        override fun run() {
            val presenter = presenterRef.get()
            if (presenter != null) {
                if (presenter.view != null) {
                    presenter.view.setAlarmProgress(false)
                    presenter.view.showStatus(presenter.appContext.getString(R.string.alarm_no_communication), false)
                    presenter.progressDialog?.dismiss()
                    presenter.view.onAlarmStart()
                }

                // The task can fire before setColleagueName has assigned the alarm; this guard
                // avoids the lateinit exception.
                if (presenter::alarm.isInitialized) {
                    presenter.alarmInteractor?.let {
                        val alarmIdentifier = AlarmIdentifier(presenter.alarm.id)
                        val date = Date()
                        val handlerDataManager = it.dataManager
                        handlerDataManager.saveAlarmStatus(alarmIdentifier, AlarmStatus.CompletedByTimeout)
                        handlerDataManager.saveAlarmAcknowledge(alarmIdentifier, date, AlarmSource.None)
                    }
                }
            }
        }
    }

    /** Closes the voice alarm progress when no call arrives in time. */
    class AlarmTimeoutTask(presenter: AlarmPresenter) : Runnable {

        val presenterRef: WeakReference<AlarmPresenter> = WeakReference(presenter)

        /**
         * Armed for 80 seconds by startAlarmHandling; it only touches the view, shows the revoked
         * status and dismisses the dialog, and changes no stored data.
         */
        override fun run() {
            val presenter = presenterRef.get()
            if (presenter != null && presenter.view != null) {
                presenter.view.setAlarmProgress(false)
                presenter.view.showStatus(presenter.appContext.getString(R.string.alarm_revoked), false)
                presenter.progressDialog?.dismiss()
            }
        }
    }

    public override fun isLegacyStream(): Boolean {
        return true
    }

    /**
     * When updateStatus is true (the alarm is forwarded), the buttons keep their current state.
     * ret records whether any button was switched on.
     */
    fun updateFeatureButtons(updateStatus: Boolean) {
        if (updateStatus) {
            return
        }
        var ret = false

        // Vibrate is only ever switched on here and never reset by the AlarmPeek branch below.
        if (featureToggles.dm80Features.contains(Dm80Feature.Assistance) && "34" != alarm.type) {
            view.setAlarmVibrate(true)
            ret = true
        }


        // True only while no presence time is stored for the alarm; send-back and forward need
        // this.
        val presenceAvailable = alarm.timePresence == null

        if (featureToggles.dm80Features.contains(Dm80Feature.AlarmSendBack) && presenceAvailable) {
            view.setAlarmSilent(true)
            ret = true
        } else {
            view.setAlarmSilent(false)
        }

        if (featureToggles.dm80Features.contains(Dm80Feature.AlarmForward) && presenceAvailable) {
            view.setAlarmRepeat(true)
            ret = true
        } else {
            view.setAlarmRepeat(false)
        }

        // AlarmPeek on an Unhandled alarm overrides the two branches above. Example: with
        // AlarmSendBack and AlarmForward enabled and no presence time, both buttons are first
        // turned on, then off here, and ret becomes false.
        if (featureToggles.dm80Features.contains(Dm80Feature.AlarmPeek) && alarm.status == AlarmStatus.Unhandled) {
            view.setAlarmRepeat(false)
            view.setAlarmSilent(false)
            ret = false
        }

        // The control stays enabled without any feature button when at least one external app
        // configuration is stored; a null configuration list counts as none.
        view.setAlarmEnabled(ret || sharedPrefs.getExternalAppConfigurations()?.isEmpty() == false)
    }

    /**
     * Maps the stored state to the step passed to the view: AWAITING with AlarmPeek gives ACCEPT;
     * ACCEPT with RFID presence gives PRESENCE; ACCEPT or PRESENCE needing a reason gives REASON;
     * ACCEPT, PRESENCE or REASON needing an action report gives ACTION; anything else gives
     * ACKNOWLEDGE.
     */
    fun updateAlarmState() {
        if (alarm.state == AlarmState.ACKNOWLEDGE) {
            view.onAlarmStart()
        } else if (view != null) {
            val alarmRecord = AlarmRecord.from(alarm)
            val state: AlarmState
            // Example: a stored ACCEPT with no RFID presence, a reason needed and an action report
            // required matches the REASON branch first; once the reason is saved as REASON, the
            // next call yields ACTION.
            if (alarmRecord.state() == AlarmState.AWAITING && alarmInteractor.features.dm80Features.contains(
                    Dm80Feature.AlarmPeek
                )) {
                state = AlarmState.ACCEPT
            } else if (alarmRecord.state() == AlarmState.ACCEPT && AlarmHandler.usesRfidPresence(
                    alarmRecord
                )) {
                state = AlarmState.PRESENCE
            } else if (alarmRecord.state()
                    .isEither(
                        AlarmState.PRESENCE,
                        AlarmState.ACCEPT
                    ) && alarmInteractor.needsReason(alarmRecord)) {
                state = AlarmState.REASON
            } else if (alarmRecord.state()
                    .isEither(
                        AlarmState.REASON,
                        AlarmState.PRESENCE,
                        AlarmState.ACCEPT
                    ) && alarmInteractor.requiresActionReport(alarmRecord)) {
                state = AlarmState.ACTION
            } else {
                state = AlarmState.ACKNOWLEDGE
            }
            view.showAlarmState(state)
        }
    }

    override fun showColleagueActions() {
        view.showActionPicker()
    }

    /**
     * With RFID signing on, a person whose record holds any RFID value gets the loading view and
     * must scan a tag. Otherwise the alarm is ended at once with source None and no tag.
     */
    public override fun showColleagues() {
        if (sharedPrefs.isSignAlarmRfid()) {
            val person = hasMissingRfid(personId)

            if (person) {
                view.showAlarmLoading()
            } else {
                completeAlarmAction(AlarmSource.None, null)
            }
        } else {
            completeAlarmAction(AlarmSource.None, null)
        }
    }

    /**
     * Each service becomes one Action, and the list is saved. The state is set to ACTION before
     * the refresh, so updateAlarmState then falls through to ACKNOWLEDGE.
     */
    override fun setColleagueServices(services: List<Service>) {
        val list = ArrayList<Action>(services.size)
        for (service: Service in services) {
            list.add(Action(service))
        }
        val handlerDataManager = alarmInteractor.dataManager
        handlerDataManager.saveAlarmActions(alarm, list)
        handlerDataManager.saveAlarmState(AlarmIdentifier(alarm.id), AlarmState.ACTION)

        updateAlarmState()
    }

    /**
     * Any earlier revoke work for this alarm is cancelled by its tag before a new RevokeWorker is
     * queued. Repeated forwards therefore leave one pending revoke, delayed by the alarm's
     * revokeTimeout in seconds.
     */
    override fun showColleague(colleagueInfoRecord: ColleagueInfoRecord) {
        val id = alarm.id
        val revokeTimeout = alarm.revokeTimeout
        Timber.d("ReminderManager cancel forward alarm reminder for alarm $id")
        val reminderContext = reminderManager.context
        WorkManager.getInstance(reminderContext).cancelAllWorkByTag("ALARM_REVOKE_FORWARD_WORK:$id")
        Timber.d("ReminderManager start forwarded alarm reminder delay(sec):$revokeTimeout alarm:$id")
        Timber.d("Enqueue revoke reminder for forwarded alarm delay(sec):$revokeTimeout alarm:$id")
        val tag = "ALARM_REVOKE_FORWARD_WORK:$id"
        val inputData = Data.Builder()
            .putString("ALARM_NUMBER", id)
            .build()
        val request = OneTimeWorkRequest.Builder(RevokeWorker::class.java)
            .addTag(tag)
            .setInputData(inputData)
            .setInitialDelay(revokeTimeout, TimeUnit.SECONDS)
            .build()
        WorkManager.getInstance(reminderContext).enqueue(request)

        // Forwards to the chosen colleague by personnel code and name; the result is handled on
        // the main thread and the disposable is released in showError.
        forwardChangeListener = alarmInteractor.forwardAlarm(
            colleagueInfoRecord.personnelCode,
            colleagueInfoRecord.name(), alarm
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ForwardResultConsumer(9, this, colleagueInfoRecord),
                SwitchDispatcher(17)
            )
    }

    override fun openExternalApp(context: Context, item: ExternalAppConfiguration) {
        val externalAppIntentBuilder = ExternalAppIntentBuilder(item)
        val result = externalAppIntentBuilder.createIntent()
        // When no intent can be built from the configuration, the view's alarm state is cleared. A
        // built intent that does not resolve does nothing.
        if (result.isPresent) {
            val intent = result.get()
            alarm.person?.ssn
            sharedPrefs.getStringOrEmpty("USERNAME")
            sharedPrefs.getStringOrEmpty("NATIONAL_ID")
            externalAppIntentBuilder.resolveIntent(intent)
                .ifPresent(ActionConsumer(externalAppIntentBuilder, context, item))
        } else {
            view.clearAlarmState()
        }
    }

    /**
     * Fills the reason dialog from the "ALARM_REASON" parameter list, one item per parameter, in
     * list order.
     */
    public override fun showColleagueList() {
        val list = LinkedList<AlarmReasonItem>()
        for (parameter: Parameter in alarmInteractor.dataManager.getTesList("ALARM_REASON")) {
            list.add(AlarmReasonItem(parameter))
        }
        val listener = object : AlarmMessageDialog.MessageListener {
            override fun onDismissed() {
                personRepository.onReasonDialogClosed()
            }

            override fun onValuesChanged(id: String?, name: String) {
                // An empty reason id shows the missing-reason message and leaves the dialog open.
                // A valid choice saves the id, the name and the REASON state before
                // updateAlarmState moves to the next step.
                if (!TextUtils.isEmpty(id)) {
                    val alarmIdentifier = AlarmIdentifier(alarm.id)
                    Preconditions2.checkNotEmpty(id, "reason id")
                    val handlerDataManager = alarmInteractor.dataManager
                    handlerDataManager.saveAlarmReason(alarmIdentifier, id)
                    handlerDataManager.saveAlarmReasonName(alarmIdentifier, name)
                    handlerDataManager.saveAlarmState(alarmIdentifier, AlarmState.REASON)
                    updateAlarmState()
                    personRepository.onReasonDialogClosed()
                } else {
                    view.showReasonMissing()
                }
            }
        }
        personRepository.showReasonDialog(list, listener)
    }

    /**
     * Loads the colleagues available for forwarding. The loaded list is handed to the data manager
     * thread for dispatch, and a load error hides the history list.
     */
    public override fun subscribeColleagueUpdates() {
        val callback = object : ChatCallback {
            override fun onLoaded(revokedAlarms: ArrayList<*>) {
                // The colleagues to forward to are handed to the screen on the main thread.
                dataManager.runOnDataManagerThread(DispatchRunnable(13, this@AlarmPresenter, revokedAlarms))
            }

            override fun onFinished() {}

            override fun onError() {
                view.hideAlarmHistory()
            }
        }
        revokeSubscription = patientScheduleRepo.loadColleagues(callback)
    }

    /**
     * The cast throws ClassCastException for any view other than AlarmView2. The call-state
     * listener registered here is removed in hideColleagueList.
     */
    public override fun attachView(colleagueView: alarms.BaseView) {
        view = colleagueView as AlarmView2
        phoneStateMonitor.addListener(appContext, callStateListener)
    }

    /**
     * Passing null for both arguments asks the grouper for its ungrouped result, which is shown as
     * the history.
     */
    override fun showColleagueEmpty() {
        view.showAlarmHistory(colleagueInteractor.groupServices(null, null))
    }

    /**
     * Entry point for a given alarm id: it loads the alarm and fills every part of the view.
     * Without AlarmPeek, an Assigned alarm starts handling immediately.
     */
    override fun setColleagueName(alarmId: String) {
        alarm = alarmInteractor.dataManager.getAlarm(alarmId)
        val alarmRecord = AlarmRecord.from(alarm)

        if (!featureToggles.dm80Features.contains(Dm80Feature.AlarmPeek) && alarm.status == AlarmStatus.Assigned) {
            startAlarmHandling()
        }

        // With the ShowSSN feature the personal number is shown next to the name; otherwise the
        // alarm code is.
        if (featureToggles.dm80Features.contains(Dm80Feature.ShowSSN)) {
            view.showAlarmTarget(alarm.personNameOrCode, alarm.ssn)
        } else {
            view.showAlarmTarget(alarm.personNameOrCode, alarm.code)
        }

        // An alarm without a person shows the details view instead of the person's address, health
        // information and camera.
        val person: Person? = alarm.person
        if (person != null) {
            loadPerson(PersonIdentifier(person))
            if (alarmViewer && person.isHasCamera) {
                view.startCamera()
            }
            if (!TextUtils.isEmpty(person.address)) {
                view.showAlarmTitle(person.address)
            }
            if (!TextUtils.isEmpty(person.healthInformation)) {
                view.showAlarmError(person.healthInformation)
            }

            view.hideAlarmDialog()
        } else {
            view.showAlarmDetails()
        }

        // Coordinates are expected as "lat,lon". Example: "59.33,18.06" passes, while "59.33"
        // throws an index exception and "abc,1" makes Location.convert throw, so neither is shown.
        val geoCoordinates = alarm.geoCoordinates
        if (geoCoordinates != null) {
            // The location is only shown when both coordinates parse
            val validCoordinates = try {
                val coordinateArray = geoCoordinates.split(",").toTypedArray()
                Location.convert(coordinateArray[0])
                Location.convert(coordinateArray[1])
                true
            } catch (e: Exception) {
                false
            }
            if (validCoordinates) {
                view.showAlarmContact(alarm.geoCoordinates, alarm.geoAccuracy)
            }
        }

        if (TextUtils.isEmpty(alarm.typeDescription)) {
            view.showAlarmSnooze()
        } else {
            view.showAlarmRecipient(alarm.typeDescription)
        }

        if (!TextUtils.isEmpty(alarm.indoorPositionName)) {
            view.selectAlarmRecord(alarmRecord)
        }

        // The contact view is hidden only when both the screen's and the handler's feature sets
        // contain AlarmPeek.
        if (featureToggles.dm80Features.contains(Dm80Feature.AlarmPeek) && alarmInteractor.features.dm80Features.contains(
                Dm80Feature.AlarmPeek
            )
        ) {
            view.hideAlarmContact()
        }

        // These four checks show or hide the optional step views from the same rules that
        // updateAlarmState uses.
        if (AlarmHandler.usesRfidPresence(alarmRecord)) {
            view.hideAlarmTimer()
        }

        if (alarmInteractor.needsReason(alarmRecord)) {
            view.hideAlarmRecipient()
        }

        if (alarmInteractor.requiresActionReport(alarmRecord)) {
            view.showAlarmTimer()
        }

        if (alarm.person != null) {

            val now = Date()
            // The schedule window runs from one hour before now to 24 hours after. Example: at
            // 10:00 it asks for 09:00 today through 10:00 tomorrow.
            val startTime = DateUtil.addHours(now, -1)
            val endTime = DateUtil.addHours(now, 24)

            val action = GetPatientScheduleAction(alarm.person.id, startTime, endTime)
            // The schedule request is scoped to the stored department GUID; an empty string is
            // sent when none is stored.
            val departmentGuid = patientScheduleRepo.preferences.getStringOrEmpty("DEPARTMENT_GUID")
            actionSubscription = patientScheduleRepo.serverHandler
                .addAction(action, departmentGuid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ConsumerSubscriberAlias(
                        this,
                        1
                    ), SwitchDispatcher(
                        17
                    )
                )
        }

        val appConfigurations = sharedPrefs.getExternalAppConfigurations()
        if (appConfigurations != null && appConfigurations.isNotEmpty()) {
            view.showAlarmApps(appConfigurations)
        }

        view.showAlarmNote(alarm.color)

        // Runs last, so the state view reflects the alarm loaded above.
        updateAlarmState()
    }

    /**
     * alarmId is stored before the call is placed, so the call-state listener recognises the call
     * when the phone goes idle.
     */
    override fun showColleagueDetails() {
        alarmId = alarm.id
        personRepository.callNumber(alarm.callbackNumber)
    }

    /**
     * Registers the listeners that close removes: a change listener on the alarm, one on the
     * alarm's forward results, and an alarm flowable subscription observed on the main thread.
     */
    public override fun showContent() {
        alarm.addChangeListener(ForwardListenerHolder(this))

        updateForwardState()

        // The forward query result is kept in a field, because Realm listeners must be removed
        // from the same results object.
        val results = dataManager.getAlarmIdRealmQuery(alarm.id).findAll()
        forwardResults = results
        val listener = ForwardListener(2, this)
        forwardListener = listener
        results.addChangeListener(listener)

        if (featureToggles.dm80Features.contains(Dm80Feature.AlarmPeek)) {
            val subscriber = alarm.asFlowable<Alarm>()
                .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                .subscribe(DispatchingCallback2(
                    15,
                    this
                ), SwitchDispatcher(
                    21
                ))
            firstSubscription = subscriber
        } else {
            val subscriber = alarm.asFlowable<Alarm>()
                .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                .subscribe(ConsumerSubscriberAlias(
                    this,
                    0
                ),
                Functions.ON_ERROR_MISSING
            )
            secondSubscription = subscriber
        }
    }

    /**
     * Handles a scanned RFID tag. A tag that does not match the alarm's person only reports
     * acknowledged to the view; a match either settles the alarm through presence management or
     * advances or ends it by its current state.
     */
    override fun setColleagueTitle(tagId: String?) {
        // With no presence time and no room for another presence, tag handling stops here.
        if (alarm.timePresence == null && !rfidInteractor.canStartPresence()) {
            view?.hideAlarmList()
            return
        }

        // The lookup uses the raw tag and is done before the match check, because the
        // presence-management branch below needs it.
        val person = rfidInteractor.dataManager.getPersonByRfidInDepartment(tagId)

        if (Preconditions2.matchesRfid(alarm.person, tagId)) {
            val personnelCode = AlarmSource.RFID

            // Presence management applies only when the tag belongs to a known person and both
            // Presence and ManageAlarmFromPresence are enabled. This branch always returns, so the
            // state-based handling below never runs for it.
            if (person != null && featureToggles.dm80Features.contains(Dm80Feature.Presence) && featureToggles.dm80Features
                    .contains(Dm80Feature.ManageAlarmFromPresence)
            ) {
                sessionTimer.stopAlarmsIfNone()

                // Every incoming alarm loaded for this person has its reminder cancelled below.
                val alarms = alarmInteractor.loadIncomingAlarms(person)

                presenceAlarmsSubscription = alarmInteractor.incomingSubscription as LambdaObserver<Any>?

                for (alarmRecord in alarms) {
                    reminderManager.cancelAlarmReminder(alarmRecord.alarmIdentifier().identifier)
                }

                val presence = rfidInteractor.dataManager.getPresence(0)
                // presence is the stored presence at index 0, and presence2 is the currently
                // active one; both decide whether the scan counts as acceptance.
                val presence2 = rfidInteractor.getActivePresence()

                if (presence != null) {
                    // An ended presence falls through to the RFID check below
                    var acceptByPresence = true
                    // With a tag and an active presence, acceptance requires the stored presence
                    // to carry this same tag. With a tag and no active presence, acceptance stays
                    // true. Without a tag, no active presence, no alarm with presence and Presence
                    // enabled, the presence is paused and not accepted.
                    if (tagId != null) {
                        if (rfidInteractor.getActivePresence() != null) {
                            acceptByPresence = presence.tagId.equals(tagId)
                        }
                    } else if (presence2 == null && rfidInteractor.dataManager.alarmWithPresenceCount() == 0L && featureToggles.dm80Features
                            .contains(Dm80Feature.Presence)
                    ) {
                        rfidInteractor.pausePresence(presence, 3)
                        acceptByPresence = false
                    }
                    if (acceptByPresence) {
                        dataManager.saveAlarmStatus(
                            AlarmIdentifier(alarm.id),
                            AlarmStatus.AcceptedByPresence
                        )
                        personRepository.navigateBack()
                        return
                    }
                }

                // The fallback starts a new presence for the tagged person, but only when that
                // person has an RFID value on record; otherwise nothing more happens.
                if (hasMissingRfid(person)) {
                    dataManager.saveAlarmStatus(
                        AlarmIdentifier(alarm.id),
                        AlarmStatus.AcceptedByPresence
                    )
                    rfidInteractor.startPresence(person, tagId)
                    presenceNotifier.requestBatteryStatus()

                    personRepository.navigateBack()

                    view?.let {
                        it.showAlarmSound(person.name)
                    }
                }
                return
            }

            // For an alarm that uses RFID presence and is in ACCEPT, the scan records presence.
            // For any other state, the scan ends the alarm only when it is at its last required
            // step.
            val alarmState = alarm.state
            val alarmRecord = AlarmRecord.from(alarm)
            if (AlarmHandler.usesRfidPresence(alarmRecord) && alarmState == AlarmState.ACCEPT) {
                val presence = rfidInteractor.dataManager.getPresence(0)
                if (presence != null) {
                    rfidInteractor.pausePresence(presence, 3)
                }

                // One timestamp is used both for the stored presence time and for the server
                // startPresence call, so the two agree.
                val callDate: Date = Date()
                val alarmIdentifier: AlarmIdentifier = AlarmIdentifier(alarm.id)
                val handlerDataManager = alarmInteractor.dataManager
                handlerDataManager.saveAlarmPresenceTime(
                    alarmIdentifier,
                    callDate,
                    personnelCode
                )

                alarmInteractor.actions.startPresence(
                    alarm.person.id,
                    "RFID",
                    callDate,
                    alarm.code,
                    alarm.id,
                    alarm.personNameOrCode
                )

                handlerDataManager.saveAlarmState(
                    AlarmIdentifier(alarm.id),
                    AlarmState.PRESENCE
                )
                // The finish-presence reminder is scheduled only when the FinishPresenceReminder
                // feature is on.
                if (featureToggles.dm80Features
                        .contains(Dm80Feature.FinishPresenceReminder)
                ) {
                    reminderManager.scheduleFinishPresence(null, alarm.id)
                }

                updateAlarmState()

                view?.let {
                    it.onPresenceRegistered()
                    updateFeatureButtons(false)
                }

            } else {
                // The last required step wins: ACTION overrides REASON, which overrides PRESENCE
                // or ACCEPT. Example: RFID presence plus a required reason gives REASON, so a scan
                // while in PRESENCE does nothing.
                var expectedState: AlarmState
                if (AlarmHandler.usesRfidPresence(alarmRecord)) {
                    expectedState = AlarmState.PRESENCE
                } else {
                    expectedState = AlarmState.ACCEPT
                }
                if (alarmInteractor.needsReason(alarmRecord)) {
                    expectedState = AlarmState.REASON
                }
                if (alarmInteractor.requiresActionReport(alarmRecord)) {
                    expectedState = AlarmState.ACTION
                }

                if (alarmState == expectedState) {
                    completeAlarmAction(personnelCode, tagId)
                }
            }

            // A battery status request follows every matching scan that reaches this point,
            // whether or not the state changed.
            presenceNotifier.requestBatteryStatus()
        } else {
            // A tag that does not match the alarm's person makes no data change.
            view?.onAlarmAcknowledged()
        }
    }

    /**
     * Ends the alarm with the current time and the given source. Afterwards, when the alarm needs
     * no presence, a tag was given and RFID signing is on, presence is started for the tag's
     * person; otherwise the view shows accepted and the state is refreshed.
     */
    fun completeAlarmAction(code: AlarmSource?, tagId: String?) {
        val alarmRecord = AlarmRecord.from(alarm)

        alarmInteractor.endAlarm(alarmRecord, Date(), code)

        if (::alarm.isInitialized) {
            if (!alarm.isRequiresPresence && tagId != null && sharedPrefs.isSignAlarmRfid()) {

                val person = rfidInteractor.dataManager.getPersonByRfidInDepartment(tagId)

                person?.let {

                    view.onAlarmStart()

                    // The tag's person must hold an RFID value on record before a presence is
                    // started for them.
                    if (hasMissingRfid(person)) {
                        view.showAlarmSound(person.name)

                        rfidInteractor.startPresence(person, tagId)
                    }
                }
            } else {
                view?.let {
                    it.showAlarmAccepted()
                    updateAlarmState()
                }
            }
        }
    }

    /**
     * Despite its name, returns true when the person's record has a non-empty first or second RFID
     * value, and false for a null identifier or a record with neither.
     */
    fun hasMissingRfid(identifier: PersonIdentifier?): Boolean {
        var ret = false
        if (identifier != null) {
            val personRecord: PersonRecord = dataManager.getPersonRecords(identifier)
            ret =
                !TextUtils.isEmpty(personRecord.rfid()) || !TextUtils.isEmpty(personRecord.rfidSecond())
        }
        return ret
    }

    /**
     * Marks the alarm Monitored. An IPACS voice alarm with a callback number offers the callback
     * dialog or calls directly, depending on a feature; with no number, only the status changes.
     */
    fun startAlarmHandling() {
        alarmInteractor.dataManager.saveAlarmStatus(AlarmIdentifier(alarm.id), AlarmStatus.Monitored)
        if (alarm.isIPACS && alarm.isVoiceAlarm) {
            if (!TextUtils.isEmpty(alarm.callbackNumber)) {
                if (featureToggles.dm80Features.contains(Dm80Feature.DisplayDoCallbackDialog)) {
                    view.showCallbackDialog()
                } else {
                    showColleagueDetails()
                }
            }
        } else if (alarm.isVoiceAlarm) {
            // Any pending timeout is cleared first, so that only one task is armed. After 80
            // seconds without a ringing state, AlarmTimeoutTask closes the progress.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(AlarmTimeoutTask(this), 80000L)
            voiceAlarmPending = true
            progressDialog = view.getProgressDialog()
        }
    }

    /**
     * A revoked alarm ends the screen's alarm view. Otherwise the forwarded flag is shown, and a
     * forwarded alarm leaves the feature buttons unchanged because updateFeatureButtons returns
     * early.
     */
    fun updateForwardState() {
        if (alarm.status == AlarmStatus.Revoked) {
            view.onAlarmStart()
        } else {
            val forwardAlarm: AlarmForwardIdentifier? = dataManager.getForwardAlarm(alarm.id)
            view.setForwarded(forwardAlarm != null)
            updateFeatureButtons(forwardAlarm != null)
        }
    }

    /**
     * Acknowledges a non-revoked alarm: stops active alarms, accepts it on the server and stores
     * Assigned for the identifier the call emits. It then arms the 20-second DismissDialogTask,
     * which replaces any pending voice timeout.
     */
    override fun refreshForwardStatus() {
        if (alarm.status == AlarmStatus.Revoked) {
            view.showRevokedBy(alarm.responsePerson)
        } else {
            sessionTimer.stopAlarmsIfNone()
            view.showAcknowledged(alarm.id)

            val alarmRecord = AlarmRecord.from(alarm)
            // The server's answer assigns the alarm to this user; a refusal comes as a revoke.
            alarmInteractor.actions.acceptAlarm(alarmRecord)
                .subscribe({ alarmInteractor.dataManager.saveAlarmStatus(it as AlarmIdentifier, AlarmStatus.Assigned) }, SwitchDispatcher(17))

            // Cancels the notification with id 95 in the handler's notification manager.
            alarmInteractor.notifications.notificationManager.cancel(95)

            if (featureToggles.dm80Features.contains(Dm80Feature.PresenceReminder) && AlarmHandler.usesRfidPresence(
                    alarmRecord
                )) {
                reminderManager.schedulePresence(alarm.id)
            }

            // Without a follow-up within 20 seconds, DismissDialogTask ends the alarm as
            // CompletedByTimeout.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed(DismissDialogTask(this), 20000L)
            view.showAcknowledgeProgress()
        }
    }

    /**
     * Reports an assistance alarm from the alarm code and the ALARM_ASSISTANCE ordinal. All
     * handling happens in the doOn hooks, so the final subscribe ignores both items and errors.
     */
    override fun refreshColleagues() {
        val dto = AssistanceAlarmWithBeaconDto(
            alarm.code,
            AssitanceType.ALARM_ASSISTANCE.ordinal
        )

        colleagueSubscriptionHolder = alarmInteractor.actions.reportAssistanceAlarm(alarm.personNameOrCode, dto)
            .doOnError(SwitchDispatcher(17))
            .doOnSubscribe(RefreshAlias(this, 1))
            .doOnNext(ConsumerSubscriberAlias(this, 2))
            .subscribe(Functions.emptyConsumer<Any>(), Functions.emptyConsumer<Throwable>())
    }

    /**
     * Forwarding with a null code and name sends the alarm back instead of to a colleague. The
     * result is handled on the main thread.
     */
    override fun sendAlarmBack() {
        sendBackDisposable = alarmInteractor.forwardAlarm(null, null, alarm)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultHandler(25, this), SwitchDispatcher(17))
    }

    /**
     * Detaches the view: the schedule request is disposed, the call-state listener registered in
     * attachView is removed, and the view is nulled, after which the timeout tasks skip their view
     * updates.
     */
    override fun hideColleagueList() {

        actionSubscription?.let {
            it.dispose()
        }

        phoneStateMonitor.removeListener(callStateListener)

        view.setAlarmProgress(false)
        view = null
    }

    /**
     * Undoes showContent when the screen pauses: the alarm and forward listeners and the alarm
     * subscription are released, and showContent registers them again on resume.
     */
    override fun close() {
        forwardResults?.removeChangeListener(forwardListener)
        alarm.removeAllChangeListeners()
        firstSubscription?.dispose()
        secondSubscription?.dispose()
    }

    /**
     * Final teardown that disposes every subscription and listener this presenter holds. It needs
     * showContent to have run first, because forwardResults is dereferenced with !!.
     */
    override fun showError() {
        infoSubscription?.dispose()
        streamSubscription?.dispose()

        forwardResults!!.removeChangeListener(forwardListener)

        forwardChangeListener?.dispose()
        colleagueSubscriptionHolder?.dispose()
        sendBackDisposable?.dispose()
        revokeSubscription?.dispose()

        firstSubscription?.let {
            it.dispose()
        }
        secondSubscription?.let {
            it.dispose()
        }
        presenceAlarmsSubscription?.let {
            // DisposableHelper.dispose is used because this field holds a LambdaObserver, not a
            // Disposable reference.
            DisposableHelper.dispose(it)
        }

        alarm.removeAllChangeListeners()
        // The view is gone: the call-state listener added in attachView goes with it.
        hideColleagueList()
    }

    /**
     * The record is removed from the view, the indoor position is marked updated, the record is
     * shown again, and only then is the outdoor position marked updated.
     */
    override fun showColleagueError() {
        val alarmRecord = AlarmRecord.from(alarm)
        view.removeAlarmRecord(alarmRecord)


        dataManager.saveIndoorPositionUpdated(alarmRecord.alarmIdentifier())
        view.showAlarmRecord(alarmRecord)
        dataManager.saveOutdoorPositionUpdated(alarmRecord.alarmIdentifier())
    }

}
