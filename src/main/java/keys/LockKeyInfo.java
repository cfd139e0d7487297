package keys;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.R;

/**
 * What a person's keys need on a visit: the key information text, the door code, and the worst
 * battery state among the person's gate locks and among the locks installed in the home.
 */
public final class LockKeyInfo {
    public final String keyInfo;
    public final String doorCode;
    public final LockDto.BatteryStatus characteristicKeyBattery;
    public final LockDto.BatteryStatus timeKeyBattery;

    public LockKeyInfo(String keyInfo, String doorCode, LockDto.BatteryStatus characteristicKeyBattery,
                       LockDto.BatteryStatus timeKeyBattery) {
        this.keyInfo = keyInfo;
        this.doorCode = doorCode;
        this.characteristicKeyBattery = characteristicKeyBattery;
        this.timeKeyBattery = timeKeyBattery;
    }

    /** Fills the key-info part of the person header; false when there is nothing to show. */
    public boolean bind(Activity activity, View headerLayout) {
        return display(activity, headerLayout.findViewById(R.id.person_key_info_view));
    }

    /**
     * Puts one line per piece of information into the layout, and shows the layout when there is
     * any; false when there is nothing to show.
     */
    public boolean display(Context context, View layout) {
        ViewGroup group = (ViewGroup) layout;
        group.removeAllViews();
        addLine(context, group, keyInfo, characteristicKeyBattery);
        addLine(context, group, doorCode, timeKeyBattery);
        boolean shown = group.getChildCount() > 0;
        group.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

    /** A weak battery is named after the text it belongs to, so it is not missed at the door. */
    private static void addLine(Context context, ViewGroup group, String text, LockDto.BatteryStatus battery) {
        boolean weak = battery == LockDto.BatteryStatus.Low || battery == LockDto.BatteryStatus.Critical;
        if (TextUtils.isEmpty(text) && !weak) {
            return;
        }
        TextView line = new TextView(context);
        line.setText(weak ? (TextUtils.isEmpty(text) ? "" : text + " ") + "(" + battery + ")" : text);
        group.addView(line);
    }
}
