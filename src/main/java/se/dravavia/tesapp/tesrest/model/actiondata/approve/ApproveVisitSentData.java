package se.dravavia.tesapp.tesrest.model.actiondata.approve;

import java.util.Date;
import java.util.List;

/**
 * The visits the user approves (signs), and when.
 */
public class ApproveVisitSentData {
    public String personnelId;
    public Date time;
    public List<String> visits;

    public ApproveVisitSentData(String personnelId, Date time, List<String> visits) {
        this.personnelId = personnelId;
        this.time = time;
        this.visits = visits;
    }
}
