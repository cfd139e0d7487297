package app.tasks;

import io.reactivex.functions.Action;

import app.workflow.FirmwareController;

import timber.log.Timber;

/**
 * Completion of FirmwareController.fetchFirmware (kind 6) or loadDepartmentFirmware (kind 8): the
 * request is no longer pending, and the recommended firmware named by the freshly loaded locks is
 * requested.
 */
public final class FirmwareLoadedAction implements Action {
    public final int kind;
    public final FirmwareController controller;
    public final String department;

    public FirmwareLoadedAction(int kind, FirmwareController controller, String department) {
        this.kind = kind;
        this.controller = controller;
        this.department = department;
    }

    @Override
    public void run() {
        Timber.d("Loaded data for department %s", department);
        controller.pendingFirmwareRequest = null;
        controller.requestRecommendedFirmware();
    }
}
