package tablet;

import alarm.ui.AlarmListFragment;

import se.dravavia.tesapp.activities.AlarmActivity;

/**
 * The tablet console's content: the alarm list, bound to the hosting activity the way AlarmActivity
 * binds its own list, so its timeouts reach the screen.
 */
public final class MainTabletFragment extends AlarmListFragment {

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        alarmActivity = (AlarmActivity) context;
    }
}
