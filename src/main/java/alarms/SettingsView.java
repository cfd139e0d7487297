/*
 * Settings screen contract to show and save settings and display a timeout value.
 */
package alarms;

public interface SettingsView extends BaseView {

    void showTimeout(int year);

    void showSettings();

    void saveSettings();
}
