package app.tasks;

import java.util.List;

import app.visits.VisitApprovalManager;

/**
 * Runs on the data manager thread once the server has answered an approval: the visits it
 * reported as handled are marked approved locally.
 */
public final class ApprovalTask implements Runnable {
    public final int kind;
    public final VisitApprovalManager manager;
    public final List<String> visitIds;

    public ApprovalTask(int kind, VisitApprovalManager manager, List<String> visitIds) {
        this.kind = kind;
        this.manager = manager;
        this.visitIds = visitIds;
    }

    @Override
    public void run() {
        manager.dataManager.approveVisits(visitIds);
    }
}
