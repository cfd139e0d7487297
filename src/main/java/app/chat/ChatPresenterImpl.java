/*
 * Presenter for one chat. setColleague loads the colleague record and stores the own id, and
 * attachView stores the view. showContent sets the title, loads the history as live Realm results,
 * registers a MessagesChangeListener, marks unseen messages and pushes the list to the view.
 * sendMessage queues a send action for the server and stores a local copy in the history.
 * setColleague and attachView must precede showContent, and close must follow it, since close
 * reads changeListener and messages.
 */
package app.chat;

import alarms.BaseView;

import app.events.LoggingDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.sync.ActionSender;
import app.sync.DtoMapper;

import io.realm.internal.ObservableCollection;
import io.realm.internal.OsResults;

import java.util.Date;
import java.util.Random;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.ChatMessageUnseen;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.SendChatMessageAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.SendSeenChatMessageAction;
import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;
import io.realm.RealmResults;

public final class ChatPresenterImpl implements ChatPresenter {
	public String personnelId;
	public RealmResults<ChatMessage> messages;
	public ActionSender chatRepository;
	public DataManager dataManager;
	public MessagesChangeListener changeListener;

	public ColleagueInfoRecord colleague;

	/**
	 * showError sets this to null.
	 */
	public ChatView           view;

	@Override
	public final void setColleague(String personId,
			       String colleagueId) {
		// The record is looked up by the colleague id from the fragment, and its personnel code is
		// then used as the key for history, unseen counts and the recipient.
		colleague = dataManager.getColleagueInfo(colleagueId);
		personnelId = personId;
	}

	@Override
	public final void attachView(BaseView baseView) {
		view = (ChatView) baseView;
	}

	@Override
	public final void showContent() {
		view.setTitle(colleague.name());
		RealmResults<ChatMessage> history = dataManager.getChatHistory(colleague.getPersonnelCode());
		messages = history;
		MessagesChangeListener listener = new MessagesChangeListener(this);
		changeListener = listener;
		// After this, every change to the history marks messages seen and redraws the view through
		// the listener.
		messages.addChangeListener(listener);
		// Marking runs before the first showMessages, so incoming messages are acknowledged as
		// soon as the chat opens.
		markMessagesSeen();
		view.showMessages(messages);
	}

	@Override
	public final void showError() {
		view = null;
	}

	@Override
	public final void close() {
		MessagesChangeListener listener = changeListener;
		RealmResults<ChatMessage> results = messages;
		results.h(listener, true);
		OsResults osResults = results.m;
		osResults.j(results, new ObservableCollection.RealmChangeListenerWrapper<>(listener));
	}

	@Override
	public final void sendMessage(String message) {
		ChatMessageDto dto = new ChatMessageDto();
		// The sender is the own id given to setColleague, and the recipient's code and phone come
		// from the colleague record.
		dto.fromPersonnelId = personnelId;
		dto.toPersonnelId = colleague.getPersonnelCode();
		dto.toPersonPhoneNumber = colleague.phone();
		dto.time = new Date();
		dto.messageBody = message;
		ActionSender sender = chatRepository;
		SendChatMessageAction action = new SendChatMessageAction();
		action.setChatMessage(dto);
		// The action is queued under the DEPARTMENT_GUID read from shared preferences.
		String departmentGuid = sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
		sender.actionHandler.addAction(action, departmentGuid).subscribeOn(AndroidSchedulers.mainThread()).doOnError(new LoggingDispatcher(9));
		ChatMessage chatMessage = DtoMapper.toChatMessage(dto);
		// Locally stored messages get a non-positive id
		int nextInt = new Random(new Date().getTime()).nextInt();
		// Negating a positive value keeps every local id at or below zero. For example, 12345
		// becomes -12345, while -7 and 0 stay as they are.
		chatMessage.setId(nextInt > 0 ? nextInt * -1 : nextInt);
		// The local copy is built from the same DTO, so it carries the same sender, recipient,
		// time and body as the queued action.
		dataManager.saveChatHistory(chatMessage);
	}
	
	/**
	 * Acts only when the colleague has an unseen record with a non-zero count. It then marks all
	 * messages from that colleague as seen locally and queues one seen action, so later change
	 * callbacks with a zero count send nothing more.
	 */
	public final void markMessagesSeen() {
		String personCode = colleague.getPersonnelCode();
		ChatMessageUnseen messageUnseen = dataManager.getUnSeenCount(personCode);
		if ((messageUnseen != null) && (messageUnseen.getCount() != 0)) {
			dataManager.seenAllFrom(personCode);
			ActionSender sender = chatRepository;
			SendSeenChatMessageAction action = new SendSeenChatMessageAction();
			action.setUserId(personnelId);
			action.setColleague(personCode);
			String departmentGuid = sender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
			sender.actionHandler.addAction(action, departmentGuid).subscribeOn(AndroidSchedulers.mainThread());
		}
	}
}
