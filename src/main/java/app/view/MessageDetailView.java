package app.view;

import se.dravavia.tesapp.data.identifier.MessageIdentifier;

/**
 * View interface for Messages details.
 */
public interface MessageDetailView extends BaseView<alarms.MessageView> {

    /**
     * Hide the details for the message in the UI.
     */
    void hideMessage();

    /**
     * Open the provided message in the view.
     * @param mesageIdentifier (MessageIdentifier) object with identification info in order to show the correct message
     */
    void openMessage(MessageIdentifier mesageIdentifier);
}
