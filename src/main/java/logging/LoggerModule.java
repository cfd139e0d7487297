package logging;

import app.analytics.Analytics;
import dagger.internal.Factory;

/**
 * Builds the app's analytics, which takes nothing from the graph.
 */
public final class LoggerModule implements Factory<Analytics> {
    @Override
    public Analytics get() {
        return new Analytics();
    }

    public static final class InstanceHolder {
        public static final LoggerModule INSTANCE = new LoggerModule();

        private InstanceHolder() {
        }
    }
}
