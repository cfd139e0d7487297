package se.dravavia.tesapp.data.models;

import io.realm.RealmObject;

import java.util.Date;
import java.util.UUID;

/**
 * An activity with a type, a name and start and stop times.
 */
public class Activity extends RealmObject {
    /**
     * Unique identifier for an activity.
     */
    private String Id;

    /**
     * Type identifier for an activity.
     */
    private String ActivityType;

    /**
     * Name for an activity.
     */
    private String Name;

    /**
     * Start time of activity.
     */
    private Date StartDate;

    /**
     * Stop time for activity.
     */
    private Date StopDate;

    private String department;

    private PersonnelActivity personnelActivity;

    /**
     * A new activity gets a random UUID string as its id, so separately created activities do not
     * share ids.
     */
    public Activity() {
        this(UUID.randomUUID().toString());
    }

    /**
     * Constructor for creating a {@link Activity} from a {@link PersonnelActivity}.
     *
     * @param personnelActivity the personnel activity to take id, type and name from.
     */
    public Activity(PersonnelActivity personnelActivity) {
        // The id is the personnel activity's instance id, not a fresh UUID. The type comes from
        // its activity id, so instance id and activity id must not be swapped.
        this(personnelActivity.getInstanceID());
        setActivityType(personnelActivity.getActivityID());
        setName(personnelActivity.getActivityName());
        setPersonnelActivity(personnelActivity);
    }

    /**
     * Constructor for creating a {@link Activity} from an id.
     *
     * @param id an id for the activity.
     */
    public Activity(String id) {
        // Only the id is set here. Type, name, dates, department and the personnel activity stay
        // null until set.
        setId(id);
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getActivityType() {
        return ActivityType;
    }

    public void setActivityType(String activityType) {
        ActivityType = activityType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public Date getStopDate() {
        return StopDate;
    }

    public void setStopDate(Date stopDate) {
        StopDate = stopDate;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    /**
     * @return true if the activity has a start time, else false
     */
    public boolean isActivityStarted(){
        // Started and stopped are checked independently. An activity with only a stop date reports
        // stopped but not started.
        return getStartDate() != null;
    }

    /**
     * @return true if the activity has a stop time, else false
     */
    public boolean isActivityStopped(){
        return getStopDate() != null;
    }

    public PersonnelActivity getPersonnelActivity() {
        return personnelActivity;
    }

    public void setPersonnelActivity(PersonnelActivity personnelActivity) {
        this.personnelActivity = personnelActivity;
    }
}
