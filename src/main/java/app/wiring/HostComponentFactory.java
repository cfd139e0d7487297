/*
 * Dagger factory that assembles a SessionManager. Its constructor only stores 26 dependency
 * sources, so nothing is resolved until get(). get() then asks each source once, casts the untyped
 * results and passes 25 of them to the SessionManager constructor. Every get() call therefore
 * builds a new SessionManager. Whether two session managers share a dependency depends only on
 * whether that source returns a cached instance or a new one.
 */
package app.wiring;

import app.alarm2.AlarmPingListener;
import app.analytics.Analytics;
import app.beacon.BeaconBatteryTrigger;
import app.beacon.BeaconComponentFactory;
import app.diagnostics.ReminderManager;
import app.emergency.ActivityHolder;
import app.emergency.AlarmController;
import app.emergency.EmergencyDialogController;
import app.emergency.NotificationHelper;
import app.power.WakeLockManager;
import app.sync.ActionSender;
import app.sync.AlarmConnectionWatcher;
import app.sync.DeviceInfo;
import app.sync.RemoteDataSyncer;
import app.workflow.FeatureSettings;
import app.workflow.FirmwareController;
import app.workflow.PermissionChecker;
import presentation.ScheduleUpdatesPresenter;
import ui.selection.PresenterProvider;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.managers.reminder.VisitReminder;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * Factory is used raw here, so get() returns Object and callers must cast the result to
 * SessionManager.
 */
public final class HostComponentFactory implements Factory {
  public final Provider<WakeLockManager> wakeLockManagerProvider;
  public final Provider<AppPreferences> appPreferencesProvider;
  public final Provider<DataManager> dataManagerProvider;
  public final Provider<NotificationHelper> notificationHelperProvider;
  public final Provider<FirmwareController> firmwareControllerProvider;
  public final Provider<PermissionChecker> permissionCheckerProvider;
  public final Provider<ApplicationSettings> applicationSettingsProvider;
  public final Provider<FeatureSettings> featureSettingsProvider;
  public final Provider<AlarmController> alarmControllerProvider;
  public final Provider<Context> contextProvider;
  public final Provider<AlarmManager> alarmManagerProvider;
  /**
   * Supplies an ActivityHolder, which get() passes to the session manager as its emergency state.
   */
  public final Provider<ActivityHolder> emergencyStateProvider;
  public final Provider<DeviceInfo> deviceInfoProvider;
  /**
   * The server handler, beacon, action sender and reminder providers are untyped, and get()
   * casts their results.
   */
  public final Provider serverHandlerProvider;
  public final Provider<RealmFactory> realmFactoryProvider;
  public final Provider<AlarmConnectionWatcher> alarmConnectionWatcherProvider;
  public final BeaconComponentFactory beaconComponentFactory;
  public final Provider<RemoteDataSyncer> remoteDataSyncerProvider;
  public final Provider actionSenderProvider;
  /**
   * Filled from the constructor's reminderManagerProvider parameter. get() casts its result to
   * ReminderManager, not to a presenter type, so this source must yield a ReminderManager.
   */
  public final PresenterProvider presenterProvider;
  /**
   * Supplies the AlarmPingListener that get() passes on under the name alarmService.
   */
  public final Provider<AlarmPingListener> alarm2Provider;
  public final Provider<VisitReminder> visitReminderProvider;
  public final Provider<ScheduleUpdatesPresenter> scheduleUpdatesPresenterProvider;
  public final Provider<EmergencyDialogController> emergencyDialogControllerProvider;
  public final Provider<RemoteConfig> remoteConfigProvider;
  /**
   * Supplies an Analytics instance, which is passed last to the SessionManager constructor under
   * the name sessionConfig.
   */
  public final Provider<Analytics> sessionConfigProvider;

