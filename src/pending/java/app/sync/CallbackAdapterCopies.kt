package app.sync

/*
 * Branches of CallbackAdapter and ValueCallbackAdapter that nothing in the program creates (their
 * target types exist nowhere in it, or the DataManager and network helpers they call now run their
 * own bodies) or that are copies of library code (CameraX's characteristics, capture-pipeline and
 * future callbacks). They are kept aside here and not compiled. ServiceSelectionDialog's kind 11,
 * LockListPresenter's kind 9 and BrataTroPresenter's and LockRegistrationPresenter's kind 29 are
 * created, but no body below is written for those targets.
 */
import actions.ActionHandler
import actions.EmitterSource
import android.hardware.camera2.CameraCharacteristics
import callbacks.ListenerRunnable
import callbacks.TaskRunnable
import camera.CameraSessionControl
import camera.CapturePipeline
import camera.ScreenFlashCallback
import cameracompat.CharacteristicsProvider
import characteristics.CharacteristicsCompat
import concurrent.AsyncResult
import details.DetailsFragment
import dialogs.ConfirmDialog
import emitters.Emitters
import fragments.AlarmListPresenter
import fragments.NfcFragment
import futures.CallbackFutures
import futureutils.FutureTransform
import futureutils.ImmediateFuture
import futureutils.TimeoutResolver
import inactive.InactiveLoader
import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import lambdas.ResultChecker
import lists.ScheduleListPresenter
import locks.LockPresenter
import timber.log.Timber
import nfc.NfcReader
import notes.NotesMapper
import observers.ResultsObserver
import persons.PersonPresenter
import presenters.ListPresenter
import runnables.RunnableAdapter
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import screens.ScreenPresenter
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.AlarmForward
import se.dravavia.tesapp.data.models.FirmwareVersion
import se.dravavia.tesapp.managers.remoteconfig.RemoteConfig
import se.dravavia.tesapp.tesrest.NetworkChecker
import se.dravavia.tesapp.tesrest.actionhandler.ActionQueue
import se.dravavia.tesapp.tesrest.actionhandler.PersistableAction
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetCustomerNotesAction
import se.dravavia.tesapp.tesrest.model.generaldata.FirmwareVersionDto
import se.dravavia.tesapp.tesrest.model.generaldata.ItemDto
import se.dravavia.tesapp.tesrest.model.generaldata.ListItemsDto
import se.dravavia.tesapp.tesrest.model.generaldata.alarmsound.AlarmSoundDtoV2
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto
import se.dravavia.tesapp.views.ServiceSelectionView
import selection.SelectionPresenter
import tasks.TaskListener
import tasks.TaskResult
import views.SettingsPresenter

