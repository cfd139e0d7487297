package util.chunks;

import function.ThrowingPredicate;

/** An append-only list backed by a linked list of fixed-size chunks.
 * The last slot of every chunk holds the reference to the next chunk.
 */
public final class ChunkedQueue<T> {

    public interface Filter<T> extends ThrowingPredicate<T>  {}

    /**
     * Only CHUNK_SIZE - 1 = 4 slots per chunk hold elements. Nine adds give chunks of 4, 4 and 1,
     * with size 1.
     */
    private static final int CHUNK_SIZE = 5;

    public final Object[] firstChunk = new Object[CHUNK_SIZE];

    public Object[] lastChunk = this.firstChunk;

    // number of elements in the last chunk
    public int size;

    /**
     * elem must not be null, because forEachUntil stops reading a chunk at its first null.
     */
    public final void add(final T elem) {
        int size = this.size;
        // A full chunk gets a successor only when the next element arrives, so no chunk is ever
        // left empty.
        if (size == CHUNK_SIZE - 1) {
            // We create a new chunk whenever we reach the end of the current chunk
            size = 0;
            final Object[] nextChunk = new Object[CHUNK_SIZE];
            this.lastChunk[CHUNK_SIZE - 1] = nextChunk;
            this.lastChunk = nextChunk;
        }
        this.lastChunk[size] = elem;
        this.size = size + 1;
    }

    /** Passes the elements in insertion order to the filter until it returns true. */
    @SuppressWarnings("unchecked")
    public final void forEachUntil(final Filter<? super T> filter) {
        try {
            Object[] chunk = this.firstChunk;
            while (chunk != null) {

                for (int idx = 0; idx < CHUNK_SIZE - 1; idx++) {
                    final T elem = (T)chunk[idx];
                    if (elem == null) {
                        break;
                    }
                    if (filter.test(elem)) {
                        return;
                    }
                }

                // The last chunk's link slot is still null, which ends the walk.
                chunk = (Object[]) chunk[CHUNK_SIZE - 1];
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows the filter's exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException rethrow(final Throwable thrown) throws E {
        // The cast is unchecked and not enforced at run time, so any throwable passes through.
        // Nothing is ever returned.
        throw (E) thrown;
    }

}
