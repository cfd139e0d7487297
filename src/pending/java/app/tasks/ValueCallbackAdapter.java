package app.tasks;

import io.realm.Realm;

import app.login.LoginPresenterImpl;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;

/**
 * The realm reads of CallbackAdapter: their withRealm returns the value read, which clashes with
 * the writes' void withRealm, so they are a class of their own.
 */
public final class ValueCallbackAdapter implements DataManager.ReadValueFromRealm<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ValueCallbackAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public Object withRealm(Realm realm) {
        switch (kind) {
            case 16:
                return ((LoginPresenterImpl) target).dataManager.getDepartment(realm, (DepartmentIdentifier) argument);
            case 20:
                return ((DataManager) target).keyInfo((PersonIdentifier) argument, realm);
            default:
                throw new IllegalStateException("No realm read for kind " + kind);
        }
    }
}
