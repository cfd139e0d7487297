package app.login;

/**
 * Kind 0 disables login when the request is subscribed. Any other kind clears the secondary
 * address error.
 */
public final class LoginStateCallback implements g7.c_2 {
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
                final e7.b_2 disposable = (e7.b_2) a;
                this.presenter.view.setLoginEnabled(false);
                return;
            default:
                this.presenter.view.clearSecondaryAddressError();
                return;
        }
    }
}
