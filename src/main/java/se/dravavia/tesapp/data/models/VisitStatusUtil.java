package se.dravavia.tesapp.data.models;

import se.dravavia.tesapp.tesrest.model.actiondata.gethistory.VisitStatusType;

/**
 * The done flag that a visit status from the server gives: the four statuses that the done-visit
 * queries match.
 */
public final class VisitStatusUtil {
    private VisitStatusUtil() {
    }

    public static boolean getDoneFromStatus(VisitStatusType status) {
        return status == VisitStatusType.Done || status == VisitStatusType.PartiallyDone
                || status == VisitStatusType.Skipped || status == VisitStatusType.Cancelled;
    }
}
