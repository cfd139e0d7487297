/*
 * Drives the ongoing-actions list and the RFID presence workflow. The view attaches, the list type
 * is set, and showContent fills the view from collectItems plus the stored external-app
 * configurations. A scanned tag runs through onTagScanned, which either opens an existing alarm,
 * finishes a matching presence through handlePresence and possibly the reason dialog, or starts a
 * new presence. finishPresence stops the presence and refreshes the list. Subscriptions opened
 * while starting a presence are kept in two fields that close disposes.
 */
package app.obrevia;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import alarms.BaseView;

import app.navigation.AlarmInteractor;
import app.reasons.AlarmReasonItem;
import app.tasks.CallbackAdapter;
import app.sync.TaskListener;
import app.beacon.BeaconBatteryTrigger;
import app.diagnostics.ReminderManager;
import app.wiring.AppPreferences;
import app.wiring.SessionManager;
import app.workflow.AlarmHandler;
import app.workflow.AlarmSource;
import app.workflow.FeatureSettings;
import app.workflow.PresenceService;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import ui.persons.ActionCallback;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DatabaseIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.domain.Dm80Feature;
import se.dravavia.tesapp.tesrest.ServerCallbacks;
import se.dravavia.tesapp.tesrest.model.generaldata.AssistanceAlarmWithBeaconDto;
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.AssitanceType;

public final class ObreViaPresenterImpl implements ObreViaPresenter {
    public final AlarmInteractor alarmInteractor;
    public final AlarmHandler dataAccess;
    public final FeatureSettings features;
    public final PresenceService presenceManager;
    /**
     * Used by ReasonSelectionCallback to run finishPresence on the main thread.
     */
    public final Handler mainHandler;
    public final SessionManager alarmSyncer;
    public final BeaconBatteryTrigger alarmNotifier;
    public final ReminderManager reminderScheduler;
    public final AppPreferences reasonRepository;
    /**
     * Set through setActionType; collectItems needs it set before showContent or finishPresence
     * run.
     */
    public OngoingActionType actionType;
    /**
     * Null after showError; of the methods here, only finishPresence checks for that.
     */
    public ObreViaView view;
    public Disposable outgoingSubscription;
    public Disposable alarmSubscription;

    public ObreViaPresenterImpl(AlarmInteractor alarmInteractor2, AlarmHandler alarmHandler, FeatureSettings features2, PresenceService presenceService, SessionManager alarmSyncer, BeaconBatteryTrigger alarmNotifier2, ReminderManager reminderScheduler, AppPreferences reasonRepository) {
        this.alarmInteractor = alarmInteractor2;
        this.dataAccess = alarmHandler;
        this.features = features2;
        this.presenceManager = presenceService;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.alarmSyncer = alarmSyncer;
        this.alarmNotifier = alarmNotifier2;
        this.reminderScheduler = reminderScheduler;
        this.reasonRepository = reasonRepository;
    }

    @Override
    public final void setActionType(OngoingActionType ongoingActionType) {
        this.actionType = ongoingActionType;
    }

