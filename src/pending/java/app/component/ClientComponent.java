/*
 * Builds the single client object graph: create() makes a ClientComponentImpl and fills each of
 * its provider fields with a DoubleCheck-wrapped ProviderBridge around a factory, and INSTANCE
 * holds the result. Leaf factories come first, then the composite factories (event dispatcher,
 * service provider, packet handler, inbound and outbound routers) that take earlier fields as
 * constructor arguments. Each composite receives the field values as they stand when it is built,
 * so the assignments must keep this order. DoubleCheck makes every stored provider compute its
 * value on the first get() and return that same value afterwards, so all consumers of a field
 * share one instance.
 */
package app.component;

import app.auth.AuthHandlerFactory;

import app.bridge.ProviderBridge;

import app.codec.CodecFactory;
import app.codec.DecoderChainFactory;
import app.codec.DecoderFactory;
import app.codec.EncoderFactory;
import app.codec.PacketHandlerFactory;
import app.codec.ParserFactory;
import app.codec.ReaderFactory;
import app.codec.SerializerFactory;
import app.codec.ValidatorFactory;
import app.codec.WriterFactory;


import app.dispatch.ClockFactory;
import app.dispatch.EventDispatcherFactory;

import app.handlers.SendQueueFactory;

import app.inbound.ConnectHandlerFactory;
import app.inbound.DisconnectHandlerFactory;
import app.inbound.InboundRouterFactory;
import app.inbound.PingHandlerFactory;
import app.inbound.PubAckHandlerFactory;
import app.inbound.PubCompHandlerFactory;
import app.inbound.PubRecHandlerFactory;
import app.inbound.PubRelHandlerFactory;
import app.inbound.PublishHandlerFactory;
import app.inbound.ReceiveHandlerFactory;
import app.inbound.WillHandlerFactory;

import app.outbound.OutboundAuthFactory;
import app.outbound.OutboundRouterFactory;
import app.outbound.SubAckFactory;
import app.outbound.SubscribeDecoderFactory;
import app.outbound.SubscribeEncoderFactory;
import app.outbound.SubscribeFactory;
import app.outbound.UnsubAckFactory;
import app.outbound.UnsubscribeEncoderFactory;
import app.outbound.UnsubscribeFactory;

import app.provider.ConnectionFactory;
import app.provider.EventBusFactory;
import app.provider.FlowControlFactory;
import app.provider.IdGeneratorFactory;
import app.provider.KeepAliveFactory;
import app.provider.MessageStoreFactory;
import app.provider.NetworkFactory;
import app.provider.RetryPolicyFactory;
import app.provider.ServiceProvider;
import app.provider.SessionFactory;

import app.receive.ReceiveQueueFactory;
import dagger.internal.DoubleCheck;

public interface ClientComponent {

    /**
     * Built once, when the interface's static fields are initialized; every reader of INSTANCE
     * shares this graph and its cached values.
     */
    ClientComponentImpl INSTANCE = create();

