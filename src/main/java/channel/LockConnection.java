/*
 * Keeps one RFCOMM Bluetooth link to the device at address and wraps it in framed data streams.
 * connect() runs a worker thread that retries socket creation once a second for up to 30 seconds,
 * then makes a single connect attempt and notifies the caller. The caller waits up to 60 seconds
 * on this object's monitor, rethrows any recorded failure, and otherwise opens the streams. The
 * socket is static, so every instance shares it. close() releases the streams, socket and thread;
 * send() needs a completed connect().
 */
package channel;

import callbacks.BleCallback;

import lock.protocol.FramedInputStream;
import lock.protocol.FramedOutputStream;

import lockcommand.Command;

import timber.log.Timber;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.UUID;

import se.dravavia.tesapp.managers.bt.commonlock.TimedOutException;

@SuppressLint("NewApi")
public final class LockConnection extends BleCallback {
    public DataInputStream input;
    /**
     * Static, so a connect or close on any instance replaces or clears the socket seen by every
     * other instance.
     */
    public static BluetoothSocket socket;
    public DataOutputStream output;
    public Thread connectThread;
    /**
     * Written by the worker thread with the latest failure and cleared after a successful connect;
     * the caller rethrows it.
     */
    public IOException connectionException;

    public String address;

    public void close() {
        // Each resource is closed in its own try block, so one failing close does not skip the
        // rest.
        try {
            // Free the I/O streams.
            if (output != null) output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (input != null) input.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            if (socket != null) socket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (connectThread != null) {
            try {
                // The worker's retry sleep catches this interrupt and leaves its loop.
                connectThread.interrupt();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Nulling socket makes the next connect() see no existing link.
        socket = null;
        input = null;
        output = null;
        connectThread = null;

        Timber.e("Closed Bluetooth connection.");
    }

    // Creates the connection to the remote Bluetooth device. Does NOT create the device pairing!
    public void connect() throws IOException {
        if (socket != null) {
            Timber.e("Connection already exists, closing this first.");
            close();
        }

        connectThread = new Thread(new Runnable() {
            public void run() {
                Looper.prepare();

                // Deadline for socket creation: if creation keeps failing, about 30 one-second
                // retries happen before the loop gives up with connectionException still set.
                final long endTime = System.currentTimeMillis() + 30000;
                final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();

                while (endTime > System.currentTimeMillis()) {
                    try {
                        Timber.e("Opening BT connection... %s", address);
                        BluetoothDevice device = btAdapter.getRemoteDevice(address);
                        socket = device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));

                        if (socket == null) {
                            throw new IOException("Socket is null!");
                        }
                    } catch (IOException e) {
                        connectionException = e;
                        Timber.e(e.getMessage());

                        // On interrupt, the flag is restored and the loop exits; the caller is
                        // still notified below.
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e1) {
                            Thread.currentThread().interrupt();
                            break;
                        }
                        continue;
                    }

                    // Cancel discovery before connecting.
                    try {
                        Timber.e("connection.connect().");
                        // Android discovery slows down connections, so it is stopped before
                        // connect().
                        btAdapter.cancelDiscovery();
                        socket.connect();

                        Timber.e("Opened BT-connection.");
                        connectionException = null;
                    } catch (Exception e) {
                        // Recorded for the caller; the attempt ends either way.
                        connectionException = e instanceof IOException ? (IOException) e : new IOException(e);
                        Timber.e(e.getMessage());
                    }
                    // Only one connect attempt is made; success or failure both end the loop.
                    break;
                }

                synchronized (LockConnection.this) {
                    // Wakes connect(), which waits on the same object.
                    LockConnection.this.notify();
                }
            }
        });

        synchronized (this) {
            // The thread starts while this monitor is held, so the worker's notify can only run
            // after wait() releases it and cannot be missed.
            connectThread.start();

            try {
                // Up to 60 s; returns early when the worker notifies.
                wait(60000);
            } catch (InterruptedException e) {
                // Continue with null connection check below...
            }
        }
        // A recorded worker failure takes precedence over the timeout check.
        if (connectionException != null) {
            throw connectionException;
        }

        // No socket and no recorded error means the wait ended before the worker made a socket, so
        // the worker is stopped and a timeout reported.
        if (socket == null) {
            connectThread.interrupt();
            throw new TimedOutException();
        }

        // Open in and out streams on the Bluetooth connection.
        input = new DataInputStream(new FramedInputStream(socket.getInputStream()));
        output = new DataOutputStream(new FramedOutputStream(socket.getOutputStream()));

        Timber.e("Finished opening lock connection.");
    }

    public void send(Command command) throws IOException {
        // output is set only by a successful connect(); the flush pushes the whole frame out at
        // once.
        command.writeFrame(output);
        output.flush();
    }

}
