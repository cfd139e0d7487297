package app.tes.base.service.background;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import app.wiring.AppPreferences;
import se.dravavia.tesapp.background.services.TESAppService;

/**
 * Keeps the app's foreground service running while a session exists; BootReceiver calls update
 * around a reboot, which stops the service.
 */
public final class BackgroundServiceManager {
    public final Context context;
    public final AppPreferences preferences;

    public BackgroundServiceManager(Context context, AppPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void update() {
        if (preferences.hasSession()) {
            ContextCompat.startForegroundService(context, new Intent(context, TESAppService.class));
        }
    }
}
