/*
 * Runs the login flow for LoginView. It validates credentials, starts password, SMS or federated
 * logins through SessionManager with any scanned two-factor code, and then decides which
 * departments to register for alarms and where to navigate. Login outcomes come back through
 * LoginCallback and onLoginSuccess, which lead into selectDepartments and confirmDepartment.
 * Nearly every method uses the view reference set by attachView. The two-factor fields keep the
 * last scanned code until clearTwoFactor resets them.
 */
package app.login;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import alarms.BaseView;
import app.alarm.ActionDispatcher;
import app.beacon.BeaconBatteryTrigger;
import app.callbacks.DispatchingCallback;
import app.navigation.AlarmInteractor;
import app.ui2.MainThreadHandler;
import app.wiring.ApiVersionSetter;
import app.wiring.AppPreferences;
import app.wiring.SessionManager;
import app.workflow.FeatureSettings;
import hashing.KeyHashUtil;
import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.error.ApiError;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginError;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginSentData;
import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import timber.log.Timber;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

public final class LoginPresenterImpl implements LoginPresenter {
    public final SessionManager loginController;
    public final AppPreferences preferences;
    public final AlarmInteractor navigator;
    public final DataManager dataManager;
    public final MainThreadHandler resourceManager;
    public final BeaconBatteryTrigger connectionRepository;
    public final FeatureSettings featureToggles;
    public final ApplicationSettings settings;
    /**
     * Set by attachView and cleared by showError; methods that use it need a view attached.
     */
    public LoginView view;
    /**
     * Two-factor code and type sent with the next login. The type stays "None" and the code null
     * until a YubiKey or RFID scan, and clearTwoFactor restores that pair.
     */
    public String twoFactorCode;
    public String twoFactorType = "None";

    /**
     * Passed to SessionManager with each login so it can report no departments or an incompatible
     * server version back to this presenter's view and preferences.
     */
    public final class LoginCallback {
        public final LoginPresenterImpl presenter = LoginPresenterImpl.this;

        public LoginCallback() {
        }

        public final void showNoDepartments() {
            Timber.i("Cannot login user without departments");
            view.hideLoading();
            view.showNoDepartments();
            // Clears HAS_SESSION in preferences, since a user without departments cannot continue.
            preferences.edit("HAS_SESSION", false);
        }

        public final void showIncompatibleServerVersion() {
            // Uses hideProgress, not hideLoading, before showing the version message.
            view.hideProgress();
            view.showIncompatibleServerVersion();
        }
    }

    public LoginPresenterImpl(SessionManager sessionManager, AppPreferences appPreferences, AlarmInteractor alarmInteractor, DataManager dataManager, MainThreadHandler mainThreadHandler, BeaconBatteryTrigger beaconBatteryTrigger, FeatureSettings featureToggles, ApplicationSettings settings) {
        this.loginController = sessionManager;
        this.preferences = appPreferences;
        this.navigator = alarmInteractor;
        this.dataManager = dataManager;
        this.resourceManager = mainThreadHandler;
        this.connectionRepository = beaconBatteryTrigger;
        this.featureToggles = featureToggles;
        this.settings = settings;
    }

    @Override
    public final void onYubikeyScanned(String str) {
        this.twoFactorCode = str;
        this.twoFactorType = "Yubico";
        this.view.showYubikeyPrompt();
    }

    @Override
    public final void clearTwoFactor() {
        this.twoFactorType = "None";
        this.twoFactorCode = null;
    }

    @Override
    public final void attachView(BaseView baseView) {
        this.view = (LoginView) baseView;
        // With federated auth the stored session users are not listed; otherwise the identifiers
        // of DataManager's session users are passed to the view.
        if (!this.settings.isFederatedAuth()) {
            LoginView loginView = this.view;
            DataManager dataManager = this.dataManager;
            ArrayList arrayList = new ArrayList();
            for (SessionUser sessionUser : dataManager.getSessionUsers()) {
                arrayList.add(sessionUser.getIdentifier());
            }
            loginView.showSessionUsers(arrayList);
        }
    }

    @Override
    public final void onFederatedAuthAvailable() {
        if (this.settings.isFederatedAuth()) {
            this.view.showFederatedButton();
        }
    }

    @Override
    public final void showContent() {
    }

