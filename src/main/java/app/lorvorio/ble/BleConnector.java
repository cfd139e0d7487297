/*
 * Drives a firmware upload to a BLE device through Android's GATT callbacks. After connecting,
 * service discovery finds one service with a write and a notify characteristic, and queued CCCD
 * writes turn on notifications for both. Once both succeed, the image size and CRC are written to
 * the notify characteristic. The device answers with one-byte codes: one starts the transfer,
 * which sends the image in 20-byte writes, each chained from the previous write's completion;
 * another finishes the upgrade; the rest report an error and disconnect. All GATT writes go
 * through the shared CommandQueue so only one is in flight at a time.
 */
package app.lorvorio.ble;

import ace.lock.LorvoRioUpgradeCommunicator;

import app.lorvorio.model.UpgradeError;


import firmware.UpgradeController;

import visit.ActionRunnable;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.util.UUID;
import timber.log.Timber;

@TargetApi(18)
public final class BleConnector {

    /**
     * Standard Client Characteristic Configuration descriptor; writing ENABLE_NOTIFICATION_VALUE
     * to it turns on notifications for its characteristic.
     */
    public static final UUID clientConfigUuid = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID serviceUuid = UUID.fromString("00003000-1212-efde-1523-785feabcd124");

    public static final UUID writeCharUuid  = UUID.fromString("00003001-1212-efde-1523-785feabcd124");
    public static final UUID notifyCharUuid = UUID.fromString("00003002-1212-efde-1523-785feabcd124");

    /**
     * Codes compared against the first byte of each notification in onCharacteristicChanged;
     * EnterUpgrade is also sent back as a one-byte command when ConfirmEnterUpgrade arrives.
     */
    private static final byte EnterUpgrade        = 1;
    private static final byte ConfirmEnterUpgrade = 2;
    private static final byte ExitUpgrade         = 3;
    private static final byte UpgradeFailed       = 4;
    private static final byte SizeToReceive       = 5;
    private static final byte DataToFlash         = 6;
    private static final byte SavingDataToFlash   = 7;
    private static final byte ConfirmDataFlashed  = 8;
    private static final byte ConfirmFWVerified   = 9;

    /**
     * Serializes every descriptor and characteristic write issued by this connector and its
     * callback.
     */
    public final CommandQueue operationQueue;
    public final LorvoRioUpgradeCommunicator.UpgradeFailureCallback updateListener;
    public final GattCallback gattCallback = new GattCallback();
    public final Context context;

    /**
     * Set on connection and cleared on disconnect; the characteristics are filled in by
     * onServicesDiscovered.
     */
    public BluetoothGatt gatt;
    public BluetoothGattCharacteristic writeCharacteristic, notifyCharacteristic;

    /**
     * Each flag turns true when the CCCD write for its characteristic succeeds; the size
     * announcement is sent only once both are true.
     */
    public boolean writeEnabled, notifyEnabled;
    /**
     * Index of the next firmware byte to send; reset to 0 when the device answers EnterUpgrade.
     */
    public int offset;
    public byte[] firmware;

    public BleConnector(final Context context, final LorvoRioUpgradeCommunicator.UpgradeFailureCallback l) {

        updateListener = l;

        this.context = context;

        operationQueue = new CommandQueue();
    }

    private final class GattCallback extends BluetoothGattCallback {


        @Override
        public final void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {

            if (newState == BluetoothProfile.STATE_CONNECTED) {

                // Kept so writes issued later from other callbacks and from sendNextChunk use this
                // connection.
                BleConnector.this.gatt = gatt;

                // Attempts to discover services after successful connection

                gatt.discoverServices();
            }
            else {

                if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                    // Only a full disconnect is handled. It clears connection state and drops
                    // queued writes under the queue's lock, so no pending write starts on the
                    // closed connection.
                    writeCharacteristic = notifyCharacteristic = null;

                    BleConnector.this.gatt = null;

                    synchronized (operationQueue.queue) {

                        operationQueue.queue.clear();
                    }

                    gatt.close();

                    final LorvoRioUpgradeCommunicator upgradeCommunicator = BleConnector.this.updateListener.upgradeCommunicator;

                    // responded stops a double report: ExitUpgrade sets it after a successful
                    // finish, so failure is reported here only when no result arrived first.
                    if (!upgradeCommunicator.responded) {

                        upgradeCommunicator.communicator.disconnect();

                        upgradeCommunicator.finishUpgrade(upgradeCommunicator.upgradeConfig.address, false);

                        upgradeCommunicator.responded = true;
                    }
                }
            }
        }

