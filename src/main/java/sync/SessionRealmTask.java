package sync;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Activity;

/**
 * A transaction on the session realm; kind picks it. 14: an activity removed.
 */
public final class SessionRealmTask implements Realm.Transaction {
    public final int kind;
    public final Object target;

    public SessionRealmTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        DataManager.callRemoveActivity((Activity) target, realm);
    }
}
