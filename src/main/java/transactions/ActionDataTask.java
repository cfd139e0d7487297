package transactions;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * A transaction on the stored action data; kind 4 removes the action with the given id.
 */
public final class ActionDataTask implements Realm.Transaction {
    public final String actionId;
    public final int kind;

    public ActionDataTask(String actionId, int kind) {
        this.actionId = actionId;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        DataManager.removeActionById(actionId, realm);
    }
}
