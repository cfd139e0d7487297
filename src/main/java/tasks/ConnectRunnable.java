package tasks;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import channel.LockConnection;

import java.io.IOException;
import java.util.UUID;

import timber.log.Timber;

/**
 * The connect thread of LockConnectionFactory (kind 2, the only one created): opens the serial
 * Bluetooth socket to the lock's address, retrying for up to 30 seconds, then wakes the waiting
 * caller, which reads the socket or the last error from the connection.
 */
public final class ConnectRunnable implements Runnable {
    public final int kind;
    public final LockConnection connection;

    public ConnectRunnable(int kind, LockConnection connection) {
        this.kind = kind;
        this.connection = connection;
    }

    @Override
    public void run() {
        Looper.prepare();
        final long endTime = System.currentTimeMillis() + 30000;
        final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        while (endTime > System.currentTimeMillis()) {
            try {
                Timber.e("Opening BT connection... %s", connection.address);
                BluetoothDevice device = btAdapter.getRemoteDevice(connection.address);
                LockConnection.socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                if (LockConnection.socket == null) {
                    throw new IOException("Socket is null!");
                }
            } catch (IOException e) {
                connection.connectionException = e;
                Timber.e(e.getMessage());
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e1) {
                    break;
                }
                continue;
            }
            try {
                btAdapter.cancelDiscovery();
                LockConnection.socket.connect();
                Timber.e("Opened BT-connection.");
                connection.connectionException = null;
            } catch (IOException e) {
                // A failed connect leaves the socket unconnected; the caller's stream reads fail.
                connection.connectionException = e;
            }
            break;
        }
        synchronized (connection) {
            connection.notify();
        }
    }
}
