/*
 * Declares a readable byte source that is also an NIO ReadableByteChannel. It exposes its backing
 * Buffer and a method that returns an InputStream. It also offers fixed-width reads of a byte,
 * short, int and long, readFully into an array, and skip by a byte count. Every reading method may
 * throw IOException.
 */
package okio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface f_2 extends Source, ReadableByteChannel {
    String A(long byteCount) throws IOException;

    long B(Buffer sink) throws IOException;

    String G(Charset charset) throws IOException;

    String P() throws IOException;

    byte[] T(long byteCount) throws IOException;

    boolean a0(ByteString bytes) throws IOException;

    Buffer buffer();

    void e0(long byteCount) throws IOException;

    boolean f(long byteCount) throws IOException;

    long h0() throws IOException;

    InputStream i0();

    ByteString k(long byteCount) throws IOException;

    byte[] q() throws IOException;

    boolean r() throws IOException;

    byte readByte() throws IOException;

    void readFully(byte[] sink) throws IOException;

    int readInt() throws IOException;

    long readLong() throws IOException;

    short readShort() throws IOException;

    void skip(long byteCount) throws IOException;

    void v(Buffer sink, long byteCount) throws IOException;

    long z() throws IOException;
}
