/*
 * Display side of the login screen that LoginPresenterImpl drives: loading and progress
 * indicators, field and server errors, two-factor prompts, stored session users, and department
 * lists or pickers.
 */
package app.login;

import java.util.ArrayList;
import java.util.List;

import alarms.BaseView;
import app.navigation.AlarmInteractor;
import app.wiring.AppPreferences;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public interface LoginView extends BaseView {
    void hideDepartments();

    void hideLoading();

    /**
     * The server asks for a YubiKey code.
     */
    void clearTwoFactor();

    /**
     * LoginPresenterImpl's LoginCallback calls this, not hideLoading, before
     * showIncompatibleServerVersion.
     */
    void hideProgress();

    void showConnectionError();

    void showNoNetworkConnection();

    void showInvalidServerAddress();

    void showUnknownHostError();

    void showTimeoutError();

    void showDepartmentList(List<DepartmentIdentifier> list);

    /**
     * LoginPresenterImpl passes its navigator and preferences here and returns without navigating,
     * so continuing past the picker is left to the view.
     */
    void showDepartmentPicker(DepartmentIdentifier departmentIdentifier, List<DepartmentIdentifier> list, AlarmInteractor alarmInteractor, AppPreferences appPreferences);

    void showErrorMessage(String str);

    void showFederatedButton();

    void showLoading();

    void showLoginFailed();

    void showLoginNotAvailable();

    void showNoDepartments();

    void showIncompatibleServerVersion();

    void showAppUpdateRequired();

    void showPasswordError();

    void showRfidPrompt();

    void showPasswordExpired();

    void showSessionUsers(ArrayList arrayList);

    void showSmsTwoFactor();

    void showRfidTwoFactor();

    void showUsernameError();

    void showWrongAppVersion();

    void showYubikeyPrompt();
}
