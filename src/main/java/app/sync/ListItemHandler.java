/*
 * Reactive callbacks that store list-item parameters and record a schedule update time. As a
 * consumer, type 0 saves parameters under ALARM_REASON and any other type under
 * VISITEXCEPT_CANCEL, while run ignores type.
 */
package app.sync;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto;

public final class ListItemHandler implements Consumer, Action {
    public final RemoteDataSyncer syncer;
    public final int type;

    public ListItemHandler(RemoteDataSyncer syncer, int type) {
        this.type = type;
        this.syncer = syncer;
    }

    @Override
    public void accept(final Object t) {
        switch (this.type) {
            case 0:
                final ListItemsDto dto1 = (ListItemsDto)t;
                syncer.store.saveParameters("ALARM_REASON", dto1.parameters);
                break;
            default:
                final ListItemsDto dto2 = (ListItemsDto)t;
                syncer.store.saveParameters("VISITEXCEPT_CANCEL", dto2.parameters);
                break;
        }
    }

    @Override
    public void run() {
        // loadPlanningData runs this on completion of its merged stream, so the stored time marks
        // the end of a planning sync.
        long currentTimeMillis = System.currentTimeMillis();
        this.syncer.preferences.edit("LastScheduleUpdateTime", currentTimeMillis);
    }
}
