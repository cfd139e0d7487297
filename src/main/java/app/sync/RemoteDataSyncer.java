/*
 * Fetches reference and work data from the server and has it saved locally through the injected
 * store and preferences. Each load method builds one or more actions, submits them with
 * serverHandler.addAction under a department ID, and attaches small callback objects whose numeric
 * type picks what they save. Most methods use the DEPARTMENT_GUID preference, while loadLockInfo
 * and loadLssData take departments from the caller. Module and role checks in moduleSettings
 * decide which requests are made. Some methods subscribe themselves and return nothing or a
 * Disposable; the rest return merged Completables or an Observable for the caller to subscribe to.
 */
package app.sync;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import se.dravavia.android.network.incoming.responses.login.Module;
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType;
import se.dravavia.tesapp.tesrest.ServerHandler;
import se.dravavia.tesapp.tesrest.actionhandler.actions.AlarmReasonsAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetActivityTypesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAlarmsAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAllColleaguesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCancelledReasonsAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetChatMessageAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetColleaguesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetFirmwareAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetLockInfoAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetLssWorkTypesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetMissedAlarmAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetPersonInfoAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetRejectedReasonsAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetScheduleAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetServicesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetVisitNamesAction;
import se.dravavia.tesapp.tesrest.actionhandler.actions.VisitHistoryAction;

import app.wiring.AppPreferences;
import app.workflow.MessageFetcher;
import app.workflow.PermissionChecker;
import app.alarm2.AlarmPingListener;
import app.callbacks.DispatchTask;
import app.events.LoggingDispatcher;
import alarm.ui.DispatchAdapter;
import app.chat.ChatCallback;

public final class RemoteDataSyncer {
    public final PermissionChecker moduleSettings;
    public final MessageFetcher visitHistorySource;
    /**
     * Supplies DEPARTMENT_GUID, which each method reads afresh, and receives
     * LastScheduleUpdateTime from ListItemHandler.
     */
    public final AppPreferences preferences;
    /**
     * Callback objects reach this through the syncer, as syncer.store in ListItemHandler and
     * DradaTixHandler.
     */
    public final RealmTaskRunner store;
    public final AlarmPingListener cache;
    public final ServerHandler serverHandler;

    public RemoteDataSyncer(final RealmTaskRunner store,
                     final ServerHandler server,
                     final PermissionChecker moduleSettings,
                     final MessageFetcher visitHistorySource,
                     final AppPreferences settings,
                     final AlarmPingListener cache) {
        this.store = store;
        this.serverHandler = server;
        this.moduleSettings = moduleSettings;
        this.visitHistorySource = visitHistorySource;
        this.preferences = settings;
        this.cache = cache;
    }

    /**
     * Departments equal to the current DEPARTMENT_GUID are skipped, and a null entry throws on
     * equals. Each remaining department gets one LockInfoCallback holding its lock and person
     * requests, and the merged Completable finishes when all of them do. An empty list, or one
     * holding only the current department, yields a Completable that completes at once.
     */
    public final Completable loadLockInfo(final ArrayList<String> lockInfoDepartments) {
        final ArrayList list = new ArrayList<>();
        for (final String deptId : lockInfoDepartments) {
            if (!deptId.equals(this.preferences.getStringOrEmpty("DEPARTMENT_GUID"))) {
                final GetLockInfoAction action = new GetLockInfoAction();
                final Observable disp =
                        this.serverHandler.addAction(action, deptId, false);
                final GetPersonInfoAction personAction = new GetPersonInfoAction();
                final Observable personInfo =
                        this.serverHandler.addAction(personAction, deptId, false);
                final LockInfoCallback callback =
                        new LockInfoCallback(this, personInfo, disp, deptId, 0);
                list.add(Completable.create(callback));
            }
        }
        return Completable.merge(list);
    }

    /**
     * The subscription is not returned. Results are handled on the main thread by a type-0
     * ListConsumer that also receives dm80Uuid, and errors go to an empty consumer.
     */
    public final void loadAlarms(final String dm80Uuid) {
        final GetAlarmsAction action = new GetAlarmsAction();
        action.setDm80Uuid(dm80Uuid);
        final String deptId = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        this.serverHandler.addAction(action, deptId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListConsumer(this, dm80Uuid, 0), Functions.emptyConsumer());
    }

    /**
     * The Disposable is returned so the caller can cancel. Success goes to a type-12 DispatchTask
     * and errors to a type-6 DispatchAdapter, and both are given the callback.
     */
    public final Disposable loadAllColleagues(final ChatCallback callback) {
        final GetAllColleaguesAction action = new GetAllColleaguesAction();
        final String deptId = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");

        Disposable disposable = this.serverHandler.addAction(action, deptId, false).subscribe(
                new DispatchTask(12, this, callback),
                new DispatchAdapter(6, callback));

        return disposable;
    }

