package app.util3;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.Optional;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.model.actiondata.login.ExternalAppConfiguration;

/**
 * Starts an outside app configured on the server (ExternalAppConfiguration); the configuration's
 * name is the app's package.
 */
public final class ExternalAppIntentBuilder {
    public final ExternalAppConfiguration configuration;

    public ExternalAppIntentBuilder(ExternalAppConfiguration configuration) {
        this.configuration = configuration;
    }

    /** The launcher intent of the configured app; empty when none is configured. */
    public Optional<Intent> createIntent() {
        if (configuration == null || TextUtils.isEmpty(configuration.name)) {
            return Optional.empty();
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(configuration.name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return Optional.of(intent);
    }

    /** The intent to start, once the configured app's intent is known. */
    public Optional<Intent> resolveIntent(Intent intent) {
        return Optional.ofNullable(intent);
    }

    public static void launch(Context context, Intent intent, String appName) {
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "Could not start external app %s", appName);
        }
    }
}
