/*
 * Starts work shifts: a shift is created locally, then a StartWorkAction with the personnel id,
 * department GUID and the shift's start date is queued for the server.
 */
package app.workflow;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.models.WorkShift;
import se.dravavia.tesapp.domain.TesFeature;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StartWorkAction;
import se.dravavia.tesapp.tesrest.model.actiondata.work.StartWorkSentData;

import app.sync.ActionSender;

public final class WorkShiftStarter {

    public final DataManager dataManager;
    public final FeatureSettings features;
    public final ActionSender actions;

    public WorkShiftStarter(
            final DataManager dataManager,
            final FeatureSettings features,
            final ActionSender actions
    ) {
        this.dataManager = dataManager;
        this.features = features;
        this.actions = actions;
    }

    public final void startWorkIfAutoPunch() {
        // Starts only when the AutoPunchClock feature has been loaded into FeatureSettings and no
        // shift is ongoing, so a repeated call does not open a second shift.
        if (features.tesFeatures.contains(TesFeature.AutoPunchClock) && dataManager.getOngoingWorkShift() == null) {
            startWorkShift();
        }
    }

    public final WorkShift startWorkShift() {
        final WorkShift workShift = dataManager.startNewWorkShift();
        final StartWorkAction action = new StartWorkAction();
        final SharedPrefObject prefs = actions.sharedPrefs;
        action.setStartWorkSentData(new StartWorkSentData(prefs.getStringOrEmpty("PERSONNEL_ID"),
                prefs.getStringOrEmpty("DEPARTMENT_GUID"), workShift.getStartDate()));
        final String departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID");
        // The queued action's result is not awaited; the local shift is returned regardless of how
        // sending goes.
        actions.actionHandler.addAction(action, departmentGuid);
        return workShift;
    }

}
