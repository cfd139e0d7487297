package lock.protocol;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/*
 * Writes framed messages (start 192, escaped payload, checksum, end 193). Use flush to send the buffer.
 */
public final class FramedOutputStream extends OutputStream {
    public final ByteArrayOutputStream frameBuffer = new ByteArrayOutputStream();
    public final OutputStream out;
    public boolean inFrame;
    public int checksum;

    public FramedOutputStream(OutputStream out) {
        this.out = out;
    }

    public void close() throws IOException {
        this.out.close();
    }

    /*
    * Closes the open frame with its checksum and end byte, then sends the data written since the last flush.
    */
    public void flush() throws IOException {
        // The checksum byte goes through write, so it is escaped too. Each flush sends one frame,
        // and flushing with nothing written sends no bytes.
        if (inFrame) {
            write(checksum % 256);
            frameBuffer.write(193);
            inFrame = false;
        }

        byte[] bytes = frameBuffer.toByteArray();
        this.out.write(bytes);
        frameBuffer.reset();
        this.out.flush();
    }

    /**
     * The first byte after a flush opens a frame with 192 and restarts the checksum over unescaped
     * values. 125, 192 and 193 go out as 125 then value XOR 32, so 193 becomes 125 225.
     */
    public void write(int i) throws IOException {
        i &= 255;
        if (this.inFrame) {
            this.checksum += i;
        } else {
            this.frameBuffer.write(192);
            this.inFrame = true;
            this.checksum = i;
        }

        if (i == 125 || i == 192 || i == 193) {
            this.frameBuffer.write(125);
            i ^= 32;
        }

        this.frameBuffer.write(i);
    }
}
