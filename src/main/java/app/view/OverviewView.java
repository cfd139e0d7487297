package app.view;

import app.model.OverviewItem;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for the overview.
 */
public interface OverviewView extends CameraView<alarms.ConfigView> {

    /**
     * Display the overview.
     */
    void showOverview();

    /**
     * Hide the overview.
     */
    void hideOverview();

    /**
     * Display an overview item.
     * @param alarmPicker (OverviewItem) item to show
     */
    void showOverviewItem(OverviewItem alarmPicker);

    /**
     * Refresh the info currently being viewed.
     */
    void refreshOverview();

    /**
     * Select the provided person.
     */
    void selectOverviewPerson(PersonIdentifier personIdentifier);

    /**
     * Display a message in the UI that nothing is available.
     */
    void showOverviewEmpty();

    /**
     * Display the title in the UI.
     * @param title (String) title to display
     */
    void setOverviewTitle(String title);

    /**
     * Display the provided dates in a UI.
     * @param dateFrom (String) starting date of time period
     * @param dateTo (String) ending date of time period
     */
    void setOverviewRange(String dateFrom, String dateTo);

    /**
     * Close the overview.
     */
    void closeOverview();

    /**
     * Show the details information about the time period.
     */
    void showOverviewDetails();

    /**
     * Hide the details information about the time period.
     */
    void hideOverviewDetails();

    /**
     * Display the back control in the overview.
     */
    void showOverviewBack();

}
