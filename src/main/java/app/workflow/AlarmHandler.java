/*
 * Drives the device side of an alarm's life: accepting incoming alarms, ending, rejecting and
 * forwarding them, and deciding whether presence, a reason or an action report applies. Each state
 * change is first written locally through DataManager and then queued as a server action on the
 * ActionSender's action handler, addressed by the department GUID read from shared preferences.
 * endAlarm is the shared path for acknowledgement, and it stops RFID presence before marking the
 * alarm completed. PermissionChecker and the ALARM_REASON list decide the optional steps.
 */
package app.workflow;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import io.realm.RealmList;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import mapping.ResponseMapper;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.SharedPrefObject;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.identifier.PersonIdentifier;
import se.dravavia.tesapp.data.models.Action;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.data.record.PersonRecord;
import se.dravavia.tesapp.tesrest.actionhandler.actions.EndAlarmAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.RejectAlarmAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.ReportForwardAlarmAction;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.AlarmForwardDto;

import checks.ServerHandlerChecks;

import app.callbacks.DispatchTask;
import app.emergency.NotificationHelper;
import app.sync.ActionSender;
import app.sync.DtoMapper;
import app.sync.RemoteDataSyncer;

public final class AlarmHandler {

    public final DataManager dataManager;
    public final ActionSender actions;
    public final FeatureSettings features;
    public final PermissionChecker permissions;
    public final NotificationHelper notifications;
    public final RemoteDataSyncer firmwareCommands;

    public Disposable outgoingSubscription;
    /**
     * Overwritten for each incoming alarm in loadIncomingAlarms, so it holds only the subscription
     * of the last alarm in the list; an empty list leaves its previous value in place.
     */
    public Disposable incomingSubscription;

    public AlarmHandler(
            final DataManager dataManager,
            final PermissionChecker permissions,
            final ActionSender actions,
            final FeatureSettings features,
            final NotificationHelper notifications,
            final RemoteDataSyncer firmwareCommands
    ) {
        this.dataManager = dataManager;
        this.permissions = permissions;
        this.actions = actions;
        this.features = features;
        this.notifications = notifications;
        this.firmwareCommands = firmwareCommands;
    }

    /**
     * True when the alarm requires presence and its person has an RFID tag set.
     */
    public static boolean usesRfidPresence(final AlarmRecord alarm) {
        // All three conditions must hold: presence required, a linked person, and at least one of
        // the two RFID fields not blank; e.g. a required-presence alarm whose person has only
        // rfidSecond set still returns true.
        if (alarm.isRequiredPresence()) {
            final PersonRecord person = alarm.personRecord();
            if (person != null) {
                if (!ServerHandlerChecks.isBlank(person.rfid()) ||
                        !ServerHandlerChecks.isBlank(person.rfidSecond()))
                    return true;
            }
        }

        return false;
    }

    @SuppressLint("CheckResult")
    public final List<AlarmRecord> loadIncomingAlarms(final PersonIdentifier personId) {
        final List<AlarmRecord> alarms = dataManager.getIncomingAlarmsForPerson(personId.getIdentifier());

        for (final AlarmRecord alarm : alarms) {
            final Observable responce = actions.acceptAlarm(alarm);
            // Each alarm gets its own accept request; responses go to DispatchTask with code 9 and
            // errors to RxJava's default error consumer.
            final Disposable subscription = responce.subscribe(new DispatchTask(9, this, alarm), Functions.ERROR_CONSUMER);
            incomingSubscription = subscription;
        }

        return alarms;
    }

    /**
     * Ends all outgoing alarms for a specific person identified by the personID
     * @param personID Identifier of the person
     */
    public final void acknowledgeOutgoingAlarms(final String personID, final String reasonId, final AlarmSource source) {
        final List<AlarmRecord> alarms = dataManager.getOutgoingAlarmsForPerson(personID);

        for (final AlarmRecord alarm : alarms) {

            // The reason is stored only when the alarm asks for one and the ALARM_REASON list has
            // entries, and it is stored before endAlarm runs for that alarm.
            if (needsReason(alarm)) {
                dataManager.saveAlarmReason(alarm.alarmIdentifier(), reasonId);
            }

            // Each alarm gets its own timestamp, taken just before it is ended, rather than one
            // shared time for the whole call.
            final Date acknowledged_at = new Date();
            endAlarm(alarm, acknowledged_at, source);
        }
    }

