/*
 * Presenter for the alarm log tab host. It only keeps the attached view, cast to EmptyView, and
 * its other callbacks do nothing.
 */
package app.alarm4;

import alarms.BaseView;

import alarms.EmptyView;

import app.view.LoadingView;

public final class AlarmLogPresenter implements LoadingView {
    public EmptyView view;

    @Override
    public final void attachView(BaseView baseView) {
        view = (EmptyView) baseView;
    }

    @Override
    public final void showContent() {

    }

    @Override
    public final void showError() {

    }

    @Override
    public final void close() {

    }
}
