/*
 * Interface constant for the computation scheduler, fixed when the interface initialises.
 */
package builder.api;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public interface SchedulerHolder {
    Scheduler scheduler = Schedulers.computation();
}
