/*
 * Drives one lock over Bluetooth LE through the LorvoRioConnection in gattHandler. Each request
 * becomes a short byte command queued for writing to the connection's data characteristic. Replies
 * come back through AceAuthCallback, which startConnect installs as the connection's listener.
 * Once the link is up, the callback starts a keep-alive task that repeats every 80 seconds;
 * disconnect and authentication errors cancel it. Results reach the app through reportResult, the
 * deviceInfo map and the sessionInfo listener.
 */
package ace.lock;

import app.lorvorio.ble.LorvoRioConnection;
import app.lorvorio.ble.ConnectSettings;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanListener;
import callbacks.BleCallback;
import lock.KeepAliveTask;
import communicator.LockCommunicator;
import app.lockcontrol.ConfigResponse;
import app.lockcontrol.SettingsLockAdapter;
import timber.log.Timber;
import app.lorvorio.model.AceStatusCode;
import app.lorvorio.model.AuthError;
import app.lorvorio.model.Bundle2;
import app.lorvorio.model.Cursor2;
import app.lorvorio.model.LockConfig;
import app.lorvorio.model.LockInfo2;
import app.lorvorio.model.LockMode;
import app.lorvorio.model.Span;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.TimeZone;
import java.util.TimerTask;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.record.LockRecord;

public final class LorvoRioCommunicator extends LockCommunicator {
    /**
     * Assigned by the provider after construction and used by every method here, so it must be set
     * before any command or connect call.
     */
    public LorvoRioConnection gattHandler;
    /**
     * Read in onConnected: when true, the callback asks the lock for information right after
     * connecting; when false, it only clears pending timeouts. startConnect sets it to true before
     * connecting.
     */
    public boolean requestInfoOnConnect;

    /**
     * Only queues a fixed two-byte command and returns; no result is reported here.
     * AceAuthCallback.onClearBlacklist turns a later success or failure into a result.
     */
    @Override
    public final void clearBlacklist() {
        LorvoRioConnection connection = gattHandler;
        BluetoothGatt gatt = connection.gatt;
        BluetoothGattCharacteristic characteristic = connection.dataCharacteristic;
        connection.commandQueue.enqueueCharacteristicWrite(gatt, characteristic, new byte[]{5, 0});
    }

    @Override
    public final void sendLockConfig(ConfigResponse configResponse) {
        // The response must wrap a LockConfig; any other source type makes this cast throw
        // ClassCastException before anything is sent.
        LockConfig config = (LockConfig) configResponse.getSource();
        LorvoRioConnection connection = gattHandler;
        // Bit 0 marks a counter-clockwise mount and bit 1 an inverted one, so a counter-clockwise,
        // inverted lock gives 3.
        int directionFlags = (config.mountType == LockConfig.Rotation.COUNTERCLOCKWISE ? 1 : 0) | (config.inverted ? 2 : 0);
        // Silent sets bit 15 and hidden sets bit 14, so both together give 49152.
        int signalFlags = (config.silent ? 32768 : 0) | (config.hidden ? 16384 : 0);
        LockConfig.BoostMode powerMode = config.boostMode;
        // The signed level is masked to one unsigned byte: NORMAL gives -8 & 0xff = 248, BOOSTED
        // gives 0, and any other mode gives -16 & 0xff = 240.
        int power = (powerMode == LockConfig.BoostMode.NORMAL ? -8 : powerMode == LockConfig.BoostMode.BOOSTED ? 0 : -16) & 0xff;
        // Each Span holds a parameter id in from and its value in to. The ten parameters are
        // written in this order, one command each.
        ArrayList<Span> parameters = new ArrayList<>(10);
        parameters.add(new Span(2, config.audioVolume.ordinal()));
        parameters.add(new Span(4, config.startPosition));
        parameters.add(new Span(6, config.endPosition));
        parameters.add(new Span(8, config.lockType.ordinal()));
        parameters.add(new Span(10, directionFlags));
        parameters.add(new Span(12, config.delay));
        parameters.add(new Span(14, config.passageMode ? 1 : 0));
        parameters.add(new Span(16, config.buttonAction.ordinal()));
        parameters.add(new Span(20, signalFlags));
        parameters.add(new Span(76, power));
        // The expected count (ten) and a zeroed counter are stored on the connection before any
        // write is queued, so counting starts fresh for this batch.
        connection.expectedResponses = parameters.size();
        connection.responseCount = 0;
        for (Span parameter : parameters) {
            BluetoothGatt gatt = connection.gatt;
            BluetoothGattCharacteristic characteristic = connection.dataCharacteristic;
            int id = parameter.from;
            int value = parameter.to;
            // Parameter id and value, each as a little-endian 16-bit number
            byte[] command = {1, 1, (byte) (id & 0xff), (byte) (id >> 8 & 0xff), (byte) (value & 0xff), (byte) (value >> 8 & 0xff)};
            // Example: id 76 with power 248 gives the bytes {1, 1, 76, 0, -8, 0}, because 248 cast
            // to a byte is -8.
            connection.commandQueue.enqueueCharacteristicWrite(gatt, characteristic, command);
        }
    }

