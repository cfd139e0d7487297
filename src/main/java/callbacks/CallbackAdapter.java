package callbacks;

import android.media.AudioManager;
import android.view.View;

import alarmsound.AlarmSoundSettingView;

/**
 * The cancel button of the alarm sound dialog: nothing is saved, the ring volume the dialog changed
 * goes back to what it was and the screen behind closes. Saving goes through the dialog's save
 * button (alarmsound.ActionClickListener 0), which checks the settings first.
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
        AlarmSoundSettingView settingView = (AlarmSoundSettingView) target;
        settingView.audioManager.setStreamVolume(AudioManager.STREAM_RING, settingView.originalVolume, 0);
        settingView.activity.finish();
    }
}
