package builder.api;

import app.providers.ProviderRegistry;
import operations.Scheduler;

public interface SchedulerHolder {
    /**
     * Interface fields are implicitly static and final, so this value is read once, when the
     * interface is initialized.
     */
    Scheduler scheduler = ProviderRegistry.firstProvider;
}
