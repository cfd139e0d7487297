package app.model;

import java.util.List;

/**
 * A contact shown in a person's overview: the name and the numbers the call dialog offers.
 */
public final class OverviewItem {
    public final String name;
    public final List<String> phoneNumbers;

    public OverviewItem(String name, List<String> phoneNumbers) {
        this.name = name;
        this.phoneNumbers = phoneNumbers;
    }
}
