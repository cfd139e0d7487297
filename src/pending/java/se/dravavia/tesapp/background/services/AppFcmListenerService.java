/*
 * Receives Firebase push messages and acts on the "message" value in each push's data map. It
 * covers alarm fetch, revoke and accept, chat sync, feature toggles, session throw-out, debug
 * logging, pings, dialogs, keep-alive and clearing app data. onMessageReceived first refills every
 * collaborator field from the application's dependency component, then branches on the message.
 * Much of the work is posted to the data-manager thread or observed on the main thread, so the
 * fields must be set before any branch runs. A refreshed token is handed to a registration
 * service, and replies to the server go through one lazily created MessageTaskRunner kept in a
 * field.
 */
package se.dravavia.tesapp.background.services;

import timber.log.Timber;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import dagger.internal.Preconditions;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import shared.android.common.util.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tes.app.core.DebugLogTree;
import tes.app.core.StatusUpdater;
import tes.app.core.alarms.AlarmHandler;
import tes.app.core.di.component.AppComponentImpl;
import tes.app.core.features.FeatureManager;
import tes.app.core.features.NetworkState;
import tes.app.core.messaging.tasks.LogReportTask;
import tes.app.core.messaging.tasks.MessageTaskRunner;
import tes.app.core.messaging.tasks.SendMessageTask;
import tes.app.core.system.AlarmCache;
import tes.app.core.system.IntentDispatcher;
import tes.app.core.system.logging.EventLogger;
import tes.app.core.system.notification.AlarmNotifier;
import tes.app.core.system.session.LogoutHandler;
import tes.app.core.system.session.UserSession;
import tes.app.core.ui.feedback.UserNotifier;

import org.json.JSONObject;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.R;
import se.dravavia.tesapp.TESApp;
import se.dravavia.tesapp.activities.DialogActivity;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmTakenBy;
import se.dravavia.tesapp.data.models.ColleagueInfo;
import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.MultipleUsersLoggedInException;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAlarmsAction;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;

/**
 * Handles each push in onMessageReceived, with helpers for parsing alarm-taken data, sending
 * replies and showing who took an alarm.
 */
public class AppFcmListenerService extends FirebaseMessagingService {

    /**
     * Collaborator fields are reassigned on every incoming push rather than injected once, and the
     * lambdas posted by the branches read them through this instance.
     */
    public EventLogger eventLogger;
    public FeatureManager featureManager;
    public ApplicationSettings applicationSettings;
    public UserSession userSession;
    public DataManager dataManager;
    public AlarmHandler alarmManager;
    public AlarmNotifier alarmNotifier;
    public AlarmCache alarmCache;
    public NetworkState networkState;
    public ServerHandler serverHandler;
    public UserNotifier userNotifier;
    public LogoutHandler logoutHandler;
    public StatusUpdater statusUpdater;

    /**
     * Created on first use by sendMessage or the Disable_Log branch, then reused; each new task
     * replaces the runner's currentTask.
     */
    public MessageTaskRunner asyncTaskRunner;
    /**
     * Holds the tree planted by the most recent Enable_Log push so Disable_Log can uproot it.
     */
    public DebugLogTree debugTree;
    /**
     * Keeps the latest ping subscription so a following Send_Ping can dispose it before starting a
     * new one.
     */
    public Disposable pingDisposable;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        remoteMessage.getFrom();
        Map<String, String> data = remoteMessage.getData();

        // The cast gives direct access to the component's provider fields; every field is filled
        // here, before the message is inspected.
        AppComponentImpl component = (AppComponentImpl) TESApp.appComponent;
        eventLogger = component.eventLoggerProvider.get();
        featureManager = component.featureManagerProvider.get();
        applicationSettings = component.applicationSettingsProvider.get();
        userSession = component.userSessionProvider.get();
        dataManager = component.dataManagerProvider.get();
        alarmManager = component.alarmManagerProvider.get();
        alarmNotifier = component.alarmNotifierProvider.get();
        alarmCache = component.alarmCacheProvider.get();
        networkState = component.networkStateProvider.get();
        ServerHandler handler = component.networkComponent.getServerHandler();
        // Throws with this message if the network component yields no ServerHandler, so a null
        // handler never reaches the branches.
        Preconditions.checkNotNull(handler, "Cannot return null from a non-@Nullable component method");
        serverHandler = handler;
        userNotifier = component.userNotifierProvider.get();
        logoutHandler = component.logoutHandler();
        RealmFactory factory = component.realmFactoryProvider.get();
        statusUpdater = component.statusUpdater();

