/*
 * Provider that builds one of three objects from three inner providers, chosen by caseIndex: 0
 * gives a ServerContext, 1 a ServiceGrouper and any other value a WorkShiftStarter. Each inner
 * provider is cast to the type its case expects, so the providers passed must match the chosen
 * case.
 */
package app.workflow;

import app.di.AppComponent;
import javax.inject.Provider;


import visit.LazyProvider;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.tesrest.ServerHandler;
import app.wiring.AppPreferences;
import app.sync.ActionSender;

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
     * Fixes case 0; the second parameter becomes thirdProvider and the third becomes
     * secondProvider, matching where case 0 reads the server handler and the preferences.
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
        // Every call builds a new object.
        switch (caseIndex) {
            case 0: {
                final DataManager manager = (DataManager) firstProvider.get();
                // With case 0 from the four-argument constructor, thirdProvider must be a
                // ServerHandlerProvider or this cast throws ClassCastException.
                final ServerHandler handler = (ServerHandler) ((AppComponent.ServerHandlerProvider) thirdProvider).get();
                final AppPreferences preferences = (AppPreferences) secondProvider.get();
                return new ServerContext(manager, handler, preferences);
            }

            case 1: {
                final DataManager manager = (DataManager) firstProvider.get();
                final ApplicationSettings settings = (ApplicationSettings) secondProvider.get();
                // The third provider must be a LazyProvider yielding a String.
                final String value = (String) ((LazyProvider) thirdProvider).get();
                // The lazy value is the department whose services are grouped
                final ServiceGrouper grouper = new ServiceGrouper();
                grouper.dataManager = manager;
                grouper.settings = settings;
                grouper.departmentGuid = value;
                return grouper;
            }

            // Cases 3 and up built HiveMQ's Dagger products (a copy of that library, not built):
            // kept aside in ProviderFactoryCopies.java. The app passes 0 to 2 only.
            default: {
                // Reached for every caseIndex other than 0 and 1.
                final DataManager manager = (DataManager) firstProvider.get();
                final FeatureSettings features = (FeatureSettings) secondProvider.get();
                final ActionSender actions = (ActionSender) thirdProvider.get();
                return new WorkShiftStarter(manager, features, actions);
            }

        }
    }
}
