package app.listener;

import android.view.View;

import app.login.LoginFragment;
import dialog.BaseDialog;

/**
 * Button of the SMS code dialog: logs in again with the typed credentials and the code.
 */
public final class LoginDialogClick implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;
    public final BaseDialog dialog;

    public LoginDialogClick(int kind, LoginFragment fragment, BaseDialog dialog) {
        this.kind = kind;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        String code = dialog.inputField.getText().toString().trim();
        // Same trimming as the login button: the username is trimmed, the password is not.
        String username = fragment.usernameField.getText().toString().trim();
        String password = fragment.passwordField.getText().toString();
        fragment.viewPresenter.sendSmsCode(username, password, code);
    }
}
