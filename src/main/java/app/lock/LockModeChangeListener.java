/*
 * Turns the fragment's selected mode radio button into a button action on the lock settings, then
 * redraws the profile image from those settings.
 */
package app.lock;

import android.widget.RadioGroup;

import app.lockcontrol.ConfigResponse;

import se.dravavia.tesapp.R;

public final class LockModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final LockSettingsFragment settings;

    public LockModeChangeListener(LockSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        LockSettingsFragment caller = settings;
        // The checked id is read from modeGroup, not taken from the callback arguments. Open maps
        // to UNLOCK, open-and-lock to TOGGLE, close to LOCK and disabled to DISABLED. Any other id
        // changes nothing before the redraw.
        switch (caller.modeGroup.getCheckedRadioButtonId()) {
            case R.id.mode_open:
                caller.lockSettings.setButtonAction(ConfigResponse.ButtonAction.UNLOCK);
                break;
            case R.id.mode_open_lock:
                caller.lockSettings.setButtonAction(ConfigResponse.ButtonAction.TOGGLE);
                break;
            case R.id.mode_close:
                caller.lockSettings.setButtonAction(ConfigResponse.ButtonAction.LOCK);
                break;
            case R.id.mode_disabled:
                caller.lockSettings.setButtonAction(ConfigResponse.ButtonAction.DISABLED);
                break;
        }
        caller.viewPresenter.setProfileImage(caller.lockSettings);
    }

}
