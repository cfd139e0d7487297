package modules;

import app.di.AppModule;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import presentation.ScheduleUpdatesPresenter;

/**
 * The app module's binding of the schedule-updates presenter: it hands on the presenter the
 * graph built, never null.
 */
public final class ScheduleUpdatesBinding implements Factory<ScheduleUpdatesPresenter> {
    public final AppModule module;
    public final Provider<ScheduleUpdatesPresenter> presenterProvider;

    public ScheduleUpdatesBinding(AppModule module, Provider presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ScheduleUpdatesPresenter get() {
        return Preconditions.checkNotNullFromProvides(presenterProvider.get());
    }
}
