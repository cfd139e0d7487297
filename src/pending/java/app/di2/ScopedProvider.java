package app.di2;

import java.util.Objects;

/**
 * Provider that calls its delegate once and returns the cached result on every later
 * {@link #get()} invocation.
 */
public final class ScopedProvider<T> implements Provider<T>, a7.a_2<T> {
    public static final Object UNINITIALIZED = new Object();

    public volatile Provider<T> provider;
    public volatile Object instance = UNINITIALIZED;

    public ScopedProvider(Provider<T> delegate) {
        this.provider = delegate;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the provider
    @Override
    public T get() {
        T result = (T) instance;
        // Double-checked locking: the unlocked read skips synchronization once a value is cached,
        // and the volatile field makes that value visible to other threads.
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = (T) instance;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    // provider.get() can re-enter this get() through a dependency cycle and store
                    // a value first. Getting the same object back is accepted; a different one is
                    // an error.
                    Object currentInstance = instance;
                    if (currentInstance != UNINITIALIZED && currentInstance != result) {
                        throw new IllegalStateException(
                                "Scoped provider was invoked recursively returning different results: "
                                        + currentInstance
                                        + " & "
                                        + result
                                        + ". This is likely due to a circular dependency.");
                    }
                    instance = result;
                    /* Null out field so that the provider can be GC'd. */
                    provider = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns a lazy instance wrapping the specified provider.
     */
    @SuppressWarnings("unchecked")
    public static <P extends J7.a_2<T>, T> a7.a_2<T> lazy(P provider) {
        // The returned instance calls the wrapped provider at most once and caches the result.
        Provider<T> delegate = provider::get;
        return (Object) delegate instanceof a7.a_2
                ? (a7.a_2<T>) (Object) delegate
                : new ScopedProvider<T>(delegate);
    }

    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> ensureScoped(P provider) {
        Objects.requireNonNull(provider);
        // A provider that is already scoped is returned as is, so caching is never nested. A null
        // provider is rejected before the check.
        return provider instanceof ScopedProvider
                ? provider
                : new ScopedProvider<T>(provider);
    }
}
