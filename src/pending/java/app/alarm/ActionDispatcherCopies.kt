package app.alarm

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import app.actions.AlarmErrorConsumer
import app.actions.AlarmSentConsumer
import app.actions.SessionUpdate
import alarm.ui.AlarmListPresenter
import app.callbacks.CallbackAction
import app.callbacks.CallbackConsumer
import app.ui2.ConfirmDialog
import app.department.DepartmentChecker
import app.ui2.ResultCallback
import app.handlers.ResultHandler
import app.lockdetail.LockPresenter
import app.locks.PersonLocksPresenter
import app.modules.FeatureSet
import app.modules.LockModuleSync
import app.parameter.ParameterPicker
import app.presenter.BasePresenter
import ui.CameraStreamPresenter
import app.views.ActionView
import app.views.CameraListView
import visit.VisitPresenter
import visit.VisitPresenter2
import io.realm.Case
import io.realm.RealmQuery
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Alarm
import se.dravavia.tesapp.data.models.LssShift
import se.dravavia.tesapp.data.models.Parameter
import se.dravavia.tesapp.data.models.Person
import se.dravavia.tesapp.data.realm.LssWorkShift
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.tesrest.MultiFunction
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfo
import se.dravavia.tesapp.tesrest.model.actiondata.camera.CameraInfoList
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.internal.subscribers.LambdaSubscriber
import se.dravavia.tesapp.tesrest.tes.connection.connectionstate.ConnectionState
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import io.reactivex.Flowable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.Player
import androidx.media3.common.util.ListenerSet
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import androidx.media3.common.FlagSet

/*
 * Parts of ActionDispatcher that nothing in the program creates (kinds 2, 4, 8, 10, 15, 18,
 * 20-27 and the single-use overrides) or that are copies of library code (Google DataTransport,
 * CameraX, Firebase components, Media3 analytics). Kept verbatim; not built.
 */
