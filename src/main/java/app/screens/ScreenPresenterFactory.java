package app.screens;

import javax.inject.Provider;

import app.beacon.BeaconBatteryTrigger;
import app.login.LoginPresenterImpl;
import app.navigation.AlarmInteractor;
import app.permission.VisitNavigator;
import app.ui2.MainThreadHandler;
import app.visits.PlanningFragment;
import app.visits.VisitDependencies;
import app.wiring.AppPreferences;
import app.wiring.SessionManager;
import app.workflow.FeatureSettings;
import app.workflow.PermissionChecker;
import app.workflow.RepositoryHolder;
import app.workflow.ScheduleUpdatesFetcher;
import presentation.ScheduleUpdatesPresenter;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import app.visits.VisitApprover;

/**
 * Builds a new screen presenter on each get(); kind says which, and what the eleven providers
 * hold: 1 the login presenter, 2 the planning timeline's presenter.
 */
public final class ScreenPresenterFactory implements Provider {
    public final Provider p0;
    public final Provider p1;
    public final Provider p2;
    public final Provider p3;
    public final Provider p4;
    public final Provider p5;
    public final Provider p6;
    public final Provider p7;
    public final Provider p8;
    public final Provider p9;
    public final Provider p10;
    public final int kind;

    public ScreenPresenterFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4, Provider p5,
                                  Provider p6, Provider p7, Provider p8, Provider p9, Provider p10, int kind) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.p6 = p6;
        this.p7 = p7;
        this.p8 = p8;
        this.p9 = p9;
        this.p10 = p10;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 1:
                // session, preferences, navigator, data, main thread, beacon trigger (p6),
                // features (p7), settings (p10); p5, p8 and p9 are not used here.
                return new LoginPresenterImpl((SessionManager) p0.get(), (AppPreferences) p1.get(),
                        (AlarmInteractor) p2.get(), (DataManager) p3.get(), (MainThreadHandler) p4.get(),
                        (BeaconBatteryTrigger) p6.get(), (FeatureSettings) p7.get(), (ApplicationSettings) p10.get());
            default:
                return new PlanningFragment((VisitDependencies) p0.get(), (VisitNavigator) p1.get(),
                        (AlarmInteractor) p2.get(), (PermissionChecker) p3.get(), (RepositoryHolder) p4.get(),
                        (VisitApprover) p5.get(), (FeatureSettings) p6.get(), (ScheduleUpdatesPresenter) p7.get(),
                        (ScheduleUpdatesFetcher) p8.get(), (AppPreferences) p9.get(), (DataManager) p10.get());
        }
    }
}
