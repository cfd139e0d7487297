/*
 * Receives Firebase push messages and acts on each one according to the value of its "message"
 * data entry. Every call first fills the lateinit fields from TESApp.appComponent, reports the
 * push's network transport to the server handler and marks SingletonState as initialized. It then
 * runs one branch of an if/else chain. Alarm, chat, revoke and accept work is queued on the
 * data-manager thread, throw-outs go to the main looper, and pings go to the server handler
 * through RxJava. Log, feature and dialog messages are handled in place. The file logger,
 * messaging client and latest ping subscription are kept in nullable fields and reused across
 * messages.
 */
package se.dravavia.tesapp.background.services

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.text.TextUtils
import bluetooth.BluetoothSettings
import service.callbacks.GcmNotificationTask
import checks.ServerHandlerChecks
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.ui2.PositionUtils
import app.diagnostics.FileLogger
import app.diagnostics.ReminderManager
import app.bundle.SwitchDispatcher
import app.bundle.TaskDispatcher
import app.bundle.TaskDispatcher2
import app.emergency.AlarmController
import app.background.FtpLogUploadTask
import app.background.GcmSendTask
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import timber.log.Timber
import app.messaging.MessagingClient
import org.json.JSONException
import org.json.JSONObject
import visit.SwitchConsumer
import app.power.WakeLockManager
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.activities.DialogActivity
import se.dravavia.tesapp.data.ApplicationSettings
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.AlarmPositionUpdate
import se.dravavia.tesapp.data.models.AlarmTakenBy
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig
import se.dravavia.tesapp.tesrest.MultipleUsersLoggedInException
import se.dravavia.tesapp.tesrest.ServerHandler
import app.sync.RemoteDataSyncer
import app.sync.SingletonState
import tasks.AlarmAcceptedTask
import app.tasks.DispatchRunnable
import app.wiring.AppPreferences
import app.wiring.SessionManager
import app.workflow.FeatureSettings
import app.workflow.PermissionChecker
import java.util.Optional

/**
 * Class used to handle gcm messages.
 */
class AppGcmListenerService : FirebaseMessagingService() {
    /**
     * Acquires the wake lock in the session-gated branches. Its enabled flag and partialWakeLock
     * are also switched directly by the Send_Ping branch.
     */
    private lateinit var wakeLockHelper: WakeLockManager
    private lateinit var featureSet: FeatureSettings
    private lateinit var applicationSettings: ApplicationSettings
    lateinit var sessionManager: AppPreferences
    lateinit var dataManager: DataManager
    private lateinit var alarmHandler: RemoteDataSyncer
    private lateinit var contactProvider: AlarmController
    private lateinit var moduleSupport: PermissionChecker
    private lateinit var serverHandler: ServerHandler
    lateinit var connectionRepository: BluetoothSettings
    private lateinit var throwOutHandler: SessionManager
    lateinit var pingController: ReminderManager

    private lateinit var remoteConfig: RemoteConfig

    /**
     * Subscription of the most recent ping. It is disposed before a new ping starts, so only the
     * latest result is dispatched.
     */
    private var pingRequest: Disposable? = null

    /**
     * Created lazily by sendMessage or the Disable_Log upload and then reused for later messages
     * handled by this service instance.
     */
    private var logFileWriter: MessagingClient? = null
    /**
     * The Timber tree planted by Enable_Log. It is uprooted by Disable_Log, or before a new one is
     * planted.
     */
    private var fileLogger: FileLogger? = null

