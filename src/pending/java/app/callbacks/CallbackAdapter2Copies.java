package app.callbacks;


/*
 * Branches of CallbackAdapter2 that nothing in the program creates (PositionsPoller, AlarmActivity,
 * MultiCallback, the alarm list badge, SessionManager, PersonPresenter, VisitPresenter2,
 * RealmActionPersister, BarcodeActivity) or that are copies of library code (CameraX surfaces and
 * previews, Media3 listener events, Firebase Crashlytics and Remote Config, DataTransport's CCT
 * backend). They are kept aside here and not compiled.
 */
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.firebase.crashlytics.CrashlyticsRegistrar;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;


import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import se.dravavia.tesapp.activities.AlarmActivity;
import se.dravavia.tesapp.activities.barcodereader.BarcodeActivity;
import se.dravavia.tesapp.data.actionpersistence.ActionDataImpl;
import se.dravavia.tesapp.data.actionpersistence.RealmActionPersister;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCareRecipientsPositionsAction;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

import async.AsyncMapper;
import barcode.ScannedCode;
import cct.LogReply;
import components.Container;
import components.Task;
import concurrent.FutureResult;
import app.events.PlayerEventListener;
import app.events.RxFunctionDispatcher;
import functions.Mapping;
import futures.FutureAdapter;
import json.JsonEncoderConfig;
import json.JsonValueWriter;
import listeners.ResultListener;
import listeners.StateListener;
import logging.TransportLog;
import ui.BasePersonPresenter;
import playback.ListenerGroup;
import positions.PositionsPoller;
import preview.TextureViewPreview;
import refresh.AutoRefreshFragment;
import app.wiring.SessionManager;
import subtitles.CueSet;
import support.CompletionListener;
import app.holder.ConfigSource;
import app.holder.Loadable;
import support.PendingTask;
import support.SuccessListener;
import support.TaskHolder;
import app.sync.DradaTixHandler;
import app.sync.RemoteDataSyncer;
import transforms.AsyncTransform;
import transport.CctBackend;
import app.ui.MultiCallback;
import visit.VisitPresenter2;
import io.realm.OrderedRealmCollectionImpl;
import androidx.camera.view.PreviewStreamStateObserver;
import androidx.media3.common.Player;
import androidx.media3.common.FlagSet;

/**
 * One adapter implements many single-method interfaces. The methods that switch on kind pick a
 * body by it; the rest ignore kind and cast target to one fixed type. An instance built for one
 * interface therefore throws ClassCastException if it is called through another.
 */
