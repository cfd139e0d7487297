package alarm.ui;

import timber.log.Timber;

import app.tasks.DispatchRunnable;
import app.tasks.DateUtil;

import app.callbacks.DispatchTask;

import app.bundle.CompletionRunnable;

import C.d0_2;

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
import ui.PersonFragment;

import app.ui2.FlagListener;
import app.ui2.ParameterPicker;
import app.ui2.Preconditions2;

import errors.FailureCallback;

import lock.bluetooth.LockScanner;
import locks.LockListPresenterImpl;

import mapping.ItemMapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.RealmResults;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import androidx.camera.core.impl.DeferrableSurface;

import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Display;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import s.A_2;
import s.J_2;
import s.Z_2;
import s.k0_2;
import s.n0_2;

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

import z.N_2;

/**
 * One adapter serves many callback interfaces. Each method casts target to the type it expects, so
 * target must match the interface the instance is used through. Methods that switch on kind pick
 * their behaviour from it.
 */
public final class DispatchAdapter implements g7.c_2, AnalyticsEventLogger, L4.a_2.a_3, BreadcrumbHandler, E3.b_2, Y0.k_2.a_2, Realm.Transaction, FlagListener, g7.a_2, LockScanner.ScanStopListener, DataManager.ReadValueFromRealm, BaseDialog.DialogCallback, ParameterPicker.Listener, X.b_2.c_2, F.a_2, p.a_2, DataManager.DoWithRealm {
    public final int kind;
    public final Object target;

    @Override
    public void a(Object o) {
        ((d1.b_2) o).b((c1.f_2) this.target);
    }

    /**
     * Only kinds 0, 6, 7 and 8 have their own case. Every other kind logs a failed alarm-sound
     * save and needs an AlarmSoundDto target.
     */
    @Override
    public void accept(Object o) {
        switch (kind) {
            case 0: {
                Collection alarms = (RealmResults) o;
                ((AlarmListPresenter) this.target).view.showAlarms((List) alarms.stream().map(new ItemMapper(4)).collect(Collectors.toList()));
                break;
            }
            case 6: {
                FailureCallback callback = (FailureCallback) this.target;
                // A null target is allowed here and skips the callback.
                if (callback != null) {
                    callback.onFailure();
                }
                break;
            }
            case 7: {
                AlarmSoundSettingsDto settings = (AlarmSoundSettingsDto) o;
                ActionSender sender = (ActionSender) this.target;
                EventQueue disp = sender.dispatcher;
                SharedPrefObject prefs = disp.preferences;
                Timber.d("Save alarm sound settings: " + prefs.getStringOrEmpty("PERSONNEL_ID"));
                Timber.d("Current thread: " + Thread.currentThread().getName());
                String userName = prefs.getStringOrEmpty("USERNAME");
                boolean alarmSignal = settings.alarmSignal;
                DataManager dataManager = disp.dataManager;
                dataManager.setAlarmEnabled(userName, alarmSignal);

                // Both media stores are queried with the same columns and arguments, external
                // first, then internal.
                String[] selCols = new String[] {"_id", "title", "_size", "_data"};
                String[] selArgs = new String[] {"1"};
                Uri externalUri = MediaStore.Audio.Media.getContentUri("external");
                disp.loadSounds(externalUri, selCols, selArgs);
                Uri internalUri = MediaStore.Audio.Media.getContentUri("internal");
                disp.loadSounds(internalUri, selCols, selArgs);

                for (AlarmSound sound : dataManager.getAlarmSounds()) {
                    AlarmSoundDtoV2 dto = settings.getAlarmSound(sound.getPriority());
                    String soundFile = dto.soundFile;
                    String title = new File(soundFile).getName();
                    // Only the last extension is stripped: "/sounds/bell.v2.mp3" gives "bell.v2".
                    // A name without a dot is kept whole.
                    int dotIndex = title.lastIndexOf('.');
                    if (dotIndex != -1) {
                        title = title.substring(0, dotIndex);
                    }

                    Uri soundUri = disp.findSoundUri(title);
                    // Compared by reference, so this relies on findSoundUri returning the
                    // Uri.EMPTY instance when nothing matches. The fallback searches by the title
                    // held in a string resource.
                    if (soundUri == Uri.EMPTY) {
                        soundUri = disp.findSoundUri(disp.context.getString(2131952350));
                    }

                    Timber.d("Using uri: %s, for title: %s", soundUri.toString(), title);
                    // Nothing for this sound is saved unless some URI was found.
                    if (soundUri != Uri.EMPTY) {
                        dataManager.saveAlarmSound(sound, dto.sound, dto.quietHours, dto.vibration);
                        dataManager.saveAlarmSoundSignal(sound, title, soundUri.toString());
                        // Silent hours are written only while quiet hours are on; otherwise they
                        // are not touched here.
                        if (dto.quietHours) {
                            Calendar quietFrom = DateUtil.toCalendar(dto.quietFrom);
                            Calendar quietTo = DateUtil.toCalendar(dto.quietTo);
                            dataManager.saveSilentHours(sound, quietFrom.getTime(), quietTo.getTime());
                        }

                        dataManager.setAlarmVolume(sound, dto.getVolume(disp.maxVolume));
                    }
                }
                break;
            }
            case 8:
                Timber.e((Throwable) o, "Error when executing " + ((RegisterLockAction) this.target).toString());
                break;
            default: {
                Timber.e("Failed to save alarm sound: " + (AlarmSoundDto) this.target);
            }
        }
    }

