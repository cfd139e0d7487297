/*
 * Holds one server session with the TES REST API and its life cycle. init (or restoreSession) must
 * run first: it builds the Retrofit instance and the pre-executor service from an https base URL,
 * which checkConnection, pingDm80 and login need. A successful login stores the token and
 * personnel id. executor then needs both to start an ActionExecutor, which addAction and
 * addActionSingle feed. logout stops it, and cleanup clears the session fields and the network
 * receiver. The synchronized methods share these fields with the login callback, which runs on an
 * IO thread.
 */
package se.dravavia.tesapp.tesrest;

import android.content.Context;
import android.content.IntentFilter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;

import timber.log.Timber;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Response;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Single;
import rx.internal.util.ScalarSynchronousSingle;
import rx.schedulers.Schedulers;

import se.dravavia.tesapp.tesrest.actionhandler.ActionExecutor;
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction;
import se.dravavia.tesapp.tesrest.actionhandler.SessionExpired;
import se.dravavia.tesapp.tesrest.error.ApiError;
import se.dravavia.tesapp.tesrest.error.ErrorResponse;
import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginError;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;
import se.dravavia.tesapp.tesrest.persistence.PersisterFactory;
import se.dravavia.tesapp.tesrest.tes.TesService;
import se.dravavia.tesapp.tesrest.tes.TesServiceHandler;
import se.dravavia.tesapp.tesrest.tes.UrlUtil;

/**
 * Handles TES Rest connections and logins
 */
public class Connection {

    private Retrofit mRetrofit;
    /**
     * Built with insecure set to false and used before a session exists. The executor service
     * below is built with the caller's insecure flag.
     */
    private TesService mPreExecutorTesService;
    private TesService mExecutorTesService;

    private final String mUserAgent;
    private String mBaseUrl;

    /**
     * Null means no session is running. addAction and addActionSingle return SessionExpired in
     * that case.
     */
    private ActionExecutor mCurrentExecutor;
    /**
     * A non-null token marks the connection as logged in: doLogin refuses to run and startExecutor
     * requires it.
     */
    private String mCurrentToken;
    private String mPersonnelId;

    private NetworkReceiver mNetworkReceiver;
    private final Context mContext;
    private ConnectionMonitor mConnectionMonitor;

    public Connection(String userAgent, Context context){
        mUserAgent = userAgent;
        mContext = context;

        mConnectionMonitor = new ConnectionMonitor(this);
    }

    public void init(String baseUrl) throws BaseUrlInvalidException {
        try {
            if (!UrlUtil.isUrl(baseUrl)){
                // Test this to be a valid url before proceeding
                throw new BaseUrlInvalidException();
            }
            // The given string is prefixed with the protocol and "://", so it is expected to carry
            // no scheme of its own.
            mBaseUrl = String.format("%s://%s", getProtocol(), baseUrl);

            mRetrofit = TesServiceHandler.getRetrofit(mBaseUrl, false, mUserAgent);
            mPreExecutorTesService = TesServiceHandler.getTesService(mBaseUrl, false, mUserAgent);
        } catch (IllegalArgumentException e){
            throw new BaseUrlInvalidException();
        }
    }

    public synchronized void restoreSession(String baseUrl, String currentToken, String personnelId, boolean insecure){
        // A session can only be restored while no executor exists.
        Preconditions.isNull(mCurrentExecutor, "currentExecutor");
        Preconditions.notNull(baseUrl, "baseUrl");
        Preconditions.notNull(currentToken, "token");
        Preconditions.notNull(personnelId, "personnelId");

        // The token is set before init, so if the URL is bad, cleanup clears it again and the
        // connection stays logged out. The personnel id is kept.
        mCurrentToken = currentToken;
        mPersonnelId = personnelId;

        try {
            init(baseUrl);
            mExecutorTesService = TesServiceHandler.getTesService(mBaseUrl, insecure, mUserAgent);
        } catch (IllegalArgumentException | BaseUrlInvalidException e) {
            Timber.e(e, "No base url!?");
            cleanup();
        }
    }

    public Single<LoginReceivedData> login(LoginSentData loginData){
        // Deferred so the preconditions and the request in doLogin are evaluated at each
        // subscription rather than when login is called.
        return Single.defer(() -> doLogin(loginData));
    }

    public Single<CheckConnectionReceivedData> checkConnection(){
        // Depends on init having set mPreExecutorTesService.
        return mPreExecutorTesService.ping().toSingle().subscribeOn(Schedulers.io());
    }

    public Single<CheckConnectionReceivedData> pingDm80(){
        // Unlike checkConnection, this ping reports its outcome to the connection monitor.
        return mPreExecutorTesService.dm80ping().toSingle()
                .doOnSuccess(ping -> mConnectionMonitor.connectionSuccess())
                .doOnError(throwable -> mConnectionMonitor.connectionFail())
                .subscribeOn(Schedulers.io());
    }

    private synchronized Single<LoginReceivedData> doLogin(LoginSentData loginData){
        Preconditions.checkNotNull(loginData, "loginData");
        // A second login while a token is held is rejected.
        Preconditions.isNull(mCurrentToken, "Already logged in, currentToken");

        return mPreExecutorTesService.login(loginData).toSingle().subscribeOn(Schedulers.io())
            .flatMap(response -> {
                if (response.isSuccessful()) {
                    return ScalarSynchronousSingle.create(response.body());
                } else {
                    try {
                        return Single.error(getApiError(response, LoginError.class));
                    } catch (IOException e) {
                        return Single.error(e);
                    }
                }
            }).doOnSuccess(loginReceivedData -> {
                // This callback runs on the IO scheduler, so it locks the connection before
                // writing the shared fields. Only status "OK" stores the token; any other status
                // is emitted as a success but leaves the connection logged out.
                synchronized (Connection.this) {
                    if ("OK".equals(loginReceivedData.status)) {
                        Timber.i("Login success");
                        mCurrentToken = loginReceivedData.authorization;
                        mPersonnelId = loginReceivedData.personnelID;
                    }
                }
            });
    }

