package filter;

import items.PersonItem;

/**
 * A row of the person list's filter popup: a person row (name, icon, count) that also names the
 * filter it applies when picked.
 */
public final class PersonFilterItem extends PersonItem {

    public enum FilterType {
        ALL
    }

    public final FilterType type;

    public PersonFilterItem(String name, int iconRes, long count, FilterType type) {
        super(name, iconRes, count);
        this.type = type;
    }
}
