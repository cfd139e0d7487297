/*
 * Runs a firmware upgrade on one lock over the shared LorvoRioConnection. startUpgrade loads the
 * firmware and key data, arms an 8-second timeout, installs UpgradeAuthCallback and connects. Once
 * connected, the callback queues a start command and marks the upgrade as started. Later
 * disconnects then schedule UpgradeRetryTask on the timer instead of failing. Authentication
 * errors, BleConnector failures, firmware-load exceptions and disconnects before the start all end
 * through finishUpgrade with failure.
 */
package ace.lock;

import app.lorvorio.ble.LorvoRioConnection;
import app.lorvorio.ble.BleConnector;
import app.lorvorio.ble.ConnectSettings;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import callbacks.BleCallback;
import firmware.UpgradeController;
import hashing.KeyHashUtil;
import communicator.UpgradeCommunicator;
import timber.log.Timber;
import app.lorvorio.model.AuthError;
import app.lorvorio.model.UpgradeError;
import app.sync.ActionSender;
import app.tasks.DeferredActionRunnable;
import app.tasks.DeferredTaskRunnable;
import app.tasks.TaskRunnable;
import app.ui2.MainThreadHandler;
import android.util.Base64;
import app.wiring.AppPreferences;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.models.TBDN;

public final class LorvoRioUpgradeCommunicator extends UpgradeCommunicator {
    /**
     * Milliseconds allowed for each wait on the timeout handler; it is re-armed on retries and in
     * bootloader mode.
     */
    private static final int UPGRADE_TIMEOUT = 8000;
    public final BleConnector bleConnector;
    public final Timer timer;
    public final BluetoothAdapter bluetoothAdapter;
    public final LorvoRioConnection communicator;
    public final MainThreadHandler handler;
    public final AppPreferences lockInfoSource;
    public ConnectSettings upgradeConfig;
    public byte[] firmwareData;
    /**
     * Set on connect and cleared by cancel. It decides whether onDisconnected schedules a retry or
     * fails the upgrade.
     */
    public boolean upgradeStarted;
    /**
     * Reset in startUpgrade and read by UpgradeRetryTask, which re-arms and retries only while it
     * is false.
     */
    public boolean responded;
    public LockCallback lockCallback;

    public LorvoRioUpgradeCommunicator(Context context, DataManager dataManager, ActionSender sender, LorvoRioConnection connection, MainThreadHandler handler, AppPreferences lockInfoSource, BluetoothAdapter bluetoothAdapter) {
        super(dataManager, sender);
        this.handler = handler;
        this.lockInfoSource = lockInfoSource;
        bleConnector = new BleConnector(context, new UpgradeFailureCallback());
        communicator = connection;
        timer = new Timer();
        this.bluetoothAdapter = bluetoothAdapter;
    }

    /**
     * Drops the link and clears upgradeStarted, so a later onDisconnected takes the failure path.
     */
    @Override
    public final void cancel() {
        communicator.disconnect();
        upgradeStarted = false;
    }

    /**
     * The superclass records the lock identifier and callback context before they are read below.
     * If loading the firmware throws, the upgrade ends as failed before any connection is
     * attempted.
     */
    @Override
    public final void startUpgrade(LockIdentifier firmwareIdentifier, UpgradeController.LockCallbackContext okResponse, LockCallback lockCallback) {
        DataManager manager = dataManager;
        super.startUpgrade(firmwareIdentifier, okResponse, lockCallback);
        this.lockCallback = lockCallback;
        responded = false;
        try {
            String recommendedVersion = manager.getLockRecommendedFirmwareVersion(lockIdentifier);

            // An empty recommended version gives an empty firmware array rather than an error.
            firmwareData = !TextUtils.isEmpty(recommendedVersion) ? Base64.decode(manager.getFirmwareVersion(recommendedVersion).getData(), Base64.DEFAULT) : new byte[]{};
        } catch (Exception exception) {
            Timber.e(exception, " LorvoRioUpgradeCommunicator got Exception when getting firmware ");
            finishUpgrade(lockIdentifier.getDeviceAddress(), false);
            return;
        }

        TBDN tbdn = manager.getLockTBDN(firmwareIdentifier);

        // A positive seconds-based validity selects the constructor taking (from, until, address,
        // key). Otherwise the other one is used, taking key before address plus the stored
        // timezone.
        if (tbdn.getValidFromSeconds() > 0) {
            upgradeConfig = new ConnectSettings(tbdn.getValidFromSeconds(), tbdn.getValidUntilSeconds(), tbdn.getAddress(), KeyHashUtil.decodeKey(tbdn.getKey()));
        } else {
            upgradeConfig = new ConnectSettings(tbdn.getValidFrom(), tbdn.getValidUntil(), KeyHashUtil.decodeKey(tbdn.getKey()), tbdn.getAddress(), lockInfoSource.getTimezone());
        }
        // The timeout is armed before connecting, and the listener is installed before connect so
        // the first connection events reach this upgrade.
        timeoutHandler.postDelayed(new UpgradeTimeoutTask(this), UPGRADE_TIMEOUT);
        UpgradeAuthCallback callback = new UpgradeAuthCallback();
        communicator.listener = callback;
        communicator.connect(lockCallback.device, upgradeConfig);
    }

