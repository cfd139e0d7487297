/*
 * Dagger factory for AwesomeCookieJar. The factory itself is a lazily created singleton held in
 * InstanceHolder, but get and newInstance each build a new jar on every call.
 */
package se.dravavia.tesapp.tesrest;

import dagger.internal.Factory;

public final class AwesomeCookieJar_Factory implements Factory<AwesomeCookieJar> {
  @Override
  public AwesomeCookieJar get() {
    return newInstance();
  }

  public static AwesomeCookieJar_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AwesomeCookieJar newInstance() {
    return new AwesomeCookieJar();
  }

  public static final class InstanceHolder {
    private static final AwesomeCookieJar_Factory INSTANCE = new AwesomeCookieJar_Factory();

    private InstanceHolder() {
    }
  }
}
