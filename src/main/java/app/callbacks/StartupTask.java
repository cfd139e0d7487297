package app.callbacks;

import app.sync.ActionSender;
import dagger.internal.Factory;
import javax.inject.Provider;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new presenter on each get(); kind 0, the only kind the services create, is the RFID
 * registration presenter.
 */
public final class StartupTask implements Factory {
    public final Provider dataManagerProvider;
    public final Provider actionSenderProvider;
    public final int kind;

    public StartupTask(Provider dataManagerProvider, Provider actionSenderProvider, int kind) {
        this.dataManagerProvider = dataManagerProvider;
        this.actionSenderProvider = actionSenderProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new RfidRegistrationPresenter((DataManager) dataManagerProvider.get(),
                (ActionSender) actionSenderProvider.get());
    }
}
