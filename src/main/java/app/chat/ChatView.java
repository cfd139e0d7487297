/*
 * Contract for the chat screen: it receives the message list and the title.
 */
package app.chat;

import alarms.BaseView;

import java.util.List;

import se.dravavia.tesapp.data.models.ChatMessage;

public interface ChatView extends BaseView {

	void showMessages(List<ChatMessage> messages);

	void setTitle(String title);

}
