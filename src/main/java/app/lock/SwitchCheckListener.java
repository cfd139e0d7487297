/*
 * Switch listener shared by the lock settings screen and ThemeDialog, chosen by kind, with target
 * cast to match. Kind 0 sets the audio volume, kind 1 clears the pin code input, and anything else
 * toggles views in the ThemeDialog. A kind paired with the wrong target type throws
 * ClassCastException on the first change.
 */
package app.lock;

import android.view.View;
import android.widget.CompoundButton;

import alarmsound.ThemeDialog;

import app.lockcontrol.ConfigResponse;

import app.view.NumberInputView;

public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public SwitchCheckListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        switch(kind) {
            case 0:
                LockSettingsFragment caller = (LockSettingsFragment) target;
                // Only two volumes are used: HIGH when the switch is on and OFF when it is off.
                // The profile image is redrawn either way.
                if (checked) {
                    caller.lockSettings.setAudioVolume(ConfigResponse.AudioVolume.HIGH);
                } else {
                    caller.lockSettings.setAudioVolume(ConfigResponse.AudioVolume.OFF);
                }

                caller.viewPresenter.setProfileImage(caller.lockSettings);
                break;

            case 1:
                caller = (LockSettingsFragment) target;
                // Turning the switch on empties the pin field; turning it off leaves the text as
                // it is.
                if (checked) {
                    caller.pinCodeInput.setText("");
                }
                break;

            default:
                ThemeDialog tone = (ThemeDialog) target;
                // The hint shows only when the switch is off and night mode is off. The number
                // input becomes numeric-only, and the sound list is shown, exactly when the switch
                // is on.
                int visib = !checked && !tone.isNightMode() ? View.VISIBLE : View.GONE;
                tone.getHintView().setVisibility(visib);
                ((NumberInputView) tone.getListener().outer.viewPresenter).setNumericOnly(checked);
                int v = checked ? View.VISIBLE : View.GONE;
                tone.getSoundListView().setVisibility(v);
        }
    }
}
