package app.view;

import alarms.PersonSearchView;
import app.model.PeripheralChain.PeripheralItem;
import se.dravavia.tesapp.data.models.Peripheral;

public interface PeripheralView extends BaseView<PersonSearchView> {

    void showPeripheralItem(PeripheralItem peripheralItem);

    void hidePeripherals();

    /**
     * Set whether the provided peripheral is shown as enabled.
     */
    void setPeripheralState(Peripheral peripheral, boolean enabled);
}
