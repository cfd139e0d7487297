/*
 * Holds the arguments for a deferred Realm job and runs it when handed a Realm. In withRealm, mode
 * 0 builds an end-visit request from a stored visit and queues it on the sender's action handler,
 * mode 3 saves an alarm acknowledgement, and any other mode saves a geo position by alarm code.
 * execute2 writes lock info for one department and ignores mode. The three constructors differ
 * only in argument order and label type, and fill the same fields.
 */
package app.sync;

import android.text.TextUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;


import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.VisitIdentifier;
import se.dravavia.tesapp.data.models.Department;
import se.dravavia.tesapp.data.models.FirmwareSignature;
import se.dravavia.tesapp.data.models.LockInfo;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.TBDN;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.tesrest.Preconditions;
import se.dravavia.tesapp.tesrest.actionhandler.actions.EndVisitAction;
import se.dravavia.tesapp.tesrest.model.actiondata.department.LockInfoReceivedData;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.EndVisitSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.LockDto;

import timber.log.Timber;
import app.workflow.AlarmSource;

/**
 * Serves two unrelated callbacks: withRealm runs a Realm job chosen by mode, and execute2 stores
 * lock info. The meaning of each field depends on
 * which callback is used.
 */
public final class RealmTask
        implements DataManager.DoWithRealm, RealmTaskRunner.RealmTransaction {
    /**
     * Under mode 0, target is the ActionSender, argument the visit identifier, detail a Date and
     * label a String. Under mode 3 they are a DataManager, an alarm identifier, a Date and an
     * AlarmSource, and otherwise a DataManager plus three strings. execute2 reads label as the
     * department ID, argument as LockInfoReceivedData and detail as a List.
     */
    public final Object target;
    public final Object argument;
    public final Object detail;
    public final Object label;
    public final int mode;

    public RealmTask(final int mode, final String label, final Object target,
              final Object argument, final Object detail) {
        this.mode = mode;
        this.target = target;
        this.label = label;
        this.argument = argument;
        this.detail = detail;
    }

    /**
     * Same as the first constructor with the parameters reordered; it delegates, so both set the
     * fields identically.
     */
    public RealmTask(final Object target, final Object argument, final Object detail,
              final String label, final int mode) {
        this(mode, label, target, argument, detail);
    }

    @Override
    public final void withRealm(final Realm realm) {
        switch (this.mode) {
            case 0:
                ActionSender sender0 = (ActionSender) target;
                Visit visit = sender0.dataManager.getVisitWithRealm(realm,
                                          (VisitIdentifier) this.argument);
                // The visit's action list goes through Preconditions.notEmpty before any request
                // data is built.
                Preconditions.notEmpty(visit.getActions(), "actions");
                LinkedList allPersons = ActionSender.personIds(visit);
                LinkedList actions = DtoMapper.toActionDtoList(visit.getActions());
                // Start date, start verification and the time-changed flag come from the stored
                // visit, while detail (as a Date) and label (as a String) come from the caller.
                EndVisitSentData endVisitSentData = new EndVisitSentData(visit.getID(),
                                                                         visit.getName(),
                                                               allPersons, actions,
                                                                visit.getStartDate(),
                                               visit.getStartVerification(),
                                                (Date)this.detail,
                                                      (String)this.label,
                                                   visit.isTimeChanged());
                EndVisitAction endVisitAction = new EndVisitAction();
                endVisitAction.setEndVisitSentData(endVisitSentData);
                // The trailing true is passed through to addAction; VisitActionSender uses the
                // two-argument form instead.
                sender0.actionHandler.addAction(endVisitAction, visit.getDepartment(), true);
                break;
            case 3: {
                DataManager.saveAlarmAcknowledgeLambda((DataManager)target, (AlarmIdentifier)
                                argument, (Date)detail, (AlarmSource)label, realm);
                break;
            }
            default:
                ((DataManager)target).saveGeoPositionByAlarmCode((String)label,
                                                    (String)argument, (String)detail);
                break;
        }

    }

    @Override
    public final void execute2(final Realm realm) {
        Timber.i("Save locks from network");
        // Nothing is written when no department matches label, and nothing when the response
        // carries no locks.
        final Department d = RealmTaskRunner.findDepartment(realm, (String)this.label);
        if (d != null) {
            final LockInfoReceivedData lockInfo = (LockInfoReceivedData) this.argument;
            if (lockInfo.locks != null) {
                // Each element of detail is handed to a type-0 RealmConsumer bound to this Realm
                // before any lock is stored.
                final RealmConsumer consumer = new RealmConsumer(realm, 0);
                ((List) this.detail).forEach(consumer);

                for (final LockDto lock : lockInfo.locks) {
                    final List<String> personIds = lock.personIds;
                    final RealmList<Person> persons = new RealmList<>();
                    // One query covers all of a lock's person IDs. The first ID goes to j with
                    // Case.SENSITIVE, and each further ID goes to i after a call to y. With one ID
                    // the loop is skipped, and with none the lock keeps an empty person list.
                    if (personIds.size() >= 1) {
                        final RealmQuery<Person> results = realm.o0(Person.class);
                        results.j("ID", (String)personIds.get(0), Case.SENSITIVE);
                        if (personIds.size() > 1) {
                            for(int y = 1; y < personIds.size(); ++y) {
                                results.y();
                                results.i("ID", (String)personIds.get(y));
                            }
                        }

                        persons.addAll(results.k());
                    }

                    // The response-wide recommended Ace, Bt and Mini values are passed for every
                    // lock, together with the matched persons and the department.
                    LockInfo lockInfo1 = DtoMapper.toLockInfo(lock,
                                                    lockInfo.recommendedAce,
                                                   lockInfo.recommendedBt,
                                                lockInfo.recommendedMini,
                                                              persons, d);
                    LockInfo dbLock = realm.Y(lockInfo1);
                    TBDN tbdn;
                    // The TBDN is read from the object returned by Y, not from lockInfo1, and is
                    // linked to the department found above.
                    if ((tbdn = dbLock.getTBDN()) != null) {
                        tbdn.setDepartment(d);
                    }

                    // A firmware signature record is written only when the stored lock has a
                    // recommended firmware version and the response lock has a non-empty
                    // signature. It pairs the lock's device address and that version with the
                    // signature.
                    if (dbLock.getRecommendedFirmwareVersion() != null && !TextUtils.isEmpty(lock.signature)) {
                        String address = dbLock.getDeviceAddress();
                        String firmwareVersion = dbLock.getRecommendedFirmwareVersion();
                        String signature = lock.signature;
                        FirmwareSignature firmwareSignature = new FirmwareSignature();
                        firmwareSignature.setDeviceAddress(address);
                        firmwareSignature.setFirmwareVersion(firmwareVersion);
                        firmwareSignature.setSignature(signature);
                        realm.Y(firmwareSignature);
                    }
                }
            }
        }

    }

    /**
     * Like the first constructor, but label accepts any object, as mode 3 needs for an
     * AlarmSource.
     */
    public RealmTask(final Object target, final Object argument, final Object detail,
              final Object label, final int mode) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
        this.detail = detail;
        this.label = label;
    }
}
