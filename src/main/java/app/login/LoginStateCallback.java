/*
 * Updates the view during the presenter's requests, chosen by kind. Kind 0 runs when the save
 * request is subscribed and disables login, while any other kind clears the secondary address
 * error.
 */
package app.login;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoginStateCallback implements Consumer {
    public final int kind;
    public final LoginSettingsPresenterImpl presenter;

    public LoginStateCallback(LoginSettingsPresenterImpl presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }


    @Override
    public final void accept(Object a) {
        switch (this.kind) {
            case 0:
                final Disposable disposable = (Disposable) a;
                this.presenter.view.setLoginEnabled(false);
                return;
            default:
                this.presenter.view.clearSecondaryAddressError();
                return;
        }
    }
}
