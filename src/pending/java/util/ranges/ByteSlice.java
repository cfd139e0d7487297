package util.ranges;

import util.SupportUtils;

/**
 * A wrapper around a byte array that is interpreted as a range (a slice).
 * This version wraps an entire array. Subclasses can specify an offset
 * into the array, or define an actual range.
 */
public class ByteSlice {

    /**
     * The given array is kept, not copied, so later writes to it change this slice's equality and
     * hash code.
     */
    public final byte[] bytes;

    public ByteSlice(final byte[] bytes) {
        this.bytes = bytes;
    }

    public int length() {
        return bytes.length;
    }

    public int offset() {
        return 0;
    }

    /**
     * Final, so every subclass compares only the bytes inside its range, whatever the offsets.
     */
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if ((o instanceof ByteSlice) == false) {
            return false;
        }
        final ByteSlice other = (ByteSlice) o;
        return SupportUtils.arrayRangeEquals(bytes, offset(), length(), other.bytes, other.offset(), other.length());
    }

    /**
     * With offset 0 this matches Arrays.hashCode(bytes): {1, 2} gives 31 * (31 * 1 + 1) + 2 = 994.
     */
    @Override
    public final int hashCode() {
        int offset = offset();
        final int end = length();
        int result = 1;
        while (offset < end) {
            result = 31*result + bytes[offset++];
        }
        return result;
    }

}
