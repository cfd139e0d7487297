package se.dravavia.tesapp.tesrest;

import java.util.concurrent.TimeUnit;

import k7.k_2;

import logging.Logger2;

import p7.E_2;
import p7.y_2;

/**
 * If no restart arrives within twice the keep-alive interval, starts a repeating interval check.
 */
public class NetworkChecker {
    private final ServerHandler mServerHandler;
    private e7.b_2 mWifiCheckSubscription;
    private e7.b_2 mPingSubscription;
    private static final long INITIAL_DELAY_SECONDS = 0;
    /**
     * Once set, start and restart calls do nothing, and the flag is never cleared.
     */
    private boolean mDisposed = false;

    public NetworkChecker(ServerHandler serverHandler) {
        mServerHandler = serverHandler;
    }

    private synchronized void startNetworkChecker() {
        // The timeout callback can still reach this after dispose. The flag keeps a disposed
        // checker from starting again.
        if (mDisposed) {
            return;
        }
        Logger2.log("Starting network checker");
        // The first tick fires at once because the delay is 0. Later ticks follow every keep-alive
        // interval, in seconds.
        y_2 interval = c7.o_2.k(INITIAL_DELAY_SECONDS, mServerHandler.getKeepAliveInterval(), TimeUnit.SECONDS, y7.a_2.a);
        c7.o_2 source = new E_2<>(interval);
        k_2 observer = new k_2<>(aLong -> Logger2.log("Switching network on interval"), i7.a_2.e);
        source.b(observer);
        mWifiCheckSubscription = observer;
    }

    /**
     * Either subscription may be null. Each is nulled after cancelling, so a second call only
     * logs.
     */
    private synchronized void stopNetworkChecker() {
        Logger2.log("Stopping network checker");
        if (mWifiCheckSubscription != null) {
            mWifiCheckSubscription.c();
            mWifiCheckSubscription = null;
        }
        if (mPingSubscription != null) {
            mPingSubscription.c();
            mPingSubscription = null;
        }
    }

    public synchronized void dispose() {
        mDisposed = true;
        stopNetworkChecker();
    }

    public synchronized void restartPushTimeout() {
        if (mDisposed) {
            return;
        }
        Logger2.log("Restarting timeout");
        stopNetworkChecker();
        // Twice the keep-alive, so a 30 s keep-alive gives a 60 s timeout. Previous timers are
        // stopped first, so at most one timeout is pending.
        mPingSubscription = c7.o_2.u(2 * mServerHandler.getKeepAliveInterval(), TimeUnit.SECONDS).p(noop -> {
            Logger2.log("Network check push timeout!");
            startNetworkChecker();
        }, e -> {
            // Errors from the timeout timer are ignored
        });
    }
}
