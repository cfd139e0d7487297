/*
 * Coordinates the app's server sessions. login opens one Connection per configured endpoint and
 * logs each in once it reaches a state with service, publishing the first result through a
 * BehaviorSubject. Once a login result, a push token and a department are all known, they are
 * registered with the server, and again whenever one of them changes. An ActionExecutor, started
 * when the executor Flowable is subscribed, queues the actions given to addAction and
 * addActionMaybe, including the DM80 pings, which fall back from the pushed or scheduled ping to
 * v2 and then v1 on a 404. State handling, executor start, session restore and logout synchronize
 * on the instance, and temporary Connections outside the list serve probes and phone registration.
 */
package se.dravavia.tesapp.tesrest;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import retrofit2.HttpException;

import se.dravavia.tesapp.tesrest.actionhandler.ActionExecutor;
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.actionhandler.SessionExpired;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PingDm80Action;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PingDm80v2Action;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PingPushedAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.PingScheduledAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterDepartmentActionV1;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterDepartmentActionV2;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RegisterTokenAction;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.ExternalAuthReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.department.RegisterDepartmentSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.phone.RegisterPhoneSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.token.RegisterTokenSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.RegisterDepartmentDto;
import se.dravavia.tesapp.tesrest.model.generaldata.SchedulePingDto;
import se.dravavia.tesapp.tesrest.persistence.PersisterFactory;
import se.dravavia.tesapp.tesrest.rxjavautils.SkipErrorOperatorUtil;
import se.dravavia.tesapp.tesrest.tes.SchedulePingListener;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionStateHandler;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionWithServiceState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.HasService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;

import timber.log.Timber;

/**
 * Shared state across the methods: the connection list, the current executor, the stored login
 * data and the subjects; login replaces three of the subjects, so values set on the old ones are
 * dropped.
 */
@ApplicationScope
public class ServerHandler {

    /**
     * Upper bound in seconds between connection-state emissions while a temporary connection waits
     * for service; if it is exceeded, the ping, version or external-auth call fails with a
     * TimeoutException.
     */
    private static final long PING_TIMEOUT_SECONDS = 10L;
    /**
     * Seconds login() waits for its first result before failing with a TimeoutException; also the
     * delay of the second transport timer when both WIFI and MOBILE are configured.
     */
    private static final long LOGIN_UI_TIMEOUT = 60;

    private final Context mContext;
    /**
     * Inside this class it is only read by getKeepAliveInterval and only changed by
     * setKeepAliveInterval.
     */
    private int mKeepAliveInterval = 90;

    /**
     * Chooses the persister when the executor starts; set by each successful connection login and
     * by restoreSession, cleared on logout.
     */
    private String mPersonnelId;
    /**
     * Credentials used by every connection that reaches a service state without being logged in;
     * while it is null no login is attempted, and only login() sets it.
     */
    private LoginSentData mLoginData;

    private final String mUserAgent;
    /**
     * Non-null only between startExecutor and logout or finalCleanUp; addAction and addActionMaybe
     * queue actions only while it is set.
     */
    private ActionExecutor mCurrentExecutor;
    private SchedulePingListener mSchedulePingListener;
    /**
     * Latest push token; login replaces it with a fresh empty subject, so a token set before
     * login() must be set again.
     */
    private BehaviorSubject<String> mTokenSubject;
    /**
     * Carries login results, and the first value completes login(); replaced on each login so an
     * earlier result cannot complete a new one.
     */
    private BehaviorSubject<LoginReceivedData> mLoginSubject;
    private BehaviorSubject<Pair<String, String>> mDepartmentSubject;
    /**
     * Receives successful answers to department registration; setSelectedDepartment swaps it so
     * each caller sees only answers after its own selection.
     */
    private BehaviorSubject<RegisterDepartmentDto> mDepartmentResponseSubject;

    /**
     * Transport timers started by setupSubjectsForLogin; login() disposes both on its first
     * result.
     */
    private Disposable mLoginMobileSubscription;
    private Disposable mLoginWifiSubscription;

    /**
     * Previous registerPhone request, disposed when a new one starts.
     */
    private Disposable mRegisterPhoneSubscription;

    /**
     * The combined login, token and department subscription; disposed before it is rebuilt so only
     * one instance sends registrations.
     */
    private Disposable mLoginSubscription;

    /**
     * Receives connection failures and lost connectivity, reporting them to the listener installed
     * by startExecutor; created once and kept across sessions.
     */
    private final AlarmConnectionMonitor mAlarmConnectionMonitor;
    // Pings and actions iterate it on other threads while a login or a logout changes it.
    private List<Pair<Connection, Disposable>> mConnectionList = new CopyOnWriteArrayList<>();
    /**
     * Exists only while an executor runs with more than one connection; each received push
     * restarts its timeout.
     */
    private NetworkChecker mNetworkChecker;