    public Observable executor(PersisterFactory persisterFactory, boolean insecure,
                        ConnectionMonitor.ConnectionListener listener){
        try {
            // The executor service is rebuilt on every call with the given insecure flag. A URL
            // the builder rejects surfaces as an error Observable instead of an exception.
            mExecutorTesService = TesServiceHandler.getTesService(mBaseUrl, insecure, mUserAgent);
            return Observable.defer(() -> startExecutor(persisterFactory, listener));
        } catch (IllegalArgumentException e){
            return Observable.error(new BaseUrlInvalidException());
        }
    }

    private synchronized Observable startExecutor(PersisterFactory persisterFactory,
                                           ConnectionMonitor.ConnectionListener listener){
        Preconditions.checkNotNull(mCurrentToken, "login first");
        Preconditions.checkNotNull(mPersonnelId, "login first");
        Preconditions.isNull(mCurrentExecutor, "Already started, executor");

        //Set up ping
        mConnectionMonitor.setListener(listener);
        // Fire-and-forget ping with both outcomes ignored. It goes to the service directly, so
        // unlike pingDm80 it does not notify the monitor.
        mPreExecutorTesService.dm80ping().subscribe(data -> { }, throwable -> { });

        mCurrentExecutor = new ActionExecutor(mExecutorTesService,
                persisterFactory.getPersister(mPersonnelId), mCurrentToken);

        // The network receiver is registered when the caller subscribes. Either an error or an
        // unsubscribe runs cleanup, which unregisters it and drops the token, executor and
        // executor service.
        return mCurrentExecutor.asObservable()
                .doOnError(action -> cleanup())
                .doOnSubscribe(this::setupReceiver)
                .doOnUnsubscribe(this::cleanup);
    }

    public Single<Void> logout(){
        return Single.defer(this::doLogout);
    }

    final synchronized Single<Void> doLogout(){
        Preconditions.checkNotNull(mCurrentToken, "Already logged out..");

        // The logout request is only built here and runs when the caller subscribes. The executor
        // and monitor listener are stopped right away, whatever the server answers.
        Single<Void> result = mExecutorTesService.logout("Bearer " + mCurrentToken).subscribeOn(Schedulers.io()).toSingle();

        mCurrentExecutor.stop();
        mConnectionMonitor.setListener(null);

        return result;
    }

    final synchronized void cleanup() {
        // cleanup can run from both doOnError and doOnUnsubscribe, so the null check keeps a
        // second call from unregistering the receiver again.
        if (mNetworkReceiver != null) {
            mContext.unregisterReceiver(mNetworkReceiver);
        }
        mNetworkReceiver = null;
        mCurrentToken = null;
        mCurrentExecutor = null;
        mExecutorTesService = null;
    }

    final synchronized void setupReceiver(){
        mNetworkReceiver = new NetworkReceiver(this);

        IntentFilter filter = new IntentFilter();
        // Android's connectivity-change broadcast, delivered to NetworkReceiver while the executor
        // is subscribed.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        mContext.registerReceiver(mNetworkReceiver, filter);
    }

    public <T> Observable<T> addAction(BaseAction<T> action, String departmentGuid){
        // With no executor, because it was never started or was already cleaned up, SessionExpired
        // is returned through Observable.error instead of being thrown.
        ActionExecutor executor = mCurrentExecutor;
        if (executor == null){
            return Observable.error(new SessionExpired());
        }
        action.setDepartmentGuid(departmentGuid);
        executor.add(action);
        return action.asObservable();
    }

    public <T> Single<T> addActionSingle(BaseAction<T> action, String departmentGuid){
        // The field is read once into a local, so a concurrent cleanup between the null test and
        // add cannot turn it null mid-way.
        ActionExecutor executor = mCurrentExecutor;
        if (executor == null){
            return Single.error(new SessionExpired());
        }
        action.setDepartmentGuid(departmentGuid);
        executor.add(action);
        return action.asSingle();
    }

    public ApiError getApiError(Response<?> response, Type apiErrorType) throws IOException {
        ErrorResponse errorResponse = getErrorResponse(response);
        ApiError apiError = new ApiError(errorResponse);

        Gson gson = TesServiceHandler.getGson();
        JsonElement details = errorResponse.details;
        // A response without details leaves apiError.details null. Otherwise the JSON tree is
        // bound to apiErrorType, for example LoginError during login.
        apiError.details = details == null ? null
                : gson.fromJson(new JsonTreeReader(details), apiErrorType);

        return apiError;
    }

    public String getBaseUrl() {
        return mBaseUrl;
    }

    public void restoreFailed() {
        // Only valid while an executor exists.
        mCurrentExecutor.restoreFailed();
    }

    /**
     * Parses the response error body to a {@link ErrorResponse} object.
     *
     * @param response the response to parse
     * @return a ErrorResponse object, or null if the response or its error body is null.
     */
    private ErrorResponse getErrorResponse(Response<?> response) throws IOException {
        if (response != null && response.errorBody() != null) {
            // Uses the converter of the Retrofit instance built in init, so init must have run
            // first.
            return (ErrorResponse) mRetrofit
                    .responseBodyConverter(ErrorResponse.class, new Annotation[0])
                    .convert(response.errorBody());
        } else {
            return null;
        }
    }

    private static String getProtocol(){
        return "https";
    }

    public static class BaseUrlInvalidException extends Exception{}
}
