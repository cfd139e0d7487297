package app.alarm;

import app.emergency.NotificationHelper;

import app.workflow.ServiceGrouper;

import app.sync.RealmTaskRunner;

import app.navigation.AlarmInteractor;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.realm.RealmFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Case 0 builds the service selection presenter; any other index a RealmTaskRunner. (Cases 1 and
 * 2 of the MQTT client's own object graph come from the HiveMQ library.)
 */
public final class ProviderFactory implements Factory {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final int caseIndex;


    public final Object get()
    {
        switch (caseIndex) {
            case 0: return createServiceListView();
            default: return createRealmTaskRunner();
        }
    }

    private final RealmTaskRunner createRealmTaskRunner()
    {
        return new RealmTaskRunner((RealmFactory)this.firstProvider.get(),
         (NotificationHelper)this.thirdProvider.get(), (DataManager)this.secondProvider.get());
    }

    private final ServiceSelectionPresenter createServiceListView() {

        ServiceSelectionPresenter presenter = new ServiceSelectionPresenter();
        DataManager dataManager = (DataManager)this.firstProvider.get();
        AlarmInteractor router = (AlarmInteractor)this.secondProvider.get();
        ServiceGrouper serviceFinder = (ServiceGrouper) this.thirdProvider.get();

        // Fields are set directly. The view is attached later through attachView.
        presenter.dataManager = dataManager;
        presenter.router = router;
        presenter.serviceFinder = serviceFinder;
        return presenter;
    }

    /**
     * The three providers mean different things per caseIndex. For example, case 0 expects a
     * DataManager, an AlarmInteractor and the ServiceGrouper's provider.
     */
    public ProviderFactory(Provider module, Provider battery, Provider connection, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = module;
        this.secondProvider = battery;
        this.thirdProvider = connection;
    }

    /**
     * Fixed to case 3. dataManager goes into secondProvider and notificationHelper into
     * thirdProvider, which is the slot order createRealmTaskRunner reads.
     */
    public ProviderFactory(Provider realmFactory, Provider notificationHelper, Provider dataManager) {
        this.caseIndex = 3;
        this.firstProvider = realmFactory;
        this.thirdProvider = notificationHelper;
        this.secondProvider = dataManager;
    }
}
