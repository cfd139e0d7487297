package app.view;

import alarms.ScheduleView;

/**
 * Interface for search through Objects events.
 */
public interface ObjectSearchView extends SearchView<ScheduleView> {
}
