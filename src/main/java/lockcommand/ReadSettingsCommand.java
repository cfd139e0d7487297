/*
 * Reads the lock's basic settings into a LockInfo2. The body is 22 fixed bytes: mounting and motor
 * flags, then four signed 16-bit values (battery good and bad thresholds, session max time,
 * minimum wake time). After them come the sound flag, the lock type and a 10-byte serial number. A
 * further signed 16-bit batteryLowLevel is read only if more bytes are buffered; otherwise it
 * stays -2, which WriteSettingsCommand checks.
 */
package lockcommand;

import java.io.DataInputStream;
import java.io.IOException;

import channel.LockConnection;
import lock.protocol.LockInfo2;
import timber.log.Timber;
import session.LockSession;

public final  class  ReadSettingsCommand  extends Command{
  public  LockInfo2 settings = null;
    @Override
    public  final int getCommandId() {
        return 50;
    }

    @Override
    public final void readResponse(LockSession connectSession,LockConnection connection) throws IOException {


        DataInputStream input = connection.input;
        ResponseHeader   response = new SettingsHeader(input);
        header = response;
        response.checkStatus();

        LockInfo2 lockInfo_ = new LockInfo2();
        lockInfo_.serialNumber = new byte[10];
        // -2 marks a value the lock did not send
        lockInfo_.batteryLowLevel = -2;
        this.settings = lockInfo_;
        LockInfo2 info = lockInfo_;

        // Flags are true only for a byte of exactly 1; 0, other values and -1 at end of stream all
        // give false.
        info.isMountedRight = input.read() == 1;
        info.motorOption = (input.read() == 1);
        info.batteryGoodLevelThreshold = input.readShort();
        info.batteryBadLevelThreshold = input.readShort();
        info.sessionMaxTime = input.readShort();
        info.minimumWakeTime = input.readShort();
        info.isSoundEnabled = (input.read() == 1);
        info.lockType = input.readByte();
        input.read(info.serialNumber);




        try
{

                if (input.available() >0) {
                info.batteryLowLevel = input.readShort();
               }
        }
        catch (Exception  e)
        {
            Timber.d(e, "********exception read = ");

        }


        Timber.e(settings.toString());

        response.checkStatus();
    }
 public final class SettingsHeader extends ResponseHeader {

        public SettingsHeader(DataInputStream dataInputStream) throws IOException {
            super(dataInputStream);

        }
    }
}
