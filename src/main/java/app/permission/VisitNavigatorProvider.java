/*
 * Builds a new VisitNavigator or AlarmListPresenter on each get() call, depending on which
 * constructor set kind. Both kinds keep four generic providers in fields whose names do not match
 * what each provider yields. get() casts each result to the type that kind's constructor order
 * implies. The kind 1 constructor takes two concrete provider types so that get() can cast those
 * fields back to them.
 */
package app.permission;

import alerts.ui.ActivityProvider;
import alerts.ui.BaseActivity;
import javax.inject.Provider;
import app.emergency.ServiceFactory;
import app.navigation.AlarmInteractor;
import app.ui3.AlarmListPresenter;
import app.workflow.AlarmHandler;
import app.workflow.PermissionChecker;
import app.workflow.PresenceService;
import se.dravavia.tesapp.data.DataManager;

/**
 * The type Visit navigator provider that provides VisitNavigator or AlarmListPresenter
 */
public final class VisitNavigatorProvider implements Provider {
    public final Provider activityProvider;
    public final Provider dataProvider;
    public final Provider controllerProvider;
    public final Provider permissionsProvider;
    /**
     * Fixed by the constructor: 0 from the all-Provider constructor and 1 from the one taking
     * ServiceFactory and ActivityProvider.
     */
    public final int kind;

    /**
     * Instantiates a new Visit navigator provider.
     *
     * @param controllerProvider   the controller provider
     * @param activityProvider     the activity provider
     * @param dataProvider         the data provider
     * @param permissionsProvider  the permissions provider
     */
    public VisitNavigatorProvider(final Provider controllerProvider,
                                  final Provider activityProvider,
                                  final Provider dataProvider,
                                  final Provider permissionsProvider) {
        // For kind 0, get() reads a BaseActivity from controllerProvider, a DataManager from
        // activityProvider, an AlarmInteractor from dataProvider and a PermissionChecker from
        // permissionsProvider.
        kind = 0;
        this.controllerProvider = controllerProvider;
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
        this.permissionsProvider = permissionsProvider;
    }

    /**
     * Instantiates a new Visit navigator provider.
     *
     * @param activityProvider     the activity provider
     * @param dataProvider         the data provider
     * @param controllerProvider   the controller provider
     * @param permissionsProvider  the permissions provider
     */
    public VisitNavigatorProvider(final Provider activityProvider,
                                  final Provider dataProvider,
                                  final ServiceFactory controllerProvider,
                                  final ActivityProvider permissionsProvider) {
        // Here activityProvider yields a DataManager, dataProvider an AlarmInteractor, the
        // ServiceFactory an AlarmHandler and the ActivityProvider a PresenceService.
        kind = 1;
        this.activityProvider = activityProvider;
        this.dataProvider = dataProvider;
        this.controllerProvider = controllerProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0: {
                final BaseActivity baseActivity = (BaseActivity) controllerProvider.get();
                final DataManager dataManager = (DataManager) activityProvider.get();
                final AlarmInteractor alarmController = (AlarmInteractor) dataProvider.get();
                final PermissionChecker permissions = (PermissionChecker) permissionsProvider.get();
                final VisitNavigator navigator = new VisitNavigator();
                // Starting with no dialog lets navigateToVisit skip the dismiss on its first list.
                navigator.dialog = null;
                navigator.activity = baseActivity;
                navigator.dataManager = dataManager;
                navigator.dialogController = alarmController;
                navigator.permissions = permissions;
                return navigator;
            }
            default: {
                final DataManager dataManager = (DataManager) activityProvider.get();
                final AlarmInteractor dialogController = (AlarmInteractor) dataProvider.get();
                // These casts hold because kind 1 is set only by the constructor that stores a
                // ServiceFactory and an ActivityProvider in these two fields.
                final AlarmHandler alarmService = (AlarmHandler) ((ServiceFactory) controllerProvider).get();
                final PresenceService presenceService = (PresenceService) ((ActivityProvider) permissionsProvider).get();
                return new AlarmListPresenter(dataManager,
                        dialogController,
                        alarmService,
                        presenceService);
            }
        }
    }
}
