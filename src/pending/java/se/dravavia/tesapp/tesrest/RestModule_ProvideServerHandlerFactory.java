package se.dravavia.tesapp.tesrest;

import app.di2.c_2;

import t3.g9_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class RestModule_ProvideServerHandlerFactory implements c_2<ServerHandler> {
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
  // ServerHandler after passing it to g9_2.j.
  public static ServerHandler provideServerHandler(RestModule instance) {
    ServerHandler handler = instance.provideServerHandler();
    g9_2.j(handler);
    return handler;
  }
}
