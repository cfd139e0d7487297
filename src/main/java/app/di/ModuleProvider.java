package app.di;

import javax.inject.Provider;

/**
 * Hands out what AppModule holds: index 0 the remote config, 1 the application.
 */
public final class ModuleProvider implements Provider {
    public final int index;
    public final AppModule module;

    public ModuleProvider(int index, AppModule module) {
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return module.remoteConfig;
            default:
                return module.app;
        }
    }
}
