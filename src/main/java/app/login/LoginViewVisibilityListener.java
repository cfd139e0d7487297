/*
 * Swaps login-screen views as the soft keyboard toggles. When the keyboard appears, the dialog,
 * version and logo views are set GONE and the progress view VISIBLE; when it hides, the same four
 * views are reversed.
 */
package app.login;

import se.dravavia.tesapp.views.layouts.KeyboardToggleLayout;

public final class LoginViewVisibilityListener implements KeyboardToggleLayout.KeyboardToggleListener {
    public final LoginFragment presenter;

    public LoginViewVisibilityListener(LoginFragment loginFragment) {
        this.presenter = loginFragment;
    }

    @Override
    public final void onKeyboardShown() {
        LoginFragment loginFragment = this.presenter;
        // 8 is View.GONE and 0 is View.VISIBLE.
        loginFragment.dialogView.setVisibility(8);
        loginFragment.versionView.setVisibility(8);
        loginFragment.logoView.setVisibility(8);
        loginFragment.progressView.setVisibility(0);
    }

    @Override
    public final void onKeyboardHidden() {
        LoginFragment loginFragment = this.presenter;
        loginFragment.dialogView.setVisibility(0);
        loginFragment.versionView.setVisibility(0);
        loginFragment.logoView.setVisibility(0);
        loginFragment.progressView.setVisibility(8);
    }
}
