/*
 * Serializes GATT writes: each write is appended to a shared FIFO and started at once only if the
 * queue was empty, otherwise it waits. The head stays queued while its write is in flight. The
 * GATT completion callback must call writeNext, which removes that head and starts the new one.
 * The list is locked on itself, while the GATT calls run outside the lock.
 */
package app.lorvorio.ble;


import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.LinkedList;
import timber.log.Timber;

@TargetApi(18)
public final class CommandQueue {

    /**
     * The head is the write in flight; entries are GattOperation instances.
     */
    public final LinkedList queue = new LinkedList();

    /**
     * Expects the head to be the write that just completed; LinkedList.remove throws
     * NoSuchElementException on an empty queue.
     */
    public final void writeNext(final BluetoothGatt gatt) {

        GattOperation gattOperation;

        synchronized (queue) {

            queue.remove();

            if (queue.size() > 0) {

                gattOperation = (GattOperation) queue.element();
            }
            else {

                gattOperation = null;
            }
        }

        // The value is set only now because one characteristic object is reused by many queued
        // entries, each carrying its own bytes.
        if (gattOperation != null) {

            if (gattOperation.descriptor != null) {

                gattOperation.descriptor.setValue(gattOperation.value);

                gatt.writeDescriptor(gattOperation.descriptor);
            }
            else if (gattOperation.characteristic != null) {

                gattOperation.characteristic.setValue(gattOperation.value);

                gatt.writeCharacteristic(gattOperation.characteristic);
            }
            else {

                Timber.tag("f").e("onWriteComplete: GattOperation not valid");
            }
        }
    }

    public final void enqueueDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final byte[] value) {

        boolean canComplete;

        synchronized (queue) {

            queue.add(new GattOperation(descriptor, value));

            // A size of 1 means no write was in flight, so this caller starts it; otherwise
            // writeNext starts it later.
            canComplete = (queue.size() == 1);
        }

        if (canComplete) {

            descriptor.setValue(value);

            gatt.writeDescriptor(descriptor);
        }
    }

    public final void enqueueCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final byte[] value) {

        boolean canComplete;

        synchronized (queue) {

            queue.add(new GattOperation(characteristic, value));

            canComplete = (queue.size() == 1);
        }

        if (canComplete) {

            characteristic.setValue(value);

            gatt.writeCharacteristic(characteristic);
        }
    }

    /**
     * One queued write; exactly one of descriptor and characteristic is non-null, and writeNext
     * picks the GATT call by that.
     */
    public final class GattOperation {

        public final BluetoothGattDescriptor descriptor;
        public final BluetoothGattCharacteristic characteristic;
        public final byte[] value;

        public GattOperation(final BluetoothGattDescriptor descriptor, final byte[] value) {

            this.descriptor = descriptor;

            this.characteristic = null;

            this.value = value;
        }

        public GattOperation(final BluetoothGattCharacteristic characteristic, final byte[] value) {

            this.descriptor = null;

            this.characteristic = characteristic;

            this.value = value;
        }
    }
}
