package se.dravavia.tesapp.tesrest.actionhandler;

import android.util.Pair;

import operations.g_2;
import operations.h_2;
import operations.i_2;
import operations.u_2;

import callbacks.IndexedCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.rx.operators.c_2;
import app.rx.operators.j_2;
import app.rx.operators.o_2;
import app.rx.operators.x_2;

import se.dravavia.tesapp.data.DispatchingListener;
import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.ServerCallbacks;
import se.dravavia.tesapp.tesrest.ServerFunctionAdapter;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;

/**
 * A Queue that provides a Rx stream, to be evaluated for execution. Provides functionality for restoring failed actions.
 */
public class ActionQueue {

    private final ActionPersister mActionPersister;
    private i_2<? super BaseAction> mFlowableEmitter;

    public ActionQueue(ActionPersister actionPersister) {

        Preconditions.notNull(actionPersister, "actionPersister");

        this.mActionPersister = actionPersister;
    }

    private void startPersistedActions(i_2 emitter) throws Exception {
        // Only one subscriber is allowed. A second subscription before the emitter is cleared
        // fails here.
        Preconditions.isNull(mFlowableEmitter, "Already started, Subscriber");

        // Stored before the persisted actions are pushed, so add() has an emitter to use from this
        // point on.
        mFlowableEmitter = emitter;

        List persistedActions = mActionPersister.getPersistedActions();
        int bufferSize = h_2.f;
        // Fails if the persister returns null instead of an empty list.
        j3.a_2.u(persistedActions, "source is null");
        j_2 source = new j_2<>(persistedActions);
        IndexedCallback onNext = new IndexedCallback(26, mFlowableEmitter);
        i7.a_2.g_2 noOp = i7.a_2.d;
        h_2 flowable = new m7.e_2<>(source, onNext, noOp);
        i7.a_2.l_2 onError = i7.a_2.e;
        flowable.j(new t7.c_2<>(noOp, onError));
    }

    /**
     * Adds a {@link BaseAction} to the queue.
     *
     * @param action the action to be executed.
     */
    public synchronized void add(BaseAction action) {

        sa.a_2.i("Added action: " + action);

        // Persisted before emission, so a stored copy exists before the action can finish and
        // finished() removes it by id.
        if(action instanceof PersistableAction) {
            sa.a_2.i("Persisting action: " + action);
            mActionPersister.addAction((PersistableAction)action);
        }

        // Throws NullPointerException if called before the queue stream is subscribed.
        mFlowableEmitter.a(action);
    }

    /**
     * Fetches the Rx stream.
     * @return the Rx stream
     */
    public h_2<BaseAction> asFlowable() {
        IndexedCallback onSubscribe = new IndexedCallback(27, this);
        c7.a_2 strategy = c7.a_2.BUFFER;
        int bufferSize = h_2.f;
        return new c_2<>(onSubscribe, strategy);
    }

    /**
     * Removes a successful action from the {@link ActionPersister}
     * @param action the finished action
     */
    public synchronized void finished(BaseAction action) {
        // Non-persistable actions have no stored copy, so finished, failed and setDeleteAtLogout
        // do nothing for them.
        if(action instanceof PersistableAction) {
            mActionPersister.removeAction(action.getId());
        }
    }

    /**
     * Marks a failed action such that it can be recovered later.
     * @param action the failed action to store in the {@link ActionPersister}
     */
    public synchronized void failed(BaseAction action) {
        if(action instanceof PersistableAction) {
            mActionPersister.failedAction(action.getId());
        }
    }

    /**
     * Marks an action for deletion on the next server initiated logout.
     */
    public synchronized void setDeleteAtLogout(BaseAction action) {

        if(action instanceof PersistableAction) {
            mActionPersister.setActionDeleteAtLogout(action.getId());
        }
    }

    /**
     * Removes failed actions that have been marked for deletion.
     * @see {@link ActionPersister#removeFailedActionsMarkedForDeletion()}
     */
    public synchronized void removeFailedMarkedForDeletion() {
        mActionPersister.removeFailedActionsMarkedForDeletion();
    }

    /**
     * Collects failed actions from the {@link ActionPersister} and restores them one per second, starting after 5 seconds.
     */
    public synchronized void restoreFailed() {
        // Does nothing until the queue stream has a subscriber.
        if(mFlowableEmitter == null) return;

        Iterable failedActions = mActionPersister.restoreFailedActions();
        int bufferSize = h_2.f;
        j3.a_2.u(failedActions, "source is null");
        j_2 source = new j_2<>(failedActions);
        TimeUnit unit = TimeUnit.SECONDS;
        u_2 scheduler = y7.a_2.a;
        j3.a_2.u(unit, "unit is null");
        j3.a_2.u(scheduler, "scheduler is null");
        // The first tick comes after 5 seconds, then one every second. Zipping pairs each failed
        // action with a tick, so three actions are requeued at 5, 6 and 7 seconds. The zip ends
        // when the finite action list runs out.
        o_2 interval = new o_2(Math.max(0L, 5L), Math.max(0L, 1L), unit, scheduler);
        ServerFunctionAdapter zipper = new ServerFunctionAdapter(5);
        i7.a_2.b_2 zipFunction = new i7.a_2.b_2<>(zipper);
        A8.a_2[] sources = {source, interval};
        int zipBufferSize = h_2.f;
        j3.a_2.x(zipBufferSize, "bufferSize");
        x_2 zipped = new x_2<>(sources, zipFunction, zipBufferSize);
        // Each zipped pair goes to requeueAction, which emits only the action.
        DispatchingListener requeue = new DispatchingListener(5, this);
        i7.a_2.g_2 noOp = i7.a_2.d;
        m7.e_2 requeued = new m7.e_2<>(zipped, requeue, noOp);
        // Errors in the restore chain are logged by ServerCallbacks kind 2.
        ServerCallbacks restoreErrorLogger = new ServerCallbacks(2);
        h_2 flowable = new m7.e_2<>(requeued, noOp, restoreErrorLogger);
        i7.a_2.l_2 onError = i7.a_2.e;
        flowable.j(new t7.c_2<>(noOp, onError));
    }

    private void requeueAction(Pair pair) throws Exception {
        ((g_2) mFlowableEmitter).a(pair.first);
    }

    public static void subscribeToActions(ActionQueue actionQueue, c_2.a_2 emitter) {
        try {
            actionQueue.startPersistedActions(emitter);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void requeueFailed(ActionQueue actionQueue, Pair pair) {
        try {
            actionQueue.requeueAction(pair);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    public static void logRestoreError(Throwable throwable) {
        try {
            logRestoreFailure(throwable);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static void logRestoreFailure(Throwable throwable) throws Exception {
        sa.a_2.b("Failed to restore failed actions");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
