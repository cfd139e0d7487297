package visit

import alarmdetail.AlarmPresenter
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import androidx.camera.core.impl.DeferrableSurface
import app.visits.ColleaguePresenter
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import io.realm.Realm
import java.util.Date
import java.util.HashMap
import java.util.function.Consumer
import lockinstall.LockInstallFragment
import lockstate.FunctionDispatch
import personinfo.PersonInfoPresenter
import s.s0_2
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.models.Activity
import se.dravavia.tesapp.data.models.LockInfo
import se.dravavia.tesapp.data.models.Person
import se.dravavia.tesapp.data.models.WorkShift
import se.dravavia.tesapp.data.record.AlarmRecord
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import service.LoginStep
import t3.g9_2
import util.PersonUtils

/*
 * Parts of DispatchCallback that the program never builds, kept aside here and not compiled:
 * the library interfaces it also stood for (Media3 ListenerSet.Event and DefaultTrackSelector's
 * TrackInfo factory, CameraX's AsyncFunction and ProcessCameraProvider init resolver, Firebase's
 * ComponentFactory, Remote Config's Task continuations, the MQTT client's payload check), and the
 * app kinds that no call site creates (Consumer's failure kind, Function, Realm.Transaction, reads
 * 13, 16, 20, 23 and the colleague read, writes 12, 18, 21, 22 and the lock info write). Kinds 5
 * (DelayedAction) and 6 (the Firebase platform-info copy) stood for library code too.
 */

    DataManager.ReadValueFromRealm,
    Q2.a_2.a_3,
    X.b_2.c_2,
    z4.d_2,
    E3.b_2,
    Y0.k_2.a_2,
    g7.c_2,
    o1.e_2.g_2.a_2,
    F.a_2,
    Realm.Transaction,
    E3.d_2,
    g7.d_2 {
    /**
     * Ignores kind; target and payload are passed straight to the listener.
     */
    override fun a(listener: Any?) {
        (listener as d1.b_2).h(target as d1.b_2.a_2?, payload as l1.j_2?)
    }

        // Only kind 10 stores sessions; every other kind treats the value as a request failure and
        // forwards the Throwable to ServerHandler.
            else -> {
                val throwable = value as Throwable?
                ServerHandler.onRequestFailed(target as ServerHandler?, payload as String?, throwable)
            }
    /**
     * Ignores kind; the result of Connection.onLoginStep is returned unchanged.
     */
    override fun apply_2(value: Any?): Any? {
        val step = value as LoginStep?
        return Connection.onLoginStep(target as Connection?, payload as LoginReceivedData?, step)
    }

    /**
     * Builds one entry per track in the group. formats is indexed by track position, so it needs
     * at least trackGroup.f entries.
     */
    override fun b(source: Int, trackGroup: androidx.media3.common.u_2, formats: IntArray): com.google.common.collect.j_2 {
        val builder = com.google.common.collect.f_2.a_2<Any?>()
        for (i in 0 until trackGroup.f) {
            val support = formats[i]
            val parameters = target as o1.e_2.c_2
            val language = payload as String?

            builder.c(o1.e_2.f_2(source, trackGroup, i, parameters, support, language))
        }
        return builder.g()
    }

    /**
     * The work runs while holding provider.a. The returned string is only a fixed label; the
     * completer is resolved by the P.d_2 callback attached to the chain.
     */
    override fun d(completer: X.b_2.a_2): Any? {
        val provider = target as P.f_2
        val config = payload as z.u_2?
        synchronized(provider.a) {
            val chain = F.d_2.a(F.k_2.c_2.l)
            val initTask = P.e_2(0, config)
            val function = FunctionDispatch(14, initTask)
            val executor = g9_2.o()
            // Both the init step and its callback are scheduled on executors from g9_2.o(), not
            // run inline under the lock.
            val initChain = F.h_2.f(chain, function, executor)
            val callback = P.d_2(completer, config)
            val callbackExecutor = g9_2.o()
            initChain.e(F.h_2.b_2(initChain, callback), callbackExecutor)
        }
        return "ProcessCameraProvider-initializeCameraX"
    }

    override fun execute(): Any? {
        // Kind 3 delegates to the owner's c. Every other kind treats the payload as a map and
        // returns null.
        return when (kind) {
            3 -> (target as O2.i_2).c.u(payload as I2.j_2?)
            else -> {
                val owner = target as O2.i_2

                // Every entry is reported as INVALID_PAYLOD. Each value must be an Int (it is
                // widened to Long), and each key is passed as the message string.
                for ((key, value) in payload as HashMap<*, *>) {
                    owner.i.c(
                        (value as Int).toLong(),
                        L2.c_2.a_2.INVALID_PAYLOD,
                        key as String?
                    )
                }
                null
            }
        }
    }

    override fun f(container: z4.p_2): Any? {
        val context = container.get(Context::class.java)
        val value = (payload as U4.e_2.a_2).c(context)
        return U4.a_2(target as String?, value)
    }

    override fun g(task: E3.h_2): Any? {
        // Kind 7 completes a config fetch with the given custom values. Any other kind goes to the
        // realtime client with the payload task.
        return when (kind) {
            7 -> {
                val values = payload as HashMap<String, String>?
                ConfigFetchHandler.d(target as ConfigFetchHandler?, values, task)
            }
            else -> ConfigRealtimeHttpClient.a(target as ConfigRealtimeHttpClient?, payload as E3.h_2?, task)
        }
    }

    override fun k(task: E3.h_2) {
        RemoteConfig.onFetchComplete(target as RemoteConfig?, payload as Consumer<Any?>?, task)
    }

    override fun execute(realm: Realm) {
        DataManager.updateWorkShiftWithRealm(target as WorkShift?, payload as Date?, realm)
    }

    override fun readWithRealm(realm: Realm): Any? {
        // Each kind selects one read. Only kind 16 has side effects beyond the returned value.
            13 -> (target as LockInstallFragment).dataManager.getLockRecords(realm, payload as List<*>?)
            16 -> {
                val presenter = target as PersonInfoPresenter
                val person = presenter.dataManager.getPerson(realm, presenter.personId)
                // The view is updated during the read. The person is returned even when the check
                // fails, and may be null.
                if (PersonUtils.isValid(person, payload as String?)) {
                    presenter.showPerson()
                } else {
                    presenter.view.showNotFound()
                }
                person
            }
            20 -> DataManager.readAlarmsWithStatus(target as DataManager?, payload as Array<AlarmStatus>?, realm)
            23 -> DataManager.readDepartmentPerson(target as DepartmentIdentifier?, payload as PersonIdentifier?, realm)
            else -> {
                // The fallback kind needs a non-null String payload; a null payload throws at the
                // cast.
                val presenter = target as ColleaguePresenter
                val colleagueId = payload as String
                presenter.interactor.dataManager.getColleagueInfo(realm, colleagueId)
            }
    override fun apply(input: Any?): t4.a_2 {
        val surfaces = input as List<*>
        val session = target as s0_2
        z.N_2.a("SyncCaptureSessionBase", "[$session] getSurface done with results: $surfaces")
        val future: F.k_2
        // An empty list fails the future at once instead of opening a session.
        if (surfaces.isEmpty()) {
            val error = IllegalArgumentException("Unable to open capture session without surfaces")
            future = F.k_2.a_2<Any?>(error)
        } else if (surfaces.contains(null)) {
            // Results are in the same order as the requested surfaces, so the index of the first
            // null picks the surface that closed. Only that one surface is named in the error.
            val index = surfaces.indexOf(null)
            val surface = (payload as ArrayList<*>)[index] as DeferrableSurface?
            val error = DeferrableSurface.SurfaceClosedException("Surface closed", surface)
            future = F.k_2.a_2<Any?>(error)
        } else {
            future = F.h_2.c(surfaces)
        }
        return future
    }

            12 -> {
                val presenter = owner as AlarmPresenter
                val identifier = (data as AlarmRecord).alarmIdentifier().identifier

                // Get the current alarm for observation
                val alarm = presenter.dataManager.getAlarmWithRealm(realm, identifier)
                // The alarm is observed as a flowable on the main thread. The subscriber is kept on
                // the presenter so the subscription outlives this call.
                val flowable = alarm.asFlowable().observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                val subscriber = flowable.subscribe(presenter.AlarmObserver())
                presenter.alarmSubscription = subscriber
            }
            // Kinds 18, 21, 22 and the fallback each write one field to a record inside the same
            // realm.
            18 -> DataManager.updateAlarmWithRealm(owner as AlarmIdentifier?, data as String?, realm)
            21 -> DataManager.updatePersonWithRealm(owner as Person?, data as String?, realm)
            22 -> DataManager.updateActivityWithRealm(owner as Activity?, data as Date?, realm)
            else -> DataManager.updateLockInfoWithRealm(owner as LockInfo?, data as String?, realm)
