package app.callbacks;


/*
 * Branches of DispatchingCallback2 that nothing in the program creates (PersonPresenter notes,
 * AlarmListPresenter, ActivityTypePresenter, AlarmActivity, VisitPresenter2, MainActivity2, the
 * firmware-free and alarm sound consumers) or that are copies of library code (CameraX
 * surfaces and futures, Media3 listener events, Firebase Crashlytics, Remote Config and components).
 * They are kept aside here and not compiled.
 */
import B.F_2;

import android.nfc.NfcAdapter;
import android.os.Handler;
import android.text.TextUtils;


import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import alarms.AlarmView2;
import alarms.ConfigView;
import alarms.StatusView;
import app.dialogs.PasswordDialog;
import alarm.ui.AlarmListPresenter;
import app.parameters.ParameterDialog;
import app.personnel.ActivityTypePresenter;
import app.sync.RemoteDataSyncer;
import app.ui2.ActionNotifier;
import app.ui2.ToggleListener;
import visit.ApproveCallback;
import visit.VisitPresenter2;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.tesrest.actionhandler.actions.UpdateVisitAction;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2;
import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;
import androidx.camera.core.processing.SurfaceOutputImpl;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Qualified;
import androidx.media3.common.PlaybackParameters;
// Consolidated adapter tearing off callback/supplier/consumer method refs. selector discriminates.
final class DispatchingCallback2 implements Action, CallbackToFutureAdapter.Resolver, PasswordDialog.OnPasswordEnteredListener, Consumer,
        ParameterDialog.OnParameterSelectedListener, ToggleListener, F.a_2, Q2.a_2.a_3, E3.f_2,
        ActionNotifier.Listener, ListenerSet.Event, L4.a_2.a_3, E3.b_2, ComponentFactory, SwipeRefreshLayout.f_2 {
    /**
     * Picks which target type and branch each interface method uses; one instance serves a single
     * selector, so only the methods matching that selector are meant to be called.
     */
    public final int selector;
    public final Object target;


    /**
     * Keeps only the load data and fixes selector 24, so a() passes it to d1.b_2.f.
     */
    public DispatchingCallback2(AnalyticsListener.EventTime eventTime, l1.i_2 loadInfo, l1.j_2 loadData, IOException e, boolean canceled) { this.selector = 24; this.target = loadData; }

    /**
     * Selector 25 reaches the default branch of a(), which passes this metadata to the listener's
     * a().
     */
    public DispatchingCallback2(AnalyticsListener.EventTime eventTime, PlaybackParameters metadata) { this.selector = 25; this.target = metadata; }


    @Override
    public void run() {
        switch (selector) {
            // The view may already be gone, so the refresh is skipped when it is null.
            case 0: { StatusView v = ((PersonPresenter.NoteSubmitListener) target).presenter().view; if (v != null) ((ConfigView) v).refreshNotes(); break; }
            default: ((AlarmListPresenter) target).listener.onUpdated(); break;
        }
    }

    @Override
    public void onParameterSelected(Parameter parameter) {
        ActivityTypePresenter p = (ActivityTypePresenter) target;
        // The personnel activity is created on the first selection only; later selections update
        // the same record.
        if (p.activity == null) {
            p.activity = p.dataManager.createPersonnelActivity(p.settings.getStringOrEmpty("DEPARTMENT_GUID"));
        }
        p.dataManager.saveActivityType(p.activity, parameter.getText(), parameter.getId());
        p.view.showActivityName(p.activity.getName());
    }

    /**
     * Removing the NFC tag extra means later reads of this intent no longer see the tag.
     */
    @Override
    public void onAction() {
        ((AlarmActivity) target).getIntent().removeExtra(NfcAdapter.EXTRA_TAG);
    }

    @Override
    public Object d(CallbackToFutureAdapter.Completer completer) {
        // Case 1 stores the completer on F_2 and every other selector stores it on SurfaceOutputImpl, so the
        // target can complete it later; each returns a fixed label.
        switch (selector) {
            case 1: ((F_2) target).f = completer; return "RequestCompleteFuture";
            default: ((SurfaceOutputImpl) target).u = completer; return "SurfaceOutputImpl close future complete";
        }
    }


    @Override
    public Object f(ComponentContainer request) {
        return RemoteConfigRegistrar.a((Qualified) target, request);
    }

    @Override
    public Object g(Task settings) {
        switch (selector) {
            case 19: return SessionReportingCoordinator.b((SessionReportingCoordinator) target, settings);
            case 20: return CrashlyticsWorker.d((Runnable) target, settings);
            case 21: return CrashlyticsWorker.a((Callable<?>) target, settings);
            default: return FirebaseRemoteConfig.b((FirebaseRemoteConfig) target, settings);
        }
    }

    @Override
    public Object execute() {
        return ((P2.d_2) target).b();
    }

    /**
     * Blocks on the target future; interruption or a failed future surfaces as the declared
     * exceptions.
     */
    @Override
    public t4.a_2 apply(Object t) throws InterruptedException, ExecutionException {
        return ((B.i_2) ((t4.a_2) target).get()).b();
    }

    @Override
    public void a(Object listener) {
        // The target type follows the selector: a List for 16, load data for 24, and metadata for
        // every other selector.
        switch (selector) {
            case 16: ((Player.Listener) listener).M((List) target); break;
            case 24: ((d1.b_2) listener).f((l1.j_2) target); break;
            default: {
                d1.b_2 l = (d1.b_2) listener;
                PlaybackParameters e = (PlaybackParameters) target;
                l.a(e);
                int s = e.f;
                break;
            }
        }
    }

    @Override
    public void onPasswordEntered(String v) {
        VisitPresenter2 p = (VisitPresenter2) target;
        // An empty entry is rejected before any credential check.
        if (TextUtils.isEmpty(v)) {
            p.view.showEmptyPasswordError();
        } else if (p.settings.matchesCredentials(v, p.session.isFederatedAuth())) {
            p.view.showApproving();
            // A changed visit is sent to the server first, with the result going to
            // ApproveCallback; an unchanged visit is approved at once.
            if (p.dataManager.isVisitChanged(p.visitId)) {
                UpdateVisitSentData data = p.dataManager.copyVisitToUpdateVisitSentData(p.visitId, new UpdateVisitSentData());
                UpdateVisitAction action = new UpdateVisitAction();
                action.setUpdateVisitData(data);
                p.serverHandler.addAction(action, p.settings.getStringOrEmpty("DEPARTMENT_GUID"))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ApproveCallback(p, 0), Functions.ON_ERROR_MISSING);
            } else {
                p.approveVisit();
            }
        } else p.view.showWrongPasswordError();
    }

    @Override
    public void onToggled(boolean visible) {
        MainActivity2 a = (MainActivity2) target;
        // The current screen is shown again only when the view becomes visible; hiding does
        // nothing.
        if (visible) {
            a.showScreen(a.currentScreen);
        }
    }

    @Override
    public void e(L4.b_2 e) {
        AnalyticsDeferredProxy.a((AnalyticsDeferredProxy) target, e);
    }

    @Override
    public void accept(Object t) {
        // The default label sits between cases but does not change matching; every branch breaks,
        // so nothing falls through.
        switch (selector) {
            case 28: Timber.e("Failed to load alarm sound settings: " + ((RemoteDataSyncer) target).prefs.getStringOrEmpty("PERSONNEL_ID")); break;
            default: Timber.i("Saved alarm sound: " + (AlarmSoundDtoV2) target); break;
        }
    }
}
