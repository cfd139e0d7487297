/*
 * Base activity that the app's screens extend. It wires injected collaborators by hand in
 * onCreate, binds an alert bottom sheet to a shared view model on every screen except
 * LoginActivity, and routes scanned tags to a swappable listener. onStart creates the NFC pending
 * intent, applies managed app restrictions and registers a receiver for their changes, and onStop
 * unregisters it. onResume reloads alarms and presence, may redirect a tech-discovered NFC intent
 * to AlarmActivity or LssActivity, asks for phone permissions once per instance, and enables
 * foreground NFC dispatch, which onPause disables again. Tag intents arrive through onNewIntent
 * and reach tagListener, which is the activity itself unless addListener swapped it.
 */
package alerts.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.di.ActivityComponent
import app.di.AppComponent
import app.diagnostics.AnalyticsTracker
import dialog.BaseDialog.DialogCallback as DialogAction
import app.insets.WindowInsetsAdapter
import app.navigation.AlarmInteractor
import app.permission.PermissionCallback
import app.permission.PermissionHelper
import bluetooth.BluetoothSettings
import app.ui2.DialogUtils
import app.ui2.ItemAdapter
import app.ui2.Preconditions2
import app.wiring.AppPreferences
import app.workflow.FeatureSettings
import app.workflow.LocationSettingsChecker
import app.workflow.PermissionChecker
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.realm.RealmResults
import java.util.EmptyStackException
import java.util.Locale
import java.util.Stack
import java.util.regex.Pattern
import javax.inject.Inject
import timber.log.Timber
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.R
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.activities.AlarmActivity
import se.dravavia.tesapp.activities.LoginActivity
import se.dravavia.tesapp.activities.LssActivity
import se.dravavia.tesapp.activities.delegates.AlreadyRequestingPermissionException
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.Presence
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import ui.AttachmentListener
import ui.BaseDialogFragment
import ui.PersonView

