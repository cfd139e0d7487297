package app.bundle;

/**
 * Text building helper.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * A builder that already holds both texts, for callers that append more.
     */
    public static StringBuilder concatToBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder(first);
        builder.append(second);
        return builder;
    }
}
