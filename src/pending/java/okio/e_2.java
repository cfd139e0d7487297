/*
 * Declares a writable byte sink that is also an NIO WritableByteChannel and exposes its backing
 * Buffer. Most methods return this same interface type, so writes can be chained, and every method
 * except buffer may throw IOException.
 */
package okio;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface e_2 extends Sink, WritableByteChannel {
    e_2 D(String string) throws IOException;

    long J(Source source) throws IOException;

    e_2 K(long value) throws IOException;

    e_2 X(ByteString byteString) throws IOException;

    Buffer buffer();

    e_2 f0(long value) throws IOException;

    @Override
    void flush() throws IOException;

    e_2 n() throws IOException;

    e_2 write(byte[] source) throws IOException;

    e_2 write(byte[] source, int offset, int byteCount) throws IOException;

    e_2 writeByte(int b) throws IOException;

    e_2 writeInt(int i) throws IOException;

    e_2 writeShort(int s) throws IOException;

    e_2 y() throws IOException;
}
