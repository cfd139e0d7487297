package app.login;

import app.view.BaseView;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;

/**
 * Settings operations for the connection screen.
 */
public interface ConnectionSettingsPresenter extends BaseView<ConnectionSettingsView> {
    /**
     * All addresses, ports and options are positional Strings. The types cannot catch swapped
     * arguments, so callers must keep the declared order.
     */
    void saveConnectionSettings(String str, String str2, String str3, String str4, Connection.Transport transport, String str5, String str6, Connection.Transport transport2);

    void checkConfiguration();

    void updateConfiguredState();

    /**
     * Same order as saveConnectionSettings, but with one String fewer before the first transport.
     */
    void checkConnectionSettings(String str, String str2, String str3, Connection.Transport transport, String str4, String str5, Connection.Transport transport2);
}
