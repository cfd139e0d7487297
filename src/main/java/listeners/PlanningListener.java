package listeners;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.visits.PlanningFragment;
import app.visits.VisitListMapper;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Visit;
import timeline.TimelineEvent;

/**
 * Loads the planning screen's timeline: live queries of the visits with a start date (without the
 * done ones when the server shows those on a separate tab), the planned visits and activities of the
 * fetched schedule not yet started, and the started activities, handed to the view as one sorted
 * list of timeline entries on the main thread, each time with the approval state read again.
 * The subscription is kept on the presenter, which disposes it on close.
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
        Context context = presenter.router.context;
        Flowable<List<TimelineEvent>> visitEvents = visits.asFlowable()
                .map(results -> (List<TimelineEvent>) new VisitListMapper(presenter.router, 1).apply(results));
        // The planned visits and activities of the fetched schedule that have not been started here.
        // The filter's exclusions are fixed when its query is built, so the planned visits are
        // filtered again whenever a visit starts, here or, once fetched, on another phone
        Flowable<List<TimelineEvent>> plannedVisits = Flowable.combineLatest(visits.asFlowable(),
                        dataManager.getScheduledVisitsFilterStartedWithRealm(realm).asFlowable(),
                        (started, planned) -> dataManager.getScheduledVisitsFilterStartedWithRealm(realm))
                .map(results -> events(results, visit -> new TimelineEvent(visit, context, dataManager)));
        Flowable<List<TimelineEvent>> plannedActivities = dataManager.getPersonnelActivitiesFilterStartedWithRealm(realm).asFlowable()
                .map(results -> events(results, TimelineEvent::new));
        Flowable<List<TimelineEvent>> activities = dataManager.getActivitiesWithStartDateWithRealm(realm).asFlowable()
                .map(results -> events(results, TimelineEvent::new));
        // A reload replaces the previous live query.
        if (presenter.subscriptionRef != null) {
            presenter.subscriptionRef.dispose();
        }
        presenter.subscriptionRef = Flowable.combineLatest(visitEvents, plannedVisits, plannedActivities, activities,
                        (a, b, c, d) -> {
                            List<TimelineEvent> all = new ArrayList<>(a);
                            all.addAll(b);
                            all.addAll(c);
                            all.addAll(d);
                            Collections.sort(all);
                            return all;
                        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events -> {
                    // The view may have been detached before the results arrive.
                    if (presenter.view != null) {
                        presenter.view.showEntries(events);
                        presenter.view.showFilter(presenter.approvalManager.refreshState());
                    }
                });
    }

    private static <T> List<TimelineEvent> events(RealmResults<T> results, java.util.function.Function<T, TimelineEvent> event) {
        List<TimelineEvent> list = new ArrayList<>(results.size());
        for (T item : results) {
            list.add(event.apply(item));
        }
        return list;
    }
}
