package ace.lock;

/**
 * Ends the upgrade as failed when the lock has not answered in time.
 */
public final class UpgradeTimeoutTask implements Runnable {
    public final LorvoRioUpgradeCommunicator communicator;

    public UpgradeTimeoutTask(LorvoRioUpgradeCommunicator communicator) {
        this.communicator = communicator;
    }

    @Override
    public void run() {
        communicator.responded = true;
        communicator.cancel();
        communicator.finishUpgrade(communicator.lockIdentifier.getDeviceAddress(), false);
    }
}
