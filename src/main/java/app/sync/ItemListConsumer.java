/*
 * Feeds lists fetched by RemoteDataSyncer into its cache or its store, with kind choosing the
 * target. Kind 0 caches the list under a null key, kind 1 saves non-empty lists in a session
 * transaction along with the PERSONNEL_ID preference, and any other kind saves the DTO's
 * parameters under VISITEXCEPT_MISSED.
 */
package app.sync;

import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;

import io.reactivex.functions.Consumer;

import transactions.ListTransaction;

public final class ItemListConsumer implements Consumer {

    public final RemoteDataSyncer coordinator;
    public final int kind;

    public ItemListConsumer(RemoteDataSyncer coordinator, int kind) {
        this.kind = kind;
        this.coordinator = coordinator;
    }
    @Override
    public void accept(Object value){
        int kind = this.kind;
        switch (kind) {
            case 0:
                coordinator.cache.put(null, (List) value);
                break;
            case 1: {
                List items = (List) value;
                // A null or empty list starts no transaction, so nothing is written for it.
                if (items != null && items.size() > 0) {
                    String personnelId = coordinator.preferences.getStringOrEmpty("PERSONNEL_ID");
                    RealmTaskRunner store = coordinator.store;
                    store.realmFactory.sessionTransaction(new ListTransaction(store, items, personnelId, 2));
                }
                break;
            }
            default:
                ListItemsDto data = (ListItemsDto) value;
                coordinator.store.saveParameters("VISITEXCEPT_MISSED", data.parameters);
                break;
        }
    }
}
