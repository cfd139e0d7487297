/*
 * Forwards a sound switch change to AlarmSoundSettingView.updateVisibility, passing the new state
 * and, as the second argument, the flag fixed at construction.
 */
package alarmsound;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmSoundSettingView owner;
    public final boolean host;

    public ToggleCheckListener(AlarmSoundSettingView owner, boolean host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.owner.updateVisibility(isChecked, this.host);
    }
}
