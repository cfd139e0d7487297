/*
 * Reacts to the results of the presenter's requests. As a Consumer it updates the address errors
 * on the view, and as an Action it turns login back on. The presenter uses kind 1 for a successful
 * primary connection check and kind 0 as the doFinally step of the save request.
 */
package app.login;

import javax.net.ssl.SSLHandshakeException;

import se.dravavia.tesapp.tesrest.model.actiondata.connection.CheckConnectionReceivedData;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ConnectionCheckCallback implements Action, Consumer {
    public final int kind;
    public final LoginSettingsPresenterImpl presenter;

    public ConnectionCheckCallback(LoginSettingsPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }


    @Override
    public void accept(Object a) {
        // Kind 1 receives the success value. Every other kind treats the value as a failure of the
        // secondary address check.
        switch (this.kind) {
            case 1:
                final CheckConnectionReceivedData data = (CheckConnectionReceivedData) a;
                this.presenter.view.clearPrimaryAddressError();
                return;
            default:
                final Throwable throwable = (Throwable) a;
                LoginSettingsPresenterImpl presenter = this.presenter;
                if (throwable instanceof SSLHandshakeException) {
                    presenter.view.showSecondaryAddressInsecure();
                } else {
                    presenter.view.showSecondaryAddressInvalid();
                }
        }
    }


    @Override
    public void run() {
        this.presenter.view.setLoginEnabled(true);
    }
}
