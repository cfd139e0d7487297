package alarmsound;

import android.view.View;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.lock.LockSettingsFragment;

/**
 * One listener class for three owners; kind picks the owner's type and behaviour.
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
            // Owner is an AlarmSoundSettingView; the quiet hours panel follows the switch.
            case 0:
                {
                    View target = ((AlarmSoundSettingView) this.owner).silentHoursPanel;
                    if (isChecked) {
                        target.setVisibility(View.VISIBLE);
                    } else {
                        target.setVisibility(View.GONE);
                    }
                    return;
                }
            // Owner is a Chip; group state is updated first, then the chip's own listener, if any,
            // is told.
            case 1:
                {
                    Chip chip = (Chip) this.owner;
                    Y3.h_2.a_2<Chip> group = chip.j;
                    if (group != null) {
                        Y3.b_2 checkableGroup = ((Y3.a_2) (Object) group).a;
                        if (isChecked ? checkableGroup.a(chip) : checkableGroup.e(chip, checkableGroup.e)) {
                            checkableGroup.d();
                        }
                    }
                    CompoundButton.OnCheckedChangeListener listener = chip.i_3;
                    if (listener != null) {
                        listener.onCheckedChanged(buttonView, isChecked);
                    }
                    return;
                }
            // Any other kind: the owner is a LockSettingsFragment, and each toggle is saved at
            // once.
            default:
                {
                    LockSettingsFragment fragment = (LockSettingsFragment) this.owner;
                    fragment.lockSettings.setChecked(isChecked);
                    fragment.viewPresenter.saveLockSettings(fragment.lockSettings);
                    return;
                }
        }
    }
}
