package visit;

import java.util.function.Predicate;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.ScheduleVisit;

public final class ItemFilter implements Predicate {

    public final int scheduleId;

    public final int personId;

    /**
     * Arguments are stored crosswise: the first becomes personId and the second becomes
     * scheduleId.
     */
    public ItemFilter(int i, int i2) {

        this.scheduleId = i2;

        this.personId = i;

    }

    @Override

    public final boolean test(Object obj) {

        // A scheduleId of 0 compares a VisitItem's view type with personId. Any other value
        // delegates to DataManager.visitMatches.
        switch (this.scheduleId) {

            case 0:

                return ((VisitItem) obj).viewType == this.personId;

            default:

                return DataManager.getScheduledVisitsFilterStartedAndOverdueLambda(this.personId, (ScheduleVisit) obj);

        }

    }

}
