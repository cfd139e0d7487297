package app.lock;

import io.realm.Realm;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.LockIdentifier;

public final class LockRealmTask implements DataManager.ReadValueFromRealm, DataManager.DoWithRealm {
    public final DataManager manager;
    public final LockIdentifier identifier;
    public final int kind;

    public LockRealmTask(DataManager manager, LockIdentifier identifier, int kind) {
        this.kind = kind;
        this.manager = manager;
        this.identifier = identifier;
    }

    @Override
    public Object readFromRealm(Realm realm) {
        Object response;
        switch (kind) {
            case 0:
                final String address = identifier.getDeviceAddress();
                response = manager.getLockRecord(realm, address);
                break;
            case 2:
                response = DataManager.getInstallationType2(manager, identifier, realm);
                break;
            default:
                response = DataManager.getLockDeviceType2(manager, identifier, realm);
        }
        return response;
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager.removeLock2(manager, identifier, realm);
    }
}
