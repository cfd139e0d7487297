/*
 * Owns the state machine for one server connection and publishes every state change, paired with
 * this instance, through a BehaviorSubject, so new subscribers get the latest state at once.
 * Construction sets the first state and calls init. init builds a Retrofit that only parses error
 * bodies, then watches the network in one of two ways: waiting-for-transport states get a
 * transport-specific network request, and other states get a connectivity broadcast receiver.
 * Login, logout and network events each move to the next state through ConnectionStateHandler.
 * Dm80UuidPersister.init must run before construction, and cleanup releases the receiver and the
 * network callback.
 */
package se.dravavia.tesapp.tesrest.tes.connection;

import static java.net.HttpURLConnection.HTTP_BAD_REQUEST;
import static java.net.HttpURLConnection.HTTP_CONFLICT;
import static java.net.HttpURLConnection.HTTP_FORBIDDEN;
import static java.net.HttpURLConnection.HTTP_GONE;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_UNAUTHORIZED;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.Retrofit;

import timber.log.Timber;

import se.dravavia.tesapp.tesrest.NetworkReceiver;
import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.error.ApiError;
import se.dravavia.tesapp.tesrest.error.ErrorResponse;
import se.dravavia.tesapp.tesrest.model.actiondata.login.FederatedLoginData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginError;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;
import se.dravavia.tesapp.tesrest.tes.TransportDependentSSLSocketFactory;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionConfiguration;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionStateHandler;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.DeadConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.HasService;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.LoggedIn;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport.LoggedInConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.notransport.LoggedOutConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedInWaitingForTransportConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedInWithTransportConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedOutWaitingForTransportConnectionState;
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.transport.LoggedOutWithTransportConnectionState;

public class Connection {

    /**
     * Number of retries after the first login attempt, so there are at most four attempts;
     * delayLoginRetryOnError compares the one-based failure count against this value.
     */
    private static final int MAX_LOGIN_RETRY_COUNT = 3;
    /**
     * Timeout for each single login attempt, retries included, because the timeout sits inside the
     * observable that retryWhen resubscribes.
     */
    private static final long MAX_LOGIN_TIME = 10; //seconds
    /**
     * Pause before each retried login. In the worst case, four attempts that all time out take
     * about 4 × 10 + 3 × 5 = 55 seconds before the error reaches the caller.
     */
    private static final long LOGIN_RETRY_TIME_SECONDS = 5; //seconds
    /**
     * Delay on the computation scheduler applied to every transport network event before
     * handleInitConnectionPair sees it.
     */
    private static final long SOCKET_SETUP_DELAY_IN_SECONDS = 3;

    /**
     * Replays the latest state to new subscribers. setConnectionState emits on every call, while
     * setConnectionToRemoteState emits only on a real change.
     */
    private final BehaviorSubject<Pair<ConnectionState, Connection>> mConnectionStateSubject;
    private final ConnectivityManager mConnectivityManager;
    private final Context mContext;

    private ConnectionState mConnectionState;
    /**
     * Set in init and used only by getErrorResponse to convert error bodies into ErrorResponse.
     */
    private Retrofit mErrorResponseRetrofit;
    private NetworkReceiver mNetworkReceiver;
    /**
     * The callback currently registered with ConnectivityManager; setNetworkCallback unregisters
     * the old one before replacing it.
     */
    private ConnectivityManager.NetworkCallback mNetworkCallback;
    /**
     * Taken from the singleton when the object is built, so it is null unless
     * Dm80UuidPersister.init ran earlier.
     */
    private Dm80UuidPersister mDm80UuidPersister = Dm80UuidPersister.getInstance();

    /**
     * DEFAULT is requested as Wi-Fi in getSSLSocketFactory.
     */
    public enum Transport {DEFAULT, WIFI, MOBILE}
    public enum ConnectionToRemoteState {UNCONNECTED, CONNECTED}

