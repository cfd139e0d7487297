/*
 * Realm model of a visit: who is visited, when it started and stopped, its actions, exception
 * data, verification strings and status flags. An instance is built from a ScheduleVisit as a
 * planned visit, from a DetachedVisit by copying each field, or from an id alone. The status enum
 * is stored as its ordinal and read back through VisitStatusType.values().
 * refreshUpdateVisitSentData writes the current state into an UpdateVisitSentData, mapping persons
 * to their ids and actions through DtoMapper.
 */
package se.dravavia.tesapp.data.models;

import app.sync.DtoMapper;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;

import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;
import se.dravavia.tesapp.tesrest.model.actiondata.updatevisit.UpdateVisitSentData;

public class Visit extends RealmObject {

    private boolean Done;

    /**
     * Cleared by the constructor, copied straight from a DetachedVisit, and otherwise changed only
     * by setSoftDeleted and undoSoftDeleted, neither of which takes an argument.
     */
    private boolean SoftDeleted;
    private boolean GroupedVisit;
    private boolean isPlanned;
    private boolean timeChanged;
    private boolean approved;
    private boolean attested;
    /**
     * Ordinal of a VisitStatusType. A visit whose status was never set holds 0 and so reads as the
     * first constant. Reordering or inserting enum constants changes what already stored values
     * mean.
     */
    private int status;

    private String ID;
    private String Name;
    private String ExceptionId;
    private String exceptionReason;
    private String department;
    private String startVerification;
    private String endVerification;

    private Date StartDate;
    private Date EndDate;

    private ScheduleVisit scheduleVisit;
    private RealmList<Person> Persons;
    private RealmList<Action> Actions;

    public Visit() {
        SoftDeleted = false;
    }

    public Visit(String id) {
        this();
        setID(id);
    }

    /**
     * Builds a planned visit from a schedule entry. The id and name come from the schedule,
     * persons are added to a new RealmList rather than sharing the schedule's list, and isPlanned
     * is forced true. Start and end dates stay null, so isVisitStarted and isVisitStopped both
     * return false.
     */
    public Visit(ScheduleVisit scheduledVisit) {
        this(scheduledVisit.getVisitID());
        setPersons(new RealmList<Person>());
        this.getPersons().addAll(scheduledVisit.getPersons());
        setName(scheduledVisit.getVisitName());
        setScheduleVisit(scheduledVisit);
        setGroupedVisit(scheduledVisit.isGroupedVisit());
        setIsPlanned(true);
    }

    public Visit(DetachedVisit detachedVisit) {
        this();
        // Assigned to the field directly because setSoftDeleted takes no value and can only set
        // true.
        SoftDeleted = detachedVisit.isSoftDeleted();
        setStartDate(detachedVisit.getStartDate());
        setID(detachedVisit.getID());
        // Persons and actions take the list objects returned by the DetachedVisit. No new list is
        // built here, unlike in the ScheduleVisit constructor.
        setPersons(detachedVisit.getPersons());
        setName(detachedVisit.getName());
        setEndDate(detachedVisit.getEndDate());
        setActions(detachedVisit.getActions());
        setDone(detachedVisit.isDone());
        setExceptionId(detachedVisit.getExceptionId());
        setScheduleVisit(detachedVisit.getScheduleVisit());
        setGroupedVisit(detachedVisit.isGroupedVisit());
        setIsPlanned(detachedVisit.isPlanned());
        setTimeChanged(detachedVisit.isTimeChanged());
        setExceptionReason(detachedVisit.getExceptionReason());
        setDepartment(detachedVisit.getDepartment());
        setStartVerification(detachedVisit.getStartVerification());
        setEndVerification(detachedVisit.getEndVerification());
        setStatus(detachedVisit.getStatus());
        setApproved(detachedVisit.isApproved());
        setAttested(detachedVisit.isAttested());
    }

    /**
     * Private, so the id can only be set through a constructor.
     */
    private void setID(String id) {
        ID = id;
    }

    public RealmList<Action> getActions() {
        return Actions;
    }

    public String getDepartment() {
        return department;
    }

    public Date getEndDate() {
        return EndDate;
    }