    /**
     * limit is sent as the action's seq value. Replies go to ItemListConsumer type 1 and errors to
     * LoggingDispatcher type 7, and the subscription is not returned.
     */
    public final void loadChatMessages(final int limit, final String personnelCode, final String colleagueCode,
                          final boolean onlyUnseen) {
        final GetChatMessageAction action = new GetChatMessageAction();
        action.setUserId(personnelCode);
        action.setColleagueId(colleagueCode);
        action.setSeq(limit);
        action.setOnlyUnseen(onlyUnseen);
        final String deptId = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");

        this.serverHandler.addAction(action, deptId, false).subscribe(
                new ItemListConsumer(this, 1),
                new LoggingDispatcher(7));
    }

    /**
     * Matches loadAllColleagues except for the action sent, so the same callback pair handles
     * either list.
     */
    public final Disposable loadColleagues(final ChatCallback callback) {
        final GetColleaguesAction action = new GetColleaguesAction();
        final String deptId = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");

        Disposable disposable = this.serverHandler.addAction(action, deptId, false).subscribe(
                new DispatchTask(12, this, callback),
                new DispatchAdapter(6, callback));

        return disposable;
    }

    /**
     * One request covers all listed departments but is sent under the current DEPARTMENT_GUID.
     * Responses pass through DradaTixHandler.apply, which turns a null list into an error.
     */
    public final Completable loadDradaTix(final ArrayList<String> lockInfoDepartments) {
        final GetMissedAlarmAction action = new GetMissedAlarmAction();
        action.setDepartmentIds(lockInfoDepartments);
        final String deptId = this.preferences.getStringOrEmpty("DEPARTMENT_GUID");
        Observable disp = this.serverHandler.addAction(action, deptId, false);

        // Used here only as the flatMap function, so each emitted list becomes the Completable
        // built by apply.
        final DradaTixHandler handler = new DradaTixHandler(this, 0);
        final Completable mapped = disp.flatMapCompletable(handler);
        final LoggingDispatcher errorHandler = new LoggingDispatcher(6);
        // onErrorComplete asks the type-6 LoggingDispatcher whether an error, including apply's
        // null-list error, should end the stream as a normal completion.
        return mapped.onErrorComplete(errorHandler);
    }

    /**
     * Fetches each listed lock firmware version and stores it in the app realm.
     */
    public final Completable loadFirmwareData(final ArrayList<String> firmwareVersions) {
        final ArrayList list = new ArrayList<>();
        // Each version gets its own request. ServicesConsumer type 0 sees every response, and
        // ignoreElements keeps only completion or error, so the merge finishes after all
        // downloads; an empty list completes at once.
        for (final String version : firmwareVersions) {
            final GetFirmwareAction action = new GetFirmwareAction();
            action.setFirmwareVersion(version);
            final Observable disp = this.serverHandler.addAction(action, this.preferences.getStringOrEmpty("DEPARTMENT_GUID"), false);
            list.add(disp.doOnNext(new ServicesConsumer(this.store, 0)).ignoreElements());
        }
        return Completable.merge(list);
    }

