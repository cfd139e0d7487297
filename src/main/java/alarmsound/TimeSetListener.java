/*
 * Writes a time chosen in a time picker back into a shared Calendar and into the text field that
 * shows it.
 */
package alarmsound;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import app.tasks.DateUtil;

import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar retrieved;
    public final TextView host;

    public TimeSetListener(Calendar retrieved, TextView host) {
        this.retrieved = retrieved;
        this.host = host;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar = this.retrieved;
        // Only hour and minute change, and the other Calendar fields stay as they were; the shared
        // Calendar keeps the choice for the next time the picker opens.
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // Formatted through DateUtil, so saveSettings can parse the text back.
        String time = DateUtil.formatTime(calendar.getTime());
        this.host.setText(time);
    }
}
