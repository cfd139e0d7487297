package app.reminders;

import javax.inject.Provider;

import app.peripherals.PeripheralPresenter;
import app.sync.ActionSender;
import app.sync.RemoteDataSyncer;
import app.workflow.FeatureSettings;
import se.dravavia.tesapp.data.DataManager;

/**
 * Builds a new peripherals presenter on each get(): data (first), features (second), action
 * sender (sixth), data syncer (fifth).
 */
public final class ReminderPresenterFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final Provider fourth;
    public final Provider fifth;
    public final Provider sixth;

    public ReminderPresenterFactory(Provider first, Provider second, Provider third, Provider fourth, Provider fifth,
                                    Provider sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public Object get() {
        return new PeripheralPresenter((DataManager) first.get(), (FeatureSettings) second.get(),
                (ActionSender) sixth.get(), (RemoteDataSyncer) fifth.get());
    }
}
