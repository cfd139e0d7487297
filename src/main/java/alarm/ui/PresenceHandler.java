/*
 * Turns RFID tag scans into presence and alarm actions. handleRfidTag resolves the tag to a person
 * in the department. Depending on existing state, it then opens an alarm that holds a presence,
 * ends or reports a switch of the current presence, or starts a new presence, and reports the
 * outcome through Callbacks. Ending goes through handlePresence, which may ask for a reason
 * through AlarmInteractor and PresenceCallback before finishPresence runs. The Dm80Feature set in
 * FeatureSettings decides which steps run. The refresher field is not set by the constructor, and
 * must be assigned before any path that calls onRefresh.
 */
package alarm.ui;

import app.callbacks.PersonRelayMapper;

import app.workflow.AlarmSource;
import app.workflow.AlarmHandler;
import app.workflow.FeatureSettings;
import app.workflow.PresenceService;

import app.beacon.BeaconBatteryTrigger;
import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.navigation.AlarmInteractor;
import app.wiring.SessionManager;

import app.reasons.AlarmReasonItem;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.DatabaseIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.Parameter;
import se.dravavia.tesapp.data.models.Presence;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.domain.Dm80Feature;

public final class PresenceHandler {
    public final DataManager dataManager;
    public final FeatureSettings features;
    public final PresenceService presenceActions;
    /**
     * Bound to the main looper, so the finishPresence calls posted by PresenceCallback run on the
     * UI thread.
     */
    public final Handler mainHandler;
    /**
     * Receives one notification per outcome of tag handling and finishing.
     */
    public final Callbacks callbacks;
    public final ReminderManager alarmLogger;
    public final SessionManager alarmNotifier;
    public final AlarmController alarmTracker;
    public final BeaconBatteryTrigger presenceHandlerRef;
    public final AlarmHandler alarmService;
    public final AlarmInteractor reasonDialog;
    /**
     * Holds the incoming-alarm subscription that alarmService exposes after loadIncomingAlarms.
     */
    public io.reactivex.disposables.Disposable pendingState;
    /**
     * Assigned from outside; finishPresence and several tag paths call it without a null check.
     */
    public Refresher refresher;

    public PresenceHandler(PresenceService presenceService, FeatureSettings featureSettings, SessionManager sessionManager, AlarmController alarmTracker, BeaconBatteryTrigger callId, AlarmHandler alarmService, AlarmInteractor alarmNeedsReason, ReminderManager alarmLogger, Callbacks callbacks, DataManager dataManager) {
        this.presenceActions = presenceService;
        this.features = featureSettings;
        this.alarmNotifier = sessionManager;
        this.alarmTracker = alarmTracker;
        this.presenceHandlerRef = callId;
        this.alarmService = alarmService;
        this.reasonDialog = alarmNeedsReason;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.alarmLogger = alarmLogger;
        this.callbacks = callbacks;
        this.dataManager = dataManager;
    }

    /**
     * A reason is always needed under PresenceReason; otherwise it is needed only if alarmService
     * says some outgoing alarm of the person needs one. The source name is always "RFID".
     */
    public final void handlePresence(Presence presence) {
        boolean needsReason;
        if (features.dm80Features.contains(Dm80Feature.PresenceReason)) {
            needsReason = true;
        } else {
            String personId = presence.getPersonId();
            needsReason = false;

                for (AlarmRecord alarm : this.alarmService.dataManager.getOutgoingAlarmsForPerson(personId)) {
                    if (this.alarmService.needsReason(alarm)) {
                        needsReason = true;
                        break;
                    }
                }
        }

        if (!needsReason) {
            this.finishPresence(presence, (String)null, "RFID");
        } else if (this.buildReasons().size() > 0) {
            LinkedList reasons = this.buildReasons();
            PresenceCallback callback = new PresenceCallback(this, presence, "RFID");
            this.reasonDialog.showReasonDialog(reasons, callback);
        } else {
            this.finishPresence(presence, (String)null, "RFID");
        }
    }

