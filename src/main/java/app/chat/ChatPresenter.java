/*
 * Contract for a chat presenter: it takes the two participants, then sends text.
 */
package app.chat;

import app.view.BaseView;

public interface ChatPresenter extends BaseView<ChatView> {

	void setColleague(String personnelId, String colleagueId);

	void sendMessage(String message);

}
