package timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import se.dravavia.android.network.dtos.LockDto;
import se.dravavia.tesapp.R;

/**
 * The key information and door code of a person, shown in the extras of a visit's timeline row
 * and in the person's header, with the worst battery status of the person's gate locks and of
 * the time-key locks.
 */
public final class LockKeyInfo {
    public final String keyInfo;
    public final String doorCode;
    public final LockDto.BatteryStatus characteristicKeyBattery;
    public final LockDto.BatteryStatus timeKeyBattery;

    public LockKeyInfo(String keyInfo, String doorCode) {
        this(keyInfo, doorCode, null, null);
    }

    public LockKeyInfo(String keyInfo, String doorCode, LockDto.BatteryStatus characteristicKeyBattery,
                       LockDto.BatteryStatus timeKeyBattery) {
        this.keyInfo = keyInfo;
        this.doorCode = doorCode;
        this.characteristicKeyBattery = characteristicKeyBattery;
        this.timeKeyBattery = timeKeyBattery;
    }

    /** Key information and door code on separate lines; null when there is neither. */
    public String text() {
        if (TextUtils.isEmpty(keyInfo) && TextUtils.isEmpty(doorCode)) {
            return null;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(keyInfo)) {
            text.append(keyInfo);
        }
        if (!TextUtils.isEmpty(doorCode)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(doorCode);
        }
        return text.toString();
    }

    /** Returns false, showing nothing, when there is neither key information nor a door code. */
    public boolean display(Context context, View extras) {
        String text = text();
        if (text == null) {
            return false;
        }
        ((TextView) extras.findViewById(R.id.extraTextView)).setText(text);
        extras.setVisibility(View.VISIBLE);
        return true;
    }

    /**
     * Fills the person header's key view, one line per piece of information; a weak battery is
     * named after the text it belongs to, so it is not missed at the door. False, hiding the
     * view, when there is nothing to show.
     */
    public boolean bind(Context context, View header) {
        ViewGroup keyView = header.findViewById(R.id.person_key_info_view);
        keyView.removeAllViews();
        addLine(context, keyView, keyInfo, characteristicKeyBattery);
        addLine(context, keyView, doorCode, timeKeyBattery);
        boolean shown = keyView.getChildCount() > 0;
        keyView.setVisibility(shown ? View.VISIBLE : View.GONE);
        return shown;
    }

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
