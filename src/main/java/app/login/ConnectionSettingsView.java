package app.login;

import alarms.BaseView;
import se.dravavia.tesapp.data.ApplicationSettings;

/**
 * Connection settings screen operations.
 */
public interface ConnectionSettingsView extends BaseView {
    /**
     * The setting is configured: leave the settings screen; otherwise close the activity.
     */
    void checkConfiguration(boolean z);

    void clearAllErrors();

    void clearPrimaryAddressError();

    void clearSecondaryAddressError();

    void fillSettings(ApplicationSettings applicationSettings);

    void finishIfNotConfigured(boolean z);

    /**
     * The boolean both enables the button and hides its progress, or the reverse.
     */
    void setLoginEnabled(boolean z);

    void setPhoneNumberValid(boolean z);

    void setSaveEnabled(boolean z);

    void showPortError();

    void showPrimaryAddressInsecure();

    void showPrimaryAddressInvalid();

    void showSecondaryAddressInsecure();

    void showSecondaryAddressInvalid();

    void showSecondaryPortError();
}
