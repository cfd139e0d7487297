/*
 * Dagger Factory that creates a new presenter on every get(), chosen by providerId. A value of 0
 * builds an AlarmLogPresenter from three providers, and any other value builds a
 * MessageDetailPresenter. The four-argument constructor takes the id explicitly, while the
 * three-argument one fixes it at 1 with typed providers for the message branch.
 */
package app.alarmlog;

import app.emergency.AppProviderFactory;

import app.player.ContextHolder;
import app.player.MessageDetailPresenter;

import app.sync.RemoteDataSyncer;

import app.ui2.MainThreadHandler;

import app.workflow.MessageFetcher;
import app.workflow.ProviderFactory;
import app.workflow.ServerContext;

import se.dravavia.tesapp.data.DataManager;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Factory that builds one of several dependencies, selected by {@code providerId}.
 */
public final class AlarmLogProviderFactory implements Factory {
    public final int providerId;
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;

    public AlarmLogProviderFactory(Provider firstProvider, Provider secondProvider, Provider thirdProvider, int providerId) {
        this.providerId = providerId;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object get() {
        switch (providerId) {

            case 0:
                RemoteDataSyncer actionHandler = (RemoteDataSyncer) firstProvider.get();
                DataManager dataManager = (DataManager) secondProvider.get();
                // Provider order is syncer, data manager, handler, but the presenter constructor
                // takes the handler before the data manager.
                MainThreadHandler repository = (MainThreadHandler) thirdProvider.get();
                return new AlarmLogPresenter(actionHandler, repository, dataManager);

            default:
                // This branch casts secondProvider to AppProviderFactory and thirdProvider to
                // ProviderFactory. Using the four-argument constructor with a non-zero id and
                // other provider classes therefore throws ClassCastException here.
                ContextHolder contextHolder = (ContextHolder) ((AppProviderFactory) secondProvider).get();
                ServerContext serverContext = (ServerContext) ((ProviderFactory) thirdProvider).get();
                MessageFetcher messageFetcher = (MessageFetcher) firstProvider.get();
                MessageDetailPresenter messageDetailPresenter = new MessageDetailPresenter(contextHolder, serverContext);
                // The message fetcher is assigned after construction, not through the constructor.
                messageDetailPresenter.messageRepository = messageFetcher;
                return messageDetailPresenter;

        }
    }

    public AlarmLogProviderFactory(AppProviderFactory secondProvider, ProviderFactory thirdProvider, Provider firstProvider) {
        this.providerId = 1;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.firstProvider = firstProvider;
    }
}
