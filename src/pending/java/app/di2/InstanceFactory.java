package app.di2;

/**
 * A provider that is given an instance at construction time which is returned from every
 * invocation of {@link #get()}.
 */
public final class InstanceFactory<T> implements Provider<T>, a7.a_2<T> {
    public final T instance;

    public InstanceFactory(T instance) {
        this.instance = instance;
    }

    /**
     * of rejects null, but the constructor does not. An instance built directly with null returns
     * null from get().
     */
    public static <T> InstanceFactory<T> of(T instance) {
        if (instance == null) {
            throw new NullPointerException("instance cannot be null");
        }
        return new InstanceFactory<T>(instance);
    }

    @Override
    public T get() {
        return instance;
    }
}