    /**
     * Called when message is received.
     *
     * @param remoteMessage the received push message
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // "from" is read separately because it is filtered out of the data map.
        val from = remoteMessage.from
        // Only String values are in the data map. Keys with a "google." or "gcm." prefix and the
        // from, message_type and collapse_key entries are left out. For example,
        // {"message":"Alarms","google.sent_time":"1","from":"x"} becomes {"message":"Alarms"}.
        val data = remoteMessage.data

        // Collaborators are fetched again on every message. They must all be set here before any
        // branch below reads the fields.
        val appComponent = TESApp.appComponent
        wakeLockHelper = appComponent.patientProvider.get()
        featureSet = appComponent.errorReporterProvider.get()
        applicationSettings = appComponent.settingsProvider.get()
        sessionManager = appComponent.connectivityProvider.get()
        dataManager = appComponent.dataManagerProvider.get()
        alarmHandler = appComponent.engineProvider.get()
        contactProvider = appComponent.identityProvider.get()
        moduleSupport = appComponent.userProvider.get()
        val restServerHandler = appComponent.restComponent.serverHandler
        ServerHandlerChecks.checkNotNull(restServerHandler)
        serverHandler = restServerHandler
        connectionRepository = appComponent.scannerProvider.get()
        throwOutHandler = appComponent.createController()
        val realmFactory = appComponent.realmFactoryProvider.get()
        pingController = appComponent.createScanner()
        remoteConfig = appComponent.remoteConfigProvider.get()
        val notificationHelper = appComponent.repositoryProvider.get()

        // getOrDefault(key, null) gives null for a missing key. TextUtils.isEmpty treats null and
        // "" alike, so a push without a message skips all handling below but still updates the
        // transport and initialized flag.
        val message = data.getOrDefault(DATA_MESSAGE_KEY, null)
        val networkType = data.getOrDefault(NETWORK_TYPE_KEY, null)

        // The transport is reported only when the push carries a networkType value.
        if (!TextUtils.isEmpty(networkType)) {
            serverHandler.pushReceived(ServerHandler.getNetworkTransport(networkType))
        }
        Timber.d("Message is %s", message)

        val actionId = data.getOrDefault(MESSAGE_ID_KEY, null)
        // Set on every push, even one with no message. ServerConnectionReceiver sets it back to
        // false when no push has arrived.
        SingletonState.getInstance().isInitialized = true

        if (!TextUtils.isEmpty(message)) {
            // GcmValid is echoed back with its action id through sendMessage. Without an actionId
            // nothing is sent.
            if (GCM_VALID_MESSAGE == message) {
                if (actionId != null) {
                    val gcmValidBundle = Bundle()
                    gcmValidBundle.putString(MESSAGE_KEY, GCM_VALID_MESSAGE)
                    gcmValidBundle.putString(MESSAGE_ACTION_ID, actionId)
                    sendMessage(gcmValidBundle)
                }
            } else if (MULTIPLE_USERS_LOGGED_IN_MESSAGE == message) {
                // Without a session the throw-out is ignored. Otherwise the exception, carrying
                // the extraData text, is posted to the main looper.
                if (sessionManager.hasSession()) {
                    wakeLockHelper.acquireWakeLock()
                    val exception = MultipleUsersLoggedInException(
                        data.getOrDefault(EXTRA_DATA_KEY, null)
                    )
                    Timber.w("ThrowOut \ud83e\udd2e Due to %s", exception.toString())
                    Handler(Looper.getMainLooper()).post(
                        DispatchRunnable(13, throwOutHandler, exception)
                    )
                }
            } else if (NEW_ALARM_MESSAGE == message) {
                // only if we have active session proceed with handling
                if (sessionManager.hasSession() && moduleSupport.hasModule(Module.Alarm)) {
                    wakeLockHelper.acquireWakeLock()
                    // dm80uuid is null when absent from the push, and that null is passed on as
                    // is.
                    alarmHandler.loadAlarms(data.getOrDefault(DM80_UUID, null))
                }
            } else if (CHAT_MESSAGE == message) {
                // only if we have active session proceed with handling
                // as well as chatting feature should be enabled
                if (sessionManager.hasSession() && featureSet.dm80Features.contains(Dm80Feature.Chatting)) {
                    wakeLockHelper.acquireWakeLock()
                    val chatMessage = data.getOrDefault(EXTRA_DATA_KEY, null)
                    dataManager.runOnDataManagerThread(
                        TaskDispatcher(10, this, chatMessage)
                    )
                }
            } else if (REVOKE_ALARM_MESSAGE == message) {
                // The wake lock is taken only with a session, but the revoke task is queued either
                // way.
                wakeIfLoggedIn()
                val taskParameters = parseAlarmTakenBy(data)
                dataManager.runOnDataManagerThread(
                    app.bundle.DispatchRunnable(8, this, taskParameters)
                )
            } else if (ALARM_ANSWER_REJECTED == message) {
                if (sessionManager.hasSession()) {
                    wakeLockHelper.acquireWakeLock()
                    val userName = data.getOrDefault(EXTRA_DATA_KEY, null)
                    dataManager.runOnDataManagerThread(
                        GcmNotificationTask(this, userName, 1)
                    )
                }
            } else if (FEATURE_KEY == message) {
                // if we have received is featured message, we have to update the features of this DM80
                // add or remove according to new features
                try {
                    // The features value is a JSON object of feature name to "true"/"false" text.
                    // For example, {"Chatting":"true","Presence":"false"} adds Chatting and
                    // removes Presence. Each change updates both the in-memory set and the stored
                    // settings, then queues a task. A name unknown to Dm80Feature makes valueOf
                    // throw, so the catch below ends the loop and later keys are skipped.
                    val jsonObject = JSONObject(data.getOrDefault(FEATURES_KEY, null))
                    for (key in jsonObject.keys()) {
                        if (!TextUtils.isEmpty(key)) {
                            val isEnabled =
                                jsonObject.getString(key)
                            if (!TextUtils.isEmpty(isEnabled)) {
                                val feature =
                                    Dm80Feature.valueOf(key)
                                // String.toBoolean is true only for "true" in any letter case, so
                                // a value such as "1" disables the feature.
                                if (isEnabled.toBoolean()) {
                                    featureSet.dm80Features.add(feature)
                                    sessionManager.enableDm80Feature(feature)
                                    dataManager.runOnDataManagerThread(
                                        GcmNotificationTask(this, key, 0)
                                    )
                                } else {
                                    featureSet.dm80Features.remove(feature)
                                    sessionManager.disableDm80Feature(feature)
                                    dataManager.runOnDataManagerThread(
                                        DispatchRunnable(10, this, key)
                                    )
                                }
                                // A Presence change is also broadcast with its new state in the
                                // presence_enabled extra.
                                if (feature === Dm80Feature.Presence) {
                                    val presenceEnabled =
                                        isEnabled.toBoolean()
                                    val updateIntent = Intent()
                                    if (remoteConfig.getFlag(RemoteConfig.Flag.RC_NEW_ALARM_LIST)
                                            .get()
                                    ) {
                                        updateIntent.action =
                                            "com.dravavia.tesapp.update.presence"
                                        updateIntent.putExtra(
                                            "presence_enabled",
                                            presenceEnabled
                                        )
                                    } else {
                                        updateIntent.action =
                                            "com.dravavia.tesapp.update.presence"
                                        updateIntent.putExtra(
                                            "presence_enabled",
                                            presenceEnabled
                                        )
                                    }
                                    sendBroadcast(updateIntent)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("exception %s", e.toString())
                }

                // Sent after the loop even when parsing failed, so listeners always refresh their
                // feature view.
                val messageIntent = Intent()
                messageIntent.action = "com.dravavia.tesapp.update.features"
                sendBroadcast(messageIntent)
            } else if (ENABLE_LOG == message) {
                // An earlier FileLogger is uprooted first, so this service keeps at most one
                // planted. The new one writes under the app's external files directory.
                if (this.fileLogger != null) {
                    Timber.uproot(this.fileLogger!!)
                    fileLogger = null
                }

                this.fileLogger = FileLogger(getExternalFilesDir(null))
                Timber.plant(this.fileLogger!!)
            } else if (DISABLE_LOG == message) {
                if (this.fileLogger != null) {
                    Timber.uproot(this.fileLogger!!)
                    fileLogger = null
                }
                // This also removes any FileLogger still in Timber's forest that this field does
                // not reference. Then the whole push data map is handed to FtpLogUploadTask.
                Timber.forest().filterIsInstance<FileLogger>().forEach { Timber.uproot(it) }

                if (logFileWriter == null) {
                    logFileWriter = MessagingClient(getExternalFilesDir(null))
                }

                FtpLogUploadTask(
                    logFileWriter!!,
                    data,
                    applicationSettings
                ).execute(null, null, null)
            } else if (FEATURE_REQUEST == message) {
                // reply with the enabled features
                val featuresBundle = Bundle()
                val enabledFeatures = featureSet.featureNames

                // An empty feature list sends no reply at all.
                if (enabledFeatures.size > 0) {
                    featuresBundle.putStringArrayList(
                        MESSAGE_ENABLED_FEATURES,
                        enabledFeatures
                    )
                    sendMessage(featuresBundle)
                }
            } else if (SHOW_DIALOG_MESSAGE == message) {
                val text = data.getOrDefault(TEXT_KEY, null)
                val title = data.getOrDefault(TITLE_KEY, null)
                val intent = Intent(this, DialogActivity::class.java)
                intent.action = "com.dravavia.show.message_to_user"
                intent.putExtra("tilte", title)
                intent.putExtra("message", text)
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
                // CLEAR_TOP reuses a DialogActivity already on the stack.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                startActivity(intent)
            } else if (SEND_PING_MESSAGE == message) {
                Timber.d("Send Ping")

                // The wake-lock handling alternates between pings. When enabled is true, a partial
                // lock is acquired if none is held, and message 500 is re-armed for 30000 ms after
                // removing any pending copy. Then enabled flips to false, so the next ping skips
                // this step and flips it back to true.
                if (sessionManager.hasSession()) {
                    // acquire the wake lock on alternating pings and reschedule the timeout message
                    val wakeLockManager = wakeLockHelper
                    if (wakeLockManager.enabled) {
                        if (wakeLockManager.partialWakeLock == null) {
                            Timber.d("-------------Wake up------------")
                            val wakeLock = wakeLockManager.powerManager.newWakeLock(
                                PowerManager.PARTIAL_WAKE_LOCK,
                                "DEVICE_MANAGER_PHONE_WAKEUP_PARTIAL"
                            )
                            wakeLockManager.partialWakeLock = wakeLock
                            wakeLock.acquire()
                        }
                        val timeoutHandler = wakeLockManager.handler
                        timeoutHandler.removeMessages(500)
                        timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(500), 30000L)
                    }
                    wakeLockManager.enabled = !wakeLockManager.enabled

                    val dm80UIID = data.getOrDefault(DM80_UUID, null)

                    // The previous ping is disposed so that only the latest ping's result is
                    // dispatched. Both stored types are used as Disposable.
                    pingRequest?.let { (it as Disposable).dispose() }

                    // The connection check is rescheduled before each ping is sent.
                    pingController.scheduleConnectionCheck()
                    // With a dm80uuid only that device is pinged. Otherwise all DM80s are pinged
                    // through the V2 call. Both results are observed on the main thread.
                    if (dm80UIID != null) {
                        val pingOperation = serverHandler.pingFromPushDm80(dm80UIID)
                        val scheduler = AndroidSchedulers.mainThread()
                        val observedOperation = pingOperation.observeOn(scheduler)
                        val observer = observedOperation.subscribe(SwitchDispatcher(7), TaskDispatcher2(6))
                        pingRequest = observer
                    } else {
                        val pingAllOperation = serverHandler.pingV2AllDm80s().observeOn(
                            AndroidSchedulers.mainThread(),
                            false,
                            Flowable.bufferSize()
                        )
                        val subscriber = pingAllOperation.subscribe(TaskDispatcher2(7), TaskDispatcher2(7))
                        pingRequest = subscriber
                    }
                }
            } else {
                // Other messages are matched here: a JSON command object, accepted and position
                // updates. Anything unmatched is ignored.
                when {
                    message.contains("\"command\":") -> {
                        try {
                            val jsonObj = JSONObject(message)
                            val command = jsonObj.getString("command")
                            when (command) {
                                "Clear_application_data" -> {
                                    Timber.d(command)
                                    val context = applicationContext
                                    val activityManager: ActivityManager? =
                                        context.getSystemService(
                                            Context.ACTIVITY_SERVICE
                                        ) as ActivityManager?
                                    activityManager?.clearApplicationUserData()
                                }

                                "Start_logging" -> {
                                    val ipAddress = jsonObj.getString("serverAddress")
                                    val userName = jsonObj.getString("username")
                                    val pass = jsonObj.getString("password")
                                    val protocol = jsonObj.getString("protocolVal")
                                    val timeToLiveHours = jsonObj.getInt("timeToLiveHours")
                                }
                            }
                        } catch (t: Throwable) {
                            // Any Throwable from parsing or a missing key ends up here, and the
                            // raw message is logged.
                            Timber.e("Could not parse APP_COMMAND, malformed JSON: \"$message\"")
                        }
                    }
                    message == "UpdateAlarmAccepted" -> {
                        // As with revoke, the wake lock needs a session but the accept task is
                        // queued regardless.
                        wakeIfLoggedIn()
                        val taskParameters = parseAlarmTakenBy(data)
                        dataManager.runOnDataManagerThread(
                            AlarmAcceptedTask(4, this, taskParameters)
                        )
                    }
                    message == "UpdateAlarmPosition" -> {
                        val positionUpdateOpt: Optional<AlarmPositionUpdate> =
                            if (data.containsKey("extraDataJson")) {
                                val positionUpdateJson = data.getOrDefault("extraDataJson", null)
                                if (!ServerHandlerChecks.isBlank(
                                        positionUpdateJson
                                    )
                                ) {
                                    Optional.of(
                                        Gson()
                                            .fromJson(
                                                positionUpdateJson,
                                                AlarmPositionUpdate::class.java
                                            )
                                    )
                                } else {
                                    Optional.empty()
                                }
                            } else {
                                Optional.empty()
                            }
                        positionUpdateOpt.ifPresent(SwitchConsumer(2, this))
                    }
                    message == UPDATE_DEVICE_POSITION -> {
                        val positionUpdateJson = data.getOrDefault("extraDataJson", null)
                        if (positionUpdateJson != null) {
                            try {
                                val payload = JSONObject(positionUpdateJson)
                                // The wake lock is taken only after the payload parses as JSON. A
                                // JSONException skips both the wake-up and the dispatch.
                                wakeIfLoggedIn()
                                PositionUtils.dispatchPosition(
                                    payload
                                )
                            } catch (e: JSONException) {
                                Timber.e("Failed to decode device position update")
                            }
                        } else {
                            Timber.e("Device position update contains no valid extra data")
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazily creates the shared MessagingClient, then sends the bundle upstream through
     * GcmSendTask.
     */
    private fun sendMessage(messageBundle: Bundle) {
        Timber.d("sendMessage ()")
        if (logFileWriter == null) {
            logFileWriter = MessagingClient(getExternalFilesDir(null))
        }
        GcmSendTask(logFileWriter!!, messageBundle).execute(null, null, null)
    }

