/*
 * Factory that assembles an ObreViaPresenterImpl from eight sources. Each get call asks every
 * source again and builds a new presenter, so two calls give two separate presenters.
 */
package app.obrevia;

import dagger.internal.Factory;

import app.beacon.BeaconComponentFactory;
import app.emergency.ServiceFactory;
import app.navigation.AlarmInteractor;
import app.wiring.AppPreferences;
import app.wiring.HostComponentFactory;
import app.wiring.SessionManager;
import app.beacon.BeaconBatteryTrigger;
import app.diagnostics.ReminderManager;
import app.workflow.AlarmHandler;
import app.workflow.FeatureSettings;
import app.workflow.PresenceService;

import alerts.ui.ActivityProvider;

import javax.inject.Provider;

import ui.selection.PresenterProvider;

public final class ObreViaPresenterFactory implements Factory {
    public final Provider<AlarmInteractor> interactorProvider;
    /**
     * Field names do not match what they supply; the casts in get show the real types, for example
     * dataAccessProvider yields the AlarmHandler.
     */
    public final ServiceFactory dataAccessProvider;
    public final Provider<FeatureSettings> featuresProvider;
    public final ActivityProvider presenceManagerProvider;
    public final HostComponentFactory alarmSyncerProvider;
    public final BeaconComponentFactory notifierProvider;
    public final PresenterProvider reminderSchedulerProvider;
    public final Provider<AppPreferences> reasonRepositoryProvider;

    /**
     * Arguments are stored in the same order they are later passed to the presenter constructor;
     * the untyped providers are assigned without any type check.
     */
    public ObreViaPresenterFactory(Provider provider, ServiceFactory serviceFactory, Provider provider2, ActivityProvider activityProvider, HostComponentFactory hostComponentFactory, BeaconComponentFactory beaconComponentFactory, PresenterProvider presenterProvider, Provider provider3) {
        this.interactorProvider = provider;
        this.dataAccessProvider = serviceFactory;
        this.featuresProvider = provider2;
        this.presenceManagerProvider = activityProvider;
        this.alarmSyncerProvider = hostComponentFactory;
        this.notifierProvider = beaconComponentFactory;
        this.reminderSchedulerProvider = presenterProvider;
        this.reasonRepositoryProvider = provider3;
    }

    @Override
    public final Object get() {
        // Five sources are untyped factories whose results are cast here to the presenter's
        // parameter types, so a factory returning another type fails with ClassCastException only
        // when get runs.
        return new ObreViaPresenterImpl(this.interactorProvider.get(),
                (AlarmHandler) dataAccessProvider.get(), featuresProvider.get(),
                (PresenceService) presenceManagerProvider.get(),
                (SessionManager) alarmSyncerProvider.get(),
                (BeaconBatteryTrigger) notifierProvider.get(),
                (ReminderManager) reminderSchedulerProvider.get(),
                reasonRepositoryProvider.get());
    }
}
