/*
 * Stores one queued action as a Realm record: its id, owning personnel id, creation time,
 * department guid, class name, data string and two flags. RealmActionPersister.addAction builds
 * it, and later passes its field names as strings to Realm queries. ActionReviver uses the stored
 * class name and data to rebuild the action.
 */
package se.dravavia.tesapp.data.actionpersistence;

import io.realm.RealmObject;

import se.dravavia.tesapp.tesrest.actionhandler.ActionData;

/**
 * Implementation of ActionData.
 */
public class ActionDataImpl extends RealmObject implements ActionData {

    /**
     * These field names appear as string literals in RealmActionPersister ("mId", "mPersonnel",
     * "mFailed", "mDeleteAtLogout", "mTimeStamp"), so renaming a field here must be matched there.
     */
    private String mId;
    private String mClassName;
    private String mData;
    /**
     * Set from the persister's personnel id, and passed as "mPersonnel" with that id in
     * getActionDataQuery, which both restore paths start from.
     */
    private String mPersonnel;
    /**
     * Set to System.currentTimeMillis() in addAction; restoreActions passes "mTimeStamp" with
     * Sort.ASCENDING.
     */
    private long mTimeStamp;
    private String mDepartmentGuid;
    /**
     * Set true by markActionFailed and reset to false, together with mDeleteAtLogout, each time
     * restoreActions revives the record.
     */
    private boolean mFailed;
    /**
     * Set true by setActionDeleteAtLogoutInRealm; the bulk removal passes this and mFailed, both
     * with TRUE.
     */
    private boolean mDeleteAtLogout;

    @Override
    public void setDepartmentGuid(String departmentGuid) {
        mDepartmentGuid = departmentGuid;
    }

    @Override
    public void setTimeStamp(long timeStamp) {
        mTimeStamp = timeStamp;
    }

    @Override
    public void setData(String data) {
        mData = data;
    }

    @Override
    public void setClassName(String className) {
        mClassName = className;
    }

    public void setId(String id) {
        mId = id;
    }

    public void setPersonnel(String personnel) {
        mPersonnel = personnel;
    }

    public void setFailed(boolean failed) {
        mFailed = failed;
    }

    public void setDeleteAtLogout(boolean deleteAtLogout) {
        mDeleteAtLogout = deleteAtLogout;
    }

    @Override
    public String getDepartmentGuid() {
        return mDepartmentGuid;
    }

    @Override
    public String getClassName() {
        return mClassName;
    }

    @Override
    public String getData() {
        return mData;
    }

    public String getId() {
        return mId;
    }

    public String getPersonnel() {
        return mPersonnel;
    }

    public boolean isFailed() {
        return mFailed;
    }

    public boolean getDeleteAtLogout() {
        return mDeleteAtLogout;
    }

    @Override
    public String toString() {
        // Leaves out personnel, timestamp, department and both flags, but prints the whole data
        // string; ActionReviver logs this text at info level.
        return "ActionData: className=" + getClassName() + " id=" + getId() + " data=" + getData();
    }
}
