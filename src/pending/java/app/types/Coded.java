package app.types;

/**
 * Marks that a type has a code (as Int).
 */
public interface Coded {

    /**
     * Numeric code of this type; 128 and above counts as extended.
     */
    int getCode();

    /** True if the code is 128 or above */
    default boolean isExtended() {
        return getCode() >= 128;
    }
}
