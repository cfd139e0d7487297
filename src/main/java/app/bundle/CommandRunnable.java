package app.bundle;

import java.io.IOException;

import app.ixletia.BtSetCommunicator;
import channel.LockConnection;
import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lockcommand.Command;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import timber.log.Timber;

/**
 * Runs one lock command on a BtSet lock on its own thread: connect, send, wait for the answer,
 * and report the result to the communicator's session. Callers pass kind 1, the only one there
 * is.
 */
public final class CommandRunnable implements Runnable {
    public final BtSetCommunicator communicator;
    public final LockCallback lock;
    public final Command command;
    public final int kind;

    public CommandRunnable(BtSetCommunicator communicator, LockCallback lock, Command command, int kind) {
        this.communicator = communicator;
        this.lock = lock;
        this.command = command;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LockConnection connection = null;
        try {
            connection = BtSetCommunicator.connectAndCheck(lock);
            connection.send(command);
            command.readResponse(null, connection);
            communicator.reportResult((short) 0, null);
        } catch (LockException e) {
            Timber.e(e, "BT got LockException when performing lock operation.");
            communicator.handleLockException(e);
        } catch (IOException e) {
            Timber.e(e, "BT got IOException when performing lock operation.");
            communicator.reportResult((short) 1, ErrorCode.CONNECTION_FAILED);
        } catch (Exception e) {
            Timber.e(e, "BT got Exception when performing lock operation.");
            communicator.reportResult((short) 1, ErrorCode.UNKNOWN);
        } finally {
            if (connection != null) {
                connection.close();
            }
        }
    }
}
