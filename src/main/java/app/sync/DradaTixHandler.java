package app.sync;

import java.util.List;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import app.alarm.ActionDispatcher;

import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;

/**
 * Type 1 stores missed alarms in a session transaction, and other types save activity types.
 * apply ignores type.
 */
public final class DradaTixHandler implements Function, Consumer {
    public final RemoteDataSyncer syncer;
    public final int type;

    public DradaTixHandler(RemoteDataSyncer syncer, int type) {
        this.type = type;
        this.syncer = syncer;
    }

    @Override
    public void accept(final Object t) {
        switch (this.type) {
            case 1:
                final List alarms = (List)t;
                // A null list is silently ignored here, while apply turns null into an error.
                if (alarms != null) {
                    this.syncer.store.realmFactory.sessionTransaction(new MissedAlarmWriter(alarms));
                }
                return;
            default:
                final ListItemsDto dto = (ListItemsDto)t;
                this.syncer.store.saveParameters("ACTIVITY_TYPE", dto.parameters);
                break;
        }
    }

    @Override
    public Object apply(final Object t) {
        final List data = (List)t;
        Completable operation;
        // Null data is not thrown here; it is wrapped in an operation carrying an
        // IllegalStateException.
        if (data != null) {
            final RealmTaskRunner store = this.syncer.store;
            Objects.requireNonNull(store);
            final ActionDispatcher dispatcher = new ActionDispatcher(13, store, data);
            operation = Completable.fromAction(dispatcher);
        } else {
            operation = Completable.error(new IllegalStateException("DradaTix are null"));
        }
        return operation;
    }

    // The handle only selects this constructor; it is not kept.
    public DradaTixHandler(RemoteDataSyncer syncer, Void handle) {
        this.type = 1;
        this.syncer = syncer;
    }
}
