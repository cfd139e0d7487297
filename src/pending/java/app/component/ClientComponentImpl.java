/*
 * Holds the client graph's providers as public mutable fields that ClientComponent.create fills
 * in, plus an inner module that builds a second, config-driven set of providers. ClientModule
 * wraps the given ConfigHolder as an instance factory and feeds it, together with a shared
 * task-executor provider, into the handler, beacon and provider-factory chains.
 */
package app.component;

import app.alarm.ProviderFactory;

import app.beacon.BeaconComponentFactory;

import app.bridge.ProviderBridge;

import app.config.ConfigHolder;


import app.executor.TaskExecutorFactory;

import app.handlers.ClientHandlerFactory;

import visit.LazyProvider;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class ClientComponentImpl implements ClientComponent {

    /**
     * These fields are not final and stay null until create() assigns them; code that reads one
     * earlier gets null.
     */
    public Provider eventBusProvider, eventDispatcherProvider, connectionProvider, sessionProvider,
                    retryPolicyProvider, keepAliveProvider, flowControlProvider, messageStoreProvider,
                    clockProvider, idGeneratorProvider, serviceProvider, codecProvider, encoderProvider,
                    decoderProvider, validatorProvider, serializerProvider, parserProvider, writerProvider,
                    readerProvider, packetHandlerProvider, connectHandlerProvider, disconnectHandlerProvider,
                    pingHandlerProvider, publishHandlerProvider, pubAckHandlerProvider, pubRecHandlerProvider,
                    pubRelHandlerProvider, pubCompHandlerProvider, authHandlerProvider, willHandlerProvider,
                    inboundRouterProvider, subscribeProvider, unsubscribeProvider, subAckProvider,
                    unsubAckProvider, subscribeEncoderProvider, subscribeDecoderProvider,
                    unsubscribeEncoderProvider, outboundRouterProvider, sendQueueProvider,
                    receiveQueueProvider;

    /**
     * ClientModule is an inner, non-static class, so each instance needs an enclosing
     * ClientComponentImpl, although its constructor reads none of that object's fields.
     */
    public final class ClientModule {

        public final Provider baseProvider;
        public final Provider ownerProvider;
        public final Provider beaconProvider;
        public final Provider factoryProvider;
        public final InstanceFactory instanceFactory;

        public ClientModule(final ConfigHolder parameters) {
            this.instanceFactory = InstanceFactory.create(parameters);
            // baseProvider is cached by DoubleCheck, so the handler and beacon factories below
            // receive the same provider and therefore the same executor object once it is made.
            this.baseProvider = DoubleCheck.provider(new ProviderBridge(TaskExecutorFactory.Holder.INSTANCE, 7));
            this.ownerProvider = DoubleCheck.provider(new ProviderBridge(new ClientHandlerFactory(instanceFactory, baseProvider, 1), 7));
            this.beaconProvider = DoubleCheck.provider(new ProviderBridge(new BeaconComponentFactory(instanceFactory, baseProvider, 2), 7));
            // This assignment must stay last: it reads ownerProvider and beaconProvider, which
            // would still be null if it were moved above them.
            this.factoryProvider = DoubleCheck.provider(new ProviderBridge(new ProviderFactory(ownerProvider, beaconProvider, DoubleCheck.provider(new ProviderBridge(new LazyProvider(1, instanceFactory), 7)), 1), 7));
        }
    }
}
