package app.chat;

import io.realm.N_2;
import io.realm.a0_2;

public final class MessagesChangeListener implements N_2 {
	public final ChatPresenterImpl presenter;

	public MessagesChangeListener(ChatPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void a(Object o) {
		a0_2 results = (a0_2) o;
		ChatPresenterImpl presenter = this.presenter;
		// Marks messages seen before the view gets the new list, the same order showContent uses.
		presenter.markMessagesSeen();
		presenter.view.showMessages(results);
	}
}
