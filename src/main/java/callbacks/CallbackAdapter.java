package callbacks;

import android.view.View;

import alarmsound.AlarmSoundSettingView;

/**
 * The continue button of the alarm sound dialog: the settings are saved.
 */
public final class CallbackAdapter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ((AlarmSoundSettingView) target).saveSettings();
    }
}
