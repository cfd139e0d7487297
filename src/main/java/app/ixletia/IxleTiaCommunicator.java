/*
 * Runs one lock or unlock operation on a worker thread. startOperation builds a LockSession from
 * the stored credentials and the device address, chooses the command and starts an
 * IxleTiaRunnable. That runnable connects, logs in, reports through reportSuccess or reportError,
 * and finally calls cancel(). During login, LockListener receives protocol events: a state change
 * becomes a failure report, new credentials restart the attempt with retry set, and a disconnect
 * sets cancelled. The worker field marks the current attempt, and the runnable checks it to decide
 * whether it may still report success or tear down.
 */
package app.ixletia;

import android.os.Handler;

import communicator.CommunicatorBase;

import lockcommand.LockActionCommand;
import lockcommand.LongRunningCommand;
import lockcommand.ResponseHeader;

import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;

import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;
import lock.bluetooth.LockOperationRequest;

import channel.LockConnection;

import lock.bluetooth.LockScanListener;

import app.lockcontrol.ProtocolListener;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.TBDN;

import session.LockSession;

import hashing.KeyHashUtil;

public final class IxleTiaCommunicator extends CommunicatorBase {
    /**
     * Set by startOperation. It is read for every report through toActionCode, and by onMessage
     * when it rebuilds the command.
     */
    public LockOperationRequest.LockOperationType lockAction;
    /**
     * Set by the running IxleTiaRunnable and closed by cancel().
     */
    public LockConnection btConnection;
    /**
     * The runnable passes this to each LoginCommand as it is.
     */
    public RemoteDataSyncer lockHelper;
    /**
     * Replaced by startOperation and by LockListener.onMessage. Its address is read by every
     * report method, so it must be set before any of them runs.
     */
    public LockSession lockParams;
    /**
     * The thread of the current attempt. Runnables compare it with Thread.currentThread() to find
     * out whether a newer attempt has replaced them.
     */
    public Thread worker;
    /**
     * Reset to false whenever an attempt starts. Only onDisconnect sets it to true, and that stops
     * the success report.
     */
    public boolean cancelled;

    // Maps the operation type to the lock event code used in reports.
    public static short toActionCode(LockOperationRequest.LockOperationType type) {
        // The mapping is swapped compared with the command argument. Ordinal 0 sends
        // LockActionCommand(0) but is reported as 1, and ordinal 1 sends command 1 but is reported
        // as 0.
        switch (type.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 0;
            default:
                throw new IllegalArgumentException("Invalid BT action, cannot cast to LockMessage.LockEvent.");
        }
    }

    public IxleTiaCommunicator(DataManager dataManager, ActionSender actionSender) {
        super(dataManager, actionSender);
    }

    @Override
    public final void cancel() {
        // Every field is null-checked, so this also works before any operation has started.
        // IxleTiaRunnable calls it from its finally block, on the worker thread itself.
        Handler mainThreadHandler =  this.handler;
        // Removes every pending callback and message on the inherited handler.
        mainThreadHandler.removeCallbacksAndMessages(null);
        Thread mCommandQueue = this.worker;
        if (mCommandQueue != null) {
            mCommandQueue.interrupt();
        }
        LockConnection mHandshakeChallengeHash = this.btConnection;
        if (mHandshakeChallengeHash != null) {
            mHandshakeChallengeHash.close();
        }
    }

    @Override
    public final void startOperation(PersonIdentifier personIdentifier, LockCallback lockCallback, LockOperationRequest.LockOperationType lockOperationType, LockScanListener lockTaskBase, LockIdentifier lockIdentifier) {
        super.startOperation(personIdentifier, lockCallback, lockOperationType, lockTaskBase, lockIdentifier);
        // Cleared so that a disconnect seen by an earlier attempt does not hide this attempt's
        // success.
        this.cancelled = false;
        this.lockAction = lockOperationType;
        String mAuthState = lockCallback.device.getAddress();
        // The key in the stored credentials is decoded before it goes into the session. The
        // validity window is copied as it is.
        TBDN mSession = dataManager.getLockTBDN(lockIdentifier);
        this.lockParams = new LockSession(mSession.getValidFrom(), mSession.getValidUntil(), KeyHashUtil.decodeKey(mSession.getKey()), mAuthState);
        int ordinal = this.lockAction.ordinal();
        Thread mWorker;
        LockActionCommand command;
        // An ordinal other than 0 or 1 throws here, before any thread or connection exists.
        switch (ordinal) {
            case 1:
                command = new LockActionCommand(1);
                break;
            case 0:
                int resp = 0;
                command = new LockActionCommand(resp);
                break;
            default:
                throw new IllegalArgumentException("Invalid lock operation for BT Lock.");
        }
        // Job 0 selects the BT lock operation in IxleTiaRunnable. Retry is false because this is
        // the first attempt.
        mWorker = new Thread(new IxleTiaRunnable(0, this, command, false));
        // The field is assigned before start(), so the new thread finds itself as worker when it
        // checks. If the field were assigned after start(), a fast thread could finish first and
        // skip its report and teardown.
        this.worker = mWorker;
        this.worker.start();
    }

