/*
 * Sends lock commands for one kind of lock through the LockCommunicator base, starting a new
 * thread for each piece of work. startConnect runs the base connect and then a TaskDispatcher job
 * with code 11. sendLockOperation picks a LockActionCommand and hands it to a CommandRunnable.
 * sendLockConfig hands the config to a DispatchRunnable job with code 10. Static helpers open and
 * probe a connection, turn response-header battery flags into a BatteryStatus, and turn a model
 * number into a display name.
 */
package app.ixletia;

import app.bundle.CommandRunnable;
import app.bundle.DispatchRunnable;
import app.bundle.TaskDispatcher;

import communicator.LockCommunicator;

import lockcommand.LockActionCommand;
import lockcommand.ReadSettingsCommand;
import lockcommand.ResponseHeader;

import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanListener;

import channel.LockConnection;
import channel.LockConnectionFactory;

import app.lockcontrol.ConfigResponse;

import java.io.IOException;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.data.record.LockRecord;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;

public final class BtSetCommunicator extends LockCommunicator {
    /**
     * The body is empty, so calling this through the base type does nothing for this lock.
     */
    @Override
    public final void sendMacAddress(String deviceAddress) {
    }

    @Override
    public final void clearBlacklist() {
    }





    @Override
    public final void startConnect(LockRecord lockRecord, LockCallback lockCallback, LockScanListener lockScanListener) {
        // The base call finishes before the dispatcher thread starts, so whatever it records is
        // visible to that thread.
        super.startConnect(lockRecord, lockCallback, lockScanListener);
        new Thread(new TaskDispatcher(11, this, lockCallback)).start();
    }

    @Override
    public final void disconnect() {
    }

    @Override
    public final void sendLockOperation(LockOperationRequest.LockOperationType action, LockScanListener session) {
        // The session is stored before any worker starts, so the worker can read it.
        this.sessionInfo = session;
        int ordinal = action.ordinal();
        LockCallback callback;
        Thread thread;
        LockActionCommand command;
        // Ordinal 1 sends LockActionCommand(1) and ordinal 0 sends LockActionCommand(0). Any other
        // ordinal matches no case, so nothing is sent and nothing is reported.
        switch (ordinal) {
            case 1:
                command = new LockActionCommand(1);
                // The callback comes from the inherited currentLock field, not from the session
                // passed in.
                callback = this.currentLock;
                // Both branches pass 1 as the last CommandRunnable argument, so only the command
                // differs between them.
                thread = new Thread(new CommandRunnable(this, callback, command, 1));
                thread.start();
                break;
            case 0:
                int resp = 0;
                command = new LockActionCommand(resp);
                callback = this.currentLock;
                thread = new Thread(new CommandRunnable(this, callback, command, 1));
                thread.start();
                break;
        }
    }

    @Override
    public final void sendLockConfig(ConfigResponse response) {
        new Thread(new DispatchRunnable(10, this, response)).start();
    }

    public final void handleLockException(LockException e) {
        // Unlike IxleTiaRunnable, code 120 maps explicitly to CONNECTION_FAILED here, and code 7 is
        // not mapped, so it falls to UNKNOWN. The status is always 1.
        ErrorCode connectionFailed = ErrorCode.UNKNOWN;
        int errorCode = e.errorCode;
        ErrorCode errorState;

        switch (errorCode) {
            case 135:
                errorState = ErrorCode.TIMED_OUT;
                break;
            case 71:
                errorState = ErrorCode.INVALID_KEYS;
                break;
            case 120:
                errorState = ErrorCode.CONNECTION_FAILED;
                break;
            default:
                errorState = connectionFailed;
        }

        // Example: code 135 is reported here as status 1 with TIMED_OUT.
        this.reportResult((short) 1, errorState);
    }

    @Override
    public final String toString() {
        return "BtSet";
    }

    /**
     * Opens a connection to the callback device's address and proves it works by sending a
     * ReadSettingsCommand and reading its response. On success the open connection goes to the
     * caller, who must close it. If the probe throws IOException, the connection is closed before
     * the exception is rethrown, so a failed probe leaves nothing open.
     */
    public static LockConnection connectAndCheck(LockCallback lockCallback) throws IOException {
        LockConnection connection = LockConnectionFactory.connect(lockCallback.device.getAddress());

        try {
            ReadSettingsCommand command = new ReadSettingsCommand();
            connection.send(command);
            // The response is read with null as its first argument and from the same connection
            // that the command was sent on.
            command.readResponse(null, connection);
            return connection;
        } catch (IOException e) {
            connection.close();
            throw e;
        }
    }

    /**
     * A null header gives OK. badBatt is checked before lowBatt, so a header with both flags set
     * to 1 gives Critical, not Low.
     */
    public static LockDto.BatteryStatus getBatteryStatus(ReadSettingsCommand settingsCommand) {
        LockDto.BatteryStatus httpZ = LockDto.BatteryStatus.OK;
        ResponseHeader header = settingsCommand.header;
        if (header != null) {
            if (header.badBatt == (short) 1) {
                httpZ = LockDto.BatteryStatus.Critical;
            } else if (header.lowBatt == (short) 1) {
                httpZ = LockDto.BatteryStatus.Low;
            }
        }
        return httpZ;
    }

    /**
     * Any number outside 1 to 4, such as 0, 5 or a negative number, gets the same name as model 1.
     */
    public static String lockModelName(int i) {
        switch (i) {
            case 1:
                return "CareLock Standard";
            case 2:
                return "CareLock Gate";
            case 3:
                return "CareLock ASSA 2000";
            case 4:
                return "CareLock 4k";
            default:
                return "CareLock Standard";
        }
    }
}
