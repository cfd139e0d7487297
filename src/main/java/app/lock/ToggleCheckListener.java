/*
 * Stores the inverse of the check state as the lock's hidden flag, so checked means not hidden.
 * The profile image is then redrawn from the updated settings.
 */
package app.lock;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LockSettingsFragment settings;

    public ToggleCheckListener(LockSettingsFragment settings) {
        this.settings = settings;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean checked) {
        settings.lockSettings.setHidden(!checked);
        settings.viewPresenter.setProfileImage(settings.lockSettings);
    }

}
