package app.sync;

import io.realm.Realm;
import app.lock.LockRegistrationPresenter;
import se.dravavia.tesapp.data.DataManager;

/**
 * Reads the stored record of the lock being registered (kind 12, the only one).
 */
public final class LockQuery implements DataManager.ReadValueFromRealm<Object> {
    public final int kind;
    public final LockRegistrationPresenter presenter;

    public LockQuery(int kind, LockRegistrationPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object withRealm(Realm realm) {
        return presenter.dataManager.getLockRecord(realm, presenter.lockIdentifier.getDeviceAddress());
    }
}
