/*
 * Chat screen for one colleague: bindViews reads the colleague id from the arguments, hands it and
 * the own personnel id to the presenter, and wires the list, the input field and the send button.
 * setAdapter2 fills the injected fields and must run before bindViews, which reads viewPresenter
 * and tesManager. The presenter calls back through setTitle and showMessages. showMessages keeps
 * the list, redraws the adapter and scrolls to the newest row. onResume and onPause keep
 * NotificationHelper's active chat and pending notification in step with whether this screen is
 * visible.
 */
package app.chat;

import app.callbacks.DialogClickListener;
import app.di.AppComponent;
import app.di.AppServices;
import app.emergency.NotificationHelper;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.views.TitleBar;

import ui.BaseStatefulFragment;

public class ChatFragment extends BaseStatefulFragment<ChatPresenter, ChatView> implements ChatView {
	public TitleBar titleBar;
	public NotificationHelper notifications;
	public String title = "";
	public String colleagueId;
	public RecyclerView recyclerView;
	public ChatMessageAdapter adapter;
	public EditText inputField;
	public List<ChatMessage> messages;

	@Override
	public final void bindViews(final View view) {
		// getArguments() must be non-null, so the fragment has to be created with a bundle holding
		// COLLEAGUE_ID.
		colleagueId = getArguments().getString("COLLEAGUE_ID");
		// The presenter looks up the colleague record from this id, so it needs the id before it
		// shows any content.
		viewPresenter.setColleague(tesManager.getStringOrEmpty("PERSONNEL_ID"), colleagueId);

		RelativeLayout container = view.findViewById(2131362015);
		titleBar = view.findViewById(R.id.title_bar);

		recyclerView = view.findViewById(R.id.recycler_view);
		// The list is vertical and not reversed, so index size() - 1 is the bottom row, the target
		// of every scroll in this class.
		recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
		// The adapter uses the same PERSONNEL_ID value as the presenter to decide which rows are
		// sent and which are received.
		adapter = new ChatMessageAdapter(getHostActivity(), tesManager.getStringOrEmpty("PERSONNEL_ID"));
		recyclerView.setAdapter(adapter);

		inputField = view.findViewById(R.id.input_field);
		// Type 0 makes the handler treat this fragment as its target and scroll to the newest
		// message when the input gains focus.
		inputField.setOnFocusChangeListener(new FocusChangeHandler(0, this));

		view.findViewById(R.id.send_button).setOnClickListener(new DialogClickListener(12, this));
	}

	@Override
	public final void setAdapter2(AppServices appServices) {
		// Each field is taken from its own provider of the parent component, and the presenter is
		// taken from the services object itself.
		AppComponent appComponent = appServices.parent;
		tesManager = appComponent.connectivityProvider.get();
		notifier = appComponent.scannerProvider.get();
		analyticsHelper = appComponent.userProvider.get();
		tracker = appComponent.notifier.get();
		viewPresenter = (ChatPresenter) appServices.deviceProvider.get();
		notifications = appComponent.repositoryProvider.get();
	}

	@Override
	public final int getLayoutId() {
		return R.layout.fragment_chat;
	}

	// Leaves the chat: cancels the pending notification and clears the active chat
	@Override
	public final void onPause() {
		super.onPause();
		NotificationHelper notifications = this.notifications;
		// chatNotificationIds maps a colleague id to a notification id, and a missing entry leaves
		// nothing to cancel.
		Integer notificationId = (Integer) notifications.chatNotificationIds.get(colleagueId);
		if (notificationId != null) {
			notifications.notificationManager.cancel(notificationId.intValue());
		}
		notifications.activeChatId = null;
	}

	// Enters the chat: cancels its pending notification and marks it as the active chat
	@Override
	public final void onResume() {
		super.onResume();
		NotificationHelper notifications = this.notifications;
		String activeChatId = colleagueId;
		Integer notificationId = (Integer) notifications.chatNotificationIds.get(activeChatId);
		if (notificationId != null) {
			notifications.notificationManager.cancel(notificationId.intValue());
		}
		notifications.activeChatId = activeChatId;
	}

	/**
	 * Until setTitle runs this returns the initial empty string.
	 */
	@Override
	public final String getScreenName() {
		return title;
	}

	@Override
	public final void setTitle(String title) {
		// The title is stored as well so that getScreenName reports the colleague name after the
		// presenter sets it.
		this.title = title;
		titleBar.setTitle(title);
	}

	@Override
	public final void showMessages(List<ChatMessage> chatMessages) {
		// The reference is kept so that the input's focus handler can scroll to the last row
		// later.
		messages = chatMessages;
		ChatMessageAdapter adapter = this.adapter;
		// The adapter reads the same list object with no copy, and notifyDataSetChanged rebinds
		// every row.
		adapter.messages = chatMessages;
		adapter.notifyDataSetChanged();
		List<ChatMessage> current = messages;
		if (current != null) {
			// With 5 messages this scrolls to position 4, the bottom of the list.
			recyclerView.scrollToPosition(current.size() - 1);
		}
	}
}
