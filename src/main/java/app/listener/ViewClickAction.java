package app.listener;

import android.view.View;

import app.login.LoginFragment;

/**
 * The settings icon of the login form: the presenter opens the connection settings.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int kind;
    public final LoginFragment fragment;

    public ViewClickAction(int kind, LoginFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.viewPresenter.onMenuAction();
    }
}
