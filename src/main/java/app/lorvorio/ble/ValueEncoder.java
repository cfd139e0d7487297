package app.lorvorio.ble;

/**
 * Encodes numbers the way an ACE lock reads them: unsigned, little-endian, in the width of the
 * type.
 */
public final class ValueEncoder {

    public enum IntType {
        UINT16(2),
        UINT32(4);

        public final int size;

        IntType(int size) {
            this.size = size;
        }
    }

    public static byte[] encode(int value, IntType type) {
        byte[] bytes = new byte[type.size];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (value >> (8 * i));
        }
        return bytes;
    }
}
