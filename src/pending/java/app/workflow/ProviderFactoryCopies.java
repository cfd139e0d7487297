package app.workflow;

import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

import dagger.Lazy;

import config.ConfigHolder;

import gateway.Engine;
import gateway.Gateway;

import options.Settings;

/*
 * Branches of ProviderFactory.get() that are copies of HiveMQ's Dagger providers (the client
 * config, its engine and gateway; see app/component). Only the repo's copy of that library uses
 * them, and that copy is not built, so these lines are kept aside here and not compiled.
 */
            case 3: {
                final ConfigHolder config = (ConfigHolder) ((InstanceFactory) firstProvider).get();
                DoubleCheck.lazy((Provider) secondProvider);
                final Lazy lazyEngine = DoubleCheck.lazy(thirdProvider);
                final Engine engine = (Engine) lazyEngine.get();
                // A null engine is rejected, matching the rule for a non-nullable provides method.
                if (engine == null) {
                    throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                }
                return engine;
            }

            // Any caseIndex outside 0 to 3 builds a Gateway. firstProvider must then be a Provider
            // and the other two InstanceFactory.
            default: {
                final Engine engine = (Engine) ((Provider) firstProvider).get();
                final ConfigHolder config = (ConfigHolder) ((InstanceFactory) secondProvider).get();
                final Settings settings = (Settings) ((InstanceFactory) thirdProvider).get();
                return new Gateway(engine, config, settings);
            }
