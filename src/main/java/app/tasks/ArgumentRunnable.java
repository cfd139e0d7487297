package app.tasks;

import java.util.HashMap;

import app.lock.LockRegistrationPresenter;

import timber.log.Timber;

/**
 * A deferred step of lock registration with one argument. Kind 15 applies the settings read from
 * a stored lock on the data manager thread; kind 16 reports a scan error of the background
 * connection, which holds no way back to its presenter, so the error is only logged.
 */
public final class ArgumentRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ArgumentRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind == 15) {
            ((LockRegistrationPresenter) target).applyResults((HashMap) argument);
        } else {
            Timber.w("Lock connection error: %s", argument);
        }
    }
}
