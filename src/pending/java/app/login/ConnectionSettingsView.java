package app.login;

import alarms.BaseView;
import se.dravavia.tesapp.data.ApplicationSettings;

/**
 * Connection settings screen operations.
 */
public interface ConnectionSettingsView extends BaseView {
    void hideProgress();

    /**
     * The boolean sets visibility both ways; it is not a one-way show.
     */
    void setAdvancedVisible(boolean z);

    void setSecureConnection(boolean z);

    void showAddressError();

    void showConnectionError();

    void showConnectionSuccess();

    /**
     * The show*Option methods take a flag that both shows and hides the matching option.
     */
    void showFederatedOption(boolean z);

    void showNetworkError();

    void showPortError();

    void showProgress();

    void showRfidOption(boolean z);

    void showSaveButton();

    void showSettings(ApplicationSettings applicationSettings);

    void showSmsOption(boolean z);

    void showTransportOptions();
}
