package se.dravavia.tesapp.data;

/*
 * The ThrowingConsumer side of CleanupRealmTask, which nothing creates: the planning screen
 * (app.visits.PlanningFragment) shows its items and approval state itself. Kept aside here
 * verbatim, not compiled.
 */
import java.util.List;

import function.ThrowingConsumer;

import visits.ApprovalManager;
import app.visits.BasePresenter;
import app.visits.PlanningFragment;

final class CleanupRealmTask implements DataManager.DoWithRealm, ThrowingConsumer {

    /**
     * accept always casts target to PlanningFragment, whatever kind is.
     */
    @Override
    public void accept(Object o) {
        final BasePresenter presenter = (PlanningFragment) target;
        presenter.view.showItems((List) o);
        // A true flag forces NO_APPROVE instead of the approval manager's mode.
        if (flag) {
            presenter.view.setApproval(ApprovalManager.Mode.NO_APPROVE);
        } else {
            presenter.view.setApproval(presenter.approvalManager.getApproval());
        }
    }
