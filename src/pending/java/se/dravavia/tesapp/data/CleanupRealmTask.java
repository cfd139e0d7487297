package se.dravavia.tesapp.data;

import io.realm.Realm;

import java.util.List;

import io.reactivex.functions.Consumer;

import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.LockInfo;

import app.visits.VisitApprover;
import app.visits.BasePresenter;
import app.visits.PlanningFragment;

/**
 * kind chooses both the write and the type target must have. 0 needs a DataCleaner, 1 a LockInfo,
 * and any other value an Action.
 */
public final class CleanupRealmTask implements DataManager.DoWithRealm, Consumer {

    public final int kind;
    public final Object target;
    public final boolean flag;

    public CleanupRealmTask(final Object target, final boolean flag, final int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void withRealm(Realm realm) {
        switch (kind) {
            case 0 -> DataCleaner.runCleanup((DataCleaner) target, flag, realm);
            case 1 -> DataManager.callSetOnGoingInstallation((LockInfo) target, flag, realm);
            default -> DataManager._lambda$setActionManualSelection$165((Action) target, flag, realm);
        }
    }

    /**
     * accept always casts target to PlanningFragment, whatever kind is.
     */
    @Override
    public void accept(Object o) {
        final BasePresenter presenter = (PlanningFragment) target;
        presenter.view.showItems((List) o);
        // A true flag forces NO_APPROVE instead of the approval manager's mode.
        if (flag) {
            presenter.view.setApproval(VisitApprover.State.NO_APPROVE);
        } else {
            presenter.view.setApproval(presenter.approvalManager.getApproval());
        }
    }
}
