/*
 * Write callback that stores one string on a LockInfo through a static DataManager method. Kind 0
 * sets the recommended firmware version, and any other kind goes to the save-lock-description
 * helper.
 */
package se.dravavia.tesapp.data;

import se.dravavia.tesapp.data.models.LockInfo;

import io.realm.Realm;

public final class LockInfoStringRealmAction implements DataManager.DoWithRealm {
    public final LockInfo lockInfo;
    public final String text;
    public final int kind;

    public LockInfoStringRealmAction(LockInfo lockInfo, String text, int kind) {
        this.kind = kind;
        this.lockInfo = lockInfo;
        this.text = text;
    }

    @Override
    public void withRealm(Realm realm) {
        // Only two branches exist, so kind 1 and kind 5 behave alike.
        switch (kind) {
            case 0:
                DataManager.setRecommendedFirmwareVersion(lockInfo, text, realm);
                break;
            default:
                DataManager._lambda$saveLockDescription$168(lockInfo, text, realm);
                break;
        }
    }
}
