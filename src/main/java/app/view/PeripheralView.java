/*
 * Peripheral list contract bound to alarms.PersonSearchView.
 */
package app.view;

import alarms.PersonSearchView;
import filter.FilterOption.FilterType;
import se.dravavia.tesapp.data.models.Peripheral;

public interface PeripheralView extends BaseView<PersonSearchView> {

    /**
     * Receives a filter.FilterOption.FilterType value rather than a Peripheral object.
     */
    void showPeripheralItem(FilterType peripheralItem);

    void hidePeripherals();

    void setPeripheralState(Peripheral peripheral, boolean enabled);
}
