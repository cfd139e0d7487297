/*
 * Handles the beacon battery scan alarm broadcast. Each time it is received, it builds a fresh
 * BeaconBatteryTrigger from the app-wide dependency component and asks it to request battery
 * status from nearby beacons.
 */
package se.dravavia.tesapp.background.receivers;

import app.beacon.BeaconBatteryTrigger;

import app.di.AppComponent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;

public class BeaconBatteryReceiver extends BroadcastReceiver {
    public BeaconBatteryTrigger scanner;

    @Override
    public final void onReceive(Context context, Intent intent) {
        final TESApp app = (TESApp) context.getApplicationContext();
        app.getClass();
        final AppComponent appComponent = TESApp.appComponent;
        // The trigger is rebuilt on every broadcast and replaces the previous one in the public
        // field.
        scanner = new BeaconBatteryTrigger(
            appComponent.appProvider.get(),
            appComponent.errorReporterProvider.get()
        );
        Timber.i("Receive MiniBeacon_ battery status scan alarm.");
        scanner.requestBatteryStatus();
    }
}
