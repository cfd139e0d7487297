package alarms;

import io.realm.Q_2;

import java.util.ArrayList;

public interface VisitListView extends BaseView {
    void showVisits();

    /**
     * Both parameters are raw types, so the compiler checks no element type for either.
     */
    void showVisitResults(ArrayList visits, Q_2 scheduledVisits);

    void hideVisits();
}
