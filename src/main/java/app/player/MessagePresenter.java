/*
 * Presenter for the message list, holding a MessageView from attachView. showContent subscribes to
 * the stored messages on the main thread. hideMessage fetches messages from the server and reports
 * success to the view. openMessage marks a message read locally, queues a read action for the
 * department, cancels a notification and navigates. close disposes both subscriptions.
 */
package app.player;

import alarms.BaseView;
import alarms.MessageView;
import app.navigation.AlarmInteractor;
import app.sync.ActionSender;
import app.sync.ResultListener;
import app.view.MessageDetailView;
import app.workflow.MessageFetcher;
import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import ui.persons.ActionCallback;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.tesrest.actionhandler.actions.MessageReadAction;

public final class MessagePresenter implements MessageDetailView {
    public DataManager dataManager;
    public AlarmInteractor notifier;
    public MessageFetcher messageComponent;

    public MessageView view;
    public Disposable disposable;
    public Disposable loadSubscription;

    @Override
    public final void attachView(alarms.BaseView baseView) {
        this.view = (MessageView) baseView;
    }

    @Override
    public final void showError() {
        // Detaches the view; the callbacks in hideMessage read view when they fire.
        this.view = null;
    }

    @Override
    public final void close() {
        // No null check, so showContent must have run before close.
        loadSubscription.dispose();
        if(disposable != null) {
            disposable.dispose();
            // Nulled so that a second close skips it.
            disposable = null;
        }
    }

    @Override
    public final void showContent() {
        // Delivers items on the main thread, without delaying errors, using the default buffer
        // size.
        Flowable messages = this.dataManager.getMessages().observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
        // ON_ERROR_MISSING sends any stream error to the global RxJava error handler.
        Disposable subscriber = messages.subscribe(new ActionCallback(this, 4), Functions.ON_ERROR_MISSING);
        this.loadSubscription = subscriber;
    }

    @Override
    public final void hideMessage() {
        Single result = messageComponent.fetchMessages().observeOn(AndroidSchedulers.mainThread());
        // The fetched list is ignored; success only stops the view's refresh state.
        Disposable observer = result.subscribe(messages -> view.onMessagesLoaded(), new ResultListener(22, this));
        disposable = observer;
    }

    @Override
    public final void openMessage(MessageIdentifier messageIdentifier) {
        final MessageFetcher messageFetcher = this.messageComponent;
        // The read flag is saved locally first; the server learns of it through the queued action
        // below.
        messageFetcher.dataManager.saveMessageRead(messageIdentifier);
        String messageId = messageIdentifier.getIdentifier();
        ActionSender actionSender = messageFetcher.actionRepository;
        MessageReadAction action = new MessageReadAction();
        action.setMessageId(messageId);
        // The department GUID is read from shared preferences and sent with the action.
        String departmentGuid = actionSender.sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        actionSender.actionHandler.addAction(action, departmentGuid);
        messageFetcher.messageStore.notificationManager.cancel(94);
        this.notifier.openMessage(messageIdentifier.getIdentifier());
    }
}
