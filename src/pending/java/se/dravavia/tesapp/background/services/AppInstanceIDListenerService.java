package se.dravavia.tesapp.background.services;

import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

/**
 * Hands token refresh to AppRegistrationIntentService, so the fetch and upload run on that
 * service's worker thread instead of in this callback.
 */
public class AppInstanceIDListenerService extends FirebaseInstanceIdService {

    /**
     * Starts the registration service to fetch and send the refreshed token.
     */
    @Override
    public final void onTokenRefresh() {
        Timber.d("Token Refresh");
        Intent intent = new Intent(this, AppRegistrationIntentService.class);
        startService(intent);
    }
}
