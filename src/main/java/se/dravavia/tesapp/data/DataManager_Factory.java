/*
 * Dagger factory that builds DataManager from a RealmFactory provider and a MainThreadHandler
 * provider.
 */
package se.dravavia.tesapp.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.ui2.MainThreadHandler;

import se.dravavia.tesapp.data.realm.RealmFactory;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<RealmFactory> realmFactoryProvider;

  private final Provider<MainThreadHandler> mainThreadProvider;

  public DataManager_Factory(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<MainThreadHandler> mainThreadProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.mainThreadProvider = mainThreadProvider;
  }

  /**
   * Each call reads both providers afresh and passes the values to newInstance, which constructs a
   * new DataManager every time.
   */
  @Override
  public DataManager get() {
    return newInstance(realmFactoryProvider.get(), mainThreadProvider.get());
  }

  public static DataManager_Factory create(
      Provider<RealmFactory> realmFactoryProvider,
      Provider<MainThreadHandler> mainThreadProvider) {
    return new DataManager_Factory(realmFactoryProvider, mainThreadProvider);
  }

  /**
   * Builds the manager directly from ready values without the providers; get delegates here, so
   * both paths use the same constructor call.
   */
  public static DataManager newInstance(RealmFactory realmFactory, MainThreadHandler mainThread) {
    return new DataManager(realmFactory, mainThread);
  }
}
