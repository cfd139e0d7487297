package app.view;

import java.util.List;

import alarms.ScheduleView;
import app.visits.VisitApprover;
import timeline.TimelineEvent;

/**
 * Abstract view shared between Search and List views.
 * @param <T> presenter type to bind this view to
 */
public interface SearchView<T extends ScheduleView> extends BaseView<T> {

    /**
     * Display the provided results in the UI.
     * @param results (List<TimelineEvent>) results to show
     */
    void showResults(List<TimelineEvent> results);

    /**
     * Remove all results shown currently in the UI.
     */
    void clearResults();

    /**
     * Display the provided query in relevant or appropriate places in the UI.
     * @param query (String) query to display
     */
    void setQuery(String query);

    /**
     * Open the view to search for events.
     */
    void showSearch();

    /**
     * Cancel the ongoing search.
     */
    void cancel();

    /**
     * Determine if search is possible.
     * @param enabled (boolean) whether search should be allowed or not
     */
    void setSearchEnabled(boolean enabled);

    /**
     * Determine if the given query string is a valid search string currently.
     * @param query String to evaluate
     * @return boolean indicating whether the search string is allowed or not
     */
    boolean isValidQuery(String query);

    /**
     * Retrieve the approval state that filters the results.
     * @return the current approval state
     */
    VisitApprover.State getFilter();

    /**
     * Validate whether the given String matches the query.
     * @param value (String) String being evaluated
     * @return boolean indicating if the String matches the query
     */
    boolean matchesQuery(String value);

    /**
     * Indicate that no results matching the query have been found.
     */
    void showNoResults();

    /**
     * Indicate that one of the results provided has been selected in the UI.
     * @param event (TimelineEvent) the event that was selected
     */
    void selectResult(TimelineEvent event);
}
