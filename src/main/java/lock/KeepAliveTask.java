package lock;

import communicator.LockCommunicator;

/**
 * Asks the connected lock for its status at a fixed rate, so the lock does not drop an idle
 * connection.
 */
public final class KeepAliveTask extends java.util.TimerTask {
    public final LockCommunicator communicator;

    public KeepAliveTask(LockCommunicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public void run() {
        communicator.sendStatusRequest();
    }
}
