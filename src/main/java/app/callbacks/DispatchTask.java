package app.callbacks;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import transactions.ListTransaction;

import app.permission.VisitNavigator;
import app.sync.ActionSender;
import app.sync.ColleagueConsumer;
import app.sync.DtoMapper;
import app.sync.RemoteDataSyncer;
import app.workflow.AlarmHandler;
import app.chat.ChatCallback;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import locks.LockListPresenterImpl;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.activities.VisitActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.record.ColleagueInfoRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.CancelVisitAction;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.NonFinishedVisitSentData;

/**
 * Realm reads, realm writes and result consumers of several owners in one class. The kind picks
 * the job; target and extra must have the types that kind casts them to.
 */
public final class DispatchTask implements DataManager.ReadValueFromRealm, DataManager.DoWithRealm, Consumer {
    public final int kind;
    public final Object target;
    public final Object extra;

    public DispatchTask(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final Object withRealm_2(Realm realm) {
        switch (kind) {
            case 2: {
                // A visit the visit screen leaves behind without a start is discarded with it.
                VisitActivity activity = (VisitActivity) target;
                Visit visit = activity.dataManager.getVisitWithRealm(realm, (VisitIdentifier) extra);
                return visit != null && visit.getStartDate() == null;
            }
            case 4: {
                // A timeline entry may be a planned visit that has no visit object yet.
                VisitNavigator navigator = (VisitNavigator) target;
                Visit visit = navigator.dataManager.assureVisitExists(realm, (String) extra, true);
                return visit == null ? null : new VisitIdentifier(visit.getID());
            }
            default: {
                LockListPresenterImpl presenter = (LockListPresenterImpl) target;
                return presenter.dataManager.getKeyLockChains(realm, (List) extra, null);
            }
        }
    }

    /**
     * Cancels the visit at the server; the cancel report carries the same data as a reject.
     */
    @Override
    public final void withRealm(Realm realm) {
        ActionSender sender = (ActionSender) target;
        Visit visit = sender.dataManager.getVisitWithRealm(realm, (VisitIdentifier) extra);
        LinkedList persons = ActionSender.personIds(visit);
        LinkedList actions = DtoMapper.toActionDtoList(visit.getActions());
        NonFinishedVisitSentData data = new NonFinishedVisitSentData(visit.getID(), visit.getName(), persons,
                actions, visit.getStartDate(), visit.getStartVerification(), visit.getEndDate(),
                visit.getEndVerification(), visit.isTimeChanged(), visit.getExceptionId());
        CancelVisitAction cancelVisit = new CancelVisitAction();
        cancelVisit.setNonFinishedVisitSentData(data);
        sender.actionHandler.addAction(cancelVisit, visit.getDepartment());
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 9: {
                // An alarm accepted on presence start counts as accepted by presence.
                AlarmHandler handler = (AlarmHandler) target;
                handler.dataManager.saveAlarmStatus((AlarmIdentifier) value, AlarmStatus.AcceptedByPresence);
                return;
            }
            default: {
                // Colleagues arrive as DTOs; everyone but the user is handed on as records.
                RemoteDataSyncer syncer = (RemoteDataSyncer) target;
                // Stored first: the colleague list and the chat read the colleagues from the realm.
                syncer.store.realmFactory.sessionTransaction(new ListTransaction(syncer.store, (List) value, null, 1));
                ArrayList<ColleagueInfoRecord> records = new ArrayList<>();
                ((List) value).forEach(new ColleagueConsumer(syncer.preferences.getStringOrEmpty("PERSONNEL_ID"), records));
                ChatCallback callback = (ChatCallback) extra;
                if (records.isEmpty()) {
                    callback.onFinished();
                } else {
                    callback.onLoaded(records);
                }
            }
        }
    }
}
