package connection;

import android.content.Context;

import app.emergency.EventQueue;
import app.wiring.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds the EventQueue that ActionSender hands its results to. The index is the component's
 * selector; this factory builds one thing.
 */
public final class ConnectionFactory implements Factory<EventQueue> {
    public final Provider contextProvider;
    public final Provider preferencesProvider;
    public final Provider dataManagerProvider;
    public final int id;

    public ConnectionFactory(Provider contextProvider, Provider preferencesProvider, Provider dataManagerProvider, int id) {
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.id = id;
    }

    @Override
    public EventQueue get() {
        return new EventQueue((Context) contextProvider.get(), (AppPreferences) preferencesProvider.get(),
                (DataManager) dataManagerProvider.get());
    }
}
