package app.callbacks

/*
 * Branches of CallbackAdapter that nothing in the program creates (ColleagueRefresh,
 * LegacyVideoActivity, BeaconService, AlarmPresenter, VisitPresenter2, PersonInfoFragment,
 * AlarmSoundSettingView, ImageScanner) or that are copies of library code (Media3 player events,
 * CameraX capture futures and postview, Firebase components, sessions and event uploads, Material
 * BottomSheetDragHandleView). They are kept aside here and not compiled.
 */
import alarms.AlarmView2
import alarmsound.AlarmSoundSettingView
import alerts.ui.AlarmPairFunction
import android.content.Context
import android.media.AudioManager
import android.util.Log
import android.view.View
import app.alarm3.AlarmPresenter
import app.camera.CameraController
import app.holder.CompletedTask
import app.holder.CompletionListener
import app.task.TaskRunner
import appcore.AppInstance
import capture.CaptureFuture
import capture.CaptureJob
import capture.CaptureOutput
import capture.CaptureStage
import capture.OutputSet
import capture.PostviewImage
import chains.FutureChains
import charsets.AppCharsets
import checks.ServerHandlerChecks
import colleagues.AlarmListHandler
import colleagues.ColleagueLoader
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import common.Sink
import components.ComponentLookup
import components.QualifiedKey
import components.Task
import contexts.SendContext
import dialog.BaseDialog
import exec.InlineExecutor
import function.DeviceTypeProvider
import futures.FutureAdapter
import handlers.ErrorLogger
import imaging.ImageScanner
import imaging.ImagingLog
import intent.ResultCallback
import java.util.Objects
import java.util.concurrent.Executor
import mapping.ValueMapper
import mediautil.ListenerList
import pending.PendingResult
import platforminfo.PlatformInfoSource
import playback.PlaybackSnapshot
import refresh.ColleagueRefresh
import reporting.ReportConsumer
import reporting.ReportController
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.tesapp.activities.LegacyVideoActivity
import se.dravavia.tesapp.background.services.BeaconService
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.identifier.VisitIdentifier
import se.dravavia.tesapp.tesrest.ServerHandler
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAdminColleaguesAction
import se.dravavia.tesapp.tesrest.actionhandler.actions.GetAllAlarmsAction
import sessions.SessionEvent
import sessions.SessionEvents
import storage.EventStorage
import transport.EventTransformer
import upload.StartupRescheduler
import upload.UploadScheduler
import viewstate.StateSetter
import visit.VisitPresenter2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.camera.core.ImageProxy
/**
 * switchingField decides what target is and which branch runs. Each interface method casts target
 * to its own type, so an adapter must be called through the interface that matches its field
 * value. Methods with a single body ignore switchingField.
 */
