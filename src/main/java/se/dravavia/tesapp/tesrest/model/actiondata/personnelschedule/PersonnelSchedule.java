/*
 * One schedule: single visits, grouped visits and activities in separate lists, plus work start
 * and stop times; lists that are never assigned stay null.
 */
package se.dravavia.tesapp.tesrest.model.actiondata.personnelschedule;

import java.util.Date;
import java.util.List;

import se.dravavia.tesapp.tesrest.model.generaldata.ActivityDto;
import se.dravavia.tesapp.tesrest.model.generaldata.GrouppedVisitDto;
import se.dravavia.tesapp.tesrest.model.generaldata.SingleVisitDto;

public class PersonnelSchedule {
    public List<SingleVisitDto> visits;
    public List<GrouppedVisitDto> groupVisits;
    public List<ActivityDto> activities;
    public Date workStartTime;
    public Date workStopTime;
}
