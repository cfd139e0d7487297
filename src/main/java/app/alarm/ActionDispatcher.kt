/*
 * Handles three kinds of callback in one class: a finished location request, an Rx action and a
 * Realm read. In run and withRealm_2 the integer selector picks the branch, and onComplete does
 * not look at it. Each branch casts target and data to the types it expects, so a selector paired
 * with the wrong objects fails with a ClassCastException. Results go back to the caller through
 * the Realm read's return value or are passed on to the sender, note service or Realm writer taken
 * from target.
 */
package app.alarm

import android.location.Location
import app.sync.ActionSender
import app.sync.RealmTaskRunner
import app.beacon.BeaconScanner
import io.realm.Realm
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.background.services.BeaconService
import se.dravavia.tesapp.data.DataManager
import se.dravavia.tesapp.data.SharedPrefObject
import se.dravavia.tesapp.data.identifier.DatabaseIdentifier
import se.dravavia.tesapp.data.identifier.DepartmentIdentifier
import se.dravavia.tesapp.data.identifier.VisitIdentifier
import se.dravavia.tesapp.data.models.Department
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.tesrest.actionhandler.actions.beacon.ReportEmergencyAlarmAction
import se.dravavia.tesapp.tesrest.model.generaldata.AssistanceAlarmWithBeaconDto
import se.dravavia.tesapp.tesrest.model.generaldata.GeoPositionDto
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.AssitanceType
import se.dravavia.tesapp.tesrest.model.generaldata.beacon.PersonalAlarmWithBeaconDto
import timber.log.Timber
import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.gms.tasks.Task
import app.wiring.SessionManager
import app.sync.MissedAlarmWriter
import app.workflow.FeatureSettings
import com.google.android.gms.tasks.OnCompleteListener
import lock.bluetooth.LockScanner
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.tesrest.model.MissedAlarmDto
import visit.VisitPresenter
/** Shared implementation of many callbacks; [selector] picks the behaviour where one interface serves several uses. */
class ActionDispatcher(
    @JvmField val selector: Int,
    @JvmField val target: Any?,
    @JvmField val data: Any?
) : DataManager.ReadValueFromRealm<Any?>, io.reactivex.functions.Action, OnCompleteListener<Location> {

    /**
     * The location request has finished: any position found is attached to the alarm, and the
     * alarm is then sent as an emergency or an assistance request, chosen by the service's scan
     * mode.
     */
    override fun onComplete(task: Task<Location>) {
        val service = target as BeaconService
        if (task.isSuccessful && task.result != null) {
            service.lastLocation = task.result
        } else {
            // If the fetch failed or returned no location, live updates are requested. The alarm
            // still goes out with whatever lastLocation the service already held, which may be
            // null.
            service.locationClient.requestLocationUpdates(service.locationRequest, service.locationCallback, null)
        }
        val location: Location? = service.lastLocation
        val alarm = data as PersonalAlarmWithBeaconDto
        if (location != null) {
            val features: FeatureSettings = TESApp.appComponent.errorReporterProvider.get()
            val feature = Dm80Feature.SendGeoPosWithStaffSecurity
            // Coordinates are attached only when the SendGeoPosWithStaffSecurity feature is
            // enabled, and they are stored as decimal strings.
            if (features.dm80Features.contains(feature)) {
                val dto = GeoPositionDto()
                dto.latitude = java.lang.Double.toString(service.lastLocation.latitude)
                dto.longitude = java.lang.Double.toString(service.lastLocation.longitude)
                alarm.geoPosition = dto
            }
        }
        val state = service.mode
        // In emergency mode the name, username and personnel id are copied from shared
        // preferences, and the phone number from the device. The action is then queued under the
        // department GUID held in the same preferences.
        if (state == BeaconService.ScanMode.EMERGENCY) {
            val sender: ActionSender = service.actionSender
            Timber.i("BEACON - reportBeaconEmergencyAlarm")
            val prefs: SharedPrefObject = sender.sharedPrefs
            alarm.name = prefs.getStringOrEmpty("NAME")
            alarm.username = prefs.getStringOrEmpty("USERNAME")
            alarm.personnelId = prefs.getStringOrEmpty("PERSONNEL_ID")
            alarm.phoneNumber = sender.device.phoneNumber
            val action = ReportEmergencyAlarmAction()
            action.setEmergency(alarm)
            val departmentGuid = prefs.getStringOrEmpty("DEPARTMENT_GUID")
            sender.actionHandler.addAction(action, departmentGuid).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ Timber.i("BEACON - emergency alarm sent") }, { Timber.e(it) })
        } else if (state == BeaconService.ScanMode.ASSISTANCE) {
            val dto = AssistanceAlarmWithBeaconDto(alarm)
            // The enum ordinal is sent as the assistance type code, so reordering the
            // AssitanceType constants would change the value sent.
            dto.assistanceType = AssitanceType.DEPARTMENT_ASSISTANCE.ordinal
            val sender: ActionSender = service.actionSender
            val prefs: SharedPrefObject = sender.sharedPrefs
            dto.alarmCode = prefs.getStringOrEmpty("DEPARTMENT_NAME")
            sender.reportAssistanceAlarm(prefs.getStringOrEmpty("NAME"), dto)
                .subscribe({ Timber.i("BEACON - assistance alarm sent") }, { Timber.e(it as Throwable) })
            // Once the request is sent, the mode returns to IDLE, scanning stops and the collected
            // beacons are cleared. A later completion in IDLE mode sends nothing.
            service.mode = BeaconService.ScanMode.IDLE
            val scanner: BeaconScanner? = service.scanner
            if (scanner != null) {
                scanner.stopScan2()
            }
            service.beacons.clear()
        }
    }

    /**
     * With selector 2, the customer's notes are fetched again. Any other selector writes the
     * missed alarms held in data to Realm.
     */
    override fun run() {
        when (selector) {
            // A note was posted: the person's notes are fetched again, so the app's notes hold it
            2 -> (target as VisitPresenter.NoteAddListener).presenter.noteService
                .getCustomerNotes((data as DatabaseIdentifier).identifier).subscribe({ }, { Timber.e(it) })
            else -> {
                val runner = target as RealmTaskRunner
                val update = MissedAlarmWriter(data as List<MissedAlarmDto>)
                // The write runs inside a session transaction through MissedAlarmWriter.
                runner.realmFactory.sessionTransaction(update)
                return
            }
        }
    }

    /**
     * This one Realm read covers three cases. Selector 0 makes sure the visit exists, selector 6
     * looks up a lock record by its string key, and any other selector checks the departments.
     */
    override fun withRealm_2(realm: Realm): Any? {
        when (selector) {
            0 -> {
                val loader = target as ServiceSelectionPresenter
                val identifier = (data as VisitIdentifier).identifier
                return loader.dataManager.assureVisitExists(realm, identifier, true)
            }
            6 -> return (target as LockScanner).dataManager.getLockRecord(realm, data as String)
            else -> {
                val checker = target as SessionManager
                val list = ArrayList<DepartmentIdentifier>()
                // Departments that are not found are skipped. For example, given three identifiers
                // where only the second department has the Alarm module, the list ends with one
                // entry and the method returns true.
                for (identifier in data as ArrayList<DepartmentIdentifier>) {
                    val department: Department? = checker.dataManager.getDepartment(realm, identifier)
                    if (department != null && department.hasModule(Module.Alarm)) {
                        list.add(identifier)
                    }
                }
                return !list.isEmpty()
            }
        }
    }
}
