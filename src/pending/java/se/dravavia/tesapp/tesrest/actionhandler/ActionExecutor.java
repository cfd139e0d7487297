package se.dravavia.tesapp.tesrest.actionhandler;

import operations.h_2;
import operations.i_2;
import operations.m_2;
import operations.o_2;

import io.reactivex.exceptions.CompositeException;

import java.util.List;

import app.rx.operators.c_2;
import app.rx.operators.s_2;
import app.rx.operators.v_2;

import p7.A_2;
import p7.u_2;

import retrofit2.adapter.rxjava2.HttpException;

import se.dravavia.tesapp.tesrest.AlarmConnectionMonitor;
import se.dravavia.tesapp.tesrest.MultiFunction;
import se.dravavia.tesapp.tesrest.NoConnectionsException;
import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.ScheduleCallbacks;
import se.dravavia.tesapp.tesrest.ServerFunctionAdapter;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;

/**
 * Executes the actions in the {@link ActionQueue} and reports completion or errors.
 */
public class ActionExecutor {
    private final ActionQueue mActionQueue;

    private final ServerHandler mServerHandler;
    private final AlarmConnectionMonitor mAlarmConnectionMonitor;
    private i_2<Object> mFlowableEmitter;

    private e7.b_2 mExecutorSubscription;

    public ActionExecutor(ServerHandler serverHandler, ActionPersister actionPersister, AlarmConnectionMonitor alarmConnectionMonitor) {

        Preconditions.notNull(serverHandler, "serverHandler");
        Preconditions.notNull(actionPersister, "actionPersister");
        Preconditions.notNull(alarmConnectionMonitor, "alarmConnectionMonitor");

        // Assigns a static field, so every executor shares it and the most recently constructed
        // one wins.
        x7.a_2.a = new MultiFunction(1);

        mActionQueue = new ActionQueue(actionPersister);

        mServerHandler = serverHandler;
        mAlarmConnectionMonitor = alarmConnectionMonitor;
    }

    private void startAsFlowable(i_2 emitter) throws Exception {
        // Only one subscriber at a time. A second start before stop() fails here.
        Preconditions.isNull(mFlowableEmitter, "Already started, Subscriber");

        mFlowableEmitter = emitter;

        h_2<BaseAction> actions = mActionQueue.asFlowable();
        c7.u_2 scheduler = y7.a_2.b;
        v_2 subscribed = actions.l(scheduler);
        int bufferSize = h_2.f;
        // The capacity is validated before it sizes the prefetch buffer and the observeOn step.
        j3.a_2.x(bufferSize, "capacity");
        h_2 observed = new s_2<>(subscribed, bufferSize).i(scheduler, false, bufferSize);
        ActionExecutorCallback callback = new ActionExecutorCallback(this);
        i7.a_2.l_2 onError = i7.a_2.e;
        t7.c_2 subscriber = new t7.c_2<>(callback, onError);
        observed.j(subscriber);
        // Kept so stop() can cancel the queue subscription.
        mExecutorSubscription = subscriber;
    }

    /**
     * Tries to execute the action and adds the action to the {@link ActionPersister} if persistable.
     */
    public void add(BaseAction action) {
        mActionQueue.add(action);
    }

    public h_2 asFlowable() {
        ActionExecutorCallback callback = new ActionExecutorCallback(this);
        c7.a_2 strategy = c7.a_2.BUFFER;
        int bufferSize = h_2.f;
        // Every subscriber triggers ActionExecutorCallback. BUFFER keeps emitted items until
        // downstream requests them.
        return new c_2<>(callback, strategy);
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
        // Fails if never started or already stopped.
        Preconditions.notNull(mFlowableEmitter, "Already stopped; Subscriber");

        sa.a_2.a("Stopping ActionExecutor!");
        // The upstream is cancelled before the emitter completes, so no action is delivered after
        // completion.
        mExecutorSubscription.c();
        mExecutorSubscription = null;

        mFlowableEmitter.onComplete();
        mFlowableEmitter = null;
    }

