package filter;

/**
 * One choice of the peripherals filter: which persons to list, and the string id of its label.
 */
public final class FilterOption {
    public final FilterType type;
    public final int labelId;

    public FilterOption(FilterType type, int labelId) {
        this.type = type;
        this.labelId = labelId;
    }

    /** The data manager reads the ordinal: 1 selects deactivated, 2 activated peripherals. */
    public enum FilterType {
        ALL,
        DEACTIVATED,
        ACTIVATED
    }
}
