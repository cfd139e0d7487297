/*
 * Thread that sets its own priority to Android background priority 10 and then runs its target.
 */
package app.measurement;

public final class MeasurementThread extends Thread {
    public MeasurementThread(Runnable target, String name) {
        super(target, name);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
