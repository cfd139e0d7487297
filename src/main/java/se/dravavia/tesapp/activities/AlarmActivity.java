/*
 * Hosts the alarm screen. On creation it injects its dependencies and leaves if the user lacks the
 * alarm module; otherwise it shows a single alarm (map or detail fragment, chosen from intent
 * extras) or an alarm list whose class depends on a remote-config flag. While active it keeps the
 * display on, and a screen-off broadcast or the delay set by startTimeout releases that again.
 * Later intents reset the back stack to the list unless an alarm detail or map is showing.
 * updateDrawerLock opens the navigation drawer only over the list.
 */
package se.dravavia.tesapp.activities;

import androidx.core.content.ContextCompat;
import androidx.appcompat.app.ActionBar;
import alarm.ui.AlarmListFragment;
import alarm.ui.PresenceHandler;

import alarmdetail.AlarmFragment;
import app.alarm3.MapPresenter;

import alarmlist.NewAlarmListFragment;

import app.emergency.AlarmController;
import app.power.WakeLockManager;
import app.sync.AlarmConnectionWatcher;
import app.workflow.FeatureSettings;
import app.workflow.LocationSettingsChecker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import alerts.ui.AlertSheetViews;
import alerts.ui.BaseActivity;
import alerts.ui.AlertsActivity;
import alerts.ui.MainActivity2;

import io.reactivex.Observable;

import app.di.AppComponent;
import app.di.ActivityComponent;

import app.drawer.DrawerHost;

import ui.BaseStatefulFragment;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;

import timber.log.Timber;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.alarm2.AlarmPingListener;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;

public class AlarmActivity extends AlertsActivity {

    /**
     * Pending timeout that clears keep-screen-on; startTimeout replaces and disposes it, and it is
     * also disposed on screen off and in onDestroy.
     */
    public Disposable alarmSubscription;

    /**
     * Fragment chosen for the activity content area, set in onCreate and handleNewIntent before
     * replaceFragment is called with it.
     */
    public BaseStatefulFragment contentFragment;
    /**
     * Last fragment passed to updateDrawerLock; setupToolbar reads it to decide whether the map
     * toolbar style applies.
     */
    public BaseStatefulFragment currentContent;

    public PresenceHandler alarmPresenter;
    /**
     * Set only after registerReceiver, so onDestroy unregisters only when registration happened;
     * finishing early for a missing alarm module leaves it false.
     */
    public boolean receiverRegistered = false;
    public RemoteConfig remoteConfig;
    // Injected with the rest; nothing on this screen reads them yet.
    public AlarmConnectionWatcher encryption;
    public FeatureSettings errorReporter;
    public WakeLockManager patient;
    public LocationSettingsChecker permissions;

