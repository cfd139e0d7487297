package app.view;

import alarms.PersonPickerView;
import app.model.AlarmSettingsGroup.AlarmSettings;
import filter.PersonFilterItem;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * View interface for Person details.
 */
public interface PersonDetailView extends BaseView<PersonPickerView> {

    /**
     * Refresh the info currently being viewed.
     */
    void refresh();

    /**
     * Display the details of a person in the view.
     * @param personIdentifier (PersonIdentifier) person to view the details of
     */
    void showPerson(PersonIdentifier personIdentifier);

    /**
     * Hide the loading indicator.
     */
    void hideLoading();

    /**
     * Display the provided alarm settings.
     * @param alarmSettings (AlarmSettings) alarm settings to show
     */
    void showAlarmSettings(AlarmSettings alarmSettings);

    /**
     * Show the persons that the picked filter of the person list's popup lets through.
     * @param type (FilterType) the picked filter
     */
    void setFilter(PersonFilterItem.FilterType type);
}
