package lockcommand;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import lock.protocol.FirmwareBlock;

/**
 * Sends a firmware image to a lock that is logged in, then waits up to timeoutMillis while the
 * lock writes it. The payload is the image's version, length and checksum, the signature and the
 * image itself.
 */
public final class TimedCommand extends LongRunningCommand {
    public FirmwareBlock firmware;
    public LoginCommand login;
    /** Marks the upgrade this command belongs to. */
    public Object marker;

    public TimedCommand(long timeoutMillis) {
        super(timeoutMillis);
    }

    public final int getCommandId() {
        return 70;
    }

    public final byte[] getPayload() throws IOException {
        ByteArrayOutputStream bs = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bs);
        byte[] image = (byte[]) firmware.info.third;
        out.write(firmware.version.hardware);
        out.write(firmware.version.software);
        out.write(firmware.version.stack);
        out.writeInt(firmware.version.packedVersion);
        out.writeInt(firmware.offset);
        out.writeInt(firmware.blockNumber);
        out.writeShort(firmware.data.length);
        out.write(firmware.data);
        out.write(image);
        return bs.toByteArray();
    }
}
