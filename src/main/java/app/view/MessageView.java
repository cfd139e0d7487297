package app.view;

/**
 * View interface for Messages dialog.
 */
public interface MessageView extends BaseView<alarms.SettingsView> {

    /**
     * Display the list of messages.
     */
    void showMessages();

    /**
     * Display the text of a Message.
     * @param text (String) text of the message to show
     */
    void showMessageText(String text);

    /**
     * Cancel a selected Message.
     */
    void cancel();
}
