package app.workflow;

import io.reactivex.functions.Consumer;

import io.realm.Realm;

import java.util.ArrayList;

import timber.log.Timber;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.domain.Dm80Feature;

/**
 * mode selects the behaviour: 0 adds each Dm80Feature name to collected, 1 logs collected as info,
 * and any other value logs it as an error. withRealm passes collected to callApproveVisits.
 */
public final class Dm80FeatureCollector
        implements Consumer, DataManager.DoWithRealm {

    public final int mode;
    public final ArrayList collected;

    public Dm80FeatureCollector(final int mode, final ArrayList collected) {
        this.mode = mode;
        this.collected = collected;
    }

    @Override
    public void accept(final Object value) {
        switch (mode) {
            case 0:
                // In mode 0, anything that is not a Dm80Feature fails this cast.
                collected.add(((Dm80Feature) value).toString());
                return;
            case 1:
                Timber.i("Saved alarm departments: " + collected);
                return;
            default:
                Timber.e("Failed to report battery level for beacon: " + collected);
        }
    }

    @Override
    public void withRealm(final Realm realm) {
        DataManager.callApproveVisits(collected, realm);
    }

}
