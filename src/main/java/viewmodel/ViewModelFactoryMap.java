package viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Creates view models from the graph: each view-model class maps to the provider that builds it.
 */
public final class ViewModelFactoryMap implements ViewModelProvider.Factory {
    public final Map<Class<?>, Provider<?>> providers;

    public ViewModelFactoryMap(Map providers) {
        this.providers = providers;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        Provider<?> provider = providers.get(modelClass);
        if (provider == null) {
            // A base class is served by the provider of a class that extends it.
            for (Map.Entry<Class<?>, Provider<?>> entry : providers.entrySet()) {
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    provider = entry.getValue();
                    break;
                }
            }
        }
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model class " + modelClass);
        }
        return (T) provider.get();
    }
}
