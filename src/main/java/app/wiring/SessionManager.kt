/*
 * Runs the user session from login to logout, using shared preferences as the common state that
 * each step reads and writes. login clears the preferences, stores the credentials, and sends the
 * request through ServerHandler on the computation scheduler; LoginObserver then reports the
 * outcome to the login presenter on the main thread. updateSession saves the server's reply, and
 * selectDepartment registers the chosen department, its connection timer and its alarm work.
 * executeSession runs the server loop, and any error in it goes through handleSessionError, which
 * calls logout(false) and opens an error screen. Most steps end by passing isSessionValid to
 * connectionMonitor, so that it follows the current preference state.
 */
package app.wiring

import alarm.ui.DispatchAdapter
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.SystemClock
import android.os.Vibrator
import android.text.TextUtils
import app.alarm2.AlarmPingListener
import app.analytics.Analytics
import app.beacon.BeaconBatteryTrigger
import app.bundle.DispatchRunnable
import app.callbacks.DispatchingCallback
import app.chat.ChatCallback
import app.tasks.CallbackRunnable
import app.diagnostics.ReminderManager
import app.emergency.ActivityHolder
import app.emergency.AlarmController
import app.emergency.EmergencyDialogController
import app.emergency.NotificationHelper
import app.login.LoginPresenterImpl
import app.mmp.MmpEvent
import app.mmp.MmpTracker
import app.power.WakeLockManager
import presentation.ScheduleUpdatesPresenter
import app.sync.ActionSender
import app.sync.AlarmConnectionWatcher
import app.sync.DeviceInfo
import app.sync.RemoteDataSyncer
import app.tasks.DateUtil
import app.workflow.FeatureSettings
import app.workflow.FirmwareController
import app.workflow.PermissionChecker
import androidx.work.WorkManager
import com.google.common.base.Strings
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.permission.SessionIntents
import hashing.KeyHashUtil
import io.reactivex.Flowable
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.CrashReporting
import se.dravavia.tesapp.background.receivers.BeaconBatteryReceiver
import se.dravavia.tesapp.background.services.AppRegistrationIntentService
import se.dravavia.tesapp.background.services.TimerService
import se.dravavia.tesapp.background.services.mqtt.MqttAlarmService
import se.dravavia.tesapp.data.ApplicationSettings
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier
import se.dravavia.tesapp.data.realm.RealmFactory
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.reminder.VisitReminder
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.actionhandler.SessionExpired
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterSelectedAlarmDepartmentAction
import se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound.LoadRemoteAlarmSoundSettings
import se.dravavia.tesapp.tesrest.error.ApiError
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import se.dravavia.tesapp.tesrest.tes.connection.Dm80UuidPersister
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionStateHandler
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.concurrent.TimeoutException

/**
 * Handles session related things such as logout and session updates after login.
 */
