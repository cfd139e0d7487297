package app.di;

import javax.inject.Provider;

import app.alarm4.AlarmHistoryPresenter;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds the alarm history presenter on each get(); kind 2 is the only screen it serves.
 */
public final class ScreenFactory implements Provider {
    public final Provider dataManagerProvider;
    public final int kind;

    public ScreenFactory(Provider dataManagerProvider, int kind) {
        this.dataManagerProvider = dataManagerProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        AlarmHistoryPresenter presenter = new AlarmHistoryPresenter();
        presenter.dataManager = (DataManager) dataManagerProvider.get();
        return presenter;
    }
}