    public String getEndVerification() {
        return endVerification;
    }

    public String getExceptionId() {
        return ExceptionId;
    }

    public String getExceptionReason() {
        return exceptionReason;
    }

    /**
     * Returns null both when the persons list is absent and when it is empty, so callers need only
     * a single null check.
     */
    public Person getFirstPerson() {
        if (this.getPersons() != null && !this.getPersons().isEmpty())
            return this.getPersons().first();

        return null;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public RealmList<Person> getPersons() {
        return Persons;
    }

    public ScheduleVisit getScheduleVisit() {
        return scheduleVisit;
    }

    public Date getStartDate() {
        return StartDate;
    }

    public String getStartVerification() {
        return startVerification;
    }

    public VisitStatusType getStatus() {
        // Indexes values() with the stored ordinal, so status 2 yields the third constant. A
        // stored value at or above the constant count throws ArrayIndexOutOfBoundsException.
        return VisitStatusType.values()[status];
    }

    public boolean isAttested() {
        return attested;
    }

    public boolean isApproved() {
        return approved;
    }

    public boolean isDone() {
        return Done;
    }

    public boolean isGroupedVisit() {
        return GroupedVisit;
    }

    public boolean isPlanned() {
        return isPlanned;
    }

    public boolean isSoftDeleted() {
        return SoftDeleted;
    }

    public boolean isTimeChanged() {
        return timeChanged;
    }

    /**
     * A visit counts as started once it has a start date and as stopped once it has an end date.
     * Neither check looks at the other date or at Done.
     */
    public boolean isVisitStarted() {
        return getStartDate() != null;
    }

    public boolean isVisitStopped() {
        return getEndDate() != null;
    }

    /**
     * Fills the given DTO in place and returns that same instance. The persons list must be
     * non-null, because it is iterated without the check that getFirstPerson makes. Each person
     * contributes only its id.
     */
    public UpdateVisitSentData refreshUpdateVisitSentData(UpdateVisitSentData visit) {
        visit.id = getID();
        visit.name = getName();
        visit.status = getStatus();

        ArrayList<String> ids = new ArrayList<>();
        for (Person person : getPersons()) {
            ids.add(person.getID());
        }
        visit.personIds = ids;

        visit.startTime = getStartDate();
        visit.stopTime = getEndDate();
        visit.exceptionId = getExceptionId();
        visit.exceptionText = getExceptionReason();
        visit.actions = DtoMapper.toActionDtoList(getActions());

        return visit;
    }

    public void setActions(RealmList<Action> actions) {
        Actions = actions;
    }

    public void setApproved(boolean approved) {
        this.approved = approved;
    }

    public void setAttested(boolean attested) {
        this.attested = attested;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDone(boolean done) {
        Done = done;
    }

    public void setEndDate(Date endDate) {
        EndDate = endDate;
    }

    public void setEndVerification(String endVerification) {
        this.endVerification = endVerification;
    }

    public void setExceptionId(String exceptionId) {
        ExceptionId = exceptionId;
    }

    public void setExceptionReason(String exceptionReason) {
        this.exceptionReason = exceptionReason;
    }

    public void setGroupedVisit(boolean groupedVisit) {
        GroupedVisit = groupedVisit;
    }

    public void setIsPlanned(boolean isPlanned) {
        this.isPlanned = isPlanned;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPersons(RealmList<Person> persons) {
        Persons = persons;
    }

    public void setScheduleVisit(ScheduleVisit scheduleVisit) {
        this.scheduleVisit = scheduleVisit;
    }

    public void setSoftDeleted() {
        SoftDeleted = true;
    }

    public void setStartDate(Date startDate) {
        StartDate = startDate;
    }

    public void setStartVerification(String startVerification) {
        this.startVerification = startVerification;
    }

    /**
     * Stores the ordinal, the inverse of getStatus. A null argument throws NullPointerException.
     */
    public void setStatus(VisitStatusType visitStatusType) {
        status = visitStatusType.ordinal();
    }

    public void setTimeChanged(boolean timeChanged) {
        this.timeChanged = timeChanged;
    }

    public void undoSoftDeleted() {
        SoftDeleted = false;
    }
}
