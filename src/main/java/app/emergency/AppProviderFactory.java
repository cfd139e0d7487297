package app.emergency;

import android.content.Context;

import app.player.ContextHolder;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a ContextHolder for the application context, a new one on every get(). AppServices
 * passes index 5, the holder binding.
 */
public final class AppProviderFactory implements Factory {
    public final Provider appProvider;
    public final int index;

    public AppProviderFactory(Provider appProvider, int index) {
        this.appProvider = appProvider;
        this.index = index;
    }

    @Override
    public final Object get() {
        ContextHolder holder = new ContextHolder();
        holder.context = (Context) appProvider.get();
        return holder;
    }
}
