/*
 * Dagger provider for RealmFactory: get reads a Context from the injected provider on every call
 * and passes it to newInstance, so each call builds a new RealmFactory that runs its own key
 * setup.
 */
package se.dravavia.tesapp.data.realm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmFactory_Factory implements Factory<RealmFactory> {
  private final Provider<Context> contextProvider;

  public RealmFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmFactory get() {
    return newInstance(contextProvider.get());
  }

  public static RealmFactory_Factory create(Provider<Context> contextProvider) {
    return new RealmFactory_Factory(contextProvider);
  }

  public static RealmFactory newInstance(Context context) {
    return new RealmFactory(context);
  }
}
