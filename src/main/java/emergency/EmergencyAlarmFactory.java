package emergency;

import android.content.Context;

import app.emergency.ActivityHolder;
import app.emergency.AlarmController;
import app.emergency.NotificationHelper;
import app.wiring.AppPreferences;
import app.workflow.PermissionChecker;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds the AlarmController, which plays the alarm sounds and shows the alarm reminders.
 */
public final class EmergencyAlarmFactory implements Factory<AlarmController> {
    public final Provider dataManagerProvider;
    public final Provider contextProvider;
    public final Provider preferencesProvider;
    public final Provider bannerProvider;
    public final Provider notificationsProvider;
    public final Provider activityHolderProvider;
    public final Provider permissionsProvider;

    public EmergencyAlarmFactory(Provider dataManagerProvider, Provider contextProvider, Provider preferencesProvider,
                                 Provider bannerProvider, Provider notificationsProvider,
                                 Provider activityHolderProvider, Provider permissionsProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.bannerProvider = bannerProvider;
        this.notificationsProvider = notificationsProvider;
        this.activityHolderProvider = activityHolderProvider;
        this.permissionsProvider = permissionsProvider;
    }

    @Override
    public AlarmController get() {
        return new AlarmController((DataManager) dataManagerProvider.get(), (Context) contextProvider.get(),
                (AppPreferences) preferencesProvider.get(), (NotificationHelper) notificationsProvider.get(),
                (PermissionChecker) permissionsProvider.get());
    }
}
