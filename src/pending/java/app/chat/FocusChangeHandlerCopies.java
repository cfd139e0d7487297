package app.chat;


/*
 * The branch of FocusChangeHandler that is a copy of Material's end icon delegate focus handling;
 * nothing in the program creates it. Kept aside here and not compiled.
 */
import android.view.View;

import java.util.List;

import app.input.FocusTrackingDelegate;

import se.dravavia.tesapp.data.models.ChatMessage;
final class FocusChangeHandler implements View.OnFocusChangeListener {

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
		}
	}
}
