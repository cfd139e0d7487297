/*
 * Dagger factory that builds a RealmActionPersister from a RealmFactory provider and a String
 * provider for the personnel id. get() asks both providers again on every call and passes their
 * values to newInstance, so each call yields a new persister. The static create and newInstance
 * methods let callers build the factory or the persister directly.
 */
package se.dravavia.tesapp.data.actionpersistence;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.dravavia.tesapp.data.realm.RealmFactory;

public final class RealmActionPersister_Factory implements Factory<RealmActionPersister> {
  private final Provider<RealmFactory> realmFactoryProvider;

  /**
   * Read at each get() call rather than once at construction, so a changed personnel id reaches
   * the next persister built.
   */
  private final Provider<String> personnelIdProvider;

  public RealmActionPersister_Factory(Provider<RealmFactory> realmFactoryProvider,
      Provider<String> personnelIdProvider) {
    this.realmFactoryProvider = realmFactoryProvider;
    this.personnelIdProvider = personnelIdProvider;
  }

  @Override
  public RealmActionPersister get() {
    return newInstance(realmFactoryProvider.get(), personnelIdProvider.get());
  }

  public static RealmActionPersister_Factory create(Provider<RealmFactory> realmFactoryProvider,
      Provider<String> personnelIdProvider) {
    return new RealmActionPersister_Factory(realmFactoryProvider, personnelIdProvider);
  }

  public static RealmActionPersister newInstance(RealmFactory realmFactory,
      String personnelId) {
    return new RealmActionPersister(realmFactory, personnelId);
  }
}