    @Override
    public final void loginWithFederatedCredentials(LoginReceivedData loginReceivedData) {
        this.view.showLoading();
        // Two-factor state is read once here, so a scan during the request does not change what is
        // sent.
        String str = this.twoFactorType;
        String str2 = this.twoFactorCode;
        LoginCallback loginCallback = new LoginCallback();
        SessionManager sessionManager = this.loginController;
        Timber.i("Logging in with federated credentials..");
        String userName = loginReceivedData.userName;
        // Without a network connection, only the connection error is shown.
        if (sessionManager.getWakeLockManager().isNetworkConnected()) {
            AppPreferences sessionPreferences = sessionManager.getSessionPrefs();
            // Session preferences are cleared first. Then the username, an MD5 hex of an empty
            // string as the password hash, and the app version code are stored.
            sessionPreferences.clear();
            sessionPreferences.edit("USERNAME", userName);
            sessionPreferences.edit("PASSWORD_MD5", KeyHashUtil.md5Hex(""));
            sessionPreferences.edit("APP_VERSION", 5120099);
            ArrayList baseUrls = new ArrayList<>();
            try {
                // An invalid base URL ends the attempt with showLoginNotAvailable.
                baseUrls = sessionManager.createConnectionConfigurations();
            } catch (Connection.BaseUrlInvalidException e) {
                this.view.showLoginNotAvailable();
                return;
            }
            // Federated login data carries an empty password plus the two-factor values captured
            // above.
            LoginSentData loginSentData = sessionManager.buildLoginData(userName, "");
            loginSentData.twoFactor = str2;
            loginSentData.twoFactorType = str;
            Single loginRequest = sessionManager.getServerHandler().login(baseUrls, loginSentData, false, loginReceivedData);
            Scheduler scheduler = Schedulers.computation();
            ObjectHelper.requireNonNull(scheduler, "scheduler is null");
            // The request runs on the computation scheduler. Because doOnSuccess sits before
            // observeOn, DispatchingCallback kind 13 runs on that background thread, and only
            // LoginObserver receives the result on the main thread.
            Single scheduledRequest = loginRequest.subscribeOn(scheduler);
            DispatchingCallback dispatchingCallback = new DispatchingCallback(13, sessionManager);
            scheduledRequest.doOnSuccess(dispatchingCallback).observeOn(AndroidSchedulers.mainThread()).subscribe(sessionManager.new LoginObserver(loginCallback));
        } else {
            this.view.showConnectionError();
        }
    }

    /**
     * Called by SessionManager once the login is accepted, the server version is supported and
     * the user has departments.
     */
    public final void onLoginSuccess() {
        selectDepartments();
    }

    @Override
    public final void onMenuAction() {
        this.navigator.showSettings();
    }

    @Override
    public final void onPinSucceeded() {
        // Continues to department selection only if preferences report a session.
        if (this.preferences.hasSession()) {
            selectDepartments();
        }
    }

    @Override
    public final void saveUsers(ArrayList arrayList) {
        this.loginController.registerAlarmDepartments(arrayList);
    }

    @Override
    public final void sendSmsCode(String str, String str2, String str3) {
        this.view.showLoading();
        // Sends the code with type "Sms"; the stored twoFactorType and twoFactorCode are not used
        // on this path.
        this.loginController.login(str, str2, "Sms", str3, new LoginCallback());
    }

    @Override
    public final void showError() {
        this.view = null;
    }

    @Override
    public final void logout() {
        this.view.hideDepartments();
        this.navigator.navigateToLogin();
    }

    @Override
    public final void close() {
        SessionManager sessionManager = this.loginController;
        // Disposes a pending login request if one exists and is still active, so its results no
        // longer reach this presenter.
        Disposable disposable = sessionManager.getLoginDisposable();
        if (disposable != null && !disposable.isDisposed()) {
            sessionManager.getLoginDisposable().dispose();
        }
    }

    public final void handleOutdatedVersion(ApiError apiError) {
        // Non-null LoginError details are treated as an app version mismatch; anything else falls
        // back to a generic error message.
        if (((LoginError) apiError.getDetails()) != null) {
            Timber.d("Current Appversion = %s", "5.12.0");
            this.view.hideLoading();
            this.view.showWrongAppVersion();
        } else {
            this.view.hideLoading();
            this.view.showErrorMessage("Unknown Error");
        }
    }

    public final void selectDepartments() {
        SessionManager sessionManager = this.loginController;
        List<DepartmentIdentifier> departments = sessionManager.getDataManager().getDepartments();
        // More than one department goes to the view's list. With one department, it is confirmed
        // directly; if the alarm-selection feature is on and isDm80Only is false, the whole list
        // is registered first. For example, a user with three departments sees the list, while a
        // single department skips it. get(0) needs a non-empty list.
        if (departments.size() > 1) {
            this.view.showDepartmentList(departments);
        } else if (!this.featureToggles.dm80Features.contains(Dm80Feature.AlarmDepartmentsSelection) || this.preferences.isDm80Only()) {
            confirmDepartment(departments.get(0));
        } else {
            sessionManager.registerAlarmDepartments(departments);
            confirmDepartment(departments.get(0));
        }
    }

