/*
 * Uploads firmware to a lock. startUpgrade builds a LockSession from the stored credentials and
 * builds a FirmwareBlock from the lock's recommended firmware version. It then starts an
 * UpgradeThread, or reports failure straight away if either piece is missing. The thread connects,
 * posts job 27 to the callback context's main handler, logs in, and sends a TimedCommand that
 * carries the image and the login. It ends with finishUpgrade(address, true or false). cancel()
 * can stop the work from outside by interrupting the thread and closing the shared connection.
 */
package app.ixletia;

import android.os.Handler;

import app.tasks.TaskRunnable;

import communicator.UpgradeCommunicator;

import lock.protocol.FirmwareBlock;
import lock.protocol.Version;

import checks.ServerHandlerChecks;

import model.ResponseFrame;

import lockcommand.LoginCommand;
import lockcommand.TimedCommand;

import android.util.Base64;

import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import lock.bluetooth.ErrorCode;
import lock.bluetooth.LockCallback;

import channel.LockConnection;
import channel.LockConnectionFactory;


import app.lockcontrol.ProtocolListener;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.FirmwareVersion;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.managers.bt.commonlock.LockException;

import session.LockSession;
import hashing.KeyHashUtil;

import firmware.UpgradeController;
import timber.log.Timber;

public final class IxleTiaUpgradeCommunicator extends UpgradeCommunicator {
    /**
     * Null when no recommended version is stored or when building the image failed. startUpgrade
     * checks for this before it starts the thread.
     */
    public FirmwareBlock firmwareImage;

    public LockSession lockParams;
    public RemoteDataSyncer lockState;

    public UpgradeThread upgradeThread;
    /**
     * Written by the upgrade thread. It is closed in that thread's finally block, and also by
     * cancel().
     */
    public LockConnection btConnection;

    public IxleTiaUpgradeCommunicator(DataManager dataManager, ActionSender actionSender) {
        super(dataManager, actionSender);
    }

    /**
     * The success path ends with finishUpgrade(address, true). Every caught exception ends with
     * finishUpgrade(address, false). The finally block closes the connection whatever the outcome.
     */
    public final class UpgradeThread extends Thread {
        @Override
        public final void run() {

            try {
                IxleTiaUpgradeCommunicator.this.btConnection = LockConnectionFactory.connect((String) IxleTiaUpgradeCommunicator.this.lockParams.address);
                UpgradeController.LockCallbackContext lockCallback = IxleTiaUpgradeCommunicator.this.callbackContext;
                // The job is posted to the owner's main handler, so it runs on that handler's
                // thread and not on this worker.
                lockCallback.owner.mainHandler.post(new TaskRunnable(27, lockCallback));
                LockSession session = IxleTiaUpgradeCommunicator.this.lockParams;
                RemoteDataSyncer state = IxleTiaUpgradeCommunicator.this.lockState;
                UpgradeListener listener = IxleTiaUpgradeCommunicator.this.new UpgradeListener();
                // The login uses retry false and carries no lock command, so it only
                // authenticates. Its UpgradeListener ignores every event.
                LoginCommand loginCommand = new LoginCommand(session, false, null, state, listener);
                FirmwareBlock image = IxleTiaUpgradeCommunicator.this.firmwareImage;
                TimedCommand timedCommand = new TimedCommand(120000L);
                timedCommand.firmware = image;
                timedCommand.login = loginCommand;
                timedCommand.marker = IxleTiaUpgradeCommunicator.this.new UpgradeMarker();
                // The login goes first. The TimedCommand, which also holds the login, follows on
                // the same connection.
                loginCommand.send(session, IxleTiaUpgradeCommunicator.this.btConnection);
                timedCommand.send(IxleTiaUpgradeCommunicator.this.lockParams, IxleTiaUpgradeCommunicator.this.btConnection);
                IxleTiaUpgradeCommunicator.this.finishUpgrade((String) IxleTiaUpgradeCommunicator.this.lockParams.address, true);
            } catch (LockException e) {
                Timber.e(e, "BT got LockException when performing lock upgrade operation.");

                // Codes 71, 120 and 135 get their own error codes, and every other code stays
                // UNKNOWN. The result is only logged: finishUpgrade receives false for every
                // LockException.
                ErrorCode connectionFailed = ErrorCode.UNKNOWN;
                int errorStatus = e.errorCode;
                switch (errorStatus) {
                    case 71:
                        connectionFailed = ErrorCode.INVALID_KEYS;
                        break;
                    case 120:
                        connectionFailed = ErrorCode.CONNECTION_FAILED;
                        break;
                    case 135:
                        connectionFailed = ErrorCode.TIMED_OUT;
                        break;
                }

                Timber.w("BT got authentication error with fail code %s", connectionFailed);
                IxleTiaUpgradeCommunicator.this.finishUpgrade((String) IxleTiaUpgradeCommunicator.this.lockParams.address, false);
            } catch (IOException e) {
                Timber.e(e, "BT got IOException when performing lock upgrade operation.");
                IxleTiaUpgradeCommunicator.this.finishUpgrade((String) IxleTiaUpgradeCommunicator.this.lockParams.address, false);
            } catch (Exception e) {
                Timber.e(e, "BT got Exception when performing lock upgrade operation.");
                IxleTiaUpgradeCommunicator.this.finishUpgrade((String) IxleTiaUpgradeCommunicator.this.lockParams.address, false);
            } finally {
                // The connection is closed but the field is not cleared, so cancel() may later
                // call close() on it again.
                if (IxleTiaUpgradeCommunicator.this.btConnection != null) {
                    IxleTiaUpgradeCommunicator.this.btConnection.close();
                }
            }
        }

    }