        String message = data.get("message");

        String networkType = data.get("networkType");

        // Records the push's network transport whenever networkType is present, even if the
        // message turns out to be empty below.
        if (!TextUtils.isEmpty(networkType)) {
            //Tracks where push messages are being received on.
            serverHandler.pushReceived(ServerHandler.getNetworkTransport(networkType));
        }

        Timber.d("Message is %s", message);

        // actionId is read for every push but used only in the GcmValid reply.
        String gcmId = data.get("actionId");

        // A push with no message, or an empty one, stops here after the transport bookkeeping
        // above.
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // GcmValid is answered with a Message/ActionId bundle only when actionId is present;
        // without it nothing is sent back.
        if (message.equals("GcmValid")) {
            if (gcmId != null) {
                Bundle data1 = new Bundle();
                data1.putString("Message", "GcmValid");
                data1.putString("ActionId", gcmId);
                sendMessage(data1);
            }
        }
        else if (message.equals("MultipleUsersLoggedIn")) {
            if (userSession.isLoggedIn()) { //Only throw out if someone is actually logged in
                eventLogger.logDataPush();
                LogoutHandler logout = logoutHandler;
                // The server's extraData travels inside the exception, and the throw-out intent
                // built from it is dispatched with local_logout set.
                RuntimeException exception = new MultipleUsersLoggedInException(data.get("extraData"));
                Timber.w("ThrowOut \ud83e\udd2e Due to %s", exception.toString());
                IntentDispatcher dispatcher = logout.intentDispatcher;
                Intent intent = AppUtils.createThrowOutIntent(logout.context, exception);
                intent.putExtra("local_logout", true);
                dispatcher.dispatch(intent, true);
            }
        }
        else if (message.equals("Alarms")) {
            // Alarm pushes are dropped with no retry unless a user is logged in and the network is
            // connected.
            if (userSession.isLoggedIn() && networkState.isConnected()) {
                eventLogger.logDataPush();
                AlarmHandler alarms = alarmManager;
                // dm80uuid is passed to the action as received, including null when the push has
                // none.
                String dm80Uuid = data.get("dm80uuid");
                GetAlarmsAction action = new GetAlarmsAction();
                action.setDm80Uuid(dm80Uuid);
                // The fetched list is handed to onAlarmsReceived on the main thread; a failure is
                // only logged.
                alarms.serverHandler.addAction(action, alarms.session.getConnectionId()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(received -> alarms.onAlarmsReceived(dm80Uuid, (List) received),
                                throwable -> Timber.e("exception %s", throwable.toString()));
            }
        }
        else if (message.equals("ChatMassage")) {
            // Chat pushes need a logged-in user and the Chatting feature; the message string is
            // matched exactly as the server sends it.
            if (userSession.isLoggedIn() && featureManager.isEnabled(Dm80Feature.Chatting)) {
                eventLogger.logDataPush();
                String senderId = data.get("extraData");
                // The stored sequence number for this user and sender pair is read on the
                // data-manager thread and passed straight to the sync.
                dataManager.runOnDataManagerThread(() -> {
                    int seqNumber =
                            dataManager.getSeqNumberBetween(userSession.getUserId(), senderId);

                    alarmManager.syncChatMessages(userSession.getUserId(), senderId, seqNumber, false);

                });
            }
        }
        else if (message.equals("RevokeAlarm")) {
            // Login here only gates event logging; the revoke itself is processed whether or not
            // anyone is logged in.
            if (userSession.isLoggedIn()) {
                eventLogger.logDataPush();
            }
            AlarmTakenBy alarmTakenBy = parseAlarmTakenBy(data);
            dataManager.runOnDataManagerThread(() -> {
                final String _alarmId = alarmTakenBy.getAlarmId();
                final String _takenById = alarmTakenBy.getTakenBy();
                Alarm alarm = dataManager.getAlarm(_alarmId);
                // An alarm id not found in local data is ignored, so no message is shown and
                // nothing is cancelled.
                if (alarm != null) {
                    // The taken-by message is shown before the status is saved, because
                    // showAlarmTakenMessage chooses its text from the alarm's current status.
                    showAlarmTakenMessage(alarm, _takenById);
                    dataManager.saveAlarmRevoked(alarm, _takenById);
                    alarmNotifier.cancel(AppFcmListenerService.this, _alarmId);
                    alarmCache.remove(_alarmId);
                    // If the revoked alarm had been forwarded, the forward record is dropped and
                    // the user is warned that it was taken.
                    if (dataManager.getForwardedAlarm(_alarmId) != null) {
                        dataManager.removeForwardedAlarm(_alarmId);
                        userNotifier.showWarning(R.string.alarm_forward_taken);
                    }
                }
            });
        }
        else if (message.equals("RejectedForwardedAlarm")) {
            if (userSession.isLoggedIn()) {
                eventLogger.logDataPush();
                // For this message extraData carries the alarm id, not a user id.
                String _takenById = data.get("extraData");
                final String _alarmId = _takenById;
                dataManager.runOnDataManagerThread(() -> {
                    // The colleague is read before the forward record is removed so the name is
                    // still available for the notice.
                    ColleagueInfo col = dataManager.getForwardedAlarmColleague(_alarmId);
                    dataManager.removeForwardedAlarm(_alarmId);
                    if (col != null) {
                        userNotifier.showMessageWithArgument(R.string.alarm_forward_rejected, col.getName());
                    }
                });
            }
        }
        else if (message.equals("KeepAliveRequest")) {
            // Keep-alive requests are handled with or without a logged-in user and are delegated
            // to KeepAliveService with the send_keep_alive action.
            eventLogger.logConnectionPush();
            Intent i = new Intent(AppFcmListenerService.this, KeepAliveService.class);
            i.setAction("send_keep_alive");
            startService(i);
        }
        else if (message.equals("Feature")) {
            // Expects a JSON object mapping feature names to string flags, for example
            // {"Chatting":"true","Presence":"no"}, which enables Chatting and disables Presence.
            // Any value other than a case-insensitive "true" counts as disabled. A parse failure,
            // or a key that is not a Dm80Feature name, ends the loop in the catch below and leaves
            // any remaining keys unprocessed.
            try {
                String d = data.get("features");
                JSONObject object = new JSONObject(d);
                Iterator<String> iterator = object.keys();

                while (iterator.hasNext()) {
                    String temp = iterator.next();
                    // Empty keys and empty values are skipped without changing any feature state.
                    if (!TextUtils.isEmpty(temp)) {
                        String v = object.getString(temp);
                        if (!TextUtils.isEmpty(v)) {
                            Dm80Feature feature = Dm80Feature.valueOf(temp);
                            //Add it to the list if it does not already exist
                            if (Boolean.valueOf(v)) {
                                // An enabled feature is recorded in three places: the in-memory
                                // set, the persisted disabled-feature set in preferences, and the
                                // per-user record written on the data-manager thread.
                                featureManager.enabledFeatures.add(feature);
                                SharedPrefObject prefs = userSession;
                                SharedPreferences.Editor editor = prefs.mPreferences.edit();
                                // The set read from preferences is edited and written back under
                                // the same key, so it ends up without this feature.
                                Set<String> disabledFeatures = prefs.getStringSet("disabled_dm80_features");
                                if (disabledFeatures.contains(feature.toString())) {
                                    disabledFeatures.remove(feature.toString());
                                }
                                editor.putStringSet("disabled_dm80_features", disabledFeatures);
                                editor.apply();
                                dataManager.runOnDataManagerThread(() -> {
                                    dataManager.addEnabledFeature(userSession.getUserId(),
                                            temp);
                                });
                            }
                            else {
                                //Remove it if it was set to disabled
                                featureManager.enabledFeatures.remove(feature);
                                // The disable path mirrors the enable path: the feature leaves the
                                // in-memory set, joins the persisted disabled set and is recorded
                                // per user.
                                SharedPrefObject prefs = userSession;
                                SharedPreferences.Editor editor = prefs.mPreferences.edit();
                                Set<String> disabledFeatures = prefs.getStringSet("disabled_dm80_features");
                                if (!disabledFeatures.contains(feature.toString())) {
                                    disabledFeatures.add(feature.toString());
                                }
                                editor.putStringSet("disabled_dm80_features", disabledFeatures);
                                editor.apply();
                                dataManager.runOnDataManagerThread(() -> {
                                    dataManager.addDisabledFeature(
                                            userSession.getUserId(), temp);
                                });
                            }

                            // Presence also gets its own broadcast carrying the new on/off value,
                            // so listeners can react without rereading all features.
                            if (feature.equals(Dm80Feature.Presence)) {
                                Boolean on = Boolean.valueOf(v);
                                Intent i = new Intent();
                                i.setAction("com.acme.tesapp.update.presence");
                                i.putExtra("presence_enabled", on);
                                sendBroadcast(i);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                Timber.e("exception %s", e.toString());
            }

            // The general features-updated broadcast goes out even when parsing failed partway, so
            // receivers may see a partially applied set.
            Intent i = new Intent();
            i.setAction("com.acme.tesapp.update.features");
            sendBroadcast(i);
        }
        else if (message.equals("Enable_Log")) {
            // Each Enable_Log plants a new tree and overwrites this reference; trees from earlier
            // pushes stay planted until the loop in Disable_Log.
            debugTree = new DebugLogTree();
            Timber.plant(debugTree);
        }
        else if (message.equals("Disable_Log")) {
            // The tree held in debugTree is removed and cleared, and any other planted
            // DebugLogTree is removed as well.
            if (debugTree != null) {
                Timber.uproot(debugTree);
                debugTree = null;
            }
            // Also uproots DebugLogTree instances whose reference was overwritten by repeated
            // Enable_Log pushes.
            for (Timber.Tree tree : Timber.forest()) {
                if (tree instanceof DebugLogTree) {
                    Timber.uproot(tree);
                }
            }

            // After logging is switched off, a LogReportTask is started with the push data and
            // application settings.
            if (asyncTaskRunner == null) {
                asyncTaskRunner = new MessageTaskRunner();
            }
            MessageTaskRunner runner = asyncTaskRunner;
            ApplicationSettings settings = applicationSettings;
            (runner.currentTask = new LogReportTask(runner, data, settings)).execute(new Void[]{null, null, null});
        }
        else if (message.equals("FeatureRequest")) {
            Bundle bundle = new Bundle();
            ArrayList<String> enabledFeatures = featureManager.getEnabledFeatureNames();

            // An empty feature list produces no reply at all rather than an empty bundle.
            if (enabledFeatures.size() > 0) {
                bundle.putStringArrayList("EnabledFeatures", enabledFeatures);
                sendMessage(bundle);
            }
        }
        else if (message.equals("ShowDialog")) {
            String text = data.get("text");
            String title = data.get("title");
            Intent intent = new Intent(this, DialogActivity.class);
            intent.setAction("com.acme.show.message_to_user");
            intent.putExtra("tilte", title);
            intent.putExtra("message", text);
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP reuses an
            // existing DialogActivity in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        else if (message.equals("Send_Ping")) {
            Timber.d("Send Ping");
            // Ping pushes are ignored unless a user is logged in.
            if (userSession.isLoggedIn()) { //Only commence further data flow if someone is actually logged in
                eventLogger.logConnectionPush();
                String senderUUID = data.get("dm80uuid");

                // Disposing the earlier ping means only the latest ping's result can trigger a
                // status update.
                if (pingDisposable != null) {
                    pingDisposable.dispose();
                }

                // With a dm80uuid only that unit is pinged; without one every unit is pinged
                // through the V2 call.
                if (senderUUID != null) {
                    Maybe o = serverHandler.pingFromPushDm80(senderUUID).observeOn(AndroidSchedulers.mainThread());
                    Consumer<CheckConnectionReceivedData> onSuccess = result -> {
                        // A successful ping refreshes status unless the app is in PNC mode; ping
                        // errors are swallowed in both paths.
                        if (!applicationSettings.isPncMode()) {
                            statusUpdater.update();
                        }
                    };
                    Consumer<Throwable> onError = throwable -> {};
                    Action onComplete = Functions.EMPTY_ACTION;
                    Disposable observer = o.subscribe(onSuccess, onError, onComplete);
                    pingDisposable = observer;
                } else {
                    pingDisposable = serverHandler.pingV2AllDm80s().observeOn(AndroidSchedulers.mainThread()).subscribe(
                            checkConnectionReceivedDatas -> {
                                if (!applicationSettings.isPncMode()) {
                                    statusUpdater.update();
                                }
                            }, (throwable) -> {});
                }
            }
        }
        else if (message.equals("Clear_application_data")) {
            Timber.d("Clear_application_data");
            Context context = getApplicationContext();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // getSystemService can return null, in which case the clear request is skipped
            // silently.
            if (am != null) {
                am.clearApplicationUserData();
            }
        }
        else if (message.equals("UpdateAlarmAccepted")) {
            // As with RevokeAlarm, login only gates logging; the acceptance is saved regardless.
            if (userSession.isLoggedIn()) {
                eventLogger.logDataPush();
            }
            AlarmTakenBy alarmTakenBy = parseAlarmTakenBy(data);

            // Same steps as the revoke path but with no user message and no forwarded-alarm
            // cleanup; an unknown alarm id does nothing.
            dataManager.runOnDataManagerThread(() -> {
                final String _alarmId = alarmTakenBy.getAlarmId();
                final String _takenById = alarmTakenBy.getTakenBy();
                Alarm alarm = dataManager.getAlarm(_alarmId);
                if (alarm != null) {
                    dataManager.saveAlarmAccepted(alarm, _takenById);
                    alarmNotifier.cancel(AppFcmListenerService.this, _alarmId);
                    alarmCache.remove(_alarmId);
                }
            });
        }
    }

    @Override
    public void onNewToken(String token) {
        // A new token is passed to AppRegistrationIntentService, which receives it under the
        // "token" extra.
        Timber.d("Token Refresh");
        Intent intent = new Intent(this, AppRegistrationIntentService.class);
        intent.putExtra("token", token);
        startService(intent);
    }

    /**
     * When extraDataJson is present it is deserialized whole and extraData is ignored. Otherwise
     * the alarm id comes from extraData with no taker, so {"extraData":"42"} yields
     * AlarmTakenBy("42", null).
     */
    public final AlarmTakenBy parseAlarmTakenBy(Map<String, String> data) {
        String alarmId = data.get("extraData");
        String alarmTakenByJson = data.get("extraDataJson");

        AlarmTakenBy parsedResult;
        if (alarmTakenByJson == null) {
            parsedResult = new AlarmTakenBy(alarmId, null);
        }
        else {
            parsedResult = new Gson().fromJson(alarmTakenByJson, AlarmTakenBy.class);
        }

        return parsedResult;
    }

    /**
     * Sends the given data on a background task.
     * @param data The data to send
     */
    public final void sendMessage(Bundle data) {

        // Each call starts a new SendMessageTask on the shared runner, which replaces the runner's
        // currentTask.
        Timber.d("sendMessage ()");

        if (asyncTaskRunner == null) {
            asyncTaskRunner = new MessageTaskRunner();
        }
        MessageTaskRunner runner = asyncTaskRunner;
        (runner.currentTask = new SendMessageTask(runner, data)).execute(new Void[]{null, null, null});
    }

    /**
     * Monitored alarms get the revoked notice. Unhandled alarms name the taker when one is known,
     * or fall back to a generic accepted-by-other-staff message. Any other status shows nothing.
     */
    public final void showAlarmTakenMessage(Alarm alarm, String takenBy) {
        if (alarm.getStatus() == AlarmStatus.Monitored) {
            userNotifier.showMessage(R.string.alarm_revoked_info);
        }
        else if (alarm.getStatus() == AlarmStatus.Unhandled) {
            if (!AppUtils.isNullOrEmpty(takenBy)) {
                userNotifier.showStyledMessage(getString(R.string.assigned_to_someone_else, takenBy), R.drawable.rounded_corner_blue_bg, R.color.black);
            }
            else {
                userNotifier.showMessage(R.string.accepted_by_other_staff);
            }
        }
    }
}
