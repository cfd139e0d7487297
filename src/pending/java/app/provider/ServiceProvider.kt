package app.provider

import dispatch.PacketDispatcher
import dispatch.PingReqHandler
import dispatchimpl.DefaultPacketDispatcher
import javax.inject.Provider
import injection.InstanceSource
import interactor.FeatureInteractor
import interactor.PermissionInteractor
import interactor.RepositoryInteractor
import interactor.ScheduleUpdatesInteractor
import navigation.Router
import presentation.ScheduleUpdatesPresentationHandler
import schedule.ScheduleApprover
import schedule.SchedulePresentation
import schedule.SchedulePresenter
import scheduledata.ScheduleDataSource
import se.dravavia.tesapp.data.DataManager
import session.Session
import app.types.PacketType

/**
 * The constructor parameters are named for packet handlers, but their contents depend on kind. The
 * branch for kind 0 uses them as packet handlers, and any other kind uses them as presenter
 * dependencies.
 */
class ServiceProvider(
    @JvmField val connectHandler: InstanceSource,
    @JvmField val publishHandler: InstanceSource,
    @JvmField val pubAckHandler: InstanceSource,
    @JvmField val pubRecHandler: InstanceSource,
    @JvmField val pubRelHandler: InstanceSource,
    @JvmField val pubCompHandler: InstanceSource,
    @JvmField val subscribeHandler: InstanceSource,
    @JvmField val unsubscribeHandler: InstanceSource,
    @JvmField val pingHandler: InstanceSource,
    @JvmField val disconnectHandler: InstanceSource,
    @JvmField val authHandler: InstanceSource,
    @JvmField val kind: Int
) : Provider {

    override fun get(): Any {
        when (kind) {
            // builds the packet dispatcher with one handler per packet type
            0 -> {
                // Every handler is obtained before the dispatcher is created. If one provider
                // throws, no partly filled dispatcher is returned.
                val connectHandler = (this.connectHandler as Provider).get() as ConnectHandler
                val publishHandler = (this.publishHandler as Provider).get() as PublishHandler
                val pubAckHandler = (this.pubAckHandler as Provider).get() as PubAckHandler
                val pubRecHandler = (this.pubRecHandler as Provider).get() as PubRecHandler
                val pubRelHandler = (this.pubRelHandler as Provider).get() as PubRelHandler
                val pubCompHandler = (this.pubCompHandler as Provider).get() as PubCompHandler
                val subscribeHandler = (this.subscribeHandler as Provider).get() as SubscribeHandler
                val unsubscribeHandler = (this.unsubscribeHandler as Provider).get() as UnsubscribeHandler
                val pingHandler = (this.pingHandler as Provider).get() as PingReqHandler
                val disconnectHandler = (this.disconnectHandler as Provider).get() as DisconnectHandler
                val authHandler = (this.authHandler as Provider).get() as AuthHandler
                val packetDispatcher: PacketDispatcher = DefaultPacketDispatcher()
                // The handlers array is indexed by packet type code. Each slot must receive the
                // handler for that same type, or packets are sent to the wrong handler.
                val connectIndex = PacketType.CONNECT.code()
                val handlers = packetDispatcher.handlers
                handlers[connectIndex] = connectHandler
                handlers[PacketType.PUBLISH.code()] = publishHandler
                handlers[PacketType.PUBACK.code()] = pubAckHandler
                handlers[PacketType.PUBREC.code()] = pubRecHandler
                handlers[PacketType.PUBREL.code()] = pubRelHandler
                handlers[PacketType.PUBCOMP.code()] = pubCompHandler
                handlers[PacketType.SUBSCRIBE.code()] = subscribeHandler
                handlers[PacketType.UNSUBSCRIBE.code()] = unsubscribeHandler
                handlers[PacketType.PINGREQ.code()] = pingHandler
                handlers[PacketType.DISCONNECT.code()] = disconnectHandler
                handlers[PacketType.AUTH.code()] = authHandler
                return packetDispatcher
            }

            else -> {
                // Here the fields do not hold what their names say. They are read in position
                // order, and that order must match the SchedulePresenter constructor parameters,
                // because each value is cast to the type of its slot.
                val handler = connectHandler.get() as SchedulePresentation
                val handler2 = publishHandler.get() as Router
                val handler3 = pubAckHandler.get() as ScheduleDataSource
                val handler4 = pubRecHandler.get() as PermissionInteractor
                val handler5 = pubRelHandler.get() as RepositoryInteractor
                val handler6 = pubCompHandler.get() as ScheduleApprover
                val handler7 = subscribeHandler.get() as FeatureInteractor
                val handler8 = unsubscribeHandler.get() as ScheduleUpdatesPresentationHandler
                val handler9 = pingHandler.get() as ScheduleUpdatesInteractor
                val handler10 = disconnectHandler.get() as Session
                val handler11 = authHandler.get() as DataManager
                return SchedulePresenter(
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
    }
}
