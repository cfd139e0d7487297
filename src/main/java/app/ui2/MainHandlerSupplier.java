/*
 * Dagger factory whose get builds a new main-looper handler on every call, while Holder keeps one
 * shared instance of the factory.
 */
package app.ui2;

import dagger.internal.Factory;

/** Supplies a new [MainThreadHandler] on each call. */
public final class MainHandlerSupplier implements Factory {
    @Override
    public final Object get() {
        return new MainThreadHandler();
    }

    public static final class Holder {
        public static final MainHandlerSupplier INSTANCE = new MainHandlerSupplier();
    }
}