class SessionManager(
    val wakeLockManager: WakeLockManager,
    val sessionPrefs: AppPreferences,
    val dataManager: DataManager,
    val connectionMonitor: NotificationHelper,
    val departmentRepository: FirmwareController,
    @JvmField val moduleChecker: PermissionChecker,
    val settings: ApplicationSettings,
    val featureManager: FeatureSettings,
    val alarmController: AlarmController,
    val context: Context,
    val activityHolder: ActivityHolder,
    val deviceInfo: DeviceInfo,
    val serverHandler: ServerHandler,
    @JvmField val realmFactory: RealmFactory,
    val sessionTimer: AlarmConnectionWatcher,
    val staffSecurity: BeaconBatteryTrigger,
    val chatService: RemoteDataSyncer,
    val alarmDepartmentHandler: ActionSender,
    @JvmField val alarmWorkScheduler: ReminderManager,
    alarmPingListener: AlarmPingListener,
    val visitReminder: VisitReminder,
    val logoutCleanup: ScheduleUpdatesPresenter,
    val workScheduler: EmergencyDialogController,
    val remoteConfig: RemoteConfig,
    val analytics: Analytics
) {

    /**
     * Holds the subscription of the latest login request, assigned in LoginObserver.onSubscribe;
     * each call to login replaces it, and nothing in this class disposes it.
     */
    var loginDisposable: Disposable? = null

    init {
        // The listener parameter is not kept as a property; it is only handed to serverHandler,
        // once, when the manager is built.
        serverHandler.setSchedulePingListener(alarmPingListener)
    }

    /**
     * Order matters here: the stored retention time must be read before clear() wipes the
     * preferences, the finished-visit cleanup runs before the session realm is closed, and the
     * crash keys and connection monitor are then refreshed from the now-cleared preferences.
     */
    fun destroySession() {
        Timber.d("Destroying session")
        val visitRetentionTimeHours = sessionPrefs.timeToStoreFinishedVisits
        sessionPrefs.clear()
        dataManager.exerciseCleanup(visitRetentionTimeHours)
        dataManager.closeSessionRealm()
        CrashReporting.setCrashKeysFromSession(sessionPrefs, remoteConfig)
        connectionMonitor.setActive(isSessionValid)
    }

    /**
     * The primary address is always the first entry and the secondary is appended only when set,
     * so the list holds one or two configurations. Both use the same user agent and false flag.
     * login wraps this call and catches Connection.BaseUrlInvalidException.
     */
    fun createConnectionConfigurations(): ArrayList<ConnectionConfiguration> {
        return arrayListOf(
            ConnectionConfiguration(
                settings.fullPrimaryAddress,
                serverHandler.userAgent,
                settings.primaryTransport,
                false
            )
        ).apply {
            // TextUtils.isEmpty is true for both null and "", so a missing secondary address adds
            // nothing.
            if (!TextUtils.isEmpty(settings.fullSecondaryAddress)) {
                add(
                    ConnectionConfiguration(
                        settings.fullSecondaryAddress,
                        serverHandler.userAgent,
                        settings.secondaryTransport,
                        false
                    )
                )
            }
        }
    }

    /**
     * Merges the credentials with device and settings data for the request. The password goes in
     * exactly as passed, while login stores only its MD5 hex in the preferences. The two-factor
     * fields are left unset here; login fills them in afterwards.
     */
    fun buildLoginData(username: String, password: String): LoginSentData {
        val loginData = LoginSentData()
        loginData.password = password
        loginData.username = username
        loginData.phoneModel = deviceInfo.model
        loginData.phoneNumber = settings.phoneNumber
        loginData.deviceId = deviceInfo.deviceId
        loginData.phoneName = settings.phoneName
        loginData.simCardOperator = deviceInfo.telephonyManager.simOperatorName
        loginData.osVersion = Build.VERSION.RELEASE
        loginData.manufacturer = deviceInfo.manufacturer
        loginData.appType = "ANDROID-TESApp"
        return loginData
    }

    /**
     * Chooses which credentials feed the state machine based on the transport. DEFAULT uses the
     * caller's username, password and strictMode. Any other transport ignores those three
     * arguments and uses the stored REST token, PERSONNEL_ID and the isDm80Only flag instead.
     */
    fun nextConnectionState(
        connectionConfiguration: ConnectionConfiguration,
        username: String,
        password: String,
        strictMode: Boolean,
    ): ConnectionState? {
        // The host UUID is looked up by the configuration URL from a process-wide persister, and
        // both branches use it.
        val hostUuid = Dm80UuidPersister.getInstance().getUuid(connectionConfiguration.url)

        return if (connectionConfiguration.transport == Connection.Transport.DEFAULT) {
            ConnectionStateHandler.nextState(
                connectionConfiguration,
                username,
                password,
                strictMode,
                hostUuid
            )
        } else {
            val dm80Login = sessionPrefs.restAuthenticationToken
            // The stored personnel id is passed in the password position of nextState.
            val dm80Password = sessionPrefs.getStringOrEmpty("PERSONNEL_ID")
            val dm80Only = sessionPrefs.isDm80Only
            ConnectionStateHandler.nextState(
                connectionConfiguration,
                dm80Login,
                dm80Password,
                dm80Only,
                hostUuid
            )
        }
    }

    /**
     * A session counts as valid only if the preferences hold a session and the stored APP_VERSION
     * equals the constant that login writes. Preferences written with any other value count as
     * invalid.
     */
    val isSessionValid: Boolean
        get() = sessionPrefs.hasSession() && sessionPrefs.appVersion == 5120099

    /**
     * Fetches colleagues and, when chatting is enabled, chat messages.
     */
    fun subscribeColleagueUpdates() {
        // Without the Colleagues feature this method does nothing, not even a chat load.
        if (featureManager.dm80Features.contains(Dm80Feature.Colleagues)) {

            // onLoaded and onFinished run the same chat fetch, so it happens on whichever of them
            // the syncer calls. onError does nothing, so a failed colleague load starts no chat
            // fetch.
            val chatCallback = object : ChatCallback {
                override fun onError() {}
                override fun onLoaded(colleagues: ArrayList<*>) {
                    if (featureManager.dm80Features.contains(Dm80Feature.Chatting)) {
                        val personnelId = sessionPrefs.getStringOrEmpty("PERSONNEL_ID")
                        chatService.loadChatMessages(0, personnelId, null, false)
                    }
                }

                override fun onFinished() {
                    if (featureManager.dm80Features.contains(Dm80Feature.Chatting)) {
                        val personnelId = sessionPrefs.getStringOrEmpty("PERSONNEL_ID")
                        chatService.loadChatMessages(0, personnelId, null, false)
                    }
                }
            }

            // LoadAllColleagues only chooses which colleague request runs; both requests report to
            // the same callback.
            if (featureManager.dm80Features.contains(Dm80Feature.LoadAllColleagues)) {
                chatService.loadAllColleagues(chatCallback)
            } else {
                chatService.loadColleagues(chatCallback)
            }
        }
    }

    /**
     * Runs only while the network is connected. The previous preferences are replaced by the new
     * credentials before the request is sent. The reply is handled on the computation thread by
     * the doOnSuccess callback, and only then on the main thread by LoginObserver.
     */
    fun login(
        username: String,
        password: String,
        twoFactorType: String?,
        twoFactor: String?,
        loginCallback: LoginPresenterImpl.LoginCallback
    ) {
        Timber.i("Logging in..")

        // Without a network the preferences are left untouched, and the only effect is the
        // message.
        if (wakeLockManager.isNetworkConnected) {
            sessionPrefs.apply {
                // clear() comes first, so keys left from an earlier session are gone before the
                // new username, password hash and version are written.
                clear()
                edit("USERNAME", username)
                edit("PASSWORD_MD5", KeyHashUtil.md5Hex(password))
                // This is the same value that isSessionValid compares against, so a session stored
                // from here on passes that check.
                edit("APP_VERSION", 5120099)
            }

            // Both two-factor values may be null when the user has not been asked for a second
            // factor.
            val loginData = buildLoginData(username, password).apply {
                this.twoFactor = twoFactor
                this.twoFactorType = twoFactorType
            }

            val connectionConfigurations = try {
                createConnectionConfigurations()
            } catch (e: Connection.BaseUrlInvalidException) {
                // After the message, the empty list from this branch is still passed to
                // serverHandler.login below.
                loginCallback.presenter.view.showInvalidServerAddress()
                arrayListOf()
            }

            val loginSingle = serverHandler.login(connectionConfigurations, loginData, false)
            val scheduler = Schedulers.computation()
            // doOnSuccess sits before observeOn, so its callback runs on the computation thread
            // and finishes before LoginObserver.onSuccess is posted to the main thread.
            loginSingle.subscribeOn(scheduler).doOnSuccess(DispatchingCallback(13, this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LoginObserver(loginCallback))
        } else {
            loginCallback.presenter.view.showNoNetworkConnection()
        }
    }

    /**
     * Perform the logout request and other required operations.
     */
    fun logout(doLocalOnly: Boolean) {
        Timber.i(if (doLocalOnly) "Logging out.." else "Logging out locally..")

        // Cancels the beacon battery alarm only when the beacon feature is present. The
        // PendingIntent is the static one set in LoginObserver.onSuccess, and it stays null if
        // that alarm was never started.
        if (!staffSecurity.hasBeaconFeature()) {
            Timber.i("Feature Staff Security is not activated. (cancel)")
        } else {
            Timber.i("Cancel MiniBeacon_ battery status scan alarm.")
            val systemService =
                staffSecurity.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = BeaconBatteryTrigger.pendingIntent
            if (pendingIntent != null) {
                systemService.cancel(pendingIntent)
            }
        }

        // Removes all queued alarm and connection-check work by tag. stopAlarmsIfNone also cancels
        // the ALARM_WORK tag.
        WorkManager.getInstance(alarmWorkScheduler.context).cancelAllWorkByTag("ALARM_WORK")
        Timber.d("ReminderManager cancel server connection reminder.")
        WorkManager.getInstance(alarmWorkScheduler.context).cancelAllWorkByTag("CONNECTION_WORK")

        // TimerService is stopped by sending it a start request whose START extra is false, not by
        // stopService.
        val homeActivityService = Intent(context, TimerService::class.java).apply {
            putExtra("START", false)
        }
        context.startService(homeActivityService)
        Timber.d("stop")

        WorkManager.getInstance(context).cancelAllWorkByTag("SCHEDULE_UPDATES_WORKER_TAG")

        // Uses the same test as updateSession, which starts MqttAlarmService, and reads the
        // preferences before destroySession clears them.
        if (sessionPrefs.mqttPort != null && !sessionPrefs.mqttPort.equals("0")) {
            // this is for mqtt
            Timber.d("Logout. Stop MqttAlarmService.")
            context.stopService(Intent(context, MqttAlarmService::class.java))
        }

        // Tears the alarm state down fully: the sound, the active flag, any vibration and the
        // current alarm are cleared, and removeCallbacksAndMessages(null) drops every pending
        // callback and message on the controller's handler.
        if (moduleChecker.hasModule(Module.Alarm)) {
            alarmController.stopAlarmSound()
            alarmController.isAlarmActive = false
            (alarmController.context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
            alarmController.activeAlarm = null
            alarmController.handler.removeCallbacksAndMessages(null)
        }

        // Runs after the steps above have read the preferences, and clears them.
        destroySession()

        val pushNotificationService = Intent(context, AppRegistrationIntentService::class.java)
        context.stopService(pushNotificationService)

        MmpTracker.track(context, MmpEvent.LOGOUT)

        remoteConfig.setServerHash("")

        // A local-only logout calls finalCleanUp without contacting the server. Otherwise the
        // server logout is subscribed, and its result and any error are ignored by the empty
        // handlers.
        if (doLocalOnly) {
            serverHandler.finalCleanUp()
        } else {
            serverHandler
                .logout()
                .subscribe({ }, { })
        }

        // Visit reminders are cancelled after the session data is gone, followed by the schedule
        // cleanup, analytics and removal of failed actions.
        WorkManager.getInstance(visitReminder.context).cancelAllWorkByTag("VISIT_WORK")
        logoutCleanup.cleanUp()
        analytics.tracker.track(Analytics.Event.LOGOUT)
        serverHandler.removeFailedActionsMarkedForDeletion()
    }


    /**
     * Called with the server's login reply. saveLoginData must come first, because loadFeatures
     * and the crash keys read the preferences it writes. The keep-alive interval is applied to the
     * live server handler and also stored.
     */
    fun updateSession(output: LoginReceivedData) {
        Timber.d("Updating session")
        sessionPrefs.saveLoginData(output)
        serverHandler.setKeepAliveInterval(output.keepAliveInterval)
        sessionPrefs.saveKeepAliveInterval(output.keepAliveInterval)
        // Features are loaded from this login's data, so the feature checks in
        // subscribeColleagueUpdates see the current server features.
        featureManager.loadFeatures(sessionPrefs)

        CrashReporting.setCrashKeysFromSession(sessionPrefs, remoteConfig)

        // opens the user's session realm and saves the login's departments before they are read
        dataManager.runOnDataManagerThread(DispatchRunnable(11, this, output))
        // Queued after the department runnable on the data manager thread, so the colleague and
        // chat loads are requested after the departments are saved.
        dataManager.runOnDataManagerThread(Runnable {
            subscribeColleagueUpdates()
        })

        // True only if saveLoginData left a session in place and APP_VERSION still holds the value
        // written by login.
        connectionMonitor.setActive(isSessionValid)
        context.startService(Intent(context, AppRegistrationIntentService::class.java))
        if (sessionPrefs.mqttPort != null && !sessionPrefs.mqttPort.equals("0")) {
            // the login named an MQTT broker: alarms come over it (logout stops the service)
            context.startService(Intent(context, MqttAlarmService::class.java))
        }
    }

    /**
     * Cancels the alarm work if there are no alarms left in the db
     */
    fun stopAlarmsIfNone() {
        // When at least one alarm remains, the scheduled alarm work is left running.
        if (dataManager.alarms.isEmpty()) {
            WorkManager.getInstance(alarmWorkScheduler.context).cancelAllWorkByTag("ALARM_WORK")
        }
    }

    /**
     * Registers the selected alarm departments locally and on the server.
     *
     * @param alarmDepartments the new list of alarm department ids that should be registered
     */
    fun registerAlarmDepartments(alarmDepartments: List<DepartmentIdentifier>) {
        // Update local selection
        val alarmDepartmentIds = ArrayList<String>()

        // The identifiers keep the input order, and duplicates are kept. An empty input saves an
        // empty selection and registers an empty list with the server.
        for (id in alarmDepartments) {
            alarmDepartmentIds.add(id.identifier)
        }

        // The full identifiers go to the preferences, and the bare ids go to the data manager.
        sessionPrefs.saveAlarmDepartments(alarmDepartments)
        dataManager.setAlarmDepartments(alarmDepartmentIds)

        // Notify the server
        val registeredIds = ArrayList<String>()
        // Builds a second list with the same ids; it is sent to the server and used in both log
        // lines.
        for (alarmDepartment in alarmDepartments) {
            registeredIds.add(alarmDepartment.identifier)
        }

        val registerAction = RegisterSelectedAlarmDepartmentAction()
        // The personnel id and department GUID come from the action handler's own preferences, not
        // from sessionPrefs.
        val actionPrefs = alarmDepartmentHandler.sharedPrefs
        registerAction.setRegisterAlarmDepartmentSentDataAndPersonnelId(
            registeredIds,
            actionPrefs.getStringOrEmpty("PERSONNEL_ID")
        )
        val departmentGuid = actionPrefs.getStringOrEmpty("DEPARTMENT_GUID")
        // The server's answer is only logged. The local selection is already saved and is not
        // undone if the call fails.
        alarmDepartmentHandler.actionHandler.addAction(registerAction, departmentGuid)
            .subscribe(
                { Timber.d("Registered alarm departments %s", registeredIds) },
                { Timber.w("Failed to register alarm departments %s", registeredIds) }
            )

        // The ticket load runs on the computation scheduler, and its result is discarded.
        departmentRepository
            .actions
            .loadDradaTix(alarmDepartmentIds)
            .subscribeOn(Schedulers.computation())
            .subscribe()

        // The missed-alarm dialog flag is reset on every change of selection.
        sessionPrefs.setMissedAlarmDialogShown(false)
    }

    /**
     * Notifies the server & local app that the user has selected an department to work in
     * @param selectedDepartment department user selected.
     */
    fun selectDepartment(selectedDepartment: DepartmentIdentifier) {

        // Reset the connection status
        sessionTimer.apply {
            // Clears any pending reconnect request and posts the connection status right away,
            // before the new department is saved.
            reconnectRequested = false
            postConnectionStatus()
        }

        sessionPrefs.saveDepartment(selectedDepartment, dataManager)

        // Postpone connection timer by 5 seconds
        sessionTimer.apply {
            // Removing the old task first leaves at most one delayed status post. For example, two
            // selections made 2 seconds apart give a single post 5000 ms after the second one.
            mainHandler.removeCallbacks(reconnectTask)
            reconnectTask = Runnable { postConnectionStatus() }
            mainHandler.postDelayed(reconnectTask, 5000)
        }

        // The server notice and the firmware load happen only when dataManager.setDepartment
        // returns true.
        if (dataManager.setDepartment(selectedDepartment.identifier)) {
            sessionPrefs.onDepartmentChanged()

            // Each emission passes through ActionConsumer, and the connection monitor is then
            // refreshed from isSessionValid.
            serverHandler.setSelectedDepartment(
                selectedDepartment.identifier,
                selectedDepartment.name
            )
                .doOnNext(ActionConsumer(this, 0))
                .subscribe { connectionMonitor.setActive(isSessionValid) }

            departmentRepository.loadDepartmentFirmware(selectedDepartment).subscribe()
        }

        // Requests the user's alarm sound settings from the server for the Alarm module, using the
        // personnel id and department GUID from the action handler's preferences. Success and
        // failure are only logged.
        if (moduleChecker.hasModule(Module.Alarm)) {
            Timber.i("ALARMSOUND - loadingREmoteAlarmSoundSettings()")
            val soundSettings = LoadRemoteAlarmSoundSettings()
            val actionPrefs = alarmDepartmentHandler.sharedPrefs
            soundSettings.setUserUuid(actionPrefs.getStringOrEmpty("PERSONNEL_ID"))
            val departmentGuid = actionPrefs.getStringOrEmpty("DEPARTMENT_GUID")
            alarmDepartmentHandler.actionHandler.addAction(soundSettings, departmentGuid)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                // stores the user's settings in the alarm sounds the settings screen shows
                .doOnNext(DispatchAdapter(7, alarmDepartmentHandler))
                .subscribe(
                    { Timber.d("ALARMSOUND - remote alarm sound settings loaded") },
                    { Timber.w("ALARMSOUND - loading remote alarm sound settings failed: %s", it.toString()) }
                )
        }

        // Alarm work is always scheduled for the Alarm module, but the connection check is
        // scheduled only when a dm80 version is stored; Strings.isNullOrEmpty treats null and ""
        // alike.
        if (moduleChecker.hasModule(Module.Alarm)) {
            alarmWorkScheduler.scheduleAlarmWork()

            if (!Strings.isNullOrEmpty(sessionPrefs.dm80Version)) {
                alarmWorkScheduler.scheduleConnectionCheck()
            }
        }

        // The alarm log is cleared on every selection, whatever the module setup.
        dataManager.clearAlarmLog()

        workScheduler.dataManager.runWhenReady(CallbackRunnable(7, workScheduler))

        // Runs last, so the crash keys reflect the department saved above.
        CrashReporting.setCrashKeysFromSession(sessionPrefs, remoteConfig)
    }

    /**
     * Starts the session loop.
     */
    fun executeSession() {
        // The loop's items are ignored, and completion is only logged; any error ends the session
        // through handleSessionError. The subscriber is not stored, so nothing in this class
        // cancels the loop.
        serverHandler.executor(ActionConsumer(this, 0), sessionTimer)
            .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
            .subscribe(object : DisposableSubscriber<Any>() {
                override fun onNext(o: Any) {}
                override fun onComplete() {
                    Timber.d("Session completed")
                }

                override fun onError(e: Throwable) {
                    handleSessionError(e)
                }
            })
    }

    /**
     * SessionExpired is not reported to Crashlytics, but every other error is recorded with its
     * message. Either way, the user is logged out through the server path and sent to the error
     * screen.
     */
    fun handleSessionError(e: Throwable) {
        if (e !is SessionExpired) {
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "App is throwing the user out, because of " + e.message + "\n",
                    e
                )
            )
        }

        Timber.w("Session expiration! Due to %s", e.toString())
        logout(false)
        val intent = SessionIntents.createSessionErrorIntent(context, e)
        val activity = activityHolder.activity
        if (activity == null) {
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activityHolder.context.startActivity(intent)
        } else {
            // The current activity is finished after it starts the error screen, so it does not
            // stay underneath.
            activity.startActivity(intent)
            activity.finish()
        }
    }

    /**
     * Turns the login Single's outcome into presenter and view calls. It is subscribed on the main
     * thread through observeOn in login.
     */
    inner class LoginObserver(private val loginView: LoginPresenterImpl.LoginCallback) :
        SingleObserver<LoginReceivedData> {

        override fun onSubscribe(d: Disposable) {
            this@SessionManager.loginDisposable = d
        }

        /**
         * Checks the error types in order: invalid address, timeout, named ApiError, unknown host,
         * and finally anything else as a plain failure.
         */
        override fun onError(e: Throwable) {
            if (e is Connection.BaseUrlInvalidException) {
                loginView.presenter.view.showInvalidServerAddress()
            } else if (e is TimeoutException) {
                loginView.presenter.view.showTimeoutError()
            } else if (e is ApiError) {
                // OutdatedVersion goes to the presenter, and Unknown shows a failure without
                // hiding the progress indicator. Every other name first hides the progress
                // indicator.
                when (val errorName = (e as ApiError).name) {
                    "OutdatedVersion" -> {
                        loginView.presenter.handleOutdatedVersion((e as ApiError))
                    }
                    "Unknown" -> {
                        val view = loginView.presenter.view
                        view.showLoginFailed()
                    }
                    else -> {
                        val view = loginView.presenter.view
                        // Expected errors
                        view.hideProgress()
                        // For example, "TwoFactor_Sms" hides the progress indicator and then asks
                        // for the SMS code. A name not listed here is shown to the user as the
                        // message itself.
                        when (errorName) {
                            "PasswordExpired" -> view.showPasswordExpired()
                            "TwoFactor_Rfid" -> view.showRfidTwoFactor()
                            "TwoFactor_Sms" -> view.showSmsTwoFactor()
                            "TwoFactor_Yubico" -> view.clearTwoFactor()
                            else -> view.showErrorMessage(e.name)
                        }
                    }
                }
            } else if (e is UnknownHostException) {
                loginView.presenter.view.showUnknownHostError()
            } else {
                loginView.presenter.view.showLoginFailed()
            }
        }

        /**
         * Any status other than "OK" ends in showLoginFailed. With "OK", a stored dm80 version for
         * which DateUtil.compareVersions("16.0", version) returns -1 blocks the login as
         * incompatible before departments are checked.
         */
        override fun onSuccess(loginData: LoginReceivedData) {
            val loginStatus = loginData.status
            val presenter: LoginPresenterImpl = loginView.presenter
            if (loginStatus == "OK") {
                MmpTracker.track(context, MmpEvent.LOGIN)
                val prefs = presenter.preferences
                val dm80Version = prefs.dm80Version
                val resourceManager = presenter.resourceManager
                if (!TextUtils.isEmpty(dm80Version) && DateUtil.compareVersions(
                        "16.0",
                        dm80Version
                    ) == -1
                ) {
                    resourceManager.post { loginView.showIncompatibleServerVersion() }
                } else {
                    // A null or empty department list shows the no-departments message through
                    // resourceManager.post.
                    val departmentCount = presenter.loginController.dataManager.departments?.size
                    if (departmentCount != null && departmentCount > 0) {
                        val appVersion = prefs.requiredAppVersion
                        Timber.d("Current Appversion = %s", "5.12.0")
                        presenter.view.hideProgress()
                        // The progress indicator is already hidden. When compareVersions("5.12.0",
                        // requiredAppVersion) returns 1, an update is demanded and the login does
                        // not finish.
                        if (DateUtil.compareVersions("5.12.0", appVersion) == 1) {
                            presenter.view.showAppUpdateRequired()
                        } else {
                            presenter.onLoginSuccess()

                            val repeatInterval: Int = prefs.beaconBatteryScanInterval
                            val batteryTrigger = presenter.connectionRepository
                            if (!batteryTrigger.hasBeaconFeature()) {
                                Timber.i("Feature Staff Security is not activated. (start)")
                            } else {
                                Timber.i("Start MiniBeacon_ battery status scan alarm.")
                                val triggerContext = batteryTrigger.context
                                // The PendingIntent is kept in the static
                                // BeaconBatteryTrigger.pendingIntent, which logout uses to cancel
                                // the alarm. It uses request code 0 and is immutable.
                                BeaconBatteryTrigger.pendingIntent = PendingIntent.getBroadcast(
                                    triggerContext,
                                    0,
                                    Intent(triggerContext, BeaconBatteryReceiver::class.java),
                                    PendingIntent.FLAG_IMMUTABLE
                                )
                                val systemService =
                                    triggerContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                // The interval is in minutes and converted to milliseconds, for
                                // example 15 becomes 900000. The multiplication is done in Int, so
                                // it is exact only up to 35791 minutes. The first scan fires one
                                // interval from now, and ELAPSED_REALTIME_WAKEUP counts sleep time
                                // and wakes the device.
                                val interval = (repeatInterval * 60000).toLong()
                                systemService.setRepeating(
                                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                                    elapsedRealtime + interval,
                                    interval,
                                    BeaconBatteryTrigger.pendingIntent
                                )
                            }
                        }
                    } else {
                        resourceManager.post { loginView.showNoDepartments() }
                    }
                }
            } else {
                presenter.view.showLoginFailed()
            }
        }
    }
}
