/*
 * Single callback taking a raw ArrayList of items and a raw List of dates, with neither element
 * type checked.
 */
package alarms;

import java.util.ArrayList;
import java.util.List;

public interface ListLoadView extends BaseView {
    void showLoadedItems(ArrayList realmBacklinks, List dates);
}
