/*
 * Realm job that turns a stored visit into an outgoing visit request and queues it on the owning
 * ActionSender's action handler. Type 0 sends a reject request carrying the visit's full state,
 * and every other type sends a start request with only the start data. Both paths look the visit
 * up through the sender's data manager with the Realm passed to withRealm.
 */
package app.sync;

import io.realm.Realm;

import java.util.LinkedList;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RejectVisitAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StartVisitAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.NonFinishedVisitSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.StartVisitSentData;

public final class VisitActionSender implements DataManager.DoWithRealm {
    public final int type;
    public final VisitIdentifier identifier;
    public final ActionSender owner;

    public VisitActionSender(ActionSender sender, VisitIdentifier identifier, int mode) {
        this.type = mode;
        this.owner = sender;
        this.identifier = identifier;
    }

    @Override
    public final void withRealm(Realm realm) {
        switch (this.type) {
            case 0:
                ActionSender sender1 = this.owner;
                Visit nonFinishedVisit = sender1.dataManager.getVisitWithRealm(realm,
                        this.identifier);
                LinkedList personList =
                        ActionSender.personIds(nonFinishedVisit);
                LinkedList nonFinishedActions =
                        DtoMapper.toActionDtoList(nonFinishedVisit.getActions());
                // Besides the start data, the reject payload carries the end date and end
                // verification, the time-changed flag and the exception ID, all read from the
                // stored visit.
                NonFinishedVisitSentData nonFinishedVisitSentData =
                        new NonFinishedVisitSentData(nonFinishedVisit.getID(),
                                nonFinishedVisit.getName(), personList, nonFinishedActions,
                                nonFinishedVisit.getStartDate(),
                                nonFinishedVisit.getStartVerification(),
                                nonFinishedVisit.getEndDate(),
                                nonFinishedVisit.getEndVerification(),
                                nonFinishedVisit.isTimeChanged(),
                                nonFinishedVisit.getExceptionId());
                RejectVisitAction rejectVisit = new RejectVisitAction();
                rejectVisit.setNonFinishedVisitSentData(nonFinishedVisitSentData);
                // Uses the two-argument addAction, whereas the end-visit request in RealmTask
                // passes a trailing true.
                sender1.actionHandler.addAction(rejectVisit, nonFinishedVisit.getDepartment());
                break;
            default:
                ActionSender sender2 = this.owner;
                Visit startReportMadeVisit = sender2.dataManager.getVisitWithRealm(realm,
                        this.identifier);
                LinkedList personnelList = ActionSender.personIds(startReportMadeVisit);
                LinkedList startActions =
                        DtoMapper.toActionDtoList(startReportMadeVisit.getActions());
                // Only the ID, name, persons, actions and start date and verification are sent;
                // any end data on the visit is left out.
                StartVisitSentData startVisitSentData =
                        new StartVisitSentData(startReportMadeVisit.getID(),
                                startReportMadeVisit.getName(), personnelList, startActions,
                                startReportMadeVisit.getStartDate(),
                                startReportMadeVisit.getStartVerification());
                StartVisitAction startVisit = new StartVisitAction();
                startVisit.setStartVisitSentData(startVisitSentData);
                sender2.actionHandler.addAction(startVisit, startReportMadeVisit.getDepartment());
        }

    }
}
