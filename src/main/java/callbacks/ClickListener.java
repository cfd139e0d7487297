package callbacks;

import android.view.View;

import alarmsound.AlarmSoundSettingView;

/**
 * Click handling by kind; target is the view the click belongs to. Kind 2, the quiet hours row of
 * the alarm sound dialog: a tap anywhere on the row flips its switch.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View clicked) {
        switch (kind) {
            default:
                ((AlarmSoundSettingView) target).silentHoursSwitch.toggle();
                break;
        }
    }
}
