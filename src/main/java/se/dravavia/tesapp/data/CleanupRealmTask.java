/*
 * Runs one of three static Realm operations chosen by kind, handing each one the stored target,
 * the flag and the Realm.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.LockInfo;

public final class CleanupRealmTask implements DataManager.DoWithRealm {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public CleanupRealmTask(final Object target, final boolean flag, final int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void withRealm(Realm realm) {
        // target must match the kind: 0 needs a DataCleaner (flag becomes includeFlexibleData), 1
        // a LockInfo and any other value an Action, or the cast throws ClassCastException.
        switch (kind) {
            case 0 -> DataCleaner.runCleanup((DataCleaner) target, flag, realm);
            case 1 -> DataManager.callSetOnGoingInstallation((LockInfo) target, flag, realm);
            default -> DataManager._lambda$setActionManualSelection$165((Action) target, flag, realm);
        }
    }
}
