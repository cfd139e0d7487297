/*
 * Shared fields of single and grouped visits: start time, duration, status, names, notes, next
 * planned visit, co-worker and services; status stays null when unset.
 */
package se.dravavia.tesapp.tesrest.model.generaldata;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

public class VisitDto {
    public Date startDateTime;
    public int duration;
    public VisitStatusType status;
    public String visitName;
    public String note;
    public String visitID;
    public String description;
    public String travelMode;
    public NextPlannedVisitDto nextPlannedVisit;
    public boolean personInactive;
    public CoWorkerDto coWorker;
    public List<ScheduledServiceDto> serviceList;
    public String departmentGuid;
}
