/*
 * Presenter for the shift history screen: attaching a view loads the history from the DataManager
 * and pushes it to that view, and choosing a shift asks the AlarmInteractor to open it by id.
 */
package lss.history;

import app.view.WorkShiftView;

import alarms.BaseView;
import alarms.LssWorkShiftView;

import java.util.List;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.realm.LssWorkShift;

import app.navigation.AlarmInteractor;

public final class DataController implements WorkShiftView {

    public final DataManager dataManager;
    /**
     * Stays null until attachView runs.
     */
    public LssWorkShiftView view;
    public final AlarmInteractor alarmInteractor;

    public DataController(AlarmInteractor alarmInteractor, DataManager dataManager) {
        this.dataManager = dataManager;
        this.alarmInteractor = alarmInteractor;
    }

    @Override
    public void showWorkShift(LssWorkShift shift) {
        String id = shift.getId();
        alarmInteractor.navigateToLssWorkShift(id, false);
    }

    @Override
    public void attachView(BaseView baseView) {
        // Any BaseView other than an LssWorkShiftView throws ClassCastException here, before the
        // history is loaded.
        view = (LssWorkShiftView) baseView;
        List<LssWorkShift> shiftList = dataManager.getLssShiftHistory();
        view.showWorkShifts(shiftList);
    }

    @Override
    public void showContent() {

    }

    @Override
    public void showError() {

    }

    @Override
    public void close() {

    }
}
