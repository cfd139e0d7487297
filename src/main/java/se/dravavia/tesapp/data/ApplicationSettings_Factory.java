/*
 * Dagger factory for ApplicationSettings. The constructor takes only the Context, and RemoteConfig
 * is set afterwards through the members injector. get() draws from both providers on each call and
 * returns a new instance each time.
 */
package se.dravavia.tesapp.data;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;

public final class ApplicationSettings_Factory implements Factory {
  private final Provider<Context> contextProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  public ApplicationSettings_Factory(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    this.contextProvider = contextProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public ApplicationSettings get() {
    ApplicationSettings instance = newInstance(contextProvider.get());
    // Until this runs, remoteConfig is null. An instance made through newInstance alone therefore
    // passes null to crash reporting in setPreConfig.
    ApplicationSettings_MembersInjector.injectRemoteConfig(instance, remoteConfigProvider.get());
    return instance;
  }

  public static ApplicationSettings_Factory create(Provider<Context> contextProvider,
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ApplicationSettings_Factory(contextProvider, remoteConfigProvider);
  }

  public static ApplicationSettings newInstance(Context context) {
    return new ApplicationSettings(context);
  }
}
