/*
 * Declares storage for persistable actions: adding, listing and removing them by id, marking
 * failures, restoring failed ones, and flagging failed actions for deletion at logout and then
 * purging them.
 */
package se.dravavia.tesapp.tesrest.persistence;

import java.util.List;

import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;

public interface ActionPersister {
    void addAction(PersistableAction persistableAction);
    Iterable<PersistableAction> restoreFailedActions();
    void removeAction(String actionId);
    List<PersistableAction> getPersistedActions();
    void failedAction(String id);

    void setActionDeleteAtLogout(String id);

    void removeFailedActionsMarkedForDeletion();
}
