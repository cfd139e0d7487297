/*
 * Answers module and role questions from preference string sets (MODULES, ROLES, ALL_MODULES) and,
 * for person and department checks, from Realm through DataManager.readValueFromRealm tasks. Both
 * fields must be assigned before any method runs. Modules and roles are compared by their toString
 * names.
 */
package app.workflow;

import java.util.Set;

import app.callbacks.CallbackAdapter;
import app.camera.CaptureSessionTask;
import app.wiring.AppPreferences;

import visit.DataManagerTask;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.Person;

public final class PermissionChecker {

    public DataManager dataManager;
    public AppPreferences preferences;

    public final boolean hasOnlyModule(final Module module) {
        final Set<String> modules = preferences.getStringSet("MODULES");

        // True only for a set of exactly one entry equal to the module, e.g. {ActionReg} passes
        // but {ActionReg, X} does not.
        return modules.size() == 1 && modules.contains(module.toString());
    }

    public final boolean hasModule(final Module module) {
        final Set<String> allowedModules = preferences.getStringSet("MODULES");
        return allowedModules.contains(module.toString());
    }

    public final boolean hasRole(final RoleType role) {
        final Set<String> roles = preferences.getStringSet("ROLES");
        return roles.contains(role.toString());
    }

    public final boolean hasRoleForPerson(final RoleType role, final PersonIdentifier personId) {
        final CallbackAdapter task = new CallbackAdapter(23, this);
        final Department department = (Department) dataManager.readValueFromRealm(task);

        // The role is checked on the department, and only when the person belongs to it; a person
        // outside it gives false.
        for (final Person stationPerson : department.getPersons()) {
            if (stationPerson.getID().equals(personId.getIdentifier())) {
                return department.hasRole(role);
            }
        }

        return false;
    }

    public final boolean isModuleAvailable(Module module) {
        final Set<String> roles = preferences.getStringSet("ALL_MODULES");
        return roles.contains(module.toString());
    }

    public final boolean hasModuleForPerson(Module module, String personId) {
        final DataManagerTask task = new DataManagerTask(this, personId, module, 3);
        // The task must return a non-null Boolean; unboxing null would throw NullPointerException.
        return (Boolean) dataManager.readValueFromRealm(task);
    }

    /**
     * Shows whether a module is enabled for the station.
     * @param station the department of interest
     * @param module the Module of interest
     * @return Returns true if the module is enabled for the Department
     */
    public final boolean hasDepartmentModule(final DepartmentIdentifier station, final Module module) {
        final CaptureSessionTask task = new CaptureSessionTask(this, station, module, 4);
        return (Boolean) dataManager.readValueFromRealm(task);
    }

}
