package app.alarmlog;

import app.emergency.ContextHolderFactory;

import app.player.ContextHolder;
import app.player.MessageDetailPresenter;

import app.sync.RemoteDataSyncer;

import app.ui2.MainThreadHandler;

import app.workflow.MessageFetcher;
import app.workflow.ProviderFactory;
import app.workflow.ServerContext;

import se.dravavia.tesapp.data.DataManager;

import C5.e_2;

/**
 * Factory that builds one of several dependencies, selected by {@code providerId}.
 */
public final class AlarmLogProviderFactory implements b7.c_2 {
    public final int providerId;
    public final J7.a_2 firstProvider;
    public final J7.a_2 secondProvider;
    public final J7.a_2 thirdProvider;

    public AlarmLogProviderFactory(J7.a_2 firstProvider, J7.a_2 secondProvider, J7.a_2 thirdProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        // providerId selects what is built: 0 builds an AlarmLogPresenter, 1 builds a
        // MessageDetailPresenter, and any other value returns the module's ticker.
        switch (providerId) {

            case 0:
                RemoteDataSyncer actionHandler = (RemoteDataSyncer) firstProvider.get();
                DataManager dataManager = (DataManager) secondProvider.get();
                MainThreadHandler repository = (MainThreadHandler) thirdProvider.get();
                // The constructor takes the repository second and the data manager third, unlike
                // the provider order.
                return new AlarmLogPresenter(actionHandler, repository, dataManager);

            case 1:
                // These casts require the concrete factory types, which only the second
                // constructor guarantees.
                ContextHolder contextHolder = (ContextHolder) ((ContextHolderFactory) secondProvider).get();
                ServerContext serverContext = (ServerContext) ((ProviderFactory) thirdProvider).get();
                MessageFetcher messageFetcher = (MessageFetcher) firstProvider.get();
                MessageDetailPresenter messageDetailPresenter = new MessageDetailPresenter(contextHolder, serverContext);
                // The message repository is assigned after construction rather than passed in.
                messageDetailPresenter.messageRepository = messageFetcher;
                return messageDetailPresenter;

            default:
                x5.b_2 module = (x5.b_2) ((b7.b_2) firstProvider).a;
                b7.a_2.a((b7.c_2) secondProvider);
                a7.a_2 lazyTickerProvider = b7.a_2.a((b7.c_2) thirdProvider);
                module.getClass();
                // The ticker is obtained through the lazy wrapper around thirdProvider.
                e_2 ticker = (e_2) lazyTickerProvider.get();
                // A null ticker fails immediately instead of being returned.
                if (ticker == null)
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                return ticker;

        }
    }

    /**
     * This constructor always fixes providerId at 1, matching the casts in case 1.
     */
    public AlarmLogProviderFactory(ContextHolderFactory secondProvider, ProviderFactory thirdProvider, J7.a_2 firstProvider) {
        this.providerId = 1;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
    }
}
