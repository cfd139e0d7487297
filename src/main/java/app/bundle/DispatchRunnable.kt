/*
 * Runs one of several deferred actions chosen by the integer kind, casting target and argument to
 * whatever that action needs. Kind 8 reacts to an alarm taken by someone: it gives user feedback
 * based on the stored status, marks the alarm Revoked, cancels its reminder and clears any
 * forwarded copy. Kind 9 removes a forwarded alarm and notifies about the colleague. Kind 10
 * writes two settings commands to a lock over a connection that is closed in finally, and kind 11
 * stores login departments and schedules background work. Kinds 13 and 20 hand results to a view,
 * and any other kind does nothing.
 */
package app.bundle

import mqtt.alarm.CancelClickListener
import android.content.Intent
import io.realm.RealmList
import java.io.IOException
import app.ixletia.BtSetCommunicator
import lockcommand.WriteExtendedSettingsCommand
import lockcommand.WriteSettingsCommand
import app.lockcontrol.NullLockAdapter
import app.lockcontrol.ConfigResponse
import channel.LockConnection
import lock.bluetooth.ErrorCode
import app.lock.LockRegistrationPresenter
import app.wiring.SessionManager
import se.dravavia.android.network.dtos.AlarmStatus
import se.dravavia.android.network.incoming.responses.login.Module
import se.dravavia.tesapp.background.services.AppGcmListenerService
import se.dravavia.tesapp.background.services.TimerService
import se.dravavia.tesapp.TESApp
import se.dravavia.tesapp.data.identifier.AlarmIdentifier
import se.dravavia.tesapp.data.models.AlarmTakenBy
import se.dravavia.tesapp.data.models.Department
import se.dravavia.tesapp.data.models.RealmModule
import se.dravavia.tesapp.data.models.RealmRole
import se.dravavia.tesapp.domain.Dm80Feature
import se.dravavia.tesapp.managers.bt.commonlock.LockException
import se.dravavia.tesapp.managers.reminder.VisitReminder
import se.dravavia.tesapp.managers.scheduleupdates.ScheduleUpdatesWorker
import se.dravavia.tesapp.tesrest.model.actiondata.login.LoginReceivedData
import se.dravavia.tesapp.tesrest.model.actiondata.login.ModuleType
import com.google.common.base.Strings
import app.alarm3.AlarmPresenter
import androidx.work.WorkManager

import timber.log.Timber
/**
 * The types of target and argument must match what the kind's branch casts to, or run throws
 * ClassCastException; only kind 10 catches it.
 */
