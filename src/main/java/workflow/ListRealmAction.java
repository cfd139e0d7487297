package workflow;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * A write on a list of stored objects; kind 3 marks the visits approved.
 */
public final class ListRealmAction implements DataManager.DoWithRealm {
    public final int kind;
    public final List items;

    public ListRealmAction(int kind, List items) {
        this.kind = kind;
        this.items = items;
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager.callApproveVisits(new ArrayList(items), realm);
    }
}
