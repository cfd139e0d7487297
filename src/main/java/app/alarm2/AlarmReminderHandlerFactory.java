package app.alarm2;

import android.content.Context;

import javax.inject.Provider;

import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.permission.VisitNavigator;
import app.visits.ColleaguePresenter;
import app.visits.VisitApprover;
import app.visits.VisitDependencies;
import app.navigation.AlarmInteractor;
import app.wiring.AppPreferences;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;
import presentation.ScheduleUpdatesPresenter;
import se.dravavia.tesapp.data.DataManager;

/**
 * Kind 0 builds the alarm list listener from the app's providers; kind 1 the colleague schedule
 * presenter from a screen's providers. Every get() builds a new object.
 */
public final class AlarmReminderHandlerFactory implements Provider {
    public final int kind;
    public final Provider[] providers;

    /**
     * Kind 0: data manager, realm task runner, reminder manager, alarm controller, app,
     * permissions, activity callbacks, preferences, notifications, device info, session.
     */
    public AlarmReminderHandlerFactory(Provider dataManager, Provider taskRunner, Provider reminderManager,
                                       Provider alarmController, Provider app, Provider permissions,
                                       Provider callbacks, Provider preferences, Provider notifications,
                                       Provider deviceInfo, Provider session) {
        this.kind = 0;
        this.providers = new Provider[]{dataManager, taskRunner, reminderManager, alarmController, app, permissions,
                callbacks, preferences, notifications, deviceInfo, session};
    }

    /**
     * Kind 1 takes the arguments of ColleaguePresenter, in its order.
     */
    public AlarmReminderHandlerFactory(Provider dependencies, Provider visitNavigator, Provider navigator,
                                       Provider permissions, Provider repositoryHolder, Provider visitApprover,
                                       Provider features, Provider scheduleUpdates, Provider scheduleFetcher,
                                       Provider preferences, Provider dataManager, int kind) {
        this.kind = kind;
        this.providers = new Provider[]{dependencies, visitNavigator, navigator, permissions, repositoryHolder,
                visitApprover, features, scheduleUpdates, scheduleFetcher, preferences, dataManager};
    }

    @Override
    public final Object get() {
        Provider[] p = providers;
        switch (kind) {
            case 0:
                return new AlarmPingListener((DataManager) p[0].get(), (Context) p[4].get(),
                        (AlarmController) p[3].get(), (ReminderManager) p[2].get(), (PermissionChecker) p[5].get());
            default:
                return new ColleaguePresenter((VisitDependencies) p[0].get(), (VisitNavigator) p[1].get(),
                        (AlarmInteractor) p[2].get(), (PermissionChecker) p[3].get(), (RepositoryHolder) p[4].get(),
                        (VisitApprover) p[5].get(), (FeatureSettings) p[6].get(), (ScheduleUpdatesPresenter) p[7].get(),
                        (ScheduleUpdatesFetcher) p[8].get(), (AppPreferences) p[9].get(), (DataManager) p[10].get());
        }
    }
}
