/*
 * Dialog contract for a server connection, adding a connect call and the display of address, port,
 * organization list and version.
 */
package alarms;

public interface ServerView extends DialogView {
    void connectToServer();

    void showServerInfo(String serverAddress, String serverPort, String organizationList, String serverVersionNumber);
}
