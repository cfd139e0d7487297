package app.callbacks;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import app.permission.VisitNavigator;
import app.sync.ActionSender;
import app.sync.ColleagueConsumer;
import app.sync.DtoMapper;
import app.sync.RemoteDataSyncer;
import app.workflow.AlarmHandler;
import colleague.ColleagueCallback;
import io.reactivex.functions.Consumer;
import io.realm.Realm;
import locks.LockListPresenterImpl;
import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.activities.VisitActivity;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Person;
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

    /**
     * Removes an RFID tag from a person.
     */
    public DispatchTask(String personId, String rfid) {
        this(0, personId, rfid);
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
            case 17: {
                LockListPresenterImpl presenter = (LockListPresenterImpl) target;
                return presenter.dataManager.getKeyLockChains(realm, (List) extra, null);
            }
            default:
                return DataManager.alarmWithPresenceCountLambda((DataManager) target, (AlarmStatus[]) extra, realm);
        }
    }

    @Override
    public final void withRealm(Realm realm) {
        switch (kind) {
            case 0:
                DataManager.removeRfidTagLambda((String) target, (String) extra, realm);
                return;
            case 13: {
                // The cancel report carries the same data as the reject report.
                ActionSender sender = (ActionSender) target;
                Visit visit = sender.dataManager.getVisitWithRealm(realm, (VisitIdentifier) extra);
                LinkedList persons = ActionSender.personIds(visit);
                LinkedList actions = DtoMapper.toActionDtoList(visit.getActions());
                NonFinishedVisitSentData data = new NonFinishedVisitSentData(visit.getID(), visit.getName(), persons,
                        actions, visit.getStartDate(), visit.getStartVerification(), visit.getEndDate(),
                        visit.getEndVerification(), visit.isTimeChanged(), visit.getExceptionId());
                CancelVisitAction cancelVisit = new CancelVisitAction();
                cancelVisit.setNonFinishedVisitSentData(data);
                sender.server.addAction(cancelVisit, visit.getDepartment());
                return;
            }
            case 21:
                ((LockInfo) target).setSerialNumber((String) extra);
                return;
            case 22:
                ((se.dravavia.tesapp.data.models.Activity) target).setStopDate((java.util.Date) extra);
                return;
            case 24:
                DataManager.saveVisitPersonsLambda((VisitIdentifier) target, (List) extra, realm);
                return;
            case 26:
                DataManager.saveNewLockLambda((LockInfo) target, (Person) extra, realm);
                return;
            default:
                DataManager.saveVisitNameLambda((VisitIdentifier) target, (String) extra, realm);
        }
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
                ArrayList<ColleagueInfoRecord> records = new ArrayList<>();
                ((List) value).forEach(new ColleagueConsumer(syncer.preferences.getStringOrEmpty("PERSONNEL_ID"), records));
                ((ColleagueCallback) extra).onLoaded(records);
            }
        }
    }
}
