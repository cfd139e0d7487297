/*
 * Turns app requests (accepting an alarm, undoing a visit, closing a camera, upgrading a lock,
 * starting and stopping presence, reporting an assistance alarm) into action objects and queues
 * them through ServerHandler.addAction. Each builder fills its payload from its arguments plus
 * values read from AppPreferences (personnel id, name, username) and the phone number from
 * ApplicationSettings. Every sender except sendUndoVisit passes the department GUID from
 * preferences along with the action. acceptAlarm, closeCamera and reportAssistanceAlarm return the
 * resulting Observable, while sendUndoVisit subscribes itself and routes results to the
 * EventQueue.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.emergency.EventQueue;
import app.events.LoggingDispatcher;
import timber.log.Timber;
import app.tasks.CallbackAdapter;
import app.wiring.AppPreferences;

import se.dravavia.tesapp.data.ApplicationSettings;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.models.Person;
import se.dravavia.tesapp.data.models.Visit;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.AcceptAlarmAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.CloseCameraAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StartPresenceAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.StopPresenceAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.UndoAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.UpgradeLockAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.beacon.ReportAssistanceAlarmAction;
import se.dravavia.tesapp.tesrest.model.actiondata.alarm.AlarmStatusSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CloseCameraSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.camera.StreamInfo;
import se.dravavia.tesapp.tesrest.model.actiondata.lock.UpgradeLockSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.StartPresenceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.presence.StopPresenceSentData;
import se.dravavia.tesapp.tesrest.model.actiondata.visit.StartVisitSentData;
import se.dravavia.tesapp.tesrest.model.generaldata.ActionDto;
import se.dravavia.tesapp.tesrest.model.generaldata.AssistanceAlarmWithBeaconDto;

public final class ActionSender {
    public final ApplicationSettings device;
    public final EventQueue dispatcher;
    public final ServerHandler actionHandler;
    public final DataManager dataManager;
    public final AppPreferences sharedPrefs;

    /**
     * Collaborators are stored exactly as given and exposed as public final fields, with no null
     * checks here.
     */
    public ActionSender(AppPreferences prefs, ServerHandler serverHandler, ApplicationSettings settings, DataManager dataManager, EventQueue dispatcher) {
        this.sharedPrefs = prefs;
        actionHandler = serverHandler;
        this.device = settings;
        this.dataManager = dataManager;
        this.dispatcher = dispatcher;
    }

    /**
     * Accepts the alarm for the current staff member. Once the server answers, the result emits
     * only the alarm's identifier (an AlarmIdentifier), so callers can tell which alarm it was.
     */
    public final Observable acceptAlarm(final AlarmRecord alarm) {
        AcceptAlarmAction action = new AcceptAlarmAction();
        // The payload pairs the stored personnel id and name with this device's phone number and
        // the current time as the acceptance timestamp.
        AlarmStatusSentData data = new AlarmStatusSentData(sharedPrefs.getStringOrEmpty("PERSONNEL_ID"),
                device.getPhoneNumber(), new Date(), sharedPrefs.getStringOrEmpty("NAME"));
        action.setAcceptAlarmData(alarm.alarmIdentifier().getIdentifier(), data, alarm.dm80Uuid());
        String deptGuid = sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        // observeOn moves the map step and the subscriber callbacks onto Android's main thread,
        // whatever thread addAction emits on.
        return actionHandler.addAction(action, deptGuid).observeOn(AndroidSchedulers.mainThread()).map(response -> alarm.alarmIdentifier());
    }

    /**
     * Collects the IDs of the visit's persons in the order getPersons returns them, keeping
     * duplicates. A visit with no persons yields an empty list.
     */
    public static LinkedList personIds(Visit visit){
        LinkedList<String> personIds = new LinkedList<>();
        for(Person person : visit.getPersons()){
            personIds.add(person.getID());
        }
        return personIds;
    }

    // Sends an undo request that carries an empty placeholder visit
    public final void sendUndoVisit() {
        // A fresh random UUID is the placeholder visit's id. Its name, start date and start
        // verification are whatever the Visit constructor sets.
        Visit visit = new Visit(UUID.randomUUID().toString());
        // Person ids and peripherals are both sent as empty lists.
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<ActionDto> peripherals = new ArrayList<>();
        StartVisitSentData data = new StartVisitSentData(visit.getID(), visit.getName(),
                ids, peripherals, visit.getStartDate(), visit.getStartVerification());
        UndoAction undoAction = new UndoAction();
        undoAction.setVisit(data);
        // Unlike the other senders, this uses the three-argument addAction with "eg" and false and
        // subscribes here. Each emitted result is enqueued on the EventQueue, and errors go to
        // CallbackAdapter(12, ...) together with the undo action.
        actionHandler.addAction(undoAction, "eg", false).subscribe(dispatcher::enqueue, new CallbackAdapter(12, this, undoAction));
    }

    public final Observable<StreamInfo> closeCamera(String alarmId, String cameraId, String streamId, String type, String alarmTime) {
        CloseCameraAction closeCameraAction = new CloseCameraAction();
        // CloseCameraSentData takes streamId before cameraId, the reverse of this method's
        // parameter order.
        closeCameraAction.setData(new CloseCameraSentData(alarmId, streamId, cameraId, type, alarmTime));
        String deptGuid = sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        // No observeOn is applied, so callers receive results on whatever thread addAction emits
        // on.
        return actionHandler.addAction(closeCameraAction, deptGuid);
    }

    public final void upgradeLock(String lockSerialNumber, String lockType, boolean locationUpgrade) {
        UpgradeLockAction upgradeLockAction = new UpgradeLockAction();
        // The lock upgrade is stamped with the current time, because the caller supplies no
        // timestamp.
        UpgradeLockSentData data = new UpgradeLockSentData(lockType, locationUpgrade, new Date(), lockSerialNumber);
        upgradeLockAction.setUpgradeLockSentData(data);
        String deptGuid = sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        actionHandler.addAction(upgradeLockAction, deptGuid);
    }

    public final void startPresence(String type, String serialNumber, Date timeStamp, String personId, String price, String discount) {
        StartPresenceAction startPresenceAction = new StartPresenceAction();
        // The caller's timeStamp is used as given. Personnel id, name and phone number come from
        // stored settings.
        StartPresenceSentData data = new StartPresenceSentData(type, sharedPrefs.getStringOrEmpty(
                "PERSONNEL_ID"), timeStamp, serialNumber, personId, price,
                sharedPrefs.getStringOrEmpty("NAME"), device.getPhoneNumber(), discount);
        startPresenceAction.setStartPresenceSentData(data);
        String deptGuid = sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        actionHandler.addAction(startPresenceAction, deptGuid);
    }

    public final void stopPresence(String timerId, Date endTime, String timestamp, String ambitionStart, String ambitionEnd, Date startTime, String email, String note, String sms) {
        StopPresenceAction stopPresenceAction = new StopPresenceAction();
        // StopPresenceSentData takes sms before startTime, email and note, whereas this method's
        // parameters put sms last.
        StopPresenceSentData data = new StopPresenceSentData(timerId, sharedPrefs.getStringOrEmpty(
                "PERSONNEL_ID"), endTime, timestamp, ambitionStart, ambitionEnd,
                sharedPrefs.getStringOrEmpty("NAME"), device.getPhoneNumber(), sms, startTime, email, note);
        stopPresenceAction.setStopPresenceSentData(data);
        String deptGuid = sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        actionHandler.addAction(stopPresenceAction, deptGuid);
    }

    public final Observable reportAssistanceAlarm(String reportType, AssistanceAlarmWithBeaconDto assistanceAlarm) {
        // Logs at error level on every call, before the request is built.
        Timber.e("EMERGENCY - reportAssistanceAlarm");
        // The caller's DTO is changed in place: name, username, personnel id and phone number are
        // overwritten before it is attached to the action.
        assistanceAlarm.name = reportType;
        assistanceAlarm.username = sharedPrefs.getStringOrEmpty("USERNAME");
        assistanceAlarm.personnelId = sharedPrefs.getStringOrEmpty("PERSONNEL_ID");
        assistanceAlarm.phoneNumber = device.getPhoneNumber();

        ReportAssistanceAlarmAction action = new ReportAssistanceAlarmAction();
        action.setAssistance(assistanceAlarm);
        String deptGuid = sharedPrefs.getStringOrEmpty("DEPARTMENT_GUID");
        // addAction is called immediately on the calling thread. subscribeOn only moves the
        // subscription to the main thread, and doOnError hands failures to LoggingDispatcher(9)
        // while still passing them on to the subscriber.
        return actionHandler.addAction(action, deptGuid)
                .doOnError(new LoggingDispatcher(9)).subscribeOn(AndroidSchedulers.mainThread());
    }
}
