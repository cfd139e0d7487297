/*
 * Click handler for login-screen buttons: kind 0 opens the store listing, and any other kind asks
 * remoteConfig whether login is blocked for the configured primary server address.
 */
package app.login;

import android.view.View;

import app.handlers.ActionConsumer;
import se.dravavia.tesapp.TESApp;
import androidx.fragment.app.FragmentActivity;

public final class LoginButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment presenter;

    public LoginButtonClickListener(LoginFragment loginFragment, int i) {
        this.kind = i;
        this.presenter = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.presenter.openPlayStore();
                return;
            default:
                LoginFragment loginFragment = this.presenter;
                FragmentActivity activity = loginFragment.requireActivity();
                String primaryAddress = TESApp.appComponent.getSettings().getPrimaryAddress();
                // The answer goes to ActionConsumer kind 4 together with the fragment and its
                // activity; the address is read from the app-wide settings at click time.
                loginFragment.remoteConfig.checkLoginBlocked(activity, primaryAddress, (java.util.function.Consumer) new ActionConsumer(4, loginFragment, activity));
                return;
        }
    }
}
