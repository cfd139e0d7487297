/*
 * Builds the basic-settings payload from settings: two flags, four signed 16-bit values, the sound
 * flag and the lock type, 12 bytes in all. It adds 2 bytes for batteryLowLevel when the lock
 * reported one. The 10-byte serial number read by ReadSettingsCommand is not sent.
 */
package lockcommand;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lock.protocol.LockInfo2;
import timber.log.Timber;

public    final  class  WriteSettingsCommand extends Command
{
  public LockInfo2 settings;
    public  final int getCommandId() {
        return 51;
    }

        public final byte[] getPayload() throws IOException {
           LockInfo2 settings = this.settings;
            ByteArrayOutputStream bs  = new ByteArrayOutputStream();

            DataOutputStream n = new DataOutputStream(bs);
            // The thresholds are overwritten on the settings object itself before being written,
            // so the caller sees 7500 and 6400 afterwards; batteryLowLevel is likewise forced to
            // 7000 below.
            settings.batteryGoodLevelThreshold = 7500;
            settings.batteryBadLevelThreshold = 6400;

             n.writeByte(settings.isMountedRight ? 1 :0);
            n.writeByte(settings.motorOption ? 1 : 0);
            n.writeShort(settings.batteryGoodLevelThreshold);
            n.writeShort(settings.batteryBadLevelThreshold);
            n.writeShort(settings.sessionMaxTime );
            n.writeShort(settings.minimumWakeTime);
            n.writeByte(settings.isSoundEnabled ? 1: 0);
            n.writeByte(settings.lockType);





            try{

                // only written when the lock reported a value
                if (settings.batteryLowLevel != -2) {
                    settings.batteryLowLevel = 7000;
                    n.writeShort(7000);

                }
            }
            catch (Exception e)
            {
                Timber.d(e, "********exception write = ");
            }

            return bs.toByteArray();
    }
}