    /**
     * Subjects start empty so the setters and restoreSession work before any login; a later
     * login() replaces the token, login and department subjects, dropping their values.
     */
    public ServerHandler(Context aContext, String aUserAgent) {
        mContext = aContext;
        mUserAgent = aUserAgent;
        mAlarmConnectionMonitor = new AlarmConnectionMonitor();
        mTokenSubject = BehaviorSubject.create();
        mLoginSubject = BehaviorSubject.create();
        mDepartmentSubject = BehaviorSubject.create();
        mDepartmentResponseSubject = BehaviorSubject.create();
    }

    /**
     * Called for each state a listed connection emits. A connected state with service that is not
     * yet logged in starts a login with mLoginData, passing the earlier login result when one was
     * given; success stores the personnel id and publishes the result. A connected state without
     * service does nothing, and a logged-in state restores the executor's failed actions. Any
     * state not connected to the remote reports lost connectivity, telling the monitor whether
     * airplane mode is on.
     */
    private synchronized void actOnConnectionStateChange(final ConnectionState aState, final Connection aConnection, final LoginReceivedData aLoginReceivedData, final boolean aFail) {
        if (aState.getConnectionToRemoteState() == Connection.ConnectionToRemoteState.CONNECTED) {
            if (aState instanceof HasService) {
                if (!(aState instanceof LoggedIn)) {
                    if (mLoginData != null) {
                        if (aLoginReceivedData != null) {
                            aConnection.login(mLoginData, aFail, aLoginReceivedData)
                                    .doOnNext(data -> mPersonnelId = data.personnelID)
                                    .subscribe(this::setLoginReceivedData, e -> {
                                        // A failed login releases this connection's resources.
                                        aConnection.cleanup();
                                        // only forward the error while someone is waiting for the login result,
                                        // that is before the first result (the registration subscription always
                                        // observes the subject, so its observers cannot tell)
                                        if (!mLoginSubject.hasValue()) {
                                            mLoginSubject.onError(e);
                                        }
                                    });
                        } else {
                            aConnection.login(mLoginData, aFail, null)
                                    .doOnNext(data -> mPersonnelId = data.personnelID)
                                    .subscribe(this::setLoginReceivedData, e -> {
                                        aConnection.cleanup();
                                        if (!mLoginSubject.hasValue()) {
                                            mLoginSubject.onError(e);
                                        }
                                    });
                        }
                    }
                } else {
                    // Restores only when an executor exists, because restoreFailedActions does no
                    // check of its own.
                    if (mCurrentExecutor != null) {
                        restoreFailedActions();
                    }
                }
            }
        } else {
            mAlarmConnectionMonitor.failOnNoConnectivity(isOnAirPlaneMode());
        }
    }

    @Deprecated
    private void handleCheckConnection(CheckConnectionReceivedData receivedData) {
    }

    /**
     * A 404 falls back to the V1 action, which sends only the guid and the time; any other error,
     * SessionExpired included, counts as a connection failure.
     */
    public void handleRegDepartmentError(Throwable e, String departmentGuid) {
        if (is404(e)) {
            sendRegDepartmentV1(departmentGuid);
        } else {
            mAlarmConnectionMonitor.connectionFail();
        }
    }

    @Deprecated
    private boolean hasMobileTransport(List<ConnectionConfiguration> settings){
        // True when at least one configuration uses MOBILE; blocking here only walks the in-memory
        // list.
        return Observable.fromIterable(settings).filter(item -> item.getTransport() == Connection.Transport.MOBILE)
                .toList()
                .blockingGet().size() > 0;
    }

    @Deprecated
    private boolean hasWifiTransport(List<ConnectionConfiguration> settings){
        // True when at least one configuration uses WIFI.
        return Observable.fromIterable(settings).filter(item -> item.getTransport() == Connection.Transport.WIFI)
                .toList()
                .blockingGet().size() > 0;
    }

    /**
     * Recognises a 404 either directly or inside a CompositeException; any other error, including
     * non-HTTP ones, gives false.
     */
    private boolean is404(Throwable e) {
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            return exception.code() == 404;
        }

