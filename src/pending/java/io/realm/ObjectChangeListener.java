package io.realm;

import io.realm.internal.OsObject;

/**
 * Receives a changed object together with its change set.
 */
public interface ObjectChangeListener<T extends RealmModel> {

    /**
     * object is passed as RealmModel, not T, so callers cast themselves.
     */
    void onChange(RealmModel object, OsObject.OsChangeSet changeset);
}
