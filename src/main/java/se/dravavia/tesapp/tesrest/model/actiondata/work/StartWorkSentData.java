package se.dravavia.tesapp.tesrest.model.actiondata.work;

import java.util.Date;

/**
 * Start of the user's work shift (punch in).
 */
public class StartWorkSentData {
    public String personnelId;
    public String departmentGuid;
    public Date startTime;

    public StartWorkSentData(String personnelId, String departmentGuid, Date startTime) {
        this.personnelId = personnelId;
        this.departmentGuid = departmentGuid;
        this.startTime = startTime;
    }
}
