/*
 * Fetches the Firebase Cloud Messaging token on the service's worker thread, stores it under
 * FCM_TOKEN, sends it to the server and records a registration tracking event. onCreate must run
 * first, because it wires the token preferences and the server handler from the app component that
 * onHandleIntent then uses. Any exception during the fetch or the sending steps falls through to
 * the catch, which sends an empty token instead.
 */
package se.dravavia.tesapp.background.services;

import app.di.AppComponent;

import app.mmp.MmpEvent;

import app.mmp.MmpTracker;

import app.wiring.AppPreferences;

import android.app.IntentService;
import android.content.Intent;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.ServerHandler;

import checks.ServerHandlerChecks;

public class AppRegistrationIntentService extends IntentService {
    public ServerHandler serverHandler;
    public AppPreferences tokenPreferences;

    public AppRegistrationIntentService() {
        super("AppRegistrationIntentService");
    }

    @Override
    public final void onCreate(){
        super.onCreate();
        final AppComponent appComponent = TESApp.appComponent;
        tokenPreferences = appComponent.connectivityProvider.get();
        ApplicationSettings settings = appComponent.settingsProvider.get();
        ServerHandler handler = appComponent.restComponent.getServerHandler();
        ServerHandlerChecks.checkNotNull(handler);
        serverHandler = handler;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {

            // Firebase keeps the token and fetches a new one only when it has none or it is stale.
            String token = Tasks.await(FirebaseMessaging.getInstance().getToken());

            // A null token skips storing, sending and tracking altogether, whereas a thrown
            // exception still results in a server call with an empty token.
            if (token != null) {
                Timber.d("GOT token %s", token);

                    tokenPreferences.edit("FCM_TOKEN", token);


                Timber.d("Send Registration");
                    
                    serverHandler.setFcmToken(token);
                    
                    MmpTracker.track(getApplicationContext(), MmpEvent.REGISTERING);
            }
        } catch (Exception e) {
            Timber.w(e, "Get token failed");
            // without a token the department is still registered (the server handler skips the token)
            serverHandler.setFcmToken("");
        }
    }
}
