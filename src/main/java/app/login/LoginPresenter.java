/*
 * Presenter contract for the login screen, attached to a LoginView through BaseView. It takes
 * credentials and scanned two-factor codes, drives department confirmation and reports login
 * errors back to the view.
 */
package app.login;

import java.util.ArrayList;

import app.view.BaseView;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.tesrest.error.ApiError;
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData;

public interface LoginPresenter extends BaseView<LoginView> {
    void cancelLogin();

    void clearTwoFactor();

    void confirmDepartment(DepartmentIdentifier departmentIdentifier);

    void loginWithCredentials(String str, String str2);

    void loginWithFederatedCredentials(LoginReceivedData loginReceivedData);

    void logout();

    void onFederatedAuthAvailable();

    void onLoginError(ApiError apiError);

    /**
     * The settings icon of the login screen.
     */
    void onMenuAction();

    void onPinSucceeded();

    void onRfidScanned(String str);

    void onYubikeyScanned(String str);

    void saveUsers(ArrayList arrayList);

    /**
     * In LoginPresenterImpl the third argument is sent as the two-factor code with type Sms.
     */
    void sendSmsCode(String str, String str2, String str3);
}
