/*
 * Adapts a seekable stream to Android's MediaDataSource. readPosition tracks where the stream
 * stands, so sequential reads need no seek. readAt() seeks only when the requested position
 * differs and caps each read at stream.input.available(). After an IOException or a negative read,
 * it sets readPosition to -1 so the next call must seek.
 */
package media.source;

import android.media.MediaDataSource;

import java.io.IOException;

public final class StreamMediaDataSource extends MediaDataSource {
    public final MediaReader.SeekableStream stream;
    public long readPosition;

    public StreamMediaDataSource(MediaReader.SeekableStream stream) {
        this.stream = stream;
    }

    @Override
    public long getSize() throws IOException {
        // MediaDataSource treats -1 as an unknown size.
        return -1;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // A zero-length request returns 0 before the position is checked.
        if (size == 0) {
            return 0;
        }
        if (position < 0) {
            return -1;
        }

        try {
            if (this.readPosition != position) {
                // Positions beyond the data still available cannot be served.
                if (readPosition >= 0 && position >= readPosition + stream.input.available()) {
                    return -1;
                }
                stream.seek(position);
                this.readPosition = position;
            }

            // The request is capped at the bytes available; with none available it asks for zero
            // bytes.
            final int readResult = stream.read(buffer, offset, size > stream.input.available() ? stream.input.available() : size);

            if (readResult >= 0) {
                this.readPosition += readResult;
                return readResult;
            }
        } catch (IOException ignored) { }
        // Marks the position unknown so the next call seeks.
        readPosition = -1;
        return -1;
    }

    @Override
    public void close() throws IOException {
    }
}
