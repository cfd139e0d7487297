package app.alarm3;

import android.content.Context;

import javax.inject.Provider;

import app.alarm2.AlarmPingListener;
import app.beacon.BeaconBatteryTrigger;
import app.diagnostics.ReminderManager;
import app.navigation.AlarmInteractor;
import app.sync.RemoteDataSyncer;
import app.ui2.MainThreadHandler;
import app.wiring.AppPreferences;
import app.wiring.SessionManager;
import app.workflow.AlarmHandler;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.PresenceService;
import app.workflow.ServiceGrouper;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new alarm screen presenter on each get(). The telephony provider is taken for the
 * screen's call handling but the presenter reads the phone state itself.
 */
public final class AlarmPresenterFactory implements Provider {
    public final Provider[] providers;

    public AlarmPresenterFactory(Provider navigator, Provider permissions, Provider telephony, Provider alarmHandler,
                                 Provider mainHandler, Provider serviceGrouper, Provider dataManager,
                                 Provider features, Provider batteryTrigger, Provider presenceService,
                                 Provider sessionManager, Provider preferences, Provider syncer,
                                 Provider alarmListener, Provider reminderManager, Provider context) {
        this.providers = new Provider[]{navigator, permissions, telephony, alarmHandler, mainHandler, serviceGrouper,
                dataManager, features, batteryTrigger, presenceService, sessionManager, preferences, syncer,
                alarmListener, reminderManager, context};
    }

    @Override
    public final Object get() {
        Provider[] p = providers;
        return new AlarmPresenter((AlarmInteractor) p[0].get(), (PermissionChecker) p[1].get(),
                (AlarmHandler) p[3].get(), (MainThreadHandler) p[4].get(), (ServiceGrouper) p[5].get(),
                (DataManager) p[6].get(), (FeatureSettings) p[7].get(), (BeaconBatteryTrigger) p[8].get(),
                (PresenceService) p[9].get(), (SessionManager) p[10].get(), (AppPreferences) p[11].get(),
                (RemoteDataSyncer) p[12].get(), (AlarmPingListener) p[13].get(), (ReminderManager) p[14].get(),
                (Context) p[15].get());
    }
}
