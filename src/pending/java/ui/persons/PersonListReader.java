package ui.persons;

import io.realm.I_2;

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

    /**
     * includeInactive is fixed at construction and used for every read from the given realm.
     */
    @Override
    public final Object withRealm(final I_2 realm) {
        return presenter.dataManager.getRealmPersonList(realm, includeInactive);
    }
}
