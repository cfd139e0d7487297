package ui;

import alerts.ui.SessionActivity;

import alarms.BaseView;


/**
 * View fragment whose presenter only runs while the hosting session is valid.
 *
 * @param <T> type of the presenter
 * @param <U> type for the view interface
 */
public abstract class BaseStatefulFragment<T extends app.view.BaseView<U>, U extends BaseView> extends BaseViewFragment<T, U> {
    public boolean stateful;

    @Override
    public final boolean keepsPresenter() {
        // Turns off the base presenter handling, because this class gates it on the session
        // instead.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (stateful) {
            viewPresenter.close();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each onResume(), so onPause() closes the presenter only if the last onResume() found the session
        // valid.
        stateful = ((SessionActivity) getActivity()).isSessionValid();
        if (stateful) {
            viewPresenter.showContent();
        }
    }
}
