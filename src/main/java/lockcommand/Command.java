/*
 * Base class for lock protocol commands. writeFrame lays out a 16-bit command id, a 32-bit payload
 * length with the payload (length 0 when getPayload returns null), then one trailer byte. send
 * passes the command to the connection and then calls readResponse. By default readResponse parses
 * a ResponseHeader into header and throws unless its status code is 1.
 */
package lockcommand;

import java.io.DataOutputStream;
import java.io.IOException;

import channel.LockConnection;
import session.LockSession;

public abstract class Command {
    public abstract  int getCommandId();

    public int getTrailerByte() {
        return 0;
    }

    public void send(LockSession connectSession, LockConnection connection) throws IOException {
        connection.send(this);
        readResponse(connectSession,connection);
    }

    public byte[] getPayload() throws IOException {
        return null;
    }

    public void readResponse(LockSession connectSession,LockConnection connection) throws IOException {
        header = new ResponseHeader(connection.input);
        header.checkStatus();
    }

    public ResponseHeader header;

    public void writePayload(DataOutputStream out) throws IOException {
        byte [] payload =getPayload();
        if (payload  != null) {
            out.writeInt(payload.length);
            out.write(payload);
        } else {
            out.writeInt(0);
        }
    }

    public void writeFrame(DataOutputStream out) throws IOException {
        out.writeShort(getCommandId());
        writePayload(out);
        out.write(getTrailerByte());
    }

}
