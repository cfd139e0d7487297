package app.visits;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Visit;
import timeline.TimelineEvent;

/**
 * Loads the sync screen's done visits and done activities: two live queries, merged into one list
 * of timeline entries sorted by time and handed to the view on the main thread, each time after the
 * approval state read again. The subscription is kept on the presenter, which disposes it on close.
 */
public final class DoneVisitListener implements DataManager.DoWithRealm {
    public final SyncFragment presenter;

    public DoneVisitListener(SyncFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void withRealm(Realm realm) {
        DataManager dataManager = presenter.dataManager;
        Flowable<List<TimelineEvent>> events;
        // An unusable data manager still gives an empty list, so the view always gets a result.
        if (!dataManager.isUsable()) {
            events = Flowable.just(new ArrayList<>());
        } else {
            RealmResults<Visit> visits = dataManager.getDoneVisitsWithRealm(realm);
            RealmResults<Activity> activities = dataManager.getDoneActivitiesWithRealm(realm);
            events = Flowable.combineLatest(visits.asFlowable(), activities.asFlowable(), (doneVisits, doneActivities) -> {
                List<TimelineEvent> list = new ArrayList<>(doneVisits.size() + doneActivities.size());
                for (Visit visit : doneVisits) {
                    list.add(new TimelineEvent(visit, presenter.router.context, dataManager));
                }
                for (Activity activity : doneActivities) {
                    list.add(new TimelineEvent(activity));
                }
                Collections.sort(list);
                return list;
            });
        }
        // A reload replaces the previous live query.
        if (presenter.subscriptionRef != null) {
            presenter.subscriptionRef.dispose();
        }
        presenter.subscriptionRef = events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // The view may have been detached before the results arrive.
                    if (presenter.view != null) {
                        presenter.view.showFilter(presenter.approvalManager.refreshState());
                        presenter.view.showEntries(list);
                    }
                });
    }
}
