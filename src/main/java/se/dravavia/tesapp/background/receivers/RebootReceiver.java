/*
 * Reacts to power broadcasts by reading the intent action. On a shutdown or quick power-off it
 * marks the session's connection monitor inactive, and every other action leaves the session
 * unchanged.
 */
package se.dravavia.tesapp.background.receivers;

import app.di.AppComponent;

import app.wiring.SessionManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;

public class RebootReceiver extends BroadcastReceiver {
    public SessionManager sessionManager;

    /**
     * Resolves the session manager from TESApp.appComponent while the receiver is being
     * constructed, so that component must already be set when the system creates this receiver.
     */
    public RebootReceiver() {
        final AppComponent appComponent = TESApp.appComponent;
        sessionManager = appComponent.createController();
        ApplicationSettings settings = appComponent.settingsProvider.get();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        Timber.d("ReBootReceiver %s received", action);

        // Only a shutdown changes the session; boot actions are only compared.
        if (!action.equals("android.intent.action.ACTION_SHUTDOWN")
                && !action.equals("android.intent.action.QUICKBOOT_POWEROFF")) {
            if (!action.equals("android.intent.action.BOOT_COMPLETED")) {
                action.equals("android.intent.action.QUICKBOOT_POWERON");
            }
        } else {
            // Both shutdown actions lead here, so a normal shutdown and a quick power-off have the
            // same effect on the connection monitor.
            sessionManager.getConnectionMonitor().setActive(false);
        }
    }

    public RebootReceiver(int i) {}
}
