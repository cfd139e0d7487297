package app.player;

import alarms.BaseView;
import alarms.MessageView;
import app.navigation.AlarmInteractor;
import app.queue.SubscriptionHelper;
import app.rx.RxUtils;
import app.rx.functions.Functions;
import app.rx.observers.CallbackObserver;
import app.scheduler.MainThreadSchedulers;
import app.sync.ActionSender;
import app.sync.ResultListener;
import app.view.MessageDetailView;
import app.workflow.MessageFetcher;
import operations.SingleResult;
import operations.StreamSource;
import subscriber.ConsumerSubscriber;
import ui.persons.ActionCallback;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.LoadCallback;
import se.dravavia.tesapp.data.identifier.MessageIdentifier;
import se.dravavia.tesapp.tesrest.actionhandler.actions.MessageReadAction;

public final class MessagePresenter implements MessageDetailView {
    public DataManager dataManager;
    public AlarmInteractor notifier;
    public MessageFetcher messageComponent;

    public MessageView view;
    public CallbackObserver disposable;
    public ConsumerSubscriber loadSubscription;

    @Override
    public final void attachView(BaseView baseView) {
        this.view = (MessageView) baseView;
    }

    @Override
    public final void showError() {
        // Only drops the view reference. Subscriptions end in close().
        this.view = null;
    }

    @Override
    public final void close() {
        // Ends the local message stream and the server fetch. disposable is nulled so a repeated
        // close skips disposing it again.
        SubscriptionHelper.cancel(loadSubscription);
        if(disposable != null) {
            RxUtils.dispose(disposable);
            disposable = null;
        }
    }

    @Override
    public final void showContent() {
        // Results arrive on the main thread, so the callback can touch the view.
        StreamSource messages = this.dataManager.getMessages().observeOn(MainThreadSchedulers.mainThread(), false, StreamSource.bufferSize);
        ConsumerSubscriber subscriber = new ConsumerSubscriber<>(new ActionCallback(this, 4), Functions.defaultErrorHandler);
        messages.subscribe(subscriber);
        // Kept so that close() can cancel it.
        this.loadSubscription = subscriber;
    }

    @Override
    public final void hideMessage() {
        // The fetch result is delivered on the main thread. The observer is stored for disposal in
        // close().
        SingleResult result = messageComponent.fetchMessages().observeOn(MainThreadSchedulers.mainThread());
        CallbackObserver observer = new CallbackObserver<>(new LoadCallback(12, this), new ResultListener(22, this));
        result.subscribe(observer);
        disposable = observer;
    }

    @Override
    public final void openMessage(MessageIdentifier messageIdentifier) {
        final MessageFetcher messageFetcher = this.messageComponent;
        // Marks the message read locally, queues a MessageReadAction for the configured
        // department, cancels the notification and then informs the notifier.
        messageFetcher.dataManager.saveMessageRead(messageIdentifier);
        String messageId = messageIdentifier.getIdentifier();
        ActionSender actionSender = messageFetcher.actionRepository;
        MessageReadAction action = new MessageReadAction();
        action.setMessageId(messageId);
        String departmentGuid = actionSender.settings.getStringOrEmpty("DEPARTMENT_GUID");
        actionSender.actionQueue.addAction(action, departmentGuid);
        messageFetcher.messageStore.notificationManager.cancel(94);
        this.notifier.onMessageRead(messageIdentifier.getIdentifier());
    }
}
