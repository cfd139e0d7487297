/*
 * Dagger factory whose get method builds one of three objects, chosen by the id given at
 * construction, from whatever the wrapped provider supplies. Id 0 casts that object to a Context
 * and returns a new AnalyticsTracker. Id 1 casts it to the application, registers a new
 * ActivityHolder as its activity lifecycle callbacks and returns the holder. Any other id builds a
 * BluetoothSettings around an inflated view and a toast.
 */
package app.diagnostics;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import bluetooth.BluetoothSettings;
import app.emergency.ActivityHolder;

import se.dravavia.tesapp.TESApp;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates the object selected by {@link #id}.
 */
public final class ProviderFactory implements Factory {
    /**
     * Selects the branch taken in get and stays fixed for the life of the factory.
     */
    public final int id;
    /**
     * Queried again on every get call, and each branch constructs a new object, so repeated calls
     * never return the same instance.
     */
    public final Provider dependency;

    public ProviderFactory(Provider dependency, int id) {
        this.id = id;
        this.dependency = dependency;
    }

    @Override
    public Object get() {
        switch (id) {
            case 0: {
                Context context = (Context) dependency.get();
                return new AnalyticsTracker(context);
            }
            case 1: {
                TESApp app = (TESApp) dependency.get();
                ActivityHolder callbacks = new ActivityHolder();
                callbacks.application = app;
                app.registerActivityLifecycleCallbacks(callbacks);
                return callbacks;
            }
            // Any id other than 0 or 1 ends up here. The inflated view becomes the toast's
            // content, shown briefly at the bottom.
            default: {
                Context context = (Context) dependency.get();
                BluetoothSettings settings = new BluetoothSettings();
                settings.context = context;
                View view = View.inflate(context, 2131558672, null);
                settings.view = view;
                // The text and icon views come from the same inflated layout that the toast later
                // shows, so changing them changes the toast's content.
                settings.messageText = (TextView) view.findViewById(2131362760);
                settings.iconView = view.findViewById(2131361963);
                Toast toast = new Toast(context);
                settings.toast = toast;
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setView(view);
                return settings;
            }
        }
    }
}
