package app.sync;

import filter.FilterOption;
import io.realm.Realm;
import app.peripherals.PeripheralPresenter;
import se.dravavia.tesapp.data.DataManager;

/**
 * Reads the persons with peripherals that the peripherals screen's filter lets through (kind 27,
 * the only one).
 */
public final class RealmQueryTask implements DataManager.ReadValueFromRealm<Object> {
    public final int kind;
    public final PeripheralPresenter presenter;

    public RealmQueryTask(int kind, PeripheralPresenter presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public Object withRealm(Realm realm) {
        DataManager dataManager = presenter.dataManager;
        if (presenter.filter == FilterOption.FilterType.ALL) {
            return dataManager.getPersonWithPeripheral(realm);
        }
        return dataManager.getPersonsWithActivatidPeripherals(realm, presenter.filter);
    }
}