    /**
     * Unlike IxleTiaCommunicator.cancel(), this runs the same steps without checking which thread
     * it is on.
     */
    @Override
    public final void cancel() {
        Handler mainThreadHandler = this.handler;
        mainThreadHandler.removeCallbacksAndMessages(null);
        UpgradeThread mTasksQueue = this.upgradeThread;
        if (mTasksQueue != null) {
            mTasksQueue.interrupt();
        }

        LockConnection mActiveConnection = this.btConnection;
        if (mActiveConnection != null) {
            mActiveConnection.close();
        }
    }

    @Override
    public final void startUpgrade(LockIdentifier lockIdentifier, UpgradeController.LockCallbackContext callbackContext, LockCallback lockCallback) {
        super.startUpgrade(lockIdentifier, callbackContext, lockCallback);
        TBDN mController = dataManager.getLockTBDN(lockIdentifier);
        String mLockCommandAction = lockCallback.device.getAddress();
        // The key is decoded before it goes into the session. The address comes from the
        // callback's device.
        this.lockParams = new LockSession(mController.getValidFrom(), mController.getValidUntil(), KeyHashUtil.decodeKey(mController.getKey()), mLockCommandAction);



        // Only IOException is caught here. An IllegalArgumentException from parsing the version
        // string propagates out of startUpgrade, and no thread is started.
        try {
            this.firmwareImage = this.createFirmwareImage();
        } catch (IOException exception) {
            Timber.d(exception, " IxleTiaUpgradeCommunicator got IOException when creating firmware ");
            String mTag = lockIdentifier.getDeviceAddress();
            this.finishUpgrade(mTag, false);
        }

        // The image is null when no recommended version exists or when building it failed. In that
        // case no thread starts and the upgrade ends as failed.
        if (this.lockParams != null && this.firmwareImage != null) {



            // The thread is stored in the field before it starts, so cancel() can interrupt it.
            this.upgradeThread = (new IxleTiaUpgradeCommunicator.UpgradeThread());

            this.upgradeThread.start();
        } else {
            String deviceAddress = lockIdentifier.getDeviceAddress();
            this.finishUpgrade(deviceAddress, false);
        }
    }

    /**
     * Has no members. An instance of it is attached to each TimedCommand.
     */
    public final class UpgradeMarker {

    }

