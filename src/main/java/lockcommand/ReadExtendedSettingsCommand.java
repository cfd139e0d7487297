/*
 * Reads the lock's extended motor settings into a LockConfig. The reply is a header, thirteen
 * 16-bit values read unsigned (0 to 65535), then optional trailing fields: a one-byte
 * hardCurrentBoostTime and, only after it, a signed 16-bit holdTimeUnlock. Fields the lock leaves
 * out stay at -2, and WriteExtendedSettingsCommand uses that value to decide what to send back.
 */
package lockcommand;

import java.io.DataInputStream;
import java.io.IOException;

import channel.LockConnection;
import lock.protocol.LockConfig;
import timber.log.Timber;
import session.LockSession;

public final  class ReadExtendedSettingsCommand extends Command {
    public LockConfig  extendedSettings;
    public final int getCommandId() {
        return 54;
    }


    public final  void readResponse(LockSession connectSession,LockConnection connection) throws IOException {


        DataInputStream input =   connection.input ;
        // The header is kept in a local, so the inherited header field is not set by this command.
        ResponseHeader header= new ExtendedSettingsHeader(input);
        header.checkStatus();

        LockConfig config = new LockConfig();
        // -2 marks a value the lock did not send
        config.hardCurrentBoostTime = -2;
        config.holdTimeUnlock = -2;
        // The config is stored before parsing, so a read failure in the fixed part leaves a partly
        // filled object in extendedSettings.
        this.extendedSettings = config;

        config.minTimeLock        =  input.readShort() & 0xffff;
        config.minTimeUnlock      =  input.readShort() & 0xffff;
        config.maxTimeLock        =  input.readShort() & 0xffff;
        config.maxTimeUnlock      =  input.readShort() & 0xffff;
        config.bumpLimitLock      =  input.readShort() & 0xffff;
        config.slopeLimitLock     =  input.readShort() & 0xffff;
        config.bumpLengthLock     =  input.readShort() & 0xffff;
        config.bumpLimitUnlock    =  input.readShort() & 0xffff;
        config.slopeLimitUnlock   =  input.readShort() & 0xffff;
        config.bumpLengthUnlock   =  input.readShort() & 0xffff;
        config.hardDropLimit      =  input.readShort() & 0xffff;
        config.hardCurrentLimit       =  input.readShort() & 0xffff;
        config.hardCurrentDerivateLimit       =  input.readShort() & 0xffff;



        try
        {
            // The boost byte is taken only when exactly 3 bytes remain, the boost byte plus the
            // hold time; any other count leaves it at -2.
            if (input.available() >0) {

                Timber.e("Read hardCurrentBoostTime: %s",input.available() );
                if (input.available() == 3)
                {
                    config.hardCurrentBoostTime =  input.read() ;

                }

                Timber.e("Read hardCurrentBoostTime: %s",config.hardCurrentBoostTime );

            }
        }
        catch (Exception  e)
        {
            Timber.d(e, "********hardCurrentBoostTime read = ");

        }

        try
        {
            if (input.available() >0) {

                int available = input.available();
                Timber.e("Read holdTimeUnlock: %s",available );
                // Worked cases: 3 trailing bytes give the boost byte, then 2 remain for
                // holdTimeUnlock. With 1, 2 or 4 trailing bytes, boost stays -2 and all of them
                // are discarded below. A read error in either block is logged and the field keeps
                // -2.
                if (config.hardCurrentBoostTime != -2)
                {
                   if (available == 2)
                     config.holdTimeUnlock =  input.readShort();
                }
                else
                {
                    // skip the remaining bytes
                    for ( int i = 0; i<available;i++)
                         input.read() ;
                }


                Timber.e("Read holdTimeUnlock: %s",config.holdTimeUnlock );
            }
        }
        catch (Exception  e)
        {
            Timber.d(e, "********holdTimeUnlock read = ");

        }

        Timber.e(extendedSettings.toString());


        header.checkStatus();
    }

    public final class ExtendedSettingsHeader extends ResponseHeader {
        public ExtendedSettingsHeader(DataInputStream dataInputStream) throws IOException {
            super(dataInputStream);




        }
    }
}
