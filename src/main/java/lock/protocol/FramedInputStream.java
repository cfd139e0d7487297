/*
 * Decodes framed messages from a source stream into a buffered frame that single-byte reads then
 * drain. When the buffer is empty, read decodes one whole frame: it drops start bytes (192),
 * treats 125 as an escape that XORs the next byte with 32, stops at 193, checks the last byte
 * against the payload sum mod 256, and keeps the payload without that byte. While decoding, it
 * sets deadline and finished for a ReaderTask started on its own thread with this stream, and the
 * finally block sets finished true however read exits. The array reads call read() once per byte,
 * so one call can cross frames and block waiting for a new one.
 */
package lock.protocol;

import app.holder.ReaderTask;
import timber.log.Timber;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import se.dravavia.tesapp.managers.bt.commonlock.LockException;
import se.dravavia.tesapp.managers.bt.commonlock.TimedOutException;

public final class FramedInputStream extends InputStream {
    /**
     * One budget of 45 seconds covers decoding a whole frame, not each byte.
     */
    private static final int READ_TIMEOUT = 45000;
    public ByteArrayInputStream frame;
    public boolean finished;
    public long deadline;
    public volatile InputStream source;
    public final int timeoutMillis;

    public FramedInputStream(InputStream source) throws IOException {
        this.source = source;
        System.currentTimeMillis();
        this.timeoutMillis = READ_TIMEOUT;
    }

    /**
     * Counts only decoded bytes left in the current frame, not bytes waiting in source.
     */
    public int available() throws IOException {
        return this.frame == null ? 0 : this.frame.available();
    }

    public void close() throws IOException {
        this.source.close();
    }

    synchronized public void mark(int arg0) {
        this.source.mark(arg0);
    }

    public boolean markSupported() {
        return this.source.markSupported();
    }

    /*
     * Reads a complete frame from the underlying source blocking until there is data. Also handles any framing.
     */
    public int read() throws IOException {
        // Bytes left from the last frame are served without touching source or starting a new
        // deadline.
        if (this.frame != null && this.frame.available() != 0) {
            return this.frame.read();
        }
        ByteArrayOutputStream readPusher = new ByteArrayOutputStream();
        Timber.d("Reading entire msg...");
        // The deadline is set once per frame, before the ReaderTask thread that receives this
        // stream starts.
        this.deadline = System.currentTimeMillis() + (long) this.timeoutMillis;
        this.finished = false;
        (new Thread(new ReaderTask(2, this))).start();

        int lastRead = -1;

        try {
            boolean didWait = false;

            while (!(System.currentTimeMillis() > this.deadline)) {
                /*
                * Before the first byte, wait up to 'maxReads' times 50 ms for data.
                * If none arrives, abort with a LockException.
                */
                if (!didWait) {
                    int maxReads = 150;
                    int readCount = 0;
                    // Before the first byte, polls up to 150 times at 50 ms, about 7.5 seconds,
                    // then throws LockException(232); later bytes block in source.read instead.
                    while (this.source.available() == 0 && readCount < maxReads) {
                        readCount++;
                        try {
                            Thread.sleep(50L);
                        } catch (InterruptedException ignored) {
                        }
                    }
                    if (readCount == maxReads) {
                        Timber.w("---------------varning LockException --------------");
                        throw new LockException(232);
                    }
                    didWait = true;
                }

                int read = this.source.read();
                // End of stream inside a frame is an error, not a -1 result.
                if (read == -1) {
                    throw new EOFException("Unexpected EOF.");
                }

                // 192 and 125 are never stored; 125 is still remembered through lastRead so the
                // next byte is unescaped.
                if (read != 192 && read != 125) {
                    if (read == 193) {
                        Timber.d("---");
                        byte[] resultArray = readPusher.toByteArray();
                        if (resultArray.length == 0) {
                            throw new IOException("Empty frame.");
                        }
                        // The checksum is the payload sum mod 256: payload 200, 100 sums to 300,
                        // so the last byte must be 44. An end byte with nothing before it throws
                        // an IOException above.
                        int expectedChecksum = resultArray[resultArray.length - 1] & 255;
                        int checksum = 0;

                        for (int i = 0; i < resultArray.length - 1; ++i) {
                            checksum += resultArray[i] & 255;
                        }

                        checksum %= 256;
                        if (checksum != expectedChecksum) {
                            throw new IOException("Bad checksum. Summed " + checksum + " expected " + expectedChecksum);
                        }

                        // Length size-1 drops the checksum byte: received 200, 100, 44 leaves a
                        // frame of 200, 100. A frame holding only a zero checksum leaves an empty
                        // payload, and this read then returns -1.
                        this.frame = new ByteArrayInputStream(resultArray, 0, readPusher.size() - 1);
                        return this.frame.read();
                    }

                    // An escaped pair 125, 224 stores 192, since 224 XOR 32 is 192; the checksum
                    // is summed over these decoded bytes.
                    readPusher.write(lastRead == 125 ? read ^ 32 : read);
                }
                lastRead = read;
            }

            // Reached only when the deadline passes before an end byte.
            throw new TimedOutException();
        } finally {
            this.finished = true;
        }
    }

    synchronized public void reset() throws IOException {
        this.source.reset();
    }

    public long skip(long arg0) throws IOException {
        return this.source.skip(arg0);
    }

    /**
     * Stops early only on -1 and returns the count read so far, or -1 if nothing was read.
     */
    public int read(byte[] bytes, int off, int len) throws IOException {
        int i;
        for (i = off; i < off + len; ++i) {
            int x = this.read();
            if (x == -1) {
                if (i == off) {
                    return -1;
                } else {
                    return i - off;
                }
            }
            bytes[i] = (byte) (x & 255);
        }

        return len;
    }

    public int read(byte[] bytes) throws IOException {
        return this.read(bytes, 0, bytes.length);
    }
}
