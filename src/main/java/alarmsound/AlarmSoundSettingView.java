/*
 * Builds the settings dialog for one alarm sound: it fills switches, a volume slider and two
 * quiet-hours time fields from an AlarmSound, previews volume changes on the ring stream, and on
 * save writes the choices locally and sends them to the server. The constructor wires helper
 * listeners: ToggleCheckListener re-runs updateVisibility when the sound switch flips,
 * MultiToggleListener shows or hides the quiet-hours panel, and bindTime gives each time field a
 * ClickDispatcher whose time picker writes the chosen time back through TimeSetListener.
 * saveSettings reads the values back from the widgets, so the text of the time fields is the state
 * that gets saved. The ring volume changes while the dialog is open and is put back to the value
 * read at construction when saving.
 */
package alarmsound;

import callbacks.CallbackAdapter;
import callbacks.ClickListener;
import callbacks.ResultCallback;
import dialog.BaseDialog;
import bluetooth.BluetoothSettings;
import handlers.FailureCallback;
import timber.log.Timber;
import app.wiring.AppPreferences;
import app.emergency.EventQueue;
import app.sync.ActionSender;
import app.tasks.DateUtil;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.activities.AlarmSoundSettingActivity;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound.SaveAlarmSoundAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.alarmsound.SaveAlarmSoundActionV2;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.PriorityType;

public final class AlarmSoundSettingView extends BaseDialog {
    public final AudioManager audioManager;
    /**
     * Last volume applied to the ring stream, updated by VolumeChangeListener as the slider moves.
     */
    public int currentVolume;
    public final View quietHoursRow;
    public final Switch silentHoursSwitch;
    public final Switch soundSwitch;
    public final TextView soundLabel;
    public final TextView soundNameView;
    public final Switch vibrationSwitch;
    public final TextView volumeLabel;
    public final SeekBar volumeSeekBar;
    /**
     * Ring stream volume read before this dialog changed it; saveSettings restores it first.
     */
    public final int originalVolume;
    public final View silentHoursPanel;
    public final TextView startTimeView;
    public final TextView endTimeView;
    public final AlarmSound alarmSound;
    public final AlarmSoundSettingActivity activity;
    /**
     * Used here only to show short messages, such as the zero-volume notice.
     */
    public final BluetoothSettings listener;
    public final BaseDialog.DialogCallback host;

