/*
 * Acts as one callback for Realm reads and writes, an Rx consumer and lock-scan results, with
 * kind, target and payload deciding what runs. accept handles only kind 10, storing fetched
 * sessions and then posting a deferred follow-up. onDeviceFound ignores kind and hands the scan
 * result to a DeviceFoundTask on the data manager thread. withRealm_2 returns a department for
 * kind 2 or lock records for kind 14. withRealm either picks LockActivity's start fragment (kind
 * 1) or queues an UndoAction for a visit start (kind 11).
 */
package visit

import alarm.ui.DispatchAdapter
import alerts.ui.DepartmentSelectionListener
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.alarmlog.AlarmLogPresenter
import app.lock.list.LockListFragment
import app.sync.ActionSender
import app.sync.DtoMapper
import app.sync.RemoteDataSyncer
import app.tasks.DeferredActionRunnable
import garlelor.GarleLorFragment
import io.reactivex.functions.Consumer
import io.realm.Realm
import java.util.ArrayList
import lock.bluetooth.LockCallback
import lock.bluetooth.LockScanner
import lockstate.NoLocksFragment
import timber.log.Timber
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.R
import se.dravavia.tesapp.activities.LockActivity
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier
import se.dravavia.tesapp.data.identifier.LockIdentifier
import se.dravavia.tesapp.data.identifier.PersonIdentifier
import se.dravavia.tesapp.data.identifier.VisitIdentifier
import se.dravavia.tesapp.tesrest.actionhandler.actions.UndoAction
import se.dravavia.tesapp.tesrest.model.actiondata.login.RoleType
import se.dravavia.tesapp.tesrest.model.actiondata.visit.StartVisitSentData

// One callback object for many call sites; kind selects which body runs.
class DispatchCallback(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) :
    LockScanner.DeviceFoundListener,
    DataManager.DoWithRealm,
    DataManager.ReadValueFromRealm<Any?>,
    Consumer<Any?> {

    override fun accept(value: Any?) {
        // Kinds other than 10 do nothing here.
        when (kind) {
            10 -> {
                val sessions = value as List<*>?
                val interactor = target as RemoteDataSyncer
                val callback = payload as AlarmLogPresenter.LoadOptions

                // The owner of the load options supplies the repository that the follow-up
                // runnable is posted to.
                val sender = callback.owner
                // A null or empty list skips the database transaction. Either way the same
                // DeferredActionRunnable(19) is posted, so the sender's callback always runs.
                if (sessions != null && sessions.size > 0) {
                    val store = interactor.store
                    // The sessions are written by DispatchAdapter(10, sessions) inside the session
                    // transaction, and the post is made after sessionTransaction returns.
                    val task = DispatchAdapter(10, sessions)
                    store.realmFactory.sessionTransaction(task)
                    sender.repository.post(DeferredActionRunnable(19, callback))
                } else {
                    sender.repository.post(DeferredActionRunnable(19, callback))
                }
            }
        }
    }

    override fun onDeviceFound(found: Boolean, device: LockCallback?) {
        val handler = target as VisitPresenter
        // The payload is the lock identifier the scan was for; the found flag and device are
        // passed on unchanged.
        val task = DeviceFoundTask(handler, found, payload as LockIdentifier?, device)
        handler.dataManager.runOnDataManagerThread(task)
    }

    /**
     * Returns the read value for kinds 2 and 14; any other kind throws an IllegalStateException
     * naming the kind.
     */
    override fun withRealm_2(realm: Realm): Any? {
        return when (kind) {
            2 -> (target as DepartmentSelectionListener).activity.dataManager!!.getDepartment(realm, payload as DepartmentIdentifier?)
            14 -> {
                // The cast is unchecked, so the list's element type is not verified here.
                val identifiers = payload as ArrayList<LockIdentifier>?
                (target as DataManager).getLockRecords(realm, identifiers)
            }
            else -> throw IllegalStateException("No read for kind $kind")
        }
    }

    override fun withRealm(realm: Realm) {
        val data = payload
        val owner = target
        when (kind) {
            1 -> {
                val lockActivity = owner as LockActivity

                val manager = lockActivity.dataManager!!
                val identifier = data as PersonIdentifier
                val person = manager.getPerson(realm, identifier.identifier)
                // A missing person shows an error message and closes the activity, and no fragment
                // is set.
                if (person == null) {
                    lockActivity.navigator!!.showMessage(R.string.action_execution_error_person_not_found)
                    lockActivity.finish()
                } else {
                    val personIdentifier = PersonIdentifier(person)

                    val fragment = GarleLorFragment()
                    val b = Bundle()
                    b.putParcelable("person_id", personIdentifier)
                    fragment.setArguments(b)
                    // The install fragment is built and stored on the activity for every found
                    // person, even when another fragment is shown.
                    lockActivity.lockInstallFragment = fragment
                    // Order of tests: LockInstall with a TBDN lock count of zero opens install;
                    // otherwise Performer without ActionReg gets the lock list or the no-locks
                    // screen; otherwise LockInstall alone opens install; anything else logs and
                    // finishes. For example, LockInstall plus Performer without ActionReg with a
                    // count of two fails the first test on the count and passes the second, so the
                    // lock screens show.
                    if (lockActivity.preferences!!.hasRole(RoleType.LockInstall) && lockActivity
                            .dataManager!!.personTBDNLockCountWithRealm(person) == 0
                    ) {
                        lockActivity.replaceFragment(lockActivity.lockInstallFragment)
                    } else if (lockActivity.preferences!!.hasRole(RoleType.Performer)
                        && !lockActivity.preferences!!.hasModule(Module.ActionReg)
                    ) {
                        if (person.locks.isNotEmpty()) {
                            val lockFragment: Fragment = LockListFragment()
                            val lockBundle = Bundle()
                            // The lock list gets the identifier from the payload, while
                            // NoLocksFragment gets one rebuilt from the loaded person.
                            lockBundle.putParcelable("person_id", identifier)
                            lockFragment.setArguments(lockBundle)
                            lockActivity.replaceFragment(lockFragment)
                        } else {
                            lockActivity.replaceFragment(NoLocksFragment.newInstance(personIdentifier))
                        }
                    } else if (lockActivity.preferences!!.hasRole(RoleType.LockInstall)) {
                        lockActivity.replaceFragment(lockActivity.lockInstallFragment)
                    } else {
                        Timber.e("We somehow ended up in LockActivity without proper permissions, you should look this up!")
                        lockActivity.finish()
                    }
                }
            }
            11 -> {
                val interactor = owner as ActionSender

                // Inside with, the visit's id, name, startDate and startVerification fill
                // StartVisitSentData directly.
                val visit = interactor.dataManager.getVisitWithRealm(realm, data as VisitIdentifier?)
                with(visit) {
                    @Suppress("UNCHECKED_CAST")
                    val items = ActionSender.personIds(this) as List<String>
                    val actions = DtoMapper.toActionDtoList(this.actions)

                    val interactionData = StartVisitSentData(
                        id, name, items, actions, startDate, startVerification
                    )
                    // The UndoAction carries the start-visit data and is added to the action
                    // handler under the visit's department.
                    val action = UndoAction()
                    action.setVisit(interactionData)
                    interactor.actionHandler.addAction(action, this.department)
                }
            }
        }
    }
}
