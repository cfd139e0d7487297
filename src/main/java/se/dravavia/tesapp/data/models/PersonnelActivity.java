/*
 * Realm-persisted activity on a personnel schedule, with its activity id and name, description,
 * duration, start time, info flag and travel mode. Each instance generates its own random
 * InstanceID as primary key on construction. Several rows can therefore share the same ActivityID
 * without colliding.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

public class PersonnelActivity extends RealmObject {
    /**
     * Not unique. Repeated activities share it, and the row key is InstanceID instead.
     */
    private String ActivityID;
    private String ActivityName;
    private String Description;
    /**
     * Unit is not fixed by this class; callers decide how to read it.
     */
    private int Duration;
    private Date StartDateTime;
    private boolean Info;
    private String TravelMode;


    /**
     * Primary key, set in the constructor to a random UUID string such as a 36-character
     * hyphenated value.
     */
    @PrimaryKey
    private String InstanceID;

    /**
     * Realm needs a public no-argument constructor. This one also assigns a new InstanceID, so
     * each object built in code starts with a key that differs from every other, unless
     * setInstanceID later overwrites it.
     */
    public PersonnelActivity() {
        super();

        setInstanceID(UUID.randomUUID().toString());
    }

    public String getActivityID() {
        return ActivityID;
    }

    public void setActivityID(String activityID) {
        ActivityID = activityID;
    }

    public String getActivityName() {
        return ActivityName;
    }

    public void setActivityName(String activityName) {
        ActivityName = activityName;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public int getDuration() {
        return Duration;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public Date getStartDateTime() {
        return StartDateTime;
    }

    public void setStartDateTime(Date startDateTime) {
        StartDateTime = startDateTime;
    }

    /**
     * Named getInfo rather than isInfo, while still returning a boolean.
     */
    public boolean getInfo() {
        return Info;
    }

    public void setInfo(boolean info) {
        Info = info;
    }

    public String getTravelMode() {
        return TravelMode;
    }

    public void setTravelMode(String travelMode) {
        TravelMode = travelMode;
    }

    public String getInstanceID() { return InstanceID; }

    public void setInstanceID(String instanceID) {
        InstanceID = instanceID;
    }
}
