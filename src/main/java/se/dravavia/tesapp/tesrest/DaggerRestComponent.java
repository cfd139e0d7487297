/*
 * Builds the RestComponent from a RestModule through the builder, and the component serves the
 * module's ServerHandler through a provider created once at construction.
 */
package se.dravavia.tesapp.tesrest;

import java.util.Objects;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerRestComponent {
  private DaggerRestComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private RestModule restModule;

    private Builder() {
    }

    /**
     * Rejects null but otherwise discards the module; the built component never uses it.
     */
    @Deprecated
    public Builder environmentModule(EnvironmentModule environmentModule) {
      Objects.requireNonNull(environmentModule);
      return this;
    }

    public Builder restModule(RestModule restModule) {
      this.restModule = Objects.requireNonNull(restModule);
      return this;
    }

    /**
     * restModule must be called before build; without it this throws IllegalStateException naming
     * the module class.
     */
    public RestComponent build() {
      if (restModule == null) {
        throw new IllegalStateException(RestModule.class.getCanonicalName() + " must be set");
      }
      return new RestComponentImpl(restModule);
    }
  }

  public static final class RestComponentImpl implements RestComponent {
    private final RestComponentImpl restComponentImpl = this;

    private Provider<ServerHandler> provideServerHandlerProvider;

    private RestComponentImpl(RestModule restModule) {
      initialize(restModule);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final RestModule restModule) {
      // DoubleCheck wraps the factory so its get runs at most once per component, and later calls
      // return the cached handler.
      this.provideServerHandlerProvider = DoubleCheck.provider(RestModule_ProvideServerHandlerFactory.create(restModule));
    }

    @Override
    public ServerHandler getServerHandler() {
      return provideServerHandlerProvider.get();
    }
  }
}
