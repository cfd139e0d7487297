package app.workflow;

import function.ThrowingConsumer;

import io.realm.Realm;

import java.util.ArrayList;

import logging.Logger2;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.domain.Dm80Feature;

/**
 * mode selects the behaviour: 0 adds each Dm80Feature name to collected, 1 logs collected as info,
 * and any other value logs it as an error. withRealm passes collected to approveVisits2.
 */
public final class Dm80FeatureCollector
        implements ThrowingConsumer, DataManager.DoWithRealm {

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
                Logger2.info("Saved alarm departments: " + collected);
                return;
            default:
                Logger2.error("Failed to report battery level for beacon: " + collected);
        }
    }

    @Override
    public void withRealm(final Realm realm) {
        DataManager.approveVisits2(collected, realm);
    }

}
