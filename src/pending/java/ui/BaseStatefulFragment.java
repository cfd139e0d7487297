package ui;

import alerts.ui.SessionActivity;

import alarms.BaseView;

import app.view.BasePresenter;

/**
 * View fragment whose presenter only runs while the hosting session is valid.
 *
 * @param <T> type of the presenter
 * @param <U> type for the view interface
 */
public abstract class BaseStatefulFragment<T extends BasePresenter<U>, U extends BaseView> extends BaseViewFragment<T, U> {
    public boolean stateful;

    @Override
    public final boolean keepsPresenter() {
        // Turns off the base presenter handling, because this class gates it on the session
        // instead.
        return false;
    }

    @Override
    public void k6() {
        super.k6();
        if (stateful) {
            viewPresenter.close();
        }
    }

    @Override
    public void m6() {
        super.m6();
        // Recomputed on each m6, so k6 closes the presenter only if the last m6 found the session
        // valid.
        stateful = ((SessionActivity) M5()).isSessionValid();
        if (stateful) {
            viewPresenter.showContent();
        }
    }
}
