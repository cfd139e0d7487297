/*
 * Ends a visit. It checks that the visit has actions, saves the end time and alarm source through
 * DataManager, and then runs a RealmTask built from the ActionSender. The local save always
 * happens before that task is run.
 */
package app.workflow;

import java.util.Date;
import java.util.List;

import app.sync.ActionSender;
import app.sync.RealmTask;
import app.ui2.Preconditions2;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.ActionIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;

public final class VisitEndSaver {
    public final PermissionChecker visitRepository;
    public final DataManager dataManager;
    public final WorkShiftStarter visitFlow;
    public final ActionSender actionRepository;

    public VisitEndSaver(PermissionChecker visitRepository, DataManager dataManager, WorkShiftStarter visitFlow, ActionSender actionRepository) {
        this.visitRepository = visitRepository;
        this.dataManager = dataManager;
        this.visitFlow = visitFlow;
        this.actionRepository = actionRepository;
    }

    public final void endVisit(VisitIdentifier visitIdentifier, Date date, AlarmSource alarmSource) {
        DataManager dataManager = this.dataManager;
        List<ActionIdentifier> actions = dataManager.getActionListForVisit(visitIdentifier);
        // Both a null and an empty action list fail here, so a visit with no actions cannot be
        // ended.
        if (actions == null || actions.size() == 0) {
            IllegalStateException exception = new IllegalStateException("actions must not be empty");
            Preconditions2.sanitizeAndThrow(exception);
            // Reached only if sanitizeAndThrow returns, and then throws NullPointerException.
            throw null;
        }

        dataManager.saveVisitEnd(visitIdentifier, date, alarmSource);
        // The alarm source is passed on to the task in its string form.
        String source = alarmSource.toString();
        ActionSender actionSender = this.actionRepository;
        actionSender.getClass();
        // The task gets the visit id, end date and source text, and runs through the DataManager
        // held by ActionSender, not this class's dataManager field.
        RealmTask task = new RealmTask(actionSender, visitIdentifier, date, source, 0);
        actionSender.dataManager.doWithRealm(task);
    }
}