    /**
     * Acquires the wake lock when there is a live session
     */
    fun wakeIfLoggedIn() {
        // Has no effect without a session.
        if (sessionManager.hasSession()) {
            wakeLockHelper.acquireWakeLock()
        }
    }

    /**
     * Lowercase keys are read from incoming push data. MESSAGE_KEY, MESSAGE_ACTION_ID and
     * MESSAGE_ENABLED_FEATURES are keys of outgoing bundles.
     */
    companion object {
        private const val DATA_MESSAGE_KEY = "message"
        private const val NETWORK_TYPE_KEY = "networkType"
        private const val MESSAGE_ID_KEY = "actionId"
        private const val EXTRA_DATA_KEY = "extraData"
        private const val FEATURES_KEY = "features"
        private const val MESSAGE_KEY = "Message"
        private const val MESSAGE_ACTION_ID = "ActionId"
        private const val GCM_VALID_MESSAGE = "GcmValid"
        private const val MESSAGE_ENABLED_FEATURES = "EnabledFeatures"
        private const val MULTIPLE_USERS_LOGGED_IN_MESSAGE =
            "MultipleUsersLoggedIn"
        private const val NEW_ALARM_MESSAGE = "Alarms"
        private const val CHAT_MESSAGE = "ChatMassage"
        private const val REVOKE_ALARM_MESSAGE = "RevokeAlarm"
        private const val UPDATE_DEVICE_POSITION = "UpdateDevicePosition"
        private const val ALARM_ANSWER_REJECTED = "RejectedForwardedAlarm"
        private const val ENABLE_LOG = "Enable_Log"
        private const val DISABLE_LOG = "Disable_Log"
        private const val FEATURE_REQUEST = "FeatureRequest"
        private const val FEATURE_KEY = "Feature"
        private const val SHOW_DIALOG_MESSAGE = "ShowDialog"
        private const val TEXT_KEY = "text"
        private const val TITLE_KEY = "title"
        private const val SEND_PING_MESSAGE = "Send_Ping"
        private const val DM80_UUID = "dm80uuid"

        /**
         * Prefers extraDataJson, which Gson parses and throws on if the JSON is malformed.
         * Otherwise it wraps the plain extraData text with a null second value. With both keys
         * absent the result is AlarmTakenBy(null, null).
         */
        fun parseAlarmTakenBy(payload: Map<String, String>): AlarmTakenBy {
            val data = payload.getOrDefault("extraData", null)
            val dataJson = payload.getOrDefault("extraDataJson", null)

            return if (dataJson != null) {
                Gson().fromJson(
                    dataJson,
                    AlarmTakenBy::class.java
                )
            } else {
                AlarmTakenBy(data, null)
            }
        }
    }
}
