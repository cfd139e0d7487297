/*
 * Acts on keep-alive and reconnect intents when a session exists. onCreate takes a
 * ConnectivityHelper and AppPreferences from the app component. Android calls it before any
 * onHandleIntent, so both fields are set when intents arrive. IntentService handles queued intents
 * one at a time on a worker thread. Each intent is checked against the session first. Both known
 * actions call reconnect only when isMobileInternetConnected reports false. Unknown actions are
 * only logged.
 */
package se.dravavia.tesapp.background.services;

import android.app.IntentService;
import android.content.Intent;

import app.di.AppComponent;

import se.dravavia.tesapp.TESApp;

import connectivity.ConnectivityHelper;

import app.wiring.AppPreferences;

import timber.log.Timber;

/**
 * Main service for checking keep alive
 */

public class KeepAliveService extends IntentService {
    public static final int DEFAULT_VALUE = 0x0;
    public ConnectivityHelper mConnectionHelper;
    public AppPreferences mSession;

    public KeepAliveService() {
        super("KeepAliveService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        AppComponent component = TESApp.appComponent;
        mConnectionHelper = component.connectivityHelperProvider.get();
        component.patientProvider.get();
        mSession = component.connectivityProvider.get();
    }

    @Override
    public final void onHandleIntent(Intent receivedIntent) {
        // Without a session every action, known or not, is skipped with only a log line.
        if (mSession.hasSession()) {
            Timber.d("Got an intent to handle! Action: %s", receivedIntent.getAction());
            switch (receivedIntent.getAction()) {
                case "send_keep_alive":
                    // A device that is already online gets no further call, so this action only
                    // reconnects after a lost connection.
                    boolean isOnline = mConnectionHelper.isMobileInternetConnected();
                    Timber.i("Is Mobile Internet connected: %b", isOnline);

                    if (!isOnline) {
                        mConnectionHelper.reconnect();
                    }
                    break;

                case "send_reconnect":
                    boolean onlineForReconnect = mConnectionHelper.isMobileInternetConnected();
                    Timber.i("Is Mobile Internet connected: %b", onlineForReconnect);
                    if (!onlineForReconnect) {
                        // We are not online, try to reconnect
                        mConnectionHelper.reconnect();
                    }
                    break;

                // Actions that match neither case are logged as warnings and nothing else happens.
                default:
                    Timber.w("Unknown intent %s", receivedIntent.getAction());
                    break;
            }
        } else {
            Timber.i("We have no active session not handling intent.");
        }
    }
}