    // Wires every factory into a scoped provider, in dependency order.
    static ClientComponentImpl create() {
        // The new object's provider fields all start null, so a factory built before its
        // dependency field is assigned would capture that null.
        ClientComponentImpl impl = new ClientComponentImpl();
        // The event bus goes first because the dispatcher factory that follows reads
        // impl.eventBusProvider; only the wrapper is passed, and no event bus is produced yet.
        impl.eventBusProvider = DoubleCheck.provider(new ProviderBridge(EventBusFactory.Holder.INSTANCE, 7));
        impl.eventDispatcherProvider = DoubleCheck.provider(new ProviderBridge(new EventDispatcherFactory(1, impl.eventBusProvider), 7));
        // These leaf providers take no inputs, so their order among themselves is free, but all of
        // them must be assigned before serviceProvider reads them.
        impl.connectionProvider = DoubleCheck.provider(new ProviderBridge(ConnectionFactory.Holder.INSTANCE, 7));
        impl.sessionProvider = DoubleCheck.provider(new ProviderBridge(SessionFactory.Holder.INSTANCE, 7));
        impl.retryPolicyProvider = DoubleCheck.provider(new ProviderBridge(RetryPolicyFactory.Holder.INSTANCE, 7));
        impl.keepAliveProvider = DoubleCheck.provider(new ProviderBridge(KeepAliveFactory.Holder.INSTANCE, 7));
        impl.flowControlProvider = DoubleCheck.provider(new ProviderBridge(FlowControlFactory.Holder.INSTANCE, 7));
        impl.messageStoreProvider = DoubleCheck.provider(new ProviderBridge(MessageStoreFactory.Holder.INSTANCE, 7));
        impl.clockProvider = DoubleCheck.provider(new ProviderBridge(ClockFactory.Holder.INSTANCE, 7));
        impl.idGeneratorProvider = DoubleCheck.provider(new ProviderBridge(IdGeneratorFactory.Holder.INSTANCE, 7));
        // The service provider takes ten earlier fields plus a network provider made inline; that
        // network provider is stored in no field, so only this service provider can reach it.
        impl.serviceProvider = DoubleCheck.provider(new ProviderBridge(new ServiceProvider(impl.eventDispatcherProvider, impl.eventBusProvider, impl.connectionProvider, impl.sessionProvider, impl.retryPolicyProvider, impl.keepAliveProvider, impl.flowControlProvider, impl.messageStoreProvider, impl.clockProvider, impl.idGeneratorProvider, DoubleCheck.provider(new ProviderBridge(NetworkFactory.Holder.INSTANCE, 7)), 0), 7));
        // Codec-side leaves must precede packetHandlerProvider, which reads them and also
        // clockProvider from the block above.
        impl.codecProvider = DoubleCheck.provider(new ProviderBridge(CodecFactory.Holder.INSTANCE, 7));
        impl.encoderProvider = DoubleCheck.provider(new ProviderBridge(EncoderFactory.Holder.INSTANCE, 7));
        impl.decoderProvider = DoubleCheck.provider(new ProviderBridge(DecoderFactory.Holder.INSTANCE, 7));
        impl.validatorProvider = DoubleCheck.provider(new ProviderBridge(ValidatorFactory.Holder.INSTANCE, 7));
        impl.serializerProvider = DoubleCheck.provider(new ProviderBridge(SerializerFactory.Holder.INSTANCE, 7));
        impl.parserProvider = DoubleCheck.provider(new ProviderBridge(ParserFactory.Holder.INSTANCE, 7));
        impl.writerProvider = DoubleCheck.provider(new ProviderBridge(WriterFactory.Holder.INSTANCE, 7));
        impl.readerProvider = DoubleCheck.provider(new ProviderBridge(ReaderFactory.Holder.INSTANCE, 7));
        // The decoder-chain provider is created inline and is held only by the packet handler
        // factory.
        impl.packetHandlerProvider = DoubleCheck.provider(new ProviderBridge(new PacketHandlerFactory(impl.codecProvider, impl.encoderProvider, impl.decoderProvider, impl.validatorProvider, impl.serializerProvider, impl.parserProvider, impl.writerProvider, impl.readerProvider, impl.clockProvider, DoubleCheck.provider(new ProviderBridge(DecoderChainFactory.Holder.INSTANCE, 7))), 7));
        // authHandlerProvider, assigned in this group, is read by both the inbound and the
        // outbound router, so it must stay ahead of both.
        impl.connectHandlerProvider = DoubleCheck.provider(new ProviderBridge(ConnectHandlerFactory.Holder.INSTANCE, 7));
        impl.disconnectHandlerProvider = DoubleCheck.provider(new ProviderBridge(DisconnectHandlerFactory.Holder.INSTANCE, 7));
        impl.pingHandlerProvider = DoubleCheck.provider(new ProviderBridge(PingHandlerFactory.Holder.INSTANCE, 7));
        impl.publishHandlerProvider = DoubleCheck.provider(new ProviderBridge(PublishHandlerFactory.Holder.INSTANCE, 7));
        impl.pubAckHandlerProvider = DoubleCheck.provider(new ProviderBridge(PubAckHandlerFactory.Holder.INSTANCE, 7));
        impl.pubRecHandlerProvider = DoubleCheck.provider(new ProviderBridge(PubRecHandlerFactory.Holder.INSTANCE, 7));
        impl.pubRelHandlerProvider = DoubleCheck.provider(new ProviderBridge(PubRelHandlerFactory.Holder.INSTANCE, 7));
        impl.pubCompHandlerProvider = DoubleCheck.provider(new ProviderBridge(PubCompHandlerFactory.Holder.INSTANCE, 7));
        impl.authHandlerProvider = DoubleCheck.provider(new ProviderBridge(AuthHandlerFactory.Holder.INSTANCE, 7));
        impl.willHandlerProvider = DoubleCheck.provider(new ProviderBridge(WillHandlerFactory.Holder.INSTANCE, 7));
        // The receive-handler provider is created inline and is held only by the inbound router
        // factory.
        impl.inboundRouterProvider = DoubleCheck.provider(new ProviderBridge(new InboundRouterFactory(impl.connectHandlerProvider, impl.disconnectHandlerProvider, impl.pingHandlerProvider, impl.publishHandlerProvider, impl.pubAckHandlerProvider, impl.pubRecHandlerProvider, impl.pubRelHandlerProvider, impl.pubCompHandlerProvider, impl.authHandlerProvider, impl.willHandlerProvider, DoubleCheck.provider(new ProviderBridge(ReceiveHandlerFactory.Holder.INSTANCE, 7)), 0), 7));
        impl.subscribeProvider = DoubleCheck.provider(new ProviderBridge(SubscribeFactory.Holder.INSTANCE, 7));
        impl.unsubscribeProvider = DoubleCheck.provider(new ProviderBridge(UnsubscribeFactory.Holder.INSTANCE, 7));
        impl.subAckProvider = DoubleCheck.provider(new ProviderBridge(SubAckFactory.Holder.INSTANCE, 7));
        impl.unsubAckProvider = DoubleCheck.provider(new ProviderBridge(UnsubAckFactory.Holder.INSTANCE, 7));
        impl.subscribeEncoderProvider = DoubleCheck.provider(new ProviderBridge(SubscribeEncoderFactory.Holder.INSTANCE, 7));
        impl.subscribeDecoderProvider = DoubleCheck.provider(new ProviderBridge(SubscribeDecoderFactory.Holder.INSTANCE, 7));
        impl.unsubscribeEncoderProvider = DoubleCheck.provider(new ProviderBridge(UnsubscribeEncoderFactory.Holder.INSTANCE, 7));
        // The outbound router gets the same cached authHandlerProvider as the inbound router, so
        // both see one auth handler, while its outbound auth provider is a separate inline one
        // reachable only from here.
        impl.outboundRouterProvider = DoubleCheck.provider(new ProviderBridge(new OutboundRouterFactory(impl.subscribeProvider, impl.unsubscribeProvider, impl.subAckProvider, impl.unsubAckProvider, impl.subscribeEncoderProvider, impl.subscribeDecoderProvider, impl.unsubscribeEncoderProvider, DoubleCheck.provider(new ProviderBridge(OutboundAuthFactory.Holder.INSTANCE, 7)), impl.authHandlerProvider, 0), 7));
        // The two queue providers depend on nothing and nothing in create() reads them, so their
        // place in the sequence does not matter.
        impl.sendQueueProvider = DoubleCheck.provider(new ProviderBridge(SendQueueFactory.Holder.INSTANCE, 7));
        impl.receiveQueueProvider = DoubleCheck.provider(new ProviderBridge(ReceiveQueueFactory.Holder.INSTANCE, 7));
        // At this point every provider field declared in ClientComponentImpl has been assigned.
        return impl;
    }
}