    /**
     * Stores the listener first so later callbacks report to this session. Operations are mapped
     * by ordinal: 0 to LOCK, 1 to UNLOCK and 2 to CALIBRATE. Any other ordinal throws before
     * anything is sent.
     */
    @Override
    public final void sendLockOperation(LockOperationRequest.LockOperationType type, LockScanListener sessionInfo) {
        this.sessionInfo = sessionInfo;
        LockMode mode;
        switch (type.ordinal()) {
            case 0:
                mode = LockMode.LOCK;
                break;
            case 1:
                mode = LockMode.UNLOCK;
                break;
            case 2:
                mode = LockMode.CALIBRATE;
                break;
            default:
                throw new IllegalArgumentException("Invalid lock operation for LorvoRio.");
        }
        gattHandler.setLockMode(mode, true);
    }

    /**
     * Installs a fresh AceAuthCallback as the connection's listener, builds connect settings, and
     * starts connecting. Only the CARELOCK_UZ device type gets settings, with a key derived from
     * the lock address; every other type connects with null settings.
     */
    @Override
    public final void startConnect(LockRecord lockRecord, LockCallback lockCallback, LockScanListener lockListener) {
        // The superclass setup runs before this method reads currentLock.
        super.startConnect(lockRecord, lockCallback, lockListener);
        AceAuthCallback callback = new AceAuthCallback();
        LorvoRioConnection connection = gattHandler;
        // The listener is replaced before connect, so a deviceCode from an earlier session is not
        // carried over.
        connection.listener = callback;
        requestInfoOnConnect = true;
        ConnectSettings settings;
        if (lockRecord.deviceType() == LockDto.DEVICE_TYPE_CARELOCK_UZ) {
            String address = currentLock.address;
            settings = new ConnectSettings();
            // Salt appended to the lock address before hashing (placeholder value)
            byte[] salt = new byte[12];
            byte[] addressBytes;
            // A null address or an odd number of hex digits yields an empty array, and the hashing
            // below is then skipped.
            if (address == null) {
                addressBytes = new byte[0];
            } else {
                String hex = address.replace(":", "");
                if (hex.length() % 2 != 0) {
                    addressBytes = new byte[0];
                } else {
                    addressBytes = new byte[hex.length() / 2];
                    // Two hex digits make one byte, the first being the high nibble. For example,
                    // "1F" gives (1 << 4) + 15 = 31.
                    for (int i = 0; i < hex.length(); i += 2) {
                        int high = Character.digit(hex.charAt(i), 16) << 4;
                        addressBytes[i / 2] = (byte) (Character.digit(hex.charAt(i + 1), 16) + high);
                    }
                }
            }
            // The key is the first 16 bytes of SHA-256(address + salt)
            byte[] input = new byte[addressBytes.length + 12];
            byte[] key = new byte[16];
            // Only a six-byte address, such as "AA:BB:CC:DD:EE:FF", is hashed. The input is then
            // 18 bytes: the address followed by the 12 salt bytes.
            if (addressBytes.length == 6) {
                System.arraycopy(addressBytes, 0, input, 0, addressBytes.length);
                System.arraycopy(salt, 0, input, 6, 12);
                try {
                    System.arraycopy(MessageDigest.getInstance("SHA-256").digest(input), 0, key, 0, 16);
                } catch (NoSuchAlgorithmException ignored) {
                }
            }
            settings.key = key;
            settings.derivedKey = true;
        } else {
            settings = null;
        }
        BluetoothDevice device = currentLock.device;
        // The same settings object is kept on the connection and passed to connect.
        connection.settings = settings;
        connection.connect(device, settings);
    }

    /**
     * The keep-alive task is cancelled and cleared before the link is dropped. The null check
     * makes repeated calls harmless.
     */
    @Override
    public final void disconnect() {
        TimerTask t = keepAliveTask;
        if (t != null) {
            t.cancel();
            keepAliveTask = null;
        }

        gattHandler.disconnect();
    }

    /**
     * If there is no GATT object yet, nothing is queued and the request is silently dropped.
     */
    @Override
    public final void sendStatusRequest() {
        LorvoRioConnection connection = gattHandler;
        BluetoothGatt gatt = connection.gatt;
        if (gatt != null) {
            BluetoothGattCharacteristic characteristic = connection.dataCharacteristic;
            connection.commandQueue.enqueueCharacteristicWrite(gatt, characteristic, new byte[]{1, 2});
        }
    }

