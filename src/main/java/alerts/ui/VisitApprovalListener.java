/*
 * Accepting re-enters MainActivity2.checkVisitApproval, which carries on towards stored messages
 * and logout; declining ends the visit at once through transactionTags.
 */
package alerts.ui;

import app.ui2.ConfirmDialog;

// ConfirmDialog.Listener for initiating visit approval workflow
public final class VisitApprovalListener implements ConfirmDialog.Listener {
    public final MainActivity2 activity;

    public VisitApprovalListener(MainActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive() {
        activity.checkVisitApproval();
    }

    @Override
    public void onNegative() {
        activity.transactionTags.endVisit();
    }
}
