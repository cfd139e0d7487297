package se.dravavia.tesapp.background.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.di.AppComponent;
import app.tes.base.service.background.BackgroundServiceManager;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;

/**
 * Receives the shutdown and boot completed intents, updates the background
 * service manager and records whether a shutdown intent was received.
 */
public class BootReceiver extends BroadcastReceiver {
    public BackgroundServiceManager service;
    public ApplicationSettings settings;

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("BootReceiver onReceive", new Object[0]);

        // Dependencies are looked up again from the application-wide component on every broadcast.
        AppComponent component = TESApp.appComponent;
        service = component.backgroundServiceManager();
        settings = component.settingsProvider.get();

        if (intent.getAction().equals(Intent.ACTION_SHUTDOWN)) {
            service.update();
            // Set only after update() returns, so an exception in update leaves the flag
            // unchanged.
            settings.setShutdownIntentReceived(true);
        } else if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            // Only update on boot when the settings do not report a shutdown.
            if (!settings.isShutdown()) {
                service.update();
            }
            // Cleared on every boot-completed broadcast, whether or not the update above ran.
            settings.setShutdownIntentReceived(false);
        }
    }
}
