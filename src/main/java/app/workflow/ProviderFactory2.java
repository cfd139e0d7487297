/*
 * Dagger factory that builds one of two objects depending on which constructor made it. Kind 0
 * creates an LssShiftFactory from a DataManager, AppPreferences and ActionSender. Kind 1 creates a
 * ChatPresenterImpl with its DataManager and chat repository set. Each get call pulls values from
 * the providers again and builds a new instance.
 */
package app.workflow;

import app.chat.ChatPresenterImpl;
import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;
import app.wiring.AppPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;
import lorvorio.OperationQueueProvider;
import se.dravavia.tesapp.data.DataManager;

public final class ProviderFactory2 implements Factory {
    public final int kind;
    public final Provider dataManagerProvider;
    /**
     * Holds AppPreferences for kind 0 and RemoteDataSyncer for kind 1.
     */
    public final Provider dependencyProvider;
    public final OperationQueueProvider actionSenderProvider;

    /**
     * The two constructors differ only in parameter order, and that order alone selects the kind.
     */
    public ProviderFactory2(Provider relaySource, Provider preloadSource, OperationQueueProvider prefsSource) {
        this.kind = 0;
        this.dataManagerProvider = relaySource;
        this.dependencyProvider = preloadSource;
        this.actionSenderProvider = prefsSource;
    }

    public ProviderFactory2(Provider relaySource, OperationQueueProvider prefsSource, Provider preloadSource) {
        this.kind = 1;
        this.dataManagerProvider = relaySource;
        this.actionSenderProvider = prefsSource;
        this.dependencyProvider = preloadSource;
    }

    @Override
    public final Object get() {
        // The casts below throw ClassCastException if a provider supplies a type other than the
        // one its kind expects.
        switch (this.kind) {
            case 0:
                DataManager dataManager = (DataManager) this.dataManagerProvider.get();
                AppPreferences preferences = (AppPreferences) this.dependencyProvider.get();
                ActionSender actionSender = (ActionSender) this.actionSenderProvider.get();
                return new LssShiftFactory(dataManager, preferences, actionSender);
            default:
                DataManager chatDataManager = (DataManager) this.dataManagerProvider.get();
                ActionSender chatActionSender = (ActionSender) this.actionSenderProvider.get();
                RemoteDataSyncer remoteDataSyncer = (RemoteDataSyncer) this.dependencyProvider.get();
                ChatPresenterImpl chatPresenterImpl = new ChatPresenterImpl();
                chatPresenterImpl.dataManager = chatDataManager;
                chatPresenterImpl.chatRepository = chatActionSender;
                return chatPresenterImpl;
        }
    }
}