class DispatchRunnable(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
	override fun run() {
		when (kind) {
			8 -> {
				val AppGcmListenerService_myId = target as AppGcmListenerService
				val alarmTakenBy = argument as AlarmTakenBy
				val alarmId = alarmTakenBy.getAlarmId()
				val takenBy = alarmTakenBy.getTakenBy()
				val alarmIdentifier = AlarmIdentifier(alarmId)
				val alarmRecord =
					AppGcmListenerService_myId.dataManager.getAlarmRecord(alarmIdentifier)
				// When no record exists for the id, nothing else runs: no status update, no
				// reminder cancel and no forward cleanup.
				if (alarmRecord != null) {
					val status: AlarmStatus? = alarmRecord.status()
					// Only Monitored and Unhandled produce feedback; any other status goes
					// straight to revocation.
					if (status == AlarmStatus.Monitored) {
						AppGcmListenerService_myId.connectionRepository.showMessage(2131951702)
					} else if (status == AlarmStatus.Unhandled) {
						// A null or empty takenBy shows a plain message; otherwise the name is
						// formatted into the notification text.
						if (Strings.isNullOrEmpty(takenBy)) {
							AppGcmListenerService_myId.connectionRepository.showMessage(2131951647)
						} else {
							AppGcmListenerService_myId.connectionRepository.showNotification(2131231254, 2131099704,
								AppGcmListenerService_myId.getString(2131951740, takenBy))
						}
					}
					// The status is written after the feedback branch, so that branch saw the
					// status from before revocation.
					AppGcmListenerService_myId.dataManager.updateAlarmStatus(alarmIdentifier, AlarmStatus.Revoked, takenBy)
					AppGcmListenerService_myId.pingController.cancelAlarmReminder(alarmId)
					// Alarms with priority 0 are not dismissed through the identity provider.
					if (alarmRecord.priority() != 0) {
						TESApp.appComponent.identityProvider.get().dismissAlarm(alarmIdentifier)
					}
					val forwardedAlarm = AppGcmListenerService_myId.dataManager.getForwardAlarm(alarmId)
					if (forwardedAlarm != null) {
						AppGcmListenerService_myId.dataManager.deleteForwardedAlarm(alarmIdentifier)
						AppGcmListenerService_myId.connectionRepository.showNotification(
							2131231261,
							2131100543,
							AppGcmListenerService_myId.connectionRepository.context.getString(2131951688))
					}
				}
			}

			9 -> {
				val handler = target as CancelClickListener
				val alarmId = argument as String
				// The colleague is looked up before the delete, and deletion happens whether or
				// not one is found; only the notification depends on it.
				val id_s = handler.dataManager.getColleagueForForwardedAlarm(alarmId)
				handler.dataManager.deleteForwardedAlarm(AlarmIdentifier(alarmId))
				if (id_s != null) {
					val notifications = handler.bluetoothSettings
					notifications.showNotification(2131231267,
						2131100543,
						notifications.context.getString(2131951687, id_s.name()))
				}
			}

			10 -> {
				val controller = argument as ConfigResponse
				val self = target as BtSetCommunicator
				// Declared outside try so that finally can close it; if connectAndCheck throws, it
				// stays null and nothing is closed.
				var connection: LockConnection? = null
				try {
					Timber.d("%s save configuration to %s", self, self.currentLock.device.address)
					connection = BtSetCommunicator.connectAndCheck(self.currentLock)
					// If the source is not a NullLockAdapter, the cast throws after the connection
					// is open; the generic catch reports UNKNOWN, and finally still closes the
					// connection.
					val adapter = controller.getSource() as NullLockAdapter
					val lockInfo = adapter.flags
					val settingsCommand = WriteSettingsCommand()
					settingsCommand.settings = lockInfo
					val lockConfig = adapter.settings
					val configCommand = WriteExtendedSettingsCommand()
					configCommand.extendedSettings = lockConfig
					// Each response is read before the next send, so if reading the basic-settings
					// response throws, the extended settings are never sent.
					connection.send(settingsCommand)
					settingsCommand.readResponse(null, connection)
					connection.send(configCommand)
					configCommand.readResponse(null, connection)
					Timber.i("%s lock config was set with success:%s.", self, java.lang.Boolean.TRUE)
					// Only on success are pending timeout callbacks dropped and signal 0 reported.
					self.timeoutHandler.removeCallbacksAndMessages(null)
					self.sessionInfo.onSignalChanged(0.toShort())
				} catch (e: LockException) {
					Timber.e(e, "BT got LockException when saving configuration.")
					self.handleLockException(e)
				} catch (e2: IOException) {
					Timber.e(e2, "BT got IOException when when saving configuration.")
					self.reportResult(1.toShort(), ErrorCode.CONNECTION_FAILED)
				} catch (e3: Exception) {
					Timber.e(e3, "BT got Exception when saving configuration.")
					self.reportResult(1.toShort(), ErrorCode.UNKNOWN)
				} finally {
					if (connection != null) {
						connection.close()
					}
				}
			}

			11 -> {
				val loginHandler = target as SessionManager
				var d1 = loginHandler.dataManager
				// The session realm is set up from the stored username and personnel id only when
				// the data manager is not usable, followed by cleanup using the configured
				// retention for finished visits.
				if (!d1.isUsable()) {
					d1.setSessionRealm(loginHandler.sessionPrefs.getStringOrEmpty("USERNAME"),
						loginHandler.sessionPrefs.getStringOrEmpty("PERSONNEL_ID"))
					d1.exerciseCleanup(loginHandler.sessionPrefs.getTimeToStoreFinishedVisits())
				}
				val loginData = argument as LoginReceivedData
				val departments = loginData.departments

				// Each department from the login data is converted and saved one at a time.
				for (department2 in departments) {
					val d2 = Department()
					d2.setId(department2.guid)
					d2.setName(department2.name)

					val roles_b = department2.roles
					// A null roles list stays null on the Department instead of becoming empty,
					// and null entries are skipped, so [A, null, B] yields two RealmRole entries
					// holding A.toString() and B.toString().
					val realmRoles: RealmList<RealmRole>? = {
						if (roles_b == null) {
							null
						} else {
							val realmRoles_b: RealmList<RealmRole> = RealmList()
							for (roleType in roles_b) {
								if (roleType == null) continue
								val realmRole_e = RealmRole()
								realmRole_e.setRole(roleType.toString())
								realmRoles_b.add(realmRole_e)
							}
							realmRoles_b
						}
					}()
					d2.setRoles(realmRoles)

					// Modules follow the same rule as roles: a null list stays null, and null
					// entries are dropped.
					val modules_b: List<ModuleType>? = department2.modules
					val realmModules: RealmList<RealmModule>? = {
						if (modules_b == null) {
							null
						} else {
							val realmModules_b = RealmList<RealmModule>()
							for (moduleType in modules_b) {
								if (moduleType == null) {
									continue
								}
								var realmModule = RealmModule()
								realmModule.setModule(moduleType.toString())
								realmModules_b.add(realmModule)
							}
							realmModules_b
						}
					}()
					d2.setModules(realmModules)
					d1.saveDepartment(d2)
				}

				// Alarm work needs the Alarm module, and the connection check additionally needs a
				// non-empty DM80 version.
				if (loginHandler.moduleChecker.hasModule(Module.Alarm)) {
					loginHandler.alarmWorkScheduler.scheduleAlarmWork()
					if (!Strings.isNullOrEmpty(loginHandler.sessionPrefs.getDm80Version())) {
						loginHandler.alarmWorkScheduler.scheduleConnectionCheck()
					}
				}

				if (loginHandler.featureManager.dm80Features.contains(Dm80Feature.PlannedVisitReminder)) {
					val alarmRemind = loginHandler.sessionPrefs.getPlannedVisitReminderDelayMinutes()
					val war = loginHandler.sessionPrefs.getPlannedVisitReminderCheckIntervalMinutes()
					val visitReminder = loginHandler.visitReminder
					// Work tagged VISIT_WORK is cancelled first, then new work is enqueued with
					// the check interval before the delay, in that argument order.
					WorkManager.getInstance(visitReminder.context).cancelAllWorkByTag("VISIT_WORK")
					VisitReminder.VisitWorker.VisitScheduler.enqueue(visitReminder.context, war, alarmRemind)
				}

				val h2 = loginHandler.context
				val intent = Intent(h2, TimerService::class.java)
				// TimerService is started with the START extra set to true on every pass through
				// this branch.
				intent.putExtra("START", true)
				h2.startService(intent)

				val locN = loginData.scheduleRefreshInterval
				// A positive interval enqueues schedule refreshes; 0 or a negative value cancels
				// work tagged SCHEDULE_UPDATES_WORKER_TAG instead.
				if (locN > 0L) {
					ScheduleUpdatesWorker.ScheduleUpdatesScheduler.enqueue(h2, locN.toLong())
				} else {
					Timber.v("stop")
					WorkManager.getInstance(h2).cancelAllWorkByTag("SCHEDULE_UPDATES_WORKER_TAG")
				}
			}

			13 -> {
				val presenter = target as AlarmPresenter
				val view = presenter.view
				// This is an unchecked cast, so the element type of the list is not verified here.
				val items = argument as ArrayList<*>
				view.showAlarmList(items)
			}

			20 -> {
				val loader = target as LockRegistrationPresenter
				loader.view.hideRecordsLoading()
				// The loading indicator is hidden before the argument, cast to ConfigResponse, is
				// shown as the record filter.
				loader.view.showRecordFilter(argument as ConfigResponse)
			}

		}
	}
}
