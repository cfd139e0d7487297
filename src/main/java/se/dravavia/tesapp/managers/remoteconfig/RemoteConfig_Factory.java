/*
 * Dagger factory whose create() always returns the one instance held in InstanceHolder, while
 * get() and newInstance() build a fresh RemoteConfig on every call.
 */
package se.dravavia.tesapp.managers.remoteconfig;

import dagger.internal.Factory;

public final class RemoteConfig_Factory implements Factory {
  public static RemoteConfig_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfig newInstance() {
    return new RemoteConfig();
  }

  @Override
  public RemoteConfig get() {
    return newInstance();
  }

  public static final class InstanceHolder {
    private static final RemoteConfig_Factory INSTANCE = new RemoteConfig_Factory();

    private InstanceHolder() {}
  }
}
