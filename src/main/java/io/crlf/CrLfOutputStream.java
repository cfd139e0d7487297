/*
 * Output filter that writes every LF as CR LF, without doubling the CR when one was already
 * written.
 */
package io.crlf;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class CrLfOutputStream extends FilterOutputStream {

    /** Whether the last byte written was a carriage return. */
    public boolean lastWasCr = false;

    public CrLfOutputStream(OutputStream out) {
        super(out);
    }

    @Override
    public final synchronized void write(int b) throws IOException {
        switch (b) {
            case 10:
                // For "a\nb" the output is "a\r\nb"; after a CR, "\r\n" passes through unchanged.
                if (!this.lastWasCr) {
                    out.write(13);
                    break;
                }
                break;
            case 13:
                this.lastWasCr = true;
                // Returns early so that the flag stays set for a following LF.
                out.write(13);
                return;
        }
        // Any other byte, including the LF, clears the flag.
        this.lastWasCr = false;
        out.write(b);
    }

    @Override
    public final synchronized void write(byte[] buf) throws IOException {
        write(buf, 0, buf.length);
    }

    @Override
    public final synchronized void write(byte[] buf, int off, int len) throws IOException {
        while (true) {
            int len2 = len - 1;
            if (len > 0) {
                // Each byte goes through write(int), so conversion also applies to array writes. A
                // len of zero or less writes nothing.
                write(buf[off]);
                off++;
                len = len2;
            } else {
                return;
            }
        }
    }
}
