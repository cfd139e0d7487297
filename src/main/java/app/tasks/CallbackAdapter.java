package app.tasks;

import java.util.Collections;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.realm.Realm;

import app.login.LoginPresenterImpl;
import app.sync.RealmTaskRunner;
import app.sync.RemoteDataSyncer;
import app.ui2.ReasonDialog;
import app.workflow.AlarmHandler;
import timber.log.Timber;
import visit.VisitPresenter;

import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Peripheral;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.tesrest.model.generaldata.PeripheralDto;

/**
 * One callback object for many call sites: kind says what target and argument are and what is
 * done with them. Each caller uses it through the one interface its kind belongs to. Kind 14 only
 * carries a Handler (target) and the Runnable to post on it (argument) for MmpConnectTask.
 */
public final class CallbackAdapter implements Consumer<Object>, Action,
        DataManager.ReadValueFromRealm<Object>, ReasonDialog.ReasonListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public CallbackAdapter(int kind, Object target) {
        this(kind, target, null);
    }

    public CallbackAdapter(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /** Kind 2: the reason picked for not doing a visit's action is stored on the action. */
    @Override
    public void onReasonEntered(Parameter parameter) {
        VisitPresenter presenter = (VisitPresenter) target;
        presenter.dataManager.setActionException((se.dravavia.tesapp.data.models.Action) argument, parameter);
        if (presenter.view != null) {
            presenter.view.refreshActions();
        }
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 3: {
                // The first person's relay is known: it can be opened, beside the entry that leaves
                // a new one
                VisitPresenter presenter = (VisitPresenter) target;
                if (presenter.view != null) {
                    if (value != null) {
                        presenter.view.showSync();
                    }
                }
                break;
            }
            case 5: {
                // The action created for an outgoing alarm is kept on it, so ending the alarm
                // reports it
                AlarmHandler handler = (AlarmHandler) target;
                AlarmRecord record = (AlarmRecord) argument;
                Alarm alarm = handler.dataManager.getAlarm(record.alarmIdentifier().getIdentifier());
                if (alarm != null) {
                    handler.dataManager.saveAlarmActions(alarm,
                            Collections.singletonList((se.dravavia.tesapp.data.models.Action) value));
                }
                break;
            }
            case 11: {
                // Each person's peripherals are replaced by the ones the server lists for them
                RemoteDataSyncer syncer = (RemoteDataSyncer) target;
                List<PeripheralDto> peripherals = (List<PeripheralDto>) value;
                syncer.store.dataManager.writeWithRealm(realm -> {
                    for (Person person : realm.where(Person.class).findAll()) {
                        person.getPeripherals().deleteAllFromRealm();
                        person.getPeripherals().clear();
                    }
                    for (PeripheralDto dto : peripherals) {
                        Person person = syncer.store.dataManager.getPerson(realm, dto.personId);
                        if (person != null) {
                            Peripheral peripheral = new Peripheral();
                            peripheral.fromPeripheralDto(dto);
                            person.getPeripherals().add(realm.copyToRealm(peripheral));
                        }
                    }
                });
                break;
            }
            case 12:
                Timber.e((Throwable) value, "Error when executing " + argument);
                break;
            default:
                throw new IllegalStateException("No consumer for kind " + kind);
        }
    }

    /** Kind 13: a queued transaction, run on the transaction thread in the session realm. */
    @Override
    public void run() {
        RealmTaskRunner runner = (RealmTaskRunner) target;
        RealmTaskRunner.RealmTransaction transaction = (RealmTaskRunner.RealmTransaction) argument;
        Realm realm = runner.realmFactory.getSessionRealm();
        try {
            realm.executeTransaction(transaction::execute2);
        } finally {
            realm.close();
        }
    }

    /** Kind 16: the department the login presenter is confirming. */
    @Override
    public Object withRealm_2(Realm realm) {
        return ((LoginPresenterImpl) target).dataManager.getDepartment(realm, (DepartmentIdentifier) argument);
    }
}
