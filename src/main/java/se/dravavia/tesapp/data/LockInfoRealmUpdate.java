/*
 * Write callback that stores one integer on a LockInfo through a static DataManager setter picked
 * by kind: battery level, device type, or installation type. All three setters are static, so no
 * DataManager instance is held.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.models.LockInfo;

import io.realm.Realm;

public final class LockInfoRealmUpdate implements DataManager.DoWithRealm {
    public final LockInfo lockInfo;
    public final int value;
    public final int kind;

    public LockInfoRealmUpdate(LockInfo lockInfo, int value, int kind) {
        this.kind = kind;
        this.lockInfo = lockInfo;
        this.value = value;
    }

    @Override
    public void withRealm(Realm realm) {
        // Kinds other than 0 and 1 all route to the installation-type setter, so an unknown code
        // such as 4 writes value there.
        switch (kind) {
            case 0:
                DataManager.setLockBattLevel(lockInfo, value, realm);
                break;
            case 1:
                DataManager.setLockDeviceType(lockInfo, value, realm);
                break;
            default:
                DataManager.setLockInstallationTypeLambda(lockInfo, value, realm);
                break;
        }
    }
}
