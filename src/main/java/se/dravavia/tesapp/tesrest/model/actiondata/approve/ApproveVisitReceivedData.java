package se.dravavia.tesapp.tesrest.model.actiondata.approve;

import java.util.List;

/**
 * Answer to an approval: each visit and whether it was approved.
 */
public class ApproveVisitReceivedData {
    public List<ApproveVisitVisitsReceivedData> visits;
}
