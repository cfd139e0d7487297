/*
 * Builds the extended-settings payload in the order ReadExtendedSettingsCommand reads it: thirteen
 * 16-bit values, then the boost-time byte and the signed hold time, each only when it is not -2. A
 * null config gives a null payload, so the frame carries length 0.
 */
package lockcommand;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lock.protocol.LockConfig;
import timber.log.Timber;

public final   class  WriteExtendedSettingsCommand  extends Command{
  public  LockConfig extendedSettings;

  public  final int getCommandId() {
        return 55;
    }

    public final  byte[] getPayload() throws IOException{
       ByteArrayOutputStream bs  = new ByteArrayOutputStream();
       LockConfig config = extendedSettings;
        if  (config == null)
            return null;


            DataOutputStream n = new DataOutputStream(bs);

            // writeShort keeps the low 16 bits, so values read unsigned up to 65535 go back out
            // unchanged. The base payload is 26 bytes, plus 1 for the boost time and 2 for the
            // hold time.
            n.writeShort(config.minTimeLock);
            n.writeShort(config.minTimeUnlock);
            n.writeShort(config.maxTimeLock);
            n.writeShort(config.maxTimeUnlock);
            n.writeShort(config.bumpLimitLock);
            n.writeShort(config.slopeLimitLock);
            n.writeShort(config.bumpLengthLock);
            n.writeShort(config.bumpLimitUnlock);
            n.writeShort(config.slopeLimitUnlock);
            n.writeShort(config.bumpLengthUnlock);

            // hardDropLimit is always sent as 0xffff
            n.writeShort(65535);
        n.writeShort(config.hardCurrentLimit);
        n.writeShort(config.hardCurrentDerivateLimit );


        try
        {
            if (config.hardCurrentBoostTime != -2) {
                n.write(config.hardCurrentBoostTime);
            }

            if (config.holdTimeUnlock != -2) {
                n.writeShort( config.holdTimeUnlock );
            }
        }
        catch (Exception  e)
        {
            Timber.d(e, "********hardCurrentBoostTime writeShort = ");

        }


        return bs.toByteArray();
    }
}
