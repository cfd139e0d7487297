/*
 * Closes a visit with a chosen reason. It makes sure a start is stored, punches in the work shift,
 * saves the reason as the visit's exception, marks the visit done, queues one of two send jobs and
 * then refreshes the view. The owner must be a VisitPresenter, because it is cast on every call.
 */
package visit;

import java.util.Date;

import alarms.MainView;
import alarms.StatusView;
import app.callbacks.DispatchTask;
import app.sync.ActionSender;
import app.sync.VisitActionSender;
import app.ui2.ReasonDialog;
import app.workflow.AlarmSource;
import app.workflow.VisitEndSaver;
import io.realm.Realm;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Message;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Visit;

public final class ReasonCallback implements ReasonDialog.ReasonListener {
    public final int kind;
    public final Object owner;
    public final boolean flag;

    public ReasonCallback(Object object1, boolean flag, int kind) {
        this.kind = kind;
        this.owner = object1;
        this.flag = flag;
    }

    @Override
    public final void onReasonEntered(Parameter parameter) {
        VisitPresenter visitPresenter = (VisitPresenter) this.owner;
        VisitIdentifier visitIdentifier = visitPresenter.visitIdentifier;
        boolean flag = this.flag;
        VisitEndSaver visitEndSaver = visitPresenter.visitServices;
        DataManager dataManager = visitEndSaver.dataManager;
        // A visit ended by a reason without ever being started gets a start stamped now with
        // AlarmSource.None, so it has a start before it is marked done.
        if (!dataManager.isVisitStarted(visitIdentifier)) {
            dataManager.saveVisitStart(visitIdentifier, new Date(), AlarmSource.None);
        }

        // As at a start, the work shift is punched in before the exception and done state are
        // saved. Sending starts only after both are stored.
        visitEndSaver.visitFlow.startWorkIfAutoPunch();
        dataManager.saveVisitException(visitIdentifier, parameter);
        dataManager.saveVisitDone(visitIdentifier);
        // flag picks the send job: VisitActionSender when true, DispatchTask code 13 otherwise;
        // both run through doWithRealm on the sender's DataManager.
        if (flag) {
            ActionSender actionSender = visitEndSaver.actionRepository;
            actionSender.dataManager.doWithRealm(new VisitActionSender(actionSender, visitIdentifier, 0));
        } else {
            ActionSender actionSender2 = visitEndSaver.actionRepository;
            actionSender2.dataManager.doWithRealm(new DispatchTask(13, actionSender2, visitIdentifier));
        }

        StatusView statusView = visitPresenter.view;
        // A null view leaves the stored changes in place and skips the screen updates; a non-null
        // view must be an alarms.MainView for the cast.
        if (statusView != null) {
            ((MainView) statusView).showMainOffline();
            visitPresenter.view.onStart2();
        }
    }
}
