/*
 * Holds the values of a Visit in a separate Realm object. The copy constructor reads each Visit
 * getter once and stores the result, and after that the copy changes only through its own setters.
 * The status enum is stored as its ordinal int and turned back into a VisitStatusType on read. The
 * start and end dates drive the static started and stopped checks.
 */
package se.dravavia.tesapp.data.models;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;
import java.util.UUID;

import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

/**
 * Stand-alone copy of the values of a {@link Visit}.
 *
 */
public class DetachedVisit extends RealmObject
{
    /**
     * Realm uses these field names, capitalised or not, as column names, so renaming any of them
     * changes the stored schema.
     */
    private String ID;
    private String Name;
    private RealmList<Person> Persons;
    private Date StartDate;
    private Date EndDate;
    private RealmList<Action> Actions;
    private boolean Done;
    private String ExceptionId;
    private boolean GroupedVisit;
    private boolean isPlanned;
    private boolean timeChanged;
    private ScheduleVisit scheduleVisit;
    private String exceptionReason;
    private String department;
    private String startVerification;
    private String endVerification;
    /**
     * Ordinal of a VisitStatusType. A stored 2 reads back as values()[2], so reordering the enum's
     * constants changes the meaning of existing records.
     */
    private int status;
    private boolean approved;
    private boolean attested;

    private boolean SoftDeleted;

    /**
     * A new blank visit gets a fresh random UUID string as its ID and is not soft-deleted. Status
     * stays 0, so getStatus returns the first VisitStatusType constant.
     */
    public DetachedVisit()
    {
        SoftDeleted = false;
        ID = UUID.randomUUID().toString();
    }

    public String getID()
    {
        return ID;
    }

    public String getName()
    {
        return Name;
    }

    public RealmList<Person> getPersons()
    {
        return Persons;
    }

    public void setPersons( RealmList<Person> persons )
    {
        Persons = persons;
    }

    public Date getStartDate()
    {
        return StartDate;
    }

    public Date getEndDate()
    {
        return EndDate;
    }

    public RealmList<Action> getActions()
    {
        return Actions;
    }

    public String getExceptionId()
    {
        return ExceptionId;
    }

    public boolean isDone()
    {
        return Done;
    }

    public boolean isSoftDeleted()
    {
        return SoftDeleted;
    }

    /**
     * Only ever sets the flag to true; nothing in this class clears it once set.
     */
    public void setSoftDeleted()
    {
        SoftDeleted = true;
    }

    /**
     * Started means a start date exists, whatever the end date is. A visit with a start but no end
     * is started and not stopped.
     */
    public static boolean isVisitStarted( DetachedVisit visit )
    {
        return visit.getStartDate() != null;
    }

    public static boolean isVisitStopped( DetachedVisit visit )
    {
        return visit.getEndDate() != null;
    }

    public boolean isGroupedVisit()
    {
        return GroupedVisit;
    }

    public void setGroupedVisit( boolean groupedVisit )
    {
        GroupedVisit = groupedVisit;
    }

    public boolean isPlanned()
    {
        return isPlanned;
    }

    public void setIsPlanned( boolean isPlanned )
    {
        this.isPlanned = isPlanned;
    }

    public boolean isTimeChanged()
    {
        return timeChanged;
    }

    public void setTimeChanged( boolean timeChanged )
    {
        this.timeChanged = timeChanged;
    }

    public ScheduleVisit getScheduleVisit()
    {
        return scheduleVisit;
    }

    public String getExceptionReason()
    {
        return exceptionReason;
    }

    public void setExceptionReason( String exceptionReason )
    {
        this.exceptionReason = exceptionReason;
    }

    public String getDepartment()
    {
        return department;
    }

    public void setDepartment( String department )
    {
        this.department = department;
    }

    public String getStartVerification()
    {
        return startVerification;
    }

    public void setStartVerification( String startVerification )
    {
        this.startVerification = startVerification;
    }

    public String getEndVerification()
    {
        return endVerification;
    }

    public void setEndVerification( String endVerification )
    {
        this.endVerification = endVerification;
    }

    /**
     * The index lookup throws ArrayIndexOutOfBoundsException if status is outside the enum's
     * range.
     */
    public VisitStatusType getStatus()
    {
        return VisitStatusType.values()[ status ];
    }

    public boolean isApproved()
    {
        return approved;
    }

    public boolean isAttested()
    {
        return attested;
    }

    /**
     * Keeps the source visit's ID instead of making a new UUID, so the copy and the visit share an
     * identifier. Persons and Actions take whatever list references the visit returns; no new
     * lists are built here. Status is reduced to its ordinal, so visit.getStatus() must not return
     * null.
     */
    public DetachedVisit( Visit visit )
    {
        SoftDeleted = false;
        SoftDeleted = visit.isSoftDeleted();
        StartDate = visit.getStartDate();
        ID = visit.getID();
        Persons = visit.getPersons();
        Name = visit.getName();
        EndDate = visit.getEndDate();
        Actions = visit.getActions();
        Done = visit.isDone();
        ExceptionId = visit.getExceptionId();
        scheduleVisit = visit.getScheduleVisit();
        GroupedVisit = visit.isGroupedVisit();
        isPlanned = visit.isPlanned();
        timeChanged = visit.isTimeChanged();
        exceptionReason = visit.getExceptionReason();
        department = visit.getDepartment();
        startVerification = visit.getStartVerification();
        endVerification = visit.getEndVerification();
        status = visit.getStatus().ordinal();
        approved = visit.isApproved();
        attested = visit.isAttested();
    }
}
