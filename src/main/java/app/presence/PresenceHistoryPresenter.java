/*
 * Loads the presence history from its DataManager once, at attach time, and hands it to the view;
 * close, showContent and showError do nothing.
 */
package app.presence;

import app.view.BaseScreenView;

import alarms.BaseView;
import alarms.PresenceView;

import se.dravavia.tesapp.data.DataManager;

public final class PresenceHistoryPresenter implements BaseScreenView {

    public PresenceView view;

    public DataManager dataManager;

    @Override
    public final void attachView(BaseView view) {
        // dataManager must already be set (ProviderFactory id 0 sets it) or the next line throws.
        this.view = (PresenceView) view;

        this.view.showPresences(dataManager.getPresenceHistory());
    }

    @Override
    public final void close() {

    }

    @Override
    public final void showContent() {

    }

    @Override
    public final void showError() {

    }
}
