package navigation;

import app.permission.NavigationHelper;
import app.wiring.HostComponentFactory;
import app.wiring.SessionManager;
import app.workflow.PermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new NavigationHelper on each get(), with a fresh SessionManager from the host factory,
 * as AppComponent.createSync does. Kind 1 is the only kind the graph asks for.
 */
public final class NavigationFactory implements Factory<NavigationHelper> {
    public final Provider<PermissionChecker> permissionProvider;
    public final HostComponentFactory sessionManagerFactory;
    public final int kind;

    public NavigationFactory(Provider permissionProvider, HostComponentFactory sessionManagerFactory, int kind) {
        this.permissionProvider = permissionProvider;
        this.sessionManagerFactory = sessionManagerFactory;
        this.kind = kind;
    }

    @Override
    public NavigationHelper get() {
        return new NavigationHelper(permissionProvider.get(), (SessionManager) sessionManagerFactory.get());
    }
}
