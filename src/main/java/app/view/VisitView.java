package app.view;

import java.util.Date;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;

/**
 * View interface for visit details.
 */
public interface VisitView extends RefreshableView<alarms.VisitView> {

    /**
     * Indicate whether the view to start visit is active.
     * @param active (boolean) indicating whether the view can be interacted with
     */
    void setVisitActive(boolean active);

    /**
     * Indicate what the time period for the view to fetch visits is.
     * @param startDate (Date) start of the period
     * @param endDate (Date) end of the period
     */
    void setVisitPeriod(Date startDate, Date endDate);

    /**
     * Display a message in the UI that no visits are available.
     */
    void showVisitEmpty();

    /**
     * Display a view where the provided visit can be performed.
     * @param visitIdentifier (VisitIdentifier) visit to perform
     */
    void openVisitDetail(VisitIdentifier visitIdentifier);

    /**
     * Open the view to display tasks.
     */
    void showVisitTasks();

    /**
     * Shows a button allowing the user to start the next visit.
     */
    void showVisitNext();

    /**
     * Hides a button allowing the user to start the next visit.
     */
    void hideVisitNext();

    /**
     * Refresh the info currently being viewed.
     */
    void refreshVisit();

    /**
     * Open a view displaying the status about a visit.
     */
    void showVisitStatus();

    /**
     * Show a warning.
     */
    void showVisitWarning();

    /**
     * Execute an Action.
     * @param action (Action) to be executed
     * @param returnCode (int) return code of the action
     */
    void runVisitAction(Action action, int returnCode);
}