    public Connection(ConnectionState connectionState, Context context) throws BaseUrlInvalidException {
        Preconditions.notNull(connectionState, "state");
        Preconditions.notNull(context, "context");
        // getConnectionState is still null here, so the subject's first value holds a null state;
        // setConnectionState on the next line replaces it before the constructor returns.
        mConnectionStateSubject = BehaviorSubject.createDefault(new Pair<>(getConnectionState(), this));
        setConnectionState(connectionState);
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // init reads both mConnectionState and mConnectivityManager, so it must come after both
        // are set.
        init();
    }

    public Connection(ConnectionConfiguration configuration, Context context) throws BaseUrlInvalidException {
        Preconditions.notNull(configuration, "configuration");
        Preconditions.notNull(context, "context");
        mContext = context;
        mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The configuration becomes the initial state through ConnectionStateHandler before init
        // runs, because init reads that state's configuration.
        mConnectionStateSubject = BehaviorSubject.createDefault(new Pair<>(getConnectionState(), this));
        setConnectionState(ConnectionStateHandler.INSTANCE.nextState(configuration));
        init();
    }

    /**
     * Thrown from init when building the Retrofit for the configured URL fails with
     * IllegalArgumentException.
     */
    public static class BaseUrlInvalidException extends RuntimeException {
    }

    private String createTokenWithPrefix(final String rawToken) {
        return "Bearer " + rawToken;
    }

    /**
     * Picks the endpoint from the arguments. An admin login takes priority; otherwise a non-null
     * receivedData makes a federated login that wraps the sent and previously received data;
     * otherwise it is a plain login. Each attempt runs on the io scheduler with its own timeout.
     * Failures go through limitLoginRetries, and a success updates the state in
     * handleLoginReceivedData before the subscriber sees it.
     */
    private synchronized Observable<LoginReceivedData> doLogin(final LoginSentData loginData, final boolean isAdmin, final LoginReceivedData receivedData) throws Exception {
        Preconditions.checkNotNull(loginData, "loginData");

        // Only states implementing HasService carry a TesService; any other state fails through
        // the returned Observable instead of throwing.
        if (!(getConnectionState() instanceof HasService)) {
            return Observable.error(new IllegalStateException("Cannot login when not in a state ready for login"));
        }
        TesService tesService = ((HasService) getConnectionState()).getTesService();

        Observable<Response<LoginReceivedData>> loginObservable;
        if (isAdmin) {
            loginObservable = tesService.adminLogin(loginData);
        } else if (receivedData != null) {
            FederatedLoginData federatedData = new FederatedLoginData();
            federatedData.sentData = loginData;
            federatedData.setReceivedData(receivedData);
            loginObservable = tesService.federatedLogin(federatedData);
        } else {
            loginObservable = tesService.login(loginData);
        }

        // mapLoginResponse turns each HTTP response into data or an error, so HTTP failures reach
        // retryWhen as errors.
        Observable<LoginReceivedData> loginRequest = loginObservable.subscribeOn(Schedulers.io())
                .timeout(MAX_LOGIN_TIME, TimeUnit.SECONDS)
                .flatMap(response -> mapLoginResponse(receivedData, response), false);

        // Retry failed logins, then update the connection state on success
        Observable<LoginReceivedData> retryingRequest = loginRequest.retryWhen(this::limitLoginRetries);
        // Runs on the thread that emits the successful response, which is why
        // handleLoginReceivedData synchronizes on this.
        return retryingRequest.doOnNext(this::handleLoginReceivedData);
    }

    /**
     * Returns null when there is no response or no error body; otherwise the body is converted
     * with the Retrofit built in init.
     */
    private ErrorResponse getErrorResponse(Response<?> response) throws IOException {
        if (response != null && response.errorBody() != null) {
            return (ErrorResponse) mErrorResponseRetrofit.responseBodyConverter(ErrorResponse.class, new Annotation[]{}).convert(response.errorBody());
        }
        return null;
    }

