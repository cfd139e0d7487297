/*
 * Drives the actions queued in ActionQueue and decides what happens to each after it runs.
 * startAsFlowable, reached through invokeAsFlowable, stores the outward emitter and subscribes to
 * the queue's stream, buffered and moved to the IO scheduler. executeAction subscribes an
 * ExecutionSubscriber to each action's result. A success removes the action through finished and
 * reports a connection success. An error goes to actionExecutionError, which may end the outward
 * stream, drop or flag the action by HTTP code, or mark it failed for a later restore. A non-null
 * emitter marks a running session; stop disposes the subscription and completes and clears the
 * emitter.
 */
package se.dravavia.tesapp.tesrest.actionhandler;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.MaybeObserver;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import retrofit2.HttpException;

import se.dravavia.tesapp.tesrest.AlarmConnectionMonitor;
import se.dravavia.tesapp.tesrest.NoConnectionsException;
import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;

import timber.log.Timber;

/**
 * Executes the actions in the {@link ActionQueue} and reports completion or errors.
 */
public class ActionExecutor {
    private final ActionQueue mActionQueue;

    private final ServerHandler mServerHandler;
    private final AlarmConnectionMonitor mAlarmConnectionMonitor;
    /**
     * Non-null only between a start and stop; actionExecutionError and handleHttpException check
     * it before signalling.
     */
    private FlowableEmitter<Object> mFlowableEmitter;

    /**
     * Set together with mFlowableEmitter in startAsFlowable, which is why stop can dispose it
     * after checking only the emitter.
     */
    private Disposable mExecutorSubscription;

    public ActionExecutor(ServerHandler serverHandler, ActionPersister actionPersister, AlarmConnectionMonitor alarmConnectionMonitor) {

        Preconditions.notNull(serverHandler, "serverHandler");
        Preconditions.notNull(actionPersister, "actionPersister");
        Preconditions.notNull(alarmConnectionMonitor, "alarmConnectionMonitor");

        // RxJava's error handler is global, so each construction replaces the handler for the
        // whole process with one that only logs.
        RxJavaPlugins.setErrorHandler(ActionExecutor::handleUncaughtError);

        mActionQueue = new ActionQueue(actionPersister);

        mServerHandler = serverHandler;
        mAlarmConnectionMonitor = alarmConnectionMonitor;
    }

    private void startAsFlowable(FlowableEmitter emitter) throws Exception {
        // A second start while an emitter is still held fails here instead of replacing the
        // running session.
        Preconditions.isNull(mFlowableEmitter, "Already started, Subscriber");

        mFlowableEmitter = emitter;

        Flowable<BaseAction> actions = mActionQueue.asFlowable();
        Scheduler scheduler = Schedulers.io();
        // Subscribed on the starting thread: the queue holds its emitter before the session's first
        // add(), which otherwise could come first and fail; the actions still run on the scheduler.
        Flowable<BaseAction> subscribed = actions;
        int bufferSize = Flowable.bufferSize();
        ObjectHelper.verifyPositive(bufferSize, "capacity");
        // The buffer is bounded at Flowable.bufferSize(); if more actions pile up, the stream
        // errors with MissingBackpressureException. delayError is false, so an error overtakes
        // actions still buffered.
        Flowable<BaseAction> observed = subscribed.onBackpressureBuffer(bufferSize).observeOn(scheduler, false, bufferSize);
        ActionExecutorCallback callback = new ActionExecutorCallback(this);
        Disposable subscriber = observed.subscribe(callback);
        mExecutorSubscription = subscriber;
    }

    /**
     * Tries to execute the action and adds the action to the {@link ActionPersister} if persistable.
     */
    public void add(BaseAction action) {
        mActionQueue.add(action);
    }

    /**
     * Each call returns a new Flowable, and every subscription builds its own callback; BUFFER
     * keeps items until the downstream requests them.
     */
    public Flowable asFlowable() {
        ActionExecutorCallback callback = new ActionExecutorCallback(this);
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER;
        return Flowable.create(callback, strategy);
    }

    /**
     * Removes failed actions that have been marked for deletion
     * @see {@link ActionPersister#removeFailedActionsMarkedForDeletion()}
     */
    public void removeFailedMarkedForDeletion() {
        mActionQueue.removeFailedMarkedForDeletion();
    }

    /**
     * Collects failed actions from the {@link ActionPersister} and restores them one per second, starting after 5 seconds.
     */
    public void restoreFailed() {
        mActionQueue.restoreFailed();
    }

    /**
     * Stops listening for new actions and completes the stream.
     */
    public synchronized void stop() {
        // Calling stop without a running session fails here, before anything is disposed.
        Preconditions.notNull(mFlowableEmitter, "Already stopped; Subscriber");

        Timber.d("Stopping ActionExecutor!");
        // Disposing first stops delivery of new actions before the outward stream completes.
        mExecutorSubscription.dispose();
        mExecutorSubscription = null;

        mFlowableEmitter.onComplete();
        mFlowableEmitter = null;
    }

