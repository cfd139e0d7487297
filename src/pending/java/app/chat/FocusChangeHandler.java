package app.chat;

import android.view.View;

import java.util.List;

import app.input.FocusTrackingDelegate;

import se.dravavia.tesapp.data.models.ChatMessage;

/**
 * One listener class for two targets, chosen by type. Type 0 expects a ChatFragment, and any other
 * type expects a FocusTrackingDelegate.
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
			default: {
				FocusTrackingDelegate delegate = (FocusTrackingDelegate) target;
				delegate.hasFocus = hasFocus;
				delegate.refreshState();
				// Losing focus also deactivates the delegate and clears dirty.
				if (!hasFocus) {
					delegate.setActive(false);
					delegate.dirty = false;
				}
				break;
			}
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