    /**
     * Synchronized with stop(), so the emitter cannot be cleared halfway through handling an
     * error.
     */
    private synchronized void actionExecutionError(BaseAction action, Throwable error) {

        sa.a_2.b("Failed executing action: %s, Reason: %s", action, error);

        // After stop() the error is only logged. The action is neither finished nor marked failed.
        if(mFlowableEmitter == null) {
            return;
        }

        // Lack of any connection ends the stream with an error instead of marking the action
        // failed.
        if(error instanceof NoConnectionsException) {
            ((c_2.a_2) mFlowableEmitter).d(error);
            return;
        } else if(error instanceof HttpException) {
            int code = ((HttpException) error).f;

            sa.a_2.b("Got HttpException with code: %s", code);

            if (handleHttpException(action, code)) return;
        } else if (error instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) error;

            // Collects the status code of each HttpException in the composite; other exception
            // types are dropped.
            u_2 source = o_2.j(compositeException.f);
            ServerFunctionAdapter httpFilter = new ServerFunctionAdapter(4);
            p7.q_2 filtered = new p7.q_2<>(source, httpFilter);
            ScheduleCallbacks codeMapper = new ScheduleCallbacks(3);
            A_2 codes = new A_2<>(filtered, codeMapper);
            List exceptions = (List) new p7.i_2<>(codes).v().b();

            // Proceeds only when the composite holds exactly one HttpException. With none or
            // several, the action is marked failed.
            if(exceptions.size() == 1) {
                sa.a_2.b("All HttpExceptions have code: %s when executing: %s", exceptions.get(0), action);
                if(handleHttpException(action, (Integer) exceptions.get(0))) return;
            }
        }

        mActionQueue.failed(action);
    }

    private boolean handleHttpException(BaseAction action, int code) {
        // 400, 404, 409, 410 and 501 fall through to one branch. It removes the action and returns
        // true, so the caller skips failed(). 401 and 500 return false, so the action is still
        // marked failed. Any other code changes nothing here.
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
                // A status reply proves the server was reachable, so the connection counts as
                // successful.
                mAlarmConnectionMonitor.connectionSuccess();
                return true;
            case 401 :
                // Logout
                if(mFlowableEmitter != null) {
                    ((c_2.a_2) mFlowableEmitter).d(new SessionExpired());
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
        return ((HttpException) error).f;
    }

    private static boolean isHttpException(Throwable error) throws Exception {
        return error instanceof HttpException;
    }

    private static void logUncaughtRxError(Throwable e) throws Exception {
        sa.a_2.b("Uncaught RXJava exception, might warrant looking into: " + e.toString());
        e.printStackTrace();
    }

    /**
     * Wraps the checked signature for use as a stream function. A non-HttpException throws
     * ClassCastException.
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
     * Synchronous exceptions thrown while starting the action reach actionExecutionError, the same
     * as asynchronous ones.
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

    public static void invokeAsFlowable(ActionExecutor actionExecutor, c_2.a_2 emitter) {
        try {
            actionExecutor.startAsFlowable(emitter);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private <T> void executeAction(final BaseAction<T> action) {
        try {
            // The subscriber ignores its disposable, so stop() does not cancel an action already
            // running.
            action.execute(mServerHandler).b(new ExecutionSubscriber<>(action, 0));

            sa.a_2.i("Started execution of action: " + action);
        } catch (Exception e) {
            actionExecutionError(action, e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased at runtime. T is inferred as RuntimeException, which lets checked
        // exceptions escape undeclared; the return type lets callers write throw.
        throw (T) thrown;
    }

    public class ExecutionSubscriber<T> implements m_2<T> {
        private BaseAction<T> mAction;

        // The second parameter only distinguishes this constructor from the private one.
        public ExecutionSubscriber(BaseAction action, int marker) {
            this(action);
        }

        private ExecutionSubscriber(BaseAction<T> action) {this.mAction = action;}

        @Override
        public void onSubscribe(e7.b_2 disposable) {

        }

        @Override
        public void onSuccess(T t) {
            sa.a_2.i("Success executing action: " + mAction);
            // Removes the persisted copy before reporting connection success.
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