    /**
     * The collected streams are flattened with delayed errors on the computation scheduler, so one
     * failing request does not cut off the others. If any request fails, the error arrives last
     * and the doOnComplete stamp is skipped. If no check passes, the list is empty, the Observable
     * completes at once and the time is still recorded.
     */
    public final Observable loadPlanningData() {
        final ArrayList singles = new ArrayList<>();
        // Either ActionReg or Planning enables the five reference-list requests, and Planning
        // alone adds the schedule.
        if (this.moduleSettings.isModuleAvailable(Module.ActionReg) || this.moduleSettings.isModuleAvailable(Module.Planning)) {
            Observable disp = this.serverHandler.addAction(new GetServicesAction(), this.preferences.getStringOrEmpty("DEPARTMENT_GUID"), false);
            RealmTaskRunner dataLoader = this.store;
            Objects.requireNonNull(dataLoader);
            singles.add(disp.doOnNext(new ServicesConsumer(dataLoader, 1)));
            disp = this.serverHandler.addAction(new GetVisitNamesAction(), this.preferences.getStringOrEmpty("DEPARTMENT_GUID"), false);
            singles.add(disp.doOnNext(new CallbackAdapter(1, this)));
            disp = this.serverHandler.addAction(new GetCancelledReasonsAction(), this.preferences.getStringOrEmpty("DEPARTMENT_GUID"), false);
            singles.add(disp.doOnNext(new ListItemHandler(this, 2)));
            disp = this.serverHandler.addAction(new GetRejectedReasonsAction(), this.preferences.getStringOrEmpty("DEPARTMENT_GUID"), false);
            singles.add(disp.doOnNext(new ItemListConsumer(this, 2)));
            disp = this.serverHandler.addAction(new GetActivityTypesAction(), this.preferences.getStringOrEmpty("DEPARTMENT_GUID"), false);
            // Mode 2 takes DradaTixHandler's default branch, storing activity types as
            // ACTIVITY_TYPE.
            singles.add(disp.doOnNext(new DradaTixHandler(this, 2)));
            if (this.moduleSettings.isModuleAvailable(Module.Planning)) {
                // The schedule and visit-history requests use the two-argument addAction, unlike
                // the others here.
                disp = this.serverHandler.addAction(new GetScheduleAction(), this.preferences.getStringOrEmpty("DEPARTMENT_GUID"));
                dataLoader = this.store;
                singles.add(disp.doOnNext(new DataSaveConsumer(dataLoader, 0)));
            }
        }
        // Visit history uses hasModule rather than isModuleAvailable and also needs the Performer
        // role. The message fetch joins the same merged stream as an Observable.
        if ((this.moduleSettings.hasModule(Module.Planning) || this.moduleSettings.hasModule(Module.ActionReg)) && this.moduleSettings.hasRole(RoleType.Performer)) {
            final VisitHistoryAction historyAction = new VisitHistoryAction();
            Observable disp = this.serverHandler.addAction(historyAction, this.preferences.getStringOrEmpty("DEPARTMENT_GUID"));
            RealmTaskRunner dataLoader = this.store;
            Objects.requireNonNull(dataLoader);
            singles.add(disp.doOnNext(new DataSaveConsumer(dataLoader, 2)));

            singles.add(this.visitHistorySource.fetchMessages().toObservable());
        }
        // ListItemHandler type 1 serves here as an Action, so its run records
        // LastScheduleUpdateTime once the whole merge completes.
        return Observable.fromIterable(singles).flatMap(Functions.identity(), true).subscribeOn(Schedulers.computation()).doOnComplete(new ListItemHandler(this, 1));
    }

    /**
     * Every request goes under the given LSS department. Person info is always requested: through
     * LockInfoCallback when the Lock module and one of the LockInstall, LSSPerformer or Performer
     * roles are present, and otherwise on its own through a type-1 ListConsumer. The merged
     * Completable therefore holds one to three parts, never zero.
     */
    public final Completable loadLssData(final String lssDepartment) {
        final ArrayList list = new ArrayList<>();
        if (this.moduleSettings.isModuleAvailable(Module.LSS)) {
            final GetLssWorkTypesAction action = new GetLssWorkTypesAction();
            Observable disp =
                    this.serverHandler.addAction(action, lssDepartment, false);
            RealmTaskRunner dataLoader = this.store;
            Objects.requireNonNull(dataLoader);
            final Observable worktypes =
                    disp.doOnNext(new DataSaveConsumer(dataLoader, 1));
            list.add(worktypes.ignoreElements());
        }
        // Alarm reasons are saved by ListItemHandler type 0 under ALARM_REASON.
        if (this.moduleSettings.hasModule(Module.Alarm)) {
            final AlarmReasonsAction action2 = new AlarmReasonsAction();
            final Observable disp2 = this.serverHandler.addAction(action2, lssDepartment, false);
            final Observable alarmReasons =
                    disp2.doOnNext(new ListItemHandler(this, 0));
            list.add(alarmReasons.ignoreElements());
        }
        if (this.moduleSettings.hasModule(Module.Lock) && (this.moduleSettings.hasRole(RoleType.LockInstall) || this.moduleSettings.hasRole(RoleType.LSSPerformer) || this.moduleSettings.hasRole(RoleType.Performer))) {
            final GetLockInfoAction lockInfoAction = new GetLockInfoAction();
            final Observable lockInfo =
                    this.serverHandler.addAction(lockInfoAction, lssDepartment, false);
            final GetPersonInfoAction personInfoAction = new GetPersonInfoAction();
            final Observable personInfo =
                    this.serverHandler.addAction(personInfoAction, lssDepartment, false);
            final LockInfoCallback callback =
                    new LockInfoCallback(this, personInfo, lockInfo, lssDepartment, 0);
            list.add(Completable.create(callback));
        } else {
            final GetPersonInfoAction personInfo2 = new GetPersonInfoAction();
            final Observable disp3 =
                    this.serverHandler.addAction(personInfo2, lssDepartment, false);
            final Observable personInfo3 =
                    disp3.doOnNext(new ListConsumer(this, lssDepartment, 1));
            list.add(personInfo3.ignoreElements());
        }
        return Completable.merge(list);
    }
}
