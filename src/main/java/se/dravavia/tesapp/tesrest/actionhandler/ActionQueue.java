package se.dravavia.tesapp.tesrest.actionhandler;

import android.util.Pair;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;

import timber.log.Timber;

/**
 * A Queue that provides a Rx stream, to be evaluated for execution. Provides functionality for restoring failed actions.
 */
public class ActionQueue {

    private final ActionPersister mActionPersister;
    private FlowableEmitter<? super BaseAction> mFlowableEmitter;

    public ActionQueue(ActionPersister actionPersister) {

        Preconditions.notNull(actionPersister, "actionPersister");

        this.mActionPersister = actionPersister;
    }

    private void startPersistedActions(FlowableEmitter emitter) throws Exception {
        // Only one subscriber is allowed. A second subscription before the emitter is cleared
        // fails here.
        Preconditions.isNull(mFlowableEmitter, "Already started, Subscriber");

        // Stored before the persisted actions are pushed, so add() has an emitter to use from this
        // point on.
        mFlowableEmitter = emitter.serialize();

        List persistedActions = mActionPersister.getPersistedActions();
        // Fails if the persister returns null instead of an empty list.
        ObjectHelper.requireNonNull(persistedActions, "source is null");
        Flowable<BaseAction> source = Flowable.fromIterable(persistedActions);
        Consumer<BaseAction> onNext = mFlowableEmitter::onNext;
        Flowable<BaseAction> flowable = source.doOnNext(onNext);
        flowable.subscribe();
    }

    /**
     * Adds a {@link BaseAction} to the queue.
     *
     * @param action the action to be executed.
     */
    public synchronized void add(BaseAction action) {

        Timber.i("Added action: " + action);

        // Persisted before emission, so a stored copy exists before the action can finish and
        // finished() removes it by id.
        if(action instanceof PersistableAction) {
            Timber.i("Persisting action: " + action);
            mActionPersister.addAction((PersistableAction)action);
        }

        // Throws NullPointerException if called before the queue stream is subscribed.
        mFlowableEmitter.onNext(action);
    }

    /**
     * Fetches the Rx stream.
     * @return the Rx stream
     */
    public Flowable<BaseAction> asFlowable() {
        FlowableOnSubscribe<BaseAction> onSubscribe = emitter -> subscribeToActions(this, emitter);
        BackpressureStrategy strategy = BackpressureStrategy.BUFFER;
        return Flowable.create(onSubscribe, strategy);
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
        ObjectHelper.requireNonNull(failedActions, "source is null");
        Flowable<PersistableAction> source = Flowable.fromIterable(failedActions);
        TimeUnit unit = TimeUnit.SECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // The first tick comes after 5 seconds, then one every second. Zipping pairs each failed
        // action with a tick, so three actions are requeued at 5, 6 and 7 seconds. The zip ends
        // when the finite action list runs out.
        Flowable<Long> interval = Flowable.interval(Math.max(0L, 5L), Math.max(0L, 1L), unit, scheduler);
        BiFunction<PersistableAction, Long, Pair<PersistableAction, Long>> zipFunction = Pair::new;
        Flowable<Pair<PersistableAction, Long>> zipped = Flowable.zip(source, interval, zipFunction);
        // Each zipped pair goes to requeueAction, which emits only the action.
        Consumer<Pair<PersistableAction, Long>> requeue = pair -> requeueFailed(this, pair);
        Flowable<Pair<PersistableAction, Long>> requeued = zipped.doOnNext(requeue);
        // Errors in the restore chain are logged by logRestoreError.
        Consumer<Throwable> restoreErrorLogger = ActionQueue::logRestoreError;
        Flowable flowable = requeued.doOnError(restoreErrorLogger);
        flowable.subscribe();
    }

    private void requeueAction(Pair pair) throws Exception {
        mFlowableEmitter.onNext((BaseAction) pair.first);
    }

    public static void subscribeToActions(ActionQueue actionQueue, FlowableEmitter emitter) {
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
        Timber.e("Failed to restore failed actions");
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