    /**
     * Accepts an address with colons, dots or no separators, but after stripping them exactly 12
     * hex digits must remain.
     */
    @Override
    public final void sendMacAddress(String mac) {
        LorvoRioConnection connection = gattHandler;
        byte[] macBytes = new byte[6];
        String hex = mac.replace(":", "").replace(".", "");
        if (hex.matches("^[0-9A-Fa-f]{12}$")) {
            // The lock expects the address bytes in reverse order
            for (int i = 0; i < 6; i++) {
                int high = Character.digit(hex.charAt(i * 2), 16) << 4;
                // Example: "11:22:33:44:55:66" fills macBytes as {0x66, 0x55, 0x44, 0x33, 0x22,
                // 0x11}.
                macBytes[5 - i] = (byte) (Character.digit(hex.charAt(i * 2 + 1), 16) + high);
            }
            BluetoothGatt gatt = connection.gatt;
            BluetoothGattCharacteristic characteristic = connection.dataCharacteristic;
            // The eight-byte command is a two-byte header {5, 1} followed by the six reversed
            // address bytes.
            byte[] command = new byte[8];
            command[0] = 5;
            command[1] = 1;
            System.arraycopy(macBytes, 0, command, 2, 6);
            connection.commandQueue.enqueueCharacteristicWrite(gatt, characteristic, command);
        } else {
            // Malformed input is reported straight to the connection's listener as a failed add,
            // with no write queued. With the listener set by startConnect, this becomes
            // ADD_BLACKLIST_FAILED.
            connection.listener.onAddBlacklist(false);
        }
    }

    /**
     * Maps the product id's ordinal to a device code: for example, ordinal 4 gives 9 and ordinal 5
     * gives 8. Unlisted ordinals are logged and fall back to 5.
     */
    public static int mapProductCode(LorvoRioCommunicator communicator, LockInfo2.ProductId pid) {
        switch (pid.ordinal()) {
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 9;
            case 5:
                return 8;
            case 6:
                return 7;
            case 7:
                return 10;
            case 8:
                return 11;
            case 9:
                return 12;
            case 10:
                return 13;
            case 11:
                return 14;
            default:
                Timber.w("Got product id %s", pid.toString());
                return 5;
        }
    }

    /**
     * Used as the %s in this class's log messages.
     */
    @Override
    public final String toString() {
        return "AceSet";
    }

    /**
     * Receives connection events and turns them into keep-alive handling, reported results, device
     * info and session updates.
     */
    public final class AceAuthCallback extends BleCallback {
        /**
         * Set in onLockInfo and passed on as the settings index in onLockConfig. If no lock info
         * has arrived first, it is still 0.
         */
        public int deviceCode;

        /**
         * Any existing keep-alive task is cancelled first so only one runs. The new task starts
         * immediately and then repeats every 80,000 ms on the shared timer.
         */
        @Override
        public final void onConnected() {
            TimerTask t = keepAliveTask;
            if (t != null) {
                t.cancel();
                keepAliveTask = null;
            }

            KeepAliveTask task = new KeepAliveTask(LorvoRioCommunicator.this);
            keepAliveTask = task;

            long timerPeriod = 80 * 1000L; // 80s
            timer.scheduleAtFixedRate(task, 0L, timerPeriod);

            if (requestInfoOnConnect) {
                LorvoRioConnection connection = gattHandler;
                BluetoothGatt gatt = connection.gatt;
                BluetoothGattCharacteristic characteristic = connection.dataCharacteristic;
                // Asks the lock for its information; the connection timeout stays armed until the
                // config reply clears it in onLockConfig.
                byte[] command = {2, (byte) 0};
                connection.commandQueue.enqueueCharacteristicWrite(gatt, characteristic, command);
            } else {
                timeoutHandler.removeCallbacksAndMessages(null);
            }
        }

        /**
         * Clears pending timeouts and reports the drop to the session as a scan timeout.
         */
        @Override
        public final void onDisconnected(int newState) {
            timeoutHandler.removeCallbacksAndMessages(null);
            sessionInfo.onScanTimeout();
        }

        /**
         * Every authentication error code is reported as INVALID_KEYS with result 1 (0 with no
         * error means success in this class), after the keep-alive task stops.
         */
        @Override
        public final void onAuthError(AuthError code) {
            ErrorCode error = ErrorCode.INVALID_KEYS;
            TimerTask t = keepAliveTask;
            if (t != null) {
                t.cancel();
                keepAliveTask = null;
            }

            reportResult((short) 1, error);
        }

