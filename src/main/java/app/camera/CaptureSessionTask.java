package app.camera;

import io.realm.Realm;

import app.workflow.PermissionChecker;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.models.Department;

/**
 * The realm read PermissionChecker makes for a department's module (kind 4). The other kinds,
 * CameraX's capture session and preview callbacks, Firebase Remote Config's and DataTransport's
 * event-store callbacks and the DataManager realm lambdas that DataManager now runs itself, are set
 * aside in CaptureSessionTaskCopies.java.
 */
public final class CaptureSessionTask implements DataManager.ReadValueFromRealm {

    public final int kind;
    public final Object owner;
    public final Object state;
    public final Object extra;

    public CaptureSessionTask(Object owner, Object state, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.extra = extra;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        // A missing department yields false rather than an exception.
        Department department = ((PermissionChecker) owner).dataManager.getDepartment(realm, (DepartmentIdentifier) state);

        return department != null && department.hasModule((Module) extra);
    }
}