abstract class BaseActivity : AppCompatActivity(), PersonView,
    AttachmentListener {
    /**
     * Used in onResume to check whether the current department has the LSS or Alarm module.
     */
    @JvmField
    @Inject
    var dataManager: DataManager? = null
    @JvmField
    @Inject
    var sessionManager: AppPreferences? = null
    /**
     * Typed BluetoothSettings; navigateTo forwards menu ids to it.
     */
    @JvmField
    @Inject
    var navigator: BluetoothSettings? = null
    @JvmField
    @Inject
    var preferences: PermissionChecker? = null
    @JvmField
    @Inject
    var featureFlags: FeatureSettings? = null
    @JvmField
    @Inject
    var transactionTags: AlarmInteractor? = null
    @JvmField
    @Inject
    var connectionManager: AnalyticsTracker? = null

    /**
     * Receives the RESULT_OK or RESULT_CANCELED outcome of every activity result, keyed by request
     * code.
     */
    @JvmField
    @Inject
    var permissionResults: LocationSettingsChecker? = null

    @JvmField
    @Inject
    var remoteConfig: RemoteConfig? = null

    /**
     * Holds the bottom sheet views; created on every screen, but its views are bound only when the
     * activity is not LoginActivity.
     */
    @JvmField
    var alarmBottomSheet: AlertSheetViews? = null

    @JvmField
    var viewModel: AlertViewModel? = null
    @JvmField
    var nfcAdapter: NfcAdapter? = null

    /**
     * Rebuilt in each onStart and handed to enableForegroundDispatch in onResume.
     */
    var nfcPendingIntent: PendingIntent? = null
    var progressDialog: ProgressDialog? = null
    /**
     * Receiver of scan results from handleTagIntent; onCreate sets it to this activity,
     * addListener replaces it and removeListener restores it.
     */
    var tagListener: AttachmentListener? = null
    /**
     * True from the end of onResume until onPause; showDialog only creates a new progress dialog
     * while it is true.
     */
    var resumed: Boolean = false
    /**
     * Set in onCreate and cleared after the first onResume check, so the phone permission prompt
     * runs at most once per activity instance.
     */
    var checkPhonePermissions: Boolean = false
    var restrictionsReceiver: BroadcastReceiver? = null
    @JvmField
    var appComponent: AppComponent? = null

    /**
     * Activity-level component, exposed through getAdapter.
     */
    @JvmField
    var appScope: ActivityComponent? = null

    /**
     * Replaces the content container and records the transaction under tag, so the back callback
     * in onCreate can pop back to the previous fragment.
     */
    open fun addFragmentToBackStack(fragment: Fragment, tag: String?) {
        supportFragmentManager.beginTransaction().replace(R.id.activityContent,
            fragment).addToBackStack(tag).commit()
    }

    /**
     * Puts nothing into outState and skips the superclass call, so neither view nor fragment state
     * is written into the bundle.
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Shows an alert with two fixed string resources and hands the given callback to DialogUtils.
     */
    final override fun showItem(banner: DialogAction?) {
        DialogUtils.showAlertDialog(this, 2131952524,
            2131952065, banner)
    }

    open fun onUnresolvedIntent(intent: Intent) {
        Timber.w("Unresolved intent: %s", intent)
    }

    /**
     * Prefers an RFID read from the intent's data string and falls back to the tag's raw id. A
     * data string of 50 characters whose last 44 are letters, digits or '!' matches: the greedy
     * ".*" takes the first 6 and group 1 is the last 44. If any of those 44 characters is outside
     * the set, for example '/', there is no match.
     */
    open fun handleTagIntent(intent: Intent) {
        val rawTag = intent
            .getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        val dataString = intent.dataString
        var rfid: String? = null

        // Strings shorter than RFID_LENGTH cannot match the anchored pattern, so the regex is
        // skipped for them.
        if (dataString != null && dataString.length >= RFID_LENGTH) {
            val m = Pattern.compile("^.*([a-zA-Z0-9!]{$RFID_LENGTH})$").matcher(
                dataString
            )
            if (m.matches()) {
                rfid = m.group(1)
            }
        }

        // An RFID goes to onAttachmentLoaded and otherwise the hex form of the tag id goes to
        // onAttachmentError; with neither, nothing is reported.
        if (rfid != null) {
            tagListener!!.onAttachmentLoaded(rfid)
        } else if ((rawTag != null)) {
            val tag = Preconditions2.toHexString(rawTag.id)
            tagListener!!.onAttachmentError(tag)
        }
    }

    /**
     * Clears the field after dismissing, so the next showDialog call builds a new dialog instead
     * of updating the dismissed one.
     */
    final override fun hideProgress() {
        if ((progressDialog != null) && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
            progressDialog = null
        }
    }

    /**
     * Unlike addFragment, this adds no back stack entry, so back does not return to the replaced
     * fragment.
     */
    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.activityContent,
            fragment).commit()
    }

    open fun lockPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Removing the fragment and executing pending transactions first lets show() add an instance
     * that may already be attached; the tag is the class's toString, such as "class a.b.Name".
     */
    fun showDialogFragment(fragment: DialogFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.remove(fragment)
        transaction.commit()
        supportFragmentManager.executePendingTransactions()
        fragment.show(supportFragmentManager, fragment.javaClass.toString())
    }

    /**
     * Final so every scan is logged before reaching onRfidScanned, the hook that subclasses
     * override.
     */
    final override fun onAttachmentLoaded(rfid: String) {
        Timber.i("Yubico tag scanned %s ", rfid)
        onRfidScanned(rfid)
    }

    /** Screens that act on a scanned RFID tag (e.g. MainActivity) override this. */
    open fun onRfidScanned(rfid: String) {
    }

    /**
     * Uses the fragment's class string as its back stack name.
     */
    fun addFragment(fragment: Fragment) {
        addFragmentToBackStack(fragment,
            fragment.javaClass.toString())
    }

    /**
     * Copies device-management restrictions into the connection settings. An empty bundle leaves
     * the settings untouched. Otherwise each missing key falls back to the current setting, so one
     * supplied key still rewrites all eight values with the rest unchanged.
     */
    fun applyRestrictions() {
        val rm = getSystemService(RESTRICTIONS_SERVICE) as RestrictionsManager
        val appRestrictions = rm.applicationRestrictions

        if (!appRestrictions.isEmpty) {
            val appSettings = appComponent!!.settings
            val primaryAddress = appRestrictions.getString(
                "PRIMARY_ADDRESS", appSettings.primaryAddress
            )
            val primaryPort = appRestrictions.getInt(
                "PRIMARY_PORT", appSettings.primaryPort
            )
            val primaryTransport = appRestrictions.getString(
                "PRIMARY_TRANSPORT",
                appSettings.primaryTransport.toString()
            )
            val secondaryAddress = appRestrictions.getString(
                "SECONDARY_ADDRESS", appSettings.secondaryAddress
            )
            val secondaryPort = appRestrictions.getInt(
                "SECONDARY_PORT", appSettings.secondaryPort
            )
            val secondaryTransport = appRestrictions.getString(
                "SECONDARY_TRANSPORT",
                appSettings.secondaryTransport.toString()
            )
            val phoneNumber = appRestrictions.getString("PHONE_NUMBER",
                appSettings.phoneNumber)
            val phoneName = appRestrictions.getString("PHONE_NAME",
                appSettings.phoneName)

            // DEFAULT stays in place when a transport string is null or names no enum constant;
            // both cases end in the catch below.
            var primary = Connection.Transport.DEFAULT
            var secondary = Connection.Transport.DEFAULT

            // The value is uppercased before valueOf, so any casing of a constant's name is
            // accepted.
            try {
                primary = Connection.Transport.valueOf(primaryTransport!!.uppercase(Locale.getDefault()))
            } catch (e: Exception) {
                Timber.e("Error in parsing/empty primary transport")
            }
            try {
                secondary = Connection.Transport.valueOf(secondaryTransport!!.uppercase(Locale.getDefault()))
            } catch (e: Exception) {
                Timber.e("Error in parsing/empty secondary transport")
            }

            // All connection values are written in one call, after both transports have been
            // resolved.
            appSettings.setConnectionSettings(
                phoneName,
                phoneNumber, primaryAddress, primaryPort, primary,
                secondaryAddress, secondaryPort, secondary
            )
        }
    }

    /**
     * Only logs; subclasses may override it to act on tags that gave no RFID.
     */
    override fun onAttachmentError(rawTag: String) {
        Timber.i("NFC tag scanned %s ", rawTag)
    }

    /**
     * Lets the activity wake the screen, keep it on and appear over the keyguard;
     * clearKeepScreenOn removes the same four flags.
     */
    fun keepScreenOn() {
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    fun clearKeepScreenOn() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * The superclass is called only when the result carries a "barcode" string extra. Every result
     * is then forwarded to permissionResults by request code as granted (OK) or refused
     * (CANCELED), and other result codes are ignored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("deprecation")
        if (data != null && data.getStringExtra("barcode") != null) {
            super.onActivityResult(requestCode, resultCode, data)
        }

        when (resultCode) {
            RESULT_OK -> permissionResults!!.onResolutionResult(requestCode,
                true)
            RESULT_CANCELED -> permissionResults!!.onResolutionResult(requestCode,
                false)
            else -> {
            }
        }
    }

    /**
     * Order matters: the components must be assigned before the feature check, the view model and
     * the bottom sheet use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back first notifies a BaseDialogFragment shown in the content container, then pops one
        // back stack entry; with an empty stack the activity finishes.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val fragment: Fragment? =
                    supportFragmentManager.findFragmentById(R.id.activityContent)

                if (fragment is BaseDialogFragment<*>) {
                    fragment.onViewReady()
                }

                if (!supportFragmentManager.popBackStackImmediate()) {
                    this@BaseActivity.finish()
                }
            }
        })

        // Each collaborator is pulled from a provider of the app or activity component; this is
        // the only place the injected fields are set.
        appComponent = TESApp.appComponent
        val activityModule = WindowInsetsAdapter()
        activityModule.target = this
        val component = appComponent!!
        val activityComponent = ActivityComponent(component, activityModule)
        appScope = activityComponent
        dataManager = component.dataManagerProvider.get()
        sessionManager = component.connectivityProvider.get()
        navigator = component.scannerProvider.get()
        preferences = component.userProvider.get()
        featureFlags = component.errorReporterProvider.get()
        transactionTags = activityComponent.navigatorProvider.get()
        connectionManager = component.notifier.get()
        component.identityProvider.get()
        permissionResults = activityComponent.locationCheckerProvider.get()
        component.createPermissions()
        component.workflowProvider.get()
        remoteConfig = component.remoteConfigProvider.get()
        alarmBottomSheet = AlertSheetViews(activityComponent.navigatorProvider.get())
        // The view model comes from the component's factory map and is scoped to this activity's
        // ViewModelStore.
        val factory = AppComponent.createViewModelMap(component)
        val fender = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[AlertViewModel::class]
        viewModel = fender

        // Screenshots and screen recording are blocked unless the EnableAppScreenshots feature is
        // present.
        if (!featureFlags!!
                .dm80Features.contains(Dm80Feature.EnableAppScreenshots)
        ) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Orientation is requested before the layout is inflated; subclasses can override
        // lockPortrait.
        lockPortrait()
        setContentView(2131558508)

        // By default scan results come back to this activity's own onAttachmentLoaded and
        // onAttachmentError.
        tagListener = this
        setupToolbar()

        checkPhonePermissions = true
        remoteConfig!!.fetch()
        val view = alarmBottomSheet!!

        // LoginActivity gets no bottom sheet binding or alert observer.
        if (this !is LoginActivity) {
            view.adapter = ItemAdapter(ArrayList(), 2131558439,
                AlertRowBinder(), AlertActionHandler(view, this))
            view.bottomSheet = findViewById(2131361929)
            view.header = findViewById(2131361932)
            view.placeHolder = findViewById(2131361930)
            view.recyclerView = findViewById(2131361931)
            view.touchView = findViewById(2131362812)
            view.bottomSheet.visibility = View.VISIBLE
            view.recyclerView.layoutManager = LinearLayoutManager(this)
            view.recyclerView.adapter = view.adapter
            val behavior = BottomSheetBehavior.from(view.bottomSheet)
            // Tapping the header toggles the sheet between expanded and collapsed.
            view.header.setOnClickListener {
                behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    BottomSheetBehavior.STATE_COLLAPSED
                } else {
                    BottomSheetBehavior.STATE_EXPANDED
                }
            }
            // Touches on touchView are handed to BottomSheetTouchListener together with the
            // sheet's behavior.
            view.touchView.setOnTouchListener(BottomSheetTouchListener(behavior))
            val alertStateObserver = AlertStateObserver(view, this)
            // The observer is bound to this activity's lifecycle, so alert state reaches the sheet
            // only while the activity is started.
            fender.alertRepository.state.observe(this, AlertSheetViews.ObserverWrapper(alertStateObserver))
        }
    }

    /**
     * Only one listener is kept; a later call replaces an earlier one.
     */
    final override fun addListener(listener: AttachmentListener) {
        tagListener = listener
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("%s destroyed", this)
    }

    /**
     * ACTION_TECH_DISCOVERED is checked before isNfcIntent, so tech intents go to
     * onUnresolvedIntent even though isNfcIntent would accept them. NDEF and TAG discovered
     * intents reach handleTagIntent.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.d("Discovered intent: %s", intent)

        when (intent.action) {
            NfcAdapter.ACTION_TECH_DISCOVERED -> onUnresolvedIntent(intent)
            else -> if (isNfcIntent(intent)) {
                handleTagIntent(intent)
            } else {
                onUnresolvedIntent(intent)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button takes the same path as the back callback registered in
            // onCreate.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Stops foreground dispatch while paused; the null-safe call skips devices without an NFC
        // adapter.
        nfcAdapter?.disableForegroundDispatch(this)
    }

    /**
     * Pending post-permission actions are looked up by request code in PermissionHelper. With no
     * action, the permissions are only removed from the requested set so that they can be asked
     * for again. Otherwise the action runs only when no result is denied, for example grants
     * [GRANTED, DENIED] for CALL_PHONE and READ_PHONE_STATE leave READ_PHONE_STATE missing. An
     * empty permissions array leaves missing empty, so the action runs.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val pendingActions = PermissionHelper.pendingActions
        val pending = pendingActions[requestCode]
        if (pending == null) {
            Timber.d("Received permission result for code " + requestCode +
                ", which did not have any post-permission action to perform.")
            PermissionHelper.requestedPermissions.removeAll(permissions.toSet())
        } else {
            val missing = HashSet<String>()
            for (i in permissions.indices) {
                val permission = permissions[i]
                Timber.d("Grant result for " + permission + ": " + grantResults[i])
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission)
                }
            }
            if (missing.isEmpty()) {
                Timber.v("Performing post permission action for code " + requestCode)
                pending.action.run()
            } else {
                Timber.e("Not all permissions granted for request code " + requestCode +
                    ". Asked for " + pending.permissions + ". Missing permissions: " + missing + ".")
                if (pending.showSettings) {
                    PermissionHelper.showSettingsDialog(this)
                }
            }
            // The entry is removed whether or not the action ran, so each request code acts at
            // most once.
            pendingActions.remove(requestCode)
        }
    }

    public override fun onResume() {
        super.onResume()

        // Alarm and presence data is reloaded only when there is a session and the current
        // department has the Alarm module.
        if (sessionManager!!.hasSession()) {
            val model = viewModel!!
            val modelDataManager = model.dataManager
            if (modelDataManager.departmentHasModule(modelDataManager.currentDepartment,
                    Module.Alarm)) {
                // A load still running from an earlier resume is disposed so that it cannot
                // deliver after the new one.
                val current = model.disposable
                if (current != null && !current.isDisposed) {
                    model.disposable!!.dispose()
                }
                val statuses = arrayOf(AlarmStatus.Monitored, AlarmStatus.Assigned)
                // firstOrError takes one snapshot of each Realm query rather than following later
                // changes.
                val alarms = model.alarmInteractor.dataManager.getAlarms(*statuses).asFlowable().firstOrError()
                val presence = model.presenceInteractor.dataManager.getPresenceList().asFlowable().firstOrError()
                // The no-argument constructor selects mode 0, which pairs the two results;
                // onAlarmsUpdated receives that Pair.
                val combiner = AlarmPairFunction()
                val zipped = Single.zip(alarms, presence,
                    BiFunction<RealmResults<Alarm>, RealmResults<Presence>, Any> { t1, t2 -> combiner(t1, t2) })
                model.disposable = zipped.subscribe(Consumer { result -> model.onAlarmsUpdated(result) })
            }
        }

        // The dialog is shown at most once: the extra is removed from the activity's intent, so
        // later resumes do not see it.
        if (intent.hasExtra("intent_restarted")) {
            if (intent.getBooleanExtra("intent_restarted", false)) {
                DialogUtils.showAlertDialog(this, 2131951886, 2131951888, null)
            }
            intent.removeExtra("intent_restarted")
        }

        // With RFIDAlwaysStartsPresence and the Alarm module, a tech-discovered intent moves to
        // AlarmActivity. Otherwise it moves to LssActivity when the department has LSS. With Alarm
        // but neither that feature nor LSS, the activity stays. The this-is checks stop the target
        // screen from redirecting to itself when it sees the copied action.
        if (sessionManager!!.hasSession() && this !is LoginActivity) {
            val hasLSS = dataManager!!.departmentHasModule(
                dataManager!!.currentDepartment,
                Module.LSS)
            val hasAlarm = dataManager!!.departmentHasModule(dataManager!!.currentDepartment,
                Module.Alarm)
            val alarmStartsPresence = featureFlags!!.dm80Features.contains(Dm80Feature.RFIDAlwaysStartsPresence)

            if (hasLSS || hasAlarm) {
                if (intent.action != null && intent.action == NfcAdapter.ACTION_TECH_DISCOVERED) {
                    if (hasAlarm && alarmStartsPresence) {
                        if (this !is AlarmActivity) {
                            startAndFinish(Intent(this, AlarmActivity::class.java))
                        }
                    } else if (this !is LssActivity && hasLSS) {
                        startAndFinish(Intent(this, LssActivity::class.java))
                    }
                }
            }
        }

        // requiredPermissions also covers POST_NOTIFICATIONS on API 33 and later, so a missing
        // notification permission also triggers the phone request.
        if (checkPhonePermissions) {
            if (!requiredPermissions.all { PermissionHelper.hasPermission(this, it) }) {
                // On API 33 and later, a NotificationPermissionRequest that holds the stack is
                // popped and chained as the callback. On older versions the stack is empty, the
                // pop throws and callback stays null.
                val stack = Stack<PermissionCallback>()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    stack.add(NotificationPermissionRequest(this, stack))
                }
                var callback: PermissionCallback? = null
                try {
                    try {
                        callback = stack.pop()
                    } catch (e: EmptyStackException) {
                        // No further permission step to chain.
                    }
                    PermissionHelper.requestPermissions(this, 2131952460, callback,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
                } catch (e: AlreadyRequestingPermissionException) {
                    Timber.w("Already requesting phone permissions")
                }
            }
            // Cleared whatever the outcome, including when a request was already running.
            checkPhonePermissions = false
        }
        resumed = true

        // Null filters and tech lists route every tag to this activity while it is resumed,
        // through nfcPendingIntent and onNewIntent.
        nfcAdapter?.enableForegroundDispatch(this, nfcPendingIntent, null, null)

        val backend = appComponent!!.settings

        // The server hash is sent to remote config only when it is not empty.
        if (backend != null && backend.hashedServer.isNotEmpty()) {
            remoteConfig!!.setServerHash(backend.hashedServer)
        }
    }

    public override fun onStart() {
        super.onStart()

        // Null on devices without NFC; the dispatch calls in onResume and onPause then do nothing.
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)

        // The intent targets this activity's own class with SINGLE_TOP, so a scanned tag reaches
        // onNewIntent of the running instance; it is mutable because the system adds the tag
        // extras.
        nfcPendingIntent = PendingIntent.getActivity(
            this, 0,
            Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
            PendingIntent.FLAG_MUTABLE
        )

        // Restrictions are applied once at start, and the receiver reapplies them on each change
        // while the activity is started.
        applyRestrictions()

        restrictionsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                applyRestrictions()
            }
        }

        // From API 33 the receiver is registered as not exported; older versions use the overload
        // without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                restrictionsReceiver,
                IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                restrictionsReceiver,
                IntentFilter(Intent.ACTION_APPLICATION_RESTRICTIONS_CHANGED)
            )
        }
    }

    public override fun onStop() {
        super.onStop()

        // Nulling the field after unregistering keeps a second onStop from unregistering the same
        // receiver again.
        if (restrictionsReceiver != null) {
            unregisterReceiver(restrictionsReceiver)
            restrictionsReceiver = null
        }
    }

    /**
     * Removes only the lock-screen flags; keep-screen-on and turn-screen-on set by keepScreenOn
     * remain.
     */
    fun clearSecureFlags() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.clearFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
    }

    /**
     * Shows the action bar with its title and without the up arrow; subclasses may override it.
     */
    open fun setupToolbar() {
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true)
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(false)
        }
    }

    fun navigateTo(menuItemId: Int) {
        navigator!!.navigateTo(menuItemId)
    }

    /**
     * The new activity gets this intent's action and NFC tag extra, so it can handle the same
     * scan. CLEAR_TASK with NEW_TASK makes it the only activity in a fresh task, and this one
     * finishes.
     */
    fun startAndFinish(callingIntent: Intent) {
        callingIntent.action = intent.action
        callingIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        )
        val rawTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        if (rawTag != null) {
            callingIntent.putExtra(NfcAdapter.EXTRA_TAG, rawTag)
        }
        startActivity(callingIntent)
        finish()
    }

    final override fun hideSoftInput() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // currentFocus may be null, and then a null window token is passed.
        inputManager.hideSoftInputFromWindow(currentFocus?.windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS)
    }

    final override fun getAdapter(): ActivityComponent? {
        return appScope
    }

    /**
     * The message gets ".." appended. If the activity is resumed and no dialog is showing, a new
     * non-cancelable-by-default progress dialog is created with keep-screen-on. If not resumed and
     * there is no dialog, the call returns without attaching the listener. Otherwise the existing
     * dialog's text and cancelable flag are updated.
     */
    final override fun showDialog(message: Int, cancelable: Boolean, listener: DialogInterface.OnCancelListener?) {
        val string = getString(message) + ".."

        if (resumed && (progressDialog == null || !progressDialog!!.isShowing)) {
            progressDialog = ProgressDialog.show(this, "", string, false, cancelable)
            progressDialog!!.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (progressDialog == null) {
            return
        } else {
            progressDialog!!.setMessage(string)
            progressDialog!!.setCancelable(cancelable)
        }

        if (listener != null) {
            progressDialog!!.setOnCancelListener(listener)
        }
    }

    /**
     * Shows the message as a progress dialog that cannot be cancelled, with no cancel listener.
     */
    final override fun showErrorCode(message: Int) {
        showDialog(message, false, null)
    }

    /**
     * Runs tag handling again on the intent that started the activity.
     */
    final override fun showEmpty() {
        handleTagIntent(intent)
    }

    final override fun showMessage(title: Int, message: Int) {
        DialogUtils.showAlertDialog(this, title, message, null)
    }

    /**
     * Restores the activity as listener only when listener is the one currently set, so removing a
     * stale listener leaves a newer one in place.
     */
    final override fun removeListener(listener: AttachmentListener) {
        if (tagListener === listener) {
            tagListener = this
        }
    }

    companion object {
        /**
         * Built once when the class loads and checked in full by onResume.
         */
        @JvmField
        val requiredPermissions: ArrayList<String>
        /**
         * Used both for the length check and as the quantifier in handleTagIntent's pattern.
         */
        private const val RFID_LENGTH = 44

        init {
            requiredPermissions = ArrayList(
                listOf(
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_PHONE_STATE
                )
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requiredPermissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
        }

        /**
         * Returns true only for the NDEF, TAG and TECH discovered actions, and false for a null
         * intent or a null action.
         */
        @JvmStatic
        fun isNfcIntent(intent: Intent?): Boolean {
            if (intent != null && intent.action != null) {
                when (intent.action) {
                    NfcAdapter.ACTION_NDEF_DISCOVERED, NfcAdapter.ACTION_TAG_DISCOVERED, NfcAdapter.ACTION_TECH_DISCOVERED -> return true
                    else
                        -> return false
                }
            } else {
                return false
            }
        }
    }
}
