package transactions;

import java.util.List;

import app.sync.DtoMapper;
import app.sync.RealmTaskRunner;
import io.realm.Realm;
import se.dravavia.tesapp.tesrest.model.generaldata.ChatMessageDto;

/**
 * Saves a list fetched from the server in one transaction. Kind 2: chat messages of the
 * signed-in person, upserted on their id.
 */
public final class ListTransaction implements Realm.Transaction {
    public final RealmTaskRunner store;
    public final List items;
    public final String personnelId;
    public final int kind;

    public ListTransaction(RealmTaskRunner store, List items, String personnelId, int kind) {
        this.store = store;
        this.items = items;
        this.personnelId = personnelId;
        this.kind = kind;
    }

    @Override
    public void execute(Realm realm) {
        for (Object item : items) {
            realm.copyToRealmOrUpdate(DtoMapper.toChatMessage((ChatMessageDto) item));
        }
    }
}