        /**
         * Stores the device code, asks the lock for all its parameters, then publishes serial
         * number, device type, name and firmware version. The version must contain a colon: for
         * example, version "1.2:3.4" with commit "ab1" gives "H1.2_S3.4_NECab1_BC0.0.0".
         */
        @Override
        public final void onLockInfo(LockInfo2 lockInfo) {
            LockInfo2.ProductId productId = lockInfo.productId;
            deviceCode = mapProductCode(LorvoRioCommunicator.this, productId);
            gattHandler.requestAllParameters();

            String[] parts = lockInfo.version.split(":");
            String p1 = parts[0];
            String p2 = parts[1];
            String commit = lockInfo.commit;
            String firmwareVersion = "H" + p1 + "_S" + p2 + "_NEC" + commit + "_BC0.0.0";

            deviceInfo.put("serial number", lockInfo.serialNumber);
            deviceInfo.put("device type", mapProductCode(LorvoRioCommunicator.this, lockInfo.productId));

            // Names follow the same ordinals 2 to 11 as mapProductCode; an unlisted id is named
            // "Unknown" even though its device code falls back to 5.
            String name;
            switch (lockInfo.productId.ordinal()) {
                case 2:
                    name = "CareLock Ace";
                    break;
                case 3:
                    name = "CareLock Ace S";
                    break;
                case 4:
                    name = "CareLock Ace Gate";
                    break;
                case 5:
                    name = "CareLock Med";
                    break;
                case 6:
                    name = "CareLock Ace Gate S";
                    break;
                case 7:
                    name = "CareLock Ace Split";
                    break;
                case 8:
                    name = "CareLock Gate Mini";
                    break;
                case 9:
                    name = "CareLock Keysafe";
                    break;
                case 10:
                    name = "CareLock Med 2";
                    break;
                case 11:
                    name = "CareLock UZ";
                    break;
                default:
                    name = "Unknown";
                    break;
            }

            deviceInfo.put("device name", name);
            deviceInfo.put("firmware version", firmwareVersion);
            sessionInfo.updateDevices(deviceInfo);
        }

        @Override
        public final void onLockConfig(LockConfig config) {
            int code = deviceCode;
            SettingsLockAdapter settings = new SettingsLockAdapter();
            // The UTC offset is whole hours, truncated by integer division: +5:30 gives 19,800 s,
            // which becomes 5, and -3:30 gives -3.
            settings.offset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000 / 3600;
            settings.config = config;
            settings.index = code;

            Timber.i("%s lock config received.", LorvoRioCommunicator.this);
            sessionInfo.onLockFound(settings);

            // The config reply ends the connect phase, so pending timeouts are cleared only after
            // the session has been given the settings.
            timeoutHandler.removeCallbacksAndMessages(null);
        }

        /**
         * Logs success, clears pending timeouts, and stops the session's scan.
         */
        @Override
        public final void onConfigSet() {
            Timber.i("%s lock config was set with success:%s.", LorvoRioCommunicator.this, Boolean.TRUE);
            timeoutHandler.removeCallbacksAndMessages(null);
            sessionInfo.stopScan();
        }

        /**
         * Each battery reading also triggers a lock-information request. The status is mapped by
         * ordinal: 1 gives Low, 2 or 3 gives Critical, and anything else stays OK.
         */
        @Override
        public final void onBattery(Cursor2 battery) {
            gattHandler.requestInfo();
            deviceInfo.put("batt level", battery.level);

            LockDto.BatteryStatus status = LockDto.BatteryStatus.OK;
            switch (battery.status.ordinal()) {
                case 1:
                    status = LockDto.BatteryStatus.Low;
                    break;
                case 2:
                case 3:
                    status = LockDto.BatteryStatus.Critical;
                    break;
            }
            deviceInfo.put("batt status", status);
        }

        /**
         * OK is reported as success. INFO_LOCK_OPEN reports no result and only restarts the
         * session's scan. Every other status is reported as an UNKNOWN failure.
         */
        @Override
        public final void onOperationResult(Bundle2 result) {
            AceStatusCode status = result.status;
            if (status == AceStatusCode.OK) {
                reportResult((short) 0, null);
            } else if (status == AceStatusCode.INFO_LOCK_OPEN) {
                sessionInfo.startScan();
            } else {
                reportResult((short) 1, ErrorCode.UNKNOWN);
            }
        }

        /**
         * Result 0 with no error for success; result 1 with ADD_BLACKLIST_FAILED otherwise.
         */
        @Override
        public final void onAddBlacklist(boolean success) {
            if (success) {
                reportResult((short) 0, null);
            } else {
                reportResult((short) 1, ErrorCode.ADD_BLACKLIST_FAILED);
            }
        }

        /**
         * Same pattern as onAddBlacklist, using CLEAR_BLACKLIST_FAILED for a failure.
         */
        @Override
        public final void onClearBlacklist(boolean success) {
            if (success) {
                reportResult((short) 0, null);
            } else {
                reportResult((short) 1, ErrorCode.CLEAR_BLACKLIST_FAILED);
            }
        }
    }

}
