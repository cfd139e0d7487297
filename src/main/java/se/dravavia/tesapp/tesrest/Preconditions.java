/*
 * Static argument and state checks; each throws when its condition fails, with a message made of
 * the given name plus a fixed suffix, and otherwise returns the checked value, true, or nothing
 * for atLeastOneNotNull. For example checkNotNull(null, "userId") throws NullPointerException with
 * "userId must not be null". Every exception passes through throwEx before it is thrown.
 */
package se.dravavia.tesapp.tesrest;

import java.util.List;

public class Preconditions {

    /**
     * Passes when either argument is non-null; only both being null fails, with
     * IllegalStateException.
     */
    public static void atLeastOneNotNull(Object first, Object second, String name) {
        if(first == null && second == null) {
            throwEx(new IllegalStateException(name + Strings.CAN_T_BE_NULL));
        }
    }

    public static <T> T checkNotNull(T reference, String name) {
        if(reference == null) {
            throwEx(new NullPointerException(name + Strings.MUST_NOT_BE_NULL));
        }

        return reference;
    }

    /**
     * Reaching the return means condition was false, so this always returns true.
     */
    public static boolean isFalse(boolean condition, String name) {
        if(condition) {
            throwEx(new IllegalStateException(name + Strings.MUST_BE_FALSE));
        }

        return !condition;
    }

    public static <T> boolean isNull(T reference, String name) {
        if(reference != null) {
            throwEx(new IllegalStateException(name + Strings.MUST_BE_NULL));
        }

        return true;
    }

    public static boolean isTrue(boolean condition, String name) {
        if(!condition) {
            throwEx(new IllegalStateException(name + Strings.MUST_BE_TRUE));
        }

        return condition;
    }

    /**
     * Empty means null or length zero; this overload throws IllegalArgumentException, while the
     * List overload throws IllegalStateException.
     */
    public static <T extends CharSequence> T notEmpty(T sequence, String name) {
        if(sequence == null || sequence.length() == 0) {
            throwEx(new IllegalArgumentException(name + Strings.MUST_NOT_BE_EMPTY));
        }

        return sequence;
    }

    public static <T> boolean notNull(T reference, String name) {
        if(reference == null) {
            throwEx(new NullPointerException(name + Strings.MUST_NOT_BE_NULL));
        }

        return true;
    }

    // Drops this helper's own frame so the trace starts at the failing check
    private static void throwEx(RuntimeException exception) throws RuntimeException {
        StackTraceElement[] stackTrace = exception.getStackTrace();
        // Frame 0 is the check method that built the exception, so copying from index 1 makes the
        // trace begin at that check's caller.
        int length = stackTrace.length - 1;
        StackTraceElement[] trimmed = new StackTraceElement[length];
        System.arraycopy(stackTrace, 1, trimmed, 0, length);
        exception.setStackTrace(trimmed);
        throw exception;
    }
    private static class Strings {
        private static final String CAN_T_BE_NULL = " can't be null";
        private static final String MUST_BE_FALSE = " must be false";
        private static final String MUST_BE_NULL = " must be null";
        private static final String MUST_BE_TRUE = " must be true";
        private static final String MUST_NOT_BE_EMPTY = " must not be empty";
        private static final String MUST_NOT_BE_NULL = " must not be null";
    }

    /**
     * Empty means null or size zero; returns true when the list has at least one element.
     */
    public static <T extends List<?>> boolean notEmpty(T list, String name) {
        if(list == null || list.size() == 0) {
            throwEx(new IllegalStateException(name + Strings.MUST_NOT_BE_EMPTY));
        }

        return true;
    }
}
