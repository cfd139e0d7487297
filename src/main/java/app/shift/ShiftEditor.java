/*
 * Builds a dialog for editing one shift's type and its start and end date and time. The
 * constructor seeds startCalendar and endCalendar from the shift. setupDateSpinner then fills each
 * date spinner with days around the work shift and copies the chosen day into the matching
 * calendar, keeping its time of day. The time views and the type view get click listeners that
 * receive this dialog and those calendars, and the delete and save buttons get dispatchers that
 * receive the shift. dateFormat is static and replaced by each constructor call, so DateItem
 * labels use the locale of the newest dialog.
 */
package app.shift;

import alarm.ui.ActionClickListener;
import alarmsound.ClickDispatcher;
import app.listeners.UnlockOnlyClickListener;
import androidx.fragment.app.FragmentActivity;
import app.tasks.DateUtil;
import dialog.BaseDialog;
import bluetooth.BluetoothSettings;
import visit.AlarmClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.realm.LssWorkShift;

public final class ShiftEditor extends BaseDialog {
    public final FragmentActivity context;
    public final TextView typeView;
    public final Calendar endCalendar;
    public final Calendar startCalendar;
    public Parameter parameter;
    public final WorkShiftFragment.Listener listener;
    public final LssWorkShift workShift;
    public static SimpleDateFormat dateFormat;

    /**
     * Spinner entry for one day. Two items are equal when DateUtil.isSameDay holds for their
     * dates, which lets adapter.getPosition find the entry from any time on that day.
     */
    public static final class DateItem {
        public final Date date;

        public DateItem(Date date) {
            this.date = date;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof DateItem) {
                return DateUtil.isSameDay(this.date, ((DateItem) obj).date);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return date.hashCode() + 32;
        }

        @Override
        public String toString() {
            // Reads the static dateFormat, so it needs a ShiftEditor constructor to have run
            // first, or format is called on null.
            return dateFormat.format(date);
        }
    }

    public boolean changed;

    /**
     * Copies only the item's day, month and year into calendar. Hour, minute and second stay as
     * they were, so picking another day keeps the chosen time.
     */
    public static void copyDate(DateItem item, Calendar calendar) {
        Calendar temp = Calendar.getInstance();
        temp.setTime(item.date);
        calendar.set(Calendar.DATE, temp.get(Calendar.DATE));
        calendar.set(Calendar.MONTH, temp.get(Calendar.MONTH));
        calendar.set(Calendar.YEAR, temp.get(Calendar.YEAR));
    }

    public void setupDateSpinner(Spinner spinner, final Calendar calendar) {
        final ArrayAdapter<DateItem> adapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        final List<DateItem> dates = new ArrayList<>();
        Calendar start = Calendar.getInstance();
        start.setTime(workShift.getStart());
        start.add(Calendar.DATE, -2);
        Calendar end = Calendar.getInstance();
        end.setTime(workShift.getStop());
        end.add(Calendar.DATE, 2);
        // Each step keeps the start's time of day and the loop stops at the first step not before
        // end, so the last day depends on clock times. A shift from 08:00 to 16:00 on the 10th
        // lists the 8th to the 12th, while one from 22:00 on the 10th to 06:00 on the 11th also
        // lists the 8th to the 12th, not the 13th.
        while (start.compareTo(end) < 0) {
            dates.add(new DateItem(start.getTime()));
            start.add(Calendar.DATE, 1);
        }
        adapter.addAll(dates);
        spinner.setAdapter(adapter);
        // If the calendar's day is not in the range, the work shift's start day is selected
        // instead.
        int index = adapter.getPosition(new DateItem(calendar.getTime()));
        // getPosition gives -1 when no entry shares the calendar's day. The fallback finds the
        // start day whenever the stop is not before the start, since the list begins two days
        // before it.
        if (index < 0) {
            index = adapter.getPosition(new DateItem(workShift.getStart()));
        }
        spinner.setSelection(index);
        // Later selections write the picked day into the same calendar the time listeners use.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DateItem item = adapter.getItem(position);
                copyDate(item, calendar);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The initial selection is copied at once instead of waiting for the listener. This means
        // a calendar whose day was outside the range is moved to the work shift's start day before
        // the dialog shows.
        DateItem selected = adapter.getItem(index);
        copyDate(selected, calendar);
    }

    public ShiftEditor(FragmentActivity context, LssWorkShift workShift,
                BluetoothSettings target,
                LssShift item,
                List<Parameter> parameters,
                WorkShiftFragment.Listener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.workShift = workShift;
        Locale locale = context.getResources().getConfiguration().locale;
        dateFormat = new SimpleDateFormat("EEE (dd/MM)", locale);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shift, container, false);
        typeView = view.findViewById(R.id.text_title);
        TextView endTimeView = view.findViewById(R.id.text_to_time);
        TextView startTimeView = view.findViewById(R.id.text_from_time);

        // Set initial start time
        Calendar startCal = Calendar.getInstance();
        // setTime replaces every field, so the zeroed seconds only matter without a from date, in
        // which case the start becomes today at 00:00.
        startCal.set(Calendar.SECOND, 0);
        Date date = item.getFrom();
        if (date != null) {
            startCal.setTime(date);
        } else {
            startCal.set(Calendar.HOUR_OF_DAY, 0);
            startCal.set(Calendar.MINUTE, 0);
        }
        startCalendar = startCal;

        // Set initial end time
        Calendar endCal = Calendar.getInstance();
        // Same rule for the end: without a to date it becomes today at 00:00.
        endCal.set(Calendar.SECOND, 0);
        date = item.getTo();
        if (date != null) {
            endCal.setTime(date);
        } else {
            endCal.set(Calendar.HOUR_OF_DAY, 0);
            endCal.set(Calendar.MINUTE, 0);
        }
        endCalendar = endCal;

        // Setup spinners containing valid dates
        Spinner spinner = view.findViewById(R.id.spinner_from);
        Spinner spinner2 = view.findViewById(R.id.spinner_to);
        // Runs only after both calendars are assigned, because each call writes the selected day
        // into its calendar immediately.
        setupDateSpinner(spinner, startCalendar);
        setupDateSpinner(spinner2, endCalendar);

        // The start listener and the start spinner share startCalendar, so the date and time edits
        // land in one value for each end.
        startTimeView.setOnClickListener(new AlarmClickListener(this, startCalendar, startTimeView, 2));
        // Shown as 24-hour hours and minutes with two digits each, for example 7:05 in the morning
        // as 07:05.
        startTimeView.setText(String.format("%02d:%02d", startCal.get(Calendar.HOUR_OF_DAY), startCal.get(Calendar.MINUTE)));
        endTimeView.setOnClickListener(new AlarmClickListener(this, endCal, endTimeView, 2));
        endTimeView.setText(String.format("%02d:%02d", endCal.get(Calendar.HOUR_OF_DAY), endCal.get(Calendar.MINUTE)));
        typeView.setText(item.getType());
        typeView.setOnClickListener(new ActionClickListener(this, context, parameters, 2));

        setTitle(R.string.title_edit_shift);
        setContent(view);
        initButtons();
        // Both buttons get the original shift item, and the save dispatcher also gets the target
        // passed into the constructor.
        setSecondaryButton(R.string.action_delete, new UnlockOnlyClickListener(12, this, item));
        addButton(buttonBar, R.string.action_save, new ClickDispatcher(1, item, target, this), false);
    }
}
