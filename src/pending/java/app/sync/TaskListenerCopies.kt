package app.sync

/*
 * Branches of TaskListener that nothing in the program creates (accept 3, 14, 20; apply; the
 * dialog onAction kinds; the Realm and filter callbacks) or that are copies of library code
 * (CameraX's completer and future callbacks in d() and apply(): t4, X.b_2, F.a_2, A_2). Their
 * target types exist nowhere in the program, so these lines are kept aside here and not
 * compiled. Kind 6 (ServiceSelectionDialog's save button) and kind 19 (SyncFragment's done-visit
 * load) are created, but the bodies below are written for other targets.
 */
import android.content.Context
import android.util.Base64
import android.util.Pair
import android.webkit.MimeTypeMap
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import assistance.AssistancePresenter
import attachment.AttachmentFileSaver
import control.ControlFragment
import dialog.ChoiceDialog
import dialog.MessageDialog
import filter.FilterFunction
import futures.FutureResolver
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.realm.OrderedRealmCollectionImpl
import io.realm.Realm
import io.realm.RealmResults
import items.VisitItem
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import lock.LockRecordsScreen
import timber.log.Timber
import presenter.RequestPresenter
import progress.ProgressView
import s.A_2
import s.k0_2
import se.dravavia.tesapp.data.DataConsumer
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.models.Action
import se.dravavia.tesapp.data.models.Attachment
import se.dravavia.tesapp.data.models.Presence
import se.dravavia.tesapp.data.models.ScheduleVisit
import se.dravavia.tesapp.data.realm.LssWorkShift
import se.dravavia.tesapp.tesrest.ResponseMapper
import se.dravavia.tesapp.tesrest.ResultCombiner
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import shift.ShiftPresenter
import ui.ListScreen
import visits.DoneVisitListPresenter
import visits.VisitItemConverter
import visits.VisitListPresenter
import visits.VisitMapper
import visits.VisitsFunction
import widget.ActionView

            3 -> {
                val e = t as Throwable
                // Progress is hidden before the error is handled, so the spinner never stays up
                // over an error message.
                val presenter = target as RequestPresenter
                (presenter.view as ProgressView).hideProgress()
                presenter.handleError(e)
            }

            14 -> BaseAction.handleError(target as BaseAction, t as Throwable)

            20 -> {
                (target as VisitsFunction).invoke(t)
            }

    override fun apply(t: Any?): Any? {
        when (kind) {
            2 -> {
                val attachment = t as Attachment
                val saver = target as AttachmentFileSaver
                var file: File?
                try {
                    val path = saver.context.cacheDir.path
                    val contentType = attachment.contentType
                    // The file name comes from the attachment's MIME type, so every attachment of
                    // the same type reuses one cache file.
                    val fileName = path + "/temp." + MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
                    file = File(fileName)
                    Timber.i("Saving file to %s", file.path)
                    // The stream below opens in append mode, so an old file must be removed first
                    // or the new bytes would be added after its content.
                    if (file.exists()) {
                        file.delete()
                    }
                    file.deleteOnExit()
                    val stream = FileOutputStream(file, true)
                    // The attachment data is Base64 text and is decoded with default flags before
                    // writing.
                    try {
                        stream.write(Base64.decode(attachment.data, 0))
                    } finally {
                        stream.close()
                    }
                } catch (e: Exception) {
                    Timber.w(e, "Couldn't save file")
                    file = null
                }
                return file
            }

            18 -> return (target as VisitsFunction).invoke(t) as ArrayList<*>

            else -> {
                val collection: OrderedRealmCollectionImpl<*> = t as RealmResults<*>
                val converter = target as VisitItemConverter
                val size = collection.size
                // The list is presized to the collection and keeps its iteration order, one
                // VisitItem per ScheduleVisit.
                val list = ArrayList<VisitItem>(size)
                val iterator = collection.RealmCollectionIterator()
                while (iterator.hasNext()) {
                    val visit = iterator.next() as ScheduleVisit
                    val context: Context = converter.context
                    val dataManager: DataManager = converter.dataManager
                    list.add(VisitItem(visit, context, dataManager))
                }
                return list
            }
        }
    }

    /**
     * The completer is handed over here; the returned string is only a label for the pending
     * result.
     */
    override fun d(completer: X.b_2.a_2<Any?>): Any {
        when (kind) {
            8 -> {
                (target as A_2.f_2).a = completer
                return "waitFor3AResult"
            }

            17 -> {
                val listener = target as w.k_2.a_2
                listener.b = completer
                return "RequestCompleteListener[" + listener + "]"
            }

            else -> {
                val control = target as y.b_2
                val task = B.C_2(28, control, completer)
                // The work runs on the executor of control.d, not on the calling thread.
                control.d.execute(task)
                return "clearCaptureRequestOptions"
            }
        }
    }

    override fun onAction() {
        when (kind) {
            5 -> (target as MessageDialog.Listener).onAction()
            6 -> (target as ChoiceDialog.Listener).onAction()
            else -> (target as ControlFragment).task.cancel()
        }
    }

    override fun execute(realm: Realm) {
        DataManager.storeItems(target as Iterable<*>, realm)
    }

    override fun test(t: Any?): Boolean {
        return (target as FilterFunction).invoke(t) as Boolean
    }

    override fun withRealm_2(realm: Realm): Any? {
        val screen = target as LockRecordsScreen
        return screen.dataManager.getPersonLockRecords(realm, screen.personId)
    }

    override fun withRealm(realm: Realm) {
        when (kind) {
            12 -> DataManager.saveAction(target as Action, realm)
            13 -> DataManager.saveLssWorkShift(target as LssWorkShift, realm)
            else -> {
                val presenter: VisitListPresenter = target as DoneVisitListPresenter
                val converter = presenter.converter
                val dataManager = converter.dataManager
                val flowable: Flowable<*>
                // An unusable data manager still emits an empty list, so the presenter always gets
                // a result.
                if (!dataManager.isUsable()) {
                    flowable = Flowable.just(ArrayList<Any?>())
                } else {
                    val doneVisits = dataManager.getDoneVisitsWithRealm(realm).f()
                    val visitFilter = d1.d_2(21)
                    val filteredVisits = doneVisits.filter(visitFilter)
                    val visitMapper = VisitMapper(converter, 0)
                    val visitItems = filteredVisits.map(visitMapper)
                    val doneActivities = dataManager.getDoneActivitiesWithRealm(realm).f()
                    val activityFilter = d1.d_2(21)
                    val filteredActivities = doneActivities.filter(activityFilter)
                    val activityMapper = ResponseMapper(7)
                    // Done visits and done activities are each filtered and mapped on their own,
                    // then merged into one result.
                    flowable = Flowable.combineLatest(visitItems, filteredActivities.map(activityMapper), ResultCombiner(12))
                }
                val observed = flowable.observeOn(AndroidSchedulers.mainThread(), false, Flowable.bufferSize())
                val consumer = DataConsumer(9, presenter)
                val subscriber = observed.subscribe(consumer)
                // The subscriber is kept on the presenter after subscribing.
                presenter.subscription = subscriber
            }
        }
    }

    override fun apply(t: Any?): t4.a_2<Any?> {
        when (kind) {
            9 -> {
                val delegate: k0_2 = (target as A_2.g_2).a.h
                return X.b_2.a(FutureResolver(26, delegate))
            }

            else -> {
                val task = target as A_2.h_2
                val future: t4.a_2<Any?>
                // Only when task.f is set is a result future built from the delegate.
                if (task.f) {
                    val delegate: k0_2 = task.a.h
                    future = X.b_2.a(FutureResolver(26, delegate))
                } else {
                    future = F.k_2.c_2.l
                }
                return future
            }
        }
    }
}
