package listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;

import app.visits.PlanningFragment;
import app.visits.VisitListMapper;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Visit;
import timeline.TimelineEvent;

/**
 * Loads the planning screen's visits: a live query of the visits with a start date, without the
 * done ones when the server shows those on a separate tab, handed to the view as sorted timeline
 * entries on the main thread. The subscription is kept on the presenter, which disposes it on close.
 */
public final class PlanningListener implements DataManager.DoWithRealm {
    public final PlanningFragment presenter;
    public final boolean separateDone;

    public PlanningListener(PlanningFragment presenter, boolean separateDone) {
        this.presenter = presenter;
        this.separateDone = separateDone;
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager dataManager = presenter.dataManager;
        if (!dataManager.isUsable()) {
            return;
        }
        RealmResults<Visit> visits = separateDone
                ? dataManager.getVisitsWithStartDateWithoutDoneWithRealm(realm)
                : dataManager.getVisitsWithStartDateWithRealm(realm);
        // A reload replaces the previous live query.
        if (presenter.subscriptionRef != null) {
            presenter.subscriptionRef.dispose();
        }
        presenter.subscriptionRef = visits.asFlowable()
                .map(new VisitListMapper(presenter.router, 0))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object events) {
                        // The view may have been detached before the results arrive.
                        if (presenter.view != null) {
                            presenter.view.showEntries((List<TimelineEvent>) events);
                        }
                    }
                });
    }
}
