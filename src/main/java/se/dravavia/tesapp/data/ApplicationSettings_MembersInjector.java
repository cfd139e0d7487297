/*
 * Dagger members injector that sets ApplicationSettings' protected remoteConfig field, which it
 * can reach because it is in the same package. The factory reuses the static injectRemoteConfig,
 * while injectMembers takes a fresh value from the provider on each call.
 */
package se.dravavia.tesapp.data;

import dagger.MembersInjector;

import javax.inject.Provider;

import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig;

public final class ApplicationSettings_MembersInjector
    implements MembersInjector<ApplicationSettings> {
  private final Provider<RemoteConfig> remoteConfigProvider;

  public ApplicationSettings_MembersInjector(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MembersInjector<ApplicationSettings> create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new ApplicationSettings_MembersInjector(remoteConfigProvider);
  }

  @Override
  public void injectMembers(ApplicationSettings instance) {
    injectRemoteConfig(instance, remoteConfigProvider.get());
  }

  public static void injectRemoteConfig(ApplicationSettings instance, RemoteConfig remoteConfig) {
    instance.remoteConfig = remoteConfig;
  }
}
