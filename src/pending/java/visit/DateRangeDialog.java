/*
 * Builds a dialog for choosing a start and end day and time. The constructor seeds two calendars,
 * either from the given dates or as today at 00:00. It fills a day spinner for each calendar from
 * one shared list of days that spans the range with two days of margin on each side. It also links
 * each time label to a picker listener on the matching calendar. The spinner and picker listeners
 * change these calendars in place, and the OK button's ConfirmClickListener gets this dialog and
 * the Bluetooth settings.
 */
package visit;

import android.view.LayoutInflater;
import android.view.View;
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

import app.callbacks.DispatchingCallback;
import app.tasks.DateUtil;
import alerts.ui.BaseActivity;
import dialog.BaseDialog;
import bluetooth.BluetoothSettings;

/**
 * Display a dialog to select a date and time range.
 */
public final class DateRangeDialog extends BaseDialog {
    public final DispatchingCallback listener;
    public final BaseActivity activity;

    /**
     * This formatter is static and every constructor replaces it with one for its activity's
     * locale, so the DayItem labels of all dialogs use the locale of the last dialog built.
     */
    public static SimpleDateFormat dayFormat;

    public final Date startDate;
    public final Date endDate;
    public final Calendar startCalendar;
    public final Calendar endCalendar;

    /**
     * Wraps a day for the spinner adapter, so that the adapter shows the formatted day while
     * keeping the full Date.
     */
    public final class DayItem {
        public final Date date;

        public DayItem(Date date) {
            this.date = date;
        }

        @Override
        public boolean equals(Object o) {
            // Two items are equal when they fall on the same calendar day, whatever their time.
            // This is what lets getPosition find the current day in the spinner list.
            return o instanceof DayItem && DateUtil.isSameDay(date, ((DayItem)o).date);
        }

        @Override
        public int hashCode() {
            return date.hashCode() + 32;
        }

        @Override
        public String toString() {
            return dayFormat.format(date);
        }
    }

    public DateRangeDialog(BaseActivity activity, BluetoothSettings bluetoothSettings, final Date startDate, final Date endDate, DispatchingCallback listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;

        Locale locale = activity.getResources().getConfiguration().locale;
        // Gives labels such as "Mon (05/03)", which is an abbreviated weekday followed by day and
        // month.
        dayFormat = new SimpleDateFormat("EEE (dd/MM)", locale);
        View v = LayoutInflater.from(activity).inflate(R.layout.date_range_view, container, false);
        TextView endTime = (TextView)v.findViewById(R.id.endTime);
        TextView startTime = (TextView)v.findViewById(R.id.startTime);

        this.startDate = startDate;
        this.endDate = endDate;

        startCalendar = Calendar.getInstance();
        // When a date is given, setTime replaces every field, so the zeroed seconds only last in
        // the null branch, where hour and minute are also zeroed.
        startCalendar.set(Calendar.SECOND, 0);
        if (startDate != null) {
            startCalendar.setTime(startDate);
        } else {
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
        }

        endCalendar = Calendar.getInstance();
        endCalendar.set(Calendar.SECOND, 0);
        if (endDate != null) {
            endCalendar.setTime(endDate);
        } else {
            endCalendar.set(Calendar.HOUR_OF_DAY, 0);
            endCalendar.set(Calendar.MINUTE, 0);
        }

        Spinner startDaySpinner = (Spinner)v.findViewById(R.id.startDay);
        Spinner endDaySpinner = (Spinner)v.findViewById(R.id.endDay);

        // setupSpinner reads both calendars to build its list, so both calendars must be set
        // before either spinner is built.
        setupSpinner(startDaySpinner, startCalendar);
        setupSpinner(endDaySpinner, endCalendar);

        startTime.setOnClickListener(new TimePickerClickListener(this, startCalendar, startTime, 0));
        // Shows the calendar's time as two-digit hours and minutes, for example 9:05 shows as
        // "09:05".
        startTime.setText(String.format("%02d:%02d", startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE)));

        endTime.setOnClickListener(new TimePickerClickListener(this, endCalendar, endTime, 0));
        endTime.setText(String.format("%02d:%02d", endCalendar.get(Calendar.HOUR_OF_DAY), endCalendar.get(Calendar.MINUTE)));

        setTitle(R.string.date_select_dialog_title);
        setView(v);
        showButtons();

        // The OK button is wired with ConfirmClickListener, which gets this dialog and the
        // Bluetooth settings.
        setupButton(positiveButton, R.string.ok, new ConfirmClickListener(0, this, bluetoothSettings), false);
    }

    /**
     * Lists days from two days before the start to two days after the end. It then selects the
     * item on the same day as currentDay, attaches a listener that updates currentDay, and writes
     * that selected day back into currentDay.
     */
    public final void setupSpinner(Spinner spinner, Calendar currentDay) {
        ArrayAdapter<DayItem> spinnerAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        List<DayItem> daysToAdd = new ArrayList<>();

        // Offer two extra days before the start and after the end of the range
        Calendar start = Calendar.getInstance();
        start.setTime(startCalendar.getTime());
        start.add(Calendar.DAY_OF_MONTH, -2);

        Calendar end = Calendar.getInstance();
        end.setTime(endCalendar.getTime());
        end.add(Calendar.DAY_OF_MONTH, 2);

        // Adds one item per day while the moving date stays before the end bound, comparing the
        // full time. For a start of the 10th at 09:00 and an end of the 12th at 08:00, the items
        // run from the 8th to the 13th. The 14th at 09:00 is not before the 14th at 08:00, so it
        // is left out.
        while(start.compareTo(end) < 0) {
            daysToAdd.add(new DayItem(start.getTime()));
            start.add(Calendar.DAY_OF_MONTH, 1);
        }

        spinnerAdapter.addAll(daysToAdd);
        spinner.setAdapter(spinnerAdapter);
        // The lookup uses DayItem.equals, so any item on the same day matches, even when its time
        // differs from currentDay.
        int selectedIndex = spinnerAdapter.getPosition(new DayItem(currentDay.getTime()));
        spinner.setSelection(selectedIndex);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, spinnerAdapter, currentDay));
        // Aligns the calendar's date with the selected item while keeping its hour and minute.
        applyDate(spinnerAdapter.getItem(selectedIndex), currentDay);
    }

    /**
     * Copies only day, month and year from the item into the calendar, leaving the time fields as
     * the time picker set them.
     */
    public static void applyDate(DayItem item, Calendar currentDay) {
        Calendar temp = Calendar.getInstance();
        temp.setTime(item.date);

        currentDay.set(Calendar.DAY_OF_MONTH, temp.get(Calendar.DAY_OF_MONTH));
        currentDay.set(Calendar.MONTH, temp.get(Calendar.MONTH));
        currentDay.set(Calendar.YEAR, temp.get(Calendar.YEAR));
    }
}
