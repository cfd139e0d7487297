package se.dravavia.tesapp.managers.bt.commonlock;

import java.io.IOException;

/**
 * Exception thrown by the lock, optionally carrying the error code returned by the lock.
 */
public class LockException extends IOException {
    /**
     * Stays 0 when built from a message only; only the int constructor sets it.
     */
    public int errorCode;

    public LockException(String message) {
        super(message);
    }

    public LockException(int errorCode){
        super("Error code: " + errorCode);
        this.errorCode = errorCode;
    }
}
