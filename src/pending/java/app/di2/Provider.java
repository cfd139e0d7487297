package app.di2;

/**
 * Provider type used by the providers in this package.
 */
public interface Provider<T> extends J7.a_2<T> {
}