    @Override
    public Object apply_2(Object o) {
        n0_2 session = (n0_2) this.target;

        Z_2 sessionConfig = session.d;
        // Acts only in the initialised state. In any other state the call does nothing and returns
        // null.
        if (session.i == n0_2.a_2.SESSION_INITIALIZED) {

            List<DeferrableSurface> sessionProcessorSurfaces = session.h.b();
            ArrayList surfaces = new ArrayList<>();
            for (DeferrableSurface sessionProcessorSurface : sessionProcessorSurfaces) {

                u4.b_2.c("Surface must be SessionProcessorSurface", sessionProcessorSurface instanceof d0_2);
                // The cast throws ClassCastException for any surface that is not a d0_2.
                surfaces.add((d0_2) sessionProcessorSurface);
            }
            session.g = new J_2(sessionConfig, surfaces);

            N_2.a("ProcessingCaptureSession", "== onCaptureSessinStarted (id = " + session.m + ")");
            session.a.h();
            // The state is advanced before the pending values below are applied.
            session.i = n0_2.a_2.ON_CAPTURE_SESSION_STARTED;
            androidx.camera.core.impl.w_2 sessionOptionUnpacker = session.f;
            if (sessionOptionUnpacker != null) {
                session.g(sessionOptionUnpacker);
            }

            if (session.j != null) {
                session.e(session.j);
                // Cleared after use, so a later call does not pass it again.
                session.j = null;
            }
        }
        return null;
    }

    @Override
    public void refreshList() {
        LockListPresenterImpl presenter = (LockListPresenterImpl) this.target;
        RouteView view = presenter.view;
        view.showRouteStops((List) presenter.dataManager.readValueFromRealm(new DispatchTask(17, presenter, presenter.scanner.results)));
    }

    @Override
    public void onFlagChanged(boolean t) {
        BasePersonFragment fragment = (PersonFragment) this.target;
        // Only true shows the refresh indicator; false leaves the view as it is.
        if (t) {
            Object viewPresenter = fragment.viewPresenter;
            ((RefreshableView) viewPresenter).showRefreshing();
        }
    }

    @Override
    public Object d(X.b_2.a_2 completer) {
        // Each kind returns a fixed name. Any kind other than 22 or 23 submits a DispatchRunnable
        // to engine.b instead of acting in place.
        switch (this.kind) {
            case 22: {
                A_2.a_2 task = (A_2.a_2) this.target;
                task.a.h.c(completer);
                task.b.b = true;
                return "AePreCapture";
            }
            case 23: {
                s.B_2 request = new s.B_2(completer);
                ((androidx.camera.core.impl.i_2.a_2) this.target).b(request);
                return "submitStillCapture";
            }
            default: {
                k0_2 engine = (k0_2) this.target;
                engine.b.execute(new DispatchRunnable(26, engine, completer));
                return "triggerAePrecapture";
            }
        }
    }

