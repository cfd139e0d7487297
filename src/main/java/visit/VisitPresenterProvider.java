package visit;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * The graph's binding for the visit-list presenter (app.view.VisitView). It keeps its inputs; no
 * screen asks it for a presenter and no class in the app implements that view.
 */
public final class VisitPresenterProvider implements Factory<Object> {
    public final Provider dataManagerProvider;
    public final Provider navigatorProvider;
    public final Provider visitEndSaverProvider;
    public final Provider permissionProvider;
    public final Provider noteRepositoryProvider;
    public final Provider serverHandlerProvider;
    public final Provider preferencesProvider;
    public final Provider featureProvider;
    public final Provider settingsProvider;

    public VisitPresenterProvider(Provider dataManagerProvider, Provider navigatorProvider, Provider visitEndSaverProvider,
                                  Provider permissionProvider, Provider noteRepositoryProvider, Provider serverHandlerProvider,
                                  Provider preferencesProvider, Provider featureProvider, Provider settingsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.navigatorProvider = navigatorProvider;
        this.visitEndSaverProvider = visitEndSaverProvider;
        this.permissionProvider = permissionProvider;
        this.noteRepositoryProvider = noteRepositoryProvider;
        this.serverHandlerProvider = serverHandlerProvider;
        this.preferencesProvider = preferencesProvider;
        this.featureProvider = featureProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("No presenter implements app.view.VisitView");
    }
}
