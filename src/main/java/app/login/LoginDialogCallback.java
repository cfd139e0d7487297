/*
 * Serves two callbacks for LoginFragment. A click calls onFederatedAuthAvailable on the fragment's
 * presenter, and each value received as a Consumer shows the content and then a fixed message
 * resource.
 */
package app.login;

import android.view.View;
import io.reactivex.functions.Consumer;

public final class LoginDialogCallback implements View.OnClickListener, Consumer {
    public final LoginFragment presenter;

    public LoginDialogCallback(LoginFragment loginFragment) {
        this.presenter = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        this.presenter.viewPresenter.onFederatedAuthAvailable();
    }

    @Override
    public void accept(Object obj) {
        Integer num = (Integer) obj;
        LoginFragment loginFragment = this.presenter;
        loginFragment.viewPresenter.showContent();
        loginFragment.showMessageId(2131952103);
    }
}
