package app.bundle;

/**
 * Builds log messages from a label and two values.
 */
public final class MessageFormatter {

    private MessageFormatter() {
    }

    /**
     * Gives prefix + first + middle + second, e.g. "Got Request code :1 with result code: -1".
     */
    public static String concat(String prefix, int first, int second, String middle) {
        return prefix + first + middle + second;
    }
}
