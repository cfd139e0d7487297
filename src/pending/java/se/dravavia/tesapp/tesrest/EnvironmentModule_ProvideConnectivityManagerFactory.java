package se.dravavia.tesapp.tesrest;

import android.net.ConnectivityManager;

import app.di2.c_2;

import t3.g9_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideConnectivityManagerFactory implements c_2<ConnectivityManager> {
  // Every get() asks this module again. The factory caches nothing.
  private final EnvironmentModule module;

  public EnvironmentModule_ProvideConnectivityManagerFactory(EnvironmentModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(module);
  }

  public static EnvironmentModule_ProvideConnectivityManagerFactory create(EnvironmentModule module) {
    return new EnvironmentModule_ProvideConnectivityManagerFactory(module);
  }

  // Static form for callers without a factory instance. The manager is passed to g9_2.j before it
  // is returned.
  public static ConnectivityManager provideConnectivityManager(EnvironmentModule instance) {
    ConnectivityManager manager = instance.provideConnectivityManager();
    g9_2.j(manager);
    return manager;
  }
}
