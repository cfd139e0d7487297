/*
 * Handles the department picker's result. A chosen department is recorded, loaded, passed to the
 * controller and to analytics. Then either a second department dialog is shown, or the alarm
 * departments are registered and the activity navigates on. All work goes through the
 * MainActivity2 passed in. The three lists are held by reference, so additions made here are seen
 * by whoever passed them in. A cancel only records a tracking event.
 */
package alerts.ui;

import visit.DispatchCallback;

import app.alarm.ActionDispatcher;
import app.callbacks.CallbackAdapter;
import app.login.DepartmentDialog;
import app.login.DepartmentPickerDialog;
import app.wiring.SessionManager;

import java.util.ArrayList;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.domain.Dm80Feature;

import app.analytics.Analytics;

public final class DepartmentSelectionListener implements DepartmentPickerDialog.DepartmentPickerListener {
    public final MainActivity2 activity;
    /**
     * Receives each picked department, and is the list registered as alarm departments when the
     * picked department has the Alarm module.
     */
    public final ArrayList<DepartmentIdentifier> selectedDepartments;
    public final ArrayList<DepartmentIdentifier> alarmDepartments;
    public final ArrayList<DepartmentIdentifier> allDepartments;

    public DepartmentSelectionListener(MainActivity2 activity,
                                       ArrayList<DepartmentIdentifier> selectedDepartments,
                                       ArrayList<DepartmentIdentifier> alarmDepartments,
                                       ArrayList<DepartmentIdentifier> allDepartments) {
        this.activity = activity;
        this.selectedDepartments = selectedDepartments;
        this.alarmDepartments = alarmDepartments;
        this.allDepartments = allDepartments;
    }

    @Override
    public void onDepartmentSelected(DepartmentIdentifier departmentId) {
        // Added first, so the list already contains this department when it is registered below.
        selectedDepartments.add(departmentId);
        // The read result is cast to Department and may be null; each later use checks for null
        // before asking for modules, so a null department is handled like one without the Alarm
        // module.
        final Department selectedDepartment = (Department) activity.dataManager.readValueFromRealm(
                new DispatchCallback(2, this, departmentId));
        activity.connectionManager.trackDepartmentChange(departmentId.getName());
        activity.dataManager.exerciseCleanup(activity.sessionManager.getTimeToStoreFinishedVisits(), false);

        activity.appComponent.createController().selectDepartment(departmentId);
        activity.appComponent.createController().subscribeColleagueUpdates();

        activity.viewModel.tracker.tracker.track(Analytics.Event.DEPARTMENT_SELECTION);

        if (selectedDepartment != null && selectedDepartment.hasModule(Module.Alarm)) {
            final ArrayList<DepartmentIdentifier> candidates = alarmDepartments;

            // The extra dialog is considered only with two or more alarm department candidates and
            // the AlarmDepartmentsSelection flag; with exactly one candidate the code falls
            // through to registration.
            if (candidates.size() > 1
                    && activity.featureFlags.dm80Features.contains(Dm80Feature.AlarmDepartmentsSelection)) {

                final SessionManager sm = activity.appComponent.createController();

                // The realm read is cast to Boolean and unboxed; when it is false no dialog is
                // shown and registration below runs as usual.
                final boolean hasAnyDepartmentToPick = (Boolean) sm.getDataManager().readValueFromRealm(
                        new ActionDispatcher(7, sm, candidates));

                if (hasAnyDepartmentToPick) {
                    new DepartmentDialog(
                            activity,
                            activity.dataManager.getCurrentDepartment(),
                            activity.appComponent.createController().getDataManager().getDepartments(),
                            activity.transactionTags,
                            activity.sessionManager,
                            false,
                            new CallbackAdapter(16, activity),
                            activity.appComponent.getSettings().isFederatedAuth(),
                            activity.dataManager
                    ).show();

                    // Returning here skips both registration and navigation, leaving the rest of
                    // the flow to the dialog and its callback.
                    return;
                }
            }
        }

        // Example: a department without Alarm, or a null read, registers allDepartments; a
        // department with Alarm and a single candidate registers selectedDepartments.
        if (selectedDepartment != null && selectedDepartment.hasModule(Module.Alarm)) {
            activity.appComponent.createController()
                    .registerAlarmDepartments(selectedDepartments);
        } else {
            activity.appComponent.createController()
                    .registerAlarmDepartments(allDepartments);
        }

        activity.appComponent
                .createSync()
                .navigateTo(activity);
    }

    @Override
    public void onCancel() {
        // The literal "Cancel" is passed where a department name normally goes.
        activity.connectionManager.trackDepartmentChange("Cancel");
    }
}
