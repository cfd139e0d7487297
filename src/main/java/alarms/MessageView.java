/*
 * Message list contract: a List of MessageRecord to show, plus loaded, changed and error
 * callbacks.
 */
package alarms;

import java.util.List;

import se.dravavia.tesapp.data.record.MessageRecord;

public interface MessageView extends BaseView {
    void onMessagesLoaded();

    void onMessagesChanged();

    void onMessagesError();

    void showMessages(List<MessageRecord> messageRecords);
}
