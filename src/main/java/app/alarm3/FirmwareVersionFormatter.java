package app.alarm3;

import java.util.List;

import alarms2.ServiceSelectionDialog;
import se.dravavia.tesapp.data.models.Service;

/**
 * The action picker's answer: the chosen services become the alarm's actions.
 */
public final class FirmwareVersionFormatter implements ServiceSelectionDialog.ServiceSelectionListener {
    public final MapPresenter screen;

    public FirmwareVersionFormatter(MapPresenter screen) {
        this.screen = screen;
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onServicesSelected(List<Service> services) {
        screen.viewPresenter.setColleagueServices(services);
    }
}