final class CallbackAdapter2 implements Consumer, FutureAdapter.Resolver,
        ServiceSelectionView.SelectionChangedListener, StateListener, Mapping.Mapper,
        PersonListAdapter.PersonClickListener, DataManager.ReadValueFromRealm, Loadable, AsyncMapper,
        Realm.Transaction, CompletionListener, ResultListener, BaseDialog.DialogCallback,
        ListenerGroup.FinishedEvent, ListenerGroup.Event, Task, ConfigSource, SuccessListener {
    // Chooses which callback body the shared interface methods run.
    public final int kind;
    public final Object target;

    // The event info and time are not kept; only the target is.
    public CallbackAdapter2(PlayerEventListener.EventInfo eventInfo, Object target, long time) {
        this.kind = 28;
        this.target = target;
    }

    @Override
    public final PendingTask then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 3: {
                PositionsPoller poller = (PositionsPoller) this.target;
                RemoteDataSyncer remoteDataSyncer = poller.syncer;
                GetCareRecipientsPositionsAction getCareRecipientsPositionsAction = new GetCareRecipientsPositionsAction();
                String departmentGuid = remoteDataSyncer.settings.getStringOrEmpty("DEPARTMENT_GUID");
                // The new subscription is stored on the poller and replaces whatever it held
                // before.
                poller.subscription = remoteDataSyncer.actionHandler.addAction(getCareRecipientsPositionsAction, departmentGuid,
                        false).subscribe(new DradaTixHandler(remoteDataSyncer, null), new RxFunctionDispatcher(9, null));
                return;
            }
            case 8:
                ((AlarmActivity) this.target).updateAlarmState();
                return;
            case 11:
                ((MultiCallback) this.target).handle(obj);
                return;
            case 12: {
                OrderedRealmCollectionImpl realmCollection = (RealmResults) obj;
                AlarmListFragment alarmListFragment = (AlarmListFragment) this.target;
                MenuItem menuItem = alarmListFragment.badgeMenuItem;
                // This only ever shows the badge item, never hides it; an empty result leaves it
                // as it was.
                if (menuItem != null && !menuItem.isVisible() && realmCollection.size() > 0) {
                    alarmListFragment.badgeMenuItem.setVisible(true);
                }
                TextView textView = alarmListFragment.badgeCount;
                // 0 is View.VISIBLE and 4 is View.INVISIBLE. With 3 results the badge reads "3";
                // with none the count is hidden.
                if (textView != null) {
                    int size = realmCollection.size();
                    if (size > 0) {
                        textView.setText(String.valueOf(size));
                        textView.setVisibility(0);
                    } else {
                        textView.setVisibility(4);
                    }
                }
                return;
            }
            case 18: {
                LoginReceivedData loginReceivedData = (LoginReceivedData) obj;
                SessionManager sessionManager = (SessionManager) this.target;
                // The session is executed before the login data is applied, and the department
                // handler reloads last, after both.
                sessionManager.executeSession();
                sessionManager.updateSession(loginReceivedData);
                sessionManager.alarmDepartmentHandler.reload();
                return;
            }
        }
    }


    @Override
    public final FutureResult apply(Object obj) {
        switch (this.kind) {
            case 14:
                return (FutureResult) ((AsyncTransform) this.target).transform(obj);
            // Every kind except 14 takes this branch.
            default:
                return ((PreviewStreamStateObserver) this.target).d.g();
        }
    }


    @Override
    public final void notifyListener(Object obj) {
        switch (this.kind) {
            case 23:
                ((Player.Listener) obj).V((CueSet) this.target);
                return;
            default:
                // Other listener events need no call.
                return;
        }
    }

    @Override
    public final void execute(Realm realm) {
        RealmActionPersister.addActionTransaction((ActionDataImpl) this.target, realm);
    }


    @Override
    public final void onEnabledChanged(boolean z) {
        BasePersonPresenter basePersonPresenter = (PersonPresenter) this.target;
        // Only enabling triggers a refresh; disabling does nothing.
        if (z) {
            basePersonPresenter.personRepository.refreshPerson(basePersonPresenter.personId);
        }
    }

    @Override
    public final void onParameterUpdate(Parameter parameter) {
        VisitPresenter2 visitPresenter2 = (VisitPresenter2) this.target;
        // The exception is stored first, then its text is shown.
        visitPresenter2.dataManager.updateVisitException(visitPresenter2.visitId, parameter);
        visitPresenter2.view.showExceptionText(parameter.getText());
    }


    @Override
    public final Object attachBaseContext(FutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                // The completer is stored while holding the surface's own monitor. The returned
                // string names the pending future.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            }
            default:
                ((TextureViewPreview) this.target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    @Override
    public final void executeBlock() {
        ((NavigatorImpl) this.target).proceed();
    }


    @Override
    public final Object create(Container container) {
        return CrashlyticsRegistrar.a((CrashlyticsRegistrar) this.target, container);
    }

    @Override
    public final Object resolve(PendingTask task) {
        return FirebaseRemoteConfig.d((TaskHolder) this.target, task);
    }

    @Override
    public final void notifyEvents(Object obj, FlagSet flags) {
        ((Player.Listener) obj).h(new Player.Events(flags));
    }

    /**
     * Posts the request body as gzipped JSON and returns the status code, the redirect
     * target if any, and the wait time the server asks for.
     */
    public CctBackend.HttpResponse send(Object obj) throws IOException {
        CctBackend.HttpRequest request = (CctBackend.HttpRequest) obj;
        CctBackend backend = (CctBackend) this.target;
        URL url = request.url;
        String tag = "TRuntime.".concat("CctTransportBackend");
        // Level 4 is Log.INFO, so this line is logged only when that tag allows info output.
        if (Log.isLoggable(tag, 4)) {
            Log.i(tag, String.format("Making request to: %s", url));
        }
        HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
        // Connecting is capped at 30000 ms, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        connection.setDoOutput(true);
        // Redirects are not followed, so a 301, 302 or 307 reaches the caller with its Location as
        // a URL.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The API key header is sent only when the request carries a key.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The resources close in reverse order, so the GZIPOutputStream closes first and writes
        // its trailer before the connection stream closes. The body must be fully written before
        // getResponseCode is read below.
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            JsonEncoderConfig config = (JsonEncoderConfig) backend.encoderHolder.encoder;
            JsonValueWriter jsonWriter = new JsonValueWriter(new BufferedWriter(new OutputStreamWriter(stream)),
                    config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
            jsonWriter.add(request.body);
            jsonWriter.finish();
            // The BufferedWriter is never closed, so this flush is what pushes the buffered JSON
            // into the gzip stream. Without it, the tail of the body would be lost when the gzip
            // stream closes.
            jsonWriter.writer.flush();
        } catch (ConnectException | UnknownHostException e) {
            TransportLog.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new CctBackend.HttpResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            TransportLog.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new CctBackend.HttpResponse(400, null, 0L);
        }
        int responseCode = connection.getResponseCode();
        String statusTag = "TRuntime.".concat("CctTransportBackend");
        if (Log.isLoggable(statusTag, 4)) {
            Log.i(statusTag, String.format("Status Code: %d", responseCode));
        }
        TransportLog.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        TransportLog.debug("CctTransportBackend", "Content-Encoding: %s",
                connection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new CctBackend.HttpResponse(responseCode, new URL(location), 0L);
        }
        // Any other non-200 status is returned without reading the body, with a wait time of 0.
        if (responseCode != 200) {
            return new CctBackend.HttpResponse(responseCode, null, 0L);
        }
        // The reply is unzipped only when the server marks it gzip; otherwise the raw stream is
        // parsed.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream) : inputStream) {
            long nextRequestWaitMillis = LogReply.fromJson(new BufferedReader(new InputStreamReader(stream))).nextRequestWaitMillis;
            return new CctBackend.HttpResponse(responseCode, null, nextRequestWaitMillis);
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        List list = (List) obj;
        Activity activity = (BarcodeActivity) this.target;
        // Only the first scanned code is returned. An empty list leaves the activity open.
        if (!list.isEmpty()) {
            Intent intent = new Intent();
            intent.putExtra("barcode", ((ScannedCode) list.get(0)).source.value());
            activity.setResult(0, intent);
            activity.finish();
        }
    }
}
