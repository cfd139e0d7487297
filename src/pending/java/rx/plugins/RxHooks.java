/*
 * Hooks for RxJava 2. createScheduler runs a scheduler factory, and onError routes errors that
 * have no consumer. onError wraps a null error in a NullPointerException and any error outside the
 * listed bug types in an UndeliverableException. It then gives the error to onErrorHandler when
 * one is set. With no handler, or when the handler throws, the error is printed and passed to the
 * current thread's uncaught-exception handler.
 */
package rx.plugins;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;

import java.util.concurrent.Callable;

import operations.Scheduler;

import se.dravavia.tesapp.tesrest.MultiFunction;

import util.SupportUtils;
import util.chunks.ExceptionHelper;

public final class RxHooks {

    /**
     * Volatile so that a handler set on one thread is seen by others.
     */
    public static volatile MultiFunction onErrorHandler;

    /**
     * Calls the factory and returns its scheduler, which must not be null.
     * @param scheduler the callable that creates the scheduler.
     */
    public static Scheduler createScheduler(Callable<Scheduler> scheduler) {
        try {
            Scheduler result = scheduler.call();
            // Runs inside the try, so a failure here is rethrown through ExceptionHelper.propagate
            // like a factory failure.
            SupportUtils.checkNotNull(result, "Scheduler Callable result can't be null");
            return result;
        } catch(Throwable ex) {
            throw ExceptionHelper.propagate(ex);
        }
    }

    public static void onError(Throwable error) {
        // Read once, so a handler replaced during this call does not affect it.
        MultiFunction f = onErrorHandler;
        if(error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException)
                && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException)
                && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            // errors that are not known bug types are reported as undeliverable
            error = new UndeliverableException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | "
                    + error, error);
        }
        if(f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable ex) {
                // The handler's own exception is reported first, and then control falls through to
                // report the original error as well.
                ex.printStackTrace();
                Thread currentThread2 = Thread.currentThread();
                currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, ex);
            }
        }
        error.printStackTrace();
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, error);
    }
}
