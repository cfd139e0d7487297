package app.callbacks;


/*
 * Branches of DispatchingCallback that nothing in the program creates (MenuFragment, ActionSender,
 * LockRegistrationPresenter, VisitPresenter, SchedulePresenter, and the ContentLoader callback that
 * LockInfoTask's emitter stands for) or that are copies of library code (CameraX surfaces, previews
 * and image capture, Media3 player events, Firebase Crashlytics and Remote Config tasks). They are
 * kept aside here and not compiled.
 */
import adapter.FutureAdapter;


import android.widget.TextView;

import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.view.PreviewView;
import androidx.media3.common.PlaybackException;

import base.CaptureCallback;
import base.CaptureError;
import base.CaptureRequest;

import app.camera.CameraController;

import com.google.firebase.crashlytics.AnalyticsDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler;
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import concurrency.ResolvableFutures;

import content.ContentLoader;

import deferred.Deferred;
import deferred.Provider;

import dialogs.ProgressDialog;

import app.colleagues.DispatchRunnable;

import events.PlaybackListener;


import handlers.ErrorConsumer;


import java.util.List;
import java.util.concurrent.CountDownLatch;

import listeners.ListenerList;


import mapping.ProviderMapper;

import menu.MenuFragment;


import player.PlayerImpl;

import presence.PresenceFragment;

import provider.CameraProvider;

import app.lock.LockRegistrationPresenter;

import schedule.SchedulePresenter;


import alarms.MainView;
import alarms.StatusView;

import se.dravavia.tesapp.tesrest.tes.SchedulePingListener;

import app.sync.ActionSender;
import app.sync.ResultListener;


import tasks.Continuation;
import tasks.SuccessContinuation;
import tasks.Task;

import transform.Transformer;


import visit.ResponseConsumer;
import visit.VisitPresenter;


import io.realm.OrderedRealmCollectionImpl;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.media3.common.Player;
import androidx.media3.common.PlaybackParameters;
import androidx.camera.core.ImageProxy;
/**
 * One class backs many callback interfaces. kind picks the branch, and target must have the type
 * that branch casts to.
 */
