package util.ranges;

/** A non-thread-safe set of id ranges. Each range is defined by its first id
 * and the id after its last one.
 *
 * The ranges are stored in a singly-linked list of nodes.
 *
 * When it gets created, it initially contains one range that contains all ids
 * from minId to maxId.
 */
public final class IdRangeSet {

    /**
     * A range holds the ids from start up to, but excluding, end.
     */
    public static final class Range {

        public int start;
        public int end;
        public Range next;

        public Range(final int start, final int end, final Range next) {
            this.start = start;
            this.end = end;
            this.next = next;
        }

        public Range() {
        }
    }

    public Range head;

    /**
     * maxId must be below Integer.MAX_VALUE, or end overflows to a negative value.
     */
    public IdRangeSet(final int minId, final int maxId) {
        final Range range = new Range();
        range.start = minId;
        range.end = maxId + 1;
        this.head = range;
    }

    /** Puts the given id back into the given range if it borders on it.
     *
     * Returns null if the id was taken into the given range, or the next
     * range if the id lies beyond the given range. If the id fills the gap
     * to the next range, both ranges are merged into the given one. The
     * caller keeps track of the previous range, so that a new range can be
     * inserted into the linked list.
     */
    public static Range removeId(final Range range, final int id) {
        // Precondition: id >= range.start - 1. The callers in returnId handle smaller ids before
        // calling this.
        final Range next = range.next;
        if (id == range.start-1) { // if we are right at the start...
            range.start = id;
        }
        else {
            final int end = range.end;
            if (id < end) {
                throw new IllegalStateException("The id was already returned. This must not happen and is a bug.");
            }
            // Example: [3,5) followed by [6,8). Returning 5 grows the first range to [3,6), and
            // since 6 is the next start, both merge into [3,8).
            if (id == end) {
                if (next == null) {
                    throw new IllegalStateException("The id is greater than maxId. This must not happen and is a bug.");
                }
                range.end = end + 1;
                // If we fill up the gap between two ranges, we merge them into one.
                if (end + 1 == next.start) {
                    range.end = next.end;
                    range.next = next.next;
                }
            }
            else { // in the next range
                if (next == null) {
                    throw new IllegalStateException("The id is greater than maxId. This must not happen and is a bug.");
                }
                return next;
            }
        }
        return null;
    }

    /**
     * Walks to the first range that ends after id. If every range ends at or before id, the last
     * range is stretched to end at id + 1.
     */
    public final void reserveUpTo(final int id) {
        Range range = head;
        Range next;
        while (range.end <= id) {
            next = range.next;
            if (next == null) {
                range.end = id+1;
                return;
            }
            range = next;
        }
        // sum counts the ids after id that lie in no range. Example: with [0,3) and [5,10), id 1
        // gives sum 2 (ids 3 and 4), so nothing changes. Id 7 gives 0, and the last range shrinks
        // to [5,8).
        int sum = range.start - (id + 1);
        if (sum < 0) {
            sum = 0; // in case we get negative sum, we set it to 0.
        }
        while (true) {
            next = range.next;
            if (next != null) {
                sum += next.start - range.end;
                range = next;
            }
            else {
                break;
            }
        }
        if (sum == 0) {
            range.end = id+1;
        }
    }

    /** Returns an id back to the set. If an id is ever returned twice
     * this version will throw an exception when the second return was detected.
     */
    public final void returnId(final int id) {
        Range range = head;
        // An id more than one below the head's start borders no range, so it becomes a new
        // single-id head. Example: head [5,9) and id 3 give [3,4) followed by [5,9).
        if (id < range.start - 1) {
            head = new Range(id, id+1, range);
            return;
        }
        Range previous;
        Range next = removeId(range, id); // the following range if the id lies beyond this one
        // If next is null then the id was taken in. If not, we repeat with the following range
        while (next != null) {
            // previous is kept so that a single-id range can be linked into the gap before range.
            previous = range;
            range = next;
            if (id < range.start - 1) {
                previous.next = new Range(id, id+1, range);
                return;
            }
            next = removeId(range, id);
        }
    }

}
