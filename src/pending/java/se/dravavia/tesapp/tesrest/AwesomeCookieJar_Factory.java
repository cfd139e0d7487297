package se.dravavia.tesapp.tesrest;

import app.di2.c_2;

/**
 * Each get() builds a new AwesomeCookieJar. The factory itself holds no state.
 */
public final class AwesomeCookieJar_Factory implements c_2<AwesomeCookieJar> {
  @Override
  public AwesomeCookieJar get() {
    return newInstance();
  }

  /**
   * Always returns the same shared factory, created when the holder class is first used.
   */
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
