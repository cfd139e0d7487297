package schedule;

import java.util.List;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * Reads the scheduled-visit records of the given visits from a realm.
 */
public final class ScheduleVisitRecordsReader implements DataManager.ReadValueFromRealm<Object> {
    public final List identifiers;

    public ScheduleVisitRecordsReader(List identifiers) {
        this.identifiers = identifiers;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return DataManager.scheduleVisitRecordsForVisitIds(identifiers, realm);
    }
}