    @Override
    public final void confirmDepartment(DepartmentIdentifier departmentIdentifier) {
        // arrayList holds just the chosen department; arrayList2 copies all of DataManager's
        // departments for the picker check.
        ArrayList<DepartmentIdentifier> arrayList = new ArrayList<>();
        arrayList.add(departmentIdentifier);
        DataManager dataManager = this.dataManager;
        List<DepartmentIdentifier> departments = dataManager.getDepartments();
        ArrayList arrayList2 = new ArrayList(departments);
        SessionManager sessionManager = this.loginController;
        // The selection and the colleague-update subscription happen before any navigation choice.
        sessionManager.selectDepartment(departmentIdentifier);
        sessionManager.subscribeColleagueUpdates();
        AppPreferences appPreferences = this.preferences;
        int remainingPasswordDays = appPreferences.getRemainingPasswordDays();
        boolean isPasswordChangeAllowed = appPreferences.isPasswordChangeAllowed();
        // Whether the chosen department has the Alarm module decides both picker eligibility and
        // which departments are registered.
        boolean hasModule = ((Department) dataManager.readValueFromRealm(realm -> dataManager.getDepartment(realm, departmentIdentifier))).hasModule(se.dravavia.android.network.incoming.responses.login.Module.Alarm);
        AlarmInteractor alarmInteractor = this.navigator;
        // Offers the alarm department picker only when the department has the Alarm module, the
        // feature is on, more than one department exists, and the ActionDispatcher kind 7 check
        // read from Realm returns true. In that case the view takes over, and nothing is
        // registered or navigated here.
        if (hasModule && this.featureToggles.dm80Features.contains(Dm80Feature.AlarmDepartmentsSelection) && arrayList2.size() > 1) {
            ActionDispatcher actionDispatcher = new ActionDispatcher(7, sessionManager, arrayList2);
            DataManager dataManager2 = sessionManager.getDataManager();
            if (((Boolean) dataManager2.readValueFromRealm(actionDispatcher)).booleanValue()) {
                List<DepartmentIdentifier> departments2 = dataManager2.getDepartments();
                this.view.showDepartmentPicker(departmentIdentifier, departments2, alarmInteractor, appPreferences);
                return;
            }
        }
        // With 0 or more days left, the chosen department is registered only if it has the Alarm
        // module and isDm80Only is false; otherwise nothing is registered, and then the expiry
        // screen is shown. Below zero, the same condition chooses between the chosen department
        // and an empty list before continuing to main. Example: -1 days and no Alarm module
        // register an empty list, then call continueToMain.
        if (remainingPasswordDays >= 0) {
            if (hasModule && !this.preferences.isDm80Only()) {
                sessionManager.registerAlarmDepartments(arrayList);
            }
            alarmInteractor.showPasswordExpiry(remainingPasswordDays, this.settings.isFederatedAuth(), isPasswordChangeAllowed);
        } else {
            if (!hasModule || this.preferences.isDm80Only()) {
                sessionManager.registerAlarmDepartments(new ArrayList<>());
            } else {
                sessionManager.registerAlarmDepartments(arrayList);
            }
            alarmInteractor.continueToMain();
        }
    }

    @Override
    public final void cancelLogin() {
        this.loginController.logout(false);
    }

    @Override
    public final void onLoginError(ApiError apiError) {
        handleOutdatedVersion(apiError);
    }

    @Override
    public final void onRfidScanned(String str) {
        this.twoFactorCode = str;
        this.twoFactorType = "Rfid";
        this.view.showRfidPrompt();
    }

    @Override
    public final void loginWithCredentials(String str, String str2) {
        SessionManager sessionManager = this.loginController;
        ApplicationSettings applicationSettings = sessionManager.getSettings();
        String fullPrimaryAddress = applicationSettings.getFullPrimaryAddress();
        Connection.Transport primaryTransport = applicationSettings.getPrimaryTransport();
        // The DM80 API version request starts before validation, so it runs even when the fields
        // are empty; its errors are dropped by the empty consumer.
        sessionManager.getServerHandler().getDm80ApiVersion(fullPrimaryAddress, primaryTransport, false).subscribe(new ApiVersionSetter(sessionManager), Functions.emptyConsumer());
        // TextUtils.isEmpty treats null like an empty string. The username is checked before the
        // password, so only one error shows at a time.
        if (TextUtils.isEmpty(str)) {
            this.view.showUsernameError();
        } else if (TextUtils.isEmpty(str2)) {
            this.view.showPasswordError();
        } else {
            this.view.showLoading();
            Timber.d("View is going for null %s", this);
            // Uses the stored two-factor values, which are "None" and null unless a scan set them.
            this.loginController.login(str, str2, this.twoFactorType, this.twoFactorCode, new LoginCallback());
        }
    }
}
