package se.dravavia.tesapp.data;

import io.realm.Realm;

import se.dravavia.tesapp.data.models.Action;

/**
 * A realm task that runs one of two DataManager updates for an action and an index.
 */
public final class DataManagerRealmAction implements DataManager.DoWithRealm {
    public final Action action;
    public final int index;
    public final int mode;

    /**
     * Construct, save the parameters.
     */
    public DataManagerRealmAction(final Action action, final int index, final int mode) {
        this.mode = mode;
        this.action = action;
        this.index = index;
    }

    @Override
    public void withRealm(final Realm realm) {
        // Mode 0 calls setActionCount2 and every other mode calls setActionTime2, each with the
        // stored action, the stored index and the given realm.
        switch (this.mode) {
            case 0: DataManager.setActionCountLambda(action, index, realm); break;
            default: DataManager._lambda$setActionTime$133(action, index, realm);
        }
    }
}
