package app.tasks;

import java.util.List;

import io.realm.Realm;

import app.lock.list.LockListFragment;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

/**
 * A realm read for the lock list: the records of the given locks.
 */
public final class RealmQueryCallback implements DataManager.ReadValueFromRealm<Object> {
    public final int kind;
    public final LockListFragment fragment;
    public final List<LockIdentifier> locks;

    public RealmQueryCallback(int kind, LockListFragment fragment, List<LockIdentifier> locks) {
        this.kind = kind;
        this.fragment = fragment;
        this.locks = locks;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return fragment.dataManager.getLockRecords(realm, locks);
    }
}