  /**
   * Most parameters are raw Provider, so the compiler cannot catch two providers passed in swapped
   * positions. A mismatch surfaces only as a ClassCastException when get() assigns the result to a
   * typed local. Keep this order in step with every caller.
   */
  public HostComponentFactory(final Provider wakeLockManagerProvider, final Provider appPreferencesProvider, final Provider dataManagerProvider, final Provider notificationHelperProvider, final Provider firmwareControllerProvider, final Provider permissionCheckerProvider, final Provider applicationSettingsProvider, final Provider featureSettingsProvider, final Provider alarmControllerProvider, final Provider contextProvider, final Provider alarmManagerProvider, final Provider emergencyStateProvider, final Provider deviceInfoProvider, final Provider serverHandlerProvider, final Provider realmFactoryProvider, final Provider alarmConnectionWatcherProvider, final BeaconComponentFactory beaconComponentFactory, final Provider remoteDataSyncerProvider, final Provider actionSenderProvider, final PresenterProvider reminderManagerProvider, final Provider alarm2Provider, final Provider visitReminderProvider, final Provider scheduleUpdatesPresenterProvider, final Provider emergencyDialogControllerProvider, final Provider remoteConfigProvider, final Provider sessionConfigProvider) {
    // The body only assigns fields and calls no provider, so building this factory never resolves
    // a dependency. Each parameter is stored under its own name, except reminderManagerProvider,
    // which goes into presenterProvider.
    this.wakeLockManagerProvider = wakeLockManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.notificationHelperProvider = notificationHelperProvider;
    this.firmwareControllerProvider = firmwareControllerProvider;
    this.permissionCheckerProvider = permissionCheckerProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.featureSettingsProvider = featureSettingsProvider;
    this.alarmControllerProvider = alarmControllerProvider;
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
    this.emergencyStateProvider = emergencyStateProvider;
    this.deviceInfoProvider = deviceInfoProvider;
    this.serverHandlerProvider = serverHandlerProvider;
    this.realmFactoryProvider = realmFactoryProvider;
    this.alarmConnectionWatcherProvider = alarmConnectionWatcherProvider;
    this.beaconComponentFactory = beaconComponentFactory;
    this.remoteDataSyncerProvider = remoteDataSyncerProvider;
    this.actionSenderProvider = actionSenderProvider;
    this.presenterProvider = reminderManagerProvider;
    this.alarm2Provider = alarm2Provider;
    this.visitReminderProvider = visitReminderProvider;
    this.scheduleUpdatesPresenterProvider = scheduleUpdatesPresenterProvider;
    this.emergencyDialogControllerProvider = emergencyDialogControllerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.sessionConfigProvider = sessionConfigProvider;
  }

  /**
   * Nothing is cached in this factory. Each call repeats every lookup and constructs a new
   * SessionManager.
   */
  @Override
  public Object get() {
    // The sources are called in field order, each exactly once per call. A source that creates a
    // new object on each call gives every session manager its own instance.
    final WakeLockManager wakeLockManager = this.wakeLockManagerProvider.get();
    final AppPreferences appPreferences = this.appPreferencesProvider.get();
    final DataManager dataManager = this.dataManagerProvider.get();
    final NotificationHelper notificationHelper = this.notificationHelperProvider.get();
    final FirmwareController firmwareController = this.firmwareControllerProvider.get();
    final PermissionChecker permissionChecker = this.permissionCheckerProvider.get();
    final ApplicationSettings applicationSettings = this.applicationSettingsProvider.get();
    final FeatureSettings featureSettings = this.featureSettingsProvider.get();
    final AlarmController alarmController = this.alarmControllerProvider.get();
    final Context context = this.contextProvider.get();
    // the alarm manager is requested but not handed to the session manager
    this.alarmManagerProvider.get();
    final ActivityHolder emergencyState = this.emergencyStateProvider.get();
    final DeviceInfo deviceInfo = this.deviceInfoProvider.get();
    // A wrong object fails here with ClassCastException before any SessionManager exists. The
    // lookups made above are not undone.
    final ServerHandler serverHandler = (ServerHandler) this.serverHandlerProvider.get();
    final RealmFactory realmFactory = this.realmFactoryProvider.get();
    final AlarmConnectionWatcher alarmConnectionWatcher = this.alarmConnectionWatcherProvider.get();
    final BeaconBatteryTrigger beaconBatteryTrigger = (BeaconBatteryTrigger) this.beaconComponentFactory.get();
    final RemoteDataSyncer remoteDataSyncer = this.remoteDataSyncerProvider.get();
    final ActionSender actionSender = (ActionSender) this.actionSenderProvider.get();
    // The presenterProvider result becomes the session manager's ReminderManager.
    final ReminderManager reminderManager = (ReminderManager) this.presenterProvider.get();
    final AlarmPingListener alarmService = this.alarm2Provider.get();
    final VisitReminder visitReminder = this.visitReminderProvider.get();
    final ScheduleUpdatesPresenter scheduleUpdatesPresenter = this.scheduleUpdatesPresenterProvider.get();
    final EmergencyDialogController emergencyDialogController = this.emergencyDialogControllerProvider.get();
    final RemoteConfig remoteConfig = this.remoteConfigProvider.get();
    final Analytics sessionConfig = this.sessionConfigProvider.get();
    // The arguments follow field order without the alarm manager, giving 25 values from
    // wakeLockManager through sessionConfig. Changing SessionManager's parameter order means
    // reordering this list to match.
    return new SessionManager(wakeLockManager,
      appPreferences,
      dataManager,
      notificationHelper,
      firmwareController,
      permissionChecker,
      applicationSettings,
      featureSettings,
      alarmController,
      context,
      emergencyState,
      deviceInfo,
      serverHandler,
      realmFactory,
      alarmConnectionWatcher,
      beaconBatteryTrigger,
      remoteDataSyncer,
      actionSender,
      reminderManager,
      alarmService,
      visitReminder,
      scheduleUpdatesPresenter,
      emergencyDialogController,
      remoteConfig,
      sessionConfig);
  }
}
