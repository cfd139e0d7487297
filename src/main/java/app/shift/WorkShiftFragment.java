/*
 * Shows one work shift: a header with start and end times and action controls, a list of its
 * shifts, and a footer add button. The presenter from setAdapter2 drives the screen by calling the
 * WorkShiftView methods here, which mostly toggle visibility or clickability or show a message.
 * Clicks go back through small listener objects that carry this fragment and an action number.
 * loadData hands the shift id from the arguments to the presenter. Between onResumeTracking and
 * onPause the fragment is registered with callbacks, so tag scans reach the presenter, and editing
 * a shift opens a ShiftEditor dialog.
 */
package app.shift;

import alarmsound.ActionClickListener;
import app.alarm4.ItemClickHandler;
import app.callbacks.DialogClickListener;
import app.di.AppComponent;
import app.di.AppServices;
import app.view.ShiftView;
import alarms.WorkShiftView;
import io.realm.RealmResults;
import ui.AttachmentListener;
import ui.BasePersonFragment;
import visit.ClickDispatcher2;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.LssActivity;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.views.TitleBar;

public class WorkShiftFragment extends BasePersonFragment<ShiftView, WorkShiftView> implements WorkShiftView, AttachmentListener {
    public ListView listView;
    public ShiftAdapter adapter;
    public TitleBar titleBar;
    public View startTimeLabel;
    public TextView startTimeView;
    public TextView endTimeLabel;
    public TextView endTimeView;
    public TextView startLabel;
    public TextView endLabel;
    public View actionButtons;
    public TextView startButton;
    public Button addButton;
    public View loadingView;
    public View emptyView;
    public Button stopButton;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_work_shift;
    }

    /**
     * Pulls each field from the dependency container; the provider used for each field is fixed
     * here. viewPresenter is what ClickDelegate and loadData call, so it must be set before either
     * runs.
     */
    @Override
    public void setAdapter2(AppServices appServices) {
        AppComponent component = appServices.parent;
        // util
        this.tesManager = component.connectivityProvider.get();
        this.notifier = component.scannerProvider.get();
        this.analyticsHelper = component.userProvider.get();
        this.tracker = component.notifier.get();
        // presenter
        this.viewPresenter = (ShiftView) appServices.inboxProvider.get();
        // other
        this.permissionChecker = appServices.module.locationCheckerProvider.get();
        this.dataManager = component.dataManagerProvider.get();
    }

    @Override
    public void bindViews(View itemView) {
        listView = itemView.findViewById(R.id.list_view);
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.layout_date_time, listView, false);
        View footer = LayoutInflater.from(getActivity()).inflate(R.layout.list_footer_add, listView, false);
        // Header and footer are added as non-selectable list rows, so the start and end controls
        // and the add button scroll with the shifts.
        listView.addHeaderView(header, null, false);
        listView.addFooterView(footer, null, false);
        Context context = getActivity();
        adapter = new ShiftAdapter(context, R.layout.list_item_shift);
        Locale locale = context.getResources().getConfiguration().locale;
        // Set before setAdapter, because ShiftAdapter formats every row with timeFormat without a
        // null check.
        adapter.timeFormat = new SimpleDateFormat("EEE HH:mm", locale);
        listView.setAdapter(adapter);
        // ListView positions include the header row, so position 0 is the header and not the first
        // shift.
        listView.setOnItemClickListener(new ItemClickHandler(this, 2));
        titleBar = itemView.findViewById(R.id.card_title);
        // Action 0: a click on the title bar calls the presenter's hideRefreshing.
        titleBar.setOnClickListener(new ClickDelegate(this, 0));
        startTimeLabel = header.findViewById(R.id.text_start_time);
        startTimeView = header.findViewById(R.id.text_started);
        endTimeLabel = header.findViewById(R.id.text_end_time);
        endTimeView = header.findViewById(R.id.text_end);
        endLabel = header.findViewById(R.id.text_button_end);
        startLabel = header.findViewById(R.id.text_button_start);
        startButton = header.findViewById(R.id.text_button_check_out);
        // startButton starts out unclickable; showShifts and hideShiftDetails later switch its
        // clickability and drawable together.
        startButton.setClickable(false);
        startLabel.setOnClickListener(new DialogClickListener(20, this));
        startButton.setOnClickListener(new ActionClickListener(12, this));
        emptyView = header.findViewById(R.id.list_empty);
        loadingView = header.findViewById(R.id.loading_indicator);
        addButton = footer.findViewById(R.id.button_add);
        addButton.setOnClickListener(new ClickDispatcher2(17, this));
        actionButtons = itemView.findViewById(R.id.linear_shift_action_note);
        stopButton = itemView.findViewById(R.id.button_action_stop);
        // Action 1: the stop button calls the presenter's hideShifts.
        stopButton.setOnClickListener(new ClickDelegate(this, 1));
    }

    @Override
    public String getScreenName() {
        return "LSS Work Shift";
    }

    @Override
    public void loadData() {
        // The arguments must not be null. shift_id is null when absent, and auto_start_stop
        // defaults to false.
        BaseBundle extras = getArguments();
        String shiftId = extras.getString("shift_id");
        boolean autoStart = extras.getBoolean("auto_start_stop", false);
        viewPresenter.setShiftNote(shiftId, autoStart);
        // Removing the flag after the first load means any later loadData with these arguments
        // passes false.
        getArguments().remove("auto_start_stop");
    }

    @Override
    public void onResumeTracking() {
        super.onResumeTracking();
        // Registered here and removed in onPause, so attachment callbacks reach this fragment only
        // while it is resumed.
        callbacks.addListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        callbacks.removeListener(this);
    }

    // The host hands a scanned NFC tag over as an attachment error.
    @Override
    public void onAttachmentError(String title) {
        viewPresenter.setShiftTitle(title);
    }

    @Override
    public void setTitle(String plan) {
        titleBar.setTitle(plan);
    }

    @Override
    public void refreshShifts() {
        showMessageId(R.string.message_refresh);
    }

    @Override
    public void hideShiftDetails() {
        // Disables startButton and swaps its top drawable, and showShifts undoes both. The zeros
        // leave the left, right and bottom drawable slots empty.
        startButton.setClickable(false);
        startButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_color_disabled, 0, 0);
    }

    @Override
    public void hideShifts() {
        showMessageId(R.string.message_shift_refresh);
    }

    @Override
    public void hideShiftLoading() {
        // Disables startLabel and shows the disabled drawable in its top slot only.
        startLabel.setClickable(false);
        startLabel.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_color_disabled, 0, 0);
    }

    @Override
    public void setShiftStart(Date date) {
        // The date goes into endTimeView and endLabel is revealed. For example, a Monday at 08:30
        // shows as "Mon 08:30" in an English locale.
        endTimeView.setVisibility(View.VISIBLE);
        endLabel.setVisibility(View.VISIBLE);
        Context context = getActivity();
        endTimeView.setText(new SimpleDateFormat("EEE HH:mm", context.getResources().getConfiguration().locale).format(date));
    }

    @Override
    public void setShiftEnd(Date dateTime) {
        // Reveals both time labels and startTimeView, then writes the date into startTimeView in
        // the same day-and-time format.
        startTimeLabel.setVisibility(View.VISIBLE);
        endTimeLabel.setVisibility(View.VISIBLE);
        startTimeView.setVisibility(View.VISIBLE);
        Context context = getActivity();
        startTimeView.setText(new SimpleDateFormat("EEE HH:mm", context.getResources().getConfiguration().locale).format(dateTime));
    }

    @Override
    public void showShifts() {
        startButton.setClickable(true);
        startButton.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.button_color, 0, 0);
    }

    @Override
    public void showShiftNote() {
        showWarning(R.string.message_shift_summary);
    }

    @Override
    public void hideShiftNote() {
        // Shows the action row and stop button; saveShift hides both again.
        actionButtons.setVisibility(View.VISIBLE);
        stopButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showShiftSummary() {
        showErrorText(R.string.message_shift_save);
    }

    @Override
    public void clearShifts() {
        showErrorText(R.string.message_shift_add);
    }

    @Override
    public void showShiftLoading() {
        titleBar.setOngoing(true);
    }

    @Override
    public void showShiftError() {
        titleBar.setOngoing(false);
    }

    @Override
    public void showShiftActions() {
        // adapter is null before bindViews. hideIcon stays true for later binds, and
        // notifyDataSetChanged rebinds the rows so icons already shown are hidden as well.
        if (adapter != null) {
            adapter.hideIcon = true;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideShiftTitle() {
        showMessageId(R.string.title_shift_save);
    }

    @Override
    public void showShiftTitle() {
        showErrorText(R.string.title_save_shift);
        // getActivity() must be an LssActivity here, or the cast throws.
        LssActivity activity = (LssActivity) getActivity();
        // With drawerDisabled the whole activity is finished; otherwise only the top back-stack
        // entry is popped.
        if (activity.drawerDisabled) {
            activity.finish();
        } else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void selectShift() {
        showMessageId(R.string.spinner_select_shift);
    }

    @Override
    public void showShiftResults(final RealmResults results) {
        loadingView.setVisibility(View.VISIBLE);
        // Replaces the list contents, and each row bound afterwards runs its overlap check against
        // the full new result set.
        adapter.clear();
        adapter.addAll(results);
    }

    @Override
    public void closeShift() {
        // Hides the header's empty message.
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void saveShift() {
        actionButtons.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
    }

    @Override
    public void showShiftsEmpty() {
        // Shows the footer's add button.
        addButton.setVisibility(View.VISIBLE);
    }

    /**
     * callHandler is passed only to the listener. The dialog is shown at once and this method
     * returns without waiting for it.
     */
    @Override
    public void openShift(LssWorkShift workShift,
                          LssShift item,
                          List<Parameter> parameters,
                          boolean callHandler) {
        // notifier is passed as the dialog's BluetoothSettings target; the listener (app.shift.Listener,
        // not the nested interface) takes the saved shift back to this screen.
        new ShiftEditor(getActivity(), workShift, notifier, item, parameters, new app.shift.Listener(this, callHandler)).show();
    }

    @Override
    public void onAttachmentLoaded(String path) {

    }

    /**
     * Declares no methods, so holding a Listener gives ShiftEditor nothing to call through this
     * type.
     */
    interface Listener {
    }
}
