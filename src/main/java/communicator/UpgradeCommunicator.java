package communicator;

import android.os.Handler;
import android.os.Looper;

import app.sync.ActionSender;
import firmware.UpgradeController;
import lock.bluetooth.LockCallback;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import timber.log.Timber;

/**
 * Upgrades the firmware of one lock to its recommended version. A subclass talks the lock's
 * protocol and calls finishUpgrade once, with the outcome.
 */
public abstract class UpgradeCommunicator {
    public final DataManager dataManager;
    public final ActionSender actionSender;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper());

    public LockIdentifier lockIdentifier;
    public UpgradeController.LockCallbackContext callbackContext;

    public UpgradeCommunicator(DataManager dataManager, ActionSender actionSender) {
        this.dataManager = dataManager;
        this.actionSender = actionSender;
    }

    public void startUpgrade(LockIdentifier lockIdentifier, UpgradeController.LockCallbackContext callbackContext,
                             LockCallback lockCallback) {
        this.lockIdentifier = lockIdentifier;
        this.callbackContext = callbackContext;
    }

    public abstract void cancel();

    public void finishUpgrade(String deviceAddress, boolean success) {
        timeoutHandler.removeCallbacksAndMessages(null);
        Timber.i("%s firmware upgrade of %s %s", this, deviceAddress, success ? "done" : "failed");
        if (success) {
            // The lock now runs its recommended firmware: stored as installed and reported
            String version = dataManager.getLockRecommendedFirmwareVersion(lockIdentifier);
            dataManager.setInstalledFirmwareVersion(lockIdentifier, version);
            actionSender.upgradeLock(deviceAddress, String.valueOf(dataManager.getLockDeviceType(lockIdentifier)), false);
        }
        UpgradeController owner = callbackContext.owner;
        owner.mainHandler.post(() -> {
            if (owner.listener != null) {
                owner.listener.onFinished(success);
            }
        });
    }
}
