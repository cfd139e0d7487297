package app.callbacks

import alerts.ui.MainActivity2
import app.bundle.MessageDispatcher
import app.login.DepartmentDialog
import app.ui.PasswordChangedCallback
import app.workflow.MessageFetcher
import app.workflow.PermissionChecker
import app.tasks.DeferredTaskRunnable
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.SharedPrefObject
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier

import io.realm.BaseRealm
import io.realm.Realm
import io.reactivex.Observable
import io.reactivex.functions.Consumer
/**
 * switchingField decides what target is and which branch runs. The branches that nothing in the
 * program creates, and the library callbacks (Media3, CameraX, Firebase, Material, ML Kit), are
 * set aside in CallbackAdapterCopies.kt.
 */
class CallbackAdapter(
    @JvmField val switchingField: Int,
    @JvmField val target: Any?
) : Consumer<Any?>, DataManager.ReadValueFromRealm<Any?>, DepartmentDialog.SelectionListener {

    /**
     * Kinds 1 (PersonPresenter), 10 (ChangePasswordClickListener) and 24 (MessageFetcher).
     */
    override fun accept(obj: Any?) {
        when (switchingField) {
            1 -> (target as PersonPresenter).showAddress()
            10 -> (target as PasswordChangedCallback).invoke(obj)
            24 -> {
                val list = obj as List<*>?
                val messageFetcher = target as MessageFetcher
                // A null list writes nothing and never opens the session realm.
                if (list != null) {
                    val sessionRealm: BaseRealm = messageFetcher.realmFactory.getSessionRealm()
                    sessionRealm.a()
                    val source = Observable.fromIterable(list)
                    val dispatcher = MessageDispatcher(16)
                    val mapped = source.map(dispatcher)
                    val writer = CallbackAdapter2(20, sessionRealm)
                    // Each element is mapped through the dispatcher and then the writer. When the
                    // list brought messages, the new-message notice is posted once it is written.
                    mapped.map(writer).doOnComplete {
                        if (list.isNotEmpty()) {
                            messageFetcher.dataManager.runOnDataManagerThread(DeferredTaskRunnable(21, messageFetcher))
                        }
                    }.subscribe()
                    sessionRealm.m()
                    sessionRealm.close()
                }
            }
        }
    }

    /**
     * Kind 16: the alarm departments picked after a department change are registered, then the
     * activity navigates on as DepartmentSelectionListener does when no picking is needed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSelectionConfirmed(list: ArrayList<*>) {
        val activity = target as MainActivity2
        activity.appComponent!!.createController().registerAlarmDepartments(list as List<DepartmentIdentifier>)
        activity.appComponent!!.createSync().navigateTo(activity)
    }

    override fun withRealm_2(realm: Realm): Any? {
        val permissionChecker = target as PermissionChecker
        val prefs: SharedPrefObject = permissionChecker.preferences
        val departmentIdentifier = DepartmentIdentifier(
            prefs.getStringOrEmpty("DEPARTMENT_GUID"),
            prefs.getStringOrEmpty("DEPARTMENT_NAME")
        )
        return permissionChecker.dataManager.getDepartment(realm, departmentIdentifier)
    }
}
