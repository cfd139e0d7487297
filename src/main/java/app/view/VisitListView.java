package app.view;

import java.util.ArrayList;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;

/**
 * View interface for a list of visits.
 */
public interface VisitListView extends BaseView<alarms.PersonListView> {

    /**
     * Display a list of provided visits.
     * @param visitRecords (ArrayList) list of visits to show
     */
    void showVisits(ArrayList visitRecords);

    /**
     * Open the provided visit.
     * @param visitIdentifier (VisitIdentifier) identifier of the visit to show
     */
    void openVisit(VisitIdentifier visitIdentifier);

    /**
     * Display a message in the UI that no visits are available.
     */
    void showEmptyVisits();
}
