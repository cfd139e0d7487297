/*
 * Maps the selected button of the fragment's access radio group to a lock type on the shared lock
 * settings. It shows or hides the extra value input, then redraws the profile image. The
 * callback's radioGroup and id arguments are ignored; the checked id is read again from
 * accessGroup.
 */
package app.lock;

import android.view.View;
import android.widget.RadioGroup;

import app.lockcontrol.ConfigResponse;

import se.dravavia.tesapp.R;

public final class LatchModeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final LockSettingsFragment settings;

    public LatchModeChangeListener(LockSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        LockSettingsFragment caller = settings;
        // Only the two latch modes show the value input; normal, spring and secure hide it. An id
        // that matches no case leaves both the lock type and the visibility unchanged.
        switch (caller.accessGroup.getCheckedRadioButtonId()) {
            case R.id.access_normal:
                caller.setValueVisibility(View.GONE);
                caller.lockSettings.setLockType(ConfigResponse.LockType.NORMAL);
                break;
            case R.id.access_spring:
                caller.setValueVisibility(View.GONE);
                caller.lockSettings.setLockType(ConfigResponse.LockType.SPRING);
                break;
            case R.id.access_secure:
                caller.setValueVisibility(View.GONE);
                caller.lockSettings.setLockType(ConfigResponse.LockType.SECURE);
                break;
            case R.id.access_latch:
                caller.setValueVisibility(View.VISIBLE);
                caller.lockSettings.setLockType(ConfigResponse.LockType.LATCH);
                break;
            case R.id.access_latch_plus:
                caller.setValueVisibility(View.VISIBLE);
                caller.lockSettings.setLockType(ConfigResponse.LockType.LATCH_PLUS);
                break;
        }
        // Runs after every callback, including one with an unmatched id, so the image reflects
        // whatever the settings now hold.
        caller.viewPresenter.setProfileImage(caller.lockSettings);
    }

}
