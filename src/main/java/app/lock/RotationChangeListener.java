/*
 * Sets the lock's mount direction from the fragment's rotation radio group, then redraws the
 * profile image from the lock settings.
 */
package app.lock;

import android.widget.RadioGroup;

import app.lockcontrol.ConfigResponse;

import se.dravavia.tesapp.R;

public final class RotationChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final LockSettingsFragment settings;

    public RotationChangeListener(LockSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        LockSettingsFragment caller = settings;
        final int checkedId = caller.lockTypeGroup.getCheckedRadioButtonId();
        // Only the clockwise and counter-clockwise ids are handled. Any other checked id,
        // including -1 when nothing is checked, leaves the mount type as it was, though the image
        // is still redrawn.
        if (checkedId == R.id.rotation_clockwise)
            caller.lockSettings.setMountType(ConfigResponse.MountType.CLOCKWISE);
        else if (checkedId == R.id.rotation_counter_clockwise)
            caller.lockSettings.setMountType(ConfigResponse.MountType.COUNTERCLOCKWISE);

        caller.viewPresenter.setProfileImage(caller.lockSettings);
    }

}
