package se.dravavia.tesapp.tesrest.model.actiondata.gethistory;

import java.util.Date;
import java.util.List;

/**
 * A visit from the visit history, with the actions performed in it.
 */
public class VisitReceivedData {
    public String id;
    public String name;
    public VisitStatusType status;
    public Date actualStartTime;
    public Date actualStopTime;
    public String exceptionId;
    public String exceptionText;
    public boolean approved;
    public boolean locked;
    public String departmentId;
    public String personId;
    public List<PerformedActionReceivedData> actions;
}
