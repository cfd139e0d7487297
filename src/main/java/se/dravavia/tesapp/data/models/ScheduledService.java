/*
 * Scheduled service entry persisted by Realm, holding an item count, type and subtype, service
 * name and id, and an auto-journal flag. Each instance built through the no-arg constructor starts
 * with a random UUID string in ID, which setID can later overwrite.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.UUID;

public class ScheduledService extends RealmObject {
    private String ID;
    private int ItemCount;
    private String Type;
    private String SubType;
    private String ServiceName;
    private String ServiceID;
    private boolean AutoJournal;

    /**
     * A new UUID is generated on every construction, so two freshly built objects carry different
     * IDs until setID assigns one explicitly.
     */
    public ScheduledService() {
        /**
         * We set an internal ID, which is what we will be using in the field ID.
         */
        setID(UUID.randomUUID().toString());
    }

    @Deprecated
    public String getID() {
        return ID;
    }

    public int getItemCount() {
        return ItemCount;
    }

    public String getServiceID() {
        return ServiceID;
    }

    public String getServiceName() {
        return ServiceName;
    }

    public String getSubType() {
        return SubType;
    }

    public String getType() {
        return Type;
    }

    public boolean isAutoJournal() {
        return AutoJournal;
    }

    public void setAutoJournal(boolean autoJournal) {
        AutoJournal = autoJournal;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setItemCount(int itemCount) {
        ItemCount = itemCount;
    }

    public void setServiceID(String serviceID) {
        ServiceID = serviceID;
    }

    public void setServiceName(String serviceName) {
        ServiceName = serviceName;
    }

    public void setSubType(String subType) {
        SubType = subType;
    }

    public void setType(String type) {
        Type = type;
    }
}
