/*
 * Applies one of two static DataManager operations to a DepartmentIdentifier and a caller-supplied
 * list inside a Realm.
 */
package se.dravavia.tesapp.data;

import io.realm.Realm;

import java.util.ArrayList;

import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;

public final class DepartmentListRealmTask implements DataManager.DoWithRealm {
    public final int kind;
    public final DepartmentIdentifier identifier;
    /**
     * Raw ArrayList held by reference, so the called operation receives the same list object the
     * caller passed in, not a copy.
     */
    public final ArrayList departments;

    public DepartmentListRealmTask(final DepartmentIdentifier identifier, final ArrayList departments, final int kind) {
        this.kind = kind;
        this.identifier = identifier;
        this.departments = departments;
    }

    @Override
    public final void withRealm(final Realm realm) {
        // Kind 0 runs getRoleIdentifiersLambda; any other value runs addModuleIdentifiers, each
        // with the identifier, the list and the Realm.
        switch (this.kind) {
            default: {
                final ArrayList departments = this.departments;
                DataManager.addModuleIdentifiers(this.identifier, departments, realm);
                return;
            }
            case 0: {
                final ArrayList departments2 = this.departments;
                DataManager.getRoleIdentifiersLambda(this.identifier, departments2, realm);
                return;
            }
        }
    }
}
