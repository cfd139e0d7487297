/*
 * Holds one firmware block (its data, number, offset, size, version and response frame) and an
 * inner enumerator that cuts a byte stream into chunks. Two blocks compare equal on block number
 * alone. The enumerator reads ahead: hasMoreElements only tests nextChunk for null, so it reports
 * no elements until nextChunk holds a chunk. Each nextElement returns that chunk, reads the
 * following one and adds the returned length to totalRead.
 */
package lock.protocol;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Enumeration;

import model.ResponseFrame;
import timber.log.Timber;

/*
* A numbered block of firmware data; two blocks are equal when their block numbers match.
*/
public final class FirmwareBlock {
    public byte[] data;
    public int blockNumber;
    public int offset;
    public int size;
    public Version version;
    public ResponseFrame info;

    /**
     * Only blockNumber is compared, so blocks with different data but the same number are equal;
     * an argument of another type is caught as ClassCastException and gives false.
     */
    public boolean equals(Object o) {
        try {
            FirmwareBlock other = (FirmwareBlock) o;
            Timber.d("%s == %s", this.blockNumber, other.blockNumber);
            return other.blockNumber == this.blockNumber;
        } catch (ClassCastException e) {
            return false;
        }
    }

    /*
    * Splits the input bytes into chunks of at most chunkSize bytes.
    */
    public final class ChunkEnumerator implements Enumeration {
        public int chunkSize;
        public int totalRead;
        public ByteArrayInputStream input;
        public byte[] nextChunk;

        public byte[] readChunk() {
            int chunkSize = this.chunkSize;
            try {
                byte[] result = new byte[chunkSize];
                // Fills up to chunkSize bytes; -1 means the stream is exhausted, which ends the
                // enumeration through a null nextChunk.
                int readNumberOfBytes = this.input.read(result);
                if (readNumberOfBytes == -1) {
                    return null;
                }
                // A short final read is trimmed to its real length: 10 input bytes with chunkSize
                // 4 give chunks of 4, 4 and 2 bytes, then null.
                if (readNumberOfBytes != chunkSize) {
                    byte[] temp = new byte[readNumberOfBytes];
                    System.arraycopy(result, 0, temp, 0, readNumberOfBytes);
                    result = temp;
                }
                return result;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public boolean hasMoreElements() {
            return this.nextChunk != null;
        }

        public Object nextElement() {
            byte[] result = this.nextChunk;
            // Reading ahead here is what lets hasMoreElements answer without touching the stream.
            this.nextChunk = this.readChunk();
            this.totalRead += result.length;
            return result;
        }
    }
}
