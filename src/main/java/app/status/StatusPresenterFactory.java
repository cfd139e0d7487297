package app.status;

import android.content.Context;

import javax.inject.Provider;

import app.alarmlog.AlarmLogPresenter;
import app.navigation.AlarmInteractor;
import app.player.MessagePresenter;
import app.sync.RemoteDataSyncer;
import app.ui2.MainThreadHandler;
import app.visits.VisitDependencies;
import app.workflow.MessageFetcher;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds on each get() what kind names: 0 the alarm log presenter, 2 the visit screens' shared
 * dependencies, 3 the message list presenter.
 */
public final class StatusPresenterFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int kind;

    public StatusPresenterFactory(Provider first, Provider second, Provider third, int kind) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (kind) {
            case 0:
                return new AlarmLogPresenter((RemoteDataSyncer) first.get(), (MainThreadHandler) second.get(),
                        (DataManager) third.get());
            case 2: {
                VisitDependencies dependencies = new VisitDependencies();
                dependencies.dataManager = (DataManager) first.get();
                dependencies.context = (Context) second.get();
                return dependencies;
            }
            default: {
                MessagePresenter presenter = new MessagePresenter();
                presenter.dataManager = (DataManager) first.get();
                presenter.notifier = (AlarmInteractor) second.get();
                presenter.messageComponent = (MessageFetcher) third.get();
                return presenter;
            }
        }
    }
}
