/*
 * Login screen contract covering error display, progress, the form, clearing the password, saving
 * credentials and moving on to the start screen.
 */
package alarms;

public interface LoginView extends BaseView {
    void showLoginError(String message);

    void showLoginForm();

    void clearPassword();

    void navigateToStart();

    void showLoginProgress();

    void saveCredentials(String email, String password, String organization, String user);

}
