package se.dravavia.tesapp.tesrest;

/**
 * Joins strings through one StringBuilder.
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String build(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }
}