    @Override
    public void e(L4.b_2 provider) {
        CrashlyticsNativeComponentDeferredProxy.b((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    public void f() {
        Z_2 session = (Z_2) this.target;
        Object lock = session.a;
        // The state is read and acted on under the session lock, so it cannot change between the
        // OPENED check and the call.
        synchronized (lock) {
            Z_2.a_2 state = session.i;
            if (state == Z_2.a_2.OPENED) {
                session.p(session.f);
            }
        }
    }

    public DispatchAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object g(E3.h_2 task) {
        return CrashlyticsWorker.g((Callable) this.target, task);
    }

    public void h(Display display) {
        r1.g_2 helper = (r1.g_2) this.target;
        if (display != null) {
            // Frame interval in nanoseconds, then 80% of it. At 60 Hz this gives 16,666,666 and
            // 13,333,332; integer arithmetic truncates both.
            helper.k = (long) (1E9 / (double) display.getRefreshRate());
            helper.l = helper.k * 80L / 100L;
        } else {
            Y0.l_2.h("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display, both values are set to Long.MIN_VALUE + 1.
            helper.k = -9223372036854775807L;
            helper.l = -9223372036854775807L;
        }

    }

    @Override
    public void handleBreadcrumb(String s) {
        CrashlyticsCore crashlytics = (CrashlyticsCore) this.target;
        crashlytics.log(s);
    }

    @Override
    public void onFinish() {
        ((DepartmentPickerDialog.DepartmentPickerListener) this.target).onCancel();
    }

    @Override
    public void logEvent(String eventName, Bundle bundle) {
        AnalyticsDeferredProxy.b((AnalyticsDeferredProxy) this.target, eventName, bundle);
    }

    @Override
    public void execute(Realm realm) {
        realm.c0(AlarmLogEntry.class);

        List<AlarmLogDto> items = (List<AlarmLogDto>) this.target;
        // One new entry is made per DTO, copied field by field; an empty list inserts nothing.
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
        // Kind 20 updates the shift editor. Every other kind adds a shift to the presenter's work
        // shift.
        switch (this.kind) {
            case 20: {
                ShiftEditor editor = (ShiftEditor) this.target;
                editor.changed = true;
                editor.parameter = parameter;
                editor.typeView.setText(parameter.getText());
                break;
            }
            default: {
                WorkShiftPresenter presenter = (WorkShiftPresenter) this.target;
                LssWorkShift shift = presenter.workShift;
                // Only parameters of type WORKTYPELIST are accepted.
                Preconditions2.check("most be work type", parameter.getType().equals("WORKTYPELIST"));
                LssShift lssShift = new LssShift();
                lssShift.setTypeId(parameter.getId());
                lssShift.setType(parameter.getText());

                // The new shift starts where the latest existing shift ends.
                RealmResults<LssShift> shifts = shift.getShifts().l().A("from", Sort.DESCENDING).k();
                // With no earlier shift, from and to stay unset. Otherwise both equal the last end
                // time, giving a zero-length shift.
                if (shifts.size() > 0) {
                    LssShift lastShift = (LssShift) shifts.get(0);
                    lssShift.setFrom(lastShift.getTo());
                    lssShift.setTo(lastShift.getTo());
                }
                presenter.setShiftActive(lssShift, true);
            }
        }

    }

    @Override
    public void run() {
        ((CameraView) ((CameraStreamPresenter) this.target).view).refresh();
    }

    @Override
    public void withRealm(Realm realm) {
        switch (this.kind) {
            // Kind 28 saves a chat message; every other kind saves a department.
            case 28: {
                DataManager.saveChatHistory2((ChatMessage) this.target, realm);
                break;
            }
            default: {
                DataManager.saveDepartment2((Department) this.target, realm);
            }
        }
    }

    /**
     * Only kind and target are kept; handler is not stored.
     */
    public DispatchAdapter(int kind, Object handler, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        LockRegistrationPresenter presenter = (LockRegistrationPresenter) this.target;
        String lockId = presenter.lockIdentifier.getIdentifier();
        return presenter.dataManager.getLockRecord(realm, lockId);
    }

    @Override
    public t4.a_2 apply(Object o) {
        d1.f_2 check = new d1.f_2(19);
        A_2.h_2 pipeline = (A_2.h_2) this.target;
        E.b_2 scheduler = pipeline.e;
        // toMillis truncates, so 1,500,000 ns becomes 1 ms.
        long timeoutMillis = TimeUnit.NANOSECONDS.toMillis(A_2.h_2.g);
        A_2.f_2 listener = new A_2.f_2(check);
        s.l_2 control = pipeline.a;
        control.j(listener);
        CompletionRunnable runnable = new CompletionRunnable(24, control, listener);
        X.b_2.d_2 future = listener.b;
        future.l.e(runnable, control.c);
        return X.b_2.a(new F.e_2(future, scheduler, timeoutMillis, 1));
    }
}
