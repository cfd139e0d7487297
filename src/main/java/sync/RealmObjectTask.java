package sync;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.realm.LssWorkShift;

/**
 * A write on one stored object; kind picks it. 12: an action taken out of its exception again,
 * 13: an LSS work shift removed.
 */
public final class RealmObjectTask implements DataManager.DoWithRealm {
    public final int kind;
    public final Object target;

    public RealmObjectTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void withRealm(Realm realm) {
        switch (kind) {
            case 12:
                DataManager._lambda$restoreActionFromException$164((Action) target, realm);
                break;
            default:
                DataManager.removeLssWorkShift((LssWorkShift) target, realm);
                break;
        }
    }
}