    /**
     * NetworkRequest and network callbacks need API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private Observable<Pair<ConnectionToRemoteState, SSLSocketFactory>> getSSLSocketFactory(final Transport transport) {
        int transports;
        // WIFI and DEFAULT both map to TRANSPORT_WIFI, and MOBILE maps to TRANSPORT_CELLULAR.
        switch (transport) {
            case WIFI:
                transports = NetworkCapabilities.TRANSPORT_WIFI;
                break;
            case MOBILE:
                transports = NetworkCapabilities.TRANSPORT_CELLULAR;
                break;
            default:
                transports = NetworkCapabilities.TRANSPORT_WIFI;
        }

        // Only networks of that transport that also offer internet access match the request.
        NetworkRequest request = new NetworkRequest.Builder().addTransportType(transports)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();

        // Each subscription registers a new callback, which replaces the earlier one through
        // setNetworkCallback.
        return Observable.create(emitter -> registerTransportNetworkCallback(transport, request, emitter));
    }

    private void handleLoginReceivedData(LoginReceivedData receivedData) {
        synchronized (this) {
            // Only a status of "OK" changes anything; any other status passes through to the
            // subscriber with no state change.
            if ("OK".equals(receivedData.status)) {
                Timber.i("Login success");
                String bearerToken = createTokenWithPrefix(receivedData.authorization);
                String personalId = receivedData.personnelID;
                boolean onlyDM80Transport = receivedData.dm80Only;
                // The uuid is persisted under the configured URL before the state moves, so logout
                // can later remove it by that URL.
                setDm80Uuid(receivedData.dm80uuid);
                // Plain logged-out states and logged-out-with-transport states have separate
                // transitions; any state that is not a LoggedOutConnectionState is cast to
                // LoggedOutWithTransportConnectionState.
                if (getConnectionState() instanceof LoggedOutConnectionState) {
                    setConnectionState(
                            ConnectionStateHandler.INSTANCE.nextState(
                                    (LoggedOutConnectionState) getConnectionState(),
                                    bearerToken,
                                    personalId,
                                    onlyDM80Transport,
                                    receivedData.dm80uuid));
                } else {
                    setConnectionState(
                            ConnectionStateHandler.INSTANCE.nextState(
                                    (LoggedOutWithTransportConnectionState) getConnectionState(),
                                    bearerToken,
                                    personalId,
                                    onlyDM80Transport,
                                    receivedData.dm80uuid));
                }
            }
        }
    }

    /**
     * Builds the error-parsing Retrofit from the current state's configuration, then starts
     * network monitoring according to the state type.
     */
    private void init() throws BaseUrlInvalidException {

        ConnectionConfiguration configuration = mConnectionState.getConfiguration();

        //Initialize the retrofit object that is used to parse registered errors
        try {
            mErrorResponseRetrofit = TesServiceHandler.getRetrofit(
                    configuration.getUrl(),
                    mConnectionState.isDm80Only(),
                    configuration.getUserAgent(),
                    null,
                    configuration.isForceDm80Only());
        } catch (IllegalArgumentException e) {
            throw new BaseUrlInvalidException();
        }

        // Waiting-for-transport states must be bound to one specific network, so they get a
        // network request, and each available or lost event is applied by handleInitConnectionPair
        // after the setup delay.
        if (getConnectionState() instanceof LoggedOutWaitingForTransportConnectionState
                || getConnectionState() instanceof LoggedInWaitingForTransportConnectionState) {

            //Run in different network mode (e.g. WIFI, MOBILE)
            getSSLSocketFactory(configuration.getTransport())
                    .delay(SOCKET_SETUP_DELAY_IN_SECONDS, TimeUnit.SECONDS, Schedulers.computation())
                    .subscribe(this::handleInitConnectionPair);

        } else {
            // Other states use whatever network is active: the current reachability is set once,
            // and the broadcast receiver reports later changes.
            setConnectionToRemoteState(getConnectionToRemoteStateOnActiveNetwork());
            setupReceiver();
        }

    }

