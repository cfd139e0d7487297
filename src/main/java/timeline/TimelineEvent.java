package timeline;

import android.content.Context;

import java.util.Date;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Activity;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.PersonnelActivity;
import se.dravavia.tesapp.data.models.ScheduleVisit;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;
import se.dravavia.tesapp.tesrest.model.generaldata.PatientScheduleDto;

/**
 * One row of a schedule timeline: a visit, an activity, or a marker where a work shift or a
 * schedule starts or stops. Events sort by their date.
 */
public final class TimelineEvent implements Comparable<TimelineEvent> {

    /** Visit and Activity rows show details; the others are markers. The order sets row layouts. */
    public enum TimelineEventType {
        Visit, WorkShiftStart, WorkShiftStop, ScheduleStart, ScheduleStop, Activity
    }

    /** How the performer travels to the event, shown as an arrow; None shows no arrow. */
    public enum Category {
        Walking, Bicycling, Driving, None
    }

    public String id;
    public TimelineEventType type;
    public Category category = Category.None;
    public String title;
    public String personName;
    public String note;
    public String subtitle;
    public String flagText;
    public String departmentName;
    public Date date;
    public int durationMinutes;
    public boolean planned;
    public boolean started;
    public boolean finished;
    public boolean completed;
    public boolean cancelled;
    public boolean warning;
    public boolean alarm;
    public boolean overdue;
    public boolean active;
    public boolean clickable;
    public boolean showLock;
    public boolean locked;
    public boolean showExtra;
    public LockKeyInfo lockKeyInfo;

    /** A marker row where a work shift or a schedule starts or stops. */
    public TimelineEvent(TimelineEventType type, Date date) {
        this.type = type;
        this.date = date;
    }

    /** A visit stored in this app, with the schedule it was planned from if any. */
    public TimelineEvent(Visit visit, Context context, DataManager dataManager) {
        this(TimelineEventType.Visit, visit.getStartDate());
        id = visit.getID();
        title = visit.getName();
        Person person = visit.getFirstPerson();
        personName = nameOf(person);
        if (person != null) {
            lockKeyInfo = new LockKeyInfo(person.getKeyInfo(), person.getDoorCode());
        }
        planned = visit.isPlanned();
        started = visit.isVisitStarted();
        finished = visit.isVisitStopped();
        completed = visit.isDone();
        cancelled = visit.getStatus() == VisitStatusType.Cancelled;
        flagText = visit.getExceptionReason();
        ScheduleVisit schedule = visit.getScheduleVisit();
        if (schedule != null) {
            note = schedule.getNote();
            category = categoryOf(schedule.getTravelMode());
            durationMinutes = schedule.getDuration();
            if (date == null) {
                date = schedule.getStartDateTime();
            }
        }
        if (visit.getStartDate() != null && visit.getEndDate() != null) {
            durationMinutes = minutesBetween(visit.getStartDate(), visit.getEndDate());
        }
        active = started && !finished;
        clickable = true;
        overdue = isOverdue();
    }

    /** A visit from a fetched schedule, not stored as a visit of this app. */
    public TimelineEvent(ScheduleVisit visit, Context context, DataManager dataManager) {
        this(TimelineEventType.Visit, visit.getStartDateTime());
        id = visit.getVisitID();
        title = visit.getVisitName();
        personName = nameOf(visit.getFirstPerson());
        note = visit.getNote();
        subtitle = visit.getDescription();
        category = categoryOf(visit.getTravelMode());
        durationMinutes = visit.getDuration();
        VisitStatusType status = visit.getStatus();
        planned = status == null || status == VisitStatusType.Planned;
        started = status == VisitStatusType.Started;
        completed = status == VisitStatusType.Done || status == VisitStatusType.PartiallyDone;
        finished = completed;
        cancelled = status == VisitStatusType.Cancelled || status == VisitStatusType.Skipped;
        active = started;
        // tapped, the planned visit opens as a visit of this app (created then from the schedule)
        clickable = true;
        overdue = isOverdue();
    }

    /** An activity performed in this app. */
    public TimelineEvent(Activity activity) {
        this(TimelineEventType.Activity, activity.getStartDate());
        id = activity.getId();
        title = activity.getName();
        subtitle = activity.getActivityType();
        started = activity.isActivityStarted();
        finished = activity.isActivityStopped();
        completed = finished;
        active = started && !finished;
        if (activity.getStartDate() != null && activity.getStopDate() != null) {
            durationMinutes = minutesBetween(activity.getStartDate(), activity.getStopDate());
        }
        clickable = true;
    }

    /** A planned activity of the personnel schedule. */
    public TimelineEvent(PersonnelActivity activity) {
        this(TimelineEventType.Activity, activity.getStartDateTime());
        id = activity.getActivityID();
        title = activity.getActivityName();
        subtitle = activity.getDescription();
        category = categoryOf(activity.getTravelMode());
        durationMinutes = activity.getDuration();
        planned = true;
        overdue = isOverdue();
    }

    /** A visit of a patient's schedule. */
    public TimelineEvent(PatientScheduleDto visit) {
        this(TimelineEventType.Visit, visit.getActualStart() != null ? visit.getActualStart() : visit.getPlannedStart());
        id = visit.getId();
        title = visit.getName();
        flagText = visit.getExceptionComment();
        Integer duration = visit.getActualDuration() != null ? visit.getActualDuration() : visit.getPlannedDuration();
        durationMinutes = duration != null ? duration : 0;
        VisitStatusType status = visit.getStatus();
        planned = status == null || status == VisitStatusType.Planned;
        started = status == VisitStatusType.Started;
        completed = status == VisitStatusType.Done || status == VisitStatusType.PartiallyDone;
        finished = completed;
        cancelled = status == VisitStatusType.Cancelled || status == VisitStatusType.Skipped;
        active = started;
        overdue = isOverdue();
    }

    /** A planned event that has not started although its planned end has passed. */
    private boolean isOverdue() {
        return planned && !started && !cancelled && date != null
                && date.getTime() + durationMinutes * 60000L < System.currentTimeMillis();
    }

    private static String nameOf(Person person) {
        return person != null ? person.getName() : null;
    }

    private static int minutesBetween(Date start, Date end) {
        return (int) ((end.getTime() - start.getTime()) / 60000L);
    }

    private static Category categoryOf(String travelMode) {
        if (travelMode == null) {
            return Category.None;
        }
        switch (travelMode.toLowerCase()) {
            case "walking":
                return Category.Walking;
            case "bicycling":
                return Category.Bicycling;
            case "driving":
                return Category.Driving;
            default:
                return Category.None;
        }
    }

    /** Events without a date sort first. */
    @Override
    public int compareTo(TimelineEvent other) {
        if (date == null || other.date == null) {
            return date == null ? (other.date == null ? 0 : -1) : 1;
        }
        return date.compareTo(other.date);
    }
}
