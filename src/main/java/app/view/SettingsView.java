package app.view;

import alarms.TimeSlotView;

/**
 * View interface for Settings screen.
 */
public interface SettingsView extends BaseView<TimeSlotView> {

    /**
     * Show the list of settings in the UI.
     */
    void showSettingsList();

    /**
     * Hide the list of settings in the UI.
     */
    void hideSettingsList();
}
