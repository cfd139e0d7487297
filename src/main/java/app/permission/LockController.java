/*
 * Starts Bluetooth lock and unlock operations and turns their scan and signal events into
 * vibrations, progress handling and dialogs on the UI thread. lock() and unlock() reset the shared
 * flags and build a task with its own ProgressTracker. They then either report a precondition
 * error through that task or hand it to the lock service as the operation's listener. The task
 * subclasses supply only the vibration and the string resource ids. The base class posts every
 * user-visible step to the activity's UI thread, and ShowResultRunnable shows the final result.
 * The activity and lockService fields must be set, as ControllerProvider does, before lock() or
 * unlock() is called.
 */
package app.permission;

import alerts.ui.BaseActivity;
import app.bundle.TaskDispatcher;
import app.lockcontrol.ConfigResponse;
import app.progress.ProgressTracker;
import app.tasks.CallbackRunnable;
import app.tasks.DeferredTaskRunnable;
import app.ui2.MessageUtils;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanListener;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

import java.util.HashMap;

/**
 * The type Lock controller that locks and unlocks doors
 */
public final class LockController {

    /**
     * Static flags, so they are shared by every controller and every task; each lock() or unlock()
     * call sets both back to false, and setNotifier drops error reports while cancelled is true.
     */
    public static boolean finished;
    public static boolean cancelled;
    public LockOperationRequest lockService;
    public LockCallback callback;
    public BaseActivity activity;
    public LockIdentifier lockIdentifier;

    /**
     * Attempt to lock the door
     *
     * @param personIdentifier   the personIdentifier
     * @param callback           the callback
     * @param lockIdentifier     the lockIdentifier
     * @param onSuccessRunnable  the onSuccessRunnable
     */
    public void lock(final PersonIdentifier personIdentifier,
                     final LockCallback callback,
                     final LockIdentifier lockIdentifier,
                     final Runnable onSuccessRunnable) {

        this.callback = callback;
        // Reset before the task is built, so that a cancel from an earlier operation cannot
        // silence this operation's error reports.
        cancelled = false;
        finished = false;
        this.lockIdentifier = lockIdentifier;
        // CancelToken is an inner class, so creating it needs this controller as the enclosing
        // instance; it goes only to the ProgressTracker.
        final CancelToken token = new CancelToken();
        final LockTaskBase lockTask = new LockTask(activity, onSuccessRunnable,
                                                   new ProgressTracker(activity, token));
        // Checks run in order: with no stored TBDN the task gets TBDN_MISSING, and if the
        // connection cannot be enabled it gets CONNECTION_FAILED. Only when both pass does the
        // handler start the LOCK operation with the task as its scan listener. Both error paths go
        // through setNotifier, so they also reach the UI thread.
        if (lockService.lockStore.getLockTBDN(lockIdentifier) == null) {
            lockTask.setNotifier(ErrorCode.TBDN_MISSING);
        } else if (!lockService.connection.enableIfPermitted(null)) {
            lockTask.setNotifier(ErrorCode.CONNECTION_FAILED);
        } else {
            lockService.getHandler(callback).startOperation(personIdentifier,
                                                      callback,
                                                      LockOperationRequest.LockOperationType.LOCK,
                                                      lockTask,
                                                      lockIdentifier);
        }
    }

    /**
     * Attempt to unlock the door
     *
     * @param personIdentifier   the personIdentifier
     * @param callback           the callback
     * @param lockIdentifier     the lockIdentifier
     * @param onSuccessRunnable  the onSuccessRunnable
     */
    public void unlock(final PersonIdentifier personIdentifier,
                       final LockCallback callback,
                       final LockIdentifier lockIdentifier,
                       final Runnable onSuccessRunnable) {

        this.callback = callback;
        cancelled = false;
        finished = false;
        this.lockIdentifier = lockIdentifier;
        final CancelToken token = new CancelToken();
        // Same sequence as lock(), differing only in the UnlockTask and the UNLOCK operation type.
        final LockTaskBase unlockTask = new UnlockTask(activity, onSuccessRunnable,
                                                       new ProgressTracker(activity, token));
        if (lockService.lockStore.getLockTBDN(lockIdentifier) == null) {
            unlockTask.setNotifier(ErrorCode.TBDN_MISSING);
        } else if (!lockService.connection.enableIfPermitted(null)) {
            unlockTask.setNotifier(ErrorCode.CONNECTION_FAILED);
        } else {
            lockService.getHandler(callback).startOperation(personIdentifier,
                                                      callback,
                                                      LockOperationRequest.LockOperationType.UNLOCK,
                                                      unlockTask,
                                                      lockIdentifier);
        }
    }

