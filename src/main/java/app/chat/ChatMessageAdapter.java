/*
 * Turns the chat history list into RecyclerView rows. getItemViewType picks a sent or received row
 * per message, and onCreateViewHolder inflates the matching layout. onBindViewHolder fills the
 * body and time text. It shows a date header only when a message's formatted day differs from the
 * previous one, and for sent rows it also sets the seen indicator. The list is assigned from
 * outside and is null until then, in which case getItemCount reports 0 rows.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import alerts.ui.BaseActivity;
import app.bundle.ViewUtils;
import app.tasks.DateUtil;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.ChatMessage;

/**
 * Shows a chat thread. Rows whose sender id equals ownPersonnelId use the sent layout, and all
 * others use the received layout.
 */
public final class ChatMessageAdapter extends RecyclerView.Adapter {

	public final BaseActivity activity;
	public final String ownPersonnelId;

	/**
	 * ChatFragment.showMessages sets this list directly and then calls notifyDataSetChanged.
	 */
	public List<ChatMessage> messages;

	public ChatMessageAdapter(BaseActivity activity, String ownPersonnelId) {
		this.activity = activity;
		this.ownPersonnelId = ownPersonnelId;
	}

	@Override
	public int getItemCount() {
		return messages != null ? messages.size() : 0;
	}

	/**
	 * These values only serve as distinct tags, and both onCreateViewHolder and onBindViewHolder
	 * switch on them.
	 */
	private static final int VIEW_TYPE_SENT = 954;
	private static final int VIEW_TYPE_RECEIVED = 455;

	@Override
	public int getItemViewType(int position) {
		ChatMessage message = messages.get(position);
		String fromPersonnelId = message.getFromPersonnelId();
		// Called on ownPersonnelId, so a null sender id counts as received.
		boolean isOwnMessage = this.ownPersonnelId.equals(fromPersonnelId);
		return isOwnMessage ? VIEW_TYPE_SENT : VIEW_TYPE_RECEIVED;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
						 int      viewType) {
		// Any other view type would leave the holder null, but getItemViewType only returns the
		// two tags handled here.
		MessageViewHolder holder = null;
		switch (viewType) {
			case VIEW_TYPE_SENT:
				holder = new SentMessageViewHolder(ViewUtils.inflate(parent, R.layout.recycler_item_sent_message, parent,
					false));
				break;
			case VIEW_TYPE_RECEIVED:
				holder = new ReceivedMessageViewHolder(ViewUtils.inflate(parent, R.layout.recycler_item_received_message, parent,
					false));
				break;
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int      pos) {
		MessageViewHolder holder = (MessageViewHolder) viewHolder;
		ChatMessage message = messages.get(pos);
		holder.bodyText.setText(message.getMessageBody());
		String text = null;
		// The date separator is shown only when the day changes
		if ((pos == 0) || (!DateUtil.formatDate(messages.get(pos).getTime(), activity).equals(DateUtil.formatDate(messages.get(pos - 1).getTime(), activity)))) {
			// Position 0 always gets a header, and the pos == 0 test short-circuits so get(pos -
			// 1) never reads index -1. For example, if formatDate returns different strings for
			// rows 3 and 2, row 3 shows its date.
			holder.container.setVisibility(View.VISIBLE);
			text = DateUtil.formatDate(messages.get(pos).getTime(), activity);
			holder.dateText.setText(text);
		}
		else {
			// Holders are recycled, so the header must be hidden explicitly or it would stay
			// visible from an earlier row.
			holder.container.setVisibility(View.GONE);
		}

		// The casts below hold because the same sender rule chose the holder class in
		// onCreateViewHolder.
		switch (getItemViewType(pos)) {
			case VIEW_TYPE_RECEIVED: {
				ReceivedMessageViewHolder received = (ReceivedMessageViewHolder) holder;
				text = DateUtil.formatTime(message.getTime());
				received.timeText.setText(text);
				break;
			}

			case VIEW_TYPE_SENT: {
				SentMessageViewHolder sent = (SentMessageViewHolder) holder;
				text = DateUtil.formatTime(message.getTime());
				sent.timeText.setText(text);
				// The seen icon is set in both directions because a recycled sent holder may still
				// show it from another message.
				int visibility = message.isSeen() ? View.VISIBLE : View.GONE;
				sent.seenIcon.setVisibility(visibility);
				break;
			}
		}
	}

	/**
	 * Both row layouts must contain the body, separator container and separator date ids, because
	 * the base constructor looks them up in either row.
	 */
	public static class MessageViewHolder extends RecyclerView.ViewHolder {
		public final TextView bodyText;
		public final View container;
		public final TextView dateText;

		public MessageViewHolder(View root) {
			super(root);
			bodyText = root.findViewById(R.id.message_body);
			container = root.findViewById(R.id.separator_container);
			dateText = root.findViewById(R.id.chat_separator_date);
		}
	}

	public static final class SentMessageViewHolder extends MessageViewHolder {
		public final TextView timeText;
		/**
		 * The seen icon is shown only when the bound message reports isSeen().
		 */
		public final View seenIcon;

		public SentMessageViewHolder(View root) {
			super(root);
			timeText = root.findViewById(R.id.message_time);
			seenIcon = root.findViewById(2131362649);
		}
	}

	public static final class ReceivedMessageViewHolder extends MessageViewHolder {
		public final TextView timeText;

		public ReceivedMessageViewHolder(View root) {
			super(root);
			timeText = root.findViewById(R.id.message_time);
		}
	}
}
