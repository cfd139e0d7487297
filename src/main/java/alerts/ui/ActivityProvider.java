package alerts.ui;

import alerts.AlertRepository;
import app.analytics.Analytics;
import app.emergency.AlarmController;
import app.emergency.ServiceFactory;
import app.ixletia.IxleTiaUpgradeCommunicator;
import app.shift.WorkShiftPresenter;
import app.sync.ActionSender;
import app.sync.AlarmConnectionWatcher;
import app.sync.RemoteDataSyncer;
import app.ui2.MainThreadHandler;
import app.wiring.AppPreferences;
import app.workflow.AlarmHandler;
import app.workflow.LssShiftFactory;
import app.workflow.PermissionChecker;
import app.workflow.PresenceService;
import app.workflow.ProviderFactory2;
import app.workflow.RelayLoader;
import app.di.AppComponent;
import dagger.internal.Factory;
import javax.inject.Provider;
import lorvorio.OperationQueueProvider;
import app.navigation.AlarmInteractor;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * One factory for several bindings: the constructor used, and for the five-argument form the
 * index, pick what get() builds from the inputs. Each get() builds a new object.
 */
public final class ActivityProvider implements Factory<Object> {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final int id;

    /**
     * 1: the firmware upgrade of the classic Bluetooth locks; 2: the watcher of the alarm
     * connection; 3: the presence service.
     */
    public ActivityProvider(Provider firstProvider, Provider secondProvider, Provider thirdProvider,
                            Provider fourthProvider, int id) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.id = id;
    }

    /** The view model of the alert sheet, from the alarm handler and the presence service. */
    public ActivityProvider(Provider dataManagerProvider, Provider analyticsProvider, ServiceFactory alarmHandlerProvider,
                            ActivityProvider presenceProvider) {
        this(dataManagerProvider, analyticsProvider, alarmHandlerProvider, presenceProvider, 0);
    }

    /** The loader of relayed voice messages. */
    public ActivityProvider(Provider dataManagerProvider, OperationQueueProvider actionSenderProvider,
                            AppComponent.ServerHandlerProvider serverHandlerProvider, Provider preferencesProvider) {
        this(dataManagerProvider, actionSenderProvider, serverHandlerProvider, preferencesProvider, 4);
    }

    /** The presenter of the LSS work shift. */
    public ActivityProvider(ProviderFactory2 shiftFactoryProvider, Provider navigatorProvider,
                            Provider dataManagerProvider, Provider preferencesProvider) {
        this(shiftFactoryProvider, navigatorProvider, dataManagerProvider, preferencesProvider, 6);
    }

    @Override
    public Object get() {
        switch (id) {
            case 0:
                return new AlertViewModel((AlarmHandler) thirdProvider.get(), (PresenceService) fourthProvider.get(),
                        (DataManager) firstProvider.get(), new AlertRepository(), (Analytics) secondProvider.get());
            case 1: {
                IxleTiaUpgradeCommunicator communicator = new IxleTiaUpgradeCommunicator(
                        (DataManager) firstProvider.get(), (ActionSender) secondProvider.get());
                communicator.lockState = (RemoteDataSyncer) thirdProvider.get();
                return communicator;
            }
            case 2:
                return new AlarmConnectionWatcher((PermissionChecker) firstProvider.get(),
                        (AlarmController) secondProvider.get(), (MainThreadHandler) thirdProvider.get(),
                        (Analytics) fourthProvider.get());
            case 3:
                return new PresenceService((DataManager) firstProvider.get(), (ActionSender) secondProvider.get());
            case 4:
                return new RelayLoader((DataManager) firstProvider.get(), (ActionSender) secondProvider.get(),
                        (ServerHandler) thirdProvider.get(), (AppPreferences) fourthProvider.get());
            case 6: {
                WorkShiftPresenter presenter = new WorkShiftPresenter((AlarmInteractor) secondProvider.get(),
                        (DataManager) thirdProvider.get());
                presenter.interactor = (LssShiftFactory) firstProvider.get();
                return presenter;
            }
            default:
                // No class in the app is built from these inputs for the other indices.
                throw new IllegalStateException("ActivityProvider has no binding for index " + id);
        }
    }
}
