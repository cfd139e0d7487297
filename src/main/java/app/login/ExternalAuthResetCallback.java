/*
 * Acts as the error consumer for the external-auth request made on save. On failure it drops any
 * stored external auth config and still navigates to login. As an Action it turns the save button
 * back on.
 */
package app.login;

import se.dravavia.tesapp.tesrest.tes.connection.Connection;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class ExternalAuthResetCallback implements Consumer, Action {

    public final LoginSettingsPresenterImpl presenter;

    public ExternalAuthResetCallback(final LoginSettingsPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(final Object o) {
        final Throwable error = (Throwable) o;
        this.presenter.settings.resetExternalAuthConfig();
        presenter.authManager.navigateToLogin();
    }

    @Override
    public void run() {
        this.presenter.view.setSaveEnabled(true);
    }

    public ExternalAuthResetCallback(final LoginSettingsPresenterImpl presenter, final Connection.Transport transport) {
        this.presenter = presenter;
    }
}
