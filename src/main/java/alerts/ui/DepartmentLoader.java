package alerts.ui;

import java.util.ArrayList;

import app.login.DepartmentPickerDialog;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

/**
 * Lets the user switch department from the drawer: collects which departments take alarms, then
 * shows the picker, whose choice DepartmentSelectionListener carries out.
 */
public final class DepartmentLoader implements Runnable {
    public final BaseActivity activity;
    /** Filled by run() with the departments that have the Alarm module. */
    public final ArrayList<DepartmentIdentifier> alarmDepartments;
    public final ArrayList<DepartmentIdentifier> departments;
    public final ArrayList<DepartmentIdentifier> selectedDepartments;
    public final int kind;

    public DepartmentLoader(BaseActivity activity, ArrayList<DepartmentIdentifier> alarmDepartments,
                            ArrayList<DepartmentIdentifier> departments,
                            ArrayList<DepartmentIdentifier> selectedDepartments, int kind) {
        this.activity = activity;
        this.alarmDepartments = alarmDepartments;
        this.departments = departments;
        this.selectedDepartments = selectedDepartments;
        this.kind = kind;
    }

    @Override
    public void run() {
        alarmDepartments.clear();
        for (DepartmentIdentifier department : departments) {
            if (activity.dataManager.departmentHasModule(department, Module.Alarm)) {
                alarmDepartments.add(department);
            }
        }
        new DepartmentPickerDialog(activity, departments, new DepartmentSelectionListener((MainActivity2) activity,
                selectedDepartments, alarmDepartments, departments)).show();
    }
}