class CallbackAdapter(
    @JvmField val switchingField: Int,
    @JvmField val target: Any?
) : ResultCallback, Consumer, CameraController.StateListener, FutureAdapter.Attacher,
    BaseDialog.DialogCallback, DataManager.ReadValueFromRealm, Task, EventTransformer, StateSetter,
    CompletionListener, DeviceTypeProvider, DepartmentDialog.SelectionListener, TaskRunner.Task,
    ValueMapper, ListenerList.Event {

    /**
     * Only 26, 27 and 28 have their own call. Every other value passes target to H.
     */
    override fun invoke(listener: Any?) {
        val playerListener = listener as Player.Listener
        when (switchingField) {
            26 -> playerListener.A(target as MediaMetadata?)
            27 -> playerListener.D(target as androidx.media3.common.w_2?)
            28 -> playerListener.t((target as PlaybackSnapshot).loadingState)
            else -> playerListener.H(target as androidx.media3.common.m_2?)
        }
    }

    /**
     * Any unlisted field value falls through to the alarm revocation branch.
     */
    override fun accept(obj: Any?) {
        when (switchingField) {
            6 -> {
                val loader: ColleagueLoader = (target as ColleagueRefresh).loader
                val action = GetAdminColleaguesAction()
                val prefs: SharedPrefObject = loader.prefs
                // Both requests read the same DEPARTMENT_GUID key, each at the moment its action
                // is added.
                val stringOrEmpty = prefs.getStringOrEmpty("DEPARTMENT_GUID")
                val serverHandler: ServerHandler = loader.serverHandler
                serverHandler.addAction(action, stringOrEmpty)
                    .subscribe(ActionConsumer(12, loader, null), ErrorLogger(6, null))
                // Only the alarm list is observed on the main thread. The colleague result is
                // consumed on whichever thread addAction emits on.
                serverHandler.addAction(GetAllAlarmsAction(), prefs.getStringOrEmpty("DEPARTMENT_GUID"))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(AlarmListHandler(loader, 0), Functions.ON_ERROR_MISSING)
            }
            11 -> (target as LegacyVideoActivity).finish()
            21 -> (target as BeaconService).beaconScanner.stop()
            else -> {
                val presenter = target as AlarmPresenter
                // Without a view, the revoked status is not saved either, so the whole branch is
                // skipped.
                if (presenter.view != null) {
                    val identifier = AlarmIdentifier(presenter.alarm.getID())
                    val status = AlarmStatus.Revoked
                    presenter.dataManager.saveAlarmStatus(identifier, status)
                    (presenter.view as AlarmView2).onAlarmRevoked(presenter.alarm.getID())
                    (presenter.view as AlarmView2).dismiss()
                    (presenter.view as AlarmView2).showMessage(2131952411)
                }
            }
        }
    }

    override fun apply(first: Any?, second: Any?): Any? {
        return (target as AlarmPairFunction).invoke(first, second)
    }

    override fun setState(view: View): Boolean {
        return (target as BottomSheetDragHandleView).c()
    }

    override fun onResult(result: Any?) {
        (target as PersonInfoFragment).waitingForResult = false
    }

    override fun attach(completion: FutureAdapter.Completion): Any? {
        when (switchingField) {
            3 -> {
                (target as CaptureFuture).completer = completion
                return "CaptureCompleteFuture"
            }
            else -> {
                val executor: InlineExecutor = ServerHandlerChecks.directExecutor()
                val future = target as PendingResult?
                FutureChains.propagate(false, future, completion, executor)
                // The returned string is only a label naming the wrapped future.
                return "nonCancellationPropagating[" + future + "]"
            }
        }
    }

    override fun execute(): Any? {
        when (switchingField) {
            18 -> {
                (target as UploadScheduler).store.clearAll()
                return null
            }
            19 -> return (target as EventStorage).cleanUp()
            else -> {
                val rescheduler = target as StartupRescheduler
                // Every stored send context is handed back to the scheduler. An empty store
                // schedules nothing.
                for (context in rescheduler.eventStore.loadAll() as List<SendContext>) {
                    rescheduler.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * target is the qualifier used to look up the executor passed to ReportController.
     */
    override fun create(lookup: ComponentLookup): Any? {
        return ReportController(
            lookup.get(Context::class.java),
            lookup.get(AppInstance::class.java).getPersistenceKey(),
            lookup.providersOf(QualifiedKey.of(ReportConsumer::class.java)),
            lookup.providerOf(PlatformInfoSource::class.java),
            lookup.getQualified(target as QualifiedKey?) as Executor?
        )
    }

    override fun onStateChanged(cameraController: CameraController) {
        val stage = target as CaptureStage
        try {
            val image: ImageProxy? = cameraController.getPreviewSurfaceHandle()
            if (image != null) {
                // With no pending job, the request already finished or was aborted, so the
                // postview image is closed here. Otherwise the image is not closed here and goes
                // to the postview sink together with the job.
                if (stage.pendingJob == null) {
                    ImagingLog.warn("CaptureNode", "Postview image is closed due to request completed or aborted")
                    image.close()
                } else {
                    val outputs: OutputSet = stage.outputs
                    Objects.requireNonNull(outputs)
                    val sink: Sink<CaptureOutput.Postview> = outputs.postviewSink
                    val job: CaptureJob? = stage.pendingJob
                    sink.accept(PostviewImage(job, image))
                }
            }
        } catch (e: IllegalStateException) {
            ImagingLog.error("CaptureNode", "Failed to acquire latest image of postview", e)
        }
    }

    override fun onComplete(task: CompletedTask) {
        (target as ImageScanner).close()
    }

    override fun onDismiss() {
        val settingView = target as AlarmSoundSettingView
        val volume = settingView.originalVolume
        // Restores the ring stream to the saved original volume before finishing. Flags of 0 show
        // no volume UI.
        settingView.audioManager.setStreamVolume(AudioManager.STREAM_RING, volume, 0)
        settingView.activity.finish()
    }

    override fun withRealm(realm: Realm): Any? {
        when (switchingField) {
            7 -> {
                val presenter = target as VisitPresenter2
                val identifier = presenter.visitId.getIdentifier()
                val dataManager: DataManager = presenter.dataManager
                // The visit is ensured first, so the checks below use the identifier it returns.
                val visitIdentifier: VisitIdentifier = dataManager.assureVisitExists(realm, identifier)
                // For a planned visit, the result is whether the visit is inactive. Otherwise it
                // is whether the person is inactive in the visit's department, looked up in the
                // same realm.
                return if (dataManager.isVisitPlanned(visitIdentifier)) {
                    dataManager.isVisitInactive(visitIdentifier)
                } else {
                    dataManager.isPersonInactiveInDepartmentWithRealm(
                        realm,
                        dataManager.getDepartment(realm, dataManager.getVisitDepartment(visitIdentifier)),
                        presenter.personId
                    )
                }
            }
        }
        return null
    }


    override fun apply(obj: Any?): Any? {
        when (switchingField) {
            // Field 12 returns its input unchanged.
            12 -> return obj
            else -> {
                val event = obj as SessionEvent
                val encoded = SessionEvents.SESSION_EVENT_ENCODER.encode(event)
                // The log text is fixed; the event's own type is not read here.
                Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
                // The encoded event is turned into bytes using AppCharsets.DEFAULT.
                return encoded.toByteArray(AppCharsets.DEFAULT)
            }
        }
    }
}
