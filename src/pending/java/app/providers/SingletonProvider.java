package app.providers;

import javax.inject.Provider;

import app.alarm4.AlarmLogPresenter;

/**
 * Builds the alarm log screen's presenter, which needs nothing; one instance serves the process.
 */
public final class SingletonProvider implements Provider {

    public static final class Holder {
        public static final SingletonProvider INSTANCE = new SingletonProvider();
    }

    @Override
    public Object get() {
        return new AlarmLogPresenter();
    }
}
