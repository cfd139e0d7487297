package app.di;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.managers.reminder.VisitReminder;
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;

/**
 * The app-wide objects that AppComponent takes from outside its graph: the application itself,
 * the remote config and the visit reminder. TESApp builds one in onCreate, after Firebase is up,
 * since RemoteConfig reads the Firebase instance.
 */
public final class AppModule {
    public final TESApp app;
    public final RemoteConfig remoteConfig;
    public final VisitReminder visitReminder;

    public AppModule(TESApp app) {
        this.app = app;
        this.remoteConfig = new RemoteConfig();
        this.visitReminder = new VisitReminder(app);
    }
}
