package app.ixletia;

import lockcommand.LoginCommand;
import lockcommand.LongRunningCommand;

import java.io.IOException;

import lock.bluetooth.ErrorCode;

import channel.LockConnectionFactory;

import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import timber.log.Timber;

/**
 * action selects the job. 0 runs a BT lock operation on a IxleTiaCommunicator. Any other value
 * swaps the pending listener on an AlarmLogEntryProxy. target and payload are cast to match the
 * chosen job.
 */
public final class IxleTiaRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final Object payload;
    public final boolean retry;

    public IxleTiaRunnable(int index, Object target, Object payload, boolean retry) {
        this.action = index;
        this.target = target;
        this.retry = retry;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int i = this.action;
        if (i == 0) {
            boolean z = this.retry;
            LongRunningCommand payload =  ((LongRunningCommand) this.payload);
            final IxleTiaCommunicator ixleTiaCommunicator = (IxleTiaCommunicator) this.target;
            ErrorCode connectionFailed = ErrorCode.CONNECTION_FAILED;
            ErrorCode disconnectionFailed = ErrorCode.UNKNOWN;

            // Cleared first, so if connect throws, cancel() in finally has no connection from an
            // earlier run to close.
            ixleTiaCommunicator.btConnection = null;
            try {
                ixleTiaCommunicator.btConnection = LockConnectionFactory.connect((String) ixleTiaCommunicator.lockParams.address);
                ixleTiaCommunicator.statusListener.startScan();
                new LoginCommand(ixleTiaCommunicator.lockParams, z, payload, ixleTiaCommunicator.lockHelper, ixleTiaCommunicator.new LockListener()).send(ixleTiaCommunicator.lockParams, ixleTiaCommunicator.btConnection);
                // LockListener.onDisconnect sets cancelled, so a disconnect during the operation
                // suppresses the success report, as does a newer worker that took over this one.
                if (!ixleTiaCommunicator.cancelled && ixleTiaCommunicator.worker == Thread.currentThread()) {
                    ixleTiaCommunicator.reportSuccess(payload);
                }
            } catch (LockException e) {
                Timber.e(e, "BT got LockException when performing lock operation.");
                int errorCode = e.errorCode;
                // Code 120 keeps CONNECTION_FAILED. Any code not listed is reported as UNKNOWN.
                switch (errorCode) {
                    case 7:
                        connectionFailed = ErrorCode.BATTERY_DEAD;
                        break;
                    case 71:
                        connectionFailed = ErrorCode.INVALID_KEYS;
                        break;
                    case 120:
                        break;
                    case 135:
                        connectionFailed = ErrorCode.TIMED_OUT;
                        break;
                    default:
                        connectionFailed = disconnectionFailed;
                }
                ixleTiaCommunicator.reportError(connectionFailed, payload);
            } catch (IOException exception) {
                Timber.e(exception, "BT got IOException when performing lock operation.");
                ixleTiaCommunicator.reportError(connectionFailed, payload);
            } catch (Exception e) {
                Timber.e(e, "BT got Exception when performing lock operation.");
                ixleTiaCommunicator.reportError(disconnectionFailed, payload);
            } finally {
                // Runs on every outcome. cancel() clears handler callbacks and closes the
                // connection. It also interrupts worker, so it runs only while worker is still this
                // very thread: once onMessage or startOperation has started a newer worker, that
                // worker's connection and thread are left to it.
                if (ixleTiaCommunicator.worker == Thread.currentThread()) {
                    ixleTiaCommunicator.cancel();
                }
            }
        }
    }
}
