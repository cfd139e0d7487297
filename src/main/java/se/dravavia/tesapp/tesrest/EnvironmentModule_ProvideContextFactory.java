/*
 * Dagger factory handing out the Context held by an EnvironmentModule, with get routed through the
 * static provideContext so both paths apply the same null check.
 */
package se.dravavia.tesapp.tesrest;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EnvironmentModule_ProvideContextFactory implements Factory<Context> {
  private final EnvironmentModule module;

  public EnvironmentModule_ProvideContextFactory(EnvironmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  // Creates a fresh factory each call; the module still returns the same Context reference it was
  // built with.
  public static EnvironmentModule_ProvideContextFactory create(EnvironmentModule module) {
    return new EnvironmentModule_ProvideContextFactory(module);
  }

  // Same path as get(), usable without a factory instance. The context is null-checked before
  // it is returned.
  public static Context provideContext(EnvironmentModule instance) {
    Context context = instance.provideContext();
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
