package lock.bluetooth;

import app.ui2.BluetoothController;
import communicator.CommunicatorBase;
import communicator.LockCommunicator;
import communicator.UpgradeCommunicator;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * The lock service: hands out, by the kind of lock found (classic Bluetooth or ACE), the
 * communicator that locks and unlocks it, the session that reads and writes its settings and the
 * one that upgrades its firmware. Each communicator is made when first asked for.
 */
public final class LockOperationRequest {
    public final DataManager lockStore;
    public final BluetoothController connection;
    public final Provider aceOperations;
    public final Provider btOperations;
    public final Provider aceSession;
    public final Provider btSession;
    public final Provider aceUpgrade;
    public final Provider btUpgrade;

    public LockOperationRequest(DataManager lockStore, BluetoothController connection, Provider aceOperations,
                                Provider btOperations, Provider aceSession, Provider btSession, Provider aceUpgrade,
                                Provider btUpgrade) {
        this.lockStore = lockStore;
        this.connection = connection;
        this.aceOperations = aceOperations;
        this.btOperations = btOperations;
        this.aceSession = aceSession;
        this.btSession = btSession;
        this.aceUpgrade = aceUpgrade;
        this.btUpgrade = btUpgrade;
    }

    public CommunicatorBase getHandler(LockCallback lock) {
        return (CommunicatorBase) (isAce(lock) ? aceOperations : btOperations).get();
    }

    public LockCommunicator getSession(LockCallback lock) {
        return (LockCommunicator) (isAce(lock) ? aceSession : btSession).get();
    }

    /** Only the ACE locks talk BLE; calibration runs through their session. */
    public LockCommunicator getBLEConnection(LockCallback lock) {
        return (LockCommunicator) aceSession.get();
    }

    public UpgradeCommunicator getUpgrader(LockCallback lock) {
        return (UpgradeCommunicator) (isAce(lock) ? aceUpgrade : btUpgrade).get();
    }

    public static boolean isAce(LockCallback lock) {
        return lock.lockType == LockCallback.LockType.ACE;
    }

    /** The order is the lock protocols' own: LOCK 0, UNLOCK 1, CALIBRATE 2. */
    public enum LockOperationType {
        LOCK,
        UNLOCK,
        CALIBRATE
    }
}