final class DispatchingCallback implements Consumer, CameraController.StateListener, FutureAdapter.Resolver,
        ProgressDialog.CancelListener, Action, Transformer, SchedulePingListener, DataManager.ReadValueFromRealm,
        ListenerList.Event, PresenceHandler.Refresher, BreadcrumbSource, Deferred.Handler, Continuation,
        SuccessContinuation, SwipeRefreshLayout.OnRefreshListener {
    /**
     * A kind value only matters to the method whose switch tests it.
     */
    public final int kind;
    public final Object target;

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 10:
                OrderedRealmCollectionImpl realmCollection = (RealmResults) obj;
                TextView textView = ((MenuFragment) target).countView;
                if (textView != null) {
                    int size = realmCollection.size();
                    // The count is shown only when it is positive; zero hides the view.
                    if (size > 0) {
                        textView.setText(String.valueOf(size));
                        textView.setVisibility(0);
                        return;
                    } else {
                        textView.setVisibility(4);
                        return;
                    }
                }
                return;
            case 28:
                ((ActionSender) target).prefs.setSynced(true);
                return;
            // The default branch expects target to be a ResultListener whose target is a
            // LockRegistrationPresenter, and the work runs on the data manager thread.
            default:
                LockRegistrationPresenter lockRegistrationPresenter = (LockRegistrationPresenter) ((ResultListener) target).target;
                lockRegistrationPresenter.getClass();
                lockRegistrationPresenter.dataManager.runOnDataManagerThread(new DispatchRunnable(2, lockRegistrationPresenter));
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (kind) {
            case 11:
                // Kind 11 maps the provider. Any other kind marks the preview as streaming and
                // returns null.
                return (CameraProvider) ((ProviderMapper) target).map(obj);
            default:
                ((PreviewStreamStateObserver) target).updatePreviewStreamState(PreviewView.StreamState.STREAMING);
                return null;
        }
    }

    @Override
    public Object onTaskComplete(Task task) {
        int kind = this.kind;
        Object source = target;
        switch (kind) {
            case 22:
                // Kind 22 pairs the task with a CountDownLatch. Every other kind treats target as
                // a SuccessContinuation.
                return Utils.a((CountDownLatch) source, task);
            default:
                return CrashlyticsWorker.e((SuccessContinuation) source, task);
        }
    }

    @Override
    public Object attachCompleter(FutureAdapter.Completer completer) {
        switch (kind) {
            case 3:
                DeferrableSurface deferrableSurface = (DeferrableSurface) target;
                // The completer is stored under the surface's own lock.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.f = completer;
                }
                return "DeferrableSurface-close(" + deferrableSurface + ")";
            default:
                ResolvableFutures.AbstractResolvableFuture abstractResolvableFuture = (ResolvableFutures.AbstractResolvableFuture) target;
                abstractResolvableFuture.completer = completer;
                return "SettableFuture hashCode: " + abstractResolvableFuture.hashCode();
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (kind) {
            // Kinds 17 and 18 notify player listeners. The default branch reports target as a
            // playback error.
            case 17:
                ((Player.Listener) obj).A(((PlayerImpl.ComponentListener) target).this$0.currentState);
                return;
            case 18:
                ((Player.Listener) obj).a((PlaybackParameters) target);
                return;
            default:
                ((PlaybackListener) obj).onPlayerError((PlaybackException) target);
                return;
        }
    }

    @Override
    public void handle(Provider provider) {
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) target, provider);
    }

    @Override
    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        AnalyticsDeferredProxy.c((AnalyticsDeferredProxy) target, handler);
    }


    @Override
    public void onImageAvailable(CameraController cameraController) {
        CaptureCallback captureCallback = (CaptureCallback) target;
        // A null image and an IllegalStateException both become a capture failure, which is
        // reported only if a request is pending.
        try {
            ImageProxy image = cameraController.acquireLatestImage();
            if (image != null) {
                captureCallback.onCaptured(image);
                return;
            }
            CaptureRequest request = captureCallback.request;
            if (request != null) {
                int requestId = request.id;
                ImageCaptureException imageCaptureException = new ImageCaptureException("Failed to acquire latest image", null);
                captureCallback.onFailed(new CaptureError(requestId, imageCaptureException));
            }
        } catch (IllegalStateException e) {
            CaptureRequest failedRequest = captureCallback.request;
            if (failedRequest != null) {
                ImageCaptureException imageCaptureException2 = new ImageCaptureException("Failed to acquire latest image", e);
                captureCallback.onFailed(new CaptureError(failedRequest.id, imageCaptureException2));
            }
        }
    }

    @Override
    public void j() {
        ((AlarmLogFragment) target).presenter.loadAlarms(true);
    }

    @Override
    public void refresh() {
        ((PresenceFragment) target).requireActivity().getIntent().removeExtra("android.nfc.extra.TAG");
    }

    @Override
    public void run() {
        switch (kind) {
            case 6:
                StatusView statusView = ((VisitPresenter.NoteAddListener) target).this$0.statusView;
                // With no status view, there is nothing to update.
                if (statusView != null) {
                    ((MainView) statusView).update();
                }
                return;
            default:
                ((ContentLoader.ContentCallback) target).complete();
                return;
        }
    }

    @Override
    public void gotResponse(List list, String s) {
        // Emitting a single dummy value through observeOn moves response handling onto the main
        // thread.
        Single.just(0).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseConsumer((SchedulePresenter) target, list, s, 2), new ErrorConsumer(18));
    }

    @Override
    public Task then(Object obj) {
        return FirebaseRemoteConfig.g((FirebaseRemoteConfig) target, (Void) obj);
    }


    /**
     * This constructor always sets kind 25, so invoke() takes its default branch and reports the
     * error. origin is not stored.
     */
    public DispatchingCallback(PlaybackListener.Origin origin, PlaybackException error) {
        this.kind = 25;
        this.target = error;
    }
}
