/*
 * Provider whose get builds a new AlarmLogPresenter on every call. Holder shares one provider
 * instance, not one presenter.
 */
package app.alarm4;

import javax.inject.Provider;


public final class SingletonProvider implements Provider {
    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    @Override
    public final Object get() {
        return new AlarmLogPresenter();
    }
}
