package app.di;

import android.bluetooth.BluetoothAdapter;

import dagger.internal.Factory;

/**
 * The device's Bluetooth adapter, or null on a device without Bluetooth.
 */
public final class BluetoothAdapterFactory implements Factory<BluetoothAdapter> {
    @Override
    public final BluetoothAdapter get() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    public static final class InstanceHolder {
        public static final BluetoothAdapterFactory INSTANCE = new BluetoothAdapterFactory();
    }
}
