package app.view;

import alarms.ScheduleView;

/**
 * Presenter of one colleague's timeline.
 */
public interface ColleagueLoader extends SearchView<ScheduleView> {

    void loadColleague(String colleagueId);
}
