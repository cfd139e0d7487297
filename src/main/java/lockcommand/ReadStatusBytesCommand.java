/*
 * Reads nine single bytes of version and type data into a FirmwareVersion2 after a status-checked
 * header: program version, subversion and build, two bc4 bytes, then the program type code and
 * hardware type, each split into a high and a low byte.
 */
package lockcommand;

import java.io.DataInputStream;
import java.io.IOException;

import channel.LockConnection;
import lock.protocol.FirmwareVersion2;
import timber.log.Timber;
import session.LockSession;

public final  class  ReadStatusBytesCommand extends Command {
    public  FirmwareVersion2 statusBytes;
    public final int getCommandId() {
        return 60;
    }


    public final  void readResponse(LockSession connectSession,LockConnection connection) throws IOException {


        DataInputStream input = connection.input;
        ResponseHeader response = new StatusBytesHeader(input);
        response.checkStatus();

        FirmwareVersion2 firmwareVersion = new FirmwareVersion2();
        this.statusBytes = firmwareVersion;
        FirmwareVersion2 info = firmwareVersion;

        // Each value is 0 to 255 as read() returns it, or -1 if the stream has ended; high and low
        // halves are stored separately and not combined here.
        info.programVersion = input.read();
        info.programSubversion = input.read();
        info.programBuild = input.read();
        info.bc4Major = input.read();
        info.bc4Minor = input.read();
        info.programTypeCodeHigh = input.read();
        info.programTypeCodeLow = input.read();
        info.hardwareTypeHigh = input.read();
        info.hardwareTypeLow = input.read();

        Timber.e(statusBytes.toString());

        response.checkStatus();
    }

    public final class StatusBytesHeader extends ResponseHeader {
        public StatusBytesHeader(DataInputStream dataInputStream) throws IOException {
            super(dataInputStream);




        }
    }
}
