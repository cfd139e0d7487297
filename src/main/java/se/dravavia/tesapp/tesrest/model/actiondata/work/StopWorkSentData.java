package se.dravavia.tesapp.tesrest.model.actiondata.work;

import java.util.Date;

/**
 * A finished work shift (punch out).
 */
public class StopWorkSentData {
    public String personnelId;
    public String departmentGuid;
    public Date startTime;
    public Date stopTime;

    public StopWorkSentData(String personnelId, String departmentGuid, Date startTime, Date stopTime) {
        this.personnelId = personnelId;
        this.departmentGuid = departmentGuid;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }
}