        @Override
        public final void onServicesDiscovered(final BluetoothGatt gatt, final int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Only the first service with serviceUuid is used; its two characteristics are
                // looked up by fixed UUIDs.
                for (final BluetoothGattService service : gatt.getServices()) {

                    if (service.getUuid().equals(serviceUuid)) {

                        writeCharacteristic = service.getCharacteristic(writeCharUuid);

                        // 1 is WRITE_TYPE_NO_RESPONSE, so the firmware chunks are sent as writes
                        // without response.
                        writeCharacteristic.setWriteType(1);

                        notifyCharacteristic = service.getCharacteristic(notifyCharUuid);

                        break;
                    }
                }

                if ((writeCharacteristic != null) && (notifyCharacteristic != null)) {

                    // Enables local notification delivery; the device sends notifications only
                    // after the CCCD writes queued below succeed.
                    gatt.setCharacteristicNotification(writeCharacteristic, true);
                    gatt.setCharacteristicNotification(notifyCharacteristic, true);

                    // Reset so the size announcement waits for both descriptor writes on this
                    // connection.
                    writeEnabled = notifyEnabled = false;

                    operationQueue.enqueueDescriptorWrite(gatt, writeCharacteristic.getDescriptor(clientConfigUuid), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    operationQueue.enqueueDescriptorWrite(gatt, notifyCharacteristic.getDescriptor(clientConfigUuid), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                }
                else {

                    Timber.tag("e").e("Characteristics not found");

                    gatt.disconnect();
                }
            }
            else {

                Timber.tag("e").e("onServicesDiscovered FAILED, status: %s", status);

                gatt.disconnect();
            }
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Removes the finished descriptor write from the queue and starts the next queued
                // write, if any.
                operationQueue.writeNext(gatt);

                if (descriptor.getCharacteristic().getUuid().equals(writeCharUuid)) {

                    writeEnabled = true;
                }
                else {

                    if (descriptor.getCharacteristic().getUuid().equals(notifyCharUuid)) {

                        notifyEnabled = true;
                    }
                }

                if (writeEnabled && notifyEnabled) {

                    final LorvoRioUpgradeCommunicator upgradeCommunicator = updateListener.upgradeCommunicator;

                    // Removes every pending callback and message from the communicator's timeout
                    // handler now that both notifications are on.
                    upgradeCommunicator.timeoutHandler.removeCallbacksAndMessages(null);

                    final byte[] bytes = upgradeCommunicator.firmwareData;

                    final BleConnector connector = upgradeCommunicator.bleConnector;

                    // CRC-16 (polynomial 0x1021) of the firmware image
                    int endianCrc = 0;

                    // Each byte updates a 16-bit CRC that starts at zero; the final & 0xffff drops
                    // the bits the shifts push above bit 15.
                    for (final byte value : bytes) {

                        // Swaps the bytes of the running CRC and XORs in the new byte: the low 16
                        // bits for 0x1234 and byte 0x05 become 0x3412 ^ 0x05 = 0x3417.
                        int crc = ((endianCrc << 8) | (endianCrc >> 8)) ^ (value & 0xff);

                        crc ^= (crc & 0xff) >> 4;

                        crc ^= crc << 12;

                        endianCrc = (crc ^ ((crc & 0xff) << 5)) & 0xffff;
                    }

                    // Announce the image size and CRC

                    connector.firmware = bytes;

                    // Seven bytes: a leading 0, the image length as four little-endian bytes, then
                    // the CRC low byte first. A 70000-byte image (0x00011170) gives length bytes
                    // 0x70, 0x11, 0x01, 0x00.
                    final byte[] data = {0, (byte)(bytes.length & 0xff),
                                             (byte)((bytes.length >> 8) & 0xff),
                                             (byte)((bytes.length >> 16) & 0xff),
                                             (byte)((bytes.length >> 24) & 0xff),
                                             (byte)(endianCrc & 0xff),
                                             (byte)((endianCrc >> 8) & 0xff)};

                    // Sent on the notify characteristic, so its completion does not start a chunk
                    // in onCharacteristicWrite.
                    connector.operationQueue.enqueueCharacteristicWrite(connector.gatt, connector.notifyCharacteristic, data);
                }
            }
            else {

                Timber.tag("e").e("onDescriptorWrite FAILED, status: %s", status);

                gatt.disconnect();
            }
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {

            final byte[] bytes = characteristic.getValue();

            // Notifications from any other characteristic skip the switch and go straight to the
            // disconnect below.
            if (characteristic.getUuid().equals(notifyCharUuid)) {

                int code;

                // An empty notification is ignored without disconnecting.
                if (bytes.length < 1) {

                    return;
                }
                else {

                    code = bytes[0];
                }

                // EnterUpgrade, ConfirmEnterUpgrade and ExitUpgrade return and keep the link;
                // every other code reports its error and reaches the disconnect.
                switch (code) {

                    case EnterUpgrade: {

                        // Restarts from the first byte; the first chunk is queued here and each
                        // later one from onCharacteristicWrite.
                        offset = 0;

                        sendNextChunk(BleConnector.this);

                        return;
                    }
                    case ConfirmEnterUpgrade: {

                        operationQueue.enqueueCharacteristicWrite(BleConnector.this.gatt,
                                notifyCharacteristic,
                                new byte[]{EnterUpgrade});

                        return;
                    }
                    case ExitUpgrade: {

                        final LorvoRioUpgradeCommunicator upgradeCommunicator = updateListener.upgradeCommunicator;

                        // Marking responded keeps the disconnect that follows from reporting a
                        // failed upgrade.
                        upgradeCommunicator.finishUpgrade(upgradeCommunicator.upgradeConfig.address, true);

                        upgradeCommunicator.responded = true;

                        return;
                    }
                    case UpgradeFailed: {

                        updateListener.onUpgradeFailed(UpgradeError.INVALID_COMMAND);

                        break;
                    }
                    case SizeToReceive: {

                        updateListener.onUpgradeFailed(UpgradeError.INVALID_FW_SIZE);

                        break;
                    }
                    case DataToFlash: {

                        updateListener.onUpgradeFailed(UpgradeError.FW_WRITE_OVERFLOW);

                        break;
                    }
                    case SavingDataToFlash: {

                        updateListener.onUpgradeFailed(UpgradeError.BAD_TRANSFER_CRC);

                        break;
                    }
                    case ConfirmDataFlashed: {

                        updateListener.onUpgradeFailed(UpgradeError.BAD_FLASH_CRC);

                        break;
                    }
                    case ConfirmFWVerified: {

                        updateListener.onUpgradeFailed(UpgradeError.NO_VALID_FW);

                        break;
                    }
                    default: {

                        updateListener.onUpgradeFailed(UpgradeError.INVALID_RESPONSE);

                        break;
                    }
                }
            }

            gatt.disconnect();
        }

        @Override
        public final void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {

                // Pops the completed write and starts the next one before the following chunk is
                // queued, so the queue keeps exactly one in-flight head.
                operationQueue.writeNext(gatt);

                // Only completed chunk writes advance the transfer; the announcement and the
                // EnterUpgrade command go to the notify characteristic.
                if (characteristic.getUuid().equals(writeCharUuid)) {

                    sendNextChunk(BleConnector.this);
                }
            }
            else {

                Timber.tag("e").e("onCharacteristicWrite FAILED, status: %s", status);

                gatt.disconnect();
            }
        }
    }

    /**
     * Queues the next slice of at most 20 bytes from offset and advances offset; with nothing left
     * it returns without writing, which ends the chain. A 45-byte image goes out as 20, 20 and 5
     * bytes.
     */
    public static void sendNextChunk(final BleConnector connector) {

        final byte[] buffer = connector.firmware;

        int len = buffer.length - connector.offset;

        if (len > 20) {

            len = 20;
        }
        else {

            if (len == 0) {

                return;
            }
        }

        final byte[] b = new byte[len];

        System.arraycopy(buffer, connector.offset, b, 0, len);

        connector.operationQueue.enqueueCharacteristicWrite(connector.gatt, connector.writeCharacteristic, b);

        connector.offset += len;

        // Progress is posted when offset is a multiple of 100, which with 20-byte chunks is every
        // fifth chunk, and once at the end; offset 500 of a 1000-byte image gives 50.
        if (connector.offset % 100 == 0 || connector.offset == connector.firmware.length) {

            final double offsetD = connector.offset;
            final double arrLen = connector.firmware.length;

            final int progress = (int) (offsetD * 1.0 / (arrLen * 1.0) * 100.0);

            final UpgradeController.LockCallbackContext dispatcher = connector.updateListener.upgradeCommunicator.callbackContext;

            dispatcher.owner.mainHandler.post(new ActionRunnable(progress, 2, dispatcher));
        }
    }
}
