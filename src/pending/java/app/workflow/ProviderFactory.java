package app.workflow;

import app.di.AppComponent;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;


import dagger.Lazy;

import visit.LazyProvider;

import config.ConfigHolder;

import gateway.Engine;
import gateway.Gateway;

import options.Settings;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;
import app.wiring.AppPreferences;
import app.sync.ActionSender;

/**
 * A single Provider that builds several object kinds, chosen by caseIndex. Each case casts the
 * three providers to its own expected types, so the constructor arguments must match the chosen
 * case or get throws ClassCastException.
 */
public final class ProviderFactory implements Provider {

    public final int caseIndex;

    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public ProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int caseIndex) {
        this.caseIndex = caseIndex;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    /**
     * Fixed to case 0. The ServerHandler provider is passed second but stored as thirdProvider.
     */
    public ProviderFactory(Provider firstProvider, AppComponent.ServerHandlerProvider thirdProvider,
                           Provider secondProvider) {
        this.caseIndex = 0;
        this.firstProvider = firstProvider;
        this.thirdProvider = thirdProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final Object get() {
        // Every call builds a new object except in case 3, which returns whatever the lazy engine
        // yields.
        switch (caseIndex) {
            case 0: {
                final DataManager manager = (DataManager) firstProvider.get();
                final ServerHandler handler = (ServerHandler) ((AppComponent.ServerHandlerProvider) thirdProvider).get();
                final AppPreferences preferences = (AppPreferences) secondProvider.get();
                return new ServerContext(manager, handler, preferences);
            }

            case 1: {
                final DataManager manager = (DataManager) firstProvider.get();
                final ApplicationSettings settings = (ApplicationSettings) secondProvider.get();
                final String value = (String) ((LazyProvider) thirdProvider).get();
                // The lazy value is the department whose services are grouped
                final ServiceGrouper grouper = new ServiceGrouper();
                grouper.dataManager = manager;
                grouper.settings = settings;
                grouper.departmentGuid = value;
                return grouper;
            }

            case 2: {
                final DataManager manager = (DataManager) firstProvider.get();
                final FeatureSettings features = (FeatureSettings) secondProvider.get();
                final ActionSender actions = (ActionSender) thirdProvider.get();
                return new WorkShiftStarter(manager, features, actions);
            }

            case 3: {
                final ConfigHolder config = (ConfigHolder) ((InstanceFactory) firstProvider).get();
                DoubleCheck.lazy((Provider) secondProvider);
                final Lazy lazyEngine = DoubleCheck.lazy(thirdProvider);
                final Engine engine = (Engine) lazyEngine.get();
                // A null engine is rejected, matching the rule for a non-nullable provides method.
                if (engine == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return engine;
            }

            // Any caseIndex outside 0 to 3 builds a Gateway. firstProvider must then be a Provider
            // and the other two InstanceFactory.
            default: {
                final Engine engine = (Engine) ((Provider) firstProvider).get();
                final ConfigHolder config = (ConfigHolder) ((InstanceFactory) secondProvider).get();
                final Settings settings = (Settings) ((InstanceFactory) thirdProvider).get();
                return new Gateway(engine, config, settings);
            }
        }
    }
}
