/*
 * Routes callbacks from several interfaces (an Rx consumer, a Realm transaction, a flag listener,
 * a lock-scan listener, a Realm reader, a dialog callback and a parameter picker) to one target
 * object. The target's type depends on which interface calls in and, for accept and
 * onParameterSelected, on kind. Both fields are fixed at construction. The longest path is kind 7
 * of accept. It loads audio lists from the media store, matches each stored alarm sound to a file
 * title, and saves sound, signal, quiet hours and volume through the DataManager.
 */
package alarm.ui;

import timber.log.Timber;

import app.tasks.DateUtil;

import app.callbacks.DispatchTask;



import alarms.RouteView;
import alarms.CameraView;

import app.emergency.EventQueue;

import app.sync.ActionSender;

import app.login.DepartmentPickerDialog;

import dialog.BaseDialog;

import app.shift.ShiftEditor;
import app.shift.WorkShiftPresenter;

import app.lock.LockRegistrationPresenter;

import app.view.RefreshableView;

import ui.BasePersonFragment;
import ui.CameraStreamPresenter;

import app.ui2.FlagListener;
import app.ui2.ParameterPicker;
import app.ui2.Preconditions2;

import app.chat.ChatCallback;

import lock.bluetooth.LockScanner;
import locks.LockListPresenterImpl;


import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmResults;



import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;


import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.models.AlarmLogEntry;
import se.dravavia.tesapp.data.models.AlarmSound;
import se.dravavia.tesapp.data.models.ChatMessage;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.LssShift;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.realm.LssWorkShift;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterLockAction;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmLogDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDto;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundSettingsDto;


/**
 * One adapter serves many callback interfaces. Each method casts target to the type it expects, so
 * target must match the interface the instance is used through. Methods that switch on kind pick
 * their behaviour from it. The library callback branches of the same class are kept apart in
 * DispatchAdapterCopies.
 */
public final class DispatchAdapter implements io.reactivex.functions.Consumer, Realm.Transaction, FlagListener, LockScanner.ScanStopListener, DataManager.ReadValueFromRealm, BaseDialog.DialogCallback, ParameterPicker.Listener {
    /**
     * Chooses the branch in accept and onParameterSelected; every other callback ignores it.
     */
    public final int kind;
    /**
     * Each callback casts this to the type it needs, so a target of the wrong type fails with
     * ClassCastException at the cast rather than at construction.
     */
    public final Object target;

    /**
     * Only kinds 6, 7 and 8 have their own case. Every other kind logs a failed alarm-sound
     * save and needs an AlarmSoundDto target.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 6: {
                // Kind 6 ignores the emitted value; a null target means the error is dropped
                // without a callback.
                ChatCallback callback = (ChatCallback) this.target;
                if (callback != null) {
                    callback.onError();
                }
                break;
            }
            case 7: {
                // For kind 7, o carries the received settings and the target's dispatcher supplies
                // preferences, DataManager, context and the maximum volume used below.
                AlarmSoundSettingsDto settings = (AlarmSoundSettingsDto) o;
                ActionSender sender = (ActionSender) this.target;
                EventQueue disp = sender.dispatcher;
                SharedPrefObject prefs = disp.preferences;
                Timber.d("Save alarm sound settings: " + prefs.getStringOrEmpty("PERSONNEL_ID"));
                Timber.d("Current thread: " + Thread.currentThread().getName());
                String userName = prefs.getStringOrEmpty("USERNAME");
                boolean alarmSignal = settings.alarmSignal;
                DataManager dataManager = disp.dataManager;
                // The enabled flag is stored under the user name from preferences, not under the
                // personnel ID that is only logged.
                dataManager.setAlarmEnabled(userName, alarmSignal);

                // The same columns and selection argument are used for the external and then the
                // internal audio collection, so lookups below can match a title from either.
                String[] selCols = new String[] {"_id", "title", "_size", "_data"};
                String[] selArgs = new String[] {"1"};
                Uri externalUri = MediaStore.Audio.Media.getContentUri("external");
                disp.loadSounds(externalUri, selCols, selArgs);
                Uri internalUri = MediaStore.Audio.Media.getContentUri("internal");
                disp.loadSounds(internalUri, selCols, selArgs);

                for (AlarmSound sound : dataManager.getAlarmSounds()) {
                    AlarmSoundDtoV2 dto = settings.getAlarmSound(sound.getPriority());
                    String soundFile = dto.soundFile;
                    // Reduces the file path to a bare title: "/sdcard/Alarms/bell.mp3" gives
                    // "bell.mp3", then "bell"; "a.b.ogg" gives "a.b"; a name without a dot is kept
                    // whole.
                    String title = new File(soundFile).getName();
                    int dotIndex = title.lastIndexOf('.');
                    if (dotIndex != -1) {
                        title = title.substring(0, dotIndex);
                    }

                    // Not-found is Uri.EMPTY, compared by reference; the retry looks up the title
                    // held in a string resource from the dispatcher's context.
                    Uri soundUri = disp.findSoundUri(title);
                    if (soundUri == Uri.EMPTY) {
                        soundUri = disp.findSoundUri(disp.context.getString(2131952350));
                    }

                    Timber.d("Using uri: %s, for title: %s", soundUri.toString(), title);
                    // If the fallback is also empty, this sound is skipped entirely, so none of
                    // its flags, quiet hours or volume are saved.
                    if (soundUri != Uri.EMPTY) {
                        dataManager.saveAlarmSound(sound, dto.sound, dto.quietHours, dto.vibration);
                        // The stored title is the one taken from the settings file even when the
                        // fallback URI was found.
                        dataManager.saveAlarmSoundSignal(sound, title, soundUri.toString());
                        if (dto.quietHours) {
                            // Quiet-hour times are only converted and saved when the quietHours
                            // flag is set; only their Date values reach the DataManager.
                            Calendar quietFrom = DateUtil.toCalendar(dto.quietFrom);
                            Calendar quietTo = DateUtil.toCalendar(dto.quietTo);
                            dataManager.saveSilentHours(sound, quietFrom.getTime(), quietTo.getTime());
                        }

                        // The volume is derived against the device maximum; a null result leaves
                        // the stored volume unchanged.
                        Integer volume = dto.getVolume(disp.maxVolume);
                        if (volume != null) {
                            dataManager.setAlarmVolume(sound, volume);
                        }
                    }
                }
                break;
            }
            case 8:
                // Kind 8 expects o to be a Throwable and logs it with the failed lock registration
                // action.
                Timber.e((Throwable) o, "Error when executing " + ((RegisterLockAction) this.target).toString());
                break;
            default: {
                Timber.e("Failed to save alarm sound: " + (AlarmSoundDto) this.target);
            }
        }
    }

    @Override
    public void onLocksChanged() {
        // Rebuilds the route stops by reading through a DispatchTask of kind 17 that carries the
        // presenter and the scanner's found locks; the result is cast to List for the view.
        LockListPresenterImpl presenter = (LockListPresenterImpl) this.target;
        RouteView view = presenter.view;
        view.showRouteStops((List) presenter.dataManager.readValueFromRealm(new DispatchTask(17, presenter, presenter.scanner.foundLocks)));
    }

    @Override
    public void onFlagChanged(boolean t) {
        BasePersonFragment fragment = (BasePersonFragment) this.target;
        // Only a true flag acts; false leaves the view as it is.
        if (t) {
            Object viewPresenter = fragment.viewPresenter;
            ((RefreshableView) viewPresenter).showRefreshing();
        }
    }

    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Dialog cancellation is forwarded unchanged to the department picker listener.
     */
    @Override
    public void onCancelled() {
        ((DepartmentPickerDialog.DepartmentPickerListener) this.target).onCancel();
    }

