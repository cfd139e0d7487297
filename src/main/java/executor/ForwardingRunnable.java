/*
 * Wraps a Runnable and forwards run to it, adding no behaviour of its own.
 */
package executor;

public final class ForwardingRunnable implements Runnable {
    public final Runnable runnable;

    public ForwardingRunnable(final Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        this.runnable.run();
    }
}
