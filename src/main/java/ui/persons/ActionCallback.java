/*
 * Routes several callback interfaces to one target view or presenter, with kind choosing the
 * branch in onRefresh and accept. Each branch casts the target to the type it expects, so a target
 * that does not match the kind fails with a ClassCastException when the callback fires.
 */
package ui.persons;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.obrevia.ObreViaPresenterImpl;
import app.player.MessagePresenter;
import app.view.BaseView;
import app.view.MessageDetailView;
import app.view.PersonDetailView;
import app.visits.PlanningFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import io.realm.Realm;

import se.dravavia.tesapp.R;
import se.dravavia.tesapp.data.DataManager;

/** Serves several callbacks; kind selects what a callback does with the target.
 */
public final class ActionCallback implements SwipeRefreshLayout.OnRefreshListener, DataManager.ReadValueFromRealm,
        Action, Consumer {

    static final int PERSON_DETAIL = 0;
    static final int MESSAGE_LIST = 4;

    public final int kind;
    public final BaseView target;

    public ActionCallback(final BaseView target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onRefresh() {
        // PERSON_DETAIL refreshes the person detail view; every other kind, not only MESSAGE_LIST,
        // hides a message.
        switch (kind) {
            case PERSON_DETAIL:
                ((PersonDetailView) target).refresh();
                return;
            default:
                ((MessageDetailView) target).hideMessage();
        }
    }

    /**
     * run ignores kind and always treats the target as a PlanningFragment.
     */
    @Override
    public final void run() {
        ((PlanningFragment)target).prepareLoad();
    }

    @Override
    public void accept(final Object value) {
        // MESSAGE_LIST reloads the message records into the view; any other kind reports the
        // request as sent.
        switch (kind) {
            case MESSAGE_LIST:
                ((MessagePresenter) target).view.showMessages(((MessagePresenter)target).dataManager.getMessageRecords());
                break;
            default:
                ((ObreViaPresenterImpl)target).view.showMessage(R.string.request_sent);
        }
    }

    @Override
    public final Object withRealm_2(final Realm realm) {
        return ((VisitPresenter)target).dataManager.getInactives(realm).l().k();
    }
}
