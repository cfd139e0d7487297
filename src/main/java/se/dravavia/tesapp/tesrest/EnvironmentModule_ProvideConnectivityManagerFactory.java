/*
 * Dagger factory that obtains the ConnectivityManager from an EnvironmentModule; get delegates to
 * the static provideConnectivityManager, which throws if the module returns null.
 */
package se.dravavia.tesapp.tesrest;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  // The module whose provideConnectivityManager result every get returns.
  private final EnvironmentModule module;

  public EnvironmentModule_ProvideConnectivityManagerFactory(EnvironmentModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }

  // Returns a new factory per call; nothing here caches the manager, so each get asks the module
  // again.
  public static EnvironmentModule_ProvideConnectivityManagerFactory create(EnvironmentModule module) {
    return new EnvironmentModule_ProvideConnectivityManagerFactory(module);
  }

  // Static form for callers without a factory instance. The manager is null-checked before it
  // is returned.
  public static ConnectivityManager provideConnectivityManager(EnvironmentModule instance) {
    ConnectivityManager manager = instance.provideConnectivityManager();
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
