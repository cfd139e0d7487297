/*
 * Fragment screen for starting and stopping work shifts that acts as the TimeSlotView a
 * SettingsView presenter drives. setAdapter2 takes its collaborators and the presenter from the
 * injected services. bindViews finds the buttons and texts and attaches a WorkShiftAdapter to the
 * list. The presenter's calls then switch the start and stop buttons between enabled and disabled
 * icons, show the start time and elapsed duration of a running shift, and refill the shift list.
 */
package app.workshift;

import app.di.AppComponent;
import app.di.AppServices;
import app.tasks.DateUtil;

import alarmsound.ActionClickListener;

import alarms.TimeSlotView;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import app.view.SettingsView;

import io.realm.RealmResults;

import java.util.Date;

import se.dravavia.tesapp.R;

import ui.BaseStatefulFragment;

import visit.ClickDispatcher2;

public class WorkShiftFragment extends BaseStatefulFragment<SettingsView, TimeSlotView>
        implements TimeSlotView {

    public WorkShiftAdapter adapter;
    public TextView startButton, stopButton, startDateText, durationText;

    @Override
    public final void setAdapter2(AppServices services) {
        AppComponent component = services.parent;
        // Each get on the component's providers fills one field held by the base fragment, and the
        // last line takes the presenter from the session provider.
        tracker = component.notifier.get();
        analyticsHelper = component.userProvider.get();
        tesManager = component.connectivityProvider.get();
        notifier = component.scannerProvider.get();
        viewPresenter = (SettingsView) services.sessionProvider.get();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_work_shift;
    }

    @Override
    public final void bindViews(View view) {
        startButton = view.findViewById(R.id.startBtn);
        stopButton = view.findViewById(R.id.stopBtn);
        startDateText = view.findViewById(R.id.startDateTxt);
        durationText = view.findViewById(R.id.durationTxt);

        ListView workShiftsList = view.findViewById(R.id.workShiftList);
        adapter = new WorkShiftAdapter(getActivity().getApplicationContext(), R.layout.work_shift_list_layout);
        workShiftsList.setAdapter(adapter);

        startButton.setOnClickListener(new ActionClickListener(3, this));
        stopButton.setOnClickListener(new ClickDispatcher2(3, this));
    }

    @Override
    public final String getScreenName() {
        return "Work Shift";
    }

    /**
     * Disables start and shows the off icon; WorkShiftPresenter pairs this with showSlots when a
     * shift is running.
     */
    @Override
    public final void showEmptySlots() {
        startButton.setClickable(false);
        startButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_off, 0, 0);
    }

    @Override
    public final void showSlots() {
        stopButton.setClickable(true);
        stopButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_on, 0, 0);
    }

    /**
     * Disables stop; WorkShiftPresenter pairs this with refreshSlots when no shift runs, so after
     * each of its updates only one of the two buttons is clickable.
     */
    @Override
    public final void hideSlots() {
        stopButton.setClickable(false);
        stopButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_off, 0, 0);
    }

    @Override
    public final void refreshSlots() {
        startButton.setClickable(true);
        startButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.alarm_notification, 0, 0);
    }

    @Override
    public final void clearSlots() {
        startDateText.setVisibility(View.INVISIBLE);
        durationText.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void selectSlot(Date startDate, int hours, int minutes) {
        startDateText.setVisibility(View.VISIBLE);
        durationText.setVisibility(View.VISIBLE);
        // The formatted start time fills the first string's placeholder, and hours and minutes are
        // boxed as the duration string's two format arguments.
        startDateText.setText(getString(R.string.work_shift_started_at_text, DateUtil.formatTime(startDate)));
        durationText.setText(getString(R.string.work_duration_text, Integer.valueOf(hours), Integer.valueOf(minutes)));
    }

    @Override
    public final void showSlotResults(RealmResults list) {
        // Clearing first makes each delivered result set replace the list instead of adding to it.
        adapter.clear();
        adapter.addAll(list);
    }
}
