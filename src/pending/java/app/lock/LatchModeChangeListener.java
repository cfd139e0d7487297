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
        switch (caller.accessGroup.getCheckedRadioButtonId()) {
            case R.id.access_normal:
                caller.setValueVisibility(View.GONE);
                caller.lockSettings.setLatchMode(ConfigResponse.LatchMode.NORMAL);
                break;
            case R.id.access_spring:
                caller.setValueVisibility(View.GONE);
                caller.lockSettings.setLatchMode(ConfigResponse.LatchMode.SPRING);
                break;
            case R.id.access_secure:
                caller.setValueVisibility(View.GONE);
                caller.lockSettings.setLatchMode(ConfigResponse.LatchMode.SECURE);
                break;
            case R.id.access_latch:
                caller.setValueVisibility(View.VISIBLE);
                caller.lockSettings.setLatchMode(ConfigResponse.LatchMode.LATCH);
                break;
            case R.id.access_latch_plus:
                caller.setValueVisibility(View.VISIBLE);
                caller.lockSettings.setLatchMode(ConfigResponse.LatchMode.LATCH_PLUS);
                break;
        }
        caller.viewPresenter.updateLockSettings(caller.lockSettings);
    }

}
