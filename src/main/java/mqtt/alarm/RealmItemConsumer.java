package mqtt.alarm;

import java.util.function.Consumer;

import app.sync.DtoMapper;
import io.realm.Realm;
import se.dravavia.tesapp.tesrest.model.generaldata.GrouppedVisitDto;

/**
 * Stores each group visit of a personnel schedule in the open realm transaction as a schedule
 * visit, like the single visits before it (kind 2, the only kind in use).
 */
public final class RealmItemConsumer implements Consumer<GrouppedVisitDto> {
    public final int kind;
    public final Realm realm;

    public RealmItemConsumer(int kind, Realm realm) {
        this.kind = kind;
        this.realm = realm;
    }

    @Override
    public void accept(GrouppedVisitDto visit) {
        realm.copyToRealmOrUpdate(DtoMapper.toScheduleVisit(visit));
    }
}