    /**
     * Wraps each ALARM_REASON parameter in an AlarmReasonItem, keeping the order that getTesList
     * returns.
     */
    public final LinkedList buildReasons() {
        LinkedList<AlarmReasonItem> reasons = new LinkedList<AlarmReasonItem>();
        for (Parameter reason : alarmService.dataManager.getTesList("ALARM_REASON")) {
            reasons.add(new AlarmReasonItem(reason));
        }
        return reasons;
    }

    /**
     * The selected reason reaches stopPresence only under PresenceReason, but is passed to
     * acknowledgeOutgoingAlarms whenever ManageAlarmFromPresence is on.
     */
    public final void finishPresence(Presence presence, String selectedReason, String sourceName) {
        String reason = features.dm80Features.contains(Dm80Feature.PresenceReason) ? selectedReason : null;

        presenceActions.stopPresence(presence, reason, sourceName);
        AlarmSource source;

        if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
            String personId = presence.getPersonId();
            // sourceName must be the name of an AlarmSource constant, or valueOf throws
            // IllegalArgumentException after the presence has already been stopped.
            source = AlarmSource.valueOf(sourceName);
            alarmService.acknowledgeOutgoingAlarms(personId, selectedReason, source);
        }

        callbacks.onPresenceTag(presence.getPresence());
        refresher.onRefresh();
        // After the stop, the parameter is reused for the now-active presence; if there is one, it
        // is paused with 0.
        presence = presenceActions.getActivePresence();
        if (presence != null) {
            presenceActions.pausePresence(presence, 0);
        }
    }

    public final void handleRfidTag(String tagId) {
        PersonIdentifier person = presenceActions.dataManager.getPersonByRfidInDepartment(tagId);

        if (person != null) {
            DataManager presenceData = presenceActions.dataManager;
            Presence presence = presenceData.getPresence(0);
            Presence activePresence = presenceActions.getActivePresence();

            // A PersonRelayMapper of kind 2 reads the person's ongoing code; the alarm holding a
            // presence is only searched for when that code is non-null.
            PersonRelayMapper codeReader = new PersonRelayMapper(person, 2);
            String ongoingCode = (String) dataManager.readValueFromRealm(codeReader);
            DatabaseIdentifier alarmWithPresence = ongoingCode == null ? null : this.alarmService.dataManager.findOngoingAlarmPresence(ongoingCode);

            // A null or empty code ends handling with onNoCode.
            if (TextUtils.isEmpty(ongoingCode)) {
                callbacks.onNoCode();
            } else {
                DataManager alarmData = this.alarmService.dataManager;
                // An alarm that already holds a presence takes priority: it is opened with its
                // code, or "" when the alarm row is missing.
                if (alarmWithPresence != null) {
                    Alarm alarm = alarmData.getAlarm(alarmWithPresence.getIdentifier());
                    String code = alarm != null ? alarm.getCode() : "";
                    reasonDialog.openAlarm(alarmWithPresence.getIdentifier(), code, false);
                    callbacks.onAlarmAcknowledged();
                    refresher.onRefresh();
                } else if (activePresence != null && activePresence.getTagId().equals(tagId)) {
                    if (presence == null) {
                        this.handlePresence(activePresence);
                    } else {
                        callbacks.onPresenceChanged(activePresence.getPresence(), presence.getPresence());
                    }
                } else if (presence != null && presence.getTagId().equals(tagId)) {
                    this.handlePresence(presence);
                } else if (!presenceActions.canStartPresence()) {
                    callbacks.onUnknownTag();
                } else {
                    if (presence != null) {
                        // Another presence is active or an alarm already holds a presence: ignore the tag.
                        if (activePresence != null || presenceData.alarmWithPresenceCount() != 0L) {
                            return;
                        }

                        // An existing presence 0 is paused with 3 before the new presence starts.
                        presenceActions.pausePresence(presence, 3);
                    }

                    // Under ManageAlarmFromPresence, alarms are stopped and each incoming alarm
                    // for the person is dismissed and has its reminder cancelled before the
                    // presence starts.
                    if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
                        alarmNotifier.stopAlarmsIfNone();
                        List<AlarmRecord> incomingAlarms = alarmService.loadIncomingAlarms(person);
                        pendingState = alarmService.incomingSubscription;

                        for (AlarmRecord alarm : incomingAlarms) {
                            AlarmIdentifier alarmIdentifier = alarm.alarmIdentifier();
                            alarmTracker.dismissAlarm(alarmIdentifier);
                            alarmLogger.cancelAlarmReminder(alarm.alarmIdentifier().getIdentifier());
                        }
                    }

                    // A reader of kind 0 returns the person's alarm code; a null code gives an
                    // empty record.
                    RealmValueReader reader = new RealmValueReader(person, 0);
                    String alarmCode = (String) dataManager.readValueFromRealm(reader);
                    Optional<AlarmRecord> record = alarmCode == null ? Optional.empty() : alarmData.findOngoingAlarmByCode(alarmCode);

                    // An ongoing alarm with RFID presence starts the presence only under
                    // ManageAlarmFromPresence. Without that feature the alarm is opened instead
                    // and no presence starts.
                    if (record.isPresent() && AlarmHandler.usesRfidPresence(record.get())) {

                        if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
                            callbacks.onReasonSelected(person.getName());
                            if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
                                for (AlarmRecord alarm : alarmData.getMonitoredAlarmsForPerson(person.getIdentifier())) {
                                    alarmData.saveAlarmStatus(alarm.alarmIdentifier(), AlarmStatus.AcceptedByPresence);
                                }
                            }

                            // The id returned by startPresence is what the finish reminder is
                            // scheduled for.
                            String presenceId = presenceActions.startPresence(person, tagId);

                            if (features.dm80Features.contains(Dm80Feature.FinishPresenceReminder)) {
                                alarmLogger.scheduleFinishPresence(presenceId, null);
                            }
                        } else {
                            // Without ManageAlarmFromPresence the ongoing alarm is opened and no
                            // presence starts.
                            String alarmId = record.get().alarmIdentifier().getIdentifier();

                            Alarm alarm = alarmData.getAlarm(alarmId);
                            String code = alarm != null ? alarm.getCode() : "";
                            reasonDialog.openAlarm(alarmId, code, false);
                            callbacks.onAlarmClosed();
                            refresher.onRefresh();
                        }
                    } else {
                        // With no ongoing RFID-presence alarm, the presence starts the same way as
                        // above.
                        callbacks.onReasonSelected(person.getName());
                        if (features.dm80Features.contains(Dm80Feature.ManageAlarmFromPresence)) {
                            for (AlarmRecord alarm : alarmData.getMonitoredAlarmsForPerson(person.getIdentifier())) {
                                alarmData.saveAlarmStatus(alarm.alarmIdentifier(), AlarmStatus.AcceptedByPresence);
                            }
                        }

                        String presenceId = presenceActions.startPresence(person, tagId);
                        if (features.dm80Features.contains(Dm80Feature.FinishPresenceReminder)) {
                            alarmLogger.scheduleFinishPresence(presenceId, null);
                        }
                    }
                    // Reached by every path after the early return check, including the one that
                    // only opens an alarm.
                    presenceHandlerRef.requestBatteryStatus();
                }
            }
        } else {
            // The tag matches no person in the department.
            callbacks.onNoPerson();
        }
    }

    /**
     * Outcomes of tag handling; each handleRfidTag call that finds a person reports at most one of
     * the outcomes named here, apart from the onPresenceTag reported by finishPresence.
     */
    public interface Callbacks {
        void onPresenceTag(String presence);

        void onReasonSelected(String personName);

        void onPresenceChanged(String activePresence, String presence);

        void onAlarmAcknowledged();

        void onAlarmClosed();

        void onNoCode();

        void onNoPerson();

        void onUnknownTag();
    }

    /**
     * Called after a presence is finished or an alarm is opened, to reload what the UI shows.
     */
    public interface Refresher {
        void onRefresh();
    }
}
