/*
 * Timeout form of LockException that always carries error code 135.
 */
package se.dravavia.tesapp.managers.bt.commonlock;

import java.util.Calendar;

/**
 * Occurs on timeout
 */
public class TimedOutException extends LockException {
    /**
     * Built anew on each call, so it shows when the message was read, not when thrown.
     */
    @Override
    public final String getMessage() {
        return "Timed out at " + Calendar.getInstance().getTime().toString();
    }

    public TimedOutException() {
        super(135);
    }
}
