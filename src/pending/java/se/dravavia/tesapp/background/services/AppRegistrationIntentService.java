package se.dravavia.tesapp.background.services;

import tokens.StoredToken;

import app.di.AppComponent;

import app.mmp.MmpEvent;

import mmp.MmpReporter;

import app.wiring.AppPreferences;

import android.app.IntentService;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;

import timber.log.Timber;

import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.tesrest.ServerHandler;

import checks.ServerHandlerChecks;

/**
 * Stores the current Firebase token locally and registers it with the server, one intent at a time
 * on the IntentService worker thread.
 */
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
        // Handlers are resolved once per service creation, not per intent, so every queued intent
        // uses the same preferences and server handler.
        tokenPreferences = appComponent.connectivityProvider.get();
        ApplicationSettings settings = appComponent.settingsProvider.get();
        ServerHandler handler = appComponent.restComponent.getServerHandler();
        ServerHandlerChecks.checkNotNull(handler);
        serverHandler = handler;
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        try {

            FirebaseInstanceId instanceID = FirebaseInstanceId.a();
            StoredToken taskToken = instanceID.i();

            if (taskToken == null || taskToken.needsRefresh(
                instanceID.c.c()
                )){
                instanceID.b();
            }

            // The token comes from the entry read before any refresh call, so a refresh does not
            // change the value sent here; with no stored entry nothing is saved or sent.
            String token = taskToken != null ? taskToken.token : null;

            if (token != null) {
                Timber.d("GOT token %s", token);

                    // Saved locally before the upload, so the preference holds the token even if
                    // sending it fails.
                    tokenPreferences.edit("FCM_TOKEN", token);


                Timber.d("Send Registration");
                    
                    serverHandler.setFcmToken(token);
                    
                    MmpReporter.report(getApplicationContext(), MmpEvent.REGISTERING);
            }
        } catch (Exception e) {
            Timber.w(e, "Get token failed");
        }
    }
}