    private synchronized void actionExecutionError(BaseAction action, Throwable error) {

        Timber.e("Failed executing action: %s, Reason: %s", action, error);

        // After stop the error is only logged; the action is not marked failed.
        if(mFlowableEmitter == null) {
            return;
        }

        // A missing connection ends the outward stream with that error, and the action is not
        // marked failed.
        if(error instanceof NoConnectionsException) {
            mFlowableEmitter.onError(error);
            return;
        } else if(error instanceof HttpException) {
            int code = ((HttpException) error).code();

            Timber.e("Got HttpException with code: %s", code);

            // Only codes that handleHttpException resolves return early; every other code, 401 and
            // 500 included, continues to failed.
            if (handleHttpException(action, code)) return;
        } else if (error instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) error;

            Observable<Throwable> source = Observable.fromIterable(compositeException.getExceptions());
            Predicate<Throwable> httpFilter = ActionExecutor::filterHttpException;
            Observable<Throwable> filtered = source.filter(httpFilter);
            Function<Throwable, Integer> codeMapper = ActionExecutor::extractHttpCode;
            Observable<Integer> codes = filtered.map(codeMapper);
            // fromIterable is synchronous, so blockingGet returns at once with the distinct HTTP
            // codes; non-HTTP causes are filtered out. Example: [IOException, 404, 404] gives
            // [404] and is handled as 404, while [404, 500] has two codes and falls through to
            // failed.
            List exceptions = (List) codes.distinct().toList().blockingGet();

            if(exceptions.size() == 1) {
                Timber.e("All HttpExceptions have code: %s when executing: %s", exceptions.get(0), action);
                if(handleHttpException(action, (Integer) exceptions.get(0))) return;
            }
        }

        mActionQueue.failed(action);
    }

    /**
     * Returns true only for 400, 404, 409, 410 and 501, which fall through to one branch that
     * drops the action and counts a connection success. 401 ends the stream with SessionExpired if
     * a session runs, and 500 flags the action for deletion at logout. Both return false, so the
     * caller also marks the action failed, and unlisted codes change nothing.
     */
    private boolean handleHttpException(BaseAction action, int code) {
        switch (code) {
            case 400 :
                // Remove from actionQueue
            case 404 :
                // Remove from actionQueue
            case 409 :
                // Remove from actionQueue
            case 410 :
                // Remove from actionQueue
            case 501 :
                // Don't requeue gone
                mActionQueue.finished(action);
                mAlarmConnectionMonitor.connectionSuccess();
                return true;
            case 401 :
                // Logout
                if(mFlowableEmitter != null) {
                    mFlowableEmitter.onError(new SessionExpired());
                }
                mAlarmConnectionMonitor.connectionSuccess();
                break;
            case 500 :
                // Delete on next server initiated logout
                mActionQueue.setDeleteAtLogout(action);
                mAlarmConnectionMonitor.connectionSuccess();
                break;
        }
        return false;
    }

    private static Integer httpCodeOf(Throwable error) throws Exception {
        return ((HttpException) error).code();
    }

    private static boolean isHttpException(Throwable error) throws Exception {
        return error instanceof HttpException;
    }

    private static void logUncaughtRxError(Throwable e) throws Exception {
        Timber.e("Uncaught RXJava exception, might warrant looking into: " + e.toString());
        e.printStackTrace();
    }

    /**
     * These static wrappers call methods that declare Exception and pass any throwable through
     * rethrow$ unchanged, so the wrappers themselves declare no checked exception.
     */
    public static Integer extractHttpCode(Throwable error) {
        try {
            return httpCodeOf(error);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static boolean filterHttpException(Throwable error) {
        try {
            return isHttpException(error);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void handleUncaughtError(Throwable e) {
        try {
            logUncaughtRxError(e);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static bridges to private members; ExecutionSubscriber reaches the queue, the monitor and
     * error handling through them.
     */
    public static void executeQuietly(ActionExecutor actionExecutor, BaseAction baseAction) {
        actionExecutor.executeAction(baseAction);
    }

    public static ActionQueue getActionQueue(ActionExecutor actionExecutor) {
        return actionExecutor.mActionQueue;
    }

    public static AlarmConnectionMonitor getAlarmConnectionMonitor(ActionExecutor actionExecutor) {
        return actionExecutor.mAlarmConnectionMonitor;
    }

    public static void reportActionError(ActionExecutor actionExecutor, BaseAction baseAction, Throwable error) {
        actionExecutor.actionExecutionError(baseAction, error);
    }

    public static void invokeAsFlowable(ActionExecutor actionExecutor, FlowableEmitter emitter) {
        try {
            actionExecutor.startAsFlowable(emitter);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private <T> void executeAction(final BaseAction<T> action) {
        try {
            // An exception thrown while building or subscribing takes the same path as an
            // asynchronous error; when execution completes synchronously, the success log can
            // appear before this start log.
            action.execute(mServerHandler).subscribe(new ExecutionSubscriber<>(action, 0));

            Timber.i("Started execution of action: " + action);
        } catch (Exception e) {
            actionExecutionError(action, e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable leaves as it is; the
        // RuntimeException return type lets callers write throw rethrow$(...).
        throw (T) thrown;
    }

    /**
     * Non-static, so it reaches the owning executor through ActionExecutor.this.
     */
    public class ExecutionSubscriber<T> implements MaybeObserver<T> {
        private BaseAction<T> mAction;

        // The second parameter only distinguishes this constructor from the private one.
        public ExecutionSubscriber(BaseAction action, int marker) {
            this(action);
        }

        private ExecutionSubscriber(BaseAction<T> action) {this.mAction = action;}

        @Override
        public void onSubscribe(Disposable disposable) {

        }

        @Override
        public void onSuccess(T t) {
            Timber.i("Success executing action: " + mAction);
            getActionQueue(ActionExecutor.this).finished(mAction);
            getAlarmConnectionMonitor(ActionExecutor.this).connectionSuccess();
        }

        @Override
        public void onError(Throwable e) {
            reportActionError(ActionExecutor.this, mAction, e);
        }

        @Override
        public void onComplete() {

        }
    }
}
