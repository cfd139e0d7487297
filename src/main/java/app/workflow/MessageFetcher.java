/*
 * Asks the server for messages from the last recorded request time onward and hands the single
 * response to a callback before returning it. Preferences supply the from-date and department
 * GUID, and ServerHandler sends the request. The callback is built with this fetcher, so the other
 * public fields are there for it to use.
 */
package app.workflow;

import io.reactivex.Observable;
import io.reactivex.Single;
import app.callbacks.CallbackAdapter;
import app.emergency.NotificationHelper;
import app.power.WakeLockManager;
import app.sync.ActionSender;
import app.wiring.AppPreferences;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetMessagesAction;

public final class MessageFetcher {
    public final AppPreferences preferences;
    public final RealmFactory realmFactory;
    public final DataManager dataManager;
    public final NotificationHelper messageStore;
    public final ActionSender actionRepository;
    public final WakeLockManager messageFilter;
    public final ServerHandler serverHandler;

    public MessageFetcher(DataManager dataManager, ActionSender actionRepository, AppPreferences preferences, ServerHandler serverHandler, RealmFactory realmFactory, NotificationHelper messageStore, WakeLockManager messageFilter) {
        this.dataManager = dataManager;
        this.actionRepository = actionRepository;
        this.preferences = preferences;
        this.serverHandler = serverHandler;
        this.realmFactory = realmFactory;
        this.messageStore = messageStore;
        this.messageFilter = messageFilter;
    }

    public final Single fetchMessages() {
        GetMessagesAction action = new GetMessagesAction();
        // The from-date is read from preferences on every call, not cached.
        action.setFromDate(this.preferences.getLastMessageRequest());

        String departmentGuid = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        Observable preloader = this.serverHandler.addAction(action, departmentGuid, false);

        preloader.getClass();
        // singleOrError fails the Single if the stream completes with no item or emits more than
        // one, so the request must yield exactly one response.
        Single observable = preloader.singleOrError();
        // doOnSuccess only observes, so the caller still receives the unchanged response after
        // this callback has run.
        CallbackAdapter callback = new CallbackAdapter(24, this);
        return observable.doOnSuccess(callback);
    }
}
