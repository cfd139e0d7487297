package app.view;

import alarms.ServerView;

/**
 * View interface for tasks document.
 */
public interface TaskView extends ExtendedView<ServerView> {

    /**
     * Load the attachment of the shown message again.
     */
    void retryAttachment();

    /**
     * Show the stored message with this id.
     * @param title (String) id of the message
     */
    void loadMessage(String title);
}