    @Override
    public final void handlePresence(Presence presence, AlarmSource alarmSource) {
        // With PresenceReason off, a reason is asked for only if at least one of the person's
        // outgoing alarms needs one; otherwise the presence finishes at once with no reason. With
        // the feature on, the dialog is offered whenever reasons exist. Example: feature off and
        // two outgoing alarms where the second needs a reason, so the loop stops there and the
        // dialog opens.
        boolean needsReportReason = false;
        if (!features.dm80Features.contains(Dm80Feature.PresenceReason)) {
            String personId = presence.getPersonId();
            AlarmHandler alarmHandler = dataAccess;
            Iterator<AlarmRecord> it = alarmHandler.dataManager.getOutgoingAlarmsForPerson(personId).iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (alarmHandler.needsReason(it.next())) {
                    needsReportReason = true;
                    break;
                }
            }
            if (!needsReportReason) {
                finishPresence(presence, null, alarmSource.name());
                return;
            }
        }
        // With no ALARM_REASON entries, the presence finishes without a reason even when one was
        // needed; the callback receives the source name so the later finish keeps it.
        if (getAlarmReasons().size() > 0) {
            alarmInteractor.showReasonDialog(getAlarmReasons(), new ReasonSelectionCallback(this, presence, alarmSource.name()));
        } else {
            finishPresence(presence, null, alarmSource.name());
        }
    }

    @Override
    public final void updateAlarmState(AlarmIdentifier alarmIdentifier, boolean z) {
        // A missing alarm gives an empty code, and the flag is inverted before it reaches
        // openAlarm, so z true passes false.
        Alarm alarm = dataAccess.dataManager.getAlarm(alarmIdentifier.getIdentifier());
        String code = alarm != null ? alarm.getCode() : "";
        alarmInteractor.openAlarm(alarmIdentifier.getIdentifier(), code, !z);
    }

    @Override
    public final void attachView(alarms.BaseView baseView) {
        this.view = (ObreViaView) baseView;
    }

    @Override
    public final void onTagScanned(String str) {
        PresenceService presenceManager2 = presenceManager;
        PersonRecord person = presenceManager2.dataManager.getPersonRecordByRfidInDepartment(str);
        DataManager dataManager = presenceManager2.dataManager;
        // The stored presence read here and the active presence are the two candidates a scanned
        // tag can match below.
        Presence rfidPresence = dataManager.getPresence(0);
        Presence activePresence = presenceManager2.getActivePresence();
        String alarmCode = person.alarmCode();
        AlarmHandler alarmFromRfidScan = dataAccess;
        DatabaseIdentifier findExistingAlarmId = alarmFromRfidScan.dataManager.findOngoingAlarmPresence(alarmCode);
        // A person with no alarm code ends the scan with the no-alarm message, before any presence
        // is touched.
        if (TextUtils.isEmpty(person.alarmCode())) {
            this.view.showNoAlarm();
            return;
        }
        String code = "";
        // An ongoing alarm already tied to the person's code takes priority: it is opened with its
        // code, or with an empty code if the alarm record is gone.
        if (findExistingAlarmId != null) {
            DataManager dataManager2 = alarmFromRfidScan.dataManager;
            Alarm alarm2 = dataManager2.getAlarm(findExistingAlarmId.getIdentifier());
            String code2 = alarm2 != null ? alarm2.getCode() : code;
            alarmInteractor.openAlarm(findExistingAlarmId.getIdentifier(), code2, false);
            this.view.showNfcTagScanned();
            return;
        }
        AlarmSource alarmSource = AlarmSource.RFID;
        // The tag matches the active presence, which is finished through handlePresence when no
        // stored presence exists; otherwise both presences' values are only shown. Example: the
        // active tag equals str and the stored lookup returned null, so handlePresence(active,
        // RFID) runs.
        if (activePresence != null && activePresence.getTagId().equals(str)) {
            if (rfidPresence == null) {
                handlePresence(activePresence, alarmSource);
            } else {
                this.view.showPresenceStatus(activePresence.getPresence(), rfidPresence.getPresence());
            }
        } else if (rfidPresence != null && rfidPresence.getTagId().equals(str)) {
            // The tag matches the stored presence, which is finished the same way.
            handlePresence(rfidPresence, alarmSource);
        } else if (!presenceManager2.canStartPresence()) {
            // There is no matching presence and starting one is not allowed, so the tag is
            // reported as unknown.
            this.view.showUnknownTag();
        } else {
            // A stored presence is paused before a new one starts, but only when there is no
            // active presence and no alarm with presence; otherwise the scan ends here without a
            // message.
            if (rfidPresence != null) {
                if (activePresence != null || dataManager.alarmWithPresenceCount() != 0) {
                    return;
                }
                presenceManager2.pausePresence(rfidPresence, 3);
            }
            // With ManageAlarmFromPresence, alarms are stopped, the person's incoming-alarm
            // reminders are cancelled, and each outgoing alarm is accepted and then ended now with
            // RFID as source.
            if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
                alarmSyncer.stopAlarmsIfNone();
                for (AlarmRecord alarmRecord : alarmFromRfidScan.loadIncomingAlarms(person.personIdentifier())) {
                    reminderScheduler.cancelAlarmReminder(alarmRecord.alarmIdentifier().getIdentifier());
                }
                List<AlarmRecord> outgoingAlarmsForPerson = alarmFromRfidScan.dataManager.getOutgoingAlarmsForPerson(person.personIdentifier().getIdentifier());
                CompositeDisposable outgoingDisposables = new CompositeDisposable();
                for (AlarmRecord alarmRecord2 : outgoingAlarmsForPerson) {
                    Observable observable = alarmFromRfidScan.actions.acceptAlarm(alarmRecord2);
                    CallbackAdapter callbackAdapter = new CallbackAdapter(5, alarmFromRfidScan, alarmRecord2);
                    Disposable disposable = observable.subscribe(callbackAdapter, Functions.ERROR_CONSUMER);
                    outgoingDisposables.add(disposable);
                    // Each pass stores the same CompositeDisposable on the handler, so after the
                    // loop it holds every accept subscription; with no outgoing alarms the
                    // handler's field is left as it was.
                    alarmFromRfidScan.outgoingSubscription = outgoingDisposables;
                }
                for (AlarmRecord alarmRecord3 : outgoingAlarmsForPerson) {
                    alarmFromRfidScan.endAlarm(alarmRecord3, new Date(), alarmSource);
                }
                // Copies the handler's two subscriptions into this presenter's fields so close can
                // dispose them.
                outgoingSubscription = alarmFromRfidScan.incomingSubscription;
                alarmSubscription = alarmFromRfidScan.outgoingSubscription;
            }
            Optional<AlarmRecord> findAlarmRecordByCode = alarmFromRfidScan.dataManager.findOngoingAlarmByCode(person.alarmCode());
            // An ongoing alarm for the code that uses RFID presence is opened with the tag error
            // only when ManageAlarmFromPresence is off; in every other case the new presence
            // starts.
            if (findAlarmRecordByCode.isPresent() && AlarmHandler.usesRfidPresence(findAlarmRecordByCode.get()) && !features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
                Alarm alarm = alarmFromRfidScan.dataManager.getAlarm(findAlarmRecordByCode.get().alarmIdentifier().getIdentifier());
                if (alarm != null) {
                    code = alarm.getCode();
                }
                alarmInteractor.openAlarm(findAlarmRecordByCode.get().alarmIdentifier().getIdentifier(), code, false);
                this.view.showNfcTagError();
            } else {
                this.view.showAlarmStarted(person.name());
                // startPresence returns the value the finish reminder is scheduled for when
                // FinishPresenceReminder is on.
                String startPresence = presenceManager2.startPresence(person.personIdentifier(), str);
                if (features.dm80Features.contains(Dm80Feature.FinishPresenceReminder)) {
                    reminderScheduler.scheduleFinishPresence(startPresence, null);
                }
            }
            // Battery status is requested after either outcome of the start path.
            alarmNotifier.requestBatteryStatus();
        }
    }

    @Override
    public final void showContent() {
        // refreshItems may close the screen when the collected list is empty.
        ArrayList collectItems = collectItems();
        view.setItems(collectItems, reasonRepository.getExternalAppConfigurations());
        view.refreshItems();
    }

    @Override
    public final void showError() {
        // Drops the view reference, so later finishPresence calls skip their view updates.
        view = null;
    }

    @Override
    public final void requestAssistance(Presence presence) {
        // The presence value is the request id, with the first alarm code used when that value is
        // null; the same code goes into the body with the ALARM_ASSISTANCE ordinal.
        String firstAlarmCode = presence.getFirstAlarmCode();
        String guid = presence.getPresence();
        PresenceService presenceManager2 = presenceManager;
        AssistanceAlarmWithBeaconDto assistanceAlarmWithBeaconDto = new AssistanceAlarmWithBeaconDto(firstAlarmCode, AssitanceType.ALARM_ASSISTANCE.ordinal());
        if (guid == null) {
            guid = firstAlarmCode;
        }
        Observable source = presenceManager2.actionRepository.reportAssistanceAlarm(guid, assistanceAlarmWithBeaconDto).map(new ServerCallbacks(9));
        ActionCallback actionCallback = new ActionCallback(this, 5);
        // Emitted results go to ActionCallback, and errors go to TaskListener.
        source.doOnNext(actionCallback).subscribe(Functions.emptyConsumer(), new TaskListener(23, this));
    }

    @Override
    public final void close() {
        // Disposes whichever subscriptions onTagScanned stored; fields that were never set are
        // skipped.
        Disposable outgoing = outgoingSubscription;
        if (outgoing != null) {
            outgoing.dispose();
        }
        Disposable alarm = alarmSubscription;
        if (alarm != null) {
            alarm.dispose();
        }
    }

    public final LinkedList getAlarmReasons() {
        // Builds a new list on each call from the ALARM_REASON parameter list, one AlarmReasonItem
        // per parameter.
        LinkedList linkedList = new LinkedList();
        for (Parameter parameter : dataAccess.dataManager.getTesList("ALARM_REASON")) {
            linkedList.add(new AlarmReasonItem(parameter));
        }
        return linkedList;
    }

    public final ArrayList collectItems() {
        ArrayList arrayList = new ArrayList();
        // Branches on the enum's declaration position: 0 lists alarm records, 1 lists presences,
        // and any other value yields an empty list, which makes the fragment's refreshItems leave
        // the screen.
        int ordinal = actionType.ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                PresenceService presenceService = presenceManager;
                AbstractCollection presenceList = presenceService.dataManager.getPresenceList();
                if (!presenceList.isEmpty()) {
                    arrayList.addAll(presenceList);
                }
                Presence activePresence = presenceService.getActivePresence();
                if (activePresence != null) {
                    // The active presence is appended after the stored presences.
                    arrayList.add(activePresence);
                }
            }
        } else {
            // Only alarms in Monitored or Assigned status are listed.
            AlarmStatus[] statuses = {AlarmStatus.Monitored, AlarmStatus.Assigned};
            List<AlarmRecord> alarmRecords = dataAccess.dataManager.getAlarmRecords(statuses);
            if (!alarmRecords.isEmpty()) {
                arrayList.addAll(alarmRecords);
            }
        }
        return arrayList;
    }

    public final void finishPresence(Presence presence, String str, String source) {
        // The reason reaches stopPresence only with PresenceReason enabled, while
        // acknowledgeOutgoingAlarms receives it unchanged; with the feature off and reason "X",
        // stopPresence gets null but acknowledgement still gets "X".
        String str2 = features.dm80Features.contains(Dm80Feature.PresenceReason) ? str : null;
        PresenceService presenceManager2 = presenceManager;
        presenceManager2.stopPresence(presence, str2, source);
        if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
            AlarmHandler alarmHandler = dataAccess;
            String personId = presence.getPersonId();
            // source must be the name of an AlarmSource constant, as handlePresence passes it, or
            // valueOf throws IllegalArgumentException.
            AlarmSource valueOf = AlarmSource.valueOf(source);
            alarmHandler.acknowledgeOutgoingAlarms(personId, str, valueOf);
        }
        ObreViaView obreViaView = this.view;
        if (obreViaView != null) {
            obreViaView.showTagMessage(presence.getPresence());
        }
        // Any presence still active after the stop is paused and gets a finish reminder for its
        // guid.
        Presence activePresence = presenceManager2.getActivePresence();
        if (activePresence != null) {
            presenceManager2.pausePresence(activePresence, 0);
            reminderScheduler.scheduleFinishPresence(activePresence.getGuid(), null);
        }
        ObreViaView obreViaView2 = this.view;
        // The list is rebuilt only while a view is attached.
        if (obreViaView2 != null) {
            obreViaView2.setItems(collectItems(), reasonRepository.getExternalAppConfigurations());
            view.refreshItems();
        }
    }
}
