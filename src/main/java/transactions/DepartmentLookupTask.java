package transactions;

import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;

/**
 * Looks a department up by id; kind 2 gives its identifier, or null when it is not stored.
 */
public final class DepartmentLookupTask implements DataManager.ReadValueFromRealm<Object> {
    public final String departmentId;
    public final int kind;

    public DepartmentLookupTask(String departmentId, int kind) {
        this.departmentId = departmentId;
        this.kind = kind;
    }

    @Override
    public Object withRealm_2(Realm realm) {
        return DataManager.lambda$setDepartment$1(departmentId, realm);
    }
}
