/*
 * Writes the hour and minute picked in a TimePickerDialog into a shared Calendar and shows the
 * result in timeText as zero-padded 24-hour HH:mm. Both branches do the same, so kind does not
 * change the result; for example, 9 and 5 give "09:05".
 */
package visit;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;

import dialog.BaseDialog;

public final class TimeSetCallback implements TimePickerDialog.OnTimeSetListener {
    public final int kind;
    public final BaseDialog dialog;
    /**
     * The caller's Calendar is changed in place, so the caller sees the picked time; the date,
     * seconds and milliseconds keep their earlier values.
     */
    public final Calendar calendar;
    public final TextView timeText;

    public TimeSetCallback(BaseDialog baseDialog, Calendar
            calendar, TextView textView, int kind) {
        this.kind = kind;
        this.dialog = baseDialog;
        this.calendar = calendar;
        this.timeText = textView;
    }

    public final void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
        switch (this.kind) {
            default:
                this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                this.calendar.set(Calendar.MINUTE, minute);
                this.timeText.setText(String.format("%02d:%02d", this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE)));
                return;
            case 0:
                this.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                this.calendar.set(Calendar.MINUTE, minute);
                this.timeText.setText(String.format("%02d:%02d", this.calendar.get(Calendar.HOUR_OF_DAY), this.calendar.get(Calendar.MINUTE)));
                return;
        }
    }
}
