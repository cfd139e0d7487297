package app.provider

/*
 * Kind 0 of ServiceProvider: a copy of the HiveMQ client's packet-dispatcher provider, created
 * only by app.component.ClientComponent, itself a copy of the client's object graph. The served
 * HiveMQ client builds its own, so these lines are kept aside here and not compiled.
 */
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
