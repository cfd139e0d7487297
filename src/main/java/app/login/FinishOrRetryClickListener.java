package app.login;

import android.view.View;

/**
 * kind 0 calls finish() on the result of requireActivity(). Every other kind opens the store listing through
 * openPlayStore.
 */
public final class FinishOrRetryClickListener implements View.OnClickListener {
    public final int kind;
    public final LoginFragment presenter;

    public FinishOrRetryClickListener(LoginFragment loginFragment, int i) {
        this.kind = i;
        this.presenter = loginFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.presenter.requireActivity().finish();
                return;
            default:
                this.presenter.openPlayStore();
                return;
        }
    }
}
