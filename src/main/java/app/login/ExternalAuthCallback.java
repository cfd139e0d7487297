/*
 * Handles the outcome of two presenter requests, chosen by kind. Kind 0 takes the external auth
 * data returned after a save. Any other kind takes the error from the primary connection check.
 */
package app.login;

import javax.net.ssl.SSLHandshakeException;

import se.dravavia.tesapp.tesrest.model.actiondata.connection.ExternalAuthReceivedData;
import io.reactivex.functions.Consumer;

public final class ExternalAuthCallback implements Consumer {
    public final int kind;
    public final LoginSettingsPresenterImpl presenter;

    public ExternalAuthCallback(LoginSettingsPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }


    @Override
    public final void accept(Object a) {
        switch (this.kind) {
            case 0:
                final ExternalAuthReceivedData data = (ExternalAuthReceivedData) a;
                this.presenter.settings.setExternalAuthConfig(data, false);
                this.presenter.authManager.navigateToLogin();
                return;
            default:
                final Throwable throwable = (Throwable) a;
                LoginSettingsPresenterImpl presenter = this.presenter;
                // A TLS handshake failure is shown as an insecure address. Any other error,
                // including a timeout of the check, is shown as an invalid one.
                if (throwable instanceof SSLHandshakeException) {
                    presenter.view.showPrimaryAddressInsecure();
                } else {
                    presenter.view.showPrimaryAddressInvalid();
                }
        }
    }
}
