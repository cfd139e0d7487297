/*
 * Reads a presenter's person list from a given realm for DataManager, passing includeInactive on
 * to the data manager's query.
 */
package ui.persons;

import io.realm.Realm;

import se.dravavia.tesapp.data.DataManager;

/** Reads the person list of the presenter from a realm.
 */
public final class PersonListReader implements DataManager.ReadValueFromRealm {


    public final VisitPresenter presenter;
    public final boolean includeInactive;

    public PersonListReader(final VisitPresenter presenter, final boolean includeInactive) {
        this.presenter = presenter;
        this.includeInactive = includeInactive;
    }

    @Override
    public final Object withRealm_2(final Realm realm) {
        return presenter.dataManager.getRealmPersonList(realm, includeInactive);
    }
}
