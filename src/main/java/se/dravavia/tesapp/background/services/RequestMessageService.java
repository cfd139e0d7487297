/*
 * Polls the server for new messages each time it is started, for example by the repeating alarm.
 * It resolves its collaborators from the app component on every intent. It skips the poll when
 * there is no network connection or no valid session, and otherwise subscribes to the message
 * fetch with an observer that only logs.
 */
package se.dravavia.tesapp.background.services;

import app.di.AppComponent;

import app.power.WakeLockManager;

import app.sync.RemoteDataSyncer;

import app.wiring.SessionManager;

import app.workflow.MessageFetcher;

import android.app.IntentService;
import android.content.Intent;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.DataManager;

public class RequestMessageService extends IntentService {
    public SessionManager deviceSession;
    public WakeLockManager networkState;
    public MessageFetcher messageClient;

    public RequestMessageService() {
        super("RequestMessageService");
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        Timber.d("RequestMessageService is now requesting new messages!!");
        final AppComponent appComponent = TESApp.appComponent;
        RemoteDataSyncer engine = appComponent.engineProvider.get();
        deviceSession = appComponent.createController();
        networkState = appComponent.patientProvider.get();
        final DataManager dataManager = appComponent.dataManagerProvider.get();
        messageClient = appComponent.analyticsProvider.get();

        if (!networkState.isNetworkConnected()) {
            //The network isn't accessible, wait until the next time this method is invoked...
            return;
        }
        // The network check runs first, so the session is only checked while connected.
        if (deviceSession.isSessionValid()) {
            // The returned subscription is not kept, and the outcome is only logged by
            // RequestMessagePollCallback.
            messageClient.fetchMessages().subscribe(new RequestMessagePollCallback());
        }
    }
}
