/*
 * Writes the inverse of a check box into the lock settings: checked means not silent and unchecked
 * means silent. The profile image is then redrawn from the updated settings.
 */
package app.lock;

import android.widget.CompoundButton;

public final class FlagCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LockSettingsFragment settings;

    public FlagCheckListener(LockSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        LockSettingsFragment caller = settings;
        caller.lockSettings.setSilent(!checked);
        caller.viewPresenter.setProfileImage(caller.lockSettings);
    }

}
