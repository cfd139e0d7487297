/*
 * Contract for one visit's screen on top of StatusView, covering its title, note, start and end
 * dates, its action list, and the loading, error and empty states. Actions are opened either for
 * time entry with a TimeCallback or for details with an ActionCallback, using the same parameter
 * types as the matching MainView calls.
 */
package alarms;

import app.callbacks.DispatchingCallback2;
import ui.selection.ActionJournalItemView;
import ui.selection.TimeEntryView;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Action;

public interface VisitView extends StatusView {
    /**
     * The filter sheet is driven by a DispatchingCallback2 from app.callbacks; hideVisitFilter
     * closes it.
     */
    void showVisitFilter(DispatchingCallback2 visitSheet);
    void hideVisitFilter();
    void openVisitAction(Action action, TimeEntryView.TimeCallback timeCallback);
    void showVisitEmpty();
    void showVisitLoading();
    /**
     * Opens the visit named by the given VisitIdentifier.
     */
    void openVisit(VisitIdentifier from);
    void hideVisitLoading();
    void showVisitTitle(String title);
    void showVisitError();
    /**
     * readOnly and hideProgressByPerformer travel with the ActionCallback, as in
     * MainView.openActionDetails.
     */
    void openVisitDetails(Action action, ActionJournalItemView.ActionCallback callback, boolean readOnly, boolean hideProgressByPerformer);
    void setVisitStartDate(Date visitStartDate);
    void showVisitNote(String note);
    void setVisitEndDate(Date subtract);
    void refreshVisits();
    /**
     * useFilter tells the implementer whether to apply the current filter to the given actions.
     */
    void showVisitActions(List<Action> actions, boolean useFilter);
    void completeVisitAction(Action action);
    void hideVisitActions();
}