    /**
     * Listener the lock service drives during one operation. The handled flag links startScan and
     * onSignalChanged, and every visible effect is posted to the activity's UI thread because the
     * callbacks may arrive on another thread.
     */
    public abstract static class LockTaskBase implements LockScanListener {

        public final BaseActivity activity;
        public final Runnable onSuccess;
        public final ProgressTracker progress;
        public boolean handled;

        public LockTaskBase(final BaseActivity activity,
                            final Runnable onSuccess,
                            final ProgressTracker progress) {

            this.activity = activity;
            this.onSuccess = onSuccess;
            this.progress = progress;
        }

        @Override
        public final void setNotifier(final ErrorCode status) {
            if (!cancelled) {
                activity.runOnUiThread(new TaskDispatcher(9, this, status));
            }
        }

        @Override
        public final void updateDevices(final HashMap devices) {
        }

        @Override
        public final void startScan() {
            // Vibrates first and sets handled, so the first signal change after this scan start
            // does not vibrate a second time.
            vibrate();
            handled = true;
            activity.runOnUiThread(new DeferredTaskRunnable(16, this));
        }

        public abstract void vibrate();

        @Override
        public final void stopScan() {
            // NOP
        }

        @Override
        public final void onScanTimeout() {
            // NOP
        }

        @Override
        public final void onLockFound(final ConfigResponse config) {
            // NOP
        }

        /**
         * Example: after startScan, the first onSignalChanged finds handled true, skips the
         * vibration and clears the flag. A second onSignalChanged then vibrates. Without a
         * preceding startScan, every call vibrates.
         */
        @Override
        public final void onSignalChanged(final short result) {
            // Skip the vibration once when the scan start already vibrated
            if (!handled) {
                vibrate();
            } else {
                handled = false;
            }

            // ShowResultRunnable dismisses the progress and then either shows an error dialog for
            // result codes 1 to 3 or shows the success banner and runs onSuccess.
            activity.runOnUiThread(new ShowResultRunnable(this, result));
        }

        // String resource ids for the operation
        public abstract int getTitleResId();

        public abstract int getSuccessResId();

        public abstract int getSuccessMessageResId();

        public abstract int getFailureResId();

        public abstract int getPositiveButtonResId();

        public abstract int getNegativeButtonResId();

        /**
         * Posts the finish step as a CallbackRunnable on the UI thread instead of running it on
         * the caller's thread.
         */
        public final void notifyFinished() {
            activity.runOnUiThread(new CallbackRunnable(14, this));
        }
    }

    /**
     * Lock variant: fixed resource ids for the lock operation. getSuccessResId gives the text that
     * ShowResultRunnable puts into the success banner.
     */
    public static final class LockTask extends LockTaskBase {

        public LockTask(final BaseActivity activity,
                        final Runnable onSuccess,
                        final ProgressTracker progress) {
            super(activity, onSuccess, progress);
        }

        @Override
        public final int getTitleResId() {
            return 2131952076;
        }

        @Override
        public final int getSuccessResId() {
            return 2131952071;
        }

        @Override
        public final int getSuccessMessageResId() {
            return 2131952072;
        }

        @Override
        public final int getFailureResId() {
            return 2131952075;
        }

        @Override
        public final void vibrate() {
            // Plays the LONG_DOUBLE pattern from MessageUtils, which sets a lock apart from the
            // single vibration of an unlock.
            final long[] vibrationPattern = MessageUtils.LONG_DOUBLE;
            MessageUtils.vibratePattern(activity, vibrationPattern);
        }

        @Override
        public final int getPositiveButtonResId() {
            return 2131952038;
        }

        @Override
        public final int getNegativeButtonResId() {
            return 2131952039;
        }
    }

    /**
     * Unlock variant with its own fixed resource ids; it vibrates once through vibrate2 instead of
     * playing a pattern.
     */
    public static final class UnlockTask extends LockTaskBase {

        public UnlockTask(final BaseActivity activity,
                          final Runnable onSuccess,
                          final ProgressTracker progress) {
            super(activity, onSuccess, progress);
        }

        @Override
        public final int getTitleResId() {
            return 2131952495;
        }

        @Override
        public final int getSuccessResId() {
            return 2131952492;
        }

        @Override
        public final int getSuccessMessageResId() {
            return 2131952493;
        }

        @Override
        public final int getFailureResId() {
            return 2131952494;
        }

        @Override
        public final void vibrate() {
            MessageUtils.vibrate2(activity, 600L);
        }

        @Override
        public final int getPositiveButtonResId() {
            return 2131952490;
        }

        @Override
        public final int getNegativeButtonResId() {
            return 2131952491;
        }
    }

    /**
     * Carries no state; only its identity matters to the ProgressTracker it is passed to.
     */
    public final class CancelToken {
    }
}