    /**
     * Turns "HH:mm" or a bare hour into a Calendar with only hour and minute set, after clear()
     * has wiped every other field; "14:30" gives hour 14 and minute 30, "7" gives hour 7 and
     * minute 0. Non-digit parts make Integer.parseInt throw NumberFormatException.
     */
    public static Calendar parseTime(String time) {
        Calendar offHour = Calendar.getInstance();
        offHour.clear();
        if (time.contains(":")) {
            String[] hourAndMinute = time.split(":");
            offHour.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hourAndMinute[0]));
            offHour.set(Calendar.MINUTE, Integer.parseInt(hourAndMinute[1]));
        } else {
            offHour.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time));
        }

        return offHour;
    }

    public AlarmSoundSettingView(AlarmSoundSettingActivity activity, BluetoothSettings alarmSoundDialogListener, AlarmSound alarmSound,
                                 BaseDialog.DialogCallback dialogClickListener, boolean showPriorityLabel) {
        super(activity);
        this.alarmSound = alarmSound;
        this.activity = activity;
        this.listener = alarmSoundDialogListener;
        this.host = dialogClickListener;
        // Cancelling ends the screen behind, which stays invisible.
        dialogCallback = dialogClickListener;
        // The row is inflated without attaching it, and setView attaches it at the end of the
        // constructor, so every lookup below runs on this detached view.
        View rowView = LayoutInflater.from(activity).inflate(2131558463, container, false);
        this.audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);

        TextView widgetLabel = (TextView) rowView.findViewById(R.id.sounds_widget_label);
        this.soundSwitch = (Switch) rowView.findViewById(R.id.sound_switch);
        this.soundLabel = (TextView) rowView.findViewById(R.id.sounds_title_label);
        this.silentHoursSwitch = (Switch) rowView.findViewById(R.id.silent_hours_switch);
        this.silentHoursPanel = (View) rowView.findViewById(R.id.silent_hours_panel);
        this.startTimeView = (TextView) rowView.findViewById(R.id.silent_hours_off_time);
        this.endTimeView = (TextView) rowView.findViewById(R.id.silent_hours_on_time);
        this.vibrationSwitch = (Switch) rowView.findViewById(R.id.vibration_switch);
        TextView soundNoVibrationWarning = (TextView) rowView.findViewById(R.id.vibration_error);
        this.quietHoursRow = (View) rowView.findViewById(R.id.silent_hours_panel_wrapper);
        this.soundNameView = (TextView) rowView.findViewById(R.id.alarm_sound_loaded_text_view);
        this.soundNameView.setText(alarmSound.getSoundName());
        this.soundSwitch.setChecked(alarmSound.isSound());
        this.silentHoursSwitch.setChecked(alarmSound.isSilentHoursEnabled());
        this.vibrationSwitch.setChecked(alarmSound.isVibration());
        this.volumeLabel = (TextView) rowView.findViewById(R.id.volume_title_textview);
        this.volumeSeekBar = (SeekBar) rowView.findViewById(R.id.volume_seekbar);
        // Read before setStreamVolume below changes the stream; in the other order saveSettings
        // would restore the preview volume instead of the user's own.
        this.originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_RING);
        // The slider runs from 0 to the ring stream maximum, so its progress can go straight to
        // setStreamVolume as one device volume step per unit.
        this.volumeSeekBar.setMax(this.audioManager.getStreamMaxVolume(AudioManager.STREAM_RING));
        this.volumeSeekBar.setProgress(alarmSound.getVolume());
        this.currentVolume = alarmSound.getVolume();

        // At zero volume the vibration switch is locked, as in VolumeChangeListener; unlike that
        // listener, this does not force it on.
        if (this.currentVolume == 0) {
            this.vibrationSwitch.setEnabled(false);
        }

        // Applies the stored volume to the ring stream at once, with no flags.
        this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.currentVolume, 0);
        // Attached after setProgress above, so the initial progress does not reach the listener or
        // trigger its zero-volume message.
        this.volumeSeekBar.setOnSeekBarChangeListener(new AlarmSoundSettingView.VolumeChangeListener());
        this.updateVisibility(alarmSound.isSound(), showPriorityLabel);

        // Both stored times are needed; if either is null, both fields fall back to 23:00 and
        // 05:00.
        if (alarmSound.getStartOff() != null && alarmSound.getEndOff() != null) {
            bindTime(this.startTimeView, alarmSound.getStartOff());
            bindTime(this.endTimeView, alarmSound.getEndOff());

        } else {
            bindTime(this.startTimeView, DateUtil.parseTime("23:00").getTime());
            bindTime(this.endTimeView, DateUtil.parseTime("05:00").getTime());
        }

        // showPriorityLabel is passed unchanged as updateVisibility's second argument each time
        // the sound switch flips.
        soundSwitch.setOnCheckedChangeListener(new ToggleCheckListener(this, showPriorityLabel));
        silentHoursSwitch.setOnCheckedChangeListener(new MultiToggleListener(0, this));
        quietHoursRow.setOnClickListener(new ClickListener(2, this));
        setView(rowView);
        setTitleText(activity.getString(2131951707, alarmSound.getPriority()));
        setPositiveButton(2131951781, new CallbackAdapter(4, this));
        ActionClickListener actionClickListener = new ActionClickListener(0, this);
        addButton(buttonBar, 2131952386, actionClickListener, false);
    }

    /**
     * With sound on, the volume controls show, the quiet-hours panel follows its switch, and a
     * true second flag hides the sound label, quiet-hours switch and row; with sound off all six
     * views are hidden whatever the flag. Example: show true, flag false, quiet-hours switch off
     * leaves label, switch, row, volume label and slider visible and the panel gone.
     */
    public final void updateVisibility(boolean show, boolean isAlarmSettingsTabOpened) {
        if (show) {
            if (isAlarmSettingsTabOpened) {
                this.soundLabel.setVisibility(View.GONE);
                this.silentHoursSwitch.setVisibility(View.GONE);
                this.quietHoursRow.setVisibility(View.GONE);

            } else {
                this.soundLabel.setVisibility(View.VISIBLE);
                this.silentHoursSwitch.setVisibility(View.VISIBLE);
                this.quietHoursRow.setVisibility(View.VISIBLE);
            }

            this.volumeLabel.setVisibility(View.VISIBLE);
            this.volumeSeekBar.setVisibility(View.VISIBLE);
            if (this.silentHoursSwitch.isChecked()) {
                this.silentHoursPanel.setVisibility(View.VISIBLE);
            } else {
                this.silentHoursPanel.setVisibility(View.GONE);
            }

        } else {
            this.soundLabel.setVisibility(View.GONE);
            this.silentHoursSwitch.setVisibility(View.GONE);
            this.quietHoursRow.setVisibility(View.GONE);
            this.volumeLabel.setVisibility(View.GONE);
            this.volumeSeekBar.setVisibility(View.GONE);
            this.silentHoursPanel.setVisibility(View.GONE);
        }

    }

    /**
     * The steps run in a fixed order: the ring volume is restored first, then the widget values
     * are read, saved through the activity's data manager and sent to the server, and last the
     * activity and dialog close.
     */
    public final void saveSettings() {
        this.audioManager.setStreamVolume(AudioManager.STREAM_RING, this.originalVolume, 0);
        boolean sound = this.soundSwitch.isChecked();
        boolean silentHours = this.silentHoursSwitch.isChecked();
        String silentHoursStart = this.startTimeView.getText().toString();
        String silentHoursEnd = this.endTimeView.getText().toString();
        boolean vibration = this.vibrationSwitch.isChecked();
        // The slider's progress, between 0 and the ring stream maximum, is the volume saved.
        int volume = this.volumeSeekBar.getProgress();
        AlarmSoundSettingActivity settingActivity = activity;
        // The sound saved is the activity's selectedSound, not the alarmSound passed to the
        // constructor.
        AlarmSound savedSound = settingActivity.selectedSound;
        settingActivity.dataManager.saveAlarmSound(savedSound, sound, silentHours, vibration);
        // A new sound file is saved only when the activity holds a picked Uri; without one, this
        // method writes no signal.
        Uri pickedUri = settingActivity.selectedUri;
        if (pickedUri != null) {
            settingActivity.dataManager.saveAlarmSoundSignal(settingActivity.selectedSound, settingActivity.selectedTitle, pickedUri.toString());
        }
        // Times are written only when quiet hours are on; with them off, this method writes no
        // times.
        if (silentHours) {
            // The field text was produced by DateUtil.formatTime, so it has to parse back with
            // DateUtil.parseTime.
            Calendar startCalendar = DateUtil.parseTime(silentHoursStart);
            Calendar endCalendar = DateUtil.parseTime(silentHoursEnd);
            settingActivity.dataManager.saveSilentHours(savedSound, startCalendar.getTime(), endCalendar.getTime());
        }
        settingActivity.dataManager.setAlarmVolume(savedSound, volume);

        // push the saved settings to the server
        ActionSender syncer = settingActivity.appComponent.createServerCommunicator();
        Timber.d("ALARMSOUND - saveAlarmSoundRemotely()");
        AppPreferences preferences = syncer.sharedPrefs;
        // The stored API version picks the payload: 1 or higher sends SaveAlarmSoundActionV2 with
        // an AlarmSoundDtoV2, anything lower the older action and DTO. Both carry the same fields
        // and differ in the volume setter.
        int apiVersion = preferences.getDm80ApiVersion();
        ServerHandler serverHandler = syncer.actionHandler;
        EventQueue soundFiles = syncer.dispatcher;
        if (apiVersion >= 1) {
            SaveAlarmSoundActionV2 actionV2 = new SaveAlarmSoundActionV2();
            AlarmSoundDtoV2 dtoV2 = new AlarmSoundDtoV2();
            dtoV2.sound = savedSound.isSound();
            // Only the last path segment of the resolved sound Uri is sent as the file name.
            dtoV2.soundFile = soundFiles.resolve(Uri.parse(savedSound.getUri())).getLastPathSegment();
            // The DTO receives both the saved volume and the dispatcher's maxVolume.
            dtoV2.setVolume(savedSound.getVolume(), soundFiles.maxVolume);
            dtoV2.quietHours = savedSound.isSilentHoursEnabled();
            dtoV2.quietFrom = DateUtil.formatTime(savedSound.getStartOff());
            dtoV2.quietTo = DateUtil.formatTime(savedSound.getEndOff());
            dtoV2.vibration = savedSound.isVibration();
            actionV2.setAlarmSound(dtoV2);
            actionV2.setUserUuid(preferences.getStringOrEmpty("PERSONNEL_ID"));
            // The enum constant name is built from the priority, so priority 2 looks up priority2.
            // A priority with no matching constant makes valueOf throw IllegalArgumentException
            // before anything is sent.
            actionV2.setPriorityType(PriorityType.valueOf("priority" + savedSound.getPriority()));
            Timber.i("ALARMSOUND - " + savedSound);
            // The request goes out with the stored department id, and results and errors go to the
            // two callbacks, each given the DTO.
            serverHandler.addAction(actionV2, preferences.getStringOrEmpty("DEPARTMENT_GUID")).subscribe(new ResultCallback(29, dtoV2), new app.sync.CallbackAdapter(2, dtoV2));
        } else {
            SaveAlarmSoundAction action = new SaveAlarmSoundAction();
            AlarmSoundDto dto = new AlarmSoundDto();
            dto.sound = savedSound.isSound();
            dto.soundFile = soundFiles.resolve(Uri.parse(savedSound.getUri())).getLastPathSegment();
            dto.setDeviceVolume(savedSound.getVolume(), soundFiles.maxVolume);
            dto.quietHours = savedSound.isSilentHoursEnabled();
            dto.quietFrom = DateUtil.formatTime(savedSound.getStartOff());
            dto.quietTo = DateUtil.formatTime(savedSound.getEndOff());
            dto.vibration = savedSound.isVibration();
            action.setAlarmSound(dto);
            action.setUserUuid(preferences.getStringOrEmpty("PERSONNEL_ID"));
            action.setPriorityType(PriorityType.valueOf("priority" + savedSound.getPriority()));
            Timber.i("ALARMSOUND - " + savedSound);
            serverHandler.addAction(action, preferences.getStringOrEmpty("DEPARTMENT_GUID")).subscribe(new ResultCallback(0, dto), new FailureCallback(9, dto));
        }
        // The activity and the dialog close right after subscribing, without waiting for a server
        // result.
        settingActivity.finish();
        this.dismiss();
    }

    /**
     * Shows the date as text and gives the field a click handler that opens a time picker. The
     * Calendar made here is shared by that handler and the picker's TimeSetListener, so each
     * reopening starts at the last picked time.
     */
    public final void bindTime(final TextView offTime, Date date) {
        Calendar offHour = Calendar.getInstance();
        offHour.setTime(date);
        offTime.setOnClickListener(new ClickDispatcher(0, offHour, offTime, this));
        offTime.setText(DateUtil.formatTime(date));
    }

    /**
     * Tracks the volume, applies it to the ring stream and keeps vibration forced on at zero.
     */
    public final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {
        public VolumeChangeListener() {
        }

        @Override
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AlarmSoundSettingView.this.currentVolume = progress;
            AlarmSoundSettingView.this.audioManager.setStreamVolume(AudioManager.STREAM_RING, AlarmSoundSettingView.this.currentVolume, 0);
            // At zero, vibration is forced on and locked. The message shows only if vibration was
            // off, so it does not repeat while the slider stays at zero.
            if (progress == 0) {
                if (!AlarmSoundSettingView.this.vibrationSwitch.isChecked()) {
                    AlarmSoundSettingView.this.listener.showMessage(2131951685);
                }

                AlarmSoundSettingView.this.vibrationSwitch.setChecked(true);
                AlarmSoundSettingView.this.vibrationSwitch.setEnabled(false);
            } else {
                // Any non-zero value unlocks the switch but keeps whatever checked state it had.
                AlarmSoundSettingView.this.vibrationSwitch.setEnabled(true);
            }

        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    }
}