    /**
     * Runs on the Timer thread one second after a disconnect. If no response has been seen, it
     * re-arms the timeout and posts the retry step to the main-thread handler.
     */
    public final class UpgradeRetryTask extends TimerTask {
        public final LorvoRioUpgradeCommunicator owner = LorvoRioUpgradeCommunicator.this;

        @Override
        public final void run() {
            if (!responded) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(new UpgradeTimeoutTask(LorvoRioUpgradeCommunicator.this), UPGRADE_TIMEOUT);
                DeferredActionRunnable runnable = new DeferredActionRunnable(12, this);
                handler.post(runnable);
            }
        }

    }

    public final class UpgradeAuthCallback extends BleCallback {
        public final LorvoRioUpgradeCommunicator owner = LorvoRioUpgradeCommunicator.this;

        /**
         * Notifies the caller's context on its main handler, cancels the connect timeout, and
         * marks the upgrade as started before queuing the start command.
         */
        @Override
        public final void onConnected() {
            UpgradeController.LockCallbackContext c = callbackContext;
            c.owner.mainHandler.post(new TaskRunnable(27, c));
            timeoutHandler.removeCallbacksAndMessages(null);
            upgradeStarted = true;
            LorvoRioConnection connection = communicator;
            BluetoothGatt gatt = connection.gatt;
            BluetoothGattCharacteristic characteristic = connection.dataCharacteristic;
            byte[] command = {4, 0, (byte) 1};
            connection.commandQueue.enqueueCharacteristicWrite(gatt, characteristic, command);
            // In bootloader mode the next step is posted right away under a fresh 8-second
            // timeout, instead of waiting for a disconnect and retry.
            if (lockCallback.bootloaderMode) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler.postDelayed(new UpgradeTimeoutTask(LorvoRioUpgradeCommunicator.this), UPGRADE_TIMEOUT);
                DeferredTaskRunnable runnable = new DeferredTaskRunnable(20, this);
                handler.post(runnable);
            }
        }

        /**
         * After the start, a disconnect outside bootloader mode schedules a retry in 1,000 ms, and
         * one in bootloader mode is ignored. Before the start, it disconnects and fails the
         * upgrade.
         */
        @Override
        public final void onDisconnected(int newState) {
            if (upgradeStarted) {
                if (!lockCallback.bootloaderMode) {
                    timer.schedule(new UpgradeRetryTask(), 1000L);
                }
            } else {
                communicator.disconnect();
                finishUpgrade(upgradeConfig.address, false);
            }
        }

        /**
         * Maps ordinal 0 to EXPIRED_KEYS, 1 to INVALID_KEYS and anything else to UNKNOWN. The
         * mapped code is only logged; the upgrade ends as failed in every case.
         */
        @Override
        public final void onAuthError(AuthError code) {
            ErrorCode error = ErrorCode.UNKNOWN;
            switch (code.ordinal()) {
                case 0:
                    error = ErrorCode.EXPIRED_KEYS;
                    break;
                case 1:
                    error = ErrorCode.INVALID_KEYS;
                    break;
            }
            finishUpgrade(upgradeConfig.address, false);

            Timber.i("AceFirmwareUpgrade authentication error %s", error);
        }

    }

    /**
     * Passed to the BleConnector when the communicator is built. A reported failure ends the
     * upgrade for the configured address.
     */
    public final class UpgradeFailureCallback {
        public final LorvoRioUpgradeCommunicator upgradeCommunicator = LorvoRioUpgradeCommunicator.this;

        public final void onUpgradeFailed(UpgradeError reason) {
            finishUpgrade(upgradeConfig.address, false);

            Timber.i("LorvoRioUpgradeCommunicator onUpgradeFailed %s", reason);
        }

    }
}
