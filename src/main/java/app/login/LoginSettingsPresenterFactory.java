/*
 * Builds a LoginSettingsPresenterImpl from injected providers through Dagger's Factory interface.
 * Each get call asks every provider for a value and returns a new presenter.
 */
package app.login;

import app.di.AppComponent;
import app.navigation.AlarmInteractor;
import app.power.WakeLockManager;
import app.sync.DeviceInfo;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.ServerHandler;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LoginSettingsPresenterFactory implements Factory {
    public final Provider<ApplicationSettings> settingsProvider;
    public final Provider<AlarmInteractor> authProvider;
    public final AppComponent.ServerHandlerProvider serverHandlerProvider;
    public final Provider<WakeLockManager> presenterProvider;
    public final Provider<DeviceInfo> phoneInfoProvider;

    public LoginSettingsPresenterFactory(Provider settingsProvider, Provider authProvider, AppComponent.ServerHandlerProvider serverHandlerProvider, Provider presenterProvider, Provider phoneInfoProvider) {
        this.settingsProvider = settingsProvider;
        this.authProvider = authProvider;
        this.serverHandlerProvider = serverHandlerProvider;
        this.presenterProvider = presenterProvider;
        this.phoneInfoProvider = phoneInfoProvider;
    }

    @Override
    public final Object get() {
        ApplicationSettings settings = this.settingsProvider.get();
        AlarmInteractor authManager = this.authProvider.get();
        // The server handler provider is typed as AppComponent.ServerHandlerProvider, so its
        // result is cast here. Any type other than ServerHandler would throw ClassCastException.
        ServerHandler serverHandler = (ServerHandler) this.serverHandlerProvider.get();
        WakeLockManager wakeLockManager = this.presenterProvider.get();
        DeviceInfo phoneInfo = this.phoneInfoProvider.get();
        // Returns a new presenter on every call, so a caller that needs one shared instance must
        // keep the result.
        return new LoginSettingsPresenterImpl(settings, authManager, serverHandler, phoneInfo);
    }
}
