package app.alarm;

import app.handlers.EventHandler;

import app.emergency.NotificationHelper;

import app.workflow.ServiceGrouper;
import app.workflow.ServiceGrouperFactory;

import app.sync.RealmTaskRunner;

import app.navigation.AlarmInteractor;

import beacons.BeaconRepository;

import connection.ConnectionRepository;

import handling.AlarmHandler;

import modules.ModuleInstance;

import settings.SettingsSource;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.realm.RealmFactory;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

/**
 * One factory for four providers, chosen by caseIndex. Any index outside 0 to 2 builds a
 * RealmTaskRunner.
 */
public final class ProviderFactory implements Factory {

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Factory thirdProvider;
    public final int caseIndex;


    public final Object get()
    {
        switch (caseIndex) {
            case 0: return createServiceListView();
            case 1: return createAlarmHandler();
            case 2: return provideEventHandler();
            default: return createRealmTaskRunner();
        }
    }

    private final RealmTaskRunner createRealmTaskRunner()
    {
        return new RealmTaskRunner((RealmFactory)this.firstProvider.get(),
         (NotificationHelper)this.thirdProvider.get(), (DataManager)this.secondProvider.get());
    }

    private final EventHandler provideEventHandler()
    {
        // Here firstProvider must be an InstanceFactory whose get() returns the ModuleInstance.
        ModuleInstance module = (ModuleInstance)((InstanceFactory)this.firstProvider).get();
        DoubleCheck.lazy((Factory)this.secondProvider);
        Lazy lazyHandler = DoubleCheck.lazy(this.thirdProvider);
        // Throws NullPointerException if module is null, before the handler is resolved.
        module.getClass();
        EventHandler handler = (EventHandler)lazyHandler.get();

        // A null handler fails here with the standard @Provides message rather than surfacing
        // later at a call site.
        if (handler == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return handler;
        }
    }

    private final AlarmHandler createAlarmHandler()
    {
        // All three providers must return these types in this order, or the casts fail.
        return new AlarmHandler((ConnectionRepository)((Factory)this.firstProvider).get(), (BeaconRepository)((Factory)this.secondProvider).get(), (SettingsSource)this.thirdProvider.get());
    }

    private final ServiceSelectionPresenter createServiceListView() {

        ServiceSelectionPresenter presenter = new ServiceSelectionPresenter();
        DataManager dataManager = (DataManager)this.firstProvider.get();
        AlarmInteractor router = (AlarmInteractor)this.secondProvider.get();
        // For case 0, thirdProvider must be a ServiceGrouperFactory.
        ServiceGrouper serviceFinder = (ServiceGrouper)((ServiceGrouperFactory)this.thirdProvider).get();

        // Fields are set directly. The view is attached later through attachView.
        presenter.dataManager = dataManager;
        presenter.router = router;
        presenter.serviceFinder = serviceFinder;
        return presenter;
    }

    /**
     * The three providers mean different things per caseIndex. For example, case 0 expects a
     * DataManager, an AlarmInteractor and a ServiceGrouperFactory.
     */
    public ProviderFactory(Provider module, Provider battery, Factory connection, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = module;
        this.secondProvider = battery;
        this.thirdProvider = connection;
    }

    /**
     * Fixed to case 3. dataManager goes into secondProvider and notificationHelper into
     * thirdProvider, which is the slot order createRealmTaskRunner reads.
     */
    public ProviderFactory(Provider realmFactory, Factory notificationHelper, Provider dataManager) {
        this.caseIndex = 3;
        this.firstProvider = realmFactory;
        this.thirdProvider = notificationHelper;
        this.secondProvider = dataManager;
    }
}
