/*
 * Runs visit work for a VisitPresenter, with kind selecting what each of its three callbacks does.
 * As a Consumer it shows the main loading state when it receives true. As a value reader it
 * returns whether the visit is grouped for kind 4, and otherwise a PersonIdentifier for the first
 * person. As a Realm action it opens the first person's relay record, applies schedule information
 * to the view, or starts loading the performer relay. Every path looks the visit up through the
 * presenter's dataManager and visitIdentifier.
 */
package visit;

import android.text.TextUtils;

import java.util.Date;

import app.tasks.CallbackAdapter;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import timber.log.Timber;
import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.NextPlannedVisitInfo;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.Visit;
import ui.BasePersonPresenter;
import alarms.MainView;

public final class VisitRealmTask implements DataManager.DoWithRealm, Consumer, DataManager.ReadValueFromRealm {
    public final int kind;
    public final VisitPresenter holder;

    public VisitRealmTask(VisitPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public void accept(Object value) {
        // A false value leaves the view unchanged.
        Boolean loading = (Boolean) value;
        BasePersonPresenter presenter = this.holder;

        // The view is cast to alarms.MainView, so the presenter's view must be of that type when
        // true arrives.
        if (loading) {
            ((MainView) presenter.view).showMainLoading();
        }

    }

    @Override
    public Object withRealm_2(Realm realm) {
        Visit visit;
        VisitPresenter presenter;
        switch (this.kind) {
            // Kind 4 answers whether the visit is grouped. Every other kind falls through to the
            // first-person identifier below.
            case 4:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                return visit.isGroupedVisit();
        }
        presenter = this.holder;

        // Any kind other than 4 lands here, including kinds that mean something else in withRealm.
        Person firstPerson = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier).getFirstPerson();

        return new PersonIdentifier(firstPerson);
    }

    @Override
    public void withRealm(Realm realm) {
        VisitPresenter presenter;
        Visit visit;
        switch (this.kind) {
            case 0:
                presenter = this.holder;
                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);
                // Grouped visits skip the relay record. For ungrouped ones, an ActionProxy of kind
                // 3 is handed to openRelayRecord together with the first person's ID.
                if(!visit.isGroupedVisit()){
                    String personId = visit.getFirstPerson().getID();
                    ActionProxy actionProxy = new ActionProxy(presenter, 3);
                    presenter.personRepository.openRelayRecord(personId, actionProxy);
                }
                return;
            case 1:
                presenter = this.holder;
                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                // A missing visit is only logged, and nothing on the view changes.
                if(visit == null) {
                    Timber.e("Could not find visit data for " + presenter.visitIdentifier + " in database");
                } else {
                    // Only planned visits touch the view; an unplanned visit changes nothing here.
                    if (visit.isPlanned()) {
                        ScheduleVisit scheduleVisit = visit.getScheduleVisit();
                        // A co-worker turns dark mode on and shows the banner with the co-worker's
                        // personnel and main-visit flag. Without a co-worker, dark mode is turned
                        // off.
                        if(scheduleVisit.getCoWorker() != null) {
                            presenter.view.setDarkMode(true);
                            presenter.view.showBanner(scheduleVisit.getCoWorker().getPersonnel(), scheduleVisit.getCoWorker().isMainVisit());
                        } else {
                            presenter.view.setDarkMode(false);
                        }

                        // Next-visit details show only for an ungrouped visit with a next planned
                        // visit whose personnel is non-empty. Syncing is switched off when there
                        // is no next visit or the visit is grouped. It is left unchanged when a
                        // next visit has empty personnel.
                        if(scheduleVisit.getNextPlannedVisit() != null && !visit.isGroupedVisit()) {
                            NextPlannedVisitInfo nextVisit = scheduleVisit.getNextPlannedVisit();
                            String personnel = nextVisit.getPersonnel();
                            if(!TextUtils.isEmpty(personnel)) {
                                presenter.view.setSyncing(true);

                                String nextPersonnel = nextVisit.getPersonnel();
                                String visitName = nextVisit.getVisitName();
                                Date dateTime = nextVisit.getDateTime();
                                presenter.view.showSchedule(nextPersonnel, visitName, dateTime);
                            }
                        } else {
                            presenter.view.setSyncing(false);
                        }

                        // Description and note are each shown only when non-empty;
                        // TextUtils.isEmpty also treats null as empty.
                        if(!TextUtils.isEmpty(scheduleVisit.getDescription())) {
                            presenter.view.showMessage(scheduleVisit.getDescription());
                        }

                        if(!TextUtils.isEmpty(scheduleVisit.getNote())) {
                            presenter.view.showMainTitle(scheduleVisit.getNote());
                        }
                    }

                    return;
                }

                return;
            default:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                // Done or grouped visits clear the loading flag and stop. Otherwise loading is set
                // before the relay lookup starts.
                if(visit.isDone() || visit.isGroupedVisit()) {
                    presenter.view.setLoading(false);
                    return;
                }

                presenter.view.setLoading(true);
                Person firstPerson = visit.getFirstPerson();

                PersonIdentifier identifier = new PersonIdentifier(firstPerson);

                // loadRelay returns a Maybe, and subscribing it with a CallbackAdapter of kind 3
                // built from the presenter and this visit starts the lookup.
                Maybe performer = presenter.performerProvider.loadRelay(realm, identifier);

                CallbackAdapter callback = new CallbackAdapter(3, presenter, visit);
                Disposable observer = performer.subscribe(callback);
                // The Disposable is kept on the presenter and replaces whatever that field held
                // before.
                presenter.performerSubscription = observer;


        }


    }
}
