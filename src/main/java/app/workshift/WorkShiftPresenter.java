/*
 * Presenter for the work shift screen that reads and writes shifts through a WorkShiftStarter and
 * pushes state to a TimeSlotView. attachView must run first because it sets the view the other
 * methods use. It loads the ongoing shift and shows either its elapsed time or the idle button
 * state. showSettingsList starts a shift, hideSettingsList stops the current one and queues a stop
 * action for the server, and showContent subscribes to shift results until close disposes that
 * subscription.
 */
package app.workshift;

import app.callbacks.DispatchingCallback;
import app.sync.ActionSender;
import app.tasks.DateUtil;
import app.ui2.Preconditions2;
import app.view.SettingsView;
import app.workflow.WorkShiftStarter;

import alarms.BaseView;
import alarms.TimeSlotView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.Date;

import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StopWorkAction;
import se.dravavia.tesapp.tesrest.model.actiondata.work.StopWorkSentData;

/**
 * Provides work shift sessions
 *
 * <p>This class calculates the elapsed time of the {@link WorkShift} the last time
 * this presenter was {@link #attachView attached}.</p>
 */
public final class WorkShiftPresenter implements SettingsView {

    /**
     * The shift treated as running; hideSettingsList stops this one, so attachView or
     * showSettingsList must have set it before a stop.
     */
    public WorkShift ongoingShift;
    public WorkShiftStarter shiftRepository;
    public TimeSlotView view;

    public Disposable subscription;

    /** {@inheritDoc} */
    @SuppressWarnings("unchecked")
    @Override
    public void attachView(BaseView baseView) {
        view = (TimeSlotView) baseView;
        WorkShift workShift = shiftRepository.dataManager.getOngoingWorkShift();
        ongoingShift = workShift;
        if (workShift != null) {
            showElapsedTime(workShift);
        } else {
            view.clearSlots();
            view.hideSlots();
            view.refreshSlots();
        }
    }

    public void showElapsedTime(WorkShift shift) {
        Date now = DateUtil.now();
        Date startTime = shift.getStartDate();
        // Whole hours are truncated, while minutes round the total elapsed minutes and keep the
        // remainder past the hour: 1 h 25 min 40 s gives hours 1 and round(85.67) = 86 % 60 = 26
        // minutes.
        int hours = (int) ((now.getTime() - startTime.getTime()) / (1000 * 60 * 60));
        int minutes = Math.round((now.getTime() - startTime.getTime()) / (1000 * 60F)) % 60;

        view.showEmptySlots();
        view.showSlots();
        view.selectSlot(shift.getStartDate(), hours, minutes);
    }

    /** {@inheritDoc} */
    @Override
    @SuppressWarnings("unchecked")
    public void showContent() {
        WorkShiftStarter repository = shiftRepository;
        DispatchingCallback query = new DispatchingCallback(16, repository);
        Flowable flowable = ((Flowable) repository.dataManager.readValueFromRealm(query))
                .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize());
        DispatchingCallback onResults = new DispatchingCallback(7, this);
        Disposable subscriber = flowable.subscribe(onResults);
        // Kept for close to dispose, so close needs showContent to have run first.
        subscription = subscriber;
    }

    /** {@inheritDoc} */
    @Override
    public void showError() {
        // Drops the view reference; later calls that use the view need a new attachView.
        view = null;
    }

    /** {@inheritDoc} */
    @Override
    public void showSettingsList() {
        // Starting needs no ongoing shift; if one exists, the method ends in the exception thrown
        // below.
        if (shiftRepository.dataManager.getOngoingWorkShift() != null) {
            // sanitizeAndThrow() always throws
            Preconditions2.sanitizeAndThrow(new IllegalStateException("ongoing work shift must be false"));
            ongoingShift = null;
        } else {
            // The new shift becomes ongoingShift, and showElapsedTime reads it right away, showing
            // 0 hours and 0 minutes just after the start.
            ongoingShift = shiftRepository.startWorkShift();
        }
        showElapsedTime(ongoingShift);
    }

    /** {@inheritDoc} */
    @Override
    public void hideSettingsList() {
        WorkShift shift = ongoingShift;
        WorkShiftStarter repository = shiftRepository;
        Date stopDate = new Date();
        // The action's stop time is read from the shift after this save, not from the local
        // stopDate.
        repository.dataManager.saveWorkShiftStopDate(shift, stopDate);

        // queue the stop action for the server
        ActionSender sender = repository.actions;
        StopWorkAction action = new StopWorkAction();
        SharedPrefObject prefs = sender.sharedPrefs;
        action.setStopWorkSentData(new StopWorkSentData(prefs.getStringOrEmpty("PERSONNEL_ID"),
                prefs.getStringOrEmpty("DEPARTMENT_GUID"), shift.getStartDate(), shift.getStopDate()));
        String departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID");
        // The action is queued under the same department GUID that its sent data carries.
        sender.actionHandler.addAction(action, departmentGuid);

        // Same idle button state that attachView shows when no shift is running: stop disabled,
        // start enabled, times hidden.
        view.clearSlots();
        view.hideSlots();
        view.refreshSlots();
    }

    /** {@inheritDoc} */
    @Override
    public void close() {
        subscription.dispose();
    }
}
