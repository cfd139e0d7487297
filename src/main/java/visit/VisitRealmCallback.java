/*
 * Runs work against the presenter's visit in a given Realm. withRealm kind 0 starts a notes
 * subscription for an open single visit; any other kind updates the menu or badge. withRealm_2
 * returns the first person's PersonIdentifier for kind 2, the first person's ID for kind 3, and
 * the coworker phone for any other kind.
 */
package visit;

import app.bundle.TaskDispatcher2;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.realm.Realm;
import timber.log.Timber;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Visit;

/**
 * Holds several realm callbacks in one class; kind picks the branch that withRealm and
 * withRealm_2 run.
 */
public final class VisitRealmCallback implements DataManager.DoWithRealm, DataManager.ReadValueFromRealm {
    public final int kind;
    public final VisitPresenter presenter;

    public VisitRealmCallback(VisitPresenter visitPresenter, int i) {
        this.kind = i;
        this.presenter = visitPresenter;
    }

    public final void withRealm(Realm realm) {
        switch(this.kind) {
            // Fetches notes only for a visit that is neither done nor grouped, using its first
            // person's ID. The visit must exist here. The subscriber is kept in
            // subscription.
            case 0:
                VisitPresenter presenter = this.presenter;
                Visit visitWithRealm = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);
                // Done or grouped visits get no notes subscription; unlike the default branch,
                // this branch does not check for null, so the visit must exist.
                if (!visitWithRealm.isDone() && !visitWithRealm.isGroupedVisit()) {
                    String id = visitWithRealm.getFirstPerson().getID();
                    Flowable notes = presenter.noteService.dataManager.getNotes(id).asFlowable();
                    Flowable mappedNotes = notes.map(new TaskDispatcher2(19));
                    // Notes are mapped through TaskDispatcher2 code 19 and consumed by
                    // VisitRealmTask code 3; the returned Disposable replaces the presenter's
                    // subscription field.
                    Disposable subscriber = mappedNotes.subscribe(new VisitRealmTask(presenter, 3));
                    presenter.subscription = subscriber;
                }
                return;
            default:
                VisitPresenter presenter2 = this.presenter;
                Visit visitWithRealm2 = presenter2.dataManager.getVisitWithRealm(realm, presenter2.visitIdentifier);
                // A missing visit is logged and the view is left unchanged.
                if (visitWithRealm2 == null) {
                    Timber.d("Visit missing in Realm:" + presenter2.visitIdentifier);
                } else if (!visitWithRealm2.isGroupedVisit() || !visitWithRealm2.getPersons().isEmpty()) {
                    presenter2.view.refreshMenu();
                } else {
                    presenter2.view.hideBadge();
                }
        }
    }

    public final Object withRealm_2(Realm realm) {
        switch(this.kind) {
            // Kinds 2 and 3 assume the visit exists and has a first person.
            case 2:
                VisitPresenter presenter = this.presenter;
                return new PersonIdentifier(presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier).getFirstPerson());
            case 3:
                VisitPresenter presenter2 = this.presenter;
                return presenter2.dataManager.getVisitWithRealm(realm, presenter2.visitIdentifier).getFirstPerson().getID();
            default:
                VisitPresenter presenter3 = this.presenter;
                // The phone lookup goes through the DataManager with only the identifier, not the
                // Realm passed in.
                return presenter3.dataManager.getVisitCoworkerPhone(presenter3.visitIdentifier);
        }
    }
}
