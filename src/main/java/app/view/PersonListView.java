package app.view;

import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for person picker.
 */
public interface PersonListView extends BaseView<alarms.PersonDetailView> {

    /**
     * Display the list of person choices.
     */
    void showPersonList();

    /**
     * Hide the person picker.
     */
    void hidePersonList();

    /**
     * Set the filter for the person list.
     * @param alarmPicker (String) filter to apply
     */
    void setPersonFilter(String alarmPicker);

    /**
     * Open the view for the provided person.
     */
    void openPersonList(PersonIdentifier personIdentifier);

    /**
     * Display a message in the UI that no persons are available.
     */
    void showPersonEmpty();

    /**
     * Refresh the info currently being viewed.
     */
    void refreshPersonList();
}
