/*
 * Reacts to a switch's checked state for one of two owners: kind 0 shows or hides the quiet-hours
 * panel of AlarmSoundSettingView, and any other kind stores the state as the lock settings'
 * inverted flag and refreshes the presenter with those settings.
 */
package alarmsound;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.lock.LockSettingsFragment;

/**
 * One listener class for two owners; kind picks the owner's type and behaviour (the Material
 * Chip branch, kind 1, is in MultiToggleListenerCopies).
 */
public final class MultiToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public MultiToggleListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                {
                    View target = ((AlarmSoundSettingView) this.owner).silentHoursPanel;
                    // GONE rather than INVISIBLE, so the hidden panel takes no space.
                    if (isChecked) {
                        target.setVisibility(View.VISIBLE);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                    return;
                }
            default:
                {
                    LockSettingsFragment fragment = (LockSettingsFragment) this.owner;
                    // The flag is set before the presenter is called, so it receives the updated
                    // settings.
                    fragment.lockSettings.setInverted(isChecked);
                    fragment.viewPresenter.setProfileImage(fragment.lockSettings);
                    return;
                }
        }
    }
}
