package app.sync

/*
 * Branches of ResultListener that nothing in the program creates (accept 2, 3, 19; apply; the
 * toggle, selection, Realm-write and network callbacks) or that are copies of library code (media3's
 * codec filter, CameraX's completer and image callbacks, Firebase's component factory, which
 * VersionComponents, itself a copy of Firebase's library-version component, creates as kind 26).
 * Their target types exist nowhere in the program, so these lines are kept aside here and not
 * compiled.
 */
import B.B_2
import androidx.camera.core.ImageProxy
import androidx.camera.core.Logger
import androidx.camera.core.impl.ImageReaderProxy
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Preconditions
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import attachment.AttachmentPresenter
import control.ControlPresenter
import control.ToggleTask
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import identification.PersonIdentifierReader
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.realm.Realm
import io.realm.RealmResults
import java.util.AbstractCollection
import java.util.ArrayList
import timber.log.Timber
import overview.OverviewPresenter
import peripherals.PeripheralPersonsPresenter
import persons.PersonListFragment
import persons.PersonListPresenter
import s.A0_2
import s.Z_2
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.models.Activity
import se.dravavia.tesapp.tesrest.NetworkReceiver
import se.dravavia.tesapp.tesrest.actionhandler.BaseAction
import se.dravavia.tesapp.tesrest.tes.connection.Connection
import selection.SelectionDialog
import selection.SelectionFragment
import storage.StoredRecord
import toggle.ToggleAdapter
import toggle.ToggleItem
import ui.DetailScreen
import visits.VisitListFunction

class ResultListener(val kind: Int, val target: Any) : Consumer<Any?>,
    Realm.Transaction,
    MediaCodecUtil.e_2<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ToggleAdapter.OnToggleListener,
    SelectionDialog.Listener,
    CallbackToFutureAdapter.Resolver<Any?>,
    ImageReaderProxy.OnImageAvailableListener,
    Function<Any?, Any?>,
    NetworkReceiver.NetworkConnectedListener,
    PersonIdentifierReader.Listener,
    DataManager.ReadValueFromRealm<Any?>,
    ComponentFactory<Any> {

    /**
     * The kind chosen at construction decides which target type and branch are used.
     */
            2 -> {
                (target as N8.d_2).a(t)
            }

            3 -> {
                (target as N8.d_2).a(t)
            }

            19 -> {
                val collection: AbstractCollection<*> = t as RealmResults<*>
                val presenter = target as OverviewPresenter
                // Loading is hidden first, then exactly one of list or empty state is shown.
                presenter.view.hideLoading()
                if (!collection.isEmpty()) {
                    presenter.view.showList()
                } else {
                    presenter.view.showEmpty()
                }
            }

    override fun apply(t: Any?): Any? {
        when (kind) {
            15 -> return BaseAction.transform(target as BaseAction, t as Observable<*>)
            20 -> return (target as N8.d_2).a(t) as ArrayList<*>
            else -> return (target as VisitListFunction).invoke(t) as List<*>
        }
    }

     * Returns 1 when the codec can take the format and 0 otherwise.
     */
    override fun c(o: Any?): Int {
        val codecInfo = o as androidx.media3.exoplayer.mediacodec.d_2
        val format = target as androidx.media3.common.i_2
        val formatType = format.v
        val codecType = codecInfo.b
        // The codec's type must equal the format's own type or the alternative from
        // MediaCodecUtil.b, and codecInfo.c must accept the format; failing either check gives 0.
        return if ((if (codecType != formatType && codecType != MediaCodecUtil.b(format)) 0 else 1) == 0 ||
            !codecInfo.c(format, false)
        ) 0 else 1
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        when (kind) {
            11 -> {
                val session = target as Z_2
                // The session lock guards the release completer, so only one release can be
                // pending at a time.
                synchronized(session.a) {
                    // A completer left from an earlier release breaks this check.
                    Preconditions.checkState(session.k == null, "Release completer expected to be null")
                    session.k = completer
                    return "Release[session=" + session + "]"
                }
            }

            else -> {
                val control = target as y.b_2
                val task = B_2(22, control, completer)
                control.d.execute(task)
                return "addCaptureRequestOptions"
            }
        }
    }

    override fun onToggled(checked: Boolean, item: ToggleItem) {
        val presenter = target as ControlPresenter
        val task = ToggleTask(presenter, checked, item)
        // The toggle is applied on the data manager thread, not on the UI thread.
        presenter.dataManager.runOnDataManagerThread(task)
    }

    override fun create(container: ComponentContainer): Any {
        // The captured target is returned as it is, whatever the container.
        return target
    }

    override fun onItemsSelected(list: ArrayList<*>) {
        (target as SelectionFragment).presenter.onItemsSelected(list)
    }

    override fun onImageAvailable(reader: ImageReaderProxy) {
        val zslControl = target as A0_2
        try {
            val image: ImageProxy? = reader.acquireLatestImage()
            // A null image means none is ready and is skipped.
            if (image != null) {
                zslControl.b.b(image)
            }
        } catch (e: IllegalStateException) {
            Logger.e("ZslControlImpl", "Failed to acquire latest image IllegalStateException = " + e.message)
        }
    }

    override fun execute(realm: Realm) {
        when (kind) {
            1 -> (target as RealmWriter.Task).execute(realm)
            6 -> (target as StoredRecord).deleteFromRealm()
            13 -> DataManager.updateItems(target as Iterable<*>, realm)
            else -> DataManager.saveActivity(target as Activity, realm)
        }
    }

    override fun onNetworkConnected(isConnected: Boolean) {
        Connection.handleNetworkConnected(target as Connection, isConnected)
    }

