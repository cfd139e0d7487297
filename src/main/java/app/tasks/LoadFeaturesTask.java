package app.tasks;

import app.workflow.FeatureSettings;

import se.dravavia.tesapp.data.models.SessionUser;
import se.dravavia.tesapp.data.models.StoredFeature;

/**
 * Runs on the data manager thread after the login's features are loaded: the features the
 * server pushed for this user (stored on the SessionUser) are added or removed on top of them.
 */
public final class LoadFeaturesTask implements Runnable {
    public final int kind;
    public final FeatureSettings settings;
    public final String personnelId;

    public LoadFeaturesTask(int kind, FeatureSettings settings, String personnelId) {
        this.kind = kind;
        this.settings = settings;
        this.personnelId = personnelId;
    }

    @Override
    public void run() {
        SessionUser user = settings.dataManager.getSessionUser(personnelId);
        if (user == null) {
            return;
        }
        for (StoredFeature feature : user.getEnabledFeatures()) {
            settings.dm80Features.add(feature.getStoredFeature());
        }
        for (StoredFeature feature : user.getDisabledFeatures()) {
            settings.dm80Features.remove(feature.getStoredFeature());
        }
    }
}
