/*
 * Drives the alarm list screen. showContent streams Unhandled and Accepted non-emergency alarms to
 * the view as records on the main thread, and may start one load of missed alarms. showAlarm
 * either just opens an alarm (AlarmPeek) or accepts it. Accepting saves the state locally, calls
 * the server, arms a timeout on the handler and follows the stored alarm through
 * AlarmStatusConsumer. The consumer and AlarmTimeoutTask share the handler and
 * pendingSubscription: Assigned or Revoked removes the pending timeout, and a timeout writes
 * CompletedByTimeout, which the consumer answers with close. attachView must run before
 * showContent, since the callbacks use view.
 */
package alarm.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Flowable;
import io.reactivex.Completable;
import timber.log.Timber;

import alarms.AlarmHistoryView;
import alarms.BaseView;
import app.diagnostics.ReminderManager;
import app.emergency.AlarmController;
import app.navigation.AlarmInteractor;
import app.power.WakeLockManager;
import app.view.AlarmView;
import app.wiring.AppPreferences;
import app.wiring.SessionManager;
import app.workflow.AlarmHandler;
import app.workflow.AlarmSource;
import app.workflow.FeatureSettings;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import se.dravavia.android.network.dtos.AlarmStatus;
import se.dravavia.tesapp.data.DataManager;
import se.dravavia.tesapp.data.identifier.AlarmIdentifier;
import se.dravavia.tesapp.data.models.Alarm;
import se.dravavia.tesapp.data.models.AlarmState;
import se.dravavia.tesapp.data.record.AlarmRecord;
import se.dravavia.tesapp.domain.Dm80Feature;

/**
 * Presenter of the alarm list: accepts, acknowledges and swipes alarms and follows the status of an accepted alarm.
 */
public final class AlarmListPresenter implements AlarmView {

    public final AlarmInteractor navigator;
    public final AlarmController alarmTracker;
    public final ReminderManager alarmLogger;
    public final WakeLockManager sessionState;
    public final AlarmHandler alarmServices;
    public final SessionManager alarmStateStore;
    public final FeatureSettings featureToggles;
    public final AppPreferences alarmList;
    public final DataManager dataManager;

    /**
     * Set only by showContent; close disposes it.
     */
    public Disposable alarmSubscription;
    /**
     * Status subscription of the most recently accepted alarm. showAlarm disposes the old one
     * before storing a new one, and Revoked or close disposes it.
     */
    public Disposable pendingSubscription;
    /**
     * Null until attachView and again after showError; the status and timeout callbacks check it
     * for null first.
     */
    public AlarmHistoryView view;
    public Handler handler = new Handler(Looper.getMainLooper());

    public AlarmListPresenter(
            ReminderManager alarmLogger, AlarmController alarmTracker, WakeLockManager sessionState,
            SessionManager alarmStateStore, AppPreferences alarmList, AlarmHandler alarmServices,
            FeatureSettings featureToggles, AlarmInteractor navigator, DataManager dataManager) {
        this.navigator = navigator;
        this.alarmTracker = alarmTracker;
        this.sessionState = sessionState;
        this.alarmServices = alarmServices;
        this.featureToggles = featureToggles;
        // new Handler() binds to the calling thread's looper and replaces the main-looper handler
        // from the field initializer, so the constructor needs a thread that has a looper.
        this.handler = new Handler();
        this.alarmStateStore = alarmStateStore;
        this.alarmLogger = alarmLogger;
        this.dataManager = dataManager;
        this.alarmList = alarmList;
    }

    @Override
    public final void attachView(BaseView view) {
        // Any BaseView that is not an AlarmHistoryView fails here with ClassCastException.
        this.view = (AlarmHistoryView) view;
    }

    @Override
    public final void close() {
        // AlarmStatusConsumer also calls this, so an Assigned or timed-out alarm ends both the
        // list stream and the status stream.
        alarmSubscription.dispose();

        if (this.pendingSubscription != null) {
            pendingSubscription.dispose();
        }
    }

    @Override
    public final void showContent() {
        // The list query matches alarms whose status is one of these two.
        AlarmStatus[] matchingStatuses = new AlarmStatus[] {AlarmStatus.Unhandled, AlarmStatus.Accepted};
        Flowable allAlarms = alarmServices.dataManager.getNonEmergencyAlarms(matchingStatuses).f();

        // Each emitted list of Alarm models becomes a list of AlarmRecord. It is delivered on the
        // main thread with the default buffer and without delaying errors, so view calls run on
        // the UI thread.
        Flowable prioritizedAlarms = allAlarms.map(alarms -> ((List<Alarm>) alarms).stream().map(AlarmRecord::from).collect(Collectors.toList()))
                .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize());

