/*
 * Scheduled visit persisted by Realm, with descriptive text, a start time, a duration, a status
 * and a list of persons. Persons are added through addPerson, which creates the list on first use,
 * or swapped by replaceThePerson, and isGroupedVisit and getFirstPerson read that same list.
 * Status is stored as a VisitStatusType ordinal and turned back into the enum on read, so the
 * enum's constant order is part of the stored data.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

/**
 * Scheduled visits.
 * A group of persons is a list of <code>Person</code> (with size greater than 1).
 * A single person visit is a one pointed list.
 */
public class ScheduleVisit extends RealmObject {

    private String VisitID;
    private String VisitName;
    private String Description;
    private String Note;
    private String TravelMode;
    private NextPlannedVisitInfo NextPlannedVisit;
    private CoWorkerInfo CoWorker;
    private Date StartDateTime;
    private int Duration;
    /**
     * Holds VisitStatusType.ordinal(); it is 0 until setStatus runs, which getStatus maps to the
     * first enum constant.
     */
    private int status;
    private String departmentId;
    private boolean inactive;

    /**
     * Null until addPerson or setPersons supplies a list, which is why the methods below check for
     * null first.
     */
    private RealmList<Person> persons;
    private Person person;
    private RealmList<ScheduledService> scheduledServiceList;

    public ScheduleVisit() {
    }

    /**
     * Appends without checking for duplicates, so adding the same person twice stores it twice.
     */
    public void addPerson(Person person) {
        if(getPersons() == null) {
            setPersons(new RealmList<Person>());
        }
        getPersons().add(person);
    }

    public CoWorkerInfo getCoWorker() {
        return this.CoWorker;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDescription() {
        return this.Description;
    }

    public int getDuration() {
        return this.Duration;
    }

    /**
     * Returns null for both a null and an empty list, otherwise the element at index 0.
     */
    public Person getFirstPerson() {
        return getPersons() != null && !getPersons().isEmpty()
                ? getPersons().first()
                : null;
    }

    public NextPlannedVisitInfo getNextPlannedVisit() {
        return this.NextPlannedVisit;
    }

    public String getNote() {
        return this.Note;
    }

    public RealmList<Person> getPersons() {
        return persons;
    }

    public RealmList<ScheduledService> getScheduledServiceList() {
        return scheduledServiceList;
    }

    public Date getStartDateTime() {
        return this.StartDateTime;
    }

    public VisitStatusType getStatus() {
        // A stored number outside 0 to values().length - 1 throws ArrayIndexOutOfBoundsException,
        // and reordering the VisitStatusType constants changes what existing records read as.
        return VisitStatusType.values()[status];
    }

    public String getTravelMode() {
        return this.TravelMode;
    }

    public String getVisitID() {
        return this.VisitID;
    }

    public String getVisitName() {
        return this.VisitName;
    }

    /**
     * True only for two or more persons; a one-person, empty or null list gives false.
     */
    public boolean isGroupedVisit() {
        return getPersons() != null && getPersons().size() > 1;
    }

    public boolean isInactive() {
        return inactive;
    }

    /**
     * Leaves exactly the given person in the list; when the list is null nothing happens, whereas
     * addPerson would create it.
     */
    public void replaceThePerson(Person person) {
        if(getPersons() != null) {
            getPersons().clear();
            getPersons().add(person);
        }
    }

    public void setCoWorker(CoWorkerInfo coWorker) {
        this.CoWorker = coWorker;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDescription(String description) {
        this.Description = description;
    }

    public void setDuration(int duration) {
        this.Duration = duration;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public void setNextPlannedVisit(NextPlannedVisitInfo nextPlannedVisit) {
        this.NextPlannedVisit = nextPlannedVisit;
    }

    public void setNote(String note) {
        this.Note = note;
    }

    public void setPersons(RealmList<Person> persons) {
        this.persons = persons;
    }

    public void setScheduledServiceList(RealmList<ScheduledService> scheduledServiceList) {
        this.scheduledServiceList = scheduledServiceList;
    }

    public void setStartDateTime(Date startDateTime) {
        this.StartDateTime = startDateTime;
    }

    public void setStatus(VisitStatusType visitStatus) {
        this.status = visitStatus.ordinal();
    }

    public void setTravelMode(String travelMode) {
        this.TravelMode = travelMode;
    }

    public void setVisitID(String visitID) {
        this.VisitID = visitID;
    }

    public void setVisitName(String visitName) {
        this.VisitName = visitName;
    }
}
