package app.chat;

import android.view.View;

import java.util.List;


import se.dravavia.tesapp.data.models.ChatMessage;
/**
 * Focus listener of the chat input (type 0, a ChatFragment). The other type, Material's end icon
 * delegate, is set aside in FocusChangeHandlerCopies.java.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

	public final Object target;
	public final int type;

	public FocusChangeHandler(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onFocusChange(final View view, boolean hasFocus) {
		switch (type) {
			case 0: {
				// Scroll the chat to the latest message when the input gains focus
				ChatFragment fragment = (ChatFragment) target;
				if (hasFocus) {
					List<ChatMessage> messages = fragment.messages;
					// Null messages means nothing is loaded yet, so there is nothing to scroll to.
					if (messages != null) {
						fragment.recyclerView.scrollToPosition(messages.size() - 1);
					}
				}

				break;
			}
		}
	}
}