    @Override
    public void execute(Realm realm) {
        // Runs inside the write transaction Realm supplies; with an empty target list only this
        // first realm call has an effect.
        realm.c0(AlarmLogEntry.class);

        // Each DTO is copied field by field into a fresh AlarmLogEntry and passed to realm.Y.
        List<AlarmLogDto> items = (List<AlarmLogDto>) this.target;
        for (AlarmLogDto dto : items) {
            AlarmLogEntry entry = new AlarmLogEntry();
            entry.setAlarmSerialNumber(dto.alarmSerialNumber);
            entry.setAlarmCode(dto.alarmCode);
            entry.setCareTaker(dto.careTaker);
            entry.setAlarmHandled(dto.alarmHandled);
            entry.setAlarmReceivedTime(dto.alarmReceivedTime);
            entry.setAlarmRespondedName(dto.alarmRespondedName);
            entry.setAlarmRespondedTime(dto.alarmRespondedTime);
            entry.setAlarmType(dto.alarmType);
            realm.Y(entry);
        }
    }

    @Override
    public void onParameterSelected(Parameter parameter) {
        switch (this.kind) {
            // Kind 20 marks the editor as changed, keeps the parameter and shows its text in the
            // type view.
            case 20: {
                ShiftEditor editor = (ShiftEditor) this.target;
                editor.changed = true;
                editor.parameter = parameter;
                editor.typeView.setText(parameter.getText());
                break;
            }
            default: {
                // Any other kind treats the target as a WorkShiftPresenter; checkState rejects a
                // parameter whose type is not "WORKTYPELIST".
                WorkShiftPresenter presenter = (WorkShiftPresenter) this.target;
                LssWorkShift shift = presenter.workShift;
                Preconditions2.checkState("most be work type", parameter.getType().equals("WORKTYPELIST"));
                LssShift lssShift = new LssShift();
                lssShift.setTypeId(parameter.getId());
                lssShift.setType(parameter.getText());

                // The new shift starts where the latest existing shift ends.
                RealmResults<LssShift> shifts = shift.getShifts().l().A("from", Sort.DESCENDING).k();
                // With no existing shifts the new shift keeps unset from and to; otherwise, if the
                // latest shift ends at 14:00, the new one gets 14:00 to 14:00.
                if (shifts.size() > 0) {
                    LssShift lastShift = (LssShift) shifts.get(0);
                    lssShift.setFrom(lastShift.getTo());
                    lssShift.setTo(lastShift.getTo());
                }
                // The new shift is handed to the presenter as active.
                presenter.setShiftActive(lssShift, true);
            }
        }

    }

    public DispatchAdapter(int kind, Object handler, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        // Looks up the lock record for the presenter's current lock identifier in the realm
        // supplied by the caller; the record comes back as Object for the caller to cast.
        LockRegistrationPresenter presenter = (LockRegistrationPresenter) this.target;
        String lockId = presenter.lockIdentifier.getIdentifier();
        return presenter.dataManager.getLockRecord(realm, lockId);
    }

}
