/*
 * Writes a string onto a LockInfo through a static DataManager setter run inside a Realm.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.models.LockInfo;

public final class LockInfoRealmTask implements DataManager.DoWithRealm {
    public final int kind;
    public final LockInfo info;
    public final String name;

    public LockInfoRealmTask(final LockInfo info, final String name, final int kind) {
        this.kind = kind;
        this.info = info;
        this.name = name;
    }

    @Override
    public final void withRealm(final Realm realm) {
        // Kind 0 passes name to setInstalledFirmwareVersion; any other value passes it to
        // setDeviceAddress, so the one field holds either value depending on kind.
        switch (this.kind) {
            default: {
                DataManager.setDeviceAddress(this.info, this.name, realm);
                return;
            }
            case 0: {
                DataManager.setInstalledFirmwareVersion(this.info, this.name, realm);
                return;
            }
        }
    }
}
