package battery;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import se.dravavia.android.network.dtos.LockDto;

/**
 * Battery warning icons of a person's locks in the person list. Each lock kind passes its own hue
 * (taken modulo 360), so gate, door and other locks are told apart; a critical battery is drawn
 * darker than a low one.
 */
public final class LockBatteryIcons {

    private LockBatteryIcons() {
    }

    /**
     * Shows the icon for a low or critical battery and hides it for any other status.
     */
    public static void setBatteryIcon(LockDto.BatteryStatus status, ImageView icon, int hue) {
        if (status != LockDto.BatteryStatus.Low && status != LockDto.BatteryStatus.Critical) {
            icon.setVisibility(View.GONE);
            return;
        }
        float value = status == LockDto.BatteryStatus.Critical ? 0.6f : 0.95f;
        icon.setColorFilter(Color.HSVToColor(new float[]{hue % 360, 1f, value}));
        icon.setVisibility(View.VISIBLE);
    }
}
