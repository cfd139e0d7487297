/*
 * Reads one value about the presenter's current visit inside a Realm, with the query chosen by
 * kind. Kind 0 gives the start date. Kind 1 gives whether the visit has persons and actions. Kind
 * 2 gives whether it is grouped, and kind 3 gives the first person's SSN. Any other kind gives
 * whether the visit is ungrouped or has persons. Every case looks the visit up by
 * presenter.visitIdentifier through dataManager.
 */
package visit;

import io.realm.Realm;
import timber.log.Timber;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Visit;

public final class VisitRealmReader implements DataManager.ReadValueFromRealm {
    public final int kind;
    public final VisitPresenter holder;

    public VisitRealmReader(VisitPresenter holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object withRealm_2(Realm realm) {
        Visit visit;
        VisitPresenter presenter;
        switch (this.kind) {
            case 0:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                if(visit == null) {
                    Timber.e("Visit missing in Realm:" + presenter.visitIdentifier);
                }

                // A missing visit is logged and yields null rather than a date.
                return visit != null ? visit.getStartDate() : null;
            case 1:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                if(visit == null) {
                    Timber.e("Visit missing in Realm:" + presenter.visitIdentifier);
                    return false;
                } else if(visit.getPersons().isEmpty()) {
                    presenter.view.hideBadge();
                    return false;
                } else if(visit.getActions().isEmpty()) {
                    presenter.view.showHome();
                    return false;
                } else {
                    return true;
                }
            case 2:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                return visit.isGroupedVisit();
            case 3:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

                return visit.getFirstPerson().getSSN();
            default:
                presenter = this.holder;

                visit = presenter.dataManager.getVisitWithRealm(realm, presenter.visitIdentifier);

        }
        // Only the default case reaches here. It returns true for any ungrouped visit, and for a
        // grouped visit only when it has persons, so a grouped visit with no persons gives false.
        return !visit.isGroupedVisit() || !visit.getPersons().isEmpty();
    }
}
