package alarmdetail;

import app.alarm3.MapPresenter;

/**
 * The alarm screen that AlarmActivity and NavigatorImpl open for a real alarm: MapPresenter's map
 * and bottom sheet driven by AlarmPresenter. It is its own class so that AlarmActivity can tell it
 * from the simulated-alarm screen (a plain MapPresenter).
 */
public class AlarmFragment extends MapPresenter {
}
