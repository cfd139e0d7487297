/*
 * Builds a LockConnection for an address and connects it on a worker thread running
 * ConnectRunnable, in place of LockConnection.connect(). It waits up to 60 seconds on the
 * connection's monitor and rethrows any exception the worker recorded. If the shared static socket
 * is still null, it interrupts the worker and throws TimedOutException. Otherwise it wraps the
 * socket streams in framed data streams and returns the connection.
 */
package channel;

import tasks.ConnectRunnable;

import lock.protocol.FramedInputStream;
import lock.protocol.FramedOutputStream;

import timber.log.Timber;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import se.dravavia.tesapp.managers.bt.commonlock.TimedOutException;

public final class LockConnectionFactory {

    public static LockConnection connect(String address) throws IOException {
        LockConnection lockConnection = new LockConnection();
        lockConnection.address = address;
        // The socket is static and may belong to an earlier connection; closing through the new
        // instance clears it for all.
        if (LockConnection.socket != null) {
            Timber.e("Connection already exists, closing this first.");
            lockConnection.close();
        }

        // The runnable is handed the connection so it can fill in its shared socket and exception
        // fields.
        lockConnection.connectThread = new Thread(new ConnectRunnable(2, lockConnection));

        synchronized (lockConnection) {
            // Starting inside the monitor means any notify on lockConnection from the worker lands
            // only after wait() releases the lock.
            lockConnection.connectThread.start();

            try {
                lockConnection.wait(60000);
            } catch (InterruptedException e) {
                // Continue with null connection check below...
            }

        }

        IOException ce = lockConnection.connectionException;
        if (ce != null) {
            Timber.e("connectionEx... %s", ce.getMessage());
            throw lockConnection.connectionException;
        }

        // No exception and no socket means the 60 s wait ran out first.
        if (LockConnection.socket == null) {
            Timber.e("connection...null");
            lockConnection.connectThread.interrupt();
            throw new TimedOutException();
        }

        // Open in and out streams on the Bluetooth connection.
        lockConnection.input = new DataInputStream(new FramedInputStream(LockConnection.socket.getInputStream()));
        lockConnection.output = new DataOutputStream(new FramedOutputStream(LockConnection.socket.getOutputStream()));

        Timber.e("Finished opening lock connection.");
        return lockConnection;
    }

}
