/*
 * Adapts a Buffer to java.io.OutputStream: single bytes are passed to the buffer's Y method and
 * array ranges to its write. Close and flush do nothing, so the stream can still be written after
 * close.
 */
package okio;

import java.io.OutputStream;

public final class c_2 extends OutputStream {
    public final Buffer f;

    public c_2(Buffer buffer) {
        super();
        this.f = buffer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String toString() {
        return f + ".outputStream()";
    }

    @Override
    public final void write(int value) {
        // The cast keeps only the low eight bits of the int, as OutputStream.write(int) requires.
        f.Y((byte) value);
    }

    @Override
    public final void write(byte[] data, int byteOffset, int byteCount) {
        f.write(data, byteOffset, byteCount);
    }
}
