package se.dravavia.tesapp.tesrest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestModule_ProvideServerHandlerFactory implements Factory<ServerHandler> {
  private final RestModule module;

  public RestModule_ProvideServerHandlerFactory(RestModule module) {
    this.module = module;
  }

  @Override
  public ServerHandler get() {
    return provideServerHandler(module);
  }

  public static RestModule_ProvideServerHandlerFactory create(RestModule module) {
    return new RestModule_ProvideServerHandlerFactory(module);
  }

  // Static form for callers without a factory instance. It returns the module's single
  // ServerHandler after the null check Dagger applies to provided values.
  public static ServerHandler provideServerHandler(RestModule instance) {
    ServerHandler handler = instance.provideServerHandler();
    Preconditions.checkNotNullFromProvides(handler);
    return handler;
  }
}
