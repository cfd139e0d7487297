/*
 * Realm callback bound to one ChatPresenterImpl: on each change of the history results it marks
 * unseen messages and passes the new results to the presenter's view.
 */
package app.chat;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;


public final class MessagesChangeListener implements RealmChangeListener {
	public final ChatPresenterImpl presenter;

	public MessagesChangeListener(ChatPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onChange(Object o) {
		RealmResults results = (RealmResults) o;
		ChatPresenterImpl presenter = this.presenter;
		presenter.markMessagesSeen();
		presenter.view.showMessages(results);
	}
}
