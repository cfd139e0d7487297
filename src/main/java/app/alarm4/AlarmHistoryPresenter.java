/*
 * Loads alarm history once when a view attaches and pushes it straight to that view. The other
 * view callbacks do nothing. dataManager must be set before attachView is called.
 */
package app.alarm4;

import alarms.BaseView;

import alarms.ListLoadView;

import app.view.PlaceholderView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Alarm;

public final class AlarmHistoryPresenter implements PlaceholderView {
    public ListLoadView view;
    public DataManager dataManager;

    @Override
    public final void attachView(BaseView baseView) {
        view = (ListLoadView) baseView;
        // The main list holds alarms whose status is Completed or CompletedByTimeout.
        List<Alarm> alarmList = dataManager.getAlarmHistory(
                AlarmStatus.Completed,
                AlarmStatus.CompletedByTimeout);
        // Rejected alarms come from two sources and are merged through a HashSet, so an alarm that
        // is equal by Alarm.equals and hashCode in both sources appears once. The resulting order
        // follows the set, not either source.
        Set<Alarm> rejectedSet = new HashSet<>(dataManager.getRejectedAlarms());
        rejectedSet.addAll(dataManager.getAlarmHistory(AlarmStatus.Rejected));
        ArrayList<Alarm> rejectedArray = new ArrayList<>(rejectedSet);
        view.showLoadedItems(rejectedArray, alarmList);
    }

    @Override
    public final void showContent() {

    }

    @Override
    public final void showError() {

    }

    @Override
    public final void close() {

    }
}