    /**
     * A network that is still connecting counts as CONNECTED; no active network gives UNCONNECTED.
     */
    private ConnectionToRemoteState getConnectionToRemoteStateOnActiveNetwork() {
        NetworkInfo networkInfo = mConnectivityManager.getActiveNetworkInfo();
        ConnectionToRemoteState state = ConnectionToRemoteState.UNCONNECTED;
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            state = ConnectionToRemoteState.CONNECTED;
        }
        return state;
    }

    /**
     * Checks if the error is of a type for which the login is not retried.
     */
    private boolean isHandledError(final Throwable throwable) {
        // An unknown host and these client-error statuses will not change on retry, so they end
        // the login at once; timeouts, other IO errors and other statuses, such as 500, are
        // retried.
        if (throwable instanceof UnknownHostException) {
            return true;
        } else if (throwable instanceof ApiError) {
            final int statusCode = ((ApiError) throwable).statusCode;
            return    statusCode == HTTP_BAD_REQUEST
                   || statusCode == HTTP_UNAUTHORIZED
                   || statusCode == HTTP_FORBIDDEN
                   || statusCode == HTTP_NOT_FOUND
                   || statusCode == HTTP_CONFLICT
                   || statusCode == HTTP_GONE;// 410
        }

        return false;
    }

    /**
     * loginData is the data passed in for a federated login. With it, a failed HTTP response is
     * not an error: the passed-in data is emitted instead. Without it, a failure becomes an
     * ApiError whose details are parsed as LoginError, or it becomes the IOException raised while
     * parsing.
     */
    private ObservableSource<LoginReceivedData> mapLoginResponse(final LoginReceivedData loginData,
                                                    final Response<LoginReceivedData> response) throws Exception {
        if (loginData != null) {
            if (response.raw().isSuccessful()) {
                return Observable.just(response.body());
            } else {
                return Observable.just(loginData);
            }
        } else {
            if (response.raw().isSuccessful()) {
                return Observable.just(response.body());
            } else {
                try {
                    return Observable.error(getApiError(response, LoginError.class));
                } catch (final IOException ie) {
                    return Observable.error(ie);
                }
            }
        }
    }

    /**
     * Decides for each failed attempt. A retryable error within the limit emits after the retry
     * delay, which makes retryWhen resubscribe; anything else ends the login with that error.
     * Example: failures 1, 2 and 3 are retried, and failure 4 has count 4 > 3, so it is passed on.
     */
    private ObservableSource<?> delayLoginRetryOnError(final Pair<Throwable, Integer> pair) throws Exception {

        final Throwable throwable = pair.first;
        final int retryCount = pair.second;

        if (!isHandledError(throwable) && retryCount <= MAX_LOGIN_RETRY_COUNT) {
            return Observable.timer(LOGIN_RETRY_TIME_SECONDS, TimeUnit.SECONDS);
        } else {
            return Observable.error((throwable));
        }
    }

    private ObservableSource<?> limitLoginRetries(final Observable<Throwable> observable) throws Exception {
        // Numbers failures from 1. The range holds one more than the retry limit so the failure
        // after the last retry still gets a count and is emitted as an error, rather than the zip
        // completing and ending the login silently.
        final Observable<Integer> durationObservable = Observable.range(1, MAX_LOGIN_RETRY_COUNT + 1);

        return Observable.zip(observable, durationObservable,
                (throwable, retryCount) -> new Pair<>(throwable, retryCount))
                .flatMap(this::delayLoginRetryOnError, false);
    }

    /**
     * Public so other callers can turn a failed Response into an ApiError whose details have a
     * chosen type. It parses the error body through getErrorResponse and converts the details
     * element with the shared Gson; null details stay null.
     */
    public ApiError getApiError(Response<?> response, Type type) throws IOException {
        ErrorResponse errorResponse = getErrorResponse(response);
        ApiError apiError = new ApiError(errorResponse);
        Gson gson = TesServiceHandler.getGson();
        JsonElement details = errorResponse.details;
        if (details == null) {
            apiError.details = null;
        } else {
            // Read the details element through a tree reader into the requested type
            JsonTreeReader reader = new JsonTreeReader(details);
            apiError.details = gson.fromJson(reader, type);
        }
        return apiError;
    }

    /**
     * Emits CONNECTED with a socket factory bound to the network when one becomes available, and
     * UNCONNECTED with a null factory when it is lost. The emitter is never completed, so events
     * keep coming until the callback is unregistered.
     */
    private void registerTransportNetworkCallback(final Transport transport,
                                                  final NetworkRequest request,
                                                  final ObservableEmitter<Pair<ConnectionToRemoteState, SSLSocketFactory>> emitter) throws Exception {
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                Timber.d("Got %s network: %s", transport, network);
                emitter.onNext(new Pair<ConnectionToRemoteState, SSLSocketFactory>(ConnectionToRemoteState.CONNECTED,
                        new TransportDependentSSLSocketFactory(network)));
            }

            @Override
            public void onLost(Network network) {
                Timber.d("Lost %s network: %s", transport, network);
                emitter.onNext(new Pair<ConnectionToRemoteState, SSLSocketFactory>(ConnectionToRemoteState.UNCONNECTED, null));
            }
        };
        // Replacing the callback first unregisters any earlier one, so only the latest request
        // stays registered.
        setNetworkCallback(callback);
        mConnectivityManager.requestNetwork(request, callback);
    }

    /**
     * A dead state is revived first, whatever the event says. Otherwise CONNECTED moves a waiting
     * state to its next state and passes the network's socket factory, and UNCONNECTED gives each
     * with-transport state its own transition. Any other combination is ignored, such as CONNECTED
     * in a state that already has transport.
     */
    private void handleInitConnectionPair(final Pair<ConnectionToRemoteState, SSLSocketFactory> pair)
            throws Exception {
        ConnectionState connectionState = getConnectionState();

        //Check if it is in the dead state
        if (connectionState instanceof DeadConnectionState) {
            setConnectionState(
                    ConnectionStateHandler.INSTANCE.nextState(
                            (DeadConnectionState) connectionState));
        } else if (pair.first == Connection.ConnectionToRemoteState.CONNECTED) {
            if (connectionState instanceof LoggedOutWaitingForTransportConnectionState) {
                setConnectionState(
                        ConnectionStateHandler.INSTANCE.nextState(
                                (LoggedOutWaitingForTransportConnectionState) connectionState,
                                pair.second, ConnectionToRemoteState.CONNECTED));
            } else if (connectionState instanceof LoggedInWaitingForTransportConnectionState) {
                setConnectionState(
                        ConnectionStateHandler.INSTANCE.nextState(
                                (LoggedInWaitingForTransportConnectionState) connectionState,
                                pair.second, ConnectionToRemoteState.CONNECTED));
            }
        } else if (pair.first == Connection.ConnectionToRemoteState.UNCONNECTED) {
            if (connectionState instanceof LoggedOutWithTransportConnectionState) {
                setConnectionState(
                        ConnectionStateHandler.INSTANCE.nextState(
                                (LoggedOutWithTransportConnectionState) connectionState,
                                ConnectionToRemoteState.UNCONNECTED));
            } else if (connectionState instanceof LoggedInWithTransportConnectionState) {
                setConnectionState(
                        ConnectionStateHandler.INSTANCE.nextState(
                                (LoggedInWithTransportConnectionState) connectionState,
                                ConnectionToRemoteState.UNCONNECTED));
            }
        }
    }

    public synchronized ConnectionState getConnectionState() {
        return mConnectionState;
    }

    public Observable<LoginReceivedData> login(final LoginSentData loginData, final boolean isAdmin,
                                        final LoginReceivedData loginReceivedData) {
        // defer runs doLogin at subscription time and again for each subscriber, so the state
        // check sees the state current at subscription, and exceptions from doLogin become
        // Observable errors.
        return Observable.defer(() -> doLogin(loginData, isAdmin, loginReceivedData));
    }

    /**
     * Unlike login, a wrong state throws here at call time instead of failing the returned
     * Observable.
     */
    public Observable<ResponseBody> logout() {
        ConnectionState connectionState = getConnectionState();
        if (!(connectionState instanceof LoggedIn)) {
            throw new IllegalStateException("Already logged out");
        }
        // The persisted uuid for this URL is removed before the request is sent and before the
        // HasService check; a failed write is only logged.
        try {
            mDm80UuidPersister.remove(mConnectionState.getConfiguration().getUrl());
        } catch (IOException e) {
            Timber.e("Could not remove DM80 Uuid " + ((LoggedIn) mConnectionState).getDM80Uuid());
        }
        if (!(connectionState instanceof HasService)) {
            throw new IllegalStateException("Not in a state ready to logout");
        }
        String token = ((LoggedIn) connectionState).getToken();
        TesService service = ((HasService) connectionState).getTesService();
        // The state captured at the start is passed on, so the transition after the response
        // starts from the state in which logout was called, not from the current one.
        return service.logout(token)
                .doOnNext(response -> applyLogoutState(connectionState, response));
    }

    public Observable<Pair<ConnectionState, Connection>> getConnectionStateObservable() {
        return mConnectionStateSubject;
    }

    /**
     * A plain logged-in state and a logged-in-with-transport state have separate transitions;
     * anything else is cast to the latter. The response body is not read.
     */
    private void applyLogoutState(final ConnectionState logoutState, final ResponseBody response)
            throws Exception {
        if (logoutState instanceof LoggedInConnectionState) {
            setConnectionState(
                    ConnectionStateHandler.INSTANCE.nextState(
                            (LoggedInConnectionState) logoutState));
        } else {
            setConnectionState(
                    ConnectionStateHandler.INSTANCE.nextState(
                            (LoggedInWithTransportConnectionState) logoutState));
        }
    }

    /**
     * Called by the broadcast receiver. A dead state is revived before reachability is applied, so
     * the update lands on the new state.
     */
    private void updateReceiverConnectivity(final boolean connected) {
        ConnectionState connectionState = getConnectionState();
        if (connectionState instanceof DeadConnectionState) {
            setConnectionState(
                    ConnectionStateHandler.INSTANCE
                            .nextState((DeadConnectionState) connectionState));
        }
        if (connected) {
            setConnectionToRemoteState(ConnectionToRemoteState.CONNECTED);
        } else {
            setConnectionToRemoteState(ConnectionToRemoteState.UNCONNECTED);
        }
    }

    /**
     * Changes the current state object in place and emits only when the value really changes, so
     * repeated broadcasts with the same connectivity cause no events.
     */
    private void setConnectionToRemoteState(ConnectionToRemoteState connectionToRemoteState) {
        if (connectionToRemoteState != getConnectionState().getConnectionToRemoteState()) {
            getConnectionState().setConnectionToRemoteState(connectionToRemoteState);
            mConnectionStateSubject.onNext(new Pair<>(getConnectionState(), this));
        }
    }

    private void setDm80Uuid(String dm80Uuid) {
        if (dm80Uuid != null) {
            try {
                mDm80UuidPersister.add(dm80Uuid, mConnectionState.getConfiguration().getUrl());
            } catch (IOException e) {
                Timber.e("Could not save dm80 uuid!");
            }
        }
    }

    /**
     * Passing null only unregisters the current callback.
     */
    private void setNetworkCallback(ConnectivityManager.NetworkCallback networkCallback) {
        if (mNetworkCallback != null) {
            mConnectivityManager.unregisterNetworkCallback(mNetworkCallback);
        }
        mNetworkCallback = networkCallback;
    }

    public synchronized void cleanup() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which happens when the transport path was used or when cleanup runs
            // twice.
            mContext.unregisterReceiver(mNetworkReceiver);
        } catch (final IllegalArgumentException ignored) {
            //Was not registered
        }
        mNetworkReceiver = null;
        setNetworkCallback(null);
    }

    /**
     * Emits on every call, even when the same state is set again; resendConnectionState relies on
     * this.
     */
    public synchronized void setConnectionState(ConnectionState connectionState) {
        Preconditions.notNull(connectionState, "connectionState");
        Timber.d("Changing connection state (%s) %s -> %s", this,
                mConnectionState != null ? mConnectionState.getClass().getSimpleName() : "null",
                connectionState.getClass().getSimpleName());

        mConnectionState = connectionState;
        mConnectionStateSubject.onNext(new Pair<>(mConnectionState, this));
    }

    public void resendConnectionState() {
        // Re-emits the current state so subscribers can refresh without any transition.
        setConnectionState(getConnectionState());
    }

    public synchronized void setupReceiver() {
        mNetworkReceiver = new NetworkReceiver(this::updateReceiverConnectivity);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // From API 33 a runtime-registered receiver must state whether it is exported; this one is
        // registered as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mNetworkReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mNetworkReceiver, intentFilter);
        }
    }
}