class CallbackAdapter (val kind: Int, val target: Any?): Consumer<Any?>, Realm.Transaction, ConfirmDialog.Listener, Action,
    NfcReader.Listener, ListPresenter.Callback, ServiceSelectionView.Listener, CallbackFutures.Source,
    CharacteristicsProvider, DataManager.DoWithRealm, TaskListener, EmitterSource, Function<Any?, Any?> {

    override fun subscribe(emitter: Emitters.Emitter) {
        ActionQueue.onSubscribe(target as ActionQueue, emitter)
    }

    /**
     * Kinds 0 to 25 pick the target type. Any kind not listed falls through to ActionHandler, so a
     * wrong kind fails with a cast error.
     */
    override fun accept(o: Any?) {
        when (kind) {
            7 -> (target as ScreenPresenter).onError(o as Throwable)
            8 -> (target as ResultsObserver).listener.onResults(o as RealmResults)
            25 -> NetworkChecker.onTick(target as NetworkChecker, o as Long)
            else -> (target as ActionHandler).handle(o as PersistableAction)
        }
    }

    /**
     * Ignores kind; always maps through NotesMapper.
     */
    override fun apply(o: Any?): Any? {
        return GetCustomerNotesAction.toNotes(target as NotesMapper, o)
    }

    override fun onServicesSelected() {
        val presenter = target as SelectionPresenter
        val view = presenter.view
        val items = presenter.state.items
        view.showServices(presenter.selected, items)
    }

    override fun get(key: CameraCharacteristics.Key<*>): Any? {
        return (target as CharacteristicsCompat).get(key)
    }

    /**
     * The returned string is only a label for the future. The completion must be set on every
     * path, whether now, later on the executor, or by the stored callback.
     */
    override fun attach(completion: CallbackFutures.Completion): Any {
        when (kind) {
            15 -> {
                val control = target as CameraSessionControl
                val task = TaskRunnable(23, control, completion)
                control.executor.execute(task)
                return "updateSessionConfigAsync"
            }
            17 -> {
                (target as CapturePipeline.PostCaptureTask).control.captureSession.complete()
                // The session is completed before the future, so waiters see it finished.
                completion.set(null)
                return "invokePostCaptureFuture"
            }
            19 -> {
                val callback = ScreenFlashCallback(completion)
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(callback)
                // Kind 19 leaves completion to whoever takes the callback out of the reference.
                return "OnScreenFlashUiApplied"
            }
            else -> {
                (target as CapturePipeline.TorchTask).control.torchControl.enable(completion, true)
                return "TorchOn"
            }
        }
    }

    override fun onItemsLoaded(list: ArrayList<*>) {
        val presenter: ListPresenter = target as ScheduleListPresenter
        // Formats a string resource with the number of loaded items.
        presenter.showMessage(presenter.context.getString(2131952246, list.size))
    }

    override fun onTagHandled() {
        val fragment = target as NfcFragment
        val activity = fragment.activity
        if (activity != null) {
            val intent = activity.intent
            if (intent != null) {
                // Removing the extra keeps a later read of the activity intent from finding the
                // tag that was just handled.
                intent.removeExtra("android.nfc.extra.TAG")
            }
        }
    }

    override fun onComplete(task: TaskResult) {
        RemoteConfig.onFetchComplete(target as RemoteConfig, task)
    }

    override fun onConfirm() {
        when (kind) {
            // Kind 10 refreshes settings; any other kind reloads the details presenter.
            10 -> (target as SettingsPresenter).refresh()
            else -> (target as DetailsFragment).presenter.reload()
        }
    }

    override fun execute(realm: Realm) {
        when (kind) {
            4 -> {
                val version = FirmwareVersion()
                val dto = target as FirmwareVersionDto
                // parseInt throws NumberFormatException on a non-numeric checksum, before anything
                // reaches the realm.
                version.checksum = Integer.parseInt(dto.checksum)
                version.data = dto.data
                version.dataLength = dto.dataLength
                version.decodedDataLength = dto.decodedDataLength
                version.version = dto.version
                realm.Y(version)
            }
            else -> DataManager.handleRealmObject(target as RealmObject, realm)
        }
    }

    override fun run() {
        val presenter = target as AlarmListPresenter
        val view = presenter.alarmView
        // The view may be null, and then nothing happens.
        view?.hideRefresh()
    }

    override fun withRealm(realm: Realm) {
        DataManager.saveAlarmForward(target as AlarmForward, realm)
    }

}

class ValueCallbackAdapter (val kind: Int, val target: Any?): DataManager.ReadValueFromRealm<Any?>, FutureTransform {

    /**
     * Ignores kind. A null or false input gives an already completed result with no listener
     * added.
     */
    override fun apply(o: Any?): AsyncResult {
        val enabled = o as Boolean?
        val task = target as CapturePipeline.FlashTask
        val result: AsyncResult
        if (true == enabled) {
            val timeoutNanos = task.timeoutNanos
            val checker = ResultChecker(20)
            // For example, 3,000,000,000 ns becomes 3000 ms; the conversion truncates toward zero.
            val timeoutMillis = TimeUnit.NANOSECONDS.toMillis(timeoutNanos)
            val listener = CapturePipeline.ResultListener(checker)
            val control = task.cameraControl
            control.addResultListener(listener)
            val removal = ListenerRunnable(24, control, listener)
            val future = listener.future
            // Once the future finishes, the listener is removed on the control's executor so it
            // does not stay registered.
            future.inner.addListener(removal, control.executor)
            result = CallbackFutures.getFuture(TimeoutResolver(future, task.scheduler, timeoutMillis, 1))
        } else {
            result = ImmediateFuture.Completed.DEFAULT
        }
        return result
    }

    /**
     * Kinds 12, 14 and 22 are matched. Every other kind queries inactives, so a wrong kind fails
     * with a cast error.
     */
    override fun withRealm_2(realm: Realm): Any? {
        when (kind) {
            14 -> {
                val presenter = target as PersonPresenter
                val department = presenter.session.department
                val dataManager = presenter.dataManager
                return dataManager.isPersonInactiveInDepartmentWithRealm(realm, dataManager.getDepartment(realm, department), presenter.personId)
            }
            22 -> return DataManager.findAlarm(target as AlarmIdentifier, realm)
            else -> return (target as InactiveLoader.Query).owner.dataManager.getInactives(realm)
        }
    }

}
