/*
 * Creates MeasurementThread workers named with StringHelper.concat from a counter and
 * "measurement-".
 */
package app.measurement;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import text.StringHelper;

public final class MeasurementThreadFactory implements ThreadFactory {
    /**
     * Static, so every factory shares one counter. The first thread created gets 1.
     */
    public static final AtomicInteger mNumber = new AtomicInteger();

    @Override
    public final Thread newThread(Runnable r) {
        String name = StringHelper.concat(mNumber.incrementAndGet(), "measurement-");
        return new MeasurementThread(r, name);
    }
}
