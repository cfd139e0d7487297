/*
 * Runs the task and reports its outcome to the handle's ResultFuture. Kind 0 only reports
 * failures, leaving the future open for further runs. Any other kind completes the future with
 * null once the task returns. Errors that are not Exceptions are not caught.
 */
package app.bundle;

import futureutil.ResultFuture;

public final class SafeRunnable implements Runnable {
    public final int kind;
    public final Runnable task;
    public final ScheduledPromise.Handle handle;

    public SafeRunnable(Runnable task, ScheduledPromise.Handle handle, int kind) {
        this.kind = kind;
        this.task = task;
        this.handle = handle;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:

                try {
                    this.task.run();
                } catch (Exception e) {
                    this.handle.this$0.fail(e);
                }
                return;

            default:
                Runnable task = this.task;
                ResultFuture host = this.handle.this$0;
                try {
                    task.run();
                    host.complete(null);
                } catch (Exception e) {
                    host.fail(e);
                }
                return;
        }


    }
}
