/*
 * Argument and state checks that throw with their own frame removed, so the stack trace starts at
 * the code that called the check. Also holds helpers that render bytes as hex and compare a
 * person's RFID values.
 */
package app.ui2;

import se.dravavia.tesapp.data.models.Person;

/**
 * Helper class for preconditions. The checks throw with the calling frame removed from the
 * stack trace. Also holds helpers for RFID values.
 */
public final class Preconditions2 {
    public static final char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /** Upper case hex string of the bytes, followed by the suffix also accepted by [matchesRfid]. */
    public static final String toHexString(byte[] bytes) {
        // Two characters per byte, high nibble first: the single byte 0x1F gives "1F", so the
        // result is "1F000225".
        char[] chars = new char[2 * bytes.length];

        for (int i = 0; i < bytes.length; ++i) {
            // Masking with 255 before the shift keeps a negative byte from sign-extending; 0xAB
            // gives nibbles 10 and 11, that is "AB".
            int nibble = (bytes[i] & 255) >>> 4;
            chars[2 * i] = HEX_DIGITS[nibble];
            nibble = bytes[i] & 15;
            chars[2 * i + 1] = HEX_DIGITS[nibble];
        }

        String hex = new String(chars);
        return (new StringBuilder()).append(hex).append("000225").toString();

    }

    public static final boolean matchesRfid(Person person, String rfid) {
        boolean matches;
        // True when either the first or the second RFID of person equals rfid, or rfid with
        // "000225" appended, ignoring case. A null person or null RFID fields give false, and "1F"
        // matches a stored "1f000225".
        if (person != null && person.getRFID() != null && (person.getRFID().equalsIgnoreCase(rfid) || person.getRFID().equalsIgnoreCase(String.valueOf(rfid) + "000225")) || person != null && person.getRFIDSecond() != null && (person.getRFIDSecond().equalsIgnoreCase(rfid) || person.getRFIDSecond().equalsIgnoreCase(String.valueOf(rfid) + "000225"))) {
            matches = true;
        } else {
            matches = false;
        }

        return matches;
    }

    /** Removes the topmost frame from the exception's stack trace and throws it. */
    public static void sanitizeAndThrow(RuntimeException exception) throws RuntimeException {
        // For an exception built inside checkNotNull, the first frame is checkNotNull itself, so
        // dropping it makes the caller the top frame.
        StackTraceElement[] stackTrace = exception.getStackTrace();
        StackTraceElement[] stackTrace2 = new StackTraceElement[stackTrace.length - 1];
        System.arraycopy(stackTrace, 1, stackTrace2, 0, stackTrace2.length);
        exception.setStackTrace(stackTrace2);
        throw exception;
    }

    public static void checkNotEmpty(String string, String paramName) {
        if (string == null || string.length() == 0) {
            sanitizeAndThrow(new IllegalArgumentException(paramName.concat(" must not be empty")));
            // Never reached, since sanitizeAndThrow always throws.
            throw null;
        }
    }

    public static void checkNotNull(Object object, String paramName) {
        if (object == null) {
            sanitizeAndThrow(new NullPointerException(paramName.concat(" must not be null")));
            throw null;
        }
    }

    public static void checkState(String paramName, boolean condition) {
        if (!condition) {
            sanitizeAndThrow(new IllegalStateException(paramName.concat(" must be true")));
            throw null;
        }
    }
}