    public final void rejectAlarm(final AlarmRecord alarm, final Date rejectedAt) {
        // A rejection carries no source, so None is recorded with the acknowledge time.
        final AlarmSource alarmSource = AlarmSource.None;
        // Local status and acknowledge time are written before the server action is queued.
        dataManager.saveAlarmStatus(
                alarm.alarmIdentifier(),
                AlarmStatus.Rejected
        );
        dataManager.saveAlarmAcknowledge(alarm.alarmIdentifier(), rejectedAt, alarmSource);

        final RejectAlarmAction action = new RejectAlarmAction();
        final SharedPrefObject prefs = actions.sharedPrefs;
        final AlarmStatusSentData data = new AlarmStatusSentData(prefs.getStringOrEmpty("PERSONNEL_ID"),
                actions.device.getPhoneNumber(), new Date(), prefs.getStringOrEmpty("NAME"));
        // The action carries the alarm id, the personnel id, phone number, current time and name
        // from preferences, and the alarm's dm80Uuid.
        action.setRejectAlarmData(alarm.alarmIdentifier().getIdentifier(), data, alarm.dm80Uuid());
        final String departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID");
        actions.actionHandler.addAction(action, departmentGuid);

        // Clears the notification with id 95 once the rejection is queued.
        notifications.notificationManager.cancel(95);
    }

    public final Observable forwardAlarm(final String alarmForwardedFrom,
                                  final String alarmForwardedInformation,
                                  final Alarm alarm
    ) {
        final ReportForwardAlarmAction action = new ReportForwardAlarmAction();
        action.setAlarmId(alarm.getID());
        final SharedPrefObject prefs = actions.sharedPrefs;
        action.setForwardData(new AlarmForwardDto(prefs.getStringOrEmpty("USERNAME"),
                alarmForwardedFrom, alarmForwardedInformation));
        final String departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID");
        // Unlike the other actions here, the response is returned: it is mapped through
        // ResponseMapper with code 9 and delivered on the Android main thread.
        return actions.actionHandler.addAction(action, departmentGuid)
                .map(new ResponseMapper(9))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public final void endAlarm(final AlarmRecord alarm, final Date acknowledgedAt, final AlarmSource alarmSource) {
        // Presence is stopped only for RFID presence alarms that have a presence start time; the
        // stop request carries acknowledgedAt, while the locally saved presence time is the
        // current time.
        if (usesRfidPresence(alarm)) {
            if (alarm.timePresence() != null) {
                // Stop presence

                actions.stopPresence(
                        alarm.getPersonId(),
                        alarm.timePresence(),
                        alarm.presenceVerification(),
                        alarm.code(),
                        alarm.alarmIdentifier().getIdentifier(),
                        acknowledgedAt,
                        alarmSource.toString(),
                        alarm.reasonId(),
                        alarm.getPersonNameOrCode()
                );

                dataManager.saveAlarmPresenceTime(alarm.alarmIdentifier(), new Date(), alarmSource);
            }
        }

        // Status Completed, acknowledge time and state ACKNOWLEDGE are saved locally before the
        // end action is built.
        final AlarmIdentifier identifier = alarm.alarmIdentifier();
        dataManager.saveAlarmStatus(identifier, AlarmStatus.Completed);
        dataManager.saveAlarmAcknowledge(identifier, acknowledgedAt, alarmSource);

        dataManager.saveAlarmState(alarm.alarmIdentifier(), AlarmState.ACKNOWLEDGE);

        final EndAlarmAction action = new EndAlarmAction();
        // TextUtils.isEmpty treats both null and an empty string as empty, so the server gets null
        // rather than an empty reason id.
        final String reasonId = TextUtils.isEmpty(alarm.reasonId()) ? null : alarm.reasonId();
        final String alarmId = alarm.alarmIdentifier().getIdentifier();
        final RealmList<Action> alarmActions = actions.dataManager.getAlarmActions(alarmId);
        // With no stored actions for the alarm, the action list sent is null, not an empty list.
        final LinkedList actionList = alarmActions != null ? DtoMapper.toActionDtoList(alarmActions) : null;
        final SharedPrefObject prefs = actions.sharedPrefs;
        action.setAlarmSentData(new AlarmSentData(prefs.getStringOrEmpty("PERSONNEL_ID"), reasonId, actionList,
                alarmSource.toString(), new Date(), actions.device.getPhoneNumber()),
                alarm.alarmIdentifier().getIdentifier(), alarm.dm80Uuid());
        final String departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID");
        actions.actionHandler.addAction(action, departmentGuid);
    }

    public final boolean requiresActionReport(AlarmRecord alarm) {
        // True only when the ActionReg module is granted, the alarm requires action and at least
        // one service exists; with zero services no report is asked for.
        return permissions.hasModule(Module.ActionReg)
                && alarm.requiresAction() && dataManager.getServices().size() > 0;
    }

    public final boolean needsReason(AlarmRecord alarm) {
        // An alarm that requires a reason still needs none when the ALARM_REASON list is empty.
        return alarm.requiresReason() && !dataManager.getTesList("ALARM_REASON").isEmpty();
    }
}