    public final class LockListener implements ProtocolListener {

        @Override
        public void onState(ErrorCode errorCode) {
            // The failure is reported with status 1 and no battery level, and the worker is not
            // stopped.
            IxleTiaCommunicator.this.notifyFailed(errorCode);
        }

        /**
         * The lock sent new credentials. The session is rebuilt with the new key and validity,
         * keeping the address, and a fresh attempt starts with retry true. The attempt that asked
         * for the credentials then ends through its own finally, without a success report or
         * cancel(), as it is no longer the worker.
         */
        @Override
        public void onMessage(TBDN tbdn) {
            IxleTiaCommunicator mContext = IxleTiaCommunicator.this;
            // Only the address carries over from the old session. Key and validity come from the
            // new credentials.
            String mAuthState =  (String) mContext.lockParams.address;
            mContext.lockParams = new LockSession(tbdn.getValidFrom(), tbdn.getValidUntil(), KeyHashUtil.decodeKey(tbdn.getKey()), mAuthState);
            mContext.cancelled = false;
            int ordinal = mContext.lockAction.ordinal();
            LockActionCommand command;
            Thread mWorker;
            // The command is chosen by the same ordinal mapping as in startOperation.
            switch (ordinal) {
                case 0:

                    int resp = 0;
                    command = new LockActionCommand(resp);
                    break;
                case 1:
                    command = new LockActionCommand(1);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid lock operation for BT Lock.");
            }

            mWorker = new Thread( new IxleTiaRunnable(0, mContext, command, true));
            // As in startOperation, the field is assigned before start() so the new thread
            // recognises itself.
            mContext.worker = mWorker;
            mContext.worker.start();
        }

        @Override
        public void onDisconnect() {
            // Only the flag changes. The connection stays open and nothing is reported until the
            // worker finishes.
            IxleTiaCommunicator.this.cancelled = true;
        }
    }

    @Override
    public final void onDone() {
    }

    /**
     * Reports status 1 together with the given error code. The battery value is 0 for a null
     * header or no flags, 1 when only lowBatt is 1, and 2 when badBatt is 1, whatever lowBatt is.
     */
    public final void reportError(ErrorCode errorCode, LongRunningCommand longRunningCommand) {
        int resp = 0;
        String deviceAddress = (String) IxleTiaCommunicator.this.lockParams.address;
        short action = toActionCode(IxleTiaCommunicator.this.lockAction);
        short status = (short) 1;
        short batt = (short) resp;

        ResponseHeader header = longRunningCommand.header;


                    if (header != null) {
                        if (header.badBatt == (short) 1) {
                            batt = (short) 2;
                        } else if (header.lowBatt == (short) 1) {
                            batt = (short) 1;
                        }
                    }

        this.report(deviceAddress, action, status, errorCode, 0, null, batt, null, null);
    }

    /**
     * Reports status 0 with no error code. The battery value is coded as in reportError: for
     * example, a header with badBatt 1 and lowBatt 1 gives 2.
     */
    public final void reportSuccess(LongRunningCommand longRunningCommand) {
        int resp = 0;
        String deviceAddress = (String) IxleTiaCommunicator.this.lockParams.address;
        short action = toActionCode((IxleTiaCommunicator.this.lockAction));
        short status = (short) 0;

        short batt = (short) resp;

        ResponseHeader header = longRunningCommand.header;

        if (header != null) {
            if (header.badBatt == (short) 1) {
                batt = (short) 2;
            } else if (header.lowBatt == (short) 1) {
                batt = (short) 1;

            }
        }

        this.report(deviceAddress, action, status, null, 0, null, batt, null, null);
    }

    @Override
    public final void notifyFailed(ErrorCode errorCode) {
        int resp = 0;
        String deviceAddress = (String) IxleTiaCommunicator.this.lockParams.address;
        short action =  IxleTiaCommunicator.toActionCode(IxleTiaCommunicator.this.lockAction);
        this.report(deviceAddress, action, (short) 1, errorCode, resp, null, null, null, null);
    }

    @Override
    public final String toString() {
        return "BT";
    }

}
