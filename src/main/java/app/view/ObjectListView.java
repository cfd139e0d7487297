package app.view;

import alarms.ScheduleView;

/**
 * Interface for showing a list of Objects in the View.
 */
public interface ObjectListView extends SearchView<ScheduleView> {
}
