package app.queue;

import javax.inject.Provider;

import app.lock.LockRegistrationPresenter;
import app.sync.ActionSender;
import lock.bluetooth.LockOperationRequest;
import lock.bluetooth.LockScanner;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new lock registration presenter on each get(); the fifth provider is not used for it.
 */
public final class OperationQueue implements Provider {
    public final Provider dataManager;
    public final Provider actionSender;
    public final Provider lockScanner;
    public final Provider lockOperation;
    public final Provider fifth;
    public final int kind;

    public OperationQueue(Provider dataManager, Provider actionSender, Provider lockScanner, Provider lockOperation,
                          Provider fifth, int kind) {
        this.dataManager = dataManager;
        this.actionSender = actionSender;
        this.lockScanner = lockScanner;
        this.lockOperation = lockOperation;
        this.fifth = fifth;
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new LockRegistrationPresenter((DataManager) dataManager.get(), (ActionSender) actionSender.get(),
                (LockScanner) lockScanner.get(), (LockOperationRequest) lockOperation.get());
    }
}
