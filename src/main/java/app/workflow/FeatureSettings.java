/*
 * Holds the enabled DM80 and TES features, rebuilt from two preference string sets by loadFeatures
 * and read back as plain names by getFeatureNames. Both are TreeSets, so names come out in the
 * features' natural order. dataManager must be assigned before loadFeatures, which also queues a
 * feature task on the data manager thread.
 */
package app.workflow;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import io.reactivex.Observable;
import io.reactivex.internal.functions.Functions;

import app.tasks.LoadFeaturesTask;
import app.wiring.AppPreferences;

import timber.log.Timber;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.domain.TesFeature;

public final class FeatureSettings {

    public final TreeSet<Dm80Feature> dm80Features = new TreeSet<>();
    public final TreeSet<TesFeature> tesFeatures = new TreeSet<>();

    public DataManager dataManager;

    public final ArrayList<String> getFeatureNames() {
        final ArrayList<String> featureNames = new ArrayList<>();

        // fromIterable without a scheduler emits on the calling thread, so the list is filled
        // before it is returned: DM80 names first, then TES names.
        Observable.fromIterable(dm80Features).subscribe(
                new Dm80FeatureCollector(0, featureNames), Functions.ERROR_CONSUMER
        );

        Observable.fromIterable(tesFeatures).subscribe(
                new TesFeatureCollector(0, featureNames), Functions.ERROR_CONSUMER
        );
        return featureNames;
    }

    public final void loadFeatures(final AppPreferences preferences) {
        final Set<String> dm80FeatureIds = preferences.getStringSet("enabled_dm80_features");
        final Set<String> tesFeatureIds = preferences.getStringSet("enabled_tes_features");

        dm80Features.clear();
        // Names that are not Dm80Feature constants are logged and skipped, so one stale preference
        // entry does not stop the others loading.
        for (String feature : dm80FeatureIds) {
            try {
                dm80Features.add(Dm80Feature.valueOf(feature));
            } catch (IllegalArgumentException e) {
                Timber.w("Unknown feature %s ", feature);
            }
        }

        final String person = preferences.getStringOrEmpty("PERSONNEL_ID");
        dataManager.runOnDataManagerThread(new LoadFeaturesTask(6, this, person));

        tesFeatures.clear();
        for (String feature : tesFeatureIds) {
            try {
                tesFeatures.add(TesFeature.valueOf(feature));
            } catch (IllegalArgumentException e) {
                Timber.w("Unknown feature %s ", feature);
            }
        }
    }

}
