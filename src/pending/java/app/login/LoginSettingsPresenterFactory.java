package app.login;

import app.di.AppComponent;
import app.navigation.AlarmInteractor;
import app.power.WakeLockManager;
import app.sync.DeviceInfo;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.ServerHandler;

/**
 * Creates presenters from injected providers.
 */
public final class LoginSettingsPresenterFactory implements b7.c_2 {
    public final J7.a_2<ApplicationSettings> settingsProvider;
    public final J7.a_2<AlarmInteractor> authProvider;
    public final AppComponent.ServerHandlerProvider serverHandlerProvider;
    public final J7.a_2<WakeLockManager> presenterProvider;
    public final J7.a_2<DeviceInfo> phoneInfoProvider;

    public LoginSettingsPresenterFactory(J7.a_2 settingsProvider, J7.a_2 authProvider, AppComponent.ServerHandlerProvider serverHandlerProvider, J7.a_2 presenterProvider, J7.a_2 phoneInfoProvider) {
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
        ServerHandler serverHandler = (ServerHandler) this.serverHandlerProvider.get();
        WakeLockManager wakeLockManager = this.presenterProvider.get();
        DeviceInfo phoneInfo = this.phoneInfoProvider.get();
        return new LoginSettingsPresenterImpl(settings, authManager, serverHandler, phoneInfo);
    }
}
