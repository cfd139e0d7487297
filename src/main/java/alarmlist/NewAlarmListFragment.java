package alarmlist;

import alarm.ui.AlarmListFragment;

/**
 * The alarm list shown when RC_NEW_ALARM_LIST is on. It is the same list screen as
 * AlarmListFragment; the own type lets AlarmActivity tell which of the two lists it shows.
 */
public class NewAlarmListFragment extends AlarmListFragment {
}
