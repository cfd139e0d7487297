package visit;

import java.util.function.Predicate;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.ScheduleVisit;

public final class ItemFilter implements Predicate {

    public final int kind;

    public final int value;

    /**
     * The first argument is the value tested against and the second the kind.
     */
    public ItemFilter(int value, int kind) {

        this.kind = kind;

        this.value = value;

    }

    @Override

    public final boolean test(Object obj) {

        // A kind of 0 compares a VisitItem's view type with value. Any other kind
        // delegates to DataManager.getScheduledVisitsFilterStartedAndOverdueLambda.
        switch (this.kind) {

            case 0:

                return ((VisitItem) obj).viewType == this.value;

            default:

                return DataManager.getScheduledVisitsFilterStartedAndOverdueLambda(this.value, (ScheduleVisit) obj);

        }

    }

}
