/*
 * Keeps pending actions for one personnel id in Realm so they can be replayed later. Each write
 * goes through RealmFactory.actionDataTransaction with a static helper that receives the Realm.
 * Writes here are add, mark failed, mark delete-at-logout and remove. The two restore methods
 * fetch the failed-request Realm themselves and revive matching records through ActionReviver.
 * They clear the flags of each revived record and close that Realm. Single records are found by
 * their mId string.
 */
package se.dravavia.tesapp.data.actionpersistence;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import se.dravavia.tesapp.data.realm.RealmFactory;
import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction;
import se.dravavia.tesapp.tesrest.persistence.ActionPersister;

public class RealmActionPersister implements ActionPersister {
    private final RealmFactory mRealmFactory;
    /**
     * Not final, yet set only in the constructor; every added record and both restore queries use
     * it.
     */
    private String mPersonnelId;

    public RealmActionPersister(RealmFactory realmFactory, String personnelId) {
        mRealmFactory = realmFactory;
        mPersonnelId = personnelId;
    }

    @Override
    public void addAction(PersistableAction action) {
        // Id, personnel and creation time are set here; the action's writeToData supplies the rest
        // of the record.
        ActionDataImpl actionData = new ActionDataImpl();
        actionData.setId(action.getId());
        actionData.setPersonnel(mPersonnelId);
        actionData.setTimeStamp(System.currentTimeMillis());
        action.writeToData(actionData);
        // The record is built outside the transaction and handed to the Realm only inside it.
        mRealmFactory.actionDataTransaction(r -> addActionTransaction(actionData, r));
    }

    @Override
    public void failedAction(String actionId) {
        mRealmFactory.actionDataTransaction(r -> failedActionTransaction(r, actionId));
    }

    @Override
    public List<PersistableAction> getPersistedActions() {
        // restoreActions closes this Realm before returning.
        Realm realm = mRealmFactory.getFailedRequestDataRealm();
        RealmQuery<ActionDataImpl> actionDataQuery = getActionDataQuery(realm, mPersonnelId);
        return restoreActions(realm, actionDataQuery);
    }

    @Override
    public void removeAction(String actionId) {
        mRealmFactory.actionDataTransaction(r -> removeActionTransaction(r, actionId));
    }

    @Override
    public void removeFailedActionsMarkedForDeletion() {
        // No personnel id is passed on this path, unlike the restore queries, so it covers marked
        // failed records of every personnel.
        mRealmFactory.actionDataTransaction(RealmActionPersister::removeFailedActionsMarkedForDeletionTransaction);
    }

    @Override
    public Iterable<PersistableAction> restoreFailedActions() {
        Realm realm = mRealmFactory.getFailedRequestDataRealm();
        RealmQuery<ActionDataImpl> actionDataQuery = getActionDataQuery(realm, mPersonnelId);
        // Adds an mFailed TRUE condition to the personnel one; getPersistedActions leaves this
        // step out and takes failed and non-failed records alike.
        actionDataQuery.g("mFailed", Boolean.TRUE);
        return restoreActions(realm, actionDataQuery);
    }

    @Override
    public void setActionDeleteAtLogout(String actionId) {
        mRealmFactory.actionDataTransaction(r -> setActionDeleteAtLogoutTransaction(r, actionId));
    }

    /**
     * Shared by both restore paths. It passes mTimeStamp with Sort.ASCENDING, then revives each
     * record and resets mFailed and mDeleteAtLogout to false on every record it revives. Records
     * that cannot be revived stay stored with their flags unchanged. Example: three matching
     * records, one naming a missing class, give a list of two, and only those two have their flags
     * reset.
     */
    private List<PersistableAction> restoreActions(Realm realm, RealmQuery<ActionDataImpl> actionDataQuery) {
        actionDataQuery.A("mTimeStamp", Sort.ASCENDING);
        RealmResults<ActionDataImpl> dataList = actionDataQuery.k();

        realm.a();
        // The record count is an upper bound, since records ActionReviver cannot rebuild are
        // dropped.
        ArrayList<PersistableAction> actions = new ArrayList<>(dataList.size());
        for (ActionDataImpl data : dataList) {
            PersistableAction action = ActionReviver.actionFromData(data);
            if (action != null) {
                actions.add(action);
                // With both flags false, the record no longer matches the TRUE conditions of
                // restoreFailedActions or of the bulk removal until it is marked again.
                data.setFailed(false);
                data.setDeleteAtLogout(false);
            }
        }
        realm.m();
        // Closed before returning, which is why both restore callers fetch a Realm from the
        // factory on every call.
        realm.close();
        return actions;
    }

    /**
     * Each of these wrappers only forwards to its worker, with the argument order swapped relative
     * to the worker's signature.
     */
    private static void addActionTransaction(ActionDataImpl data, Realm realm) {
        addActionToRealm(data, realm);
    }

    private static void failedActionTransaction(Realm realm, String actionId) {
        markActionFailed(actionId, realm);
    }

    private static void removeActionTransaction(Realm realm, String actionId) {
        removeActionFromRealm(actionId, realm);
    }

    private static void removeFailedActionsMarkedForDeletionTransaction(Realm realm) {
        removeFailedActionsMarkedForDeletionFromRealm(realm);
    }

    private static void setActionDeleteAtLogoutTransaction(Realm realm, String actionId) {
        setActionDeleteAtLogoutInRealm(actionId, realm);
    }

    /**
     * Public and static, so other code can start from the same personnel-scoped query; the id is
     * passed with Case.SENSITIVE, so ids differing only in letter case count as different owners.
     */
    public static RealmQuery<ActionDataImpl> getActionDataQuery(Realm realm, String personnelId) {
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.j("mPersonnel", personnelId, Case.SENSITIVE);
        return query;
    }

    private static void addActionToRealm(ActionDataImpl actionData, Realm realm) {
        realm.S(actionData);
    }

    /**
     * An unknown id is ignored, because the null result skips the update.
     */
    private static void markActionFailed(String actionId, Realm realm) {
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.j("mId", actionId, Case.SENSITIVE);
        ActionDataImpl action = query.m();
        if (action != null) {
            action.setFailed(true);
        }
    }

    /**
     * A missing id does nothing, so removing the same action twice has no further effect.
     */
    private static void removeActionFromRealm(String actionId, Realm realm) {
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.j("mId", actionId, Case.SENSITIVE);
        ActionDataImpl action = query.m();
        if (action != null) {
            action.deleteFromRealm();
        }
    }

    /**
     * Both conditions are passed: a record must be failed and marked delete-at-logout, and no
     * personnel id narrows the set.
     */
    private static void removeFailedActionsMarkedForDeletionFromRealm(Realm realm) {
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.g("mFailed", Boolean.TRUE);
        query.g("mDeleteAtLogout", Boolean.TRUE);
        RealmResults<ActionDataImpl> result = query.k();
        result.b();
    }

    private static void setActionDeleteAtLogoutInRealm(String actionId, Realm realm) {
        RealmQuery<ActionDataImpl> query = realm.o0(ActionDataImpl.class);
        query.j("mId", actionId, Case.SENSITIVE);
        ActionDataImpl action = query.m();
        if (action != null) {
            action.setDeleteAtLogout(true);
        }
    }
}
