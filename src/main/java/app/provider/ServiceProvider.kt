package app.provider

import javax.inject.Provider
import app.navigation.AlarmInteractor
import app.visits.PatientPresenter
import app.workflow.RepositoryHolder
import app.visits.VisitApprover
import app.visits.VisitDependencies
import app.permission.VisitNavigator
import app.wiring.AppPreferences
import app.workflow.FeatureSettings
import app.workflow.PermissionChecker
import app.workflow.ScheduleUpdatesFetcher
import presentation.ScheduleUpdatesPresenter
import se.dravavia.tesapp.data.DataManager

/**
 * The constructor parameters are named for packet handlers, but here they hold the patient
 * schedule presenter's dependencies. The packet-dispatcher kind (0) of the client library is set
 * aside in ServiceProviderCopies.kt.
 */
class ServiceProvider(
    @JvmField val connectHandler: Provider<*>,
    @JvmField val publishHandler: Provider<*>,
    @JvmField val pubAckHandler: Provider<*>,
    @JvmField val pubRecHandler: Provider<*>,
    @JvmField val pubRelHandler: Provider<*>,
    @JvmField val pubCompHandler: Provider<*>,
    @JvmField val subscribeHandler: Provider<*>,
    @JvmField val unsubscribeHandler: Provider<*>,
    @JvmField val pingHandler: Provider<*>,
    @JvmField val disconnectHandler: Provider<*>,
    @JvmField val authHandler: Provider<*>,
    @JvmField val kind: Int
) : Provider<Any> {

    override fun get(): Any {
        // Here the fields do not hold what their names say. They are read in position
        // order, and that order must match the PatientPresenter constructor parameters,
        // because each value is cast to the type of its slot.
        val handler = connectHandler.get() as VisitDependencies
        val handler2 = publishHandler.get() as VisitNavigator
        val handler3 = pubAckHandler.get() as AlarmInteractor
        val handler4 = pubRecHandler.get() as PermissionChecker
        val handler5 = pubRelHandler.get() as RepositoryHolder
        val handler6 = pubCompHandler.get() as VisitApprover
        val handler7 = subscribeHandler.get() as FeatureSettings
        val handler8 = unsubscribeHandler.get() as ScheduleUpdatesPresenter
        val handler9 = pingHandler.get() as ScheduleUpdatesFetcher
        val handler10 = disconnectHandler.get() as AppPreferences
        val handler11 = authHandler.get() as DataManager
        return PatientPresenter(
            handler,
            handler2,
            handler3,
            handler4,
            handler5,
            handler6,
            handler7,
            handler8,
            handler9,
            handler10,
            handler11
        )
    }
}