        if (e instanceof CompositeException) {
            CompositeException compositeException = (CompositeException) e;
            List<Throwable> throwableList = compositeException.getExceptions();
            // status codes of the HTTP errors inside the composite
            List<Integer> errorCodeList =
                    Observable.fromIterable(throwableList)
                            .filter(throwable -> throwable instanceof HttpException)
                            .map(throwable -> ((HttpException) throwable).code())
                            .distinct()
                            .toList().blockingGet();
            // Only the first distinct code counts: codes [404, 500] give true, [500, 404] give
            // false, and a composite with no HttpException gives false.
            if(errorCodeList.size() > 0)
                return errorCodeList.get(0) == 404;
            else
                return false;
        }
        return false;
    }

    /**
     * Reads the global setting with a default of 0, so a missing value counts as off.
     */
    private boolean isOnAirPlaneMode() {
        final int status = Settings.Global.getInt(mContext.getContentResolver(),
                Settings.Global.AIRPLANE_MODE_ON, 0);
        return status != 0;
    }

    /**
     * Returns true for a 404 so the caller can fall back to an older ping; anything else is
     * reported to the monitor and gives false.
     */
    private boolean checkIf404OrHandleConnectionFail(Throwable throwable) {
        boolean is404 = is404(throwable);
        if (!is404) {
            mAlarmConnectionMonitor.connectionFail();
        }
        return is404;
    }

    /**
     * Runs synchronously on the caller's thread, since getConnectionList emits the live list at
     * once; it releases each connection and then empties the shared list.
     */
    private void cleanUpAllConnection() {
        getConnectionList().subscribe(list -> {
            for(Pair<Connection, Disposable> pair : list)
                pair.first.cleanup();
            list.clear();
        });
    }

    /**
     * Resets session state but leaves the subjects and the connection list alone; once the
     * executor is stopped, addAction no longer queues anything.
     */
    private void clearLocalFieldsOfServerhandler() {
        mAlarmConnectionMonitor.setListener(null);

        mLoginData = null;

        mPersonnelId = null;

        if (mCurrentExecutor != null) {
            mCurrentExecutor.stop();
            mCurrentExecutor = null;
        }
        
        if (mNetworkChecker != null) {
            mNetworkChecker.dispose();
            mNetworkChecker = null;
        }
    }

    /**
     * Maps each configuration to its starting state in input order; an empty list gives no
     * connections.
     */
    private List<ConnectionState> createStatesFromConfigurations(List<ConnectionConfiguration> configurations) {
        ArrayList<ConnectionState> states = new ArrayList<>();
        for (ConnectionConfiguration configuration : configurations) {
            states.add(ConnectionStateHandler.INSTANCE.nextState(configuration));
        }
        return states;
    }
    
    /**
     * Runs when logout() is subscribed. The fields are cleared first, so connections that reach
     * service no longer log in and no new actions are queued while the logouts run.
     */
    private synchronized Completable doLogout() {
        clearLocalFieldsOfServerhandler();
        return logoutConnections();
    }
    
    @Deprecated
    private List<ConnectionConfiguration> getConfigurations() {
        // Throws NoConnectionsException on an empty list, as getConnections does.
        return getConnections().map(item -> item.first)
                .map(connection -> connection.getConnectionState().getConfiguration())
                .toList().blockingGet();
    }

    /**
     * Emits the live list itself, not a copy, so subscribers that clear it or add to it change
     * mConnectionList.
     */
    private Observable<List<Pair<Connection, Disposable>>> getConnectionList() {
        return Observable.just(mConnectionList);
    }

    /**
     * Throws synchronously instead of emitting an error, so callers such as
     * getDataForAllConnections throw NoConnectionsException to their own caller when the list is
     * empty.
     */
    private Observable<Pair<Connection, Disposable>> getConnections() {
        if (mConnectionList.isEmpty()) {
            throw new NoConnectionsException();
        } else {
            return getConnectionsIfTheyExist();
        }
    }

    private Observable<Pair<Connection, Disposable>> getConnectionsIfTheyExist() {
        // Iterates the CopyOnWriteArrayList snapshot taken at subscription and delivers items on
        // the io scheduler; an empty list just completes.
        return Observable.fromIterable(mConnectionList).observeOn(Schedulers.io());
    }

    /**
     * Keeps only states that are both connected and logged in; throws like getConnections on an
     * empty list.
     */
    private List<ConnectionState> getDataForAllActiveConnections() {
        return Observable.fromIterable(getDataForAllConnections())
                .filter(item -> item.getConnectionToRemoteState() == Connection.ConnectionToRemoteState.CONNECTED)
                .filter(item -> item instanceof LoggedIn)
                .toList().blockingGet();
    }

    /**
     * Exact, case-sensitive match: "wifi" or any unknown name gives DEFAULT, and null throws
     * NullPointerException from the string switch.
     */
    public static Connection.Transport getNetworkTransport(String transport) {
        switch (transport) {
            case "MOBILE":
                return Connection.Transport.MOBILE;
            case "WIFI":
                return Connection.Transport.WIFI;
            case "DEFAULT":
                return Connection.Transport.DEFAULT;
            default:
                return Connection.Transport.DEFAULT;
        }
    }

    /**
     * Disposes every connection's state subscription first, so no later state reaches
     * actOnConnectionStateChange. It then logs out, one at a time in list order, only the
     * connections whose state is both LoggedIn and ConnectionWithServiceState. Whether those
     * logouts succeed, fail or are disposed, all connections are then cleaned up and the list is
     * emptied. Elements are dropped, so only completion or an error reaches the caller.
     */
    private Completable logoutConnections() {
        Observable<Connection> connectionsToLogout = getConnectionsIfTheyExist()
                .doOnNext(pair -> pair.second.dispose())
                .map(pair -> pair.first)
                .filter(connection -> connection.getConnectionState() instanceof LoggedIn)
                .filter(connection -> connection.getConnectionState() instanceof ConnectionWithServiceState);
        return connectionsToLogout
                .concatMap(connection -> connection.logout())
                .doFinally(this::cleanUpAllConnection)
                .ignoreElements();
    }
    
    /**
     * The oldest ping and the last step of the fallback chain; its errors count as connection
     * failures and are otherwise dropped.
     */
    private void pingDm80v1(String dm80Uuid) {
        Timber.d("Ping dm90 v3/dm80ping");
        addActionMaybe(new PingDm80Action(dm80Uuid), null, false)
                .doOnError(e -> mAlarmConnectionMonitor.connectionFail())
                .subscribe(response -> {}, error -> {});
    }

    /**
     * Fire-and-forget: a 404 falls back to pingDm80v1, and other errors are reported as connection
     * failures.
     */
    private void pingDm80v2(String dm80Uuid) {
        Timber.d("Ping dm90 v2/dm80ping");
        addActionMaybe(new PingDm80v2Action(dm80Uuid), null, false)
                .doOnError(e -> {
                    Timber.e(e, "Failed to ping dm90 v2/dm80ping");
                    if (checkIf404OrHandleConnectionFail(e)) {
                        pingDm80v1(dm80Uuid);
                    }
                })
                .subscribe(response -> {}, error -> {});
    }

    /**
     * Waits for the connection's first state with service, failing if no state arrives within
     * PING_TIMEOUT_SECONDS of subscription or of the previous state. It then streams the API
     * version from that service, subscribing on the io scheduler.
     */
    private Observable<Integer> runGetDm80Version(Connection connection) {
        return connection.getConnectionStateObservable()
                .timeout(PING_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .filter(item -> item.first instanceof HasService)
                .firstElement()
                .flatMapObservable(pair -> ((HasService) pair.first).getTesService().getDm80ApiVersion())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Same wait as runGetDm80Version. Zipping with a single-item Observable limits the result to
     * one setting, and singleOrError fails with NoSuchElementException if the service emits none.
     * The temporary connection is cleaned up on success, error or dispose.
     */
    private Single<ExternalAuthReceivedData> runGetExternalAuthAction(Connection connection) {
        return connection.getConnectionStateObservable()
                .timeout(PING_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .filter(item -> item.first instanceof HasService)
                .firstElement()
                .flatMapObservable(pair -> Observable.zip(((HasService) pair.first).getTesService().getExternalAuthSetting(),
                        Observable.just(pair.second), Pair::new))
                .doFinally(connection::cleanup)
                .map(pair -> pair.first)
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    /**
     * Same shape as runGetExternalAuthAction, but for a ping. For example, a connection whose
     * state Observable stays silent for 10 s fails with a TimeoutException and is then cleaned up.
     */
    private Single<CheckConnectionReceivedData> runPingAction(Connection connection) {
        return connection.getConnectionStateObservable()
                .timeout(PING_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .filter(item -> item.first instanceof HasService)
                .firstElement()
                .flatMapObservable(pair -> Observable.zip(((HasService) pair.first).getTesService().ping(),
                        Observable.just(pair.second), Pair::new))
                .doFinally(connection::cleanup)
                .map(pair -> pair.first)
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    /**
     * The action carries no department guid, only the guid inside the sent data; failures are
     * reported as connection failures and then dropped.
     */
    private void sendRegDepartmentV1(String departmentGuid) {
        RegisterDepartmentActionV1 action = new RegisterDepartmentActionV1();
        RegisterDepartmentSentData sentData = new RegisterDepartmentSentData(departmentGuid, new Date());
        action.setRegisterDepartmentSentData(sentData);
        addActionMaybe(action, null, false)
                .doOnError(e -> mAlarmConnectionMonitor.connectionFail())
                .subscribe(response -> {}, error -> {});
    }

    /**
     * Queued with isToastSuppressed false, so without an executor it may fail at once with
     * SessionExpired, which handleRegDepartmentError reports as a connection failure. Success goes
     * to whichever response subject is current when the answer arrives.
     */
    private void sendRegisterDepartment(String departmentGuid, String departmentName) {
        RegisterDepartmentActionV2 action = new RegisterDepartmentActionV2();
        RegisterDepartmentSentData sentData = new RegisterDepartmentSentData(departmentGuid, new Date());
        action.setRegisterDepartmentName(departmentName);
        action.setRegisterDepartmentSentData(sentData);

        addAction(action, departmentGuid, false)
                .subscribe(response -> mDepartmentResponseSubject.onNext(response),
                        throwable -> handleRegDepartmentError(throwable, departmentGuid));
    }

    private void sendRegisterToken(final String token, final String departmentGuid) {
        RegisterTokenAction registerTokenAction = new RegisterTokenAction();
        RegisterTokenSentData sentData = new RegisterTokenSentData("android", token);
        registerTokenAction.setRegisterTokenSentData(sentData);
        // The result is only logged; nothing here retries a failed registration.
        addAction(registerTokenAction, departmentGuid, false)
                .subscribe(
                        dm80PostResponse -> Timber.d("Registered token"),
                        throwable -> Timber.e("Failed registering token"));
    }

    /**
     * Replaces the contents of mConnectionList with one new Connection per state. Every state
     * change of each connection is routed to actOnConnectionStateChange with the same
     * aLoginReceivedData and aFail. The connections it replaces are cleaned up and no longer
     * routed. The Connection constructor can throw BaseUrlInvalidException, which is thrown on to
     * the caller.
     */
    private void setConnectionsToLogin(List<ConnectionState> connectionStates,
                                       final LoginReceivedData aLoginReceivedData, final boolean aFail) throws Connection.BaseUrlInvalidException {
        // Old pairs are disposed before cleanup so their final states cannot start logins;
        // blockingSubscribe makes the replacement finish before the method returns.
        getConnectionList().doOnNext(connectionPairs -> {
            for (Pair<Connection, Disposable> pair : connectionPairs) {
                pair.second.dispose();
                pair.first.cleanup();
            }
            connectionPairs.clear();
            for (ConnectionState connectionState : connectionStates) {
                Connection connection = new Connection(connectionState, mContext);
                Disposable connectionDisposable = connection.getConnectionStateObservable().subscribe(
                        pair -> actOnConnectionStateChange(
                                pair.first,
                                pair.second,
                                aLoginReceivedData,
                                aFail));
                connectionPairs.add(new Pair<>(connection, connectionDisposable));
            }
        }).blockingSubscribe();
    }

    /**
     * Publishing completes a pending login() and feeds the registration subscription.
     */
    private void setLoginReceivedData(LoginReceivedData aLoginReceivedData) {
        mLoginSubject.onNext(aLoginReceivedData);
    }

    @Deprecated
    private void setNetworkStateToMobileOnly(boolean active, Object property) {
    }

    /**
     * combineLatest waits until login, token and department each have a value, then sends the
     * department and token registration for that combination. It sends again on every later change
     * of any one; for example, a new token after login resends the department as well. The login
     * value only gates the sending, and an error from the login subject ends this subscription
     * silently.
     */
    private void setupRegisterTokenAndRegisterDepartment() {
        if(mLoginSubscription != null)
            mLoginSubscription.dispose();
        // combines the latest login, token and department values
        mLoginSubscription = Observable.combineLatest(mLoginSubject, mTokenSubject, mDepartmentSubject,
                (LoginReceivedData user, String fcm, Pair<String, String> n) -> new Pair<>(fcm, n))
                .subscribe((aUpdateTokenDepartment) ->
                                sendFcmTokenAndDepartment(aUpdateTokenDepartment.first, aUpdateTokenDepartment.second.first, aUpdateTokenDepartment.second.second),
                        error -> {
                        });
    }

    /**
     * Subjects are replaced and the registration subscription rebuilt before the connections are
     * created, so any login result from the new connections lands in the new subjects.
     */
    private void setupSubjectsForLogin(List<ConnectionConfiguration> settings,
                                       final LoginReceivedData loginReceivedData, final boolean fail) {
        List<ConnectionState> connectionStateList = createStatesFromConfigurations(settings);
        mLoginSubject = BehaviorSubject.create();
        mDepartmentSubject = BehaviorSubject.create();
        mTokenSubject = BehaviorSubject.create();
        setupRegisterTokenAndRegisterDepartment();
        setConnectionsToLogin(connectionStateList, loginReceivedData, fail);

        // The two timers run only when both WIFI and MOBILE transports are configured; login()
        // disposes them on its first result.
        if (hasWifiTransport(settings) && hasMobileTransport(settings)) {
            mLoginMobileSubscription = Observable.timer(30, TimeUnit.SECONDS)
                    .subscribe(
                            tick -> setNetworkStateToMobileOnly(true, null),
                            error -> {});

            mLoginWifiSubscription = Observable.timer(LOGIN_UI_TIMEOUT, TimeUnit.SECONDS)
                    .subscribe(
                            tick -> setNetworkStateToMobileOnly(false, null),
                            error -> {});
        }
    }

    /**
     * Requires that no executor exists yet. It installs the listener and builds the executor over
     * the persister for the current mPersonnelId, which is null if neither a login nor
     * restoreSession set it. A NetworkChecker is added only with more than one connection, and its
     * timeout starts at once.
     */
    private synchronized Flowable startExecutor(PersisterFactory factory, AlarmConnectionMonitor.ConnectionListener listener) {
        Preconditions.isNull(mCurrentExecutor, "Already started, executor");
        mAlarmConnectionMonitor.setListener(listener);
        mCurrentExecutor = new ActionExecutor(
                this,
                factory.getPersister(mPersonnelId),
                mAlarmConnectionMonitor);
        if (mNetworkChecker == null && mConnectionList.size() > 1) {
            mNetworkChecker = new NetworkChecker(this);
            mNetworkChecker.restartPushTimeout();
        }
        return mCurrentExecutor.asFlowable();
    }

    /**
     * Defaults to suppressed, so no early SessionExpired error is returned.
     */
    public <T> Observable<T> addAction(BaseAction<T> action, String departmentGuid) {
        return addAction(action, departmentGuid, true);
    }

    /**
     * Tags the action with the department and queues it if an executor runs. Without one, an
     * unsuppressed call gets SessionExpired when SkipErrorOperatorUtil.showError() allows it;
     * otherwise the action's own Observable is returned, although nothing queued the action.
     * Queuing happens at call time, not at subscription.
     */
    public <T> Observable<T> addAction(BaseAction<T> action, String departmentGuid,
                                       boolean isToastSuppressed) {
        action.setDepartmentGuid(departmentGuid);
        if (mCurrentExecutor != null) {
            mCurrentExecutor.add(action);
        } else {
            if (!isToastSuppressed) {
                if (SkipErrorOperatorUtil.showError()) {
                    return Observable.error(new SessionExpired());
                }
            }
        }
        return action.asObservable(isToastSuppressed);
    }

    public <T> Maybe<T> addActionMaybe(BaseAction<T> action, String departmentGuid) {
        return addActionMaybe(action, departmentGuid, true);
    }

    /**
     * Same rules as addAction, but the action's result comes as a Maybe; queuing also happens at
     * call time.
     */
    public <T> Maybe<T> addActionMaybe(BaseAction<T> action, String departmentGuid,
                                       boolean isToastSuppressed) {
        action.setDepartmentGuid(departmentGuid);
        if (mCurrentExecutor != null) {
            mCurrentExecutor.add(action);
        } else {
            if (!isToastSuppressed) {
                if (SkipErrorOperatorUtil.showError()) {
                    return Maybe.error(new SessionExpired());
                }
            }
        }
        return action.asSingle(isToastSuppressed);
    }

    /**
     * Probes a URL with a temporary Connection outside mConnectionList, so its states never reach
     * actOnConnectionStateChange; an invalid base URL becomes an error Single instead of an
     * exception.
     */
    public Single<CheckConnectionReceivedData> checkConnection(String url, Connection.Transport transport, boolean fail) {
        try {
            ConnectionConfiguration configuration =
                    new ConnectionConfiguration(url, getUserAgent(), transport, fail);
            Connection connection = new Connection(
                    configuration,
                    mContext);
            return runPingAction(connection);
        } catch (Connection.BaseUrlInvalidException e) {
            return Single.error(e);
        }
    }

    /**
     * Deferred so the executor starts when the Flowable is subscribed, not when this method is
     * called; each further subscription runs startExecutor again and meets its precondition.
     */
    public Flowable executor(PersisterFactory persisterFactory, AlarmConnectionMonitor.ConnectionListener listener) {
        return Flowable.defer(() -> startExecutor(persisterFactory, listener));
    }

    /**
     * Unlike logout, no server logout is sent; state is cleared and the connections released at
     * once on the caller's thread.
     */
    public void finalCleanUp() {
        clearLocalFieldsOfServerhandler();
        cleanUpAllConnection();
    }

    /**
     * uuid must be non-null. Returns the logged-in states whose DM80 uuid equals it, and throws
     * NoConnectionsException on an empty list.
     */
    public List<ConnectionState> getConnectionsWithUuid(final String uuid) {
        return getConnections().map(e -> e.first)
                .flatMap(connection -> Observable.just(connection.getConnectionState()), false)
                .filter(item -> item instanceof LoggedIn)
                .filter(item -> uuid.equals(((LoggedIn) item).getDM80Uuid()))
                .toList().blockingGet();
    }

    /**
     * Snapshot of each connection's current state in list order; blocks until all are gathered.
     */
    public List<ConnectionState> getDataForAllConnections() {
        return getConnections().map(item -> item.first)
                .flatMap(connection -> Observable.just(connection.getConnectionState()), false)
                .toList().blockingGet();
    }

    /**
     * The URL is parsed eagerly; the temporary connection is cleaned up when the version stream
     * ends or is disposed.
     */
    public Observable<Integer> getDm80ApiVersion(String url, Connection.Transport transport, boolean fail) {
        Connection connection;
        try {
            ConnectionConfiguration configuration = new ConnectionConfiguration(url, getUserAgent(), transport, fail);
            connection = new Connection(configuration, mContext);
        } catch (Connection.BaseUrlInvalidException e) {
            return Observable.error(e);
        }
        return runGetDm80Version(connection).doFinally(() -> connection.cleanup());
    }

    public Single<ExternalAuthReceivedData> getExternalAuthSetting(String url, Connection.Transport transport, boolean fail) {
        try {
            ConnectionConfiguration configuration = new ConnectionConfiguration(url, getUserAgent(), transport, fail);
            Connection connection = new Connection(configuration, mContext);
            return runGetExternalAuthAction(connection);
        } catch (Connection.BaseUrlInvalidException e) {
            return Single.error(e);
        }
    }

    public int getKeepAliveInterval() {
        return mKeepAliveInterval;
    }

    public String getUserAgent() {
        return mUserAgent;
    }

    /**
     * Stores the credentials before the connections are created, so each can log in as soon as it
     * reaches service. Only the first extra argument is used, as the earlier login result. The
     * returned Single takes the first published result, from whichever connection logs in first.
     * It fails after LOGIN_UI_TIMEOUT seconds with a TimeoutException, or with the first login
     * error while no result exists.
     */
    public Single<LoginReceivedData> login(List<ConnectionConfiguration> settings,
                                               LoginSentData loginData,
                                               boolean failGracefully, LoginReceivedData... data) {
        mLoginData = loginData;
        try {
            setupSubjectsForLogin(settings, data != null && data.length > 0 ? data[0] : null, failGracefully);

            // first login result, or timeout after LOGIN_UI_TIMEOUT seconds
            Maybe<Long> loginTimeout = Maybe.timer(LOGIN_UI_TIMEOUT, TimeUnit.SECONDS, Schedulers.computation());
            return mLoginSubject.firstElement().timeout(loginTimeout)
                    .doOnSuccess(loginReceivedData -> {
                        if (mLoginMobileSubscription != null) {
                            mLoginMobileSubscription.dispose();
                        }
                        if (mLoginWifiSubscription != null) {
                            mLoginWifiSubscription.dispose();
                        }
                    })
                    .toSingle();
        } catch (Connection.BaseUrlInvalidException e) {
            return Single.error(e);
        }
    }

    /**
     * Deferred so the session is cleared at subscription, which happens on the main thread; the
     * connection logouts themselves continue on the io scheduler.
     */
    public Completable logout() {
        return Completable.defer(this::doLogout).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Queues the push ping at call time. The fallback to v2 and then v1 on a 404 happens only if
     * the returned Maybe is subscribed, because doOnError runs inside it.
     */
    public Maybe<CheckConnectionReceivedData> pingFromPushDm80(String dm80Uuid) {
        Timber.d("Ping dm90 v3/dm80pingPushed");
        return addActionMaybe(new PingPushedAction(dm80Uuid), null, false)
                .doOnError(throwable -> {
                    if (checkIf404OrHandleConnectionFail(throwable)) {
                        pingDm80v2(dm80Uuid);
                    }
                });
    }

    /**
     * Builds one scheduled ping for each connection that is logged in at call time, all queued
     * immediately. Subscribing runs the Maybes one after another in list order: each answer's
     * alarms go to the listener with that connection's uuid, and a 404 starts the v2 fallback. An
     * error ends the returned Flowable, so later answers are then not delivered. With no logged-in
     * connection it is an empty Flowable that just completes.
     */
    public Flowable pingFromScheduleDm80() {
        List<Maybe> pingActionMaybeList = new ArrayList<>();
        for (Pair<Connection, Disposable> pair: mConnectionList) {
            if(pair.first.getConnectionState() instanceof LoggedIn){
                String dm80Uuid = ((LoggedIn) pair.first.getConnectionState()).getDM80Uuid();
                Maybe<SchedulePingDto> pingMaybe =
                        addActionMaybe(new PingScheduledAction(dm80Uuid), null, false);
                Maybe<SchedulePingDto> pingMaybeWithResponse = pingMaybe.doOnSuccess(
                        response -> {
                            if (mSchedulePingListener != null) {
                                mSchedulePingListener.gotResponse(response.getAlarmsList(), dm80Uuid);
                            }
                            handleCheckConnection(response.getHealthyInfo());
                        });
                pingActionMaybeList.add(pingMaybeWithResponse.doOnError(
                        throwable -> {
                            if (checkIf404OrHandleConnectionFail(throwable)) {
                                pingDm80v2(dm80Uuid);
                            }
                        }));
            }
        }
        return Maybe.concatArray((MaybeSource[])pingActionMaybeList.toArray(new Maybe[pingActionMaybeList.size()]));
    }

    /**
     * Same as pingFromScheduleDm80 but with the v2 ping, falling back to v1 on a 404.
     */
    public Flowable pingV2AllDm80s() {
        List<Maybe> pingActionMaybeList = new ArrayList<>();
        for (Pair<Connection, Disposable> pair: mConnectionList) {
            if(pair.first.getConnectionState() instanceof LoggedIn){
                String dm80Uuid = ((LoggedIn) pair.first.getConnectionState()).getDM80Uuid();
                Maybe<CheckConnectionReceivedData> pingMaybe = addActionMaybe(new PingDm80v2Action(dm80Uuid), null, false);
                Maybe<CheckConnectionReceivedData> pingMaybeWithResponse =
                        pingMaybe.doOnSuccess(this::handleCheckConnection);
                pingActionMaybeList.add(pingMaybeWithResponse.doOnError(
                        throwable -> {
                            if (checkIf404OrHandleConnectionFail(throwable)) {
                                pingDm80v1(dm80Uuid);
                            }
                        }));
            }
        }
        return Maybe.concatArray((MaybeSource[])pingActionMaybeList.toArray(new Maybe[pingActionMaybeList.size()]));
    }
    
    /**
     * Only the NetworkChecker's timeout restarts; the transport is only logged.
     */
    public void pushReceived(Connection.Transport transport) {
        Timber.d("Received push with transport: " + transport);
        if (mNetworkChecker != null) {
            mNetworkChecker.restartPushTimeout();
        }
    }

    /**
     * Uses a graceful-failure configuration (fail true). The new connection's initial state must
     * be a HasService, otherwise the cast throws ClassCastException. Each call disposes the
     * previous request, and results are only logged.
     */
    public void registerPhone(String url, Connection.Transport transport, String certificate){
        try {
            ConnectionConfiguration configuration = new ConnectionConfiguration(url, getUserAgent(), transport, true);
            Connection connection = new Connection(
                    configuration,
                    mContext);
            
            if(mRegisterPhoneSubscription != null)
                mRegisterPhoneSubscription.dispose();

            RegisterPhoneSentData data = new RegisterPhoneSentData(certificate);
            mRegisterPhoneSubscription = ((HasService) connection.getConnectionState())
                    .getTesService()
                    .registerPhone(data)
                    .subscribeOn(Schedulers.newThread())
                    .subscribe(r -> Timber.d("Register phone to %s sent.", connection.getConnectionState().getConfiguration().getUrl()),
                            throwable -> Timber.w("Register phone to %s failed.", connection.getConnectionState().getConfiguration().getUrl()));
            
        } catch (Connection.BaseUrlInvalidException e) {
            Timber.w(e, "Register phone to %s failed.");
        }
    }

    /**
     * Does nothing without an executor.
     */
    public void removeFailedActionsMarkedForDeletion() {
        if (mCurrentExecutor != null) {
            mCurrentExecutor.removeFailedMarkedForDeletion();
        }
    }

    /**
     * Runs on the io scheduler over a snapshot of the list; errors are dropped.
     */
    public void resendConnectionState() {
        getConnectionsIfTheyExist().map(pair -> pair.first)
                .subscribe(connection -> connection.resendConnectionState(), error -> {});
    }

    /**
     * Requires a running executor; calling it without one throws NullPointerException.
     */
    public void restoreFailedActions() {
        mCurrentExecutor.restoreFailed();
    }

    /**
     * Rebuilds a session from saved states without sending credentials and needs no running
     * executor. Values go into the current subjects before the registration subscription is
     * rebuilt, so it fires once at once if the token is non-null. Because the login subject then
     * holds a value, later login errors only clean up their connection. The connections log in
     * again only if mLoginData is set.
     */
    public synchronized Completable restoreSession
            (List<ConnectionState> connectionStates, boolean aForce, String personnelId,
             String token, LoginReceivedData aLoginReceivedData,
             String departmentGuid, String departmentName) {
        Preconditions.isNull(mCurrentExecutor, "currentExecutor");

        mPersonnelId = personnelId;
        setFcmToken(token);
        setLoginReceivedData(aLoginReceivedData);
        setSelectedDepartment(departmentGuid, departmentName);
        try {
            setupRegisterTokenAndRegisterDepartment();
            setConnectionsToLogin(connectionStates, null, aForce);
            return Completable.complete();
        } catch (Connection.BaseUrlInvalidException e) {
            return Completable.error(e);
        }
    }

    /**
     * The department registration is always sent; the token only when it is non-empty.
     */
    public void sendFcmTokenAndDepartment(String token, String departmentGuid, String departmentName) {
        sendRegisterDepartment(departmentGuid, departmentName);
        if(!TextUtils.isEmpty(token))
            sendRegisterToken(token, departmentGuid);
        else {
            Timber.e("Could not send register token because token is empty");
        }
    }

    /**
     * Null is ignored, so the subject keeps its previous token.
     */
    public void setFcmToken(String fcmToken) {
        if (fcmToken != null) {
            mTokenSubject.onNext(fcmToken);
        }
    }

    public void setKeepAliveInterval(int keepAliveInterval) {
        mKeepAliveInterval = keepAliveInterval;
    }

    public void setSchedulePingListener(SchedulePingListener aSchedulePingListener) {
        mSchedulePingListener = aSchedulePingListener;
    }

    /**
     * The fresh response subject is in place before the selection is published, so the
     * registration this may trigger answers into the subject returned here. It gets successful
     * answers only; failures go to handleRegDepartmentError.
     */
    public Observable<RegisterDepartmentDto> setSelectedDepartment
            (String departmentGuid, String departmentName) {
        mDepartmentResponseSubject = BehaviorSubject.create();
        mDepartmentSubject.onNext(new Pair<>(departmentGuid, departmentName));
        return mDepartmentResponseSubject;
    }

}
