/*
 * Lets the user edit the sound for the alarm priority passed as the alarm_prio extra. The activity
 * stays invisible itself and shows either a dialog about the silenced phone or a sound settings
 * view built from the stored sound for that priority. Closing either of them finishes the
 * activity. Ringtone-picker results come back through onActivityResult and update the name shown
 * in the view.
 */
package se.dravavia.tesapp.activities;

import alarmsound.AlarmSoundSettingView;

import android.content.Intent;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;

import alerts.ui.SessionActivity;

import dialog.BaseDialog;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.domain.Dm80Feature;

public class AlarmSoundSettingActivity extends SessionActivity {
    public AlarmSoundSettingView ringtonePicker;
    public Uri                   selectedUri;
    public String                selectedTitle;
    public AlarmSound            selectedSound;

    @Override
    public final String toString() {
        return "Alarm Sound Setting Activity";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 4 with RESULT_OK is handled. A picked URI that yields no Ringtone
        // still updates selectedUri but leaves the shown title unchanged.
        if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                selectedUri = data.getParcelableExtra(
                        android.media.RingtoneManager.EXTRA_RINGTONE_PICKED_URI);

                Ringtone ringtone = RingtoneManager.getRingtone(this, selectedUri);
                if (ringtone != null) {
                        selectedTitle = ringtone.getTitle(this);
                        ringtonePicker.soundNameView.setText(selectedTitle);
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        boolean allowUserChangeVolume = featureFlags.dm80Features.contains(Dm80Feature.AllowVolumeChange);
        Intent intent = getIntent();
        // -1 marks a missing extra, and the method then returns before any dialog or view is
        // created.
        int defaultPriority = intent.getIntExtra("alarm_prio", -1);

        if (defaultPriority == -1) {
            return;
        }

        setVisible(false);
        selectedSound = dataManager.getAlarmSound(defaultPriority);

        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // In silent ringer mode the settings view is not built; dismissing the dialog finishes the
        // activity.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT) {
            BaseDialog dialog = new BaseDialog(this);
            dialog.setMessage(R.string.mute_dialog_title);
            dialog.setNegativeButton(R.string.cancel, null);
            dialog.dismissListener = d -> finish();
            dialog.show();
        } else {
            // The feature flag read above is passed through unchanged, and the callback finishes
            // the activity.
            ringtonePicker = new AlarmSoundSettingView(
                    this,
                    navigator,
                    selectedSound,
                    () -> finish(),
                    allowUserChangeVolume
            );

            ringtonePicker.show();
        }
    }
}