    /**
     * The filter holds only ACTION_SCREEN_OFF; when it arrives, any pending timeout is cancelled
     * and keep-screen-on is cleared at once.
     */
    public final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_OFF:
                    Timber.i("Screen is off for AlarmActivity");
                    if(alarmSubscription!=null) {
                        alarmSubscription.dispose();
                    }
                    clearKeepScreenOn();
                    break;
            }
        }
    };

    @Override
    public final boolean shouldShowSessionLock() {
        return false;
    }

    @Override
    public String toString() {
        return "Alarm Activity";
    }

    @Override
    public void onSessionResumed() {
        super.onSessionResumed();
        keepScreenOn();
    }

    @Override
    public final void handleNewIntent(Intent intent) {
        // Deliberately keep screen on
        keepScreenOn();

        // Chat-message notification intents go to the shared notification handler and leave the
        // content fragment untouched.
        if (intent.getBooleanExtra("NOTIFICATION_NEW_CHAT_MESSAGE", false)) {
            handleNotificationIntent(intent);
        } else {
            final boolean fromNotification = intent.getBooleanExtra("alarm_badge_clicked", false);

            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment currentContent = fragmentManager.findFragmentById(R.id.activityContent);
            // The flag is read on each intent, so a change at runtime changes which list class is
            // created here.
            boolean newAlarmListEnabled = remoteConfig.getFlag(RemoteConfig.Flag.RC_NEW_ALARM_LIST).get();

            if(newAlarmListEnabled) {
                NewAlarmListFragment newAlarmListFragment = new NewAlarmListFragment();
                newAlarmListFragment.alarmActivity = this;

                // Opened from the alarm badge: the whole back stack is cleared and a fresh list is
                // shown, even over a detail or map. When the content area is still empty, nothing
                // is replaced.
                if (fromNotification) {
                    if (currentContent != null) {
                        // popBackStackImmediate returns true while it popped an entry, so the
                        // empty loop pops until the stack is empty.
                        while (fragmentManager.popBackStackImmediate()) {
                        }
                        contentFragment = newAlarmListFragment;
                        replaceFragment(newAlarmListFragment);
                    }
                } else {
                    // Otherwise the current screen is kept if it is already the list, an alarm
                    // detail or a map. Example: some other fragment showing leads to the stack
                    // being cleared and a list shown; an AlarmFragment showing leaves everything
                    // as is.
                    if (!(currentContent instanceof NewAlarmListFragment)) {
                        if (!(currentContent instanceof AlarmFragment)
                                && !(currentContent instanceof MapPresenter)
                        ) {

                            while (fragmentManager.popBackStackImmediate()) {
                            }
                            contentFragment = newAlarmListFragment;
                            replaceFragment(newAlarmListFragment);
                        }
                    }
                }
            } else {
                // Same rules as the branch above, applied to the legacy list class.
                AlarmListFragment alarmListFragment = new AlarmListFragment();
                alarmListFragment.alarmActivity = this;

                if (fromNotification) {
                    if (currentContent != null) {
                        while (fragmentManager.popBackStackImmediate()) {
                        }
                        contentFragment = alarmListFragment;
                        replaceFragment(alarmListFragment);
                    }
                } else {
                    if (!(currentContent instanceof AlarmListFragment)) {
                        if (!(currentContent instanceof AlarmFragment)
                                && !(currentContent instanceof MapPresenter)
                        ) {

                            while (fragmentManager.popBackStackImmediate()) {
                            }
                            contentFragment = alarmListFragment;
                            replaceFragment(alarmListFragment);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void setupToolbar() {
        // The map screen gets a primary-colour action bar with an up arrow, and the drawer
        // switches to back navigation; any other content uses the base toolbar.
        if (currentContent instanceof MapPresenter) {
            ActionBar supportActionBar = getSupportActionBar();

            if(supportActionBar != null) {
                supportActionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_primary)));
                supportActionBar.setDisplayHomeAsUpEnabled(true);
            }

            drawerController.enableBackNavigation();
            hide_bars();
        } else {
            super.setupToolbar();
        }
    }

    /**
     * Re-arming first cancels the previous timeout, so only the latest delay is active. Example:
     * startTimeout(30) followed by startTimeout(10) clears keep-screen-on 10 seconds after the
     * second call.
     */
    public final void startTimeout(int seconds) {
        if (alarmSubscription != null) {
            alarmSubscription.dispose();
        }

        // Emit once after the given delay
        Observable<Boolean> source = Observable.just(Boolean.TRUE);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = AndroidSchedulers.mainThread();
        // The delay runs on the main-thread scheduler, so clearKeepScreenOn is called on the UI
        // thread.
        Observable<Boolean> delayed = source.delay(seconds, unit, scheduler);
        Disposable observer = delayed.subscribe(value -> clearKeepScreenOn());
        alarmSubscription = observer;
    }

    /**
     * The drawer is enabled only when the user has the alarm module and the given fragment is the
     * list class that matches the flag. Any other content, including detail and map, locks it. The
     * result is written to this activity's drawerDisabled and to the drawer host, which also
     * switches the toggle indicator.
     */
    public final void updateDrawerLock(BaseStatefulFragment fragment) {
        this.currentContent = fragment;
        if (remoteConfig.getFlag(RemoteConfig.Flag.RC_NEW_ALARM_LIST).get()) {
            drawerDisabled = !preferences.hasModule(Module.Alarm) || !(currentContent instanceof NewAlarmListFragment);
            DrawerHost drawer = drawerController;
            drawer.drawerDisabled = drawerDisabled;
            drawer.drawerToggle.setDrawerIndicatorEnabled(!drawerDisabled);
            if (drawer.drawerDisabled) {
                drawer.drawerLayout.setDrawerLockMode(1);
            } else {
                drawer.drawerLayout.setDrawerLockMode(0);
            }
        } else {
            drawerDisabled = !preferences.hasModule(Module.Alarm) || !(currentContent instanceof AlarmListFragment);
            DrawerHost drawer = drawerController;
            drawer.drawerDisabled = drawerDisabled;
            drawer.drawerToggle.setDrawerIndicatorEnabled(!drawerDisabled);
            if (drawer.drawerDisabled) {
                drawer.drawerLayout.setDrawerLockMode(1);
            } else {
                drawer.drawerLayout.setDrawerLockMode(0);
            }
        }
    }

    @Override
    public final void onAttachmentError(String rfidOrEan) {
        // A scanned RFID or EAN starts presence here only when both presence features are enabled;
        // otherwise the base handling runs.
        if (featureFlags.dm80Features.contains(Dm80Feature.RFIDAlwaysStartsPresence) && featureFlags.dm80Features.contains(Dm80Feature.Presence)) {
            // The refresher is set before the tag is handed over, so the presenter can trigger a
            // drawer-lock update for whatever fragment is in the content area at that time.
            alarmPresenter.refresher = () -> updateDrawerLock((BaseStatefulFragment) getSupportFragmentManager().findFragmentById(R.id.activityContent));
            alarmPresenter.handleRfidTag(rfidOrEan);
        } else {
            super.onAttachmentError(rfidOrEan);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlarmController alarmController;
        AlarmPingListener rfidUnlocker;
        // Inherited fields are filled from the component's providers before any of them is used
        // below; preferences must be set before the module check.
        ActivityComponent appScope = this.appScope;
        AppComponent appComponent = appScope.componentImpl;
        {
            dataManager = appComponent.dataManagerProvider.get();
            sessionManager = appComponent.connectivityProvider.get();
            navigator = appComponent.scannerProvider.get();
            preferences = appComponent.userProvider.get();
            featureFlags = appComponent.errorReporterProvider.get();
            transactionTags = appScope.navigatorProvider.get();
            connectionManager = appComponent.notifier.get();
            alarmController = appComponent.identityProvider.get();
            permissionResults = appScope.locationCheckerProvider.get();
            appComponent.createPermissions();
            rfidUnlocker = appComponent.workflowProvider.get();
            remoteConfig = appComponent.remoteConfigProvider.get();
            alarmBottomSheet = new AlertSheetViews(appScope.navigatorProvider.get());

        }
        AppComponent.createViewModelMap(appComponent);
        {
            encryption = appComponent.encryptionProvider.get();
            errorReporter = appComponent.errorReporterProvider.get();
            patient = appComponent.patientProvider.get();
            permissions = appScope.locationCheckerProvider.get();
            alarmPresenter = appScope.presenterProvider.get();
            remoteConfig = appComponent.remoteConfigProvider.get();
        }

        // Without the alarm module the activity finishes before registering the receiver or adding
        // any fragment.
        if (!preferences.hasModule(Module.Alarm)) {
            finish();
            return;
        }

        // Hardware volume keys adjust the alarm stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_ALARM);

        final String[] extra = getIntent().getStringArrayExtra("alarm_ids");

        // Exactly one non-empty alarm id opens that alarm directly; no id, several ids or an empty
        // id fall back to the list.
        if (extra != null && extra.length == 1 && !TextUtils.isEmpty(extra[0])) {
            final boolean isNavigilAlarm = getIntent().getBooleanExtra("is_navigil_alarm", false);
            final boolean finishActivity = getIntent().getBooleanExtra("finish_activity", false);

            // The navigil flag selects the map fragment; both variants receive the same alarm_id
            // and end_activity arguments.
            if (isNavigilAlarm) {
                String alarmId = extra[0];
                MapPresenter mapPresenter = new MapPresenter();
                Bundle args = new Bundle();
                args.putString("alarm_id", alarmId);
                args.putBoolean("end_activity", finishActivity);
                mapPresenter.setArguments(args);

                contentFragment = mapPresenter;
            } else {
                String alarmId = extra[0];

                AlarmFragment alarmFragment = new AlarmFragment();

                Bundle args = new Bundle();
                args.putString("alarm_id", alarmId);
                args.putBoolean("end_activity", finishActivity);
                alarmFragment.setArguments(args);

                contentFragment = alarmFragment;
            }
        } else {
            // Handle showing either legacy alarm list fragment or new alarm list fragment
            boolean newAlarmListEnabled = remoteConfig.getFlag(RemoteConfig.Flag.RC_NEW_ALARM_LIST).get();
            if(newAlarmListEnabled) {
                NewAlarmListFragment newAlarmListFragment = new NewAlarmListFragment();
                newAlarmListFragment.alarmActivity = this;
                contentFragment = newAlarmListFragment;
            } else {
                AlarmListFragment alarmListFragment = new AlarmListFragment();
                alarmListFragment.alarmActivity = this;
                contentFragment = alarmListFragment;
            }
        }

        // Handle screen off
        IntentFilter screenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

        // On API 33 and later the receiver is registered as not exported; system broadcasts such
        // as screen off still reach it.
        if (Build.VERSION.SDK_INT >= 33){
            registerReceiver(screenOffReceiver, screenFilter,Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(screenOffReceiver, screenFilter);
        }
        receiverRegistered = true;

        // The drawer lock is computed from the fragment just added, and this also sets
        // currentContent for setupToolbar.
        replaceFragment(contentFragment);
        updateDrawerLock(contentFragment);

        Intent intent = getIntent();
        // An NFC launch intent is processed only after the content fragment is in place.
        if (intent != null && intent.getAction() != null && BaseActivity.isNfcIntent(intent)) {
            handleTagIntent(intent);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if(receiverRegistered) {
            unregisterReceiver(screenOffReceiver);
        }
        if (alarmSubscription != null) {
            alarmSubscription.dispose();
        }
    }

}
