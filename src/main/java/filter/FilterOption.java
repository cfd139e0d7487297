package filter;

/**
 * One entry of the peripheral filter list: which persons to show and the string resource that
 * names the choice.
 */
public final class FilterOption {

    /** The ordinal is what DataManager maps to the stored flag: 1 not activated, 2 activated. */
    public enum FilterType {
        ALL,
        DEACTIVATED,
        ACTIVATED
    }

    public final FilterType type;
    public final int labelId;

    public FilterOption(FilterType type, int labelId) {
        this.type = type;
        this.labelId = labelId;
    }
}
