package connection;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import lock.bluetooth.LockCallback;
import lock.bluetooth.LockScanTask;
import lock.bluetooth.LockScanner;

/**
 * The classic Bluetooth half of the lock scan: discovers devices and hands each one found to the
 * lock scanner, which keeps those that are known locks.
 */
public final class ConnectionManager {
    public final Context context;
    public final LockScanner.ScanCompletionListener owner;
    public final BluetoothAdapter adapter;
    public boolean registered;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            LockScanner scanner = owner.lockScanner;
            // Classic discovery is the phase where locks are connected to (ScanStartTask), so
            // what it finds is checked for the registration listener too (forced).
            if (device != null) {
                int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                scanner.mainHandler.post(new LockScanTask(scanner, LockCallback.LockType.BT, true,
                        device.getAddress().toUpperCase(), device, rssi, 0, false));
            }
        }
    };

    public ConnectionManager(Context context, LockScanner.ScanCompletionListener owner, BluetoothAdapter adapter) {
        this.context = context;
        this.owner = owner;
        this.adapter = adapter;
    }

    public void startScan() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
            registered = true;
        }
        adapter.startDiscovery();
    }

    public void stopScan() {
        adapter.cancelDiscovery();
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