    /**
     * Returns null when the recommended version is null or empty. Otherwise it builds the image
     * from the firmware version record and the lock's signature. It throws
     * IllegalArgumentException when the version string cannot be parsed.
     */
    public final FirmwareBlock createFirmwareImage() throws IOException {
        InputStream in;
        LockIdentifier identifier = this.lockIdentifier;
        DataManager manager = this.dataManager;
        String recommendedVersion = manager.getLockRecommendedFirmwareVersion(identifier);
        in = null;
        if (recommendedVersion != null && !recommendedVersion.isEmpty()) {
            FirmwareVersion firmwareVersion = manager.getFirmwareVersion(recommendedVersion);
            FirmwareSignature firmwareSignature = manager.getFirmwareSignature(this.lockIdentifier.getDeviceAddress());
            String version = firmwareVersion.getVersion();
            int byteCount;
            Version[] infos;
            try {
                // Version format: two numbered parts followed by hardware parts, separated by '_'.
                String[] parts = ServerHandlerChecks.split(version, '_');
                Version info = new Version();
                byteCount = 0;
                // substring(1) drops the first character of each number part. For example, part
                // "H3" gives 3 and part "S7" gives 7. A string with fewer than two parts fails on
                // the array index, and the catch below turns that into an
                // IllegalArgumentException.
                info.hardware = Integer.parseInt(parts[0].substring(1));
                info.software = Integer.parseInt(parts[1].substring(1));
                infos = new Version[parts.length - 2];
                // One Version object is reused for every part and copied per entry. A part that
                // contains no digit leaves it unchanged, so that part's entry repeats the stack
                // and packed version of the part before it.
                for (int index = 2; index < parts.length; index++) {
                    String part = parts[index];
                    // The hardware name ends at the first digit.
                    for (int pos = 0; pos < part.length(); pos++) {
                        char charAt = part.charAt(pos);
                        if (charAt >= '0' && charAt <= '9') {
                            String prefix = part.substring(0, pos);
                            String rest = part.substring(pos);
                            // Prefix "NEC" sets stack 1, "BC" sets 2, and any other prefix, such
                            // as "X" in "X4", sets 0.
                            info.stack = "NEC".equals(prefix) ? 1 : "BC".equals(prefix) ? 2 : 0;
                            info.packedVersion = Version.parseVersion(rest);
                            break;
                        }
                    }
                    infos[index - 2] = new Version(info);
                }
            } catch (IllegalArgumentException e) {
                throw e;
            } catch (Exception e) {
                throw new IllegalArgumentException(e.getMessage());
            }
            // Only the first parsed Version goes into the image.
            Version firstInfo = infos[0];
            String signature = firmwareSignature.getSignature();
            String data = firmwareVersion.getData();
            int checksum = firmwareVersion.getChecksum();
            ResponseFrame frame = new ResponseFrame();
            frame.second = firstInfo;
            // Flag 0 is Android's default Base64 decoding. first receives the signature bytes and
            // third receives the firmware data.
            frame.first = Base64.decode(signature, 0);
            frame.third = Base64.decode(data, 0);

            // Reads the decoded data one byte at a time, so byteCount ends up equal to the data's
            // length.
            try {
                in = new ByteArrayInputStream((byte[]) frame.third);

                while (in.read() != -1) {
                    ++byteCount;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        ;
                    }
                }

            }

            // data receives the decoded signature, while the firmware bytes stay reachable through
            // info.third. offset holds the data length, blockNumber holds the checksum, and size
            // is fixed at 128.
            FirmwareBlock mImage = new FirmwareBlock();
            mImage.version = (Version) frame.second;
            mImage.info = frame;
            mImage.data = (byte[]) frame.first;
            mImage.offset = byteCount;
            mImage.blockNumber = checksum;
            mImage.size = 128;
            return mImage;
        } else {
            return null;
        }
    }

    /**
     * Ignores every protocol event. Unlike IxleTiaCommunicator, new credentials from the lock do
     * not start another attempt.
     */
    public final class UpgradeListener implements ProtocolListener {


        @Override
        public void onState(ErrorCode errorCode) {
        }

        @Override
        public void onMessage(TBDN tbdn) {
        }

        @Override
        public void onDisconnect() {
        }
    }
}
