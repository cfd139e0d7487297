package app.di;

import android.content.Context;

import javax.inject.Provider;

import app.wiring.AppPreferences;

/**
 * Builds an app-wide object from the application context: index 0 the NotificationManager,
 * 1 the session preferences.
 */
public final class IndexedProvider implements Provider {
    public final Provider appProvider;
    public final int index;

    public IndexedProvider(Provider appProvider, int index) {
        this.appProvider = appProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        Context context = (Context) appProvider.get();
        switch (index) {
            case 0:
                return context.getSystemService(Context.NOTIFICATION_SERVICE);
            default:
                return new AppPreferences(context, "SESSION_SHARED_PREF");
        }
    }
}
