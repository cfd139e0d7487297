/*
 * Handles clicks for two owners chosen by kind: kind 0 opens a 24-hour time picker for a
 * quiet-hours field of AlarmSoundSettingView, and every other kind checks a ShiftEditor's start
 * and end and hands the shift to its view presenter. The untyped retrieved and host fields are
 * cast to different types for each kind, so the constructor arguments must match the kind: kind 0
 * expects a Calendar and a TextView, the others an LssShift and a BluetoothSettings.
 */
package alarmsound;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.TextView;

import dialog.BaseDialog;
import bluetooth.BluetoothSettings;

import app.view.ShiftView;

import app.shift.Listener;
import app.shift.ShiftEditor;

import java.util.Calendar;
import java.util.Date;

import se.dravavia.tesapp.activities.AlarmSoundSettingActivity;
import se.dravavia.tesapp.data.models.LssShift;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final BaseDialog owner;
    public final Object retrieved;
    public final Object host;

    public ClickDispatcher(int kind, Object retrieved, Object host, BaseDialog owner) {
        this.kind = kind;
        this.owner = owner;
        this.retrieved = retrieved;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    AlarmSoundSettingView settingView = (AlarmSoundSettingView) this.owner;
                    Calendar calendar = (Calendar) this.retrieved;
                    TextView affectedTextView = (TextView) this.host;
                    // The listener gets the same Calendar that seeds the picker, so a picked time
                    // is written back into it and is shown the next time.
                    TimeSetListener timeSetListener = new TimeSetListener(calendar, affectedTextView);

                    int affectedTextViewHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int affectedTextViewMinute = calendar.get(Calendar.MINUTE);
                    AlarmSoundSettingActivity activity = settingView.activity;
                    // The final true selects 24-hour display.
                    new TimePickerDialog(activity, timeSetListener, affectedTextViewHour, affectedTextViewMinute, true).show();
                    return;
                }
            default:
                {
                    ShiftEditor shiftEditor = (ShiftEditor) this.owner;
                    LssShift shift = (LssShift) this.retrieved;
                    String typeId = shift.getTypeId();
                    String typeName = shift.getType();
                    // The edited type replaces the shift's own only when the editor is marked
                    // changed.
                    if (shiftEditor.changed) {
                        typeId = shiftEditor.parameter.getId();
                        typeName = shiftEditor.parameter.getText();
                    }

                    Calendar startCalendar = shiftEditor.startCalendar;
                    Calendar endCalendar = shiftEditor.endCalendar;
                    // A start after the end shows a message and keeps the editor open, while equal
                    // times pass. Example: start 10:00 and end 09:00 give compareTo > 0, so
                    // nothing is saved.
                    if (startCalendar.compareTo(endCalendar) > 0) {
                        ((BluetoothSettings) this.host).showMessage(2131952109);
                    } else {
                        Date startDate = startCalendar.getTime();
                        Date endDate = endCalendar.getTime();

                        Listener listener = (Listener) shiftEditor.listener;
                        ((ShiftView) listener.outer.viewPresenter).showShiftDetails(shift, typeId, typeName, startDate, endDate, listener.captured);
                        // Dismissed only after the presenter has the details, so a rejected range
                        // leaves the dialog up for correction.
                        shiftEditor.dismiss();
                    }
                    return;
                }
        }
    }
}