        Disposable subscriber = prioritizedAlarms.subscribe(records -> view.showAlarmRecords((List<AlarmRecord>) records));
        // This is kept so close() can dispose it.
        alarmSubscription = subscriber;

        // Runs on every showContent call, but returns at once unless DisplayDradaTix is on and the
        // missed-alarm dialog has not been shown.
        requestMissingAlarms();
    }

    /**
     * Loads missed alarms for the stored department ids. Completion hides the history loading
     * indicator, and an error skips doOnComplete and is only logged.
     */
    private void requestMissingAlarms() {
        if (!featureToggles.dm80Features.contains(Dm80Feature.DisplayDradaTix) || alarmList.isMissedAlarmDialogShown()) {
            return;
        }
        ArrayList myDepartmentIds = alarmList.getAlarmDepartmentIds();
        Completable dradaTix;
        // Only building the Completable happens under the lock on the shared AlarmHandler.
        synchronized (alarmServices) {
            dradaTix = alarmServices.firmwareCommands.loadDradaTix(myDepartmentIds);
        }
        dradaTix.observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> view.hideHistoryLoading())
                .subscribe(() -> { }, throwable -> Timber.e(throwable));
    }

    @Override
    public final void showAlarm(AlarmRecord alarm) {
        // Every entry point records the interaction with the tracker before anything else.
        AlarmIdentifier identifier = alarm.alarmIdentifier();
        alarmTracker.registerInteraction(identifier);

        // Offline, nothing is opened or accepted; the view only hides its empty state.
        if (this.sessionState.isNetworkConnected()) {
            // AlarmPeek opens the alarm without accepting it. If no alarm is stored under the
            // identifier, the code passed on is an empty string.
            if (featureToggles.dm80Features.contains(Dm80Feature.AlarmPeek)) {
                String identifierStr = alarm.alarmIdentifier().getIdentifier();
                Alarm acknowledgedAlarm = alarmServices.dataManager.getAlarm(identifierStr);
                String code = acknowledgedAlarm != null ? acknowledgedAlarm.getCode() : "";
                navigator.openAlarm(alarm.alarmIdentifier().getIdentifier(), code, false);
            } else {
                // Accept path. ACCEPT is saved before the server call, so it stays stored even
                // when the request fails and the error is only logged.
                alarmStateStore.stopAlarmsIfNone();
                String identifierStr = alarm.alarmIdentifier().getIdentifier();
                alarmLogger.cancelAlarmReminder(identifierStr);
                AlarmIdentifier id = alarm.alarmIdentifier();
                alarmServices.dataManager.saveAlarmState(id, AlarmState.ACCEPT);
                // The server's answer assigns the alarm to this user; a refusal comes as a revoke.
                alarmServices.actions.acceptAlarm(alarm).subscribe(
                        accepted -> alarmServices.dataManager.saveAlarmStatus(id, AlarmStatus.Assigned),
                        throwable -> Timber.e((Throwable) throwable));
                alarmServices.notifications.notificationManager.cancel(95);
                if (featureToggles.dm80Features.contains(Dm80Feature.PresenceReminder)) {
                    // A presence reminder is scheduled only for alarms whose presence is registered
                    // by RFID.
                    if (AlarmHandler.usesRfidPresence(alarm)) {
                        alarmLogger.schedulePresence(alarm.alarmIdentifier().getIdentifier());
                    }
                }
                // Times the alarm out when no answer arrives within 20 seconds
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(
                        new AlarmTimeoutTask(this, alarm.alarmIdentifier()), 20 * 1000);

                // The status flowable is built with the realm that doWithRealm supplies. The
                // previous alarm's subscription is disposed before the new one replaces it, so
                // this method leaves at most one live.
                dataManager.doWithRealm((realm -> {
                    Disposable statusSubscriber = dataManager.getAlarmWithRealm(realm, alarm.alarmIdentifier().getIdentifier()).asFlowable()
                            .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                            .subscribe(new AlarmStatusConsumer());
                    if (this.pendingSubscription != null) {
                        this.pendingSubscription.dispose();
                    }
                    this.pendingSubscription = statusSubscriber;
                }));

                // Called once the accept is sent, before any status answer.
                view.showHistoryEmpty();
            }
        } else {
            view.hideHistoryEmpty();
        }
    }

    @Override
    public final void acknowledgeAlarm(AlarmRecord alarm) {
        AlarmIdentifier identifier = alarm.alarmIdentifier();
        alarmTracker.registerInteraction(identifier);

        String identifierStr = alarm.alarmIdentifier().getIdentifier();
        // Unlike showAlarm, nothing is saved locally and no timeout is armed; the reject goes
        // straight to AlarmHandler.
        alarmLogger.cancelAlarmReminder(identifierStr);

        // A swiped and confirmed row turns the alarm down; the rejection time is the moment of the
        // tap.
        Date date = new Date();
        alarmServices.rejectAlarm(alarm, date);
    }

    @Override
    public final void setAlarmState(AlarmRecord item, boolean state) {
        AlarmIdentifier id = item.alarmIdentifier();
        alarmTracker.registerInteraction(id);
        // The given flag is stored as is, so the same call marks and unmarks a row.
        this.alarmServices.dataManager.setAlarmSwiped(item.alarmIdentifier(), state);
    }

    @Override
    public final void showError() {
        // Clears the history and drops the view. Later status and timeout callbacks skip view
        // calls, and the view must be attached again before showContent is used.
        Timber.w("ALARM LIST DETACHED!!");
        view.clearHistory();
        view = null;
    }

    /**
     * Assigned and Revoked stop the timeout; Assigned closes, Revoked ends only the status
     * subscription. CompletedByTimeout only closes, because the timer already ran. Other statuses
     * are ignored.
     */
    public final class AlarmStatusConsumer implements Consumer {

        @Override
        public final void accept(Object o) throws Exception {
            // The realm flowable is expected to emit Alarm models; anything else fails this cast.
            Alarm alarm = (Alarm) o;
            final AlarmStatus status = alarm.getStatus();
            if (status == AlarmStatus.Assigned) {
                // Opens the alarm with the code the server assigned, then removes the pending
                // timeout so CompletedByTimeout is not written after assignment.
                navigator.openAlarm(alarm.getID(), alarm.getCode(), false);
                handler.removeCallbacksAndMessages(null);
                if (view != null) {
                    view.refreshHistory();
                }
                // Ends the list subscription as well as the status subscription.
                close();
            } else if (status == AlarmStatus.Revoked) {
                handler.removeCallbacksAndMessages(null);
                if (view != null) {
                    // The view gets the revoked alarm's response person.
                    view.showHistoryError(alarm.getResponsePerson());
                }
                // The list stays on screen, so only this alarm's status subscription ends.
                pendingSubscription.dispose();
            } else if (status == AlarmStatus.CompletedByTimeout) {
                // If we timed out, close the subscription
                close();
            }
        }
    }

    /**
     * Marks the alarm as completed by timeout when no answer arrived in time.
     */
    public static final class AlarmTimeoutTask implements Runnable {

        /**
         * A weak reference keeps a pending handler message from holding the presenter alive. If the
         * presenter is collected, the task does nothing.
         */
        public final WeakReference<AlarmListPresenter> alarmRef;
        // Held strongly so the identifier stays available until the timeout runs.
        private final AlarmIdentifier timedOutIdentifier;

        public AlarmTimeoutTask(AlarmListPresenter alarmListPresenter, AlarmIdentifier identifier) {
            // The presenter reference is weak, and only the identifier is strong.
            alarmRef = new WeakReference<>(alarmListPresenter);
            timedOutIdentifier = identifier;
        }

        @Override
        public final void run() {
            // Runs on the handler's looper after the delay, unless a status change or a newer
            // accept removed it first.
            AlarmListPresenter alarm = alarmRef.get();
            AlarmIdentifier identifier = timedOutIdentifier;

            if (alarm != null) {
                if (alarm.view != null) {
                    // Shown before the writes, even if the identifier or AlarmHandler is null.
                    alarm.view.showHistoryLoading();
                }

                // The status is saved before the acknowledge, which uses source None.
                if (identifier != null && alarm.alarmServices != null) {
                    Date date = new Date();
                    DataManager dataManager = alarm.alarmServices.dataManager;
                    // The stored status change reaches AlarmStatusConsumer, which handles
                    // CompletedByTimeout by calling close.
                    dataManager.saveAlarmStatus(identifier, AlarmStatus.CompletedByTimeout);
                    dataManager.saveAlarmAcknowledge(identifier, date, AlarmSource.None);
                }
            }
        }
    }
}