/** Shared implementation of many callbacks; [selector] picks the behaviour where one interface serves several uses. */
class ActionDispatcher(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : DataManager.ReadValueFromRealm<Any?>, ParameterPicker.Listener, io.reactivex.functions.Action, ConfirmDialog.Listener,
    P2.k_2.a_2<Any?, Any?>, E3.d_2<Any?>, ComponentFactory<Any?>, DataManager.DoWithRealm, ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>, F.a_2<Any?, Any?>, Realm.Transaction, DataManager.CreateWithRealm<Any?>,
    Function<Any?, Any?>, CallbackToFutureAdapter.Resolver<Any?> {

    /**
     * No person cameras shows the empty state, and more than one shows the list. Exactly one opens
     * it directly with data as the argument; progress is not hidden here.
     */
    override fun accept(t: Any?) {
        val list = t as CameraInfoList
        val presenter = target as CameraStreamPresenter
        val personCameras: List<CameraInfo> = list.personCameras
        if (personCameras.isEmpty()) {
            (presenter.view as CameraListView).showNoCameras()
            (presenter.view as CameraListView).hideProgress()
        } else if (personCameras.size == 1) {
            presenter.openCamera(personCameras[0], data as String, false)
        } else {
            (presenter.view as CameraListView).showCameras(personCameras)
            (presenter.view as CameraListView).hideProgress()
        }
    }

    override fun apply_2(t: Any?): Any? {
        when (selector) {
            4 -> {
                // The statement in data runs first. Every event with 16 or more attempts is then
                // reported and deleted.
                val database = t as SQLiteDatabase
                val eventStore = target as P2.k_2
                database.compileStatement(data as String).execute()
                val cursor: Cursor = database.rawQuery(
                    "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name",
                    null
                )
                // Counting must come before the delete, or the report would find no rows. The
                // cursor is closed even if reporting throws.
                try {
                    while (cursor.moveToNext()) {
                        val count = cursor.getInt(0)
                        val transportName = cursor.getString(1)
                        // One report is made per transport name, carrying how many of its events
                        // reached the limit.
                        eventStore.c(count, L2.c_2.a_2.MAX_RETRIES_REACHED, transportName)
                    }
                } finally {
                    cursor.close()
                }
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute()
                return null
            }
            else -> {
                // Any selector other than 4 treats data as the action list and t as the connection
                // state.
                val actions = data as List<*>
                val state = t as ConnectionState
                return BaseAction.executeWithConnectionState(target as BaseAction, actions, state)
            }
        }
    }

    /**
     * Each branch hands the completer on or stores it, then returns a label string.
     */
    override fun d(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        when (selector) {
            26 -> {
                val cameraX = target as z.u_2
                // The start time is read on the calling thread, before the task is queued on the
                // executor.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                val context = data as Context
                val executor: Executor = cameraX.d
                executor.execute(z.s_2(1, elapsedRealtime, completer, context, executor, cameraX))
                return "CameraX initInternal"
            }
            27 -> {
                (target as AtomicReference<Any?>).set(completer)
                return MultiFunction.concat(StringBuilder(), data as String, "-cancellation")
            }
            else -> {
                val surfaceRequest = target as z.Z_2
                (data as AtomicReference<Any?>).set(completer)
                // The hash code only tells requests apart in the label; it is not guaranteed
                // unique.
                return "SurfaceRequest-surface-recreation(" + surfaceRequest.hashCode() + ")"
            }
        }
    }

    override fun f(container: ComponentContainer): Any? {
        val sectionName = target as String
        val component = data as z4.a_2
        // endSection sits in finally so the trace section is closed even when the call throws.
        try {
            Trace.beginSection(sectionName)
            return component.f.f(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun h(listener: Any?, flags: FlagSet) {
        val analyticsListener = listener as d1.b_2
        val events = d1.b_2.b_3(flags, (target as d1.i_2).e)
        analyticsListener.g(data as Player, events)
    }

    /**
     * Cancelling is reported as a FALSE result.
     */
    override fun onCancelled() {
        (target as ResultCallback).onResult(java.lang.Boolean.FALSE)
    }

    override fun execute(realm: Realm) {
        DataManager.createInTransaction(
            target as AtomicReference<Any?>,
            data as DataManager.CreateWithRealm<Any?>,
            realm
        )
    }

    override fun onParameterSelected(parameter: Parameter) {
        val presenter: BasePresenter = target as VisitPresenter2
        presenter.dataManager.setActionException(data as Action, parameter)
        (presenter.view as ActionView).refreshActions()
    }

    override fun run() {
        when (selector) {
            2 -> {
                val listener = target as VisitPresenter.PersonListener
                listener.presenter.interactor.loadPerson((data as PersonIdentifier).identifier)
                    .e(AndroidSchedulers.mainThread()).d(CallbackAction(6, listener)).f()
                return
            }
            8 -> {
                val sync = target as LockModuleSync
                val dataManager: DataManager = sync.dataManager
                val module = Module.Lock
                // Sync runs only if the department has the Lock module. pendingSync is cleared
                // either way.
                if (dataManager.departmentHasModule(data as DepartmentIdentifier, module)) {
                    sync.sync()
                }
                sync.pendingSync = null
                return
            }
        }
    }

    override fun withRealmResult(realm: Realm): Any? {
        when (selector) {
            15 -> {
                val presenter: BasePresenter = target as PersonLocksPresenter
                val query: RealmQuery<Person> = realm.where(Person::class.java)
                // The ID match is case-sensitive.
                query.j("ID", (data as PersonIdentifier).identifier, Case.SENSITIVE)
                val person: Person? = query.m()
                // The result is never null: a missing person or absent locks give an empty list.
                // personIdentifier is set only when the person is found.
                var personLocks: List<LockIdentifier>?
                if (person != null) {
                    presenter.personIdentifier = PersonIdentifier(person)
                    personLocks = presenter.dataManager.getPersonLocks(person.getID())
                    if (personLocks == null) {
                        personLocks = ArrayList()
                    }
                } else {
                    personLocks = ArrayList()
                }
                return personLocks
            }
            18 -> return DataManager.departmentHasModuleWithRealm(
                target as DepartmentIdentifier,
                data as Module,
                realm
            )
            else -> return DataManager.addLssShiftWithRealm(target as LssShift, data as LssWorkShift, realm)
        }
    }

    override fun apply(t: Any?): t4.a_2<Any?> {
        val session = target as s.A_2.g_2
        // The timeout is 3 seconds, passed on as 3000 ms.
        val timeoutMillis = TimeUnit.SECONDS.toMillis(3L)
        val resolver = data as CallbackToFutureAdapter.SafeFuture
        return CallbackToFutureAdapter.a(F.e_2(resolver, session.c, timeoutMillis, 1))
    }

    override fun withRealm(realm: Realm) {
        when (selector) {
            10 -> {
                val presenter = target as AlarmListPresenter
                val identifier = (data as AlarmRecord).alarmIdentifier().identifier
                val flowable = presenter.dataManager.getAlarmWithRealm(realm, identifier).asFlowable()
                    .observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                val subscriber = presenter.AlarmSubscriber()
                val onError: Consumer<Throwable> = Functions.ON_ERROR_MISSING
                val lambdaSubscriber = LambdaSubscriber(subscriber, onError, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE)
                flowable.subscribe(lambdaSubscriber)
                // The new subscriber replaces any earlier reference held in alarmSubscription.
                presenter.alarmSubscription = lambdaSubscriber
            }
            // The remaining selectors forward target and data to the matching DataManager helper,
            // using the caller's realm.
            20 -> DataManager.updateAlarmWithRealm(target as Alarm, data as List<*>, realm)
            21 -> DataManager.updatePersonWithRealm(target as Person, data as String, realm)
            22 -> DataManager.setActionExceptionWithRealm(target as Action, data as Parameter, realm)
            23 -> DataManager.saveLssShiftFromWithRealm(target as LssShift, data as Date, realm)
            else -> DataManager.saveAlarmReasonWithRealm(target as AlarmIdentifier, data as String, realm)
        }
    }
}
